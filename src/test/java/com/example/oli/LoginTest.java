package com.example.oli;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void mainScreenListsTechniciansAfterTheHint() {
        MyDatabaseHelper db = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        db.addTecnico("Mario Rossi", "1234", "T1", "0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.cmbUtente);
        assertEquals(2, spinner.getCount());
        assertEquals("(Seleziona un tecnico)", spinner.getItemAtPosition(0));
        assertEquals("Mario Rossi", spinner.getItemAtPosition(1));
    }
}
