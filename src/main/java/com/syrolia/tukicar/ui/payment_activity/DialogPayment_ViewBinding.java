/*
 * Connects a DialogPayment to its layout. It fills card_multiline_widget and progress from the
 * view tree and routes clicks on btn_continuar to onClickGuardar; unbind undoes all three.
 */
package com.syrolia.tukicar.ui.payment_activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;
import com.stripe.android.view.CardMultilineWidget;

public class DialogPayment_ViewBinding implements Unbinder {
  private DialogPayment target;

  private View btnContinuarView;

  @UiThread
  public DialogPayment_ViewBinding(final DialogPayment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the dialog_payment
    // layout must contain these ids.
    target.card_multiline_widget = Utils.findRequiredViewAsType(source, R.id.card_multiline_widget, "field 'card_multiline_widget'", CardMultilineWidget.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continuar, "method 'onClickGuardar'");
    btnContinuarView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, on top of the
    // usarBoton guard inside the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuardar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_multiline_widget = null;
    target.progress = null;

    // Removing the listener stops the button from calling into a dialog whose bindings are gone.
    btnContinuarView.setOnClickListener(null);
    btnContinuarView = null;
  }
}
