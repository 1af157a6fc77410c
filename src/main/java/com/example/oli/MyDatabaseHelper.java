/*
 * Stores service calls (chiamate), technicians (tecnici) and work reports (interventi) in a local
 * SQLite file, and parses XML text into lists of plain holder objects for the same three kinds of
 * record. Writes go through the add, update and set methods. Reads come back as raw Cursors built
 * with "select *", so callers find columns by their position in the CREATE statements in onCreate.
 * A report's life is tracked by two flags: in_uscita marks it queued for sending and inviato marks
 * it sent. Most reads hide sent reports, and eliminaInterventiInviati deletes them. Schema changes
 * depend on DATABASE_VERSION, and raising it drops and recreates every table, so all stored rows
 * are lost.
 */
package com.example.oli;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Each method gets its handle from getWritableDatabase or getReadableDatabase. SQLiteOpenHelper
 * caches that handle, so no method here closes the database. Only the returned Cursors are closed,
 * either inside the counting methods or by the caller.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Used only to show Toast messages in addIntervento and updateIntervento. Toast.makeText needs
     * a thread that has a Looper, so call those two methods from such a thread, such as the main
     * thread.
     */
    private Context context;

    private static final String DATABASE_NAME = "Olitecna.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open. onUpgrade drops
     * all three tables together with their rows, including reports that were never sent.
     */
    private static final int DATABASE_VERSION = 5;

    /**
     * With select *, cursor indices follow the column order in onCreate: _id 0, ticket 1, cliente
     * 2, pdv 3, richiedente 4, descrizione 5, fornitore 6, dataapertura 7, priorita 8, note 9,
     * stato 10.
     */
    private static final String TABLE_CHIAMATE = "chiamate";
    private static final String COLUMN_CHIAMATE_ID = "_id";
    private static final String COLUMN_CHIAMATE_TICKET = "ticket";
    private static final String COLUMN_CHIAMATE_CLIENTE = "cliente";
    private static final String COLUMN_CHIAMATE_PDV = "pdv";
    private static final String COLUMN_CHIAMATE_RICHIEDENTE = "richiedente";
    private static final String COLUMN_CHIAMATE_DESCRIZIONE = "descrizione";
    private static final String COLUMN_CHIAMATE_FORNITORE = "fornitore";
    private static final String COLUMN_CHIAMATE_DATAAPERTURA = "dataapertura";
    private static final String COLUMN_CHIAMATE_PRIORITA = "priorita";
    private static final String COLUMN_CHIAMATE_NOTE = "note";
    private static final String COLUMN_CHIAMATE_STATO = "stato";

    /**
     * This table has no key column and no unique constraint, so addTecnico can store the same nome
     * twice. In that case TecnicoExists and GetCodiceTecnico both fall back to their not-found
     * answers.
     */
    private static final String TABLE_TECNICI = "tecnici";
    private static final String COLUMN_TECNICI_NOME = "nome";
    private static final String COLUMN_TECNICI_PIN = "pin";
    private static final String COLUMN_TECNICI_CODICETECNICO = "codicetecnico";
    private static final String COLUMN_TECNICI_ULTIMORAPPORTINO = "ultimorapportino";

    /**
     * With select *, cursor indices are _id 0, ticket 1, cliente 2, pdv 3, richiedente 4,
     * descrizione 5, fornitore 6, numerorapportino 7, datarapportino 8, lavorieseguiti 9,
     * tecnico1-4 at 10-13, inizio1-4 at 14-17, fine1-4 at 18-21, durata1-4 at 22-25, materiale 26,
     * squadra 27, note 28, fgas 29, ricambi 30, firmatoditta 31, firmatocliente 32, inviato 33,
     * in_uscita 34.
     */
    private static final String TABLE_INTERVENTI = "interventi";
    private static final String COLUMN_INTERVENTI_ID = "_id";
    private static final String COLUMN_INTERVENTI_TICKET = "ticket";
    private static final String COLUMN_INTERVENTI_CLIENTE = "cliente";
    private static final String COLUMN_INTERVENTI_PDV = "pdv";
    private static final String COLUMN_INTERVENTI_RICHIEDENTE = "richiedente";
    private static final String COLUMN_INTERVENTI_DESCRIZIONE = "descrizione";
    private static final String COLUMN_INTERVENTI_FORNITORE = "fornitore";
    private static final String COLUMN_INTERVENTI_NUMERORAPPORTINO = "numerorapportino";
    private static final String COLUMN_INTERVENTI_DATARAPPORTINO = "datarapportino";
    private static final String COLUMN_INTERVENTI_LAVORIESEGUITI = "lavorieseguiti";
    private static final String COLUMN_INTERVENTI_TECNICO1 = "tecnico1";
    private static final String COLUMN_INTERVENTI_TECNICO2 = "tecnico2";
    private static final String COLUMN_INTERVENTI_TECNICO3 = "tecnico3";
    private static final String COLUMN_INTERVENTI_TECNICO4 = "tecnico4";
    private static final String COLUMN_INTERVENTI_INIZIO1 = "inizio1";
    private static final String COLUMN_INTERVENTI_INIZIO2 = "inizio2";
    private static final String COLUMN_INTERVENTI_INIZIO3 = "inizio3";
    private static final String COLUMN_INTERVENTI_INIZIO4 = "inizio4";
    private static final String COLUMN_INTERVENTI_FINE1 = "fine1";
    private static final String COLUMN_INTERVENTI_FINE2 = "fine2";
    private static final String COLUMN_INTERVENTI_FINE3 = "fine3";
    private static final String COLUMN_INTERVENTI_FINE4 = "fine4";
    private static final String COLUMN_INTERVENTI_DURATA1 = "durata1";
    private static final String COLUMN_INTERVENTI_DURATA2 = "durata2";
    private static final String COLUMN_INTERVENTI_DURATA3 = "durata3";
    private static final String COLUMN_INTERVENTI_DURATA4 = "durata4";
    private static final String COLUMN_INTERVENTI_MATERIALE = "materiale";
    private static final String COLUMN_INTERVENTI_SQUADRA = "squadra";
    private static final String COLUMN_INTERVENTI_NOTE    = "note";
    private static final String COLUMN_INTERVENTI_FGAS    = "fgas";
    private static final String COLUMN_INTERVENTI_RICAMBI = "ricambi";
    private static final String COLUMN_INTERVENTI_FIRMATODITTA    = "firmatoditta";
    private static final String COLUMN_INTERVENTI_FIRMATOCLIENTE = "firmatocliente";
    /**
     * inviato may be NULL, 0 or 1. Every read that filters on it treats NULL the same as 0,
     * meaning not yet sent.
     */
    private static final String COLUMN_INTERVENTI_INVIATO         = "inviato";
    /**
     * Rows with in_uscita = 1 that are not yet sent are the ones getInterventiInUscita returns.
     */
    private static final String COLUMN_INTERVENTI_IN_USCITA       = "in_uscita";

    /**
     * The database file is not opened here. SQLiteOpenHelper opens it on the first
     * getReadableDatabase or getWritableDatabase call, and that is when onCreate or onUpgrade
     * runs.
     */
    MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses CREATE TABLE IF NOT EXISTS, so onCreate can run again on a live
        // database. The truncate methods and readAllTecnici rely on this: only missing tables are
        // created, and existing tables keep their rows.
        String queryCreateChiamate =
                "CREATE TABLE IF NOT EXISTS " + TABLE_CHIAMATE +
                        " (" + COLUMN_CHIAMATE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        COLUMN_CHIAMATE_TICKET + " TEXT, " +
                        COLUMN_CHIAMATE_CLIENTE + " TEXT, " +
                        COLUMN_CHIAMATE_PDV + " TEXT, " +
                        COLUMN_CHIAMATE_RICHIEDENTE + " TEXT, " +
                        COLUMN_CHIAMATE_DESCRIZIONE + " TEXT, " +
                        COLUMN_CHIAMATE_FORNITORE + " TEXT, " +
                        COLUMN_CHIAMATE_DATAAPERTURA + " TEXT, " +
                        COLUMN_CHIAMATE_PRIORITA + " TEXT, " +
                        COLUMN_CHIAMATE_NOTE + " TEXT, " +
                        COLUMN_CHIAMATE_STATO + " TEXT);";

        String queryCreateTecnici =
                "CREATE TABLE IF NOT EXISTS " + TABLE_TECNICI +
                        " (" + COLUMN_TECNICI_NOME + " TEXT, " +
                        COLUMN_TECNICI_PIN + " TEXT, " +
                        COLUMN_TECNICI_CODICETECNICO + " TEXT, " +
                        COLUMN_TECNICI_ULTIMORAPPORTINO + " TEXT );";

        // The six flag columns fgas to in_uscita have INTEGER affinity. A String such as "1",
        // stored by the add and update methods, is turned into the integer 1 by SQLite and then
        // matches the "= 1" and "= 0" filters. Text that does not look like an integer, such as
        // "true", stays text and matches neither filter.
        String queryCreateInterventi =
                "CREATE TABLE IF NOT EXISTS " + TABLE_INTERVENTI +
                        " (" + COLUMN_INTERVENTI_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        COLUMN_INTERVENTI_TICKET + " TEXT, " +
                        COLUMN_INTERVENTI_CLIENTE + " TEXT, " +
                        COLUMN_INTERVENTI_PDV + " TEXT, " +
                        COLUMN_INTERVENTI_RICHIEDENTE + " TEXT, " +
                        COLUMN_INTERVENTI_DESCRIZIONE + " TEXT, " +
                        COLUMN_INTERVENTI_FORNITORE + " TEXT, " +
                        COLUMN_INTERVENTI_NUMERORAPPORTINO + " TEXT, " +
                        COLUMN_INTERVENTI_DATARAPPORTINO + " TEXT, " +
                        COLUMN_INTERVENTI_LAVORIESEGUITI + " TEXT, " +
                        COLUMN_INTERVENTI_TECNICO1 + " TEXT, " +
                        COLUMN_INTERVENTI_TECNICO2 + " TEXT, " +
                        COLUMN_INTERVENTI_TECNICO3 + " TEXT, " +
                        COLUMN_INTERVENTI_TECNICO4 + " TEXT, " +
                        COLUMN_INTERVENTI_INIZIO1 + " TEXT, " +
                        COLUMN_INTERVENTI_INIZIO2 + " TEXT, " +
                        COLUMN_INTERVENTI_INIZIO3 + " TEXT, " +
                        COLUMN_INTERVENTI_INIZIO4 + " TEXT, " +
                        COLUMN_INTERVENTI_FINE1 + " TEXT, " +
                        COLUMN_INTERVENTI_FINE2 + " TEXT, " +
                        COLUMN_INTERVENTI_FINE3 + " TEXT, " +
                        COLUMN_INTERVENTI_FINE4 + " TEXT, " +
                        COLUMN_INTERVENTI_DURATA1 + " TEXT, " +
                        COLUMN_INTERVENTI_DURATA2 + " TEXT, " +
                        COLUMN_INTERVENTI_DURATA3 + " TEXT, " +
                        COLUMN_INTERVENTI_DURATA4 + " TEXT, " +
                        COLUMN_INTERVENTI_MATERIALE + " TEXT, " +
                        COLUMN_INTERVENTI_SQUADRA + " TEXT, " +
                        COLUMN_INTERVENTI_NOTE + " TEXT, " +
                        COLUMN_INTERVENTI_FGAS + " INTEGER, " +
                        COLUMN_INTERVENTI_RICAMBI + " INTEGER, " +
                        COLUMN_INTERVENTI_FIRMATODITTA + " INTEGER, " +
                        COLUMN_INTERVENTI_FIRMATOCLIENTE + " INTEGER, " +
                        COLUMN_INTERVENTI_INVIATO        + " INTEGER, " +
                        COLUMN_INTERVENTI_IN_USCITA        + " INTEGER );";

        db.execSQL(queryCreateChiamate);
        db.execSQL(queryCreateTecnici);
        db.execSQL(queryCreateInterventi);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables are dropped whatever oldVersion is, and no data is migrated. onCreate then
        // rebuilds all three tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHIAMATE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TECNICI);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INTERVENTI);
        onCreate(db);
    }

    /**
     * The calls table is emptied by dropping it and letting onCreate rebuild it. The technicians
     * and reports tables still exist, so IF NOT EXISTS skips them and their rows survive.
     */
    public void truncateTableChiamate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHIAMATE);
        onCreate(db);
    }

    /**
     * Same approach as truncateTableChiamate, applied to the technicians table only.
     */
    public void truncateTableTecnici() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TECNICI);
        onCreate(db);
    }

    /**
     * The caller owns the returned Cursor and must close it. dataapertura is a TEXT column, so
     * "desc" orders rows by string comparison, not by any parsed date.
     */
    Cursor readAllChiamate() {
        String query = "select * from " + TABLE_CHIAMATE + " order by " + COLUMN_CHIAMATE_DATAAPERTURA + " desc";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (db != null){
            cursor =  db.rawQuery(query, null);
        }
        return cursor;
    }

    Cursor readAllTecnici() {
        // Sorted by nome as text. GetListaTecnici reads this cursor by column position, so the
        // select * column order matters here.
        String query = "select * from " + TABLE_TECNICI + " order by " + COLUMN_TECNICI_NOME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (db != null){
            //ricrea le tabelle mancanti prima della lettura
            onCreate(db);
            // The onCreate call just before this makes sure the tecnici table exists, so this
            // query finds a table even if none was created before.
            cursor =  db.rawQuery(query, null);
        }
        return cursor;
    }

    Cursor readAllInterventi() {
        // Returns only unsent reports. The "is null" test is needed because addIntervento stores
        // whatever inviato String it receives, null included, and a NULL value is not equal to 0
        // in SQL.
        String query = "select * from " + TABLE_INTERVENTI + " where " + COLUMN_INTERVENTI_INVIATO +" is null or " + COLUMN_INTERVENTI_INVIATO + " = 0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (db != null){
            cursor =  db.rawQuery(query, null);
        }
        return cursor;
    }

    Cursor getInterventiPerTicket(String ticket) {
        // The parentheses matter. Without them, AND binds tighter than OR, and every report with
        // NULL inviato would be returned whatever its ticket. Newest inserts come first through
        // _id desc. A null ticket becomes the text "null" through String.valueOf, which matches
        // only rows holding that text, never NULL rows.
        String query = "select * from " + TABLE_INTERVENTI + " where (" + COLUMN_INTERVENTI_INVIATO +" is null or " + COLUMN_INTERVENTI_INVIATO + " = 0) and " + COLUMN_INTERVENTI_TICKET + " = ? order by " + COLUMN_INTERVENTI_ID + " desc";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (db != null){
            cursor =  db.rawQuery(query, new String[]{String.valueOf(ticket)});
        }
        return cursor;
    }

    Cursor getInterventoById(String idIntervento) {
        // A report already marked inviato = 1 is not found by its id. The cursor then has zero
        // rows, so the caller must check moveToFirst before reading from it.
        String query = "select * from " + TABLE_INTERVENTI + " where (" + COLUMN_INTERVENTI_INVIATO +" is null or " + COLUMN_INTERVENTI_INVIATO + " = 0) and " + COLUMN_INTERVENTI_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (db != null){
            cursor =  db.rawQuery(query, new String[]{String.valueOf(idIntervento)});
        }
        return cursor;
    }

    /**
     * Counts every report for the ticket, sent or unsent, by loading all matching rows and taking
     * getCount. The try-with-resources block closes the cursor before the count is returned.
     */
    int getInterventiCount(String ticket){
        String query = "select * from " + TABLE_INTERVENTI + " where " + COLUMN_INTERVENTI_TICKET + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null){
            try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(ticket)})) {
                return cursor.getCount();
            }
        }
        else{
            return 0;
        }
    }

    int hasInterventiInAttesa(String ticket){
        // Rows with NULL ricambi are counted neither here nor in hasInterventiOk. For example,
        // three reports with ricambi 1, 0 and NULL give 1 here and 1 there, while
        // getInterventiCount gives 3. Sent reports are counted too.
        String query = "select * from " + TABLE_INTERVENTI + " where " + COLUMN_INTERVENTI_TICKET + " = ? and " + COLUMN_INTERVENTI_RICAMBI + " = 1 ";
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null){
            try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(ticket)})) {
                return cursor.getCount();
            }
        }
        else{
            return 0;
        }
    }

    int hasInterventiOk(String ticket){
        // Counterpart of hasInterventiInAttesa for ricambi = 0, counted over sent and unsent
        // reports alike.
        String query = "select * from " + TABLE_INTERVENTI + " where " + COLUMN_INTERVENTI_TICKET + " = ? and " + COLUMN_INTERVENTI_RICAMBI + " = 0 ";
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null){
            try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(ticket)})) {
                return cursor.getCount();
            }
        }
        else{
            return 0;
        }
    }

    public boolean isChiamataInAttesa(String idChiamata){
        // The stato test is an exact, case-sensitive match under SQLite's default BINARY
        // collation, so 'In Attesa' or a value with a trailing space gives false. The id arrives
        // as text, but _id has INTEGER affinity, so "5" is compared as 5 and still matches.
        String query = "select * from " + TABLE_CHIAMATE + " where " + COLUMN_CHIAMATE_ID + " = ? and " + COLUMN_CHIAMATE_STATO + " = 'IN ATTESA' ";
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null){
            try (Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(idChiamata)})) {
                return cursor.getCount() > 0;
            }
        }
        else{
            return false;
        }
    }

    Cursor getInterventiInUscita(){
        // Returns reports queued for sending that are not yet sent. The column names are written
        // literally here rather than through the constants, so renaming either column means
        // editing this string as well.
        String query = "select * from " + TABLE_INTERVENTI + " where in_uscita=1 and (inviato is null or inviato=0)";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (db != null){
            cursor =  db.rawQuery(query, null);
        }
        return cursor;
    }

    /**
     * Inserts one call with every field exactly as given, nulls included. Unlike addIntervento it
     * shows nothing to the user, and the value insert returns is not looked at.
     */
    void addChiamata(String ticket, String cliente, String pdv, String richiedente, String descrizione, String fornitore, String dataapertura, String priorita, String note, String stato) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CHIAMATE_TICKET, ticket);
        cv.put(COLUMN_CHIAMATE_CLIENTE, cliente);
        cv.put(COLUMN_CHIAMATE_PDV, pdv);
        cv.put(COLUMN_CHIAMATE_RICHIEDENTE, richiedente);
        cv.put(COLUMN_CHIAMATE_DESCRIZIONE, descrizione);
        cv.put(COLUMN_CHIAMATE_FORNITORE, fornitore);
        cv.put(COLUMN_CHIAMATE_DATAAPERTURA, dataapertura);
        cv.put(COLUMN_CHIAMATE_PRIORITA, priorita);
        cv.put(COLUMN_CHIAMATE_NOTE, note);
        cv.put(COLUMN_CHIAMATE_STATO, stato);
        db.insert(TABLE_CHIAMATE, null, cv);
    }

    /**
     * Appends a technician without checking whether the same nome already exists.
     */
    void addTecnico(String nome, String pin, String codicetecnico, String ultimorapportino) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TECNICI_NOME, nome);
        cv.put(COLUMN_TECNICI_PIN, pin);
        cv.put(COLUMN_TECNICI_CODICETECNICO, codicetecnico);
        cv.put(COLUMN_TECNICI_ULTIMORAPPORTINO, ultimorapportino);
        db.insert(TABLE_TECNICI, null, cv);
    }

    /**
     * The parameter order differs from the Intervento constructor. Here the order is firmatoditta,
     * firmatocliente, fgas, ricambi. The constructor uses fgas, ricambi, firmatoditta,
     * firmatocliente. Every parameter is a String, so a swapped argument still compiles and lands
     * in the wrong column.
     */
    void addIntervento(String ticket, String cliente, String pdv, String richiedente, String descrizione, String fornitore, String numerorapportino, String datarapportino,
                       String lavorieseguiti, String tecnico1,String tecnico2,String tecnico3,String tecnico4,
                       String inizio1,String inizio2,String inizio3,String inizio4,
                       String fine1,String fine2,String fine3,String fine4,
                       String durata1,String durata2,String durata3,String durata4,
                       String materiale,String squadra,String note,String firmatoditta,String firmatocliente,String fgas,String ricambi,String inviato,String in_uscita) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_INTERVENTI_TICKET, ticket);
        cv.put(COLUMN_INTERVENTI_CLIENTE, cliente);
        cv.put(COLUMN_INTERVENTI_PDV, pdv);
        cv.put(COLUMN_INTERVENTI_RICHIEDENTE, richiedente);
        cv.put(COLUMN_INTERVENTI_DESCRIZIONE, descrizione);
        cv.put(COLUMN_INTERVENTI_FORNITORE, fornitore);
        cv.put(COLUMN_INTERVENTI_NUMERORAPPORTINO, numerorapportino);
        cv.put(COLUMN_INTERVENTI_DATARAPPORTINO, datarapportino);
        cv.put(COLUMN_INTERVENTI_LAVORIESEGUITI, lavorieseguiti);
        cv.put(COLUMN_INTERVENTI_TECNICO1, tecnico1);
        cv.put(COLUMN_INTERVENTI_TECNICO2, tecnico2);
        cv.put(COLUMN_INTERVENTI_TECNICO3, tecnico3);
        cv.put(COLUMN_INTERVENTI_TECNICO4, tecnico4);
        cv.put(COLUMN_INTERVENTI_INIZIO1, inizio1);
        cv.put(COLUMN_INTERVENTI_INIZIO2, inizio2);
        cv.put(COLUMN_INTERVENTI_INIZIO3, inizio3);
        cv.put(COLUMN_INTERVENTI_INIZIO4, inizio4);
        cv.put(COLUMN_INTERVENTI_FINE1, fine1);
        cv.put(COLUMN_INTERVENTI_FINE2, fine2);
        cv.put(COLUMN_INTERVENTI_FINE3, fine3);
        cv.put(COLUMN_INTERVENTI_FINE4, fine4);
        cv.put(COLUMN_INTERVENTI_DURATA1, durata1);
        cv.put(COLUMN_INTERVENTI_DURATA2, durata2);
        cv.put(COLUMN_INTERVENTI_DURATA3, durata3);
        cv.put(COLUMN_INTERVENTI_DURATA4, durata4);
        cv.put(COLUMN_INTERVENTI_MATERIALE, materiale);
        cv.put(COLUMN_INTERVENTI_SQUADRA, squadra);
        cv.put(COLUMN_INTERVENTI_NOTE, note);
        cv.put(COLUMN_INTERVENTI_FGAS, fgas);
        cv.put(COLUMN_INTERVENTI_RICAMBI, ricambi);
        cv.put(COLUMN_INTERVENTI_FIRMATODITTA, firmatoditta);
        cv.put(COLUMN_INTERVENTI_FIRMATOCLIENTE, firmatocliente);
        cv.put(COLUMN_INTERVENTI_INVIATO, inviato);
        cv.put(COLUMN_INTERVENTI_IN_USCITA, in_uscita);
        // insert returns the new row id, or -1 when the row could not be written. The outcome is
        // reported through a short Toast shown with the stored context.
        if (db.insert(TABLE_INTERVENTI, null, cv) == -1) {
            Toast.makeText(context, "Problemi durante l'inserimento!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Inserimento avvenuto correttamente!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rewrites only the editable work fields of the report whose _id matches. The ticket and
     * customer fields, numerorapportino, datarapportino, inviato and in_uscita keep their stored
     * values. A null argument writes NULL, so callers must pass every field, not only the ones
     * that changed.
     */
    void updateIntervento(String idintervento, String lavorieseguiti, String tecnico1, String tecnico2, String tecnico3, String tecnico4, String inizio1, String inizio2,
                          String inizio3, String inizio4, String fine1, String fine2,
                          String fine3, String fine4, String durata1, String durata2,
                          String durata3, String durata4, String materiale,
                          String squadra, String note, String firmatoditta, String firmatocliente, String fgas, String ricambi  ) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_INTERVENTI_LAVORIESEGUITI, lavorieseguiti);
        cv.put(COLUMN_INTERVENTI_TECNICO1, tecnico1);
        cv.put(COLUMN_INTERVENTI_TECNICO2, tecnico2);
        cv.put(COLUMN_INTERVENTI_TECNICO3, tecnico3);
        cv.put(COLUMN_INTERVENTI_TECNICO4, tecnico4);
        cv.put(COLUMN_INTERVENTI_INIZIO1, inizio1);
        cv.put(COLUMN_INTERVENTI_INIZIO2, inizio2);
        cv.put(COLUMN_INTERVENTI_INIZIO3, inizio3);
        cv.put(COLUMN_INTERVENTI_INIZIO4, inizio4);
        cv.put(COLUMN_INTERVENTI_FINE1, fine1);
        cv.put(COLUMN_INTERVENTI_FINE2, fine2);
        cv.put(COLUMN_INTERVENTI_FINE3, fine3);
        cv.put(COLUMN_INTERVENTI_FINE4, fine4);
        cv.put(COLUMN_INTERVENTI_DURATA1, durata1);
        cv.put(COLUMN_INTERVENTI_DURATA2, durata2);
        cv.put(COLUMN_INTERVENTI_DURATA3, durata3);
        cv.put(COLUMN_INTERVENTI_DURATA4, durata4);
        cv.put(COLUMN_INTERVENTI_MATERIALE, materiale);
        cv.put(COLUMN_INTERVENTI_SQUADRA, squadra);
        cv.put(COLUMN_INTERVENTI_NOTE, note);
        cv.put(COLUMN_INTERVENTI_FGAS, fgas);
        cv.put(COLUMN_INTERVENTI_RICAMBI, ricambi);
        cv.put(COLUMN_INTERVENTI_FIRMATODITTA, firmatoditta);
        cv.put(COLUMN_INTERVENTI_FIRMATOCLIENTE, firmatocliente);
        long result = db.update(TABLE_INTERVENTI, cv, COLUMN_INTERVENTI_ID + "=?", new String[]{idintervento});
        if (result == -1) {
            Toast.makeText(context, "Problemi durante l'aggiornamento!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Aggiornamento avvenuto correttamente!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets only firmatocliente, stored as an integer. firmatoditta is written only by
     * addIntervento and updateIntervento. If no row has this id, nothing changes and nothing is
     * reported.
     */
    void setIntervento_Firmato(String idintervento, int value) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_INTERVENTI_FIRMATOCLIENTE, value);
        if (db != null){
            db.update(TABLE_INTERVENTI, cv, COLUMN_INTERVENTI_ID + "=?", new String[]{idintervento});
        }
    }

    /**
     * A value of 1 puts the report into the set that getInterventiInUscita returns, as long as
     * inviato is not 1. A value of 0 takes it out again.
     */
    void setIntervento_InUscita(String idIntervento, int value) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_INTERVENTI_IN_USCITA, value);
        if (db != null){
            db.update(TABLE_INTERVENTI, cv, COLUMN_INTERVENTI_ID + "=?", new String[]{idIntervento});
        }
    }

    /**
     * A value of 1 hides the report from readAllInterventi, getInterventiPerTicket,
     * getInterventoById and getInterventiInUscita. It also makes the row eligible for
     * eliminaInterventiInviati. A value of 0 makes the report visible again.
     */
    void setIntervento_Inviato(String idintervento, int value) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_INTERVENTI_INVIATO, value);
        if (db != null){
            db.update(TABLE_INTERVENTI, cv, COLUMN_INTERVENTI_ID + "=?", new String[]{idintervento});
        }
    }

    /**
     * Deletes only rows whose inviato is exactly 1. Rows with NULL or 0 stay, as does any row
     * whose flag was stored as non-numeric text.
     */
    void eliminaInterventiInviati() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null){
            db.delete(TABLE_INTERVENTI, COLUMN_INTERVENTI_INVIATO + "=1", null);
        }
    }

    /**
     * Returns true whenever a database handle was obtained, whether or not a row with that id
     * existed. The number of rows delete removed is not used.
     */
    boolean eliminaIntervento(String idintervento) {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null){
            db.delete(TABLE_INTERVENTI, COLUMN_INTERVENTI_ID + "=?", new String[]{String.valueOf(idintervento)});
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * A non-static inner class, so every instance is bound to a MyDatabaseHelper. Code outside the
     * helper must create one as helper.new Chiamata(). The no-argument form leaves every field
     * null until ChiamataFromXml fills whichever tags it finds.
     */
    public class Chiamata {
        //costruttore con parametri
        public Chiamata(String ticket, String cliente, String pdv, String richiedente, String descrizione, String fornitore, String dataapertura, String priorita, String note, String stato) {
            Ticket = ticket;
            Cliente = cliente;
            Pdv = pdv;
            Richiedente = richiedente;
            Descrizione = descrizione;
            Fornitore = fornitore;
            DataApertura = dataapertura;
            Priorita = priorita;
            Note = note;
            Stato = stato;
        }

        //costruttore
        public Chiamata() {

        }

        public String Ticket;
        public String Cliente;
        public String Pdv;
        public String Richiedente;
        public String Descrizione;
        public String Fornitore;
        public String DataApertura;
        public String Priorita;
        public String Note;
        public String Stato;
    }

    /**
     * A static nested class, so unlike Chiamata and Tecnico it can be created without a helper. It
     * mirrors one interventi row with every value held as a String, the id and the 0/1 flags
     * included.
     */
    public static class Intervento {
        //costruttore
        public Intervento(String id, String ticket, String cliente, String pdv, String richiedente, String descrizione, String fornitore, String numerorapportino, String datarapportino, String lavorieseguiti,
                          String tecnico1, String tecnico2, String tecnico3, String tecnico4,
                          String inizio1, String inizio2, String inizio3, String inizio4,
                          String fine1, String fine2, String fine3, String fine4,
                          String durata1, String durata2, String durata3, String durata4,
                          String materiale, String squadra, String note, String fgas, String ricambi, String firmatoditta, String firmatocliente, String inviato, String in_uscita) {
            Id = id;
            Ticket = ticket;
            Cliente = cliente;
            Pdv = pdv;
            Richiedente = richiedente;
            Descrizione = descrizione;
            Fornitore = fornitore;
            NumeroRapportino = numerorapportino;
            DataRapportino = datarapportino;
            LavoriEseguiti = lavorieseguiti;
            Tecnico1 = tecnico1;
            Tecnico2 = tecnico2;
            Tecnico3 = tecnico3;
            Tecnico4 = tecnico4;
            Inizio1 = inizio1;
            Inizio2 = inizio2;
            Inizio3 = inizio3;
            Inizio4 = inizio4;
            Fine1 = fine1;
            Fine2 = fine2;
            Fine3 = fine3;
            Fine4 = fine4;
            Durata1 = durata1;
            Durata2 = durata2;
            Durata3 = durata3;
            Durata4 = durata4;
            Materiale = materiale;
            Squadra = squadra;
            Note = note;
            Fgas = fgas;
            Ricambi = ricambi;
            FirmatoDitta = firmatoditta;
            FirmatoCliente = firmatocliente;
            Inviato = inviato;
            In_uscita = in_uscita;
        }

        //costruttore
        public Intervento() {

        }

        public String Id;
        public String Ticket;
        public String Cliente;
        public String Pdv;
        public String Richiedente;
        public String Descrizione;
        public String Fornitore;
        public String NumeroRapportino;
        public String DataRapportino;
        public String LavoriEseguiti;
        public String Tecnico1;
        public String Tecnico2;
        public String Tecnico3;
        public String Tecnico4;
        public String Inizio1;
        public String Inizio2;
        public String Inizio3;
        public String Inizio4;
        public String Fine1;
        public String Fine2;
        public String Fine3;
        public String Fine4;
        public String Durata1;
        public String Durata2;
        public String Durata3;
        public String Durata4;
        public String Materiale;
        public String Squadra;
        public String Note;
        public String Fgas;
        public String Ricambi;
        public String FirmatoDitta;
        public String FirmatoCliente;
        public String Inviato;
        public String In_uscita;
    }

    /**
     * A non-static inner class like Chiamata. GetListaTecnici fills it through the four-argument
     * constructor, and TecniciFromXml through its public fields.
     */
    public class Tecnico {
        //costruttore con parametri
        public Tecnico(String nome, String pin, String codicetecnico, String ultimorapportino) {
            Nome = nome;
            Pin = pin;
            Codicetecnico = codicetecnico;
            Ultimorapportino = ultimorapportino;
        }

        //costruttore
        public Tecnico() {

        }

        public String Nome;
        public String Pin;
        public String Codicetecnico;
        public String Ultimorapportino;
    }

    //region " XML HANDLING "

    public List<Chiamata> ChiamataFromXml(String xmlFile){
        // Expects one root element whose direct child elements are one call each. Whitespace text
        // between those children is skipped by the ELEMENT_NODE test. Every child element yields a
        // Chiamata, even one with none of the tags, in which case all its fields stay null. On any
        // parse error or other exception the stack trace is printed and the method returns null
        // rather than an empty list, so callers must test for null.
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;
        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(xmlFile));
            Document document = documentBuilder.parse(inputSource);
            List<Chiamata> listChiamate = new ArrayList<Chiamata>();
            NodeList nodeList = document.getDocumentElement().getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element elem = (Element) node;
                    if (elem != null) {
                        Chiamata item = new Chiamata();
                        // getElementsByTagName searches all descendants, not just direct children,
                        // and the first match in document order is used. Only the first child node
                        // of that element is read. For <Ticket>ABC</Ticket> that child is the text
                        // node "ABC". An empty <Ticket/> has no child, so the field stays null. If
                        // a comment splits the text, only the part before it is kept.
                        NodeList _list1 = elem.getElementsByTagName("Ticket");
                        if (_list1.getLength() > 0){
                            Node _nodo1 = _list1.item(0).getChildNodes().item(0);
                            if (_nodo1 != null) {
                                String valore = _nodo1.getNodeValue();
                                item.Ticket = valore;
                            }
                        }
                        NodeList _list2 = elem.getElementsByTagName("Cliente");
                        if (_list2.getLength() > 0){
                            Node _nodo2 = _list2.item(0).getChildNodes().item(0);
                            if (_nodo2 != null) {
                                String valore = _nodo2.getNodeValue();
                                item.Cliente = valore;
                            }
                        }
                        NodeList _list3 = elem.getElementsByTagName("Pdv");
                        if (_list3.getLength() > 0){
                            Node _nodo3 = _list3.item(0).getChildNodes().item(0);
                            if (_nodo3 != null) {
                                String valore = _nodo3.getNodeValue();
                                item.Pdv = valore;
                            }
                        }
                        NodeList _list4 = elem.getElementsByTagName("Richiedente");
                        if (_list4.getLength() > 0){
                            Node _nodo4 = _list4.item(0).getChildNodes().item(0);
                            if (_nodo4 != null) {
                                String valore = _nodo4.getNodeValue();
                                item.Richiedente = valore;
                            }
                        }
                        NodeList _list5 = elem.getElementsByTagName("Descrizione");
                        if (_list5.getLength() > 0){
                            Node _nodo5 = _list5.item(0).getChildNodes().item(0);
                            if (_nodo5 != null) {
                                String valore = _nodo5.getNodeValue();
                                item.Descrizione = valore;
                            }
                        }
                        NodeList _list6 = elem.getElementsByTagName("Fornitore");
                        if (_list6.getLength() > 0){
                            Node _nodo6 = _list6.item(0).getChildNodes().item(0);
                            if (_nodo6 != null) {
                                String valore = _nodo6.getNodeValue();
                                item.Fornitore = valore;
                            }
                        }
                        NodeList _list7 = elem.getElementsByTagName("DataApertura");
                        if (_list7.getLength() > 0){
                            Node _nodo7 = _list7.item(0).getChildNodes().item(0);
                            if (_nodo7 != null) {
                                // Keeps the first ten characters of the value: from a 19-character
                                // value, positions 0 to 9 survive. A value shorter than ten
                                // characters throws StringIndexOutOfBoundsException. The last
                                // catch handles it, and the whole call then returns null, losing
                                // every call already parsed.
                                String valore = _nodo7.getNodeValue().substring(0,10);
                                item.DataApertura = valore;
                            }
                        }
                        NodeList _list8 = elem.getElementsByTagName("Priorita");
                        if (_list8.getLength() > 0){
                            Node _nodo8 = _list8.item(0).getChildNodes().item(0);
                            if (_nodo8 != null) {
                                String valore = _nodo8.getNodeValue();
                                item.Priorita = valore;
                            }
                        }
                        NodeList _list9 = elem.getElementsByTagName("Note");
                        if (_list9.getLength() > 0){
                            Node _nodo9 = _list9.item(0).getChildNodes().item(0);
                            if (_nodo9 != null) {
                                String valore = _nodo9.getNodeValue();
                                item.Note = valore;
                            }
                        }
                        NodeList _list10 = elem.getElementsByTagName("Stato");
                        if (_list10.getLength() > 0){
                            Node _nodo10 = _list10.item(0).getChildNodes().item(0);
                            if (_nodo10 != null) {
                                String valore = _nodo10.getNodeValue();
                                item.Stato = valore;
                            }
                        }
                        // The item is added even when some tags were missing, so a partial call
                        // ends up in the list with null fields.
                        listChiamate.add(item);
                    }
                }
            }
            return listChiamate;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reads only four tags: NumeroRapportino, Cliente, Tecnico1 and FirmatoCliente. Every other
     * Intervento field stays null, Id included. The child-element, first-descendant and
     * null-on-error rules are the same as in ChiamataFromXml.
     */
    public List<Intervento> InterventiFromXml(String xmlFile){
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;
        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(xmlFile));
            Document document = documentBuilder.parse(inputSource);
            List<Intervento> listInterventi = new ArrayList<Intervento>();
            NodeList nodeList = document.getDocumentElement().getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element elem = (Element) node;
                    if (elem != null) {
                        Intervento item = new Intervento();
                        NodeList _list1 = elem.getElementsByTagName("NumeroRapportino");
                        if (_list1.getLength() > 0){
                            Node _nodo1 = _list1.item(0).getChildNodes().item(0);
                            if (_nodo1 != null) {
                                String valore = _nodo1.getNodeValue();
                                item.NumeroRapportino = valore;
                            }
                        }
                        NodeList _list2 = elem.getElementsByTagName("Cliente");
                        if (_list2.getLength() > 0){
                            Node _nodo2 = _list2.item(0).getChildNodes().item(0);
                            if (_nodo2 != null) {
                                String valore = _nodo2.getNodeValue();
                                item.Cliente = valore;
                            }
                        }
                        NodeList _list3 = elem.getElementsByTagName("Tecnico1");
                        if (_list3.getLength() > 0){
                            Node _nodo3 = _list3.item(0).getChildNodes().item(0);
                            if (_nodo3 != null) {
                                String valore = _nodo3.getNodeValue();
                                item.Tecnico1 = valore;
                            }
                        }
                        NodeList _list4 = elem.getElementsByTagName("FirmatoCliente");
                        if (_list4.getLength() > 0){
                            Node _nodo4 = _list4.item(0).getChildNodes().item(0);
                            if (_nodo4 != null) {
                                String valore = _nodo4.getNodeValue();
                                item.FirmatoCliente = valore;
                            }
                        }

                        listInterventi.add(item);
                    }
                }
            }
            return listInterventi;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The XML tags CodiceTecnico and UltimoRapportino fill the fields Codicetecnico and
     * Ultimorapportino. Otherwise this follows the same rules as ChiamataFromXml, including
     * returning null on any exception.
     */
    public List<Tecnico> TecniciFromXml(String xmlFile){
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;
        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(xmlFile));
            Document document = documentBuilder.parse(inputSource);
            List<Tecnico> listTecnici = new ArrayList<Tecnico>();
            NodeList nodeList = document.getDocumentElement().getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element elem = (Element) node;
                    if (elem != null) {
                        Tecnico item = new Tecnico();
                        NodeList _list1 = elem.getElementsByTagName("Nome");
                        if (_list1.getLength() > 0){
                            Node _nodo1 = _list1.item(0).getChildNodes().item(0);
                            if (_nodo1 != null) {
                                String valore = _nodo1.getNodeValue();
                                item.Nome = valore;
                            }
                        }
                        NodeList _list2 = elem.getElementsByTagName("Pin");
                        if (_list2.getLength() > 0){
                            Node _nodo2 = _list2.item(0).getChildNodes().item(0);
                            if (_nodo2 != null) {
                                String valore = _nodo2.getNodeValue();
                                item.Pin = valore;
                            }
                        }
                        NodeList _list3 = elem.getElementsByTagName("CodiceTecnico");
                        if (_list3.getLength() > 0){
                            Node _nodo3 = _list3.item(0).getChildNodes().item(0);
                            if (_nodo3 != null) {
                                String valore = _nodo3.getNodeValue();
                                item.Codicetecnico = valore;
                            }
                        }
                        NodeList _list4 = elem.getElementsByTagName("UltimoRapportino");
                        if (_list4.getLength() > 0){
                            Node _nodo4 = _list4.item(0).getChildNodes().item(0);
                            if (_nodo4 != null) {
                                String valore = _nodo4.getNodeValue();
                                item.Ultimorapportino = valore;
                            }
                        }
                        listTecnici.add(item);
                    }
                }
            }
            return listTecnici;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    //endregion

    //region " QUERY DATA TO LIST HANDLING "

    public List<Tecnico> GetListaTecnici(){
        // Returns an empty list, not null, when the table has no rows.
        List<Tecnico> listTecnici = new ArrayList<Tecnico>();
        Cursor cursor = readAllTecnici();
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                // Columns are read by position 0 to 3. This matches nome, pin, codicetecnico,
                // ultimorapportino only because readAllTecnici uses select * and onCreate declares
                // the columns in that order. Adding or reordering a column in onCreate shifts
                // these reads.
                String nome = cursor.getString(0);
                String pin = cursor.getString(1);
                String codicetecnico = cursor.getString(2);
                String ultimorapportino = cursor.getString(3);
                Tecnico t = new Tecnico(nome, pin, codicetecnico, ultimorapportino);
                listTecnici.add(t);
            }
        }
        // The cursor comes from readAllTecnici, which leaves closing to its caller, so it is
        // closed here before the list is returned.
        cursor.close();
        return listTecnici;
    }

    public boolean TecnicoExists(String Nome, String Pin){
        // Both values are bound as parameters and compared as exact, case-sensitive text.
        String query = "select * from " + TABLE_TECNICI + " where " + COLUMN_TECNICI_NOME + "=? and " + COLUMN_TECNICI_PIN + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (db != null){
            cursor =  db.rawQuery(query, new String[]{Nome,Pin});
        }
        // Counts as found only when exactly one row matches. No match and duplicate rows both give
        // false, and both paths close the cursor.
        if (cursor != null && cursor.getCount() == 1){
            cursor.close();
            return true;
        }
        else {
            if (cursor != null)
                cursor.close();
            return false;
        }
    }

    public String GetCodiceTecnico(String Nome){
        // Selects the single column codicetecnico, so index 0 below refers to it.
        String query = "select "+ COLUMN_TECNICI_CODICETECNICO + " from " + TABLE_TECNICI + " where " + COLUMN_TECNICI_NOME + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (db != null){
            cursor =  db.rawQuery(query, new String[]{Nome});
        }
        // A code is returned only when exactly one technician has this name. For none or several,
        // the method returns the fixed text "CODE1". A technician whose stored code is "CODE1"
        // cannot be told apart from the fallback through this call alone.
        if (cursor != null && cursor.getCount() == 1){
            // A fresh cursor sits before its first row, so moveToFirst is needed before getString
            // can read a value.
            cursor.moveToFirst();
            String codice = cursor.getString(0);
            cursor.close();
            return codice;
        }
        else {
            if (cursor != null)
                cursor.close();
            return "CODE1";
        }
    }

    //endregion

}
