package com.example.oli;

import android.content.Context;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import fieldservice.FieldServiceServer;

/** Shared steps of the tests: the web service stand-in on a free port, and waiting for background work. */
final class TestSupport {

    private TestSupport() {}

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in on a copy of its data, and points the app's "server" setting at it. */
    static FieldServiceServer startServer(Path data) throws IOException {
        // The data folder must not yet hold these files, since Files.copy without REPLACE_EXISTING
        // throws on a name already there. The source folder is resolved against the working
        // directory.
        try (var files = Files.list(Paths.get("stubs/server/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, data.resolve(f.getFileName()));
            }
        }
        // Port 0 lets the system pick a free port, which port() reads back.
        FieldServiceServer server = FieldServiceServer.start(0, data);
        setServer("http://127.0.0.1:" + server.port());
        return server;
    }

    static void setServer(String address) {
        // commit() writes the setting to storage before it returns.
        context().getSharedPreferences("prefOLI", Context.MODE_PRIVATE).edit().putString("server", address).commit();
    }

    /** Runs the main looper (its clock too, so frames are drawn) until the condition holds, while the AsyncTasks work. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each pass moves the paused main looper and its clock on by 20 ms and runs what fell
            // due. The sleep gives the background threads real time. The condition is checked
            // before the 20-second limit, so a success on the last pass still counts.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Presses a button of the dialog on screen and lets its work run. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // This is one 20 ms pass only; work still running in the background needs a later waitFor.
        waitFor(() -> true);
    }

    static File downloads(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    /** A rapportino row for a ticket, as InterventoActivity inserts it; signed, with spare parts, sent and queued as given. */
    static void addRapportino(String ticket, String numero, String firmatoCliente, String ricambi, String inviato, String inUscita) {
        new MyDatabaseHelper(context()).addIntervento(ticket, "Cliente " + ticket, "PDV " + ticket, "Richiedente", "Descrizione",
                "Manutenzioni Alfa SpA", numero, "01-12-2026", "Lavori", "Mario Rossi", "", "", "", "08:00", "", "", "",
                "09:00", "", "", "", "0", "0", "0", "0", "", "", "", "1", firmatoCliente, "0", ricambi, inviato, inUscita);
    }
}
