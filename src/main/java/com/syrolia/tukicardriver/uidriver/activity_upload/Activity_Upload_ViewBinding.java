/*
 * Connects an Activity_Upload to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and wires the clear and add buttons to the
 * activity's click methods. unbind reverses this once: it nulls the fields and removes the
 * listeners so the views no longer point back at the activity. The binding keeps the activity in
 * target until unbind, and a null target is what marks it as already used.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrolia.tukicar.R;
import com.williamww.silkysignature.views.SignaturePad;

public class Activity_Upload_ViewBinding implements Unbinder {
  private Activity_Upload target;

  /**
   * Kept only so unbind can remove the click listeners these views hold.
   */
  private View btnClearView;
  private View btnAgregarView;

  @UiThread
  public Activity_Upload_ViewBinding(Activity_Upload target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Upload_ViewBinding(final Activity_Upload target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once, naming the field, if the id is missing from source or the view
    // has another type. So the activity never receives a null or wrongly typed view here.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
    target.signature_pad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signature_pad'", SignaturePad.class);
    target.btn_process = Utils.findRequiredViewAsType(source, R.id.btn_process, "field 'btn_process'", Button.class);
    target.spinner_taller = Utils.findRequiredViewAsType(source, R.id.spinner_taller, "field 'spinner_taller'", MaterialSpinner.class);
    target.spinner_vehiculo = Utils.findRequiredViewAsType(source, R.id.spinner_vehiculo, "field 'spinner_vehiculo'", MaterialSpinner.class);
    target.ly_asignar_vehiculo = Utils.findRequiredViewAsType(source, R.id.ly_asignar_vehiculo, "field 'ly_asignar_vehiculo'", LinearLayout.class);
    target.ly_asignar_taller = Utils.findRequiredViewAsType(source, R.id.ly_asignar_taller, "field 'ly_asignar_taller'", LinearLayout.class);
    target.spinner_taller_sin_cortesia = Utils.findRequiredViewAsType(source, R.id.spinner_taller_sin_cortesia, "field 'spinner_taller_sin_cortesia'", MaterialSpinner.class);
    target.tv_firma = Utils.findRequiredViewAsType(source, R.id.tv_firma, "field 'tv_firma'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClickClear'");
    btnClearView = view;
    // The debouncing listener ignores further debounced clicks until the main thread posts a
    // re-enable, so taps arriving in the same pass run onClickClear only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agregar, "method 'onClickChangePhoto'");
    btnAgregarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Upload target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.swipeRefresh = null;
    target.layoutcajaytex = null;
    target.signature_pad = null;
    target.btn_process = null;
    target.spinner_taller = null;
    target.spinner_vehiculo = null;
    target.ly_asignar_vehiculo = null;
    target.ly_asignar_taller = null;
    target.spinner_taller_sin_cortesia = null;
    target.tv_firma = null;

    // Clearing the listeners matters because each listener object references the activity through
    // target.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnAgregarView.setOnClickListener(null);
    btnAgregarView = null;
  }
}
