/*
 * Runs MainActivity, MasterChiamate and NuovaChiamata against a FieldServiceServer that
 * TestSupport starts over a fresh temporary folder before each test; the server is stopped after
 * each test. Tests change what the server answers by writing or deleting files in that folder,
 * such as version.txt, tecnici.txt or chiamate.txt, or by stopping the server. They then check the
 * folder, the local store and the toasts or dialogs shown. login stores the user in prefOLI before
 * MainActivity starts, so start finds that user already logged in.
 */
package com.example.oli;

import static com.example.oli.TestSupport.addRapportino;
import static com.example.oli.TestSupport.context;
import static com.example.oli.TestSupport.downloads;
import static com.example.oli.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import fieldservice.FieldServiceServer;

/** Login, refresh, new chiamata and app update, against the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FieldServiceServer server;
    private Path data;

    @Before
    public void setUp() throws Exception {
        // Cleared so that the user comes only from preferences or from a login made in this test.
        MainActivity.Username = "";
        data = folder.getRoot().toPath();
        server = TestSupport.startServer(data);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void login(String user) {
        // commit writes synchronously, so the preference is already there when the activity reads
        // it.
        context().getSharedPreferences("prefOLI", Context.MODE_PRIVATE).edit().putString("username", user).commit();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartDownloadsTechniciansAndTheRightPinLogsIn() {
        MainActivity main = start();
        Spinner users = main.findViewById(R.id.cmbUtente);
        // A placeholder plus the three technicians the server returns on first start.
        waitFor(() -> users.getCount() == 4);
        assertEquals("(Seleziona un tecnico)", users.getItemAtPosition(0));
        assertEquals("Anna Verdi", users.getItemAtPosition(1));

        // Index 3 is the technician whose PIN is 1234; choosing one shows the PIN field.
        users.setSelection(3);
        waitFor(() -> main.findViewById(R.id.txtPassword).getVisibility() == View.VISIBLE);
        EditText pin = main.findViewById(R.id.txtPassword);
        pin.setText("1234");
        // The keyboard's Done action submits the PIN.
        pin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(main.findViewById(R.id.btnAttivita).isEnabled());
        MyDatabaseHelper db = new MyDatabaseHelper(context());
        // A correct login also downloads the server's two chiamate.
        waitFor(() -> db.readAllChiamate().getCount() == 2);

        // With the static user cleared, a new start still enables the button, so the login
        // survived in preferences.
        MainActivity.Username = "";
        assertTrue(start().findViewById(R.id.btnAttivita).isEnabled());
    }

    @Test
    public void aWrongPinResetsTheSpinner() {
        new MyDatabaseHelper(context()).addTecnico("Mario Rossi", "1234", "T01", "0");
        MainActivity main = start();
        Spinner users = main.findViewById(R.id.cmbUtente);
        users.setSelection(1);
        waitFor(() -> main.findViewById(R.id.txtPassword).getVisibility() == View.VISIBLE);
        EditText pin = main.findViewById(R.id.txtPassword);
        pin.setText("9999");
        pin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A wrong PIN returns the spinner to the placeholder, disables the button and stores an
        // empty user.
        assertEquals(0, users.getSelectedItemPosition());
        assertFalse(main.findViewById(R.id.btnAttivita).isEnabled());
        assertEquals("", context().getSharedPreferences("prefOLI", Context.MODE_PRIVATE).getString("username", null));
    }

    @Test
    public void refreshSendsQueuedRapportiniWithTheirPdfAndReloadsChiamate() throws Exception {
        new MyDatabaseHelper(context()).addTecnico("Mario Rossi", "1234", "T01", "0");
        login("Mario Rossi");
        // A sixth flag of 1 queues both for sending; B has a signed file next to its plain one.
        addRapportino("1001", "A_T01", "0", "0", "0", "1");
        addRapportino("1002", "B_T01", "1", "0", "0", "1");
        Files.write(downloads("Rapportino_A_T01.pdf").toPath(), "%PDF plain A".getBytes());
        Files.write(downloads("Rapportino_B_T01.pdf").toPath(), "%PDF plain B".getBytes());
        Files.write(downloads("Rapportino_B_T01_firmato.pdf").toPath(), "%PDF signed B".getBytes());
        MainActivity main = start();

        main.findViewById(R.id.btnRefresh).performClick();
        MyDatabaseHelper db = new MyDatabaseHelper(context());
        // The refresh empties the local rapportini and reloads the two chiamate.
        waitFor(() -> db.readAllInterventi().getCount() == 0 && db.readAllChiamate().getCount() == 2);
        // Both land under rapportini/ with their plain names; for B, the signed bytes are sent in
        // place of the plain ones.
        assertArrayEquals("%PDF plain A".getBytes(), Files.readAllBytes(data.resolve("rapportini/Rapportino_A_T01.pdf")));
        assertArrayEquals("%PDF signed B".getBytes(), Files.readAllBytes(data.resolve("rapportini/Rapportino_B_T01.pdf")));

        // Nothing queued now: the next refresh deletes the rapportini already sent.
        main.findViewById(R.id.btnRefresh).performClick();
        assertEquals(0, db.getInterventiCount("1001"));
    }

    @Test
    public void withoutItsPdfOrAfterAFaultOrWithTheServerDownARapportinoStaysQueued() throws Exception {
        new MyDatabaseHelper(context()).addTecnico("Mario Rossi", "1234", "T01", "0");
        login("Mario Rossi");
        addRapportino("1001", "A_T01", "0", "0", "0", "1");
        MainActivity main = start();
        // Round 0 has no PDF, round 1 has the PDF but a failing service, and round 2 has no
        // server. Each round must toast the failure and keep the single queued rapportino.
        for (int round = 0; round < 3; round++) {
            if (round == 1) {
                Files.write(downloads("Rapportino_A_T01.pdf").toPath(), "%PDF".getBytes());
                Files.delete(data.resolve("tecnici.txt")); // the service answers each call with a SOAP fault
            } else if (round == 2) {
                server.stop();
            }
            // Cleared so that the wait matches this round's toast and not the previous one.
            ShadowToast.reset();
            main.findViewById(R.id.btnRefresh).performClick();
            waitFor(() -> "Impossibile inviare il rapportino! Riprova più tardi!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, new MyDatabaseHelper(context()).getInterventiInUscita().getCount());
        }
    }

    @Test
    public void withoutTechniciansAndWithTheServerDownTheStartTriesOnce() {
        server.stop();
        start();
        // Waits a fixed 1.5 s of wall time, so any retry would have shown a second toast.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void techniciansReloadedRightAfterTheListIsLaidOutKeepTheStart() {
        new MyDatabaseHelper(context()).addTecnico("Mario Rossi", "1234", "T01", "0");
        login("Mario Rossi");
        MainActivity main = start();
        Spinner users = main.findViewById(R.id.cmbUtente);
        waitFor(() -> users.getSelectedView() != null);
        // Reloading twice, around the layout pass that follows the first reload, must still leave
        // the logged-in technician selected and drawn in white.
        main.reloadUsers();
        // A frame lays the list out and posts the report of its selection; the downloaded technicians come first.
        while (users.getSelectedView() == null) {
            // Runs one main-looper task at a time, so the second reload lands right after the
            // layout and before any later posted work.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        main.reloadUsers();
        waitFor(() -> users.getSelectedView() != null);
        assertEquals("Mario Rossi", users.getSelectedItem());
        assertEquals(Color.WHITE, ((TextView) users.getSelectedView()).getCurrentTextColor());
    }

    @Test
    public void newChiamataIsSentAndArrivesWithTheNextRefresh() throws Exception {
        new MyDatabaseHelper(context()).addTecnico("Mario Rossi", "1234", "T01", "0");
        login("Mario Rossi");
        MainActivity main = start();
        // The chiamate list's add button leads to the new-chiamata form.
        MasterChiamate list = Robolectric.buildActivity(MasterChiamate.class).setup().get();
        list.findViewById(R.id.btnAddAttivita).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        NuovaChiamata form = Robolectric.buildActivity(NuovaChiamata.class, next).setup().get();
        ((EditText) form.findViewById(R.id.txtPdv)).setText("PDV Torino 7");
        ((EditText) form.findViewById(R.id.txtRichiedente)).setText("Elena Rosa");
        ((EditText) form.findViewById(R.id.txtDescrizione)).setText("Cella frigo rumorosa");
        form.findViewById(R.id.btnInserisciChiamata).performClick();
        waitFor(form::isFinishing);
        // The server stores one tab-separated line: the user, ticket 1004, an empty field, then
        // the three typed texts.
        assertTrue(Files.readString(data.resolve("chiamate.txt")).contains("Mario Rossi\t1004\t\tPDV Torino 7\tElena Rosa\tCella frigo rumorosa"));

        main.findViewById(R.id.btnRefresh).performClick();
        MyDatabaseHelper db = new MyDatabaseHelper(context());
        // The next refresh returns the two server chiamate plus the one just sent.
        waitFor(() -> db.readAllChiamate().getCount() == 3);
    }

    @Test
    public void aChiamataThatCannotBeSentKeepsTheScreen() throws Exception {
        MainActivity.Username = "Mario Rossi";
        Files.delete(data.resolve("chiamate.txt")); // the service answers with a SOAP fault
        NuovaChiamata form = Robolectric.buildActivity(NuovaChiamata.class).setup().get();
        Button send = form.findViewById(R.id.btnInserisciChiamata);
        // Round 0 gets a fault answer and round 1 has no server. After each round the toast shows,
        // the form stays open, and the send button is enabled again with its original label.
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                server.stop();
            }
            ShadowToast.reset();
            send.performClick();
            waitFor(() -> "Problemi durante l'invio della Chiamata!".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(form.isFinishing());
            assertTrue(send.isEnabled());
            assertEquals("INVIA CHIAMATA", send.getText().toString());
        }
    }

    @Test
    public void aRecordWithoutSomeOfItsTagsIsStillRead() {
        MyDatabaseHelper db = new MyDatabaseHelper(context());
        // Missing tags come back as null fields instead of failing the parse, and DataApertura
        // keeps only the part before the T.
        MyDatabaseHelper.Chiamata chiamata = db.ChiamataFromXml("<DocumentElement><Chiamate><Ticket>1001</Ticket>"
                + "<DataApertura>2026-12-01T09:30:00</DataApertura></Chiamate></DocumentElement>").get(0);
        assertEquals("1001", chiamata.Ticket);
        assertEquals("2026-12-01", chiamata.DataApertura);
        assertNull(chiamata.Note);
        // Technicians and rapportini are read the same way when only a single tag is present.
        assertEquals("1234", db.TecniciFromXml("<DocumentElement><Tecnici><Nome>Mario Rossi</Nome><Pin>1234</Pin>"
                + "</Tecnici></DocumentElement>").get(0).Pin);
        assertEquals("A_T01", db.InterventiFromXml("<DocumentElement><Rapportini><NumeroRapportino>A_T01</NumeroRapportino>"
                + "</Rapportini></DocumentElement>").get(0).NumeroRapportino);
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndInstallsOnlyTheSameSigner() throws Exception {
        // The app treats this as a newer version, so refresh offers the update.
        Files.writeString(data.resolve("version.txt"), "260101");
        new MyDatabaseHelper(context()).addTecnico("Mario Rossi", "1234", "T01", "0");
        login("Mario Rossi");
        MainActivity main = start();
        main.findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Button yes = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Sì", yes.getText().toString());
        yes.performClick();

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        // downloadID is read by reflection so the test can mark that exact download as finished.
        long id = ReflectionHelpers.getField(main, "downloadID");
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_setup.apk");
        // This content is not a valid APK, so the check of the downloaded file must reject it.
        Files.writeString(apk.toPath(), "not an apk of this app");
        // Drops earlier starts, so the final check sees only what the broadcast starts.
        shadowOf(main).clearNextStartedActivities();
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The rejected file is deleted, a toast explains why, and no installer activity starts.
        waitFor(() -> !apk.exists());
        assertEquals("Il file APK scaricato non è valido per questa app.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
