/*
 * Shows a signature pad and, on save, writes the strokes as a transparent PNG to a fixed file in
 * the external cache. It finishes with RESULT_OK only when that write succeeds. Both buttons start
 * disabled, and the pad's callbacks switch them on and off together, so saving needs at least one
 * stroke. A failed write leaves the activity open with no result set.
 */
package com.example.oli;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Firma del cliente: la firma disegnata sul pad viene salvata come lastsignature.png nella cache
 * esterna, dove MasterInterventi la legge per firmare i rapportini selezionati.
 */
public class SignActivity extends AppCompatActivity {

    SignaturePad signaturePad;
    Button clearButton, saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        signaturePad = findViewById(R.id.signature_pad);
        clearButton = findViewById(R.id.clear_button);
        saveButton = findViewById(R.id.save_button);

        //Senza firma non c'è niente da cancellare o salvare
        clearButton.setEnabled(false);
        saveButton.setEnabled(false);
        // Both buttons follow the pad's state. onClear also fires when the clear button empties
        // the pad, and that is how the buttons get disabled again.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                clearButton.setEnabled(true);
                saveButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                clearButton.setEnabled(false);
                saveButton.setEnabled(false);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signaturePad.clear();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is fixed, so every save overwrites the previous signature.
                File filePhoto = new File(getExternalCacheDir(), "lastsignature.png");
                try (FileOutputStream fos = new FileOutputStream(filePhoto)) {
                    // The transparent bitmap keeps only the strokes, so it can be laid over a
                    // page. PNG is lossless and ignores the quality value of 100.
                    signaturePad.getTransparentSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (IOException e) {
                    Toast.makeText(SignActivity.this, "Impossibile salvare la firma!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Reached only after the stream has closed without an IOException.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
