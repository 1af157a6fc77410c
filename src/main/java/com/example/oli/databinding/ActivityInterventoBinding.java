/*
 * Binds the views of the activity_intervento layout to typed final fields, so callers reach each
 * one without repeated lookups. inflate builds the view tree from the layout without attaching it,
 * attaches it only on request, and then hands the root to bind. bind looks up each required child
 * by id in a fixed order and stops at the first one that is absent. Only when every lookup
 * succeeds does it call the private constructor, which stores the views. getRoot returns the
 * layout root, which is kept apart from the public child fields. A missing view ends in a
 * NullPointerException that names the resource of the failing id.
 */
package com.example.oli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.oli.R;

/**
 * Instances come only from bind, because the constructor is private. bind checks every view for
 * null before building one, so each public field of an existing binding is non-null and stays
 * fixed for the binding's lifetime.
 */
public final class ActivityInterventoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to
   * HorizontalScrollView, so the layout's root element must be of that type or binding fails with
   * a ClassCastException.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Each public field's declared type must match the widget type used for its id in the layout.
   * findChildViewById returns a generic type that bind assigns to a typed local, so a mismatch
   * appears as a ClassCastException in bind rather than as a compile error.
   */
  @NonNull
  public final Button btnInserisciRapportino;

  @NonNull
  public final CheckBox ckFGas;

  @NonNull
  public final CheckBox ckRicambi;

  @NonNull
  public final Spinner cmbSquadra;

  /**
   * The five technician spinners are independent required views. Dropping any one of them from the
   * layout makes bind throw for the whole screen, not just for that row.
   */
  @NonNull
  public final Spinner cmbTecnico1;

  @NonNull
  public final Spinner cmbTecnico2;

  @NonNull
  public final Spinner cmbTecnico3;

  @NonNull
  public final Spinner cmbTecnico4;

  @NonNull
  public final Spinner cmbTecnico5;

  @NonNull
  public final EditText editTextDate;

  @NonNull
  public final FrameLayout frameFooter;

  @NonNull
  public final FrameLayout frameLavori;

  @NonNull
  public final FrameLayout frameLayoutHeader;

  @NonNull
  public final FrameLayout frameMateriali;

  @NonNull
  public final FrameLayout frameMotivo;

  @NonNull
  public final FrameLayout frameNote;

  @NonNull
  public final TextView lblCliente;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblDescrizione;

  @NonNull
  public final TextView lblFine;

  @NonNull
  public final TextView lblFirmaCommittente;

  @NonNull
  public final TextView lblInizio;

  @NonNull
  public final TextView lblLavori;

  @NonNull
  public final TextView lblMateriali;

  @NonNull
  public final TextView lblNote;

  @NonNull
  public final TextView lblRapportinoNumero;

  @NonNull
  public final TextView lblRettangoloFirma;

  @NonNull
  public final TextView lblRichiedente;

  @NonNull
  public final TextView lblSede;

  @NonNull
  public final TextView lblSquadra;

  @NonNull
  public final TextView lblTecnico;

  @NonNull
  public final TextView lblTicket;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final ImageView olitecnaLogoBn;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtDataRapportino;

  @NonNull
  public final TextView txtDescrizione;

  /**
   * txtFineT1 to txtFineT5 and txtInizioT1 to txtInizioT5 are ten separate required EditTexts.
   * Nothing in this class relates a start field to an end field or to a spinner; any such pairing
   * must be done by the code that reads them.
   */
  @NonNull
  public final EditText txtFineT1;

  @NonNull
  public final EditText txtFineT2;

  @NonNull
  public final EditText txtFineT3;

  @NonNull
  public final EditText txtFineT4;

  @NonNull
  public final EditText txtFineT5;

  @NonNull
  public final TextView txtIdImpianto;

  @NonNull
  public final EditText txtInizioT1;

  @NonNull
  public final EditText txtInizioT2;

  @NonNull
  public final EditText txtInizioT3;

  @NonNull
  public final EditText txtInizioT4;

  @NonNull
  public final EditText txtInizioT5;

  @NonNull
  public final EditText txtLavoriEseguiti;

  @NonNull
  public final EditText txtMateriali;

  @NonNull
  public final EditText txtNote;

  @NonNull
  public final TextView txtPdv;

  @NonNull
  public final TextView txtRapportinoNumero;

  @NonNull
  public final TextView txtRichiedente;

  @NonNull
  public final TextView txtTicket;

  /**
   * Takes the root and then every child view positionally, in the same order as the field
   * declarations. Many neighbouring parameters share a type, such as EditText txtFineT1 through
   * txtFineT5. Swapping two of them at a call site still compiles but wires each field to the
   * other's view, so argument order must track parameter order exactly.
   */
  private ActivityInterventoBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button btnInserisciRapportino, @NonNull CheckBox ckFGas, @NonNull CheckBox ckRicambi,
      @NonNull Spinner cmbSquadra, @NonNull Spinner cmbTecnico1, @NonNull Spinner cmbTecnico2,
      @NonNull Spinner cmbTecnico3, @NonNull Spinner cmbTecnico4, @NonNull Spinner cmbTecnico5,
      @NonNull EditText editTextDate, @NonNull FrameLayout frameFooter,
      @NonNull FrameLayout frameLavori, @NonNull FrameLayout frameLayoutHeader,
      @NonNull FrameLayout frameMateriali, @NonNull FrameLayout frameMotivo,
      @NonNull FrameLayout frameNote, @NonNull TextView lblCliente, @NonNull TextView lblData,
      @NonNull TextView lblDescrizione, @NonNull TextView lblFine,
      @NonNull TextView lblFirmaCommittente, @NonNull TextView lblInizio,
      @NonNull TextView lblLavori, @NonNull TextView lblMateriali, @NonNull TextView lblNote,
      @NonNull TextView lblRapportinoNumero, @NonNull TextView lblRettangoloFirma,
      @NonNull TextView lblRichiedente, @NonNull TextView lblSede, @NonNull TextView lblSquadra,
      @NonNull TextView lblTecnico, @NonNull TextView lblTicket, @NonNull ScrollView mainScroll,
      @NonNull ImageView olitecnaLogoBn, @NonNull TextView txtCliente,
      @NonNull TextView txtDataRapportino, @NonNull TextView txtDescrizione,
      @NonNull EditText txtFineT1, @NonNull EditText txtFineT2, @NonNull EditText txtFineT3,
      @NonNull EditText txtFineT4, @NonNull EditText txtFineT5, @NonNull TextView txtIdImpianto,
      @NonNull EditText txtInizioT1, @NonNull EditText txtInizioT2, @NonNull EditText txtInizioT3,
      @NonNull EditText txtInizioT4, @NonNull EditText txtInizioT5,
      @NonNull EditText txtLavoriEseguiti, @NonNull EditText txtMateriali,
      @NonNull EditText txtNote, @NonNull TextView txtPdv, @NonNull TextView txtRapportinoNumero,
      @NonNull TextView txtRichiedente, @NonNull TextView txtTicket) {
    // The root is stored separately from the children because it is the view returned by getRoot
    // and is not looked up by id.
    this.rootView = rootView;
    this.btnInserisciRapportino = btnInserisciRapportino;
    this.ckFGas = ckFGas;
    this.ckRicambi = ckRicambi;
    this.cmbSquadra = cmbSquadra;
    this.cmbTecnico1 = cmbTecnico1;
    this.cmbTecnico2 = cmbTecnico2;
    this.cmbTecnico3 = cmbTecnico3;
    this.cmbTecnico4 = cmbTecnico4;
    this.cmbTecnico5 = cmbTecnico5;
    this.editTextDate = editTextDate;
    this.frameFooter = frameFooter;
    this.frameLavori = frameLavori;
    this.frameLayoutHeader = frameLayoutHeader;
    this.frameMateriali = frameMateriali;
    this.frameMotivo = frameMotivo;
    this.frameNote = frameNote;
    this.lblCliente = lblCliente;
    this.lblData = lblData;
    this.lblDescrizione = lblDescrizione;
    this.lblFine = lblFine;
    this.lblFirmaCommittente = lblFirmaCommittente;
    this.lblInizio = lblInizio;
    this.lblLavori = lblLavori;
    this.lblMateriali = lblMateriali;
    this.lblNote = lblNote;
    this.lblRapportinoNumero = lblRapportinoNumero;
    this.lblRettangoloFirma = lblRettangoloFirma;
    this.lblRichiedente = lblRichiedente;
    this.lblSede = lblSede;
    this.lblSquadra = lblSquadra;
    this.lblTecnico = lblTecnico;
    this.lblTicket = lblTicket;
    this.mainScroll = mainScroll;
    this.olitecnaLogoBn = olitecnaLogoBn;
    this.txtCliente = txtCliente;
    this.txtDataRapportino = txtDataRapportino;
    this.txtDescrizione = txtDescrizione;
    this.txtFineT1 = txtFineT1;
    this.txtFineT2 = txtFineT2;
    this.txtFineT3 = txtFineT3;
    this.txtFineT4 = txtFineT4;
    this.txtFineT5 = txtFineT5;
    this.txtIdImpianto = txtIdImpianto;
    this.txtInizioT1 = txtInizioT1;
    this.txtInizioT2 = txtInizioT2;
    this.txtInizioT3 = txtInizioT3;
    this.txtInizioT4 = txtInizioT4;
    this.txtInizioT5 = txtInizioT5;
    this.txtLavoriEseguiti = txtLavoriEseguiti;
    this.txtMateriali = txtMateriali;
    this.txtNote = txtNote;
    this.txtPdv = txtPdv;
    this.txtRapportinoNumero = txtRapportinoNumero;
    this.txtRichiedente = txtRichiedente;
    this.txtTicket = txtTicket;
  }

  /**
   * Returns the exact view tree this binding was built on, so the fields always refer to
   * descendants of this root. Displaying a different inflation of the same layout would leave the
   * fields pointing at views that are not on screen.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then gets no layout params
   * from a parent, and the caller must put it on screen itself, for example by passing getRoot()
   * to setContentView.
   */
  @NonNull
  public static ActivityInterventoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attachToParent is true. With true, LayoutInflater
    // returns the parent instead of the layout root, and bind needs the layout root to cast and
    // search. The parent is still passed so the root receives layout params suited to it.
    View root = inflater.inflate(R.layout.activity_intervento, parent, false);
    // Attaching is done by hand after inflation so the returned root is still the layout's own
    // root. attachToParent true needs a non-null parent: with a null parent, addView is invoked on
    // null and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path, so bindings from inflate and from bind on an existing
    // view behave identically and fail the same way when a view is missing.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, which must be the root of this layout or a view with the
   * same descendants and a HorizontalScrollView root. The id lookups search below rootView, and
   * the cast happens only once all of them have passed.
   */
  @NonNull
  public static ActivityInterventoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup break straight past the return to the error code
    // below. At that point id still holds the id that failed. Example: if btnInserisciRapportino
    // is found but ckFGas is not, id equals R.id.ckFGas when the break happens, so the exception
    // names ckFGas.
    missingId: {
      // Lookups run in field order, and only the first missing view is reported. If several ids
      // are absent, fixing the reported one makes the next run fail on the following missing id.
      id = R.id.btnInserisciRapportino;
      Button btnInserisciRapportino = ViewBindings.findChildViewById(rootView, id);
      if (btnInserisciRapportino == null) {
        break missingId;
      }

      id = R.id.ckFGas;
      CheckBox ckFGas = ViewBindings.findChildViewById(rootView, id);
      if (ckFGas == null) {
        break missingId;
      }

      id = R.id.ckRicambi;
      CheckBox ckRicambi = ViewBindings.findChildViewById(rootView, id);
      if (ckRicambi == null) {
        break missingId;
      }

      id = R.id.cmbSquadra;
      Spinner cmbSquadra = ViewBindings.findChildViewById(rootView, id);
      if (cmbSquadra == null) {
        break missingId;
      }

      id = R.id.cmbTecnico1;
      Spinner cmbTecnico1 = ViewBindings.findChildViewById(rootView, id);
      if (cmbTecnico1 == null) {
        break missingId;
      }

      id = R.id.cmbTecnico2;
      Spinner cmbTecnico2 = ViewBindings.findChildViewById(rootView, id);
      if (cmbTecnico2 == null) {
        break missingId;
      }

      id = R.id.cmbTecnico3;
      Spinner cmbTecnico3 = ViewBindings.findChildViewById(rootView, id);
      if (cmbTecnico3 == null) {
        break missingId;
      }

      id = R.id.cmbTecnico4;
      Spinner cmbTecnico4 = ViewBindings.findChildViewById(rootView, id);
      if (cmbTecnico4 == null) {
        break missingId;
      }

      id = R.id.cmbTecnico5;
      Spinner cmbTecnico5 = ViewBindings.findChildViewById(rootView, id);
      if (cmbTecnico5 == null) {
        break missingId;
      }

      // Every step repeats the same pattern: assign id before the lookup, then break on null.
      // Skipping the id assignment for a new view would make its failure report the previous
      // view's name instead.
      id = R.id.editTextDate;
      EditText editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      id = R.id.frameFooter;
      FrameLayout frameFooter = ViewBindings.findChildViewById(rootView, id);
      if (frameFooter == null) {
        break missingId;
      }

      id = R.id.frameLavori;
      FrameLayout frameLavori = ViewBindings.findChildViewById(rootView, id);
      if (frameLavori == null) {
        break missingId;
      }

      id = R.id.frameLayoutHeader;
      FrameLayout frameLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHeader == null) {
        break missingId;
      }

      id = R.id.frameMateriali;
      FrameLayout frameMateriali = ViewBindings.findChildViewById(rootView, id);
      if (frameMateriali == null) {
        break missingId;
      }

      id = R.id.frameMotivo;
      FrameLayout frameMotivo = ViewBindings.findChildViewById(rootView, id);
      if (frameMotivo == null) {
        break missingId;
      }

      id = R.id.frameNote;
      FrameLayout frameNote = ViewBindings.findChildViewById(rootView, id);
      if (frameNote == null) {
        break missingId;
      }

      id = R.id.lblCliente;
      TextView lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.lblData;
      TextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      id = R.id.lblDescrizione;
      TextView lblDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (lblDescrizione == null) {
        break missingId;
      }

      id = R.id.lblFine;
      TextView lblFine = ViewBindings.findChildViewById(rootView, id);
      if (lblFine == null) {
        break missingId;
      }

      id = R.id.lblFirmaCommittente;
      TextView lblFirmaCommittente = ViewBindings.findChildViewById(rootView, id);
      if (lblFirmaCommittente == null) {
        break missingId;
      }

      id = R.id.lblInizio;
      TextView lblInizio = ViewBindings.findChildViewById(rootView, id);
      if (lblInizio == null) {
        break missingId;
      }

      id = R.id.lblLavori;
      TextView lblLavori = ViewBindings.findChildViewById(rootView, id);
      if (lblLavori == null) {
        break missingId;
      }

      id = R.id.lblMateriali;
      TextView lblMateriali = ViewBindings.findChildViewById(rootView, id);
      if (lblMateriali == null) {
        break missingId;
      }

      id = R.id.lblNote;
      TextView lblNote = ViewBindings.findChildViewById(rootView, id);
      if (lblNote == null) {
        break missingId;
      }

      id = R.id.lblRapportinoNumero;
      TextView lblRapportinoNumero = ViewBindings.findChildViewById(rootView, id);
      if (lblRapportinoNumero == null) {
        break missingId;
      }

      id = R.id.lblRettangoloFirma;
      TextView lblRettangoloFirma = ViewBindings.findChildViewById(rootView, id);
      if (lblRettangoloFirma == null) {
        break missingId;
      }

      id = R.id.lblRichiedente;
      TextView lblRichiedente = ViewBindings.findChildViewById(rootView, id);
      if (lblRichiedente == null) {
        break missingId;
      }

      id = R.id.lblSede;
      TextView lblSede = ViewBindings.findChildViewById(rootView, id);
      if (lblSede == null) {
        break missingId;
      }

      id = R.id.lblSquadra;
      TextView lblSquadra = ViewBindings.findChildViewById(rootView, id);
      if (lblSquadra == null) {
        break missingId;
      }

      id = R.id.lblTecnico;
      TextView lblTecnico = ViewBindings.findChildViewById(rootView, id);
      if (lblTecnico == null) {
        break missingId;
      }

      id = R.id.lblTicket;
      TextView lblTicket = ViewBindings.findChildViewById(rootView, id);
      if (lblTicket == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      // The R.id constant keeps the layout's underscored name, olitecna_logo_bn, while the field
      // and local use olitecnaLogoBn. Searching the layout for the field name will not find this
      // view.
      id = R.id.olitecna_logo_bn;
      ImageView olitecnaLogoBn = ViewBindings.findChildViewById(rootView, id);
      if (olitecnaLogoBn == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtDataRapportino;
      TextView txtDataRapportino = ViewBindings.findChildViewById(rootView, id);
      if (txtDataRapportino == null) {
        break missingId;
      }

      id = R.id.txtDescrizione;
      TextView txtDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (txtDescrizione == null) {
        break missingId;
      }

      id = R.id.txtFineT1;
      EditText txtFineT1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFineT1 == null) {
        break missingId;
      }

      id = R.id.txtFineT2;
      EditText txtFineT2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFineT2 == null) {
        break missingId;
      }

      id = R.id.txtFineT3;
      EditText txtFineT3 = ViewBindings.findChildViewById(rootView, id);
      if (txtFineT3 == null) {
        break missingId;
      }

      id = R.id.txtFineT4;
      EditText txtFineT4 = ViewBindings.findChildViewById(rootView, id);
      if (txtFineT4 == null) {
        break missingId;
      }

      id = R.id.txtFineT5;
      EditText txtFineT5 = ViewBindings.findChildViewById(rootView, id);
      if (txtFineT5 == null) {
        break missingId;
      }

      id = R.id.txtIdImpianto;
      TextView txtIdImpianto = ViewBindings.findChildViewById(rootView, id);
      if (txtIdImpianto == null) {
        break missingId;
      }

      // All lookups pass the same rootView. Views are therefore resolved against one tree, and a
      // binding never mixes views from different inflations.
      id = R.id.txtInizioT1;
      EditText txtInizioT1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInizioT1 == null) {
        break missingId;
      }

      id = R.id.txtInizioT2;
      EditText txtInizioT2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInizioT2 == null) {
        break missingId;
      }

      id = R.id.txtInizioT3;
      EditText txtInizioT3 = ViewBindings.findChildViewById(rootView, id);
      if (txtInizioT3 == null) {
        break missingId;
      }

      id = R.id.txtInizioT4;
      EditText txtInizioT4 = ViewBindings.findChildViewById(rootView, id);
      if (txtInizioT4 == null) {
        break missingId;
      }

      id = R.id.txtInizioT5;
      EditText txtInizioT5 = ViewBindings.findChildViewById(rootView, id);
      if (txtInizioT5 == null) {
        break missingId;
      }

      id = R.id.txtLavoriEseguiti;
      EditText txtLavoriEseguiti = ViewBindings.findChildViewById(rootView, id);
      if (txtLavoriEseguiti == null) {
        break missingId;
      }

      id = R.id.txtMateriali;
      EditText txtMateriali = ViewBindings.findChildViewById(rootView, id);
      if (txtMateriali == null) {
        break missingId;
      }

      id = R.id.txtNote;
      EditText txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtPdv;
      TextView txtPdv = ViewBindings.findChildViewById(rootView, id);
      if (txtPdv == null) {
        break missingId;
      }

      id = R.id.txtRapportinoNumero;
      TextView txtRapportinoNumero = ViewBindings.findChildViewById(rootView, id);
      if (txtRapportinoNumero == null) {
        break missingId;
      }

      id = R.id.txtRichiedente;
      TextView txtRichiedente = ViewBindings.findChildViewById(rootView, id);
      if (txtRichiedente == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the next statement means every view exists
      // under rootView.
      id = R.id.txtTicket;
      TextView txtTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a
      // HorizontalScrollView therefore throws a ClassCastException here, never the missing-view
      // error. Arguments must follow the constructor's parameter order one for one.
      return new ActivityInterventoBinding((HorizontalScrollView) rootView,
          btnInserisciRapportino, ckFGas, ckRicambi, cmbSquadra, cmbTecnico1, cmbTecnico2,
          cmbTecnico3, cmbTecnico4, cmbTecnico5, editTextDate, frameFooter, frameLavori,
          frameLayoutHeader, frameMateriali, frameMotivo, frameNote, lblCliente, lblData,
          lblDescrizione, lblFine, lblFirmaCommittente, lblInizio, lblLavori, lblMateriali,
          lblNote, lblRapportinoNumero, lblRettangoloFirma, lblRichiedente, lblSede, lblSquadra,
          lblTecnico, lblTicket, mainScroll, olitecnaLogoBn, txtCliente, txtDataRapportino,
          txtDescrizione, txtFineT1, txtFineT2, txtFineT3, txtFineT4, txtFineT5, txtIdImpianto,
          txtInizioT1, txtInizioT2, txtInizioT3, txtInizioT4, txtInizioT5, txtLavoriEseguiti,
          txtMateriali, txtNote, txtPdv, txtRapportinoNumero, txtRichiedente, txtTicket);
    }
    // Converts the numeric id of the failing lookup into its full resource name, in the form
    // package:type/entry. An id absent from the resources would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned with some fields unset: a missing view always ends bind with this
    // exception, so callers never see a partially filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
