/*
 * Connects a SolicitudesActivasFragment to its inflated layout. The constructor finds the swipe
 * layout, list, progress bar and empty-state box by id and stores each in the fragment's field. It
 * throws if any id is missing or has another type. unbind nulls those fields and the target, and
 * throws if it is called a second time.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas;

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

public class SolicitudesActivasFragment_ViewBinding implements Unbinder {
  private SolicitudesActivasFragment target;

  @UiThread
  public SolicitudesActivasFragment_ViewBinding(SolicitudesActivasFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the view is missing.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitudesActivasFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recycler = null;
    target.progress = null;
    target.layoutcajaytex = null;
  }
}
