/*
 * Drives MasterInterventi over two stored rapportini and checks its actions end to end. These are
 * signing the selected rows through SignActivity and comparing rendered PDFs pixel by pixel,
 * opening a signed one in PdfViewerActivity, deleting by long press behind a confirmation, and
 * queueing the selection for sending. setUp writes a real PDF for the first rapportino only, so
 * the second one exercises the case of a missing file. Helpers wait for the rows, read a row's
 * signed label, render a PDF page and count the dark pixels of a drawn view.
 */
package com.example.oli;

import static com.example.oli.TestSupport.addRapportino;
import static com.example.oli.TestSupport.answer;
import static com.example.oli.TestSupport.context;
import static com.example.oli.TestSupport.downloads;
import static com.example.oli.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Signing, viewing, deleting and queueing rapportini from the rapportini list. */
@RunWith(RobolectricTestRunner.class)
public class InterventiActionsTest {

    private MyDatabaseHelper db;

    @Before
    public void setUp() throws IOException {
        MainActivity.Username = "Mario Rossi";
        db = new MyDatabaseHelper(context());
        addRapportino("1001", "240101_T01", "0", "0", "0", "0");
        addRapportino("1002", "240102_T01", "0", "0", "0", "0");
        // A rapportino's PDF: white, with a black band at the top.
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(400, 800));
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                // PDF y grows upward, so y 760 to 800 is the top 40 points of the 800-point page.
                // The band is identical in both renders and must not count as a change.
                content.addRect(0, 760, 400, 40);
                content.fill();
            }
            // Only the first rapportino gets a file; the second has none.
            document.save(downloads("Rapportino_240101_T01.pdf"));
        }
    }

    /**
     * Blocks until at least one row is laid out, so the child lookups below never hit an empty
     * list.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewInterventi);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static String firmato(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.intervento_firmato_txt)).getText().toString();
    }

    /**
     * Renders page 0 at the library's default scale of one pixel per point. A 400 by 800 page
     * becomes a 400 by 800 image, with the origin at the top left.
     */
    private static BufferedImage render(File pdf) throws IOException {
        try (PDDocument document = Loader.loadPDF(pdf)) {
            return new PDFRenderer(document).renderImage(0);
        }
    }

    /** Signs on the pad of the SignActivity that the list started, and saves. */
    private static Intent sign(Activity list) {
        // This is the intent the list used to launch the signer; returning it lets the test feed a
        // result back for that same request.
        Intent intent = shadowOf(list).getNextStartedActivity();
        SignActivity signActivity = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        SignaturePad pad = signActivity.findViewById(R.id.signature_pad);
        // Touches sent before layout would hit a zero-size pad.
        waitFor(() -> pad.getWidth() > 0);
        // Save must stay disabled until a stroke is drawn.
        assertFalse(signActivity.findViewById(R.id.save_button).isEnabled());
        // One stroke of 22 events: down at 20,20, then twenty moves 20 ms apart, with x stepping
        // from 30 to 220 while y cycles 35, 50, 65, 20, then up at 220,50.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 20; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 10, 20 + (i % 4) * 15, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, 220, 50, 0));
        signActivity.findViewById(R.id.save_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(signActivity).getResultCode());
        assertTrue(signActivity.isFinishing());
        return intent;
    }

    @Test
    public void signingPutsTheSignatureInTheBoxOfANewPdf() throws Exception {
        MasterInterventi activity = Robolectric.buildActivity(MasterInterventi.class).setup().get();
        RecyclerView list = list(activity);
        // intervento_id_txt is the row's selection checkbox; clicking it selects the row without
        // opening the rapportino.
        list.getChildAt(0).findViewById(R.id.intervento_id_txt).performClick();
        list.getChildAt(1).findViewById(R.id.intervento_id_txt).performClick(); // its PDF is missing
        activity.findViewById(R.id.btnFirmaRapportini).performClick();
        Intent intent = sign(activity);
        // Hands the signer's RESULT_OK back to the list, which then signs each selected
        // rapportino.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        // Only the row that has a PDF turns FIRMATO; the one without a file stays NON FIRMATO.
        waitFor(() -> list(activity).getChildCount() == 2 && "FIRMATO".equals(firmato(list(activity), 0)));
        assertEquals("NON FIRMATO", firmato(list(activity), 1));

        BufferedImage plain = render(downloads("Rapportino_240101_T01.pdf"));
        BufferedImage signed = render(downloads("Rapportino_240101_T01_firmato.pdf"));
        int inside = 0;
        int outside = 0;
        for (int y = 0; y < plain.getHeight(); y++) {
            for (int x = 0; x < plain.getWidth(); x++) {
                // Compares only the low byte, which is the blue channel of the ARGB value. A
                // difference over 60 of 255 counts as changed, so small anti-aliasing shifts are
                // ignored.
                boolean changed = Math.abs((plain.getRGB(x, y) & 0xFF) - (signed.getRGB(x, y) & 0xFF)) > 60;
                // The box spans 70 to 90 percent of the width and 85 to 93 percent of the height
                // from the top, which is x 280 to 359 and y 680 to 743 in the 400 by 800 image.
                boolean inBox = x >= 0.7 * 400 && x < 0.9 * 400 && y >= 0.85 * 800 && y < 0.93 * 800;
                inside += changed && inBox ? 1 : 0;
                outside += changed && !inBox ? 1 : 0;
            }
        }
        // More than 20 changed pixels inside the box and none elsewhere means the signature landed
        // only there, and the rest of the page, band included, is unchanged.
        assertTrue("signature in the box", inside > 20);
        assertEquals("nothing outside the box", 0, outside);
    }

    @Test
    public void cancellingTheSignatureSignsNothing() {
        MasterInterventi activity = Robolectric.buildActivity(MasterInterventi.class).setup().get();
        list(activity).getChildAt(0).findViewById(R.id.intervento_id_txt).performClick();
        activity.findViewById(R.id.btnFirmaRapportini).performClick();
        // A cancelled signer must leave every selected rapportino unsigned and create no signed
        // file.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitFor(() -> true);
        assertEquals("NON FIRMATO", firmato(list(activity), 0));
        assertFalse(downloads("Rapportino_240101_T01_firmato.pdf").exists());
    }

    @Test
    public void aSignedRapportinoOpensItsPdfInTheViewer() throws Exception {
        // Afterwards only the signed name exists, so the viewer can only succeed by opening that
        // file.
        new File(downloads("Rapportino_240101_T01.pdf").getPath()).renameTo(downloads("Rapportino_240101_T01_firmato.pdf"));
        // Flags record id 1 as signed, so a click on the row opens the viewer instead of the edit
        // form.
        db.setIntervento_Firmato("1", 1);
        MasterInterventi activity = Robolectric.buildActivity(MasterInterventi.class).setup().get();
        list(activity).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Rapportino_240101_T01_firmato.pdf", intent.getStringExtra("fileName"));

        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        // Waits until the single page is drawn with more than 100 dark sampled pixels, which the
        // black band supplies.
        waitFor(() -> pdfView.getPageCount() == 1 && darkPixels(pdfView) > 100);
        assertEquals("Rapportino", viewer.getSupportActionBar().getTitle());
    }

    private static int darkPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int dark = 0;
        // Samples every second pixel in both directions. A pixel counts when its blue byte is
        // under 60 and its alpha is over 200, so transparent, undrawn areas never count.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                dark += (bitmap.getPixel(x, y) & 0xFF) < 60 && (bitmap.getPixel(x, y) >>> 24) > 200 ? 1 : 0;
            }
        }
        return dark;
    }

    @Test
    public void aLongPressDeletesARapportinoOnlyWhenConfirmed() {
        MasterInterventi activity = Robolectric.buildActivity(MasterInterventi.class).setup().get();
        View row = list(activity).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Presses near the row's right end at mid height and holds it.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, row.getHeight() / 2, 0));
        // Runs the main looper 200 ms past the long-press timeout, so the long press fires before
        // the release.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, row.getWidth() - 10, row.getHeight() / 2, 0));
        waitFor(() -> true);
        // The release that ends a long press must not also count as a click.
        assertNull("releasing a long press opens nothing", shadowOf(activity).getNextStartedActivity());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, db.readAllInterventi().getCount());

        list(activity).getChildAt(0).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, db.readAllInterventi().getCount());
        // Both the store and the list lose the rapportino of ticket 1001, leaving the one numbered
        // 240102_T01.
        assertEquals(0, db.getInterventiCount("1001"));
        waitFor(() -> list(activity).getChildCount() == 1);
        assertEquals("240102_T01", ((TextView) list(activity).getChildAt(0).findViewById(R.id.intervento_numerorapportino_txt)).getText().toString());
    }

    @Test
    public void selectedRapportiniAreQueuedForSending() {
        MasterInterventi activity = Robolectric.buildActivity(MasterInterventi.class).setup().get();
        list(activity);
        // With nothing selected, sending shows no confirmation.
        activity.findViewById(R.id.btnInviaRapportini).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        CheckBox all = activity.findViewById(R.id.ckSelectAll);
        all.performClick();
        activity.findViewById(R.id.btnInviaRapportini).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Both rows are queued, and afterwards the select-all box and the row boxes are cleared.
        assertEquals(2, db.getInterventiInUscita().getCount());
        assertFalse(all.isChecked());
        assertFalse(((CheckBox) list(activity).getChildAt(1).findViewById(R.id.intervento_id_txt)).isChecked());
    }
}
