/*
 * Connects a SiniestroViewHolder's three view fields to the views with matching ids in an item
 * layout, and clears them again. The constructor fills the fields by id and type; unbind nulls
 * them and may run only once, because a second call finds no target and throws.
 */
package com.syrolia.tukicar.ui.siniestro.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class SiniestroViewHolder_ViewBinding implements Unbinder {
  private SiniestroViewHolder target;

  @UiThread
  public SiniestroViewHolder_ViewBinding(SiniestroViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view found has a different
    // type.
    target.iv_photos = Utils.findRequiredViewAsType(source, R.id.iv_photos, "field 'iv_photos'", ImageView.class);
    target.progressProfile = Utils.findRequiredViewAsType(source, R.id.progressProfile, "field 'progressProfile'", ProgressBar.class);
    target.iv_deleted = Utils.findRequiredViewAsType(source, R.id.iv_deleted, "field 'iv_deleted'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiniestroViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photos = null;
    target.progressProfile = null;
    target.iv_deleted = null;
  }
}
