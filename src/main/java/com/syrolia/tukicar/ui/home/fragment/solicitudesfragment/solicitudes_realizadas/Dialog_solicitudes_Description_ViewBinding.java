/*
 * Binds the views of a Dialog_solicitudes_Description layout to the dialog's fields, wires its two
 * click handlers, and undoes both on unbind. The constructor looks up each view by id in the given
 * root and stores twelve of them in target fields. It attaches debounced listeners that forward
 * taps on the delivery-address button to setDireccionEntrega and taps on the close image to
 * closeDialog. unbind may run only once after construction; it nulls the same fields and detaches
 * both listeners.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.syrolia.tukicar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Dialog_solicitudes_Description_ViewBinding implements Unbinder {
  private Dialog_solicitudes_Description target;

  /**
   * Kept only so unbind can remove the listener attached here; the target field holds the same
   * view cast to Button.
   */
  private View btnDireccionEntregaView;

  private View civCloseView;

  @UiThread
  public Dialog_solicitudes_Description_ViewBinding(final Dialog_solicitudes_Description target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is missing from
    // source or the view has another type, so a layout change shows up here rather than as a later
    // null.
    target.civProfilePhoto = Utils.findRequiredViewAsType(source, R.id.civProfilePhoto, "field 'civProfilePhoto'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_car_descripcion = Utils.findRequiredViewAsType(source, R.id.tv_car_descripcion, "field 'tv_car_descripcion'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_dano = Utils.findRequiredViewAsType(source, R.id.tv_dano, "field 'tv_dano'", TextView.class);
    target.tv_status_description = Utils.findRequiredViewAsType(source, R.id.tv_status_description, "field 'tv_status_description'", TextView.class);
    target.progressProfile = Utils.findRequiredViewAsType(source, R.id.progressProfile, "field 'progressProfile'", ProgressBar.class);
    // This view is both a field and a click target, so it is found untyped once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_direccion_entrega, "field 'btn_direccion_entrega' and method 'setDireccionEntrega'");
    target.btn_direccion_entrega = Utils.castView(view, R.id.btn_direccion_entrega, "field 'btn_direccion_entrega'", Button.class);
    btnDireccionEntregaView = view;
    // The debouncing listener filters rapid repeat taps, so one burst of clicks does not run the
    // handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDireccionEntrega();
      }
    });
    target.tv_direccion_entrega = Utils.findRequiredViewAsType(source, R.id.tv_direccion_entrega, "field 'tv_direccion_entrega'", TextView.class);
    target.progress_status = Utils.findRequiredViewAsType(source, R.id.progress_status, "field 'progress_status'", RoundCornerProgressBar.class);
    target.tv_progress_description = Utils.findRequiredViewAsType(source, R.id.tv_progress_description, "field 'tv_progress_description'", TextView.class);
    target.iv_dots = Utils.findRequiredViewAsType(source, R.id.iv_dots, "field 'iv_dots'", ImageView.class);
    // The close image has no field; only its listener is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.civ_close, "method 'closeDialog'");
    civCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_solicitudes_Description target = this.target;
    // A second call throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civProfilePhoto = null;
    target.tv_name = null;
    target.tv_car_descripcion = null;
    target.tv_status = null;
    target.tv_dano = null;
    target.tv_status_description = null;
    target.progressProfile = null;
    target.btn_direccion_entrega = null;
    target.tv_direccion_entrega = null;
    target.progress_status = null;
    target.tv_progress_description = null;
    target.iv_dots = null;

    // Detaching the listeners stops the views from holding the anonymous classes, which capture
    // the dialog.
    btnDireccionEntregaView.setOnClickListener(null);
    btnDireccionEntregaView = null;
    civCloseView.setOnClickListener(null);
    civCloseView = null;
  }
}
