/*
 * Connects MisVehiculosActivity's annotated view fields to the views in its window and routes taps
 * on btn_agregar to clickAgregarCarro. The one-argument constructor searches from the window's
 * decor view. unbind clears the fields, removes the button listener and drops the activity
 * reference, and it can succeed only once.
 */
package com.syrolia.tukicar.ui.mis_vehiculos;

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

public class MisVehiculosActivity_ViewBinding implements Unbinder {
  private MisVehiculosActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View  btnAgregarView;

  @UiThread
  public MisVehiculosActivity_ViewBinding(MisVehiculosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MisVehiculosActivity_ViewBinding(final MisVehiculosActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
    target.civ_back = Utils.findRequiredViewAsType(source, R.id.civ_back, "field 'civ_back'", AppCompatImageView.class);
    btnAgregarView = Utils.findRequiredView(source, R.id.btn_agregar, "method 'clickAgregarCarro'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not run
    // clickAgregarCarro twice.
    btnAgregarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgregarCarro();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MisVehiculosActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.swipeRefresh = null;
    target.layoutcajaytex = null;
    target.civ_back = null;

    // Removing the listener breaks the link from the button back to the activity before the
    // reference is dropped.
    btnAgregarView.setOnClickListener(null);
    btnAgregarView = null;
  }
}
