/*
 * Binds the fragment's four @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each required view and casts it to its
 * field's type, and fails if an id is missing or has the wrong type. unbind sets the fields to
 * null and can run only once per binding object.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class SolicitudesAsignadasFragment_ViewBinding implements Unbinder {
  private SolicitudesAsignadasFragment target;

  @UiThread
  public SolicitudesAsignadasFragment_ViewBinding(SolicitudesAsignadasFragment target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is absent or has another
    // type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitudesAsignadasFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recycler = null;
    target.progress = null;
    target.layoutcajaytex = null;
  }
}
