/*
 * Looks up the list screen's swipe layout, list, progress bar and empty-state box by id and
 * assigns them to the fragment's fields; unbind sets them back to null. Each lookup throws if the
 * id is missing or the view has another type.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas;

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

public class SolicitudesFinalizadasFragment_ViewBinding implements Unbinder {
  private SolicitudesFinalizadasFragment target;

  @UiThread
  public SolicitudesFinalizadasFragment_ViewBinding(SolicitudesFinalizadasFragment target,
      View source) {
    // Must run after the layout is inflated, because source is searched for each id.
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitudesFinalizadasFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recycler = null;
    target.progress = null;
    target.layoutcajaytex = null;
  }
}
