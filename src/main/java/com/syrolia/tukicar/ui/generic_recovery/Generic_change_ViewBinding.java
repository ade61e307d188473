/*
 * Binds the change screen's web view and progress bar into its activity's fields and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. A missing id or a wrong view class throws, naming the field.
 */
package com.syrolia.tukicar.ui.generic_recovery;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class Generic_change_ViewBinding implements Unbinder {
  private Generic_change target;

  @UiThread
  public Generic_change_ViewBinding(Generic_change target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Generic_change_ViewBinding(Generic_change target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Generic_change target = this.target;
    // unbind runs once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progress = null;
  }
}
