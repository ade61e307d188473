/*
 * Wires MisVehiculosViewHolder's annotated fields to the views inside a row and clears them again
 * on unbind. The constructor looks up each id under the source view and casts it to the field's
 * type. findRequiredViewAsType throws if an id is absent or of another type, so a layout mismatch
 * shows up when a row is created.
 */
package com.syrolia.tukicar.ui.mis_vehiculos.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class MisVehiculosViewHolder_ViewBinding implements Unbinder {
  private MisVehiculosViewHolder target;

  @UiThread
  public MisVehiculosViewHolder_ViewBinding(MisVehiculosViewHolder target, View source) {
    this.target = target;

    target.tv_vehiculo_descripcion = Utils.findRequiredViewAsType(source, R.id.tv_vehiculo_descripcion, "field 'tv_vehiculo_descripcion'", TextView.class);
    target.tv_matricula = Utils.findRequiredViewAsType(source, R.id.tv_matricula, "field 'tv_matricula'", TextView.class);
    target.iv_dots = Utils.findRequiredViewAsType(source, R.id.iv_dots, "field 'iv_dots'", ImageView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.civProfilePhoto = Utils.findRequiredViewAsType(source, R.id.civProfilePhoto, "field 'civProfilePhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MisVehiculosViewHolder target = this.target;
    // A second unbind fails loudly; clearing target first makes each binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vehiculo_descripcion = null;
    target.tv_matricula = null;
    target.iv_dots = null;
    target.card_view = null;
    target.civProfilePhoto = null;
  }
}
