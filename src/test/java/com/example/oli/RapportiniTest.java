/*
 * Exercises the chiamate list, the rapportino form for new and existing records, and the
 * rapportini list, on a store seeded with two technicians. Each test builds an activity directly
 * or from the intent the previous screen started, fills its views and confirms dialogs through the
 * shared answer helper. It then reads the stored row by column index and, for a saved rapportino,
 * the PDF named Rapportino_ plus its number.
 */
package com.example.oli;

import static com.example.oli.TestSupport.addRapportino;
import static com.example.oli.TestSupport.answer;
import static com.example.oli.TestSupport.context;
import static com.example.oli.TestSupport.downloads;
import static com.example.oli.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Chiamate list, new and edited rapportini with their PDF, and the rapportini list. */
@RunWith(RobolectricTestRunner.class)
public class RapportiniTest {

    private MyDatabaseHelper db;

    @Before
    public void setUp() {
        MainActivity.Username = "Mario Rossi";
        db = new MyDatabaseHelper(context());
        // The second technician is the one picked at index 1 of the second-technician spinner. The
        // first one's code, T01, is the suffix expected in new rapportino numbers.
        db.addTecnico("Mario Rossi", "1234", "T01", "0");
        db.addTecnico("Luca Bianchi", "5678", "T02", "0");
    }

    /**
     * Waits for exactly the given number of children, so a partly filled list is never read.
     */
    private static RecyclerView list(android.app.Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chiamateAreListedNewestFirstColouredByTheirStateAndOpenARapportino() {
        // The opening days are 1, 4, 2 and 3 of one month. Tickets 1001 and 1003 get a rapportino;
        // 1002 and 1004 get none.
        db.addChiamata("1001", "Cliente A", "PDV A", "Ric A", "Descr A", "F", "2026-12-01", "ALTA", "", "APERTA");
        db.addChiamata("1002", "Cliente B", "PDV B", "Ric B", "Descr B", "F", "2026-12-04", "ALTA", "", "IN ATTESA");
        db.addChiamata("1003", "Cliente C", "PDV C", "Ric C", "Descr C", "F", "2026-12-02", "ALTA", "", "IN ATTESA");
        db.addChiamata("1004", "Cliente D", "PDV D", "Ric D", "Descr D", "F", "2026-12-03", "ALTA", "", "APERTA");
        addRapportino("1001", "N1", "0", "0", "0", "0");
        addRapportino("1003", "N3", "0", "1", "0", "0");
        MasterChiamate activity = Robolectric.buildActivity(MasterChiamate.class).setup().get();
        RecyclerView list = list(activity, R.id.recyclerViewAttivita, 4);

        // Newest first gives 1002, 1004, 1003, 1001. Rows with a rapportino share one colour
        // whatever their state, while rows without one differ by state: IN ATTESA 1002 gets the
        // first colour and APERTA 1004 plain white.
        String[] tickets = {"1002", "1004", "1003", "1001"};
        int[] colours = {0xFFFAC069, 0xFFFFFFFF, 0xFF90EE90, 0xFF90EE90};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(tickets[i], text(row, R.id.chiamata_ticket_txt));
            assertEquals(colours[i], ((ColorDrawable) row.findViewById(R.id.cardViewChiamata).getBackground()).getColor());
        }

        // Row 1 is ticket 1004; its click must start InterventoActivity carrying that chiamata's
        // fields.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterventoActivity.class.getName(), intent.getComponent().getClassName());
        InterventoActivity form = Robolectric.buildActivity(InterventoActivity.class, intent).setup().get();
        assertEquals("1004", text(form.getWindow().getDecorView(), R.id.txtTicket));
        assertEquals("Cliente D", text(form.getWindow().getDecorView(), R.id.txtCliente));
        assertEquals("PDV D", text(form.getWindow().getDecorView(), R.id.txtPdv));
        assertEquals("Ric D", text(form.getWindow().getDecorView(), R.id.txtRichiedente));
        assertEquals("Descr D", text(form.getWindow().getDecorView(), R.id.txtDescrizione));
    }

    @Test
    public void aNewRapportinoIsSavedWithThePdfOfTheWholeForm() throws Exception {
        // Starts the form as a new rapportino straight from extras, without going through the
        // list.
        Intent intent = new Intent(context(), InterventoActivity.class).putExtra("ticket", "1001").putExtra("cliente", "Cliente A")
                .putExtra("pdv", "PDV A").putExtra("richiedente", "Ric A").putExtra("descrizione", "Descr A");
        InterventoActivity form = Robolectric.buildActivity(InterventoActivity.class, intent).setup().get();
        View screen = form.getWindow().getDecorView();
        View scroll = form.findViewById(R.id.mainScroll);
        // The form's layout must be done before its size is compared with the PDF page.
        waitFor(() -> scroll.getWidth() > 0);
        // Today's date as dd-MM-yyyy in the Italian locale.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY).format(new Date()), text(screen, R.id.txtDataRapportino));
        String numero = text(screen, R.id.txtRapportinoNumero);
        // Fifteen digits, then the logged-in technician's code T01 from setUp.
        assertTrue(numero, numero.matches("\\d{15}_T01"));
        assertEquals("Mario Rossi", ((Spinner) form.findViewById(R.id.cmbTecnico1)).getSelectedItem());

        ((EditText) form.findViewById(R.id.txtLavoriEseguiti)).setText("Sostituito compressore");
        ((Spinner) form.findViewById(R.id.cmbTecnico2)).setSelection(1);
        ((Spinner) form.findViewById(R.id.cmbSquadra)).setSelection(3);
        ((CheckBox) form.findViewById(R.id.ckRicambi)).setChecked(true);
        // The time already in the field seeds the picker, 9 and 5 here; confirming 14 and 30
        // writes 14:30 back into the field.
        EditText inizio = form.findViewById(R.id.txtInizioT1);
        inizio.setText("09:05");
        inizio.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(9, ((ShadowTimePickerDialog) shadowOf(picker)).getHourOfDay());
        assertEquals(5, ((ShadowTimePickerDialog) shadowOf(picker)).getMinute());
        picker.updateTime(14, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("14:30", inizio.getText().toString());

        // Saving asks for confirmation, and only the positive answer stores the record and
        // finishes the form.
        form.findViewById(R.id.btnInserisciRapportino).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
        Cursor row = db.readAllInterventi();
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // Columns by index: 1 is the ticket, 7 the numero, 9 the lavori, 11 the second technician,
        // 14 the start time, 27 the squadra picked at spinner index 3, and 30 the ricambi flag
        // stored as 1.
        assertEquals("1001", row.getString(1));
        assertEquals(numero, row.getString(7));
        assertEquals("Sostituito compressore", row.getString(9));
        assertEquals("Luca Bianchi", row.getString(11));
        assertEquals("14:30", row.getString(14));
        assertEquals("FRIGORISTI", row.getString(27));
        assertEquals(1, row.getInt(30));

        File pdf = downloads("Rapportino_" + numero + ".pdf");
        try (PDDocument document = Loader.loadPDF(pdf)) {
            assertEquals(1, document.getNumberOfPages());
            // The page is as wide as the scroll view and taller than the whole screen, so the PDF
            // holds the full scrolled form and not just the visible part.
            assertEquals(scroll.getWidth(), (int) document.getPage(0).getMediaBox().getWidth());
            assertTrue(document.getPage(0).getMediaBox().getHeight() > screen.getHeight());
            BufferedImage page = new PDFRenderer(document).renderImage(0);
            int dark = 0;
            for (int y = 0; y < page.getHeight(); y += 2) {
                for (int x = 0; x < page.getWidth(); x += 2) {
                    // Samples every second pixel in both directions; a blue value under 100 marks
                    // a dark pixel of drawn text or lines.
                    dark += (page.getRGB(x, y) & 0xFF) < 100 ? 1 : 0;
                }
            }
            assertTrue("the form is drawn", dark > 100);
        }
    }

    @Test
    public void rapportiniAreListedAndAnUnsignedOneIsEditedInPlace() throws Exception {
        // A third flag of 1 makes 240102_T01 list as FIRMATO. The third record, with its fifth
        // flag set, stays out of both the list and readAllInterventi.
        addRapportino("1001", "240101_T01", "0", "0", "0", "0");
        addRapportino("1002", "240102_T01", "1", "0", "0", "0");
        addRapportino("1003", "240103_T01", "0", "0", "1", "0");
        MasterInterventi activity = Robolectric.buildActivity(MasterInterventi.class).setup().get();
        RecyclerView list = list(activity, R.id.recyclerViewInterventi, 2);
        View first = list.getChildAt(0);
        assertEquals("01-12-2026", text(first, R.id.intervento_data_txt));
        assertEquals("240101_T01", text(first, R.id.intervento_numerorapportino_txt));
        assertEquals("Cliente 1001", text(first, R.id.intervento_cliente_txt));
        assertEquals("PDV 1001", text(first, R.id.intervento_sede_txt));
        assertEquals("NON FIRMATO", text(first, R.id.intervento_firmato_txt));
        assertEquals("FIRMATO", text(list.getChildAt(1), R.id.intervento_firmato_txt));

        // An unsigned row opens the form in edit mode, with its own title and button label,
        // instead of the PDF viewer.
        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        InterventoActivity form = Robolectric.buildActivity(InterventoActivity.class, intent).setup().get();
        waitFor(() -> form.findViewById(R.id.mainScroll).getWidth() > 0);
        assertEquals("Modifica Rapportino", form.getSupportActionBar().getTitle());
        assertEquals("SALVA MODIFICHE", ((TextView) form.findViewById(R.id.btnInserisciRapportino)).getText().toString());
        assertEquals("240101_T01", text(form.getWindow().getDecorView(), R.id.txtRapportinoNumero));
        assertEquals("Lavori", text(form.getWindow().getDecorView(), R.id.txtLavoriEseguiti));
        assertEquals("1001", text(form.getWindow().getDecorView(), R.id.txtTicket));
        assertEquals("Cliente 1001", text(form.getWindow().getDecorView(), R.id.txtCliente));

        ((EditText) form.findViewById(R.id.txtLavoriEseguiti)).setText("Lavori rivisti");
        form.findViewById(R.id.btnInserisciRapportino).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The extra the list put in the intent selects the edited record.
        Cursor row = db.getInterventoById(intent.getStringExtra("idRapportino"));
        row.moveToFirst();
        assertEquals("1001", row.getString(1));
        assertEquals("Cliente 1001", row.getString(2));
        assertEquals("240101_T01", row.getString(7));
        assertEquals("Lavori rivisti", row.getString(9));
        // There are still two records, so saving updated the existing row instead of adding a new
        // one.
        assertEquals(2, db.readAllInterventi().getCount());
        // The PDF is rewritten under the same number. ISO-8859-1 maps each byte to one char, so
        // the header check is byte-exact.
        assertTrue(Files.readString(downloads("Rapportino_240101_T01.pdf").toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }
}
