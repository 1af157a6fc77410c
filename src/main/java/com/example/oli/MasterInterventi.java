/*
 * Lists the interventions stored in the local database and lets the user tick them, then either
 * stamp a signature onto each ticked report PDF or flag the ticked rows for sending. Rows live in
 * parallel string lists that share one index per row; interventi_selected holds the "1"/"0" tick
 * state and is passed to the adapter. RefreshDataSet rebuilds the DB helper, the lists and the
 * adapter, so it must run before any listener reads them. Signing goes through
 * startActivityIntent. The sign button launches SignActivity, and the result callback does the PDF
 * work and then reloads everything.
 */
package com.example.oli;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MasterInterventi extends AppCompatActivity {

    RecyclerView recyclerViewInterventi;
    MyDatabaseHelper myDB;
    SearchView searchViewInterventi;
    /**
     * Only id, data, numerorapportino, cliente, sede and firmato are filled by storeDataInArrays;
     * within those, index i always refers to the same cursor row.
     */
    ArrayList<String> interventi_id, interventi_data, interventi_commessa,interventi_tipo,interventi_numerorapportino,interventi_cliente,interventi_sede,interventi_tipoimpianto;
    /**
     * interventi_selected gets one "0" per loaded row; "1" marks a ticked row, and every loop in
     * this class compares with equals("1").
     */
    ArrayList<String> interventi_costruttore, interventi_nf,interventi_matricola,interventi_portata,interventi_riferimentointerno,interventi_tecnico1,interventi_firmato,interventi_segnalazioni,interventi_selected;
    CustomAdapterInterventi customAdapter;
    CheckBox ckSelectAll;
    Button btnFirmaRapportini, btnInviaRapportini;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; the callback runs on the main thread when SignActivity
     * returns.
     */
    ActivityResultLauncher<Intent> startActivityIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() != RESULT_OK) return; //firma annullata: nessun rapportino firmato

                    // Selections stay intact if signing was cancelled (the early return above);
                    // otherwise each ticked row is processed and unticked here.
                    for (int i = 0; i < interventi_selected.size(); i++) {
                        //si stanno processando solo i rapportini selezionati
                        if (interventi_selected.get(i).equals("1")) {

                            //si resetta la seleziona del rapportino
                            interventi_selected.set(i, "0");
                            // The report must already exist as Downloads/Rapportino_<numero>.pdf;
                            // for numero 42 that is Rapportino_42.pdf.
                            String _id = interventi_id.get(i);
                            String _numeroRapportino = interventi_numerorapportino.get(i);
                            String filenameRapportino = "Rapportino_" + _numeroRapportino + ".pdf";
                            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            File fileRap = new File(downloadsDir, filenameRapportino);
                            File externalCacheDir = getExternalCacheDir();
                            // The signature image is read from lastsignature.png in the external
                            // cache directory; the same file is reused for every ticked row.
                            File filePhoto = new File(externalCacheDir, "lastsignature.png");

                            // A row with no report file is skipped, but its tick has already been
                            // cleared, so it drops out of the selection without being signed.
                            if (fileRap.exists()) {

                                ParcelFileDescriptor parcelFileDescriptor;
                                try {
                                    parcelFileDescriptor = ParcelFileDescriptor.open(fileRap, ParcelFileDescriptor.MODE_READ_ONLY);
                                } catch (FileNotFoundException e) {
                                    // Any failure to open the file is rethrown unchecked and ends
                                    // the callback.
                                    throw new RuntimeException(e);
                                }

                                PdfRenderer pdfRenderer = null;
                                try {
                                    pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                                    // Only page 0 is rendered, and the signed PDF is built from
                                    // that single page.
                                    PdfRenderer.Page originalPdfPage = pdfRenderer.openPage(0);
                                    // The bitmap takes the page size in PDF points at one pixel
                                    // per point, and the new page below reuses that size, so the
                                    // render is drawn 1:1 at the origin.
                                    Bitmap rapportinoBitmap = Bitmap.createBitmap(originalPdfPage.getWidth(), originalPdfPage.getHeight(), Bitmap.Config.ARGB_8888);
                                    originalPdfPage.render(rapportinoBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                    // Without a signature image, no signed file is written and the
                                    // row is not marked as signed in the database.
                                    if (filePhoto.exists()) {
                                        PdfDocument pdfDocument = new PdfDocument();

                                        // Imposta la larghezza della nuova pagina
                                        int pageWidth = rapportinoBitmap.getWidth();

                                        // Imposta l'altezza della nuova pagina per ospitare il tuo bitmap
                                        int pageHeight = rapportinoBitmap.getHeight();

                                        // Crea PageInfo per la nuova pagina
                                        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();

                                        // Inizia una nuova pagina nel PdfDocument
                                        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

                                        // Ottieni il canvas della nuova pagina
                                        Canvas canvas = page.getCanvas();

                                        // Disegna il tuo bitmap sulla nuova pagina
                                        canvas.drawBitmap(rapportinoBitmap, 0, 0, null);

                                        // Area della firma in percentuale rispetto alla pagina
                                        float sigBoxXPercent = 0.7f;
                                        // The signature box is fixed relative to the page: it
                                        // starts at 70% of the width and 85% of the height, and
                                        // spans 20% by 8%. The Y value is measured from the top,
                                        // since the canvas origin is top-left.
                                        float sigBoxYPercentFromTop = 0.85f;
                                        float sigBoxWidthPercent = 0.2f;
                                        float sigBoxHeightPercent = 0.08f;
                                        float pdfPageWidth = pageInfo.getPageWidth();
                                        float pdfPageHeight = pageInfo.getPageHeight();
                                        // For a 595x842 page, the box starts at x=416.5, y=715.7
                                        // and measures 119 wide by 67.36 high.
                                        float targetSignatureRectX = pdfPageWidth * sigBoxXPercent;
                                        float targetSignatureRectY = pdfPageHeight * sigBoxYPercentFromTop;
                                        float targetSignatureRectWidth = pdfPageWidth * sigBoxWidthPercent;
                                        float targetSignatureRectHeight = pdfPageHeight * sigBoxHeightPercent;

                                        Bitmap originalSignatureBitmap = BitmapFactory.decodeFile(filePhoto.getPath());
                                        float originalWidth = originalSignatureBitmap.getWidth();
                                        float originalHeight = originalSignatureBitmap.getHeight();
                                        // The width/height ratio is kept so the signature is
                                        // scaled without distortion.
                                        float aspectRatio = originalWidth / originalHeight;

                                        // Adatta la firma all'area mantenendo le proporzioni
                                        float scaledWidth = targetSignatureRectWidth;
                                        // The signature is fitted to the box width first. For
                                        // 600x300 (ratio 2) that gives 119x59.5, which fits. For
                                        // 300x300 (ratio 1) it gives 119x119, which is too tall,
                                        // so the branch below drops it to 67.36x67.36.
                                        float scaledHeight = scaledWidth / aspectRatio;
                                        if (scaledHeight > targetSignatureRectHeight) {
                                            scaledHeight = targetSignatureRectHeight;
                                            scaledWidth = scaledHeight * aspectRatio;
                                        }
                                        // Caps the width to the box as well, recomputing the
                                        // height from the same ratio.
                                        if (scaledWidth > targetSignatureRectWidth) {
                                            scaledWidth = targetSignatureRectWidth;
                                            scaledHeight = scaledWidth / aspectRatio;
                                        }
                                        // The float sizes are truncated to whole pixels, and
                                        // filtering is on for smoother scaling.
                                        Bitmap scaledSignature = Bitmap.createScaledBitmap(originalSignatureBitmap, (int) scaledWidth, (int) scaledHeight, true);

                                        // Centra la firma nell'area
                                        float actualDrawX = targetSignatureRectX + (targetSignatureRectWidth - scaledWidth) / 2f;
                                        float actualDrawY = targetSignatureRectY + (targetSignatureRectHeight - scaledHeight) / 2f;
                                        canvas.drawBitmap(scaledSignature, actualDrawX, actualDrawY, null);

                                        // Finisci la pagina
                                        pdfDocument.finishPage(page);

                                        // Salva il documento PDF
                                        String filenameSigned = "Rapportino_" + _numeroRapportino + "_firmato.pdf";
                                        File fileSign = new File(downloadsDir, filenameSigned);
                                        try {
                                            FileOutputStream fileOutputStream = new FileOutputStream(fileSign);
                                            pdfDocument.writeTo(fileOutputStream);

                                            // Chiudi il documento
                                            pdfDocument.close();
                                            fileOutputStream.close();
                                            //firmato solo ora che il PDF firmato esiste
                                            myDB.setIntervento_Firmato(_id,1);
                                        } catch (FileNotFoundException e) {
                                            throw new RuntimeException(e);
                                        } catch (IOException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }

                                    // Chiudi la risorsa
                                    originalPdfPage.close();
                                    pdfRenderer.close();
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }

                    // The adapter is told about the cleared ticks, although RefreshDataSet right
                    // after replaces it with a fresh one.
                    if(customAdapter != null){
                        customAdapter.notifyDataSetChanged();
                    }
                    // Unchecking fires the checkbox listener (only if it was checked), which runs
                    // CheckAll("0").
                    ckSelectAll.setChecked(false);
                    // Reloads from the database so each row's firmato value reflects the
                    // setIntervento_Firmato calls above.
                    RefreshDataSet(); //refresha il data set degli interventi
                }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_interventi);
        // Must run right after setContentView: it creates myDB, the lists and the adapter that
        // every listener below uses, and it needs the inflated RecyclerView.
        RefreshDataSet();

        searchViewInterventi = findViewById(R.id.searchViewInterventi);

        ckSelectAll = findViewById(R.id.ckSelectAll);
        ckSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // isChecked() gives the same value as b here, so ticking the box ticks every row
                // and unticking it clears them all.
                if(ckSelectAll.isChecked()){
                    CheckAll("1");
                }
                else{
                    CheckAll("0");
                }
            }
        });

        btnFirmaRapportini = findViewById(R.id.btnFirmaRapportini);
        btnFirmaRapportini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens unless at least one row is ticked.
                boolean _atLeastOneSelected = false;
                for(int i = 0; i< interventi_selected.size(); i++){
                    if(interventi_selected.get(i).equals("1")){
                        _atLeastOneSelected = true;
                        break;
                    }
                }
                if(_atLeastOneSelected == false) return;

                Intent intent = new Intent(MasterInterventi.this, SignActivity.class);
                // getChildCount counts the row views currently attached, so SignActivity is not
                // launched while the list shows no rows.
                if(recyclerViewInterventi.getChildCount() > 0) startActivityIntent.launch(intent);
            }
        });

        btnInviaRapportini = findViewById(R.id.btnInviaRapportini);
        btnInviaRapportini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same guards as the sign button, in the opposite order: first visible rows, then
                // at least one tick.
                if (recyclerViewInterventi.getChildCount() <= 0) return;

                boolean _atLeastOneSelected = false;
                for(int i = 0; i< interventi_selected.size(); i++){
                    if(interventi_selected.get(i).equals("1")){
                        _atLeastOneSelected = true;
                        break;
                    }
                }
                if(_atLeastOneSelected == false) return;

                // After confirmation, each ticked row is flagged with setIntervento_InUscita(id,
                // 1) and unticked. Unlike signing, the data set is not reloaded afterwards.
                new AlertDialog.Builder(MasterInterventi.this)
                        .setTitle("Imposta rapportini l'invio")
                        .setMessage("Vuoi procedere ad impostare i rapportini selezionati come pronti per essere inviati?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                for(int i = 0; i< interventi_selected.size(); i++){
                                    if(interventi_selected.get(i).equals("1")){
                                        interventi_selected.set(i, "0");
                                        myDB.setIntervento_InUscita(interventi_id.get(i), 1);
                                    }
                                }
                                if(customAdapter != null){
                                    customAdapter.notifyDataSetChanged();
                                }
                                ckSelectAll.setChecked(false);

                                Toast.makeText(MasterInterventi.this, "Fatto!", Toast.LENGTH_SHORT).show();
                            }})
                        .setNegativeButton(android.R.string.no, null).show();

            }
        });
    }

    /**
     * Writes Value into every entry of interventi_selected. The null check only matters if this
     * runs before RefreshDataSet has created the adapter.
     */
    void CheckAll(String Value){

        for (int i = 0; i< interventi_selected.size(); i++){
            interventi_selected.set(i, Value);
        }
        if(customAdapter != null){
            customAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call creates a new DB helper, new lists and a new adapter. Any reference to the old
     * lists, including the previous adapter's, no longer sees changes.
     */
    void RefreshDataSet(){
        myDB = new MyDatabaseHelper(MasterInterventi.this);
        interventi_id = new ArrayList<>();
        interventi_data = new ArrayList<>();
        interventi_commessa = new ArrayList<>();
        interventi_tipo = new ArrayList<>();
        interventi_numerorapportino = new ArrayList<>();
        interventi_cliente = new ArrayList<>();
        interventi_sede = new ArrayList<>();
        interventi_tipoimpianto = new ArrayList<>();
        interventi_costruttore = new ArrayList<>();
        interventi_nf = new ArrayList<>();
        interventi_matricola = new ArrayList<>();
        interventi_portata = new ArrayList<>();
        interventi_riferimentointerno = new ArrayList<>();
        interventi_tecnico1 = new ArrayList<>();
        interventi_firmato = new ArrayList<>();
        interventi_segnalazioni = new ArrayList<>();
        interventi_selected = new ArrayList<>();

        storeDataInArrays();

        recyclerViewInterventi = findViewById(R.id.recyclerViewInterventi);
        LinearLayoutManager lm = new LinearLayoutManager(MasterInterventi.this);
        recyclerViewInterventi.setLayoutManager(lm);
        customAdapter = new CustomAdapterInterventi(MasterInterventi.this, this, interventi_id,
                interventi_data, interventi_numerorapportino, interventi_cliente, interventi_sede, interventi_firmato, interventi_selected);
        recyclerViewInterventi.setAdapter(customAdapter);
    }

    /**
     * Column positions are fixed: 0 id, 8 data, 7 numerorapportino, 2 cliente, 3 sede, 32 firmato.
     * They depend on the column order that readAllInterventi returns.
     */
    void storeDataInArrays(){
        Cursor cursor = myDB.readAllInterventi();
        // An empty result only shows a toast; the lists stay empty and the cursor is still closed
        // below.
        if(cursor.getCount() == 0){
            Toast.makeText(this, "No data!", Toast.LENGTH_SHORT).show();
        }
        else{
            while (cursor.moveToNext()){

                interventi_id.add(cursor.getString(0));
                interventi_data.add(cursor.getString(8));
                interventi_numerorapportino.add(cursor.getString(7));
                interventi_cliente.add(cursor.getString(2));
                interventi_sede.add(cursor.getString(3));
                interventi_firmato.add(cursor.getString(32));
                interventi_selected.add("0");
            }
        }
        cursor.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled here: recreate() rebuilds the activity, and onCreate then
        // reloads the rows.
        if(requestCode == 1) {
            recreate();
        }
    }
}
