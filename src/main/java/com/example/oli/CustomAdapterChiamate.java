/*
 * Shows a list of calls in a RecyclerView, where each row's fields come from seven parallel lists
 * read at the same index. The constructor keeps the lists, onCreateViewHolder inflates
 * attivita_row, and onBindViewHolder fills the texts, queries MyDatabaseHelper to pick the card
 * color and sets a click that opens InterventoActivity with that row's data. The lists must stay
 * equal in length and aligned, since the row count comes from chiamata_id alone.
 */
package com.example.oli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CustomAdapterChiamate extends RecyclerView.Adapter<CustomAdapterChiamate.MyViewHolderChiamata> {

    /**
     * Overwritten on every bind with the index just bound, so it does not belong to any one row;
     * the click listener reads the bind parameter instead.
     */
    int position;
    /**
     * Activity that starts InterventoActivity, so the result returns to it with request code 1.
     */
    Activity activity;
    private Context context;
    /**
     * Parallel columns: element i of every list belongs to the same call; they are raw lists, so
     * each value is shown through String.valueOf, and a null element appears as the text "null".
     */
    private ArrayList chiamata_id, chiamata_pdv, chiamata_cliente, chiamata_data, chiamata_descrizione, chiamata_ticket, chiamata_richiedente;

    /**
     * Stores the caller's lists by reference, so later changes the caller makes to them appear
     * here after a notify call.
     */
    CustomAdapterChiamate(Activity activity,
                          Context context,
                          ArrayList chiamata_id,
                          ArrayList chiamata_pdv,
                          ArrayList chiamata_cliente,
                          ArrayList chiamata_data,
                          ArrayList chiamata_descrizione,
                          ArrayList chiamata_ticket,
                          ArrayList chiamata_richiedente){
        this.activity = activity;
        this.context = context;
        this.chiamata_id = chiamata_id;
        this.chiamata_pdv = chiamata_pdv;
        this.chiamata_cliente = chiamata_cliente;
        this.chiamata_data = chiamata_data;
        this.chiamata_descrizione = chiamata_descrizione;
        this.chiamata_ticket = chiamata_ticket;
        this.chiamata_richiedente = chiamata_richiedente;
    }

    @NonNull
    @Override
    public MyViewHolderChiamata onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.attivita_row, parent, false);
        return new MyViewHolderChiamata(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderChiamata holder, final int position) {
        this.position = position;
        //Aggiungo dati della chiamata
        holder.chiamata_id_txt.setText(String.valueOf(chiamata_id.get(position)));
        holder.chiamata_pdv_txt.setText(String.valueOf(chiamata_pdv.get(position)));
        holder.chiamata_cliente_txt.setText(String.valueOf(chiamata_cliente.get(position)));
        holder.chiamata_data_txt.setText(String.valueOf(chiamata_data.get(position)));
        holder.chiamata_descrizione_txt.setText(String.valueOf(chiamata_descrizione.get(position)));
        holder.chiamata_ticket_txt.setText(String.valueOf(chiamata_ticket.get(position)));
        holder.chiamata_richiedente_txt.setText(String.valueOf(chiamata_richiedente.get(position)));

        //Cerco se esiste una chiamata associata a un rapportino/intervento nello stato "inAttesa"
        MyDatabaseHelper myDB = new MyDatabaseHelper(context);
        // Both intervention lookups use the ticket text, while the call-state lookup uses the id;
        // a new helper is created on each bind, so these queries run every time a row is bound.
        int interventoInAttesa = myDB.hasInterventiInAttesa(String.valueOf(chiamata_ticket.get(position)));
        //Cerco se esiste una chiamata associata a un rapportino/intervento nello stato "ok"
        int interventoOk = myDB.hasInterventiOk(String.valueOf(chiamata_ticket.get(position)));
        //Cerco se la chiamata è nello stato "inAttesa"
        boolean chiamataInAttesa = myDB.isChiamataInAttesa(String.valueOf(chiamata_id.get(position)));
        //Ottieni la view del cardView e in base allo stato la colora di verde, arancione o bianco
        CardView cv = holder.itemView.findViewById(R.id.cardViewChiamata);
        // Priority order: any intervention in state ok or waiting wins, e.g. counts 0 and 2 give
        // green even if the call itself is waiting; the call's waiting state gives orange only
        // when both counts are zero, and white otherwise.
        if(interventoOk>0||interventoInAttesa>0) {
            cv.setBackgroundColor(Color.parseColor("#90EE90"));
        } else if (chiamataInAttesa) {
            cv.setBackgroundColor(Color.parseColor("#fac069"));
        } else {
            cv.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        //Faccio in modo che cliccando su un qualsiasi elemento della lista si apra l'intervento della chiamata presa in considerazione
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Creo oggetto Intent che associa l'activity attuale e quella sucessiva
                Intent intent = new Intent(context, InterventoActivity.class);
                //Passa i singoli dati
                intent.putExtra("id", String.valueOf(chiamata_id.get(position)));
                intent.putExtra("pdv", String.valueOf(chiamata_pdv.get(position)));
                intent.putExtra("data", String.valueOf(chiamata_data.get(position)));
                intent.putExtra("descrizione", String.valueOf(chiamata_descrizione.get(position)));
                intent.putExtra("ticket", String.valueOf(chiamata_ticket.get(position)));
                intent.putExtra("cliente", String.valueOf(chiamata_cliente.get(position)));
                intent.putExtra("richiedente", String.valueOf(chiamata_richiedente.get(position)));
                //Avvia la prossima activity
                activity.startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows chiamata_id only; the other lists must have at least as many
        // elements.
        return chiamata_id.size();
    }

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them without searching
     * again.
     */
    class MyViewHolderChiamata extends RecyclerView.ViewHolder{

        TextView chiamata_id_txt, chiamata_pdv_txt, chiamata_cliente_txt, chiamata_data_txt, chiamata_descrizione_txt, chiamata_ticket_txt, chiamata_richiedente_txt;
        LinearLayout mainLayout;

        MyViewHolderChiamata(@NonNull View itemView){
            super(itemView);
            //Associa i TextView con gli id
            chiamata_id_txt = itemView.findViewById(R.id.chiamata_id_txt);
            chiamata_pdv_txt = itemView.findViewById(R.id.chiamata_pdv_txt);
            chiamata_cliente_txt = itemView.findViewById(R.id.chiamata_cliente_txt);
            chiamata_data_txt = itemView.findViewById(R.id.chiamata_data_txt);
            chiamata_descrizione_txt = itemView.findViewById(R.id.chiamata_descrizione_txt);
            chiamata_ticket_txt = itemView.findViewById(R.id.chiamata_ticket_txt);
            chiamata_richiedente_txt = itemView.findViewById(R.id.chiamata_richiedente_txt);
            //Associa un LinearLayout con id
            mainLayout = itemView.findViewById(R.id.mainLayout);
        }

    }
}
