/*
 * Finds a row's three views by id and stores them in a MisDireccionesViewHolder's fields, then
 * nulls those fields on unbind. findRequiredViewAsType throws if a view is missing or has another
 * type, and the quoted field name goes into the message.
 */
package com.syrolia.tukicar.ui.mis_direcciones.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class MisDireccionesViewHolder_ViewBinding implements Unbinder {
  private MisDireccionesViewHolder target;

  @UiThread
  public MisDireccionesViewHolder_ViewBinding(MisDireccionesViewHolder target, View source) {
    this.target = target;

    target.civProfilePhoto = Utils.findRequiredViewAsType(source, R.id.civProfilePhoto, "field 'civProfilePhoto'", ImageView.class);
    target.tv_direccion = Utils.findRequiredViewAsType(source, R.id.tv_direccion, "field 'tv_direccion'", TextView.class);
    target.iv_dots = Utils.findRequiredViewAsType(source, R.id.iv_dots, "field 'iv_dots'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MisDireccionesViewHolder target = this.target;
    // Bindings can be cleared only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civProfilePhoto = null;
    target.tv_direccion = null;
    target.iv_dots = null;
  }
}
