/*
 * Assigns DialogPickMutua's RecyclerView, progress bar and back icon from the inflated layout, and
 * clears them on unbind.
 */
package com.syrolia.tukicar.ui.dialogPickMutua;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class DialogPickMutua_ViewBinding implements Unbinder {
  private DialogPickMutua target;

  @UiThread
  public DialogPickMutua_ViewBinding(DialogPickMutua target, View source) {
    this.target = target;

    // Each id must exist in the dialog layout, or binding fails when onCreateDialog calls
    // ButterKnife.bind.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPickMutua target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.ivBack = null;
  }
}
