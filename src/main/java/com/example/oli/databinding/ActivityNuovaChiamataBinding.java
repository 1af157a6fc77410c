/*
 * Provides typed, non-null access to the activity_nuova_chiamata form, which has a
 * ConstraintLayout root. The form holds an insert button, a Spinner, a FrameLayout header, six
 * TextView labels and five EditText fields. bind resolves fourteen of these by id lookup in a
 * fixed order. The root itself is also exposed as the field main. The inflate overloads only build
 * the view tree and delegate to bind, which throws on the first missing id.
 */
package com.example.oli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.oli.R;

public final class ActivityNuovaChiamataBinding implements ViewBinding {
  /**
   * Private, yet main holds the same reference, so getRoot and main return the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInserisciChiamata;

  @NonNull
  public final Spinner cmbStato;

  @NonNull
  public final FrameLayout frameLayoutHeader;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblDescrizione;

  @NonNull
  public final TextView lblPdv;

  @NonNull
  public final TextView lblRichiedente;

  @NonNull
  public final TextView lblStato;

  @NonNull
  public final TextView lblTipo;

  /**
   * Set from rootView by a cast in bind, not found by lookup, so this is always the root view
   * itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText txtData;

  @NonNull
  public final EditText txtDescrizione;

  @NonNull
  public final EditText txtPdv;

  @NonNull
  public final EditText txtRichiedente;

  @NonNull
  public final EditText txtTipo;

  /**
   * main and rootView receive the same object, passed twice by bind.
   */
  private ActivityNuovaChiamataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInserisciChiamata, @NonNull Spinner cmbStato,
      @NonNull FrameLayout frameLayoutHeader, @NonNull TextView lblData,
      @NonNull TextView lblDescrizione, @NonNull TextView lblPdv,
      @NonNull TextView lblRichiedente, @NonNull TextView lblStato, @NonNull TextView lblTipo,
      @NonNull ConstraintLayout main, @NonNull EditText txtData,
      @NonNull EditText txtDescrizione, @NonNull EditText txtPdv,
      @NonNull EditText txtRichiedente, @NonNull EditText txtTipo) {
    this.rootView = rootView;
    this.btnInserisciChiamata = btnInserisciChiamata;
    this.cmbStato = cmbStato;
    this.frameLayoutHeader = frameLayoutHeader;
    this.lblData = lblData;
    this.lblDescrizione = lblDescrizione;
    this.lblPdv = lblPdv;
    this.lblRichiedente = lblRichiedente;
    this.lblStato = lblStato;
    this.lblTipo = lblTipo;
    this.main = main;
    this.txtData = txtData;
    this.txtDescrizione = txtDescrizione;
    this.txtPdv = txtPdv;
    this.txtRichiedente = txtRichiedente;
    this.txtTipo = txtTipo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNuovaChiamataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not applied until the caller
    // places the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNuovaChiamataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view separately lets the parent supply layout
    // params. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_nuova_chiamata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNuovaChiamataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a jump to the throw reports the first missing view, in the
    // order written in this block.
    missingId: {
      id = R.id.btnInserisciChiamata;
      Button btnInserisciChiamata = ViewBindings.findChildViewById(rootView, id);
      if (btnInserisciChiamata == null) {
        break missingId;
      }

      id = R.id.cmbStato;
      // The field type is android.widget.Spinner, so any Spinner subclass in the layout under this
      // id also passes the implicit cast.
      Spinner cmbStato = ViewBindings.findChildViewById(rootView, id);
      if (cmbStato == null) {
        break missingId;
      }

      id = R.id.frameLayoutHeader;
      FrameLayout frameLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHeader == null) {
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

      id = R.id.lblPdv;
      TextView lblPdv = ViewBindings.findChildViewById(rootView, id);
      if (lblPdv == null) {
        break missingId;
      }

      id = R.id.lblRichiedente;
      TextView lblRichiedente = ViewBindings.findChildViewById(rootView, id);
      if (lblRichiedente == null) {
        break missingId;
      }

      id = R.id.lblStato;
      TextView lblStato = ViewBindings.findChildViewById(rootView, id);
      if (lblStato == null) {
        break missingId;
      }

      id = R.id.lblTipo;
      TextView lblTipo = ViewBindings.findChildViewById(rootView, id);
      if (lblTipo == null) {
        break missingId;
      }

      // main is not looked up. findChildViewById searches beneath rootView, and main is the root
      // itself. A non-ConstraintLayout root throws ClassCastException here, after nine lookups and
      // before the last five.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txtData;
      EditText txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txtDescrizione;
      EditText txtDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (txtDescrizione == null) {
        break missingId;
      }

      id = R.id.txtPdv;
      EditText txtPdv = ViewBindings.findChildViewById(rootView, id);
      if (txtPdv == null) {
        break missingId;
      }

      id = R.id.txtRichiedente;
      EditText txtRichiedente = ViewBindings.findChildViewById(rootView, id);
      if (txtRichiedente == null) {
        break missingId;
      }

      id = R.id.txtTipo;
      EditText txtTipo = ViewBindings.findChildViewById(rootView, id);
      if (txtTipo == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast has already succeeded when
      // main was set.
      return new ActivityNuovaChiamataBinding((ConstraintLayout) rootView, btnInserisciChiamata,
          cmbStato, frameLayoutHeader, lblData, lblDescrizione, lblPdv, lblRichiedente, lblStato,
          lblTipo, main, txtData, txtDescrizione, txtPdv, txtRichiedente, txtTipo);
    }
    // Example: if every label is present but txtData is missing, the jump leaves id at
    // R.id.txtData, so the message names txtData even if later fields are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
