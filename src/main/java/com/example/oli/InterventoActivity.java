/*
 * Shows and saves an intervention report form: five technician spinners, a start and end time for
 * each technician picked through a 24-hour time picker, a team, materials, notes and two flags,
 * with header data taken from Intent extras. onCreate fills the spinners from the database helper,
 * stamps today's date and a generated report number, and, when an "idRapportino" extra is present,
 * reloads the stored row into the widgets and switches to edit mode. The save button hides the
 * keyboard and asks for confirmation. On confirmation it renders the scroll view to a one-page PDF
 * in the public Downloads folder, inserts or updates the row depending on whether idRapportino is
 * empty, and finishes.
 */
package com.example.oli;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Widget fields are resolved once in onCreate and read again by the save listener, so every field
 * the listener uses must have been assigned before the user can press the button.
 */
public class InterventoActivity extends AppCompatActivity {

    // Riferimenti ai widget
    private Spinner cmbTecnico1, cmbTecnico2, cmbTecnico3, cmbTecnico4, cmbTecnico5;
    private Spinner cmbSquadra;
    private EditText txtInizioT1, txtInizioT2, txtInizioT3, txtInizioT4, txtInizioT5;
    private EditText txtFineT1, txtFineT2, txtFineT3, txtFineT4, txtFineT5;
    private CheckBox ckFGas, ckRicambi;
    private EditText txtMateriali, txtNote;
    private Button btnInserisciRapportino;
    /**
     * Stays empty for a new report and is set from the "idRapportino" extra in onCreate; on save,
     * an empty value means insert and any other value means update of that id.
     */
    private String idRapportino = "";

    private EditText txtLavoriEseguiti;

    /**
     * The save listener is registered before these views are looked up; this works because a click
     * can only arrive after onCreate has returned and assigned them.
     */
    private TextView txtDataRapportino,txtRapportinoNumero,txtCliente,txtRichiedente,txtDescrizione,txtTicket,txtPdv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intervento);

        // Inizializza i Spinner
       cmbTecnico1 = findViewById(R.id.cmbTecnico1);
        // Il tecnico 1 è l'utente corrente
        String[] combolistTecnico1 = new String[]{MainActivity.Username};

        cmbTecnico2 = findViewById(R.id.cmbTecnico2);
        cmbTecnico3 = findViewById(R.id.cmbTecnico3);
        cmbTecnico4 = findViewById(R.id.cmbTecnico4);
        cmbTecnico5 = findViewById(R.id.cmbTecnico5);

        cmbSquadra = findViewById(R.id.cmbSquadra);

        // Crea un adattatore per il Spinner del tecnico 1
        ArrayAdapter<String> adapterTecnico1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, combolistTecnico1);
        // Imposta lo stile del dropdown
        adapterTecnico1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Applica l'adattatore al Spinner
        cmbTecnico1.setAdapter(adapterTecnico1);

        // Elenco dei tecnici (con voce vuota iniziale) per i Spinner dei tecnici 2-5
        MyDatabaseHelper db = new MyDatabaseHelper(this);
        // The same helper instance is used further down for GetCodiceTecnico and
        // getInterventoById.
        List<MyDatabaseHelper.Tecnico> listaTecnici = db.GetListaTecnici();
        ArrayList<String> listaUtenti = new ArrayList<>();
        // The leading empty entry sits at position 0, so spinners 2–5 start with no technician
        // selected and an empty string is saved when the user leaves them untouched.
        listaUtenti.add("");
        for (int i = 0; i < listaTecnici.size(); i++) {
            MyDatabaseHelper.Tecnico tecnico = listaTecnici.get(i);
            listaUtenti.add(tecnico.Nome);
        }
        ArrayAdapter<String> adapterTecnici = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listaUtenti);
        adapterTecnici.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // One adapter is shared by four spinners; each keeps its own selection, but any change to
        // listaUtenti would show up in all four.
        cmbTecnico2.setAdapter(adapterTecnici);
        cmbTecnico3.setAdapter(adapterTecnici);
        cmbTecnico4.setAdapter(adapterTecnici);
        cmbTecnico5.setAdapter(adapterTecnici);

        // Array di stringhe per le squadre
        ArrayList<String> combolistSquadra = new ArrayList<>();
        // The empty first entry makes "no team" the default selection, and it is also what
        // setSpinnerItem leaves selected when a stored team matches none of these labels.
        combolistSquadra.add("");
        combolistSquadra.add("EDILE");
        combolistSquadra.add("ELETTRICISTI");
        combolistSquadra.add("FRIGORISTI");
        combolistSquadra.add("ALTRO");
        // Crea un adattatore per il Spinner
        ArrayAdapter<String> adapterSquadra = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, combolistSquadra);
        // Imposta lo stile del dropdown
        adapterSquadra.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Applica l'adattatore al Spinner
        cmbSquadra.setAdapter(adapterSquadra);

        // Inizializza gli EditText
        txtInizioT1 = findViewById(R.id.txtInizioT1);
        txtInizioT2 = findViewById(R.id.txtInizioT2);
        txtInizioT3 = findViewById(R.id.txtInizioT3);
        txtInizioT4 = findViewById(R.id.txtInizioT4);
        txtInizioT5 = findViewById(R.id.txtInizioT5);

        txtFineT1 = findViewById(R.id.txtFineT1);
        txtFineT2 = findViewById(R.id.txtFineT2);
        txtFineT3 = findViewById(R.id.txtFineT3);
        txtFineT4 = findViewById(R.id.txtFineT4);
        txtFineT5 = findViewById(R.id.txtFineT5);


        // Listeners per Inizio
        txtInizioT1.setOnClickListener(v -> showTimePickerDialog(txtInizioT1));

        txtInizioT2.setOnClickListener(v -> showTimePickerDialog(txtInizioT2));

        txtInizioT3.setOnClickListener(v -> showTimePickerDialog(txtInizioT3));
        txtInizioT4.setOnClickListener(v -> showTimePickerDialog(txtInizioT4));
        txtInizioT5.setOnClickListener(v -> showTimePickerDialog(txtInizioT5));

        // Listeners per Fine
        txtFineT1.setOnClickListener(v -> showTimePickerDialog(txtFineT1));
        txtFineT2.setOnClickListener(v -> showTimePickerDialog(txtFineT2));

        txtFineT3.setOnClickListener(v -> showTimePickerDialog(txtFineT3));

        txtFineT4.setOnClickListener(v -> showTimePickerDialog(txtFineT4));

        txtFineT5.setOnClickListener(v -> showTimePickerDialog(txtFineT5));

        ckFGas = findViewById(R.id.ckFGas);
        ckRicambi = findViewById(R.id.ckRicambi);

        btnInserisciRapportino = findViewById(R.id.btnInserisciRapportino);
        // Keyboard hiding runs before the confirmation dialog, so the soft keyboard and the text
        // cursor are already gone when the view is later drawn into the PDF.
        btnInserisciRapportino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nascondi la tastiera di android prima di generare il PDF
                View focusedView = getCurrentFocus();
                // getCurrentFocus returns null when no view holds focus; in that case there is
                // nothing to clear or hide.
                if (focusedView != null) {
                    focusedView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }
                }

                // Mostra il messaggio di conferma
                new AlertDialog.Builder(InterventoActivity.this)
                        .setTitle("Salvare il rapportino?")
                        .setMessage("Vuoi procedere al salvataggio del rapportino? Successivamente potrai modificarlo, firmarlo e inviarlo, dall'elenco dei Rapportini.")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Runs only on the positive button; the negative button has a null
                            // listener and just closes the dialog, leaving the form as it was.
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Dati principali
                                String _ticket = txtTicket.getText().toString();
                                String _cliente = txtCliente.getText().toString();
                                String _pdv = txtPdv.getText().toString();
                                String _richiedente = txtRichiedente.getText().toString();
                                String _descrizione = txtDescrizione.getText().toString();

                                String _fornitore = "Manutenzioni Alfa SpA";
                                String _numerorapportino = txtRapportinoNumero.getText().toString();//generato
                                String _datarapportino = txtDataRapportino.getText().toString();
                                String _lavorieseguiti = txtLavoriEseguiti.getText().toString();

                                // getSelectedItem is not null here because every spinner has at
                                // least one entry: spinner 1 has the current username and the
                                // others start with the empty string.
                                String _tecnico1 = cmbTecnico1.getSelectedItem().toString();
                                String _tecnico2 = cmbTecnico2.getSelectedItem().toString();
                                String _tecnico3 = cmbTecnico3.getSelectedItem().toString();
                                String _tecnico4 = cmbTecnico4.getSelectedItem().toString();
                                String _tecnico5 = cmbTecnico5.getSelectedItem().toString();
                                String _inizio1 = txtInizioT1.getText().toString();
                                String _inizio2 = txtInizioT2.getText().toString();
                                String _inizio3 = txtInizioT3.getText().toString();
                                String _inizio4 = txtInizioT4.getText().toString();
                                String _inizio5 = txtInizioT5.getText().toString();
                                String _fine1 = txtFineT1.getText().toString();
                                String _fine2 = txtFineT2.getText().toString();
                                String _fine3 = txtFineT3.getText().toString();
                                String _fine4 = txtFineT4.getText().toString();
                                String _fine5 = txtFineT5.getText().toString();
                                // Durations are not computed from the start and end times; they
                                // are always saved as "0".
                                String _durata1 = "0";
                                String _durata2 = "0";
                                String _durata3 = "0";
                                String _durata4 = "0";
                                String _materiale = txtMateriali.getText().toString();

                                String _squadra = cmbSquadra.getSelectedItem().toString();
                                String _note = txtNote.getText().toString();
                                String _fgas;
                                // Checkbox states are stored as the strings "1" or "0"; edit mode
                                // reads them back with getInt and compares with 1.
                                if (ckFGas.isChecked()) {_fgas = "1";} else {_fgas = "0";}
                                String _ricambi;
                                if (ckRicambi.isChecked()) {_ricambi = "1";} else {_ricambi = "0";}
                                // _firmatoditta is always saved as "1", while _firmatocliente,
                                // _inviato and _in_uscita are always saved as "0".
                                String _firmatoditta = "1";
                                String _firmatocliente = "0";
                                String _inviato = "0";
                                String _in_uscita = "0";

                                //crea PDF dalla vista
                                convertXMLtoPDF(view, "Rapportino_"+_numerorapportino+".pdf");

                                //INSERISCI O AGGIORNA RECORD
                                MyDatabaseHelper db = new MyDatabaseHelper(InterventoActivity.this);
                                // The insert passes every header and body value. The update passes
                                // only the editable fields with the existing id, so the header
                                // columns keep their stored values. Only the update shows a toast.
                                if(idRapportino.isEmpty()){
                                    //INSERISCI
                                    db.addIntervento(_ticket, _cliente, _pdv, _richiedente, _descrizione, _fornitore,
                                            _numerorapportino, _datarapportino, _lavorieseguiti, _tecnico1, _tecnico2, _tecnico3,
                                            _tecnico4, _inizio1, _inizio2, _inizio3, _inizio4, _fine1, _fine2, _fine3, _fine4,
                                            _durata1, _durata2, _durata3, _durata4, _materiale, _squadra, _note, _firmatoditta,
                                            _firmatocliente, _fgas, _ricambi, _inviato, _in_uscita);
                                }else{
                                    //AGGIORNA
                                    db.updateIntervento(idRapportino, _lavorieseguiti, _tecnico1, _tecnico2, _tecnico3,
                                            _tecnico4, _inizio1, _inizio2, _inizio3, _inizio4, _fine1, _fine2, _fine3, _fine4,
                                            _durata1, _durata2, _durata3, _durata4, _materiale, _squadra, _note, _firmatoditta,
                                            _firmatocliente, _fgas, _ricambi);
                                    // Shown before finish, so the toast stays visible over the
                                    // calling screen.
                                    Toast.makeText(InterventoActivity.this, "Rapportino aggiornato.", Toast.LENGTH_SHORT).show();
                                }

                                // The PDF is written before the database call. Because
                                // convertXMLtoPDF rethrows write failures as RuntimeException, a
                                // failed file write stops the save before any record is inserted
                                // or updated.
                                finish();
                            }})
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });

        // Inizializza e imposta la data corrente sul TextView
        txtDataRapportino = findViewById(R.id.txtDataRapportino);
        // Formato data: es. "dd-MM-yyyy"
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        // The pattern gives a two-digit day and month and a four-digit year, separated by hyphens;
        // in edit mode this text is replaced by the stored date.
        txtDataRapportino.setText(currentDate);

        //SET DATI RAPPORTINO DA ACTIVITY CHIAMANTE
        txtCliente = findViewById(R.id.txtCliente);
        // Each header field is copied only when its extra is present; otherwise the text from the
        // layout is kept.
        if (getIntent().hasExtra("cliente")) {
            String _cliente = getIntent().getStringExtra("cliente");
            txtCliente.setText(_cliente);
        }
        txtRichiedente = findViewById(R.id.txtRichiedente);
        if (getIntent().hasExtra("richiedente")) {
            String _richiedente = getIntent().getStringExtra("richiedente");
            txtRichiedente.setText(_richiedente);
        }
        txtDescrizione = findViewById(R.id.txtDescrizione);
        if (getIntent().hasExtra("descrizione")) {
            String _descrizione = getIntent().getStringExtra("descrizione");
            txtDescrizione.setText(_descrizione);
        }
        txtTicket = findViewById(R.id.txtTicket);
        if (getIntent().hasExtra("ticket")) {
            String _ticket = getIntent().getStringExtra("ticket");
            txtTicket.setText(_ticket);
        }
        txtPdv = findViewById(R.id.txtPdv);
        if (getIntent().hasExtra("pdv")) {
            String _pdv = getIntent().getStringExtra("pdv");
            txtPdv.setText(_pdv);
        }

        txtRapportinoNumero = findViewById(R.id.txtRapportinoNumero);
        // This placeholder is overwritten a few lines below by the generated number.
        txtRapportinoNumero.setText(" - ");

        // Ottieni l'istance del Calendario
        Calendar calendar = Calendar.getInstance();

        // Ottieni le componenti della data e dell'ora
        int year = calendar.get(Calendar.YEAR);
        // Subtracting 2000 leaves two digits for years 2000–2099, matching the %02d slot in the
        // number format.
        year = year -2000;
        int month = calendar.get(Calendar.MONTH) +1;//inizia da 0
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY); // 24 ora
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int millisecond = calendar.get(Calendar.MILLISECOND);

        //ottieni codice tecnico dal nome
        String _codiceTecnico = db.GetCodiceTecnico(MainActivity.Username);
        // The result has fourteen two-digit and three-digit fields: year, month, day, hour, minute
        // and second as two digits each, then milliseconds as three, followed by "_" and the
        // technician code. For example, hour 9, minute 4, second 2 and millisecond 45 give the
        // trailing digits "090402045". Locale.ITALY keeps the digits Latin. In edit mode the
        // stored number replaces this value.
        String _numeroRapportino = String.format(Locale.ITALY, "%02d%02d%02d%02d%02d%02d%03d",year, month, day, hour, minute, second, millisecond)+"_"+_codiceTecnico;
        txtRapportinoNumero.setText(_numeroRapportino);

        // inizializza e imposta i LavoriEseguiti
        txtLavoriEseguiti = findViewById(R.id.txtLavoriEseguiti);

        // inizializza e imposta i Materiali utilizzati
        txtMateriali = findViewById(R.id.txtMateriali);

        // inizializza e imposta le Note
        txtNote = findViewById(R.id.txtNote);

        // Edit mode: the row is looked up by id and copied back into the form. Fields not covered
        // below, such as technician 5 and its times, keep their new-report defaults.
        if (getIntent().hasExtra("idRapportino")) {
            idRapportino = getIntent().getStringExtra("idRapportino");
            Cursor c = db.getInterventoById(idRapportino);
            // When no row matches, the form keeps its new-report values, but idRapportino is
            // already set, so saving will take the update branch.
            if (c.getCount() > 0) {
                c.moveToFirst();

                // Cursor columns are read by position: 1–5 ticket, client, point of sale, requester,
                // description, 7 number, 8 date, 9 works done, 11–13 technicians 2–4, 14–17 start
                // times, 18–21 end times, 26 materials, 27 team, 28 notes, 29–30 flags. These
                // positions must follow the column order of getInterventoById.
                txtTicket.setText(c.getString(1));
                txtCliente.setText(c.getString(2));
                txtPdv.setText(c.getString(3));
                txtRichiedente.setText(c.getString(4));
                txtDescrizione.setText(c.getString(5));
                txtRapportinoNumero.setText(c.getString(7));
                txtDataRapportino.setText(c.getString(8));
                txtLavoriEseguiti.setText(c.getString(9));
                txtMateriali.setText(c.getString(26));
                txtNote.setText(c.getString(28));

                // Seleziona i valori degli spinners in base al testo
                setSpinnerItem(cmbTecnico2, c.getString(11));
                setSpinnerItem(cmbTecnico3, c.getString(12));
                setSpinnerItem(cmbTecnico4, c.getString(13));
                setSpinnerItem(cmbSquadra, c.getString(27));


                // Times are restored as stored text. The picker later opens at that value only
                // when the text is exactly two digits, a colon and two digits.
                txtInizioT1.setText(c.getString(14));
                txtInizioT2.setText(c.getString(15));
                txtInizioT3.setText(c.getString(16));
                txtInizioT4.setText(c.getString(17));

                txtFineT1.setText(c.getString(18));
                txtFineT2.setText(c.getString(19));
                txtFineT3.setText(c.getString(20));
                txtFineT4.setText(c.getString(21));

                // Stored flags count as checked only when their integer value is exactly 1,
                // matching the "1"/"0" strings written on save.
                ckFGas.setChecked(c.getInt(29) == 1);
                ckRicambi.setChecked(c.getInt(30) == 1);

                // The title and button label are changed only after a row was found, so a missing
                // row still looks like a new report.
                getSupportActionBar().setTitle("Modifica Rapportino");
                btnInserisciRapportino.setText("SALVA MODIFICHE");
            }
            c.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Verifica se il risultato è RESULT_OK e se il requestCode è 1
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data.hasExtra("anomalia")) {
            }
        }
    }

    /**
     * The picker opens at the current time unless the field already holds a value in HH:MM form.
     * For example, "07:30" opens at 7 and 30, while "7:30" or an empty field falls back to the
     * current hour and minute.
     */
    private void showTimePickerDialog(final EditText editTextToSet) {
        // Ottieni l'ora corrente per impostare un valore predefinito nel picker
        final Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);

        // Tenta di analizzare l'ora esistente dall'EditText
        String existingTime = editTextToSet.getText().toString();
        // The regex guarantees two digit groups, so split yields exactly two parts and both parse
        // as integers.
        if (!existingTime.isEmpty() && existingTime.matches("\\d{2}:\\d{2}")) {
            try {
                String[] timeParts = existingTime.split(":");
                currentHour = Integer.parseInt(timeParts[0]);
                currentMinute = Integer.parseInt(timeParts[1]);
            } catch (NumberFormatException e) {
                // Usa il valore corrente se l'analisi fallisce
            }
        }

        // Crea un'istanza di TimePickerDialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            // Runs only when the user confirms the picker; cancelling leaves the field unchanged.
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Aggiorna l'EditText con il formato HH:MM
                updateEditTextWithTime(editTextToSet, hourOfDay, minute);
            }
        }, currentHour, currentMinute, true); // L'ultimo parametro, 'true', è per il formato a 24 ore

        // The dialog is not modal to the caller: this method returns at once and the field is
        // updated later, from the listener.
        timePickerDialog.show();
    }

    /**
     * Aggiorna l'EditText specificato con l'ora scelta nel formato HH:MM.
     * @param editText L'EditText da aggiornare.
     * @param hourOfDay L'ora scelta dall'utente.
     * @param minute I minuti scelti dall'utente.
     */
    private void updateEditTextWithTime(EditText editText, int hourOfDay, int minute) {
        // Formatta l'ora e i minuti con uno zero iniziale, se necessario.
        String timeString = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute);
        // For hour 7 and minute 5 the text becomes "07:05", which is the form that
        // showTimePickerDialog's pattern accepts when the field is tapped again.
        editText.setText(timeString);
    }

    /**
     * The page is built from the mainScroll view, not from the view passed in. The view is
     * measured at its current width with an unbounded height, so the whole scrollable content is
     * captured, not only the part on screen.
     */
    private void convertXMLtoPDF(View runningView, String outputFileName) {
        // Ottieni la vista (View) da convertire in PDF
        View view = findViewById(R.id.mainScroll);

        // Nascondi il bottone che genera il pdf
        btnInserisciRapportino.setVisibility(View.GONE);

        // Misura la vista per assicurarti che abbia le dimensioni corrette
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is laid out at its full measured height so that draw renders every child, and
        // the page below is created with exactly these dimensions, giving a single page.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Ottieni la larghezza e l'altezza della vista
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();

        // Crea un oggetto PdfDocument
        android.graphics.pdf.PdfDocument document = new android.graphics.pdf.PdfDocument();

        // Crea un oggetto PageInfo con le dimensioni della vista
        android.graphics.pdf.PdfDocument.PageInfo pageInfo = new android.graphics.pdf.PdfDocument.PageInfo.Builder(viewWidth, viewHeight, 1).create();

        // Inizia una nuova pagina
        android.graphics.pdf.PdfDocument.Page page = document.startPage(pageInfo);

        // Disegna la vista sulla pagina
        Canvas canvas = page.getCanvas();
        view.draw(canvas);

        // Finisci la pagina
        document.finishPage(page);
        // The save button is hidden only while drawing, so it is absent from the PDF but visible
        // again on screen.
        btnInserisciRapportino.setVisibility(View.VISIBLE);
        // Salva il PDF in un file
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name is "Rapportino_" plus the report number, so saving the same report again reuses
        // the file; FileOutputStream truncates it, replacing the previous PDF.
        File file = new File(downloadsDir, outputFileName);
        // A missing directory or a write error is rethrown as RuntimeException; that exception
        // propagates out of the dialog listener and stops the save before the database step.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            document.writeTo(fos);
            // The document is written completely and closed before the stream is closed, so the
            // file holds the finished PDF when the toast appears.
            document.close();
            fos.close();
            Toast.makeText(this, "PDF da XML creato!", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Imposta l'elemento selezionato di un Spinner in base a un valore stringa specifico.
     * @param spinner Lo Spinner da configurare.
     * @param value La stringa da selezionare nello Spinner.
     */
    private void setSpinnerItem(Spinner spinner, String value) {
        // An empty spinner gets a new adapter whose only entry is the value, so that value can be
        // shown and selected. Otherwise the first entry whose text equals the value is selected;
        // when nothing matches, or the value is null, the current selection is kept.
        if(spinner.getCount()==0){
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{value}));}
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(value)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

}
