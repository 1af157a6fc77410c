/*
 * Gives typed access to every view of the attivita_row layout so callers skip lookups by id.
 * Either inflate overload builds the view tree and hands it to bind, which finds each required
 * child, throws if any is absent, and passes them all to the private constructor. bind can also be
 * used directly on a tree inflated elsewhere, as long as its root is a LinearLayout. Once built,
 * the object only holds final references, and getRoot returns the very view bind received.
 */
package com.example.oli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.oli.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, since the constructor is private, so every field is set and
 * non-null once an object exists.
 */
public final class AttivitaRowBinding implements ViewBinding {
  /**
   * The inflated top-level view, cast by bind to LinearLayout; a tree whose root is another type
   * fails in bind with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewChiamata;

  @NonNull
  public final TextView chiamataClienteTxt;

  @NonNull
  public final TextView chiamataDataTxt;

  @NonNull
  public final TextView chiamataDescrizioneTxt;

  @NonNull
  public final TextView chiamataIdTxt;

  @NonNull
  public final TextView chiamataPdvTxt;

  @NonNull
  public final TextView chiamataRichiedenteTxt;

  @NonNull
  public final TextView chiamataTicketTxt;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final TextView lblChiamataCliente;

  @NonNull
  public final TextView lblChiamataTicket;

  @NonNull
  public final TextView lblData;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Only stores references with no checks of its own, relying on bind having rejected every
   * missing child beforehand.
   */
  private AttivitaRowBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewChiamata,
      @NonNull TextView chiamataClienteTxt, @NonNull TextView chiamataDataTxt,
      @NonNull TextView chiamataDescrizioneTxt, @NonNull TextView chiamataIdTxt,
      @NonNull TextView chiamataPdvTxt, @NonNull TextView chiamataRichiedenteTxt,
      @NonNull TextView chiamataTicketTxt, @NonNull FloatingActionButton floatingActionButton,
      @NonNull TextView lblChiamataCliente, @NonNull TextView lblChiamataTicket,
      @NonNull TextView lblData, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.cardViewChiamata = cardViewChiamata;
    this.chiamataClienteTxt = chiamataClienteTxt;
    this.chiamataDataTxt = chiamataDataTxt;
    this.chiamataDescrizioneTxt = chiamataDescrizioneTxt;
    this.chiamataIdTxt = chiamataIdTxt;
    this.chiamataPdvTxt = chiamataPdvTxt;
    this.chiamataRichiedenteTxt = chiamataRichiedenteTxt;
    this.chiamataTicketTxt = chiamataTicketTxt;
    this.floatingActionButton = floatingActionButton;
    this.lblChiamataCliente = lblChiamataCliente;
    this.lblChiamataTicket = lblChiamataTicket;
    this.lblData = lblData;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttivitaRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container; use the
    // three-argument form when the row goes inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttivitaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build matching layout params
    // without adding the view, which is done below only on request; with attachToParent true the
    // parent must not be null, as addView is called on it.
    View root = inflater.inflate(R.layout.attivita_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttivitaRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each step assigns id before searching, so a failed lookup leaves id naming exactly that
    // view; for example, if the card and cliente text are found but chiamata_data_txt is not, id
    // holds R.id.chiamata_data_txt and the error ends in id/chiamata_data_txt.
    missingId: {
      id = R.id.cardViewChiamata;
      // findChildViewById searches below rootView, among its children, and never returns rootView
      // itself.
      CardView cardViewChiamata = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChiamata == null) {
        break missingId;
      }

      id = R.id.chiamata_cliente_txt;
      TextView chiamataClienteTxt = ViewBindings.findChildViewById(rootView, id);
      if (chiamataClienteTxt == null) {
        break missingId;
      }

      id = R.id.chiamata_data_txt;
      TextView chiamataDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (chiamataDataTxt == null) {
        break missingId;
      }

      id = R.id.chiamata_descrizione_txt;
      TextView chiamataDescrizioneTxt = ViewBindings.findChildViewById(rootView, id);
      if (chiamataDescrizioneTxt == null) {
        break missingId;
      }

      id = R.id.chiamata_id_txt;
      TextView chiamataIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (chiamataIdTxt == null) {
        break missingId;
      }

      id = R.id.chiamata_pdv_txt;
      TextView chiamataPdvTxt = ViewBindings.findChildViewById(rootView, id);
      if (chiamataPdvTxt == null) {
        break missingId;
      }

      id = R.id.chiamata_richiedente_txt;
      TextView chiamataRichiedenteTxt = ViewBindings.findChildViewById(rootView, id);
      if (chiamataRichiedenteTxt == null) {
        break missingId;
      }

      id = R.id.chiamata_ticket_txt;
      TextView chiamataTicketTxt = ViewBindings.findChildViewById(rootView, id);
      if (chiamataTicketTxt == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.lblChiamataCliente;
      TextView lblChiamataCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblChiamataCliente == null) {
        break missingId;
      }

      id = R.id.lblChiamataTicket;
      TextView lblChiamataTicket = ViewBindings.findChildViewById(rootView, id);
      if (lblChiamataTicket == null) {
        break missingId;
      }

      id = R.id.lblData;
      TextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      // mainLayout is the root, which the child search cannot return, so it comes from a cast
      // instead.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Reached only when all twelve lookups have succeeded.
      return new AttivitaRowBinding((LinearLayout) rootView, cardViewChiamata, chiamataClienteTxt,
          chiamataDataTxt, chiamataDescrizioneTxt, chiamataIdTxt, chiamataPdvTxt,
          chiamataRichiedenteTxt, chiamataTicketTxt, floatingActionButton, lblChiamataCliente,
          lblChiamataTicket, lblData, mainLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never handed back half-filled; a layout lacking any required view stops here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
