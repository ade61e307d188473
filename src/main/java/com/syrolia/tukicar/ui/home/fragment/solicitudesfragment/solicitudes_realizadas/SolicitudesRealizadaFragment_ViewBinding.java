/*
 * Binds the list fragment's four layout views into its fields and clears them again on unbind. The
 * constructor looks up each one by id in the fragment's root view and fails on a missing or
 * wrongly typed view. unbind may run only once and throws on a second call.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas;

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

public class SolicitudesRealizadaFragment_ViewBinding implements Unbinder {
  private SolicitudesRealizadaFragment target;

  @UiThread
  public SolicitudesRealizadaFragment_ViewBinding(SolicitudesRealizadaFragment target,
      View source) {
    this.target = target;

    // Each lookup puts the field name in its failure message, so a renamed id in
    // fragment_solicitudes_realizadas points straight to the affected field.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitudesRealizadaFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind is caught here before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recycler = null;
    target.progress = null;
    target.layoutcajaytex = null;
  }
}
