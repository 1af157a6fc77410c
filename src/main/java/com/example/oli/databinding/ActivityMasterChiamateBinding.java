/*
 * Binds the activity_master_chiamate layout, a ConstraintLayout root holding a floating action
 * button and a RecyclerView, to two non-null fields. inflate builds the view tree and hands it to
 * bind, and only bind checks both ids and creates the instance.
 */
package com.example.oli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.oli.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMasterChiamateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddAttivita;

  @NonNull
  public final RecyclerView recyclerViewAttivita;

  /**
   * The constructor is private, so instances exist only after both lookups in bind have succeeded.
   */
  private ActivityMasterChiamateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddAttivita,
      @NonNull RecyclerView recyclerViewAttivita) {
    this.rootView = rootView;
    this.btnAddAttivita = btnAddAttivita;
    this.recyclerViewAttivita = recyclerViewAttivita;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterChiamateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterChiamateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so a caller passing attachToParent true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_master_chiamate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterChiamateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, with id set before each one. Example: if the button is found but
    // recyclerViewAttivita is not, the jump leaves id at R.id.recyclerViewAttivita, and the
    // exception names that id.
    missingId: {
      id = R.id.btnAddAttivita;
      FloatingActionButton btnAddAttivita = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttivita == null) {
        break missingId;
      }

      id = R.id.recyclerViewAttivita;
      RecyclerView recyclerViewAttivita = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAttivita == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException after both lookups have passed.
      return new ActivityMasterChiamateBinding((ConstraintLayout) rootView, btnAddAttivita,
          recyclerViewAttivita);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
