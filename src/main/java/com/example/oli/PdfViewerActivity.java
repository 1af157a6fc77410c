/*
 * Opens a PDF in a PDFView: when the intent carries a "fileName" extra, it loads that file from
 * the public Downloads directory, otherwise it reads fileName from the app's private files.
 */
package com.example.oli;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class PdfViewerActivity extends AppCompatActivity {

    PDFView pdfView;
    public String fileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        pdfView = findViewById(R.id.pdfView);

        try {
            if(getIntent().hasExtra("fileName")){
                getSupportActionBar().setTitle("Rapportino");

                File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                fileName = getIntent().getStringExtra("fileName");
                File file = new File(downloadsDir, fileName);
                pdfView.fromFile(file).load();
            }
            else{
                // This branch uses the fileName field as it stands, because no extra was supplied.
                FileInputStream fin = openFileInput(fileName);
                pdfView.fromStream(fin).load();
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(this, "Impossibile aprire il rapportino!", Toast.LENGTH_LONG).show();
            return;
        }
    }
}
