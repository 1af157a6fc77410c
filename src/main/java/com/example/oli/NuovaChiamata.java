/*
 * Shows a form for a new call, fills the date field with today, and sends the shop, status,
 * requester and description to a SOAP web service on a background AsyncTask. The send button stays
 * disabled while a request is running. On failure it is re-enabled with a toast; on success the
 * activity closes. The parameter list built in the click handler is read by position in
 * doInBackground, so both sides must keep the same order.
 */
package com.example.oli;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class NuovaChiamata extends AppCompatActivity {

    private EditText txtData, txtTipo, txtDescrizione, txtPdv, txtRichiedente;
    private Spinner cmbStato;

    private Button btnInserisciChiamata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_nuova_chiamata);
        // Edge-to-edge drawing puts content behind the system bars, so their insets are applied as
        // padding on the root view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        cmbStato = findViewById(R.id.cmbStato);
        txtTipo = findViewById(R.id.txtTipo);
        txtDescrizione = findViewById(R.id.txtDescrizione);
        txtPdv = findViewById(R.id.txtPdv);
        txtRichiedente = findViewById(R.id.txtRichiedente);

        // The spinner's selected text is sent as-is as the Stato property.
        ArrayList<String> listaStato = new ArrayList<>();
        listaStato.add("APERTA");
        listaStato.add("CHIUSA");
        listaStato.add("IN ESECUZIONE");
        listaStato.add("ANNULLATA");
        ArrayAdapter<String> aaStato = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listaStato);
        aaStato.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbStato.setAdapter(aaStato);

        txtData = findViewById(R.id.txtData);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, hence the +1. %02d pads day and month to two digits and
        // prints the year in full, giving day/month/year.
        String currentDate = String.format( Locale.getDefault(),"%02d/%02d/%02d",currentDay,currentMonth + 1,currentYear);
        txtData.setText(currentDate);

        btnInserisciChiamata = findViewById(R.id.btnInserisciChiamata);
        btnInserisciChiamata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: index 0 Pdv, 1 Stato, 2 Richiedente, 3 Descrizione, matching the
                // get() calls in doInBackground.
                List<String> listaParametri = new ArrayList<>();

                listaParametri.add(txtPdv.getText().toString());
                listaParametri.add(cmbStato.getSelectedItem().toString());
                listaParametri.add(txtRichiedente.getText().toString());
                listaParametri.add(txtDescrizione.getText().toString());

                new TaskSendChiamata().execute(listaParametri);

                // Disabling the button prevents a second send until onPostExecute decides the
                // outcome.
                btnInserisciChiamata.setEnabled(false);
                btnInserisciChiamata.setText("INVIANDO...");
            }
        });
    }

    /**
     * doInBackground runs off the main thread and returns "" for any failure or "1" for success;
     * onPostExecute then updates the UI on the main thread.
     */
    private class TaskSendChiamata extends AsyncTask<List<String>, Void, String> {
        //CONFIG WEBSERVICES
        public static final String URL = "http://203.0.113.10:47094/ServiceWS.asmx?WSDL";
        public static final String SOAPACTION = "http://ws-namespace.example/SendChiamata";
        public static final String METHOD = "SendChiamata";
        public static final String NAMESPACE = "http://ws-namespace.example/";

        @SafeVarargs
        @Override
        protected final String doInBackground(List<String>... params) {
            //unwrapping parametri
            List<String> listaParametri = params[0];

            String res = "";
            // With no logged-in username, no request is made and the empty result is reported as a
            // failure.
            if(MainActivity.Username.isEmpty()) return res;

            // Create soap object and add all the required soap property with name
            SoapObject request = new SoapObject(NAMESPACE, METHOD);
            request.addProperty("Utente", MainActivity.Username);
            request.addProperty("Password", "YOUR_PASSWORD");
            request.addProperty("Pdv", listaParametri.get(0));
            request.addProperty("Stato", listaParametri.get(1));
            request.addProperty("Richiedente", listaParametri.get(2));
            request.addProperty("Descrizione", listaParametri.get(3));

            // SOAP 1.1 envelope; dotNet = true makes ksoap2 encode the properties the way ASMX
            // services expect.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE ht = new HttpTransportSE(MainActivity.serverUrl(NuovaChiamata.this, URL));

            // Network, parsing or any other exception ends the task with "", which onPostExecute
            // treats as a failure.
            try{

                //lancio del WB
                ht.call(SOAPACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return "";
            } catch (Exception ex){
                return "";
            }

            //scompattamento oggetto response (un SOAP fault: chiamata non inviata)
            if (envelope.bodyIn instanceof SoapFault) return res;
            SoapObject response = (SoapObject) envelope.bodyIn;

            // Success means only that SendChiamataResult is present; its value is not inspected.
            if (response.hasProperty("SendChiamataResult")){
                res = "1";
            }
            return res;
        }

        @Override
        protected void onPostExecute(String res){
            super.onPostExecute(res);

            // On failure the button is restored so the user can retry with the same form contents.
            if(res.isEmpty()){
                Toast.makeText(NuovaChiamata.this, "Problemi durante l'invio della Chiamata!", Toast.LENGTH_LONG).show();
                btnInserisciChiamata.setEnabled(true);
                btnInserisciChiamata.setText("INVIA CHIAMATA");
            }
            else{
                Toast.makeText(NuovaChiamata.this, "Chiamata inviata con successo!", Toast.LENGTH_LONG).show();
                NuovaChiamata.this.finish();
            }
        }
    }
}
