/*
 * Gives typed access to every view of the intervento_row layout, including a CheckBox and an inner
 * ConstraintLayout, so callers skip lookups by id. The inflate overloads create the tree and
 * delegate to bind, which resolves each required child, aborts with an exception on the first one
 * absent, and otherwise builds the object through the private constructor. bind also accepts a
 * tree inflated elsewhere, provided its root is a LinearLayout. All fields are final and fixed at
 * construction.
 */
package com.example.oli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.oli.R;

/**
 * Only bind can create an instance, so any object in hand has all ten looked-up views present.
 */
public final class InterventoRowBinding implements ViewBinding {
  /**
   * The tree's top view; bind casts it to LinearLayout, so a different root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewIntervento;

  @NonNull
  public final TextView interventoClienteTxt;

  @NonNull
  public final TextView interventoDataTxt;

  @NonNull
  public final TextView interventoFirmatoTxt;

  @NonNull
  public final CheckBox interventoIdTxt;

  @NonNull
  public final TextView interventoNumerorapportinoTxt;

  @NonNull
  public final ConstraintLayout interventoRow;

  @NonNull
  public final TextView interventoSedeTxt;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblRapportinoNumero;

  /**
   * Same object as rootView, obtained by casting the root rather than by searching for it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Stores the references unchecked; bind has already ensured none of the looked-up views is null.
   */
  private InterventoRowBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewIntervento, @NonNull TextView interventoClienteTxt,
      @NonNull TextView interventoDataTxt, @NonNull TextView interventoFirmatoTxt,
      @NonNull CheckBox interventoIdTxt, @NonNull TextView interventoNumerorapportinoTxt,
      @NonNull ConstraintLayout interventoRow, @NonNull TextView interventoSedeTxt,
      @NonNull TextView lblData, @NonNull TextView lblRapportinoNumero,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.cardViewIntervento = cardViewIntervento;
    this.interventoClienteTxt = interventoClienteTxt;
    this.interventoDataTxt = interventoDataTxt;
    this.interventoFirmatoTxt = interventoFirmatoTxt;
    this.interventoIdTxt = interventoIdTxt;
    this.interventoNumerorapportinoTxt = interventoNumerorapportinoTxt;
    this.interventoRow = interventoRow;
    this.interventoSedeTxt = interventoSedeTxt;
    this.lblData = lblData;
    this.lblRapportinoNumero = lblRapportinoNumero;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterventoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row's root gets no layout params from a container, so prefer the
    // three-argument form for rows placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterventoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; the view is
    // added below on request, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.intervento_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterventoRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is updated before every search, so when a lookup returns null the break carries that
    // view's id; for example, a missing intervento_row leaves id at R.id.intervento_row after the
    // first six views were found.
    missingId: {
      id = R.id.cardViewIntervento;
      // The search covers rootView's children, never rootView itself.
      CardView cardViewIntervento = ViewBindings.findChildViewById(rootView, id);
      if (cardViewIntervento == null) {
        break missingId;
      }

      id = R.id.intervento_cliente_txt;
      TextView interventoClienteTxt = ViewBindings.findChildViewById(rootView, id);
      if (interventoClienteTxt == null) {
        break missingId;
      }

      id = R.id.intervento_data_txt;
      TextView interventoDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (interventoDataTxt == null) {
        break missingId;
      }

      id = R.id.intervento_firmato_txt;
      TextView interventoFirmatoTxt = ViewBindings.findChildViewById(rootView, id);
      if (interventoFirmatoTxt == null) {
        break missingId;
      }

      id = R.id.intervento_id_txt;
      CheckBox interventoIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (interventoIdTxt == null) {
        break missingId;
      }

      id = R.id.intervento_numerorapportino_txt;
      TextView interventoNumerorapportinoTxt = ViewBindings.findChildViewById(rootView, id);
      if (interventoNumerorapportinoTxt == null) {
        break missingId;
      }

      id = R.id.intervento_row;
      ConstraintLayout interventoRow = ViewBindings.findChildViewById(rootView, id);
      if (interventoRow == null) {
        break missingId;
      }

      id = R.id.intervento_sede_txt;
      TextView interventoSedeTxt = ViewBindings.findChildViewById(rootView, id);
      if (interventoSedeTxt == null) {
        break missingId;
      }

      id = R.id.lblData;
      TextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      id = R.id.lblRapportinoNumero;
      TextView lblRapportinoNumero = ViewBindings.findChildViewById(rootView, id);
      if (lblRapportinoNumero == null) {
        break missingId;
      }

      // Taken by cast because the child search cannot return the root.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Only reached once all ten lookups have returned a view.
      return new InterventoRowBinding((LinearLayout) rootView, cardViewIntervento,
          interventoClienteTxt, interventoDataTxt, interventoFirmatoTxt, interventoIdTxt,
          interventoNumerorapportinoTxt, interventoRow, interventoSedeTxt, lblData,
          lblRapportinoNumero, mainLayout);
    }
    // Converts the numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view ends here instead of yielding a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
