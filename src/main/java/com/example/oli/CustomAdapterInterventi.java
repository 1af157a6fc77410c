/*
 * Lists reports in a RecyclerView from seven parallel lists read at the same index, with per-row
 * selection, opening and deletion. Binding fills the texts, restores a checkbox from
 * interventi_selected and writes changes back to it, and shows the signed state in green or red. A
 * click opens the signed PDF in PdfViewerActivity or the unsigned report in InterventoActivity. A
 * long press asks for confirmation, deletes through MyDatabaseHelper, then removes the same index
 * from every list before notifying the RecyclerView, so all lists must stay the same length and
 * aligned.
 */
package com.example.oli;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CustomAdapterInterventi extends RecyclerView.Adapter<CustomAdapterInterventi.MyViewHolderInterventi> {

    int position;
    Activity activity;
    private Context context;
    /**
     * interventi_selected holds "1" for checked and "0" otherwise; it is written by the checkbox
     * listener and read on bind, so the selection survives view recycling. The lists are the
     * caller's own objects, so the caller sees these changes.
     */
    private ArrayList interventi_id, interventi_data, interventi_numerorapportino, interventi_cliente, interventi_sede, interventi_firmato, interventi_selected;


    /**
     * Keeps references to the caller's lists; deletions below change those same lists.
     */
    CustomAdapterInterventi(Activity activity,
                            Context context,
                            ArrayList interventi_id,
                            ArrayList interventi_data,
                            ArrayList interventi_numerorapportino,
                            ArrayList interventi_cliente,
                            ArrayList interventi_sede,
                            ArrayList interventi_firmato,
                            ArrayList interventi_selected){
        this.activity = activity;
        this.context = context;
        this.interventi_id = interventi_id;
        this.interventi_data = interventi_data;
        this.interventi_numerorapportino = interventi_numerorapportino;
        this.interventi_cliente = interventi_cliente;
        this.interventi_sede = interventi_sede;
        this.interventi_firmato = interventi_firmato;
        this.interventi_selected = interventi_selected;
    }

    @NonNull
    @Override
    public CustomAdapterInterventi.MyViewHolderInterventi onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.intervento_row, parent, false);
        return new CustomAdapterInterventi.MyViewHolderInterventi(view);
    }



    @Override //Associa i valori delle liste agli oggetti nella UI
    public void onBindViewHolder(@NonNull CustomAdapterInterventi.MyViewHolderInterventi holder, final int position) {
        this.position = position;
        // Each get(position) throws IndexOutOfBoundsException if that list is shorter than
        // interventi_id.
        holder.intervento_id_txt.setText(String.valueOf(interventi_id.get(position)));
        holder.intervento_data_txt.setText(String.valueOf(interventi_data.get(position)));
        holder.intervento_numerorapportino_txt.setText(String.valueOf(interventi_numerorapportino.get(position)));
        holder.intervento_cliente_txt.setText(String.valueOf(interventi_cliente.get(position)));
        holder.intervento_sede_txt.setText(String.valueOf(interventi_sede.get(position)));


        //Gestnione check selezione per eliminazioni multiple
        CheckBox ckSelected = (CheckBox) holder.intervento_id_txt;

        //evita che il listener parta quando setto lo stato per il riciclaggio delle view
        ckSelected.setOnCheckedChangeListener(null);
        //ripristina lo stato dal model in selected
        ckSelected.setChecked("1".equals(String.valueOf(interventi_selected.get(position))));

        ckSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Reads the holder's current index instead of the bind-time one, so a toggle after
                // rows have shifted writes to the right slot; NO_POSITION means the holder is no
                // longer tied to an item, and nothing is written.
                int latestPosition = holder.getAdapterPosition();
                if (latestPosition == RecyclerView.NO_POSITION) return;

                //scrivi nel model
                interventi_selected.set(latestPosition, isChecked ? "1" : "0");
            }
        });

        //Controllo se firmato
        String firmato = String.valueOf(interventi_firmato.get(position));
        // Only the exact string "1" counts as signed; any other value, including "0" or a null
        // shown as "null", gives the red label.
        if(firmato.equals("1")) {
            holder.intervento_firmato_txt.setText("FIRMATO");
            holder.intervento_firmato_txt.setTextColor(Color.GREEN);
        }else{
            holder.intervento_firmato_txt.setText("NON FIRMATO");
            holder.intervento_firmato_txt.setTextColor(Color.RED);
        }



        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the index captured at bind time; after a deletion, notifyItemRangeChanged
                // rebinds the shifted rows, which refreshes this index for them.
                String rapportino = String.valueOf(interventi_numerorapportino.get(position));
                String firmato = String.valueOf(interventi_firmato.get(position));
                String fileName = "Rapportino_" + rapportino + ".pdf";

                // Example: signed report 42 opens "Rapportino_42_firmato.pdf" by name in
                // PdfViewerActivity, while an unsigned one sends only its id under "idRapportino";
                // both start with request code 1 on the constructor's activity.
                if(firmato.equals("1")) {
                    fileName = "Rapportino_" + rapportino + "_firmato.pdf";
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("fileName", fileName);
                    activity.startActivityForResult(intent, 1);
                }else{
                    Intent intent = new Intent(context, InterventoActivity.class);
                    intent.putExtra("idRapportino", String.valueOf(interventi_id.get(position)));
                    activity.startActivityForResult(intent, 1);
                }
            }
        });

        holder.mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int currentPosition = holder.getAdapterPosition();
                // When the holder is detached, the press is reported as unhandled and no dialog is
                // shown.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return false;
                }

                // Deletion runs only from the positive button; the negative button has no
                // listener, so it just closes the dialog.
                new AlertDialog.Builder(context)
                        .setTitle("Eliminare il rapportino?")
                        .setMessage("Vuoi procedere all'eliminazione del rapportinon. "+String.valueOf(interventi_numerorapportino.get(currentPosition))+"?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //eliminare il rapportino
                                MyDatabaseHelper myDB = new MyDatabaseHelper(context);
                                // The lists change only when eliminaIntervento reports success, so
                                // a failed delete leaves the row in place.
                                if(myDB.eliminaIntervento(String.valueOf(interventi_id.get(position)))){
                                    //aggiorna la lista componenti
                                    interventi_id.remove(position);
                                    interventi_data.remove(position);
                                    interventi_numerorapportino.remove(position);
                                    interventi_cliente.remove(position);
                                    interventi_sede.remove(position);
                                    interventi_firmato.remove(position);
                                    interventi_selected.remove(position);

                                    //notifica al recycler la modifiche
                                    notifyItemRemoved(position);
                                    //notifica l'intervallo delle row che hanno modificato posizione
                                    notifyItemRangeChanged(position, interventi_id.size());

                                    Toast.makeText(context, "Rapportino eliminato.", Toast.LENGTH_SHORT).show();
                                }
                            }})
                        .setNegativeButton(android.R.string.no, null).show();

                //ritorna true: la pressione lunga è gestita, al rilascio non parte anche il click
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows interventi_id, which the delete path shrinks together with the
        // other lists.
        return interventi_id.size();
    }

    /**
     * Looks up the row's views once per inflated row; intervento_id_txt is also used as the
     * selection checkbox.
     */
    class MyViewHolderInterventi extends RecyclerView.ViewHolder{

        TextView intervento_id_txt, intervento_data_txt, intervento_numerorapportino_txt, intervento_cliente_txt, intervento_sede_txt, intervento_firmato_txt;
        LinearLayout mainLayout;

        MyViewHolderInterventi(@NonNull View itemView){
            super(itemView);
            //Associa i TextView con gli id
            intervento_id_txt = itemView.findViewById(R.id.intervento_id_txt);
            intervento_data_txt = itemView.findViewById(R.id.intervento_data_txt);
            intervento_numerorapportino_txt = itemView.findViewById(R.id.intervento_numerorapportino_txt);
            intervento_cliente_txt = itemView.findViewById(R.id.intervento_cliente_txt);
            intervento_sede_txt = itemView.findViewById(R.id.intervento_sede_txt);
            intervento_firmato_txt = itemView.findViewById(R.id.intervento_firmato_txt);
            //Associa un LinearLayout con id
            mainLayout = itemView.findViewById(R.id.mainLayout);
        }
    }

}
