/*
 * Connects the row's views to SolicitudesRealizadasViewHolder fields and releases them again.
 * ButterKnife.bind in the view holder's constructor finds this class by the target's class name
 * plus _ViewBinding and calls its constructor, which fills each @BindView field. unbind later sets
 * them back to null.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SolicitudesRealizadasViewHolder_ViewBinding implements Unbinder {
  private SolicitudesRealizadasViewHolder target;

  @UiThread
  public SolicitudesRealizadasViewHolder_ViewBinding(SolicitudesRealizadasViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view is
    // not of the given class. A layout change that drops or retypes one of these views therefore
    // fails at bind time, and the message carries the quoted field name.
    target.civProfilePhoto = Utils.findRequiredViewAsType(source, R.id.civProfilePhoto, "field 'civProfilePhoto'", CircleImageView.class);
    target.tv_tipo_solicitud = Utils.findRequiredViewAsType(source, R.id.tv_tipo_solicitud, "field 'tv_tipo_solicitud'", TextView.class);
    target.tv_vehiculo = Utils.findRequiredViewAsType(source, R.id.tv_vehiculo, "field 'tv_vehiculo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ly_direccion_entrega = Utils.findRequiredViewAsType(source, R.id.ly_direccion_entrega, "field 'ly_direccion_entrega'", LinearLayout.class);
    target.tv_direccion_texto = Utils.findRequiredViewAsType(source, R.id.tv_direccion_texto, "field 'tv_direccion_texto'", TextView.class);
    target.btn_direccion_entrega = Utils.findRequiredViewAsType(source, R.id.btn_direccion_entrega, "field 'btn_direccion_entrega'", Button.class);
    target.ly_siniestro = Utils.findRequiredViewAsType(source, R.id.ly_siniestro, "field 'ly_siniestro'", LinearLayout.class);
    target.btn_cargar_sinistro = Utils.findRequiredViewAsType(source, R.id.btn_cargar_sinistro, "field 'btn_cargar_sinistro'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitudesRealizadasViewHolder target = this.target;
    // Because target is cleared just below on the first call, a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the holder object lives on. After this,
    // setData would throw on its first view access.
    target.civProfilePhoto = null;
    target.tv_tipo_solicitud = null;
    target.tv_vehiculo = null;
    target.tv_time = null;
    target.ly_direccion_entrega = null;
    target.tv_direccion_texto = null;
    target.btn_direccion_entrega = null;
    target.ly_siniestro = null;
    target.btn_cargar_sinistro = null;
  }
}
