/*
 * Assigns MutuaViewHolder's name and email text views from the row view and clears them on unbind.
 */
package com.syrolia.tukicar.ui.dialogPickMutua.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class MutuaViewHolder_ViewBinding implements Unbinder {
  private MutuaViewHolder target;

  @UiThread
  public MutuaViewHolder_ViewBinding(MutuaViewHolder target, View source) {
    this.target = target;

    // The row layout must contain both ids, or the required-view lookup fails while the holder is
    // being built.
    target.tv_name_mutua = Utils.findRequiredViewAsType(source, R.id.tv_name_mutua, "field 'tv_name_mutua'", TextView.class);
    target.tv_email_mutua = Utils.findRequiredViewAsType(source, R.id.tv_email_mutua, "field 'tv_email_mutua'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MutuaViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_mutua = null;
    target.tv_email_mutua = null;
  }
}
