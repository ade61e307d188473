/*
 * Assigns MisDireccionesActivity's five annotated view fields from its layout and routes clicks on
 * btn_agregar to clickAgregarDireccion. unbind undoes both the field assignments and the click
 * listener. The one-argument constructor searches the window's decor view, so it can reach every
 * view placed by setContentView. Each lookup throws if its view is missing or has another type,
 * and the field or method name goes into the message.
 */
package com.syrolia.tukicar.ui.mis_direcciones;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class MisDireccionesActivity_ViewBinding implements Unbinder {
  private MisDireccionesActivity target;

  /**
   * Holds the add button so unbind can take its click listener off again.
   */
  private View view7f0a0066;

  @UiThread
  public MisDireccionesActivity_ViewBinding(MisDireccionesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MisDireccionesActivity_ViewBinding(final MisDireccionesActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
    target.civ_back = Utils.findRequiredViewAsType(source, R.id.civ_back, "field 'civ_back'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_agregar, "method 'clickAgregarDireccion'");
    view7f0a0066 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // opens only one add dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgregarDireccion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MisDireccionesActivity target = this.target;
    // Bindings can be cleared only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.swipeRefresh = null;
    target.layoutcajaytex = null;
    target.civ_back = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    view7f0a0066.setOnClickListener(null);
    view7f0a0066 = null;
  }
}
