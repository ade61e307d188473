/*
 * Connects DialogPaymentPlans to its inflated layout. The constructor fills the dialog's four view
 * fields by id and routes continue-button taps to onClickGuardar. unbind undoes this, and it may
 * run once per binding.
 */
package com.syrolia.tukicar.ui.plansActivity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;
import com.stripe.android.view.CardMultilineWidget;

public class DialogPaymentPlans_ViewBinding implements Unbinder {
  private DialogPaymentPlans target;

  private View btnContinuar;

  @UiThread
  public DialogPaymentPlans_ViewBinding(DialogPaymentPlans target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.card_multiline_widget = Utils.findRequiredViewAsType(source, R.id.card_multiline_widget, "field 'card_multiline_widget'", CardMultilineWidget.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tv_name_plan = Utils.findRequiredViewAsType(source, R.id.tv_name_plan, "field 'tv_name_plan'", TextView.class);
    target.tv_monto = Utils.findRequiredViewAsType(source, R.id.tv_monto, "field 'tv_monto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continuar, "method 'onClickGuardar'");
    btnContinuar = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onClickGuardar.
    // onClickGuardar applies its own usarBoton guard as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGuardar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPaymentPlans target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_multiline_widget = null;
    target.progress = null;
    target.tv_name_plan = null;
    target.tv_monto = null;

    // Removing the listener drops the button's last reference back to the dialog through the click
    // handler.
    btnContinuar.setOnClickListener(null);
    btnContinuar = null;
  }
}
