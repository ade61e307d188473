/*
 * ButterKnife binding for CreateSolicitudeActivity. The constructor finds the pager and the
 * progress bar in the window's decor view and assigns them to the activity's fields; unbind sets
 * them back to null. findRequiredViewAsType throws when an id is missing or its view has another
 * type, and names the field in the message.
 */
package com.syrolia.tukicar.ui.create_solicitude;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class CreateSolicitudeActivity_ViewBinding implements Unbinder {
  private CreateSolicitudeActivity target;

  @UiThread
  public CreateSolicitudeActivity_ViewBinding(CreateSolicitudeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSolicitudeActivity_ViewBinding(CreateSolicitudeActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", CustomViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSolicitudeActivity target = this.target;
    // Since target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.progress = null;
  }
}
