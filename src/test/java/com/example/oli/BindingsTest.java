/*
 * Inflates each layout through its generated view-binding class and checks one view field per
 * binding, so a layout whose id no longer matches its binding class fails here.
 */
package com.example.oli;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import com.example.oli.databinding.ActivityInterventoBinding;
import com.example.oli.databinding.ActivityMainBinding;
import com.example.oli.databinding.ActivityMasterChiamateBinding;
import com.example.oli.databinding.ActivityMasterInterventiBinding;
import com.example.oli.databinding.ActivityNuovaChiamataBinding;
import com.example.oli.databinding.ActivityPdfviewerBinding;
import com.example.oli.databinding.ActivitySignBinding;
import com.example.oli.databinding.AttivitaRowBinding;
import com.example.oli.databinding.InterventoRowBinding;
import com.example.oli.databinding.WraptextListviewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout fits the binding class committed for it. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachLayoutBindsThroughItsBindingClass() {
        // A fully set-up SignActivity supplies an inflater that carries the activity's theme;
        // every binding below inflates with it and with no parent view.
        LayoutInflater inflater = Robolectric.buildActivity(SignActivity.class).setup().get().getLayoutInflater();
        // Each assertion reads one field of a freshly inflated binding, and an inflation that
        // throws fails the whole test at that layout.
        assertNotNull(ActivityMainBinding.inflate(inflater).cmbUtente);
        assertNotNull(ActivityInterventoBinding.inflate(inflater).mainScroll);
        assertNotNull(ActivityMasterChiamateBinding.inflate(inflater).recyclerViewAttivita);
        assertNotNull(ActivityMasterInterventiBinding.inflate(inflater).searchViewInterventi);
        assertNotNull(ActivityNuovaChiamataBinding.inflate(inflater).main);
        assertNotNull(ActivityPdfviewerBinding.inflate(inflater).pdfView);
        assertNotNull(ActivitySignBinding.inflate(inflater).signaturePad);
        assertNotNull(AttivitaRowBinding.inflate(inflater).cardViewChiamata);
        assertNotNull(InterventoRowBinding.inflate(inflater).interventoIdTxt);
        assertNotNull(WraptextListviewBinding.inflate(inflater).textView);
    }
}
