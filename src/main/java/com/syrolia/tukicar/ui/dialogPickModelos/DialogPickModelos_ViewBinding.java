/*
 * Binds DialogPickModelos's spinner and select button from the inflated view and routes the
 * button's clicks to selectSeleccionar. unbind reverses this by clearing the fields and the click
 * listener, and it can be called only once.
 */
package com.syrolia.tukicar.ui.dialogPickModelos;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class DialogPickModelos_ViewBinding implements Unbinder {
  private DialogPickModelos target;

  /**
   * Keeps the button view so that unbind can detach its click listener after the target's fields
   * are cleared.
   */
  private View view7f0a0076;

  @UiThread
  public DialogPickModelos_ViewBinding(DialogPickModelos target, View source) {
    this.target = target;

    View view;
    target.searchable_spinner = Utils.findRequiredViewAsType(source, R.id.searchable_spinner, "field 'searchable_spinner'", SearchableSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_seleccionar, "field 'btn_seleccionar' and method 'selectSeleccionar'");
    target.btn_seleccionar = Utils.castView(view, R.id.btn_seleccionar, "field 'btn_seleccionar'", Button.class);
    view7f0a0076 = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so one tap
    // reports only one selection.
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
    DialogPickModelos target = this.target;
    // A second unbind fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchable_spinner = null;
    target.btn_seleccionar = null;

    view7f0a0076.setOnClickListener(null);
    view7f0a0076 = null;
  }
}
