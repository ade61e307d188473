/*
 * Ties the five bound fields of DialogListTalleres to views in the source layout and releases them
 * on unbind. Each lookup requires the id to exist and the view to have the declared type;
 * otherwise it fails at once and names the field. unbind nulls every field and throws
 * IllegalStateException if it was already called.
 */
package com.syrolia.tukicardriver.uidriver.DialogListTalleres;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class DialogListTalleres_ViewBinding implements Unbinder {
  private DialogListTalleres target;

  @UiThread
  public DialogListTalleres_ViewBinding(DialogListTalleres target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
    target.civ_back = Utils.findRequiredViewAsType(source, R.id.civ_back, "field 'civ_back'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogListTalleres target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any second call.
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.swipeRefresh = null;
    target.layoutcajaytex = null;
    target.civ_back = null;
  }
}
