/*
 * Connects a PaymentActivity to its views: it fills four fields from the view tree and routes
 * clicks on civ_back, civ_help, iv_trash and btn_agregar to the activity's handlers. The
 * one-argument constructor searches the window's decor view, which is what ButterKnife.bind(this)
 * in onCreate uses. unbind clears the fields and detaches the listeners, and may be called only
 * once.
 */
package com.syrolia.tukicar.ui.payment_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener without looking it up
   * again.
   */
  private View civBackView;

  private View civHelpView;

  private View ivTrashView;

  private View btnAgregarView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Must run after setContentView, because the decor view holds the layout's ids only once the
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, during onCreate.
    target.tv_metodo_pago = Utils.findRequiredViewAsType(source, R.id.tv_metodo_pago, "field 'tv_metodo_pago'", TextView.class);
    target.rl_metodo = Utils.findRequiredViewAsType(source, R.id.rl_metodo, "field 'rl_metodo'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onClickBack'");
    civBackView = view;
    // Each listener is a DebouncingOnClickListener, which ignores clicks that arrive before its
    // reset after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_help, "method 'onClickHelp'");
    civHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_trash, "method 'onClickDeleted'");
    ivTrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleted();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agregar, "method 'onClickAgregar'");
    btnAgregarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgregar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_metodo_pago = null;
    target.rl_metodo = null;
    target.progress = null;
    target.layoutcajaytex = null;

    // The listeners are removed so the retained views no longer call into the activity.
    civBackView.setOnClickListener(null);
    civBackView = null;
    civHelpView.setOnClickListener(null);
    civHelpView = null;
    ivTrashView.setOnClickListener(null);
    ivTrashView = null;
    btnAgregarView.setOnClickListener(null);
    btnAgregarView = null;
  }
}
