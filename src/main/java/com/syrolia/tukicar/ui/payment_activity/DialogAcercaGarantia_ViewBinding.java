/*
 * Connects the ivBack field of a DialogAcercaGarantia to its ImageView in the given view tree, and
 * clears that field again on unbind.
 */
package com.syrolia.tukicar.ui.payment_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class DialogAcercaGarantia_ViewBinding implements Unbinder {
  private DialogAcercaGarantia target;

  @UiThread
  public DialogAcercaGarantia_ViewBinding(DialogAcercaGarantia target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAcercaGarantia target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
