/*
 * Gives typed, non-null access to the nine child views of the activity_main layout, which has a
 * ConstraintLayout root. You can inflate the layout with either inflate overload, or pass an
 * already inflated view to bind. Both paths end in bind, which looks up every required child by id
 * and stops at the first one that is absent. The object it returns only holds references to the
 * views and keeps no other state.
 */
package com.example.oli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.oli.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root is private and is handed out only through getRoot, which narrows the ViewBinding
   * return type from View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAttivita;

  @NonNull
  public final Button btnInterventi;

  @NonNull
  public final FloatingActionButton btnRefresh;

  @NonNull
  public final AppCompatSpinner cmbUtente;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextClock textClock;

  @NonNull
  public final TextView textView;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final TextView txtVersione;

  /**
   * The constructor is private, so every instance comes from bind, after each argument has passed
   * its null check there.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAttivita,
      @NonNull Button btnInterventi, @NonNull FloatingActionButton btnRefresh,
      @NonNull AppCompatSpinner cmbUtente, @NonNull ImageView imageView,
      @NonNull TextClock textClock, @NonNull TextView textView, @NonNull EditText txtPassword,
      @NonNull TextView txtVersione) {
    this.rootView = rootView;
    this.btnAttivita = btnAttivita;
    this.btnInterventi = btnInterventi;
    this.btnRefresh = btnRefresh;
    this.cmbUtente = cmbUtente;
    this.imageView = imageView;
    this.textClock = textClock;
    this.textView = textView;
    this.txtPassword = txtPassword;
    this.txtVersione = txtVersione;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the layout_ attributes on the root are not turned into layout
    // params until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view. Attaching is done separately below, so attachToParent true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps past the constructor call to the throw below. Because id is assigned
    // just before each lookup, at the jump it holds the id of the first missing view in this
    // order.
    missingId: {
      id = R.id.btnAttivita;
      // findChildViewById searches beneath rootView. The result is cast to Button on assignment,
      // so a view of another type under this id throws ClassCastException instead of reaching the
      // null check.
      Button btnAttivita = ViewBindings.findChildViewById(rootView, id);
      if (btnAttivita == null) {
        break missingId;
      }

      id = R.id.btnInterventi;
      Button btnInterventi = ViewBindings.findChildViewById(rootView, id);
      if (btnInterventi == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      FloatingActionButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cmbUtente;
      AppCompatSpinner cmbUtente = ViewBindings.findChildViewById(rootView, id);
      if (cmbUtente == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textClock;
      TextClock textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtVersione;
      TextView txtVersione = ViewBindings.findChildViewById(rootView, id);
      if (txtVersione == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Any other root type throws ClassCastException
      // here, even though all nine lookups have passed.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnAttivita, btnInterventi,
          btnRefresh, cmbUtente, imageView, textClock, textView, txtPassword, txtVersione);
    }
    // Example: if the layout lacks txtPassword, the first seven lookups pass and id is
    // R.id.txtPassword at the jump. The message then ends with that id's full resource name, in
    // package:id/txtPassword form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
