/*
 * Connects DialogPickColores to its inflated layout: the constructor looks up the spinner and the
 * button, failing if either id is absent, and routes button clicks to selectSeleccionar. unbind
 * reverses this by nulling the fields and the click listener, and it throws if called a second
 * time.
 */
package com.syrolia.tukicar.ui.dialogPickColores;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class DialogPickColores_ViewBinding implements Unbinder {
  private DialogPickColores target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View view7f0900b0;

  @UiThread
  public DialogPickColores_ViewBinding(DialogPickColores target, View source) {
    this.target = target;

    View view;
    target.searchable_spinner = Utils.findRequiredViewAsType(source, R.id.searchable_spinner, "field 'searchable_spinner'", SearchableSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_seleccionar, "field 'btn_seleccionar' and method 'selectSeleccionar'");
    target.btn_seleccionar = Utils.castView(view, R.id.btn_seleccionar, "field 'btn_seleccionar'", Button.class);
    view7f0900b0 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // selectSeleccionar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSeleccionar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPickColores target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchable_spinner = null;
    target.btn_seleccionar = null;

    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
