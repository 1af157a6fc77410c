/*
 * Maps the activity_master_interventi layout to six non-null fields under a RelativeLayout root: a
 * LinearLayout bar, two buttons, a select-all checkbox, a RecyclerView and a SearchView. Callers
 * either inflate the layout or bind an existing view. Either way, bind resolves each id in turn
 * and throws on the first one missing. The fields are final and the class holds no other state.
 */
package com.example.oli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.oli.R;

public final class ActivityMasterInterventiBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, which is also the type that getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barraInterventi;

  @NonNull
  public final Button btnFirmaRapportini;

  @NonNull
  public final Button btnInviaRapportini;

  @NonNull
  public final CheckBox ckSelectAll;

  @NonNull
  public final RecyclerView recyclerViewInterventi;

  @NonNull
  public final SearchView searchViewInterventi;

  /**
   * The constructor is private, so instances come only from bind, once all six views have been
   * found.
   */
  private ActivityMasterInterventiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barraInterventi, @NonNull Button btnFirmaRapportini,
      @NonNull Button btnInviaRapportini, @NonNull CheckBox ckSelectAll,
      @NonNull RecyclerView recyclerViewInterventi, @NonNull SearchView searchViewInterventi) {
    this.rootView = rootView;
    this.barraInterventi = barraInterventi;
    this.btnFirmaRapportini = btnFirmaRapportini;
    this.btnInviaRapportini = btnInviaRapportini;
    this.ckSelectAll = ckSelectAll;
    this.recyclerViewInterventi = recyclerViewInterventi;
    this.searchViewInterventi = searchViewInterventi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterInterventiBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes have no parent to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterInterventiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params, and is added to separately when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_master_interventi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterInterventiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a jump out of this block leaves it naming the first
    // missing view in the order listed here.
    missingId: {
      id = R.id.barraInterventi;
      LinearLayout barraInterventi = ViewBindings.findChildViewById(rootView, id);
      if (barraInterventi == null) {
        break missingId;
      }

      id = R.id.btnFirmaRapportini;
      Button btnFirmaRapportini = ViewBindings.findChildViewById(rootView, id);
      if (btnFirmaRapportini == null) {
        break missingId;
      }

      id = R.id.btnInviaRapportini;
      Button btnInviaRapportini = ViewBindings.findChildViewById(rootView, id);
      if (btnInviaRapportini == null) {
        break missingId;
      }

      id = R.id.ckSelectAll;
      CheckBox ckSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ckSelectAll == null) {
        break missingId;
      }

      id = R.id.recyclerViewInterventi;
      RecyclerView recyclerViewInterventi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInterventi == null) {
        break missingId;
      }

      id = R.id.searchViewInterventi;
      // The field type is the androidx.appcompat SearchView. A framework android.widget.SearchView
      // under this id would fail the implicit cast with ClassCastException.
      SearchView searchViewInterventi = ViewBindings.findChildViewById(rootView, id);
      if (searchViewInterventi == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast after all lookups
      // have passed.
      return new ActivityMasterInterventiBinding((RelativeLayout) rootView, barraInterventi,
          btnFirmaRapportini, btnInviaRapportini, ckSelectAll, recyclerViewInterventi,
          searchViewInterventi);
    }
    // Example: if ckSelectAll is absent, the three lookups before it pass and the jump leaves id
    // at R.id.ckSelectAll. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
