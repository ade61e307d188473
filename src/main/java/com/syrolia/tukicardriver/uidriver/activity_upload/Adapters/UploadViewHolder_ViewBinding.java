/*
 * Binds the three views of a photo row into an UploadViewHolder's fields by id, and unbind clears
 * them again. unbind may run only once, since a second call finds target null and throws.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class UploadViewHolder_ViewBinding implements Unbinder {
  private UploadViewHolder target;

  @UiThread
  public UploadViewHolder_ViewBinding(UploadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.iv_photos = Utils.findRequiredViewAsType(source, R.id.iv_photos, "field 'iv_photos'", ImageView.class);
    target.progressProfile = Utils.findRequiredViewAsType(source, R.id.progressProfile, "field 'progressProfile'", ProgressBar.class);
    target.iv_deleted = Utils.findRequiredViewAsType(source, R.id.iv_deleted, "field 'iv_deleted'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photos = null;
    target.progressProfile = null;
    target.iv_deleted = null;
  }
}
