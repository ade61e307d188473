/*
 * Fills DamagePartViewHolder's three view fields by id from the item view and clears them on
 * unbind.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class DamagePartViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws IllegalStateException.
   */
  private DamagePartViewHolder target;

  @UiThread
  public DamagePartViewHolder_ViewBinding(DamagePartViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the item layout or the
    // view has a different type.
    target.iv_photos = Utils.findRequiredViewAsType(source, R.id.iv_photos, "field 'iv_photos'", ImageView.class);
    target.progressProfile = Utils.findRequiredViewAsType(source, R.id.progressProfile, "field 'progressProfile'", ProgressBar.class);
    target.iv_deleted = Utils.findRequiredViewAsType(source, R.id.iv_deleted, "field 'iv_deleted'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DamagePartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photos = null;
    target.progressProfile = null;
    target.iv_deleted = null;
  }
}
