/*
 * Connects a Dialog_Activas_Description to its view tree. The constructor looks up each needed
 * view by id, casts it and stores it in the target's field, then attaches debounced click
 * listeners that call the target's four button methods. The findRequired* calls throw when an id
 * is missing or has the wrong type, so the layout must contain every id listed. unbind reverses
 * the work by clearing the fields and listeners, and it may run only once.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Dialog_Activas_Description_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the target's fields. It is set to null there to mark the
   * bindings as cleared.
   */
  private Dialog_Activas_Description target;

  /**
   * The four view fields keep the clickable views so that unbind can later remove their listeners.
   */
  private View view7f0a0065;

  private View view7f0a0097;

  private View view7f0a007b;

  private View view7f0a006a;

  @UiThread
  public Dialog_Activas_Description_ViewBinding(Dialog_Activas_Description target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method, and it appears in the exception message when the
    // view is missing or has another type.
    target.civProfilePhoto = Utils.findRequiredViewAsType(source, R.id.civProfilePhoto, "field 'civProfilePhoto'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_car_descripcion = Utils.findRequiredViewAsType(source, R.id.tv_car_descripcion, "field 'tv_car_descripcion'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_dano = Utils.findRequiredViewAsType(source, R.id.tv_dano, "field 'tv_dano'", TextView.class);
    target.tv_status_description = Utils.findRequiredViewAsType(source, R.id.tv_status_description, "field 'tv_status_description'", TextView.class);
    target.progressProfile = Utils.findRequiredViewAsType(source, R.id.progressProfile, "field 'progressProfile'", ProgressBar.class);
    target.iv_foto = Utils.findRequiredViewAsType(source, R.id.iv_foto, "field 'iv_foto'", ImageView.class);
    target.tv_direccion_entrega = Utils.findRequiredViewAsType(source, R.id.tv_direccion_entrega, "field 'tv_direccion_entrega'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'clickBtnAceptar'");
    view7f0a0065 = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread has run again
    // after a handled tap. A fast double tap on accept therefore calls clickBtnAceptar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtnAceptar();
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_close, "method 'closeDialog'");
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ver_mas, "method 'verTalleres'");
    view7f0a007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.verTalleres();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'verCancel'");
    view7f0a006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.verCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Activas_Description target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civProfilePhoto = null;
    target.tv_name = null;
    target.tv_car_descripcion = null;
    target.tv_status = null;
    target.tv_dano = null;
    target.tv_status_description = null;
    target.progressProfile = null;
    target.iv_foto = null;
    target.tv_direccion_entrega = null;

    // Removing the listeners drops the references that lead from these views back to the target.
    view7f0a0065.setOnClickListener(null);
    view7f0a0065 = null;
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
    view7f0a006a.setOnClickListener(null);
    view7f0a006a = null;
  }
}
