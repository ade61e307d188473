/*
 * Connects PlansActivity's annotated fields and click handlers to the views of a layout. The
 * constructor looks up each required view by id, assigns it to the matching activity field, and
 * attaches debouncing click listeners that call onClickCancelar, onClickBack and onClickContratar.
 * unbind reverses all of it, clearing the fields and listeners so the views no longer reach the
 * activity.
 */
package com.syrolia.tukicar.ui.plansActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrolia.tukicar.R;

public class PlansActivity_ViewBinding implements Unbinder {
  private PlansActivity target;

  /**
   * Holds the civ_back view so unbind can remove its listener.
   */
  private View view7f0a0096;

  /**
   * Holds the tv_cancelar view so unbind can remove its listener.
   */
  private View view7f0a0297;

  /**
   * Holds the btn_contratar view so unbind can remove its listener.
   */
  private View view7f0a006e;

  @UiThread
  public PlansActivity_ViewBinding(PlansActivity target) {
    // Uses the window's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlansActivity_ViewBinding(final PlansActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has another type.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.spinner_plans = Utils.findRequiredViewAsType(source, R.id.spinner_plans, "field 'spinner_plans'", MaterialSpinner.class);
    target.tv_descripcion = Utils.findRequiredViewAsType(source, R.id.tv_descripcion, "field 'tv_descripcion'", TextView.class);
    target.tv_descripcion_detalle = Utils.findRequiredViewAsType(source, R.id.tv_descripcion_detalle, "field 'tv_descripcion_detalle'", TextView.class);
    target.ly_descripcion = Utils.findRequiredViewAsType(source, R.id.ly_descripcion, "field 'ly_descripcion'", LinearLayout.class);
    // This view serves both as the tv_cancelar field and as the source of onClickCancelar clicks.
    view = Utils.findRequiredView(source, R.id.tv_cancelar, "field 'tv_cancelar' and method 'onClickCancelar'");
    target.tv_cancelar = Utils.castView(view, R.id.tv_cancelar, "field 'tv_cancelar'", TextView.class);
    view7f0a0297 = view;
    // The debouncing listener ignores clicks that come in rapid succession, so a double tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelar();
      }
    });
    target.tv_name_plan = Utils.findRequiredViewAsType(source, R.id.tv_name_plan, "field 'tv_name_plan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onClickBack'");
    view7f0a0096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contratar, "method 'onClickContratar'");
    view7f0a006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContratar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlansActivity target = this.target;
    // A second call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.spinner_plans = null;
    target.tv_descripcion = null;
    target.tv_descripcion_detalle = null;
    target.ly_descripcion = null;
    target.tv_cancelar = null;
    target.tv_name_plan = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view7f0a0297.setOnClickListener(null);
    view7f0a0297 = null;
    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
    view7f0a006e.setOnClickListener(null);
    view7f0a006e = null;
  }
}
