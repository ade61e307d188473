/*
 * Connects each field of a TalleresViewHolder to its view in the row layout and later disconnects
 * them. The constructor looks up every id in the source view and casts it, so a missing id or a
 * view of another type fails at once with a message naming the field. unbind nulls all seven
 * fields and can run only once.
 */
package com.syrolia.tukicardriver.uidriver.DialogListTalleres.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TalleresViewHolder_ViewBinding implements Unbinder {
  private TalleresViewHolder target;

  @UiThread
  public TalleresViewHolder_ViewBinding(TalleresViewHolder target, View source) {
    this.target = target;

    target.tv_nombre_taller = Utils.findRequiredViewAsType(source, R.id.tv_nombre_taller, "field 'tv_nombre_taller'", TextView.class);
    target.tv_numero_taller = Utils.findRequiredViewAsType(source, R.id.tv_numero_taller, "field 'tv_numero_taller'", TextView.class);
    target.tv_descripcion_taller = Utils.findRequiredViewAsType(source, R.id.tv_descripcion_taller, "field 'tv_descripcion_taller'", TextView.class);
    target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
    target.iv_cellphone = Utils.findRequiredViewAsType(source, R.id.iv_cellphone, "field 'iv_cellphone'", ImageView.class);
    target.tv_vehiculos_disponibles = Utils.findRequiredViewAsType(source, R.id.tv_vehiculos_disponibles, "field 'tv_vehiculos_disponibles'", TextView.class);
    // The layout's rating view must be a MaterialRatingBar for this cast to pass.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalleresViewHolder target = this.target;
    // A second unbind finds target already null and throws, so releasing the same holder twice
    // fails loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nombre_taller = null;
    target.tv_numero_taller = null;
    target.tv_descripcion_taller = null;
    target.tv_contacts = null;
    target.iv_cellphone = null;
    target.tv_vehiculos_disponibles = null;
    target.ratingbar = null;
  }
}
