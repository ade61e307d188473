/*
 * Connects DialogLicencia to its dialog_license layout: it looks up the progress bar and both
 * license images and puts them into the dialog's fields, then routes clicks on seven views to the
 * matching dialog methods. It keeps each clicked view so unbind can remove its listener and clear
 * the dialog's fields.
 */
package com.syrolia.tukicar.ui.profile.dialogLicencia;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

/**
 * One instance serves one DialogLicencia; after unbind it holds no references and cannot be used
 * again.
 */
public class DialogLicencia_ViewBinding implements Unbinder {
  private DialogLicencia target;

  private View viewLicense1;

  private View viewLicense2;

  private View viewVerLicense1;

  private View viewVerLicense2;

  private View viewBack;

  private View viewEliminarLicense1;

  private View viewEliminarLicense2;

  @UiThread
  public DialogLicencia_ViewBinding(final DialogLicencia target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_license_1, "field 'iv_license_1' and method 'onClickLicense1'");
    target.iv_license_1 = Utils.castView(view, R.id.iv_license_1, "field 'iv_license_1'", ImageView.class);
    viewLicense1 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so double taps do not start two uploads or crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLicense1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license_2, "field 'iv_license_2' and method 'onClickLicense2'");
    target.iv_license_2 = Utils.castView(view, R.id.iv_license_2, "field 'iv_license_2'", ImageView.class);
    viewLicense2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLicense2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ver_license_1, "method 'onClickVerLicense1'");
    viewVerLicense1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerLicense1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ver_license_2, "method 'onClickVerLicense2'");
    viewVerLicense2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerLicense2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eliminar_license1, "method 'onClickEliminarLicense1'");
    viewEliminarLicense1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEliminarLicense1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eliminar_license2, "method 'onClickEliminarLicense2'");
    viewEliminarLicense2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEliminarLicense2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogLicencia target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.iv_license_1 = null;
    target.iv_license_2 = null;

    // Removing the listeners releases the anonymous classes that hold the dialog, so the views no
    // longer keep it reachable.
    viewLicense1.setOnClickListener(null);
    viewLicense1 = null;
    viewLicense2.setOnClickListener(null);
    viewLicense2 = null;
    viewVerLicense1.setOnClickListener(null);
    viewVerLicense1 = null;
    viewVerLicense2.setOnClickListener(null);
    viewVerLicense2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEliminarLicense1.setOnClickListener(null);
    viewEliminarLicense1 = null;
    viewEliminarLicense2.setOnClickListener(null);
    viewEliminarLicense2 = null;
  }
}
