/*
 * Drives the technician's main screen: picking a technician and logging in against the local
 * database, sending queued reports to a SOAP web service, downloading the technician and call
 * lists, and offering an app update that is downloaded, checked for a matching signer and handed
 * to the installer. The static Username is the shared login state: it is empty when no one is
 * logged in, and the background tasks read it to decide whether to call the service at all. The
 * refresh button is the hub: it queues one send task per pending report, then the version,
 * technician and call tasks. Their onPostExecute methods run on the UI thread and write results
 * into MyDatabaseHelper, and the technician task rebuilds the spinner through reloadUsers.
 */
package com.example.oli;

import android.Manifest;
import android.app.ActionBar;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MainActivity extends AppCompatActivity {

    /**
     * Empty means nobody is logged in; any other value is the logged-in technician's name, also
     * saved under "username" in the "prefOLI" preferences for autologin. It is static so the
     * AsyncTask subclasses read the same value from their background threads.
     */
    public static String Username = "";
    /**
     * Compared as a plain string with the server's answer in TaskGetLatestVersion, so any
     * different value triggers the update prompt, whether it sorts higher or lower.
     */
    public static String Version = "251202";

    FloatingActionButton btnRefresh;
    Button btnAttivita;
    Button btnInterventi;
    EditText txtPassword;
    Spinner cmbUtente;

    /**
     * Filled by reloadUsers from the local database; spinner position p shows technician p-1,
     * because position 0 holds the hint entry.
     */
    List<MyDatabaseHelper.Tecnico> listaTecnici;



    // --- Member variables for download and install ---
    private long downloadID;
    /**
     * Non-null exactly while a completion receiver is registered; it is set to null after
     * unregistering, so onDestroy and startApkDownload never unregister the same receiver twice.
     */
    private BroadcastReceiver onDownloadComplete;
    private String apkFileName = "app_setup.apk";
    /**
     * Used as is, without serverUrl, so the "server" preference does not redirect the update
     * download.
     */
    private String downloadUrl = "http://updates.example/App/app.apk";
    // --- End member variables ---
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        if(getSupportActionBar() != null)
            getSupportActionBar().hide(); //Hide support action bar

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Use the hide() method to hide the action bar
            actionBar.hide();
        }

        btnAttivita = findViewById(R.id.btnAttivita);
        btnAttivita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, MasterChiamate.class);
                startActivity(i);
            }
        });
        // It is enabled only by doLogin, on autologin or valid credentials, so the calls screen
        // cannot open before a technician is logged in.
        btnAttivita.setEnabled(false); //Starts disabled

        btnInterventi = findViewById(R.id.btnInterventi);
        btnInterventi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, MasterInterventi.class);
                startActivity(i);
            }
        });

        // Refresh first tries to send every pending report, then asks for the latest version, the
        // technician list and the call list.
        btnRefresh = findViewById(R.id.btnRefresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //CHECK IF WE HAVE DRAFTS (rapportini da inviare):
                //IN CASE we try to send them.

                MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                // Each row is read by position (0 to 33) below, so the order of those fields must
                // match the column order this query returns.
                Cursor RapportiniInUscita = db.getInterventiInUscita();

                // The already-sent reports are deleted only when the outgoing queue is empty, so
                // sent rows stay in the table until a refresh finds nothing left to send.
                if (RapportiniInUscita.getCount() == 0) {
                    Toast.makeText(MainActivity.this, "Non ci sono rapportini da inviare!", Toast.LENGTH_LONG).show();
                    // No rapportini
                    db.eliminaInterventiInviati(); //Deletes the rapportini already sent.
                }
                else {
                    // Visualizza i risultati
                    while (RapportiniInUscita.moveToNext()) {
                        // The row is copied into its own Intervento before the task starts, so the
                        // background thread never touches the cursor, which is closed right after
                        // the loop.
                        MyDatabaseHelper.Intervento I = new MyDatabaseHelper.Intervento();
                        I.Id = RapportiniInUscita.getString(0);
                        I.Ticket = RapportiniInUscita.getString(1);
                        I.Cliente = RapportiniInUscita.getString(2);
                        I.Pdv = RapportiniInUscita.getString(3);
                        I.Richiedente = RapportiniInUscita.getString(4);
                        I.Descrizione = RapportiniInUscita.getString(5);
                        I.Fornitore = RapportiniInUscita.getString(6);

                        I.NumeroRapportino = RapportiniInUscita.getString(7);
                        I.DataRapportino = RapportiniInUscita.getString(8);
                        I.LavoriEseguiti = RapportiniInUscita.getString(9);

                        I.Tecnico1 = RapportiniInUscita.getString(10);
                        I.Tecnico2 = RapportiniInUscita.getString(11);
                        I.Tecnico3 = RapportiniInUscita.getString(12);
                        I.Tecnico4 = RapportiniInUscita.getString(13);
                        I.Inizio1 = RapportiniInUscita.getString(14);
                        I.Inizio2 = RapportiniInUscita.getString(15);
                        I.Inizio3 = RapportiniInUscita.getString(16);
                        I.Inizio4 = RapportiniInUscita.getString(17);
                        I.Fine1 = RapportiniInUscita.getString(18);
                        I.Fine2 = RapportiniInUscita.getString(19);
                        I.Fine3 = RapportiniInUscita.getString(20);
                        I.Fine4 = RapportiniInUscita.getString(21);
                        I.Durata1 = RapportiniInUscita.getString(22);
                        I.Durata2 = RapportiniInUscita.getString(23);
                        I.Durata3 = RapportiniInUscita.getString(24);
                        I.Durata4 = RapportiniInUscita.getString(25);
                        I.Materiale = RapportiniInUscita.getString(26);

                        I.Squadra = RapportiniInUscita.getString(27);
                        I.Note = RapportiniInUscita.getString(28);
                        I.Fgas = RapportiniInUscita.getString(29);
                        I.Ricambi = RapportiniInUscita.getString(30);
                        I.FirmatoDitta = RapportiniInUscita.getString(31);
                        I.FirmatoCliente = RapportiniInUscita.getString(32);
                        I.Inviato = RapportiniInUscita.getString(33);

                        Toast.makeText(MainActivity.this, "Provo ad inviare il rapportino id=" + RapportiniInUscita.getString(0), Toast.LENGTH_LONG).show();

                        //Prova ad inviare rapportino
                        new TaskTrySendRapportino().execute(I);

                    }
                }
                // AsyncTask.execute runs tasks one at a time, in the order they were started, on a
                // shared background thread. The report sends queued above therefore finish before
                // the version, technician and call requests that follow.
                RapportiniInUscita.close();
                //Qui abbiamo provato ad inviare tutti i rapportini che erano in coda.


                //Check for a newer version of the app.
                new TaskGetLatestVersion().execute();

                //Reload the technicians from the webservice.
                new TaskGetListaTecnici().execute();

                // LANCIA IL CARICAMENTO DELLE CHIAMATE (Nuova istanza)
                new TaskGetListaChiamate().execute();
            }
        });

        // Ask required permissions
        askPermissions();

        //Now we populate the cmbUtente
        cmbUtente = findViewById(R.id.cmbUtente);
        // Showing the password box depends on the selection: the hint entry hides it, and a
        // technician other than the logged-in one shows it.
        cmbUtente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //A list replaced before this report has no view yet; the report of its own layout colours it
                if (view != null)
                    ((TextView) view).setTextColor(Color.WHITE);
                // Selecting the logged-in user leaves the box's visibility as it was, so an
                // autologged user is not asked again.
                String User = adapterView.getItemAtPosition(i).toString();

                if (i == 0) {
                    //If the first option is selected, hide the text box.
                    txtPassword.setVisibility(View.GONE);
                } else {
                    //If the selected user is the one already logged in, don't ask the password.
                    if(!User.equals(Username))
                         txtPassword.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //Reload the list from the database
        reloadUsers();

        //When the password is confirmed, try to log in
        txtPassword = findViewById(R.id.txtPassword);
        // Typing the password and pressing Done is the only manual login path.
        txtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //Password typed, let's try to log in!
                    Username = ""; //Disable autologin
                    // With Username cleared, doLogin skips its autologin branch and checks the
                    // typed password against the database.
                    doLogin();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default Done
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Rebuilds the spinner from the stored technicians and then retries autologin with the saved
     * name. It runs from onCreate and again after each technician download that leaves at least
     * one technician stored.
     */
    protected void reloadUsers() {
        //Load the list of technicians from the database
        MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
        // When the table is empty this triggers a full refresh. TaskGetListaTecnici calls back
        // here only once technicians exist, which keeps the two from calling each other endlessly.
        listaTecnici = db.GetListaTecnici();

        //If there is no technician, download!
        if(listaTecnici.isEmpty())
            btnRefresh.callOnClick();



        // Index 0 is the hint, so technician k ends up at spinner position k+1.
        ArrayList<String> listaUtenti = new ArrayList<String>();

        //The first element is used as a divider between the hint and saved users
        listaUtenti.add("(Seleziona un tecnico)");

        for (int i = 0; i < listaTecnici.size(); i++) {
            MyDatabaseHelper.Tecnico t = listaTecnici.get(i);
            listaUtenti.add(t.Nome);
        }

        ArrayAdapter aaUtenti = new ArrayAdapter(this, android.R.layout.simple_spinner_item, listaUtenti);
        aaUtenti.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbUtente.setAdapter(aaUtenti);

        //Read the saved username from SharedPrefs.
        SharedPreferences pref = getSharedPreferences("prefOLI", MODE_PRIVATE);

        //Try to do autologin with the saved username.
        Username = pref.getString("username", "");

        // If the saved name is no longer in the list, getPosition returns -1; doLogin still takes
        // its autologin branch, because it tests Username rather than the spinner's selection.
        if (!"".equals(Username)) {
            int spinnerPosition = aaUtenti.getPosition(Username);
            cmbUtente.setSelection(spinnerPosition);

            doLogin();
        }
    }

    /**
     * Has three outcomes: autologin when Username is already set, a saved login when the
     * credentials match a stored technician, otherwise a full reset to the hint entry with the
     * saved name cleared.
     */
    protected void doLogin() {
        // The views are looked up again here because reloadUsers, and so doLogin, first runs from
        // onCreate before txtPassword has been assigned there.
        txtPassword = findViewById(R.id.txtPassword);
        btnAttivita = findViewById(R.id.btnAttivita);
        cmbUtente = findViewById(R.id.cmbUtente);

        String usr = "";
        // With no adapter or an empty list there is no selected item, and usr stays empty.
        if (cmbUtente.getSelectedItem() != null)
            usr = cmbUtente.getSelectedItem().toString();

        String pwd = txtPassword.getText().toString();

        //IF AUTOLOGIN
        if (!"".equals(Username)) {
            txtPassword.setVisibility(View.GONE);
            btnAttivita.setEnabled(true);
        } else if (ValidateCredentials(usr, pwd)) { //We succeeded!
            //SET GLOBAL VARIABLE
            //If credentials are okay, SAVE username for future autologin.
            Username = usr;
            // commit writes synchronously, so the saved name is on disk before the call list is
            // requested.
            SharedPreferences preferences = getSharedPreferences("prefOLI", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("username", Username);
            editor.commit();
            txtPassword.setVisibility(View.GONE);
            btnAttivita.setEnabled(true);

            //Download new list of chiamate for logged in technician
            new TaskGetListaChiamate().execute();

        } else { //Wrong credentials
            // Clearing both the field and the saved preference stops the next reloadUsers from
            // autologging a rejected user.
            Username = "";
            //Save empty username in shared prefs
            SharedPreferences preferences = getSharedPreferences("prefOLI", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("username", "");
            editor.commit();

            // Position 0 is the hint entry, so the spinner listener also keeps the password box
            // hidden.
            cmbUtente.setSelection(0);
            txtPassword.setVisibility(View.GONE);
            txtPassword.setText("");
            btnAttivita.setEnabled(false);
        }
    }

    //The server comes from the "server" setting (e.g. http://127.0.0.1:47094), else from the URL itself
    static String serverUrl(Context context, String url) {
        String server = context.getSharedPreferences("prefOLI", MODE_PRIVATE).getString("server", "");
        return server.isEmpty() ? url : url.replaceFirst("^http://[^/]+", server);
    }

    /**
     * Matches the spinner name and typed password against the stored technicians only; no network
     * call is made.
     */
    private boolean ValidateCredentials(String User, String Password) {
        MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
        return db.TecnicoExists(User, Password);
    }

    /**
     * Returns the whole file as bytes, or null when it cannot be opened or read. The send task
     * treats null as "PDF missing" and does not send that report.
     */
    public static byte[] readFileByBytes(File file)
    {
        int byteRead;
        // The file is copied in 100-byte chunks; only the byteRead bytes filled by each read are
        // appended, so a short last chunk adds no stale bytes.
        byte[] tempBuf = new byte[100];
        ByteArrayOutputStream bops = new ByteArrayOutputStream();

        try
        {
            BufferedInputStream bips = new BufferedInputStream(new FileInputStream(file));
            while ((byteRead = bips.read(tempBuf)) != -1)
                bops.write(tempBuf, 0, byteRead);
            bips.close();
            return bops.toByteArray();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the report number the service reports as inserted, or "-1" for a null or empty
     * answer. The caller counts a send as successful only when this equals the report's own
     * number.
     */
    public String parseXmlInvioRapportino(String xml) {
        String ticket = "";
        try {
            /*
            <DocumentElement>
                <RapportiniInseriti>
                    <IdRapportino>123</IdRapportino>
                </RapportiniInseriti>
            </DocumentElement>
            */
            if(xml == null || xml.equals(""))
                return "-1";
            // Only the exact wrapper with newlines and two-space indents is removed: the example
            // answer above leaves "123". Any other layout leaves tags in the string, so it never
            // equals a report number.
            ticket = xml.replace("<DocumentElement>\n  <RapportiniInseriti>\n    <IdRapportino>", "");
            ticket = ticket.replace("</IdRapportino>\n  </RapportiniInseriti>\n</DocumentElement>", "");
        }
        catch (Exception ex) {
            Toast.makeText(MainActivity.this, "Problemi durante l'invio dei rapportini!", Toast.LENGTH_LONG).show();
            ticket = "-1";
        }

        return ticket;
    }

    /**
     * Replaces the local call table with the list parsed from the service answer.
     */
    public void parseXmlChiamate(String xml) {
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setInput(new StringReader(xml));

            int eventType = parser.getEventType();
            // This pass only logs each event, but a malformed document throws here and is caught
            // below, before the table is truncated.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    Log.d("FadeMove", "Start document");
                } else if (eventType == XmlPullParser.START_TAG) {
                    Log.d("FadeMove", "Start tag " + parser.getName());
                } else if (eventType == XmlPullParser.END_TAG) {
                    Log.d("FadeMove", "End tag " + parser.getName());
                } else if (eventType == XmlPullParser.TEXT) {
                    Log.d("FadeMove", "Text " + parser.getText());
                }
                eventType = parser.next();
            }
            Log.d("FadeMove", "End document");

            //Parse out the chiamate and save them in local db
            MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
            xml = xml.replace('à', 'a');
            List<MyDatabaseHelper.Chiamata> lista = db.ChiamataFromXml(xml);
            // A non-null list always replaces the table, so an answer with no calls empties it.
            if (lista != null && lista.size() >= 0) {
                db.truncateTableChiamate();

                for (int i = 0; i < lista.size(); i++) {
                    MyDatabaseHelper.Chiamata C = lista.get(i);
                    db.addChiamata(C.Ticket, C.Cliente, C.Pdv, C.Richiedente, C.Descrizione, C.Fornitore, C.DataApertura, C.Priorita, C.Note, C.Stato);
                }

            }

        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same two passes as parseXmlChiamate, but for the technician table, which onPostExecute of
     * TaskGetListaTecnici reloads into the spinner.
     */
    public void parseXmlTecnici(String xml) {
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setInput(new StringReader(xml));

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    Log.d("FadeMove", "Start document");
                } else if (eventType == XmlPullParser.START_TAG) {
                    Log.d("FadeMove", "Start tag " + parser.getName());
                } else if (eventType == XmlPullParser.END_TAG) {
                    Log.d("FadeMove", "End tag " + parser.getName());
                } else if (eventType == XmlPullParser.TEXT) {
                    Log.d("FadeMove", "Text " + parser.getText());
                }
                eventType = parser.next();
            }
            Log.d("FadeMove", "End document");

            //Parse out the tecnici and save them in local db
            MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
            xml = xml.replace('à', 'a');


            List<MyDatabaseHelper.Tecnico> lista = db.TecniciFromXml(xml);
            // Unlike the call list, the table is replaced only when at least one technician was
            // parsed, so an answer yielding none keeps the stored technicians.
            if (lista != null && lista.size() > 0) {
                db.truncateTableTecnici();

                for (int i = 0; i < lista.size(); i++) {
                    MyDatabaseHelper.Tecnico C = lista.get(i);
                    db.addTecnico(C.Nome, C.Pin, C.Codicetecnico, C.Ultimorapportino);

                }
            }
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }






    /**
     * Sends one report with its PDF to the SendRapportino method. The result is the report's local
     * Id on success or "" on any failure, and only on success does onPostExecute mark the row as
     * sent.
     */
    private class TaskTrySendRapportino extends AsyncTask<MyDatabaseHelper.Intervento, Void, String> {

        // CONSTANT VARIABLES
        public static final String NAMESPACE = "http://service.example/";
        public static final String SOAPACTION = "http://service.example/SendRapportino";
        public static final String URL = "http://203.0.113.10:47094/FieldServiceWS.asmx?WSDL";
        public static final String METHOD = "SendRapportino";

        @Override
        protected String doInBackground(MyDatabaseHelper.Intervento... params) {
            String response = "";
            MyDatabaseHelper.Intervento i = params[0];
            // Username is checked on the background thread, so a logout before the task runs stops
            // the send.
            if (Username.equals(""))
                return ""; //Not logged in

            //We are logged in: we try to send it
            SoapObject request = new SoapObject(NAMESPACE, METHOD);

            //Add required data
            request.addProperty("Utente", Username);
            request.addProperty("Password", "YOUR_SERVICE_PASSWORD");
            request.addProperty("Ticket", i.Ticket);
            request.addProperty("Cliente", i.Cliente);
            request.addProperty("Pdv", i.Pdv);
            request.addProperty("Richiedente", i.Richiedente);
            request.addProperty("Descrizione", i.Descrizione);
            request.addProperty("Fornitore", i.Fornitore);

            request.addProperty("NumeroRapportino", i.NumeroRapportino);
            request.addProperty("DataRapportino", i.DataRapportino);
            request.addProperty("LavoriEseguiti", i.LavoriEseguiti);

            request.addProperty("Tecnico1", i.Tecnico1);
            request.addProperty("Tecnico2", i.Tecnico2);
            request.addProperty("Tecnico3", i.Tecnico3);
            request.addProperty("Tecnico4", i.Tecnico4);
            request.addProperty("Inizio1", i.Inizio1);
            request.addProperty("Inizio2", i.Inizio2);
            request.addProperty("Inizio3", i.Inizio3);
            request.addProperty("Inizio4", i.Inizio4);
            request.addProperty("Fine1", i.Fine1);
            request.addProperty("Fine2", i.Fine2);
            request.addProperty("Fine3", i.Fine3);
            request.addProperty("Fine4", i.Fine4);
            request.addProperty("Durata1", i.Durata1);
            request.addProperty("Durata2", i.Durata2);
            request.addProperty("Durata3", i.Durata3);
            request.addProperty("Durata4", i.Durata4);
            request.addProperty("Materiale", i.Materiale);

            request.addProperty("Squadra", i.Squadra);
            request.addProperty("Note", i.Note); //Note del tecnico
            request.addProperty("Fgas", i.Fgas);
            request.addProperty("Ricambi", i.Ricambi); //Richiesta ricambi da parte del tecnico
            request.addProperty("FirmatoDitta", i.FirmatoDitta); //Firmato ditta dal tecnico
            request.addProperty("FirmatoCliente", i.FirmatoCliente);

            //Find the PDF of the rapportino in the downloads folder (the signed one once the client has signed)
            String filename = "Rapportino_" + i.NumeroRapportino + ".pdf";
            // FirmatoCliente "1" selects the signed copy: report number 57 is looked up as
            // "Rapportino_57_firmato.pdf", otherwise as "Rapportino_57.pdf".
            if("1".equals(i.FirmatoCliente))
                filename = "Rapportino_" + i.NumeroRapportino + "_firmato.pdf";

            File folder = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
            );
            File file = new File(folder, filename);

            // The PDF is sent as a Base64 string in the Allegato property, so the whole file is
            // held in memory twice: as bytes and as text.
            byte[] bytesArray = readFileByBytes(file);
            if (bytesArray == null)
                return ""; //PDF missing: not sent
            String encodedString = Base64.getEncoder().encodeToString(bytesArray);
            request.addProperty("Allegato", encodedString);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // dotNet makes ksoap2 encode the request the way an ASMX service reads it; the other
            // tasks set it the same way.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // serverUrl is read at call time, so a changed "server" setting applies to the next
            // task without restarting.
            HttpTransportSE transport = new HttpTransportSE(serverUrl(MainActivity.this, URL));

            //Call the web service; any failure means the rapportino was not sent
            try {
                transport.call(SOAPACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return "";
            } catch (Exception ex) {
                return "";
            }


            // A fault body is not a SoapObject; it is tested here so the cast below cannot fail.
            if (envelope.bodyIn instanceof SoapFault)
                return ""; //the service answered with a fault: not sent
            SoapObject objresponse = (SoapObject) envelope.bodyIn;
            if (objresponse.hasProperty("SendRapportinoResult")) {
                SoapPrimitive result = (SoapPrimitive) objresponse.getProperty("SendRapportinoResult");

                response = result.toString();
                // An answer naming a different report, or "-1", counts as not sent, and the row
                // stays queued for the next refresh.
                String res = parseXmlInvioRapportino(response);

                //Se va tutto liscio, otteniamo il numero del rapportino.
                //Se uguali, l'abbiamo inviato con successo.
                if (res.equals(i.NumeroRapportino))
                    return i.Id;
                else
                    return "";
            }

            return "";
        }

        @Override
        protected void onPostExecute(String idRapportino) {
            super.onPostExecute(idRapportino);

            // An empty Id covers every failure path: not logged in, missing PDF, network or parse
            // error, fault, or a mismatched number.
            if (idRapportino.equals("")) {
                Toast.makeText(MainActivity.this, "Impossibile inviare il rapportino! Riprova più tardi!", Toast.LENGTH_LONG).show();
            } else
            {
                MyDatabaseHelper db = new MyDatabaseHelper(MainActivity.this);
                // Marking the row as sent takes it out of getInterventiInUscita's results, so
                // later refreshes do not send it again.
                db.setIntervento_Inviato(idRapportino, 1);
                Toast.makeText(MainActivity.this, "Rapportino id=" + idRapportino + " inviato con successo!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks the service for the published version string and, on the UI thread, offers to download
     * the update when it differs from Version.
     */
    private class TaskGetLatestVersion extends AsyncTask<Void, Void, String> {

        // CONSTANT VARIABLES
        public static final String NAMESPACE = "http://service.example/";
        public static final String SOAPACTION = "http://service.example/GetLatestVersion";
        public static final String URL = "http://203.0.113.10:47094/FieldServiceWS.asmx?WSDL";
        public static final String METHOD = "GetLatestVersion";

        @Override
        protected String doInBackground(Void... voids) {
            // No version check is made until someone is logged in; the empty result makes
            // onPostExecute show nothing.
            if (Username.equals(""))
                return ""; //Not logged in

            SoapObject request = new SoapObject(NAMESPACE, METHOD);

            //Add required data
            request.addProperty("Username", "APPUSER");
            request.addProperty("Password", "YOUR_SERVICE_PASSWORD");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(serverUrl(MainActivity.this, URL));

            //Call the web service; on failure no version is reported
            try {
                transport.call(SOAPACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return "";
            } catch (Exception ex) {
                return "";
            }


            if (envelope.bodyIn instanceof SoapFault)
                return ""; //the service answered with a fault
            SoapObject objresponse = (SoapObject) envelope.bodyIn;

            // The result is read without hasProperty, unlike the send task; an exception from a
            // missing property escapes this method.
            SoapPrimitive result = (SoapPrimitive) objresponse.getProperty("GetLatestVersionResult");
            return result.toString();
        }

        @Override
        protected void onPostExecute(String latestVersion) {
            super.onPostExecute(latestVersion);
            // The prompt appears only for a non-empty answer that equals neither Version nor
            // "1.23"; a failed call returns "" and is silent.
            if (latestVersion != null && !latestVersion.isEmpty() && !latestVersion.equals(Version) && !latestVersion.equals("1.23")) {
                // Show a dialog to ask the user for permission to download the APK
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Aggiornamento Disponibile")
                        .setMessage("È disponibile una nuova versione dell'app. Vuoi scaricarla ora?")
                        .setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Below Android 13 the Yes button closes the dialog without
                                // starting a download.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // Call the download method
                                    startApkDownload();
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setCancelable(false)
                        .show();
            }
        }
    }

    /**
     * Downloads the technician list; it does not require a login, because the spinner needs
     * technicians before anyone can log in.
     */
    private class TaskGetListaTecnici extends AsyncTask<Void, Void, String> {

        // CONSTANT VARIABLES
        public static final String NAMESPACE = "http://service.example/";
        public static final String SOAPACTION = "http://service.example/GetListaTecnici";
        public static final String URL = "http://203.0.113.10:47094/FieldServiceWS.asmx?WSDL";
        public static final String METHOD = "GetListaTecnici";

        @Override
        protected String doInBackground(Void... voids) {
            // Unlike the other requests, this one sends no user name.
            SoapObject request = new SoapObject(NAMESPACE, METHOD);

            //Add required data
            request.addProperty("Password", "YOUR_SERVICE_PASSWORD");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(serverUrl(MainActivity.this, URL));

            //Call the web service
            try {
                transport.call(SOAPACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the task returns a message instead of XML. That message still goes
                // through parseXmlTecnici, which keeps the stored technicians when it yields none.
                return "Mancanza di connessione col server!";
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return "Errore generico!";
            } catch (Exception ex) {
                return "Errore generico!";
            }


            if (envelope.bodyIn instanceof SoapFault)
                return "Errore generico!";
            SoapObject objresponse = (SoapObject) envelope.bodyIn;

            SoapPrimitive result = (SoapPrimitive) objresponse.getProperty("GetListaTecniciResult");
            return result.toString();
        }

        @Override
        protected void onPostExecute(String xmlTecnici) {
            super.onPostExecute(xmlTecnici);

            // Parsing runs first so that the emptiness check and reloadUsers both see the freshly
            // stored list.
            parseXmlTecnici(xmlTecnici);
            //Without technicians reloadUsers would start this download again, without end
            if (!new MyDatabaseHelper(MainActivity.this).GetListaTecnici().isEmpty())
                reloadUsers();
        }
    }

    /**
     * Downloads the calls assigned to the logged-in technician and replaces the local call table
     * with them. It runs both from refresh and right after a password login.
     */
    private class TaskGetListaChiamate extends AsyncTask<Void, Void, String> {

        // CONSTANT VARIABLES
        public static final String NAMESPACE = "http://service.example/";
        public static final String SOAPACTION = "http://service.example/GetListaChiamate";
        public static final String URL = "http://203.0.113.10:47094/FieldServiceWS.asmx?WSDL";
        public static final String METHOD = "GetListaChiamate";

        @Override
        protected String doInBackground(Void... voids) {
            // Without a login the result is "", which still goes to parseXmlChiamate.
            if (Username.equals(""))
                return ""; //Not logged in

            SoapObject request = new SoapObject(NAMESPACE, METHOD);

            //Add required data
            request.addProperty("Tecnico", Username);
            request.addProperty("Password", "YOUR_SERVICE_PASSWORD");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(serverUrl(MainActivity.this, URL));

            //Call the web service
            try {
                transport.call(SOAPACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return "Mancanza di connessione col server!";
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return "Errore generico!";
            } catch (Exception ex) {
                return "Errore generico!";
            }


            if (envelope.bodyIn instanceof SoapFault)
                return "Errore generico!";
            SoapObject objresponse = (SoapObject) envelope.bodyIn;

            SoapPrimitive result = (SoapPrimitive) objresponse.getProperty("GetListaChiamateResult");
            return result.toString();
        }

        @Override
        protected void onPostExecute(String xmlChiamate) {
            super.onPostExecute(xmlChiamate);

            // Error messages returned by doInBackground are passed to the parser as well; only a
            // list parsed from them would change the table.
            parseXmlChiamate(xmlChiamate);
        }
    }

    /**
     * Starts the download of the APK file.
     */
    private void startApkDownload() {
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            Toast.makeText(this, "URL di download non valido.", Toast.LENGTH_LONG).show();
            return;
        }

        // The APK goes to the app's own external files folder under Downloads, which is the same
        // File later handed to installApk.
        File destinationFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
        // Delete old file if it exists
        if (destinationFile.exists()) {
            // A failed delete is only logged; the download is still enqueued to the same path.
            boolean deleted = destinationFile.delete();
            if (!deleted) {
                Log.w("Download", "Could not delete existing APK file.");
            }
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                .setTitle("Download Aggiornamento " + getString(R.string.app_name))
                .setDescription("Scaricamento in corso...")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(destinationFile))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            // The id is stored in a field because ACTION_DOWNLOAD_COMPLETE is broadcast for every
            // download, and the receiver acts only on this id.
            downloadID = downloadManager.enqueue(request);
            Toast.makeText(this, "Download avviato...", Toast.LENGTH_SHORT).show();

            // Register the BroadcastReceiver, in place of the one of an earlier download
            if (onDownloadComplete != null)
                unregisterReceiver(onDownloadComplete);
            // The receiver captures destinationFile and downloadManager from this call; a newer
            // download replaces both the id and the receiver. It is registered with
            // RECEIVER_EXPORTED, because the completion broadcast comes from the system's download
            // service.
            onDownloadComplete = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctxt, Intent intent) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // A completion for any other download id is ignored and leaves the receiver
                    // registered.
                    if (downloadID == id) {
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(id);
                        Cursor cursor = downloadManager.query(query);
                        // Only STATUS_SUCCESSFUL leads to installation; any other status shows
                        // DownloadManager's reason code instead.
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            int status = cursor.getInt(columnIndex);
                            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                Toast.makeText(MainActivity.this, "Download completato.", Toast.LENGTH_SHORT).show();
                                installApk(destinationFile);
                            } else {
                                int reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                                int reason = cursor.getInt(reasonIndex);
                                Toast.makeText(MainActivity.this, "Download fallito. Codice: " + reason, Toast.LENGTH_LONG).show();
                            }
                        }
                        cursor.close();
                        // Unregister the receiver after handling the download
                        unregisterReceiver(onDownloadComplete);
                        // Clearing the field stops onDestroy from unregistering this receiver a
                        // second time, which would throw.
                        onDownloadComplete = null;
                    }
                }
            };
            // Register the receiver
            registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            Toast.makeText(this, "Impossibile avviare il download manager.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Installs the downloaded APK.
     * @param apkFile The file of the APK to install.
     */
    private void installApk(File apkFile) {
        // Hands a downloaded APK to the system installer only after it exists and passes
        // hasSameSigner; a failing file is deleted.
        if (!apkFile.exists()) {
            Toast.makeText(this, "File APK non trovato: " + apkFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            Log.e("InstallAPK", "APK file does not exist at: " + apkFile.getAbsolutePath());
            return;
        }

        // The APK must have this app's package name and include every signer of the installed app,
        // otherwise it is deleted.
        if (!hasSameSigner(apkFile)) {
            Log.e("InstallAPK", "APK package or signing certificate does not match the installed app: " + apkFile.getAbsolutePath());
            Toast.makeText(this, "Il file APK scaricato non è valido per questa app.", Toast.LENGTH_LONG).show();
            apkFile.delete();
            return;
        }

        Uri apkUri;
        // The authority must equal the FileProvider authority declared for this app, or
        // getUriForFile throws the IllegalArgumentException handled below.
        String authority = getApplicationContext().getPackageName() + ".provider";

        try {
            apkUri = FileProvider.getUriForFile(this, authority, apkFile);
        } catch (IllegalArgumentException e) {
            // This error occurs if res/xml/file_paths.xml is missing, malformed,
            // or if the file path is not correctly configured within it.
            // Or if the authority given doesn't match.
            Log.e("InstallAPK", "FileProvider Error: " + e.getMessage());
            Toast.makeText(this, "Errore nel condividere il file APK per l'installazione.", Toast.LENGTH_LONG).show();
            return;
        }

        // The content URI, not a file path, is handed over; the read grant below lets the
        // installer open it.
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setData(apkUri);
        // Required if the intent is to be handled by an activity in a different application
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        try {
            Log.d("InstallAPK", "Attempting to start install activity for URI: " + apkUri.toString());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No application can handle the ACTION_INSTALL_PACKAGE intent.
            Log.e("InstallAPK", "ActivityNotFoundException: No package installer found.", e);
            Toast.makeText(this, "Nessun programma di installazione pacchetti trovato.", Toast.LENGTH_LONG).show();
        } catch (SecurityException e) {
            Log.e("InstallAPK", "SecurityException: " + e.getMessage(), e);
            Toast.makeText(this, "Errore di sicurezza durante il tentativo di installazione.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("InstallAPK", "Generic Exception during install: " + e.getMessage(), e);
            Toast.makeText(this, "Si è verificato un errore imprevisto durante l'installazione.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only if the archive has this app's package name and every current signer of the
     * installed app appears among the archive's signers; any error gives false.
     */
    private boolean hasSameSigner(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            // GET_SIGNING_CERTIFICATES fills signingInfo for both the archive and the installed
            // package read below.
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNING_CERTIFICATES);
            if (archive == null || archive.signingInfo == null || !getPackageName().equals(archive.packageName))
                return false;
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            if (installed.signingInfo == null)
                return false;
            List<Signature> archiveSigners = new ArrayList<Signature>();
            SigningInfo info = archive.signingInfo;
            // The archive's current signers are always collected.
            if (info.getApkContentsSigners() != null)
                for (Signature s : info.getApkContentsSigners()) archiveSigners.add(s);
            // For a single signer, its rotation history is added too. An installed app signed with
            // A then accepts an update rotated to B whose history holds A and B.
            if (!info.hasMultipleSigners() && info.getSigningCertificateHistory() != null)
                for (Signature s : info.getSigningCertificateHistory()) archiveSigners.add(s);
            Signature[] expected = installed.signingInfo.getApkContentsSigners();
            if (expected == null || expected.length == 0)
                return false;
            // Each installed signer must be present: an archive signed only by C, with no history
            // holding A, fails here.
            for (Signature s : expected) {
                if (!archiveSigners.contains(s))
                    return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("InstallAPK", "Signature check error: " + e.getMessage(), e);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // A download still pending when the activity ends leaves its receiver registered, so it is
        // removed here before the activity is destroyed.
        if (onDownloadComplete != null)
            unregisterReceiver(onDownloadComplete);
        super.onDestroy();
    }

    /**
     * Requests write access to external storage with request code 1232. The request is
     * asynchronous, so onCreate carries on without waiting for the answer.
     */
    private void askPermissions() {
        //EXTERNAL STORAGE
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1232);
    }
}
