/*
 * Binds and releases the nine view fields of a SolicitudesActivaViewHolder. ButterKnife.bind,
 * called in the holder's constructor, creates this object with the row view, and the constructor
 * looks up each field by its id. unbind clears the fields again.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SolicitudesActivaViewHolder_ViewBinding implements Unbinder {
  private SolicitudesActivaViewHolder target;

  @UiThread
  public SolicitudesActivaViewHolder_ViewBinding(SolicitudesActivaViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or when the view has a different
    // type. The quoted text names the field in that error message.
    target.civProfilePhoto = Utils.findRequiredViewAsType(source, R.id.civProfilePhoto, "field 'civProfilePhoto'", CircleImageView.class);
    target.tv_necesita_vehiculo = Utils.findRequiredViewAsType(source, R.id.tv_necesita_vehiculo, "field 'tv_necesita_vehiculo'", TextView.class);
    target.tv_vehiculo = Utils.findRequiredViewAsType(source, R.id.tv_vehiculo, "field 'tv_vehiculo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_seguro = Utils.findRequiredViewAsType(source, R.id.tv_seguro, "field 'tv_seguro'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.btn_ver_mas = Utils.findRequiredViewAsType(source, R.id.btn_ver_mas, "field 'btn_ver_mas'", Button.class);
    target.tv_taller = Utils.findRequiredViewAsType(source, R.id.tv_taller, "field 'tv_taller'", TextView.class);
    target.tv_taller_info = Utils.findRequiredViewAsType(source, R.id.tv_taller_info, "field 'tv_taller_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitudesActivaViewHolder target = this.target;
    // target also serves as the bound flag. It is set to null before the fields are cleared, so a
    // second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.civProfilePhoto = null;
    target.tv_necesita_vehiculo = null;
    target.tv_vehiculo = null;
    target.tv_time = null;
    target.tv_seguro = null;
    target.tv_phone = null;
    target.btn_ver_mas = null;
    target.tv_taller = null;
    target.tv_taller_info = null;
  }
}
