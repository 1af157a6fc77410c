/*
 * Lists stored calls in a RecyclerView. storeDataInArrays reads every row returned by
 * readAllChiamate into seven parallel lists, one per shown column, and those lists are handed to
 * CustomAdapterChiamate. The floating button opens NuovaChiamata with preset extras under request
 * code 1. When that screen returns, the activity is recreated so the lists are read again.
 */
package com.example.oli;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class MasterChiamate extends AppCompatActivity {

    RecyclerView recyclerViewAttivita;
    FloatingActionButton btnAddAttivita;

    MyDatabaseHelper myDB;
    /**
     * Parallel lists: index i in every list belongs to the same database row, so all seven must
     * always be filled together and in the same order.
     */
    ArrayList<String> attivita_id,attivita_pdv,attivita_cliente,attivita_data
            ,attivita_descrizione,attivita_ticket,attivita_richiedente;
    CustomAdapterChiamate customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_chiamate);

        recyclerViewAttivita = findViewById(R.id.recyclerViewAttivita);
        btnAddAttivita = findViewById(R.id.btnAddAttivita);
        btnAddAttivita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MasterChiamate.this,NuovaChiamata.class);
                // The extras are fixed placeholder values passed to NuovaChiamata on every press.
                intent.putExtra("pdv","PDV di test");
                intent.putExtra("stato","Aperta");
                intent.putExtra("descrizione","Test MDT");
                intent.putExtra("richiedente","Pippo Baudo");
                // Request code 1 is what onActivityResult checks to trigger the reload.
                startActivityForResult(intent,1);
            }
        });

        myDB = new MyDatabaseHelper(MasterChiamate.this);
        attivita_id = new ArrayList<>();
        attivita_pdv = new ArrayList<>();
        attivita_cliente = new ArrayList<>();
        attivita_data = new ArrayList<>();
        attivita_descrizione = new ArrayList<>();
        attivita_ticket = new ArrayList<>();
        attivita_richiedente = new ArrayList<>();
        // The lists are filled before the adapter is built, so the first layout already shows
        // every row without any change notification.
        storeDataInArrays();


        // Imposta il LayoutManager per la tua RecyclerView
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        recyclerViewAttivita.setLayoutManager(lm);

        // Inizializza l'Adapter
        customAdapter = new CustomAdapterChiamate(MasterChiamate.this,this, attivita_id,
                attivita_pdv, attivita_cliente, attivita_data, attivita_descrizione, attivita_ticket, attivita_richiedente);

        // Imposta l'Adapter sulla RecyclerView
        recyclerViewAttivita.setAdapter(customAdapter);
    }
    //visualizzare db
    void storeDataInArrays(){
        Cursor cursor = myDB.readAllChiamate();
        // With no rows, a toast is shown and the lists stay empty, so the list renders blank.
        if(cursor.getCount() == 0){
            Toast.makeText(this, "No data!", Toast.LENGTH_SHORT).show();
        }else{
            while(cursor.moveToNext()){
                attivita_id.add(cursor.getString(0));
                // Columns are read by position (0 id, 1 ticket, 2 client, 3 pdv, 4 requester, 5
                // description, 7 date), so these indexes must follow the column order of
                // readAllChiamate.
                attivita_pdv.add(cursor.getString(3));
                attivita_cliente.add(cursor.getString(2));
                attivita_data.add(cursor.getString(7));
                attivita_descrizione.add(cursor.getString(5));
                attivita_ticket.add(cursor.getString(1));
                attivita_richiedente.add(cursor.getString(4));
            }
        }
        cursor.close();
    }

    //ricarica l'elenco al ritorno da NuovaChiamata
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            // Recreation happens for any result code, so even a cancelled NuovaChiamata reloads
            // the list from the database.
            recreate();
        }
    }

}
