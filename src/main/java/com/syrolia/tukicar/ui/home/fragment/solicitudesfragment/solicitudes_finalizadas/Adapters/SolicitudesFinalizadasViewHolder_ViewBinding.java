/*
 * Connects each view field of SolicitudesFinalizadasViewHolder to its view in the row layout and
 * later clears those links. The constructor looks up every id in the source view and checks that
 * the view exists and has the field's type. A layout that lacks a view or uses another view class
 * therefore fails when the row is bound, not on first use. unbind nulls the same fields and works
 * only once per binding, since a second call throws.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.Adapters;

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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SolicitudesFinalizadasViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null after unbind, which marks the binding as
   * cleared.
   */
  private SolicitudesFinalizadasViewHolder target;

  /**
   * Must run on the UI thread, as the annotation states, because it reads the view tree.
   */
  @UiThread
  public SolicitudesFinalizadasViewHolder_ViewBinding(SolicitudesFinalizadasViewHolder target,
      View source) {
    this.target = target;

    // The third argument is the description used in the error message when the id is missing or
    // its view has another type.
    target.tv_vehiculo = Utils.findRequiredViewAsType(source, R.id.tv_vehiculo, "field 'tv_vehiculo'", TextView.class);
    target.tv_date_pick_up = Utils.findRequiredViewAsType(source, R.id.tv_date_pick_up, "field 'tv_date_pick_up'", TextView.class);
    target.tv_date_delivery = Utils.findRequiredViewAsType(source, R.id.tv_date_delivery, "field 'tv_date_delivery'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.civDriverPrimary = Utils.findRequiredViewAsType(source, R.id.civDriverPrimary, "field 'civDriverPrimary'", CircleImageView.class);
    target.ratingbar_primary = Utils.findRequiredViewAsType(source, R.id.ratingbar_primary, "field 'ratingbar_primary'", MaterialRatingBar.class);
    target.tv_namedriver_primary = Utils.findRequiredViewAsType(source, R.id.tv_namedriver_primary, "field 'tv_namedriver_primary'", TextView.class);
    target.tv_description_primary = Utils.findRequiredViewAsType(source, R.id.tv_description_primary, "field 'tv_description_primary'", TextView.class);
    target.btn_calificar_driver_primary = Utils.findRequiredViewAsType(source, R.id.btn_calificar_driver_primary, "field 'btn_calificar_driver_primary'", Button.class);
    target.civDriverDelirevy = Utils.findRequiredViewAsType(source, R.id.civDriverDelirevy, "field 'civDriverDelirevy'", CircleImageView.class);
    target.ratingbar_delirevy = Utils.findRequiredViewAsType(source, R.id.ratingbar_delirevy, "field 'ratingbar_delirevy'", MaterialRatingBar.class);
    target.tv_namedriver_delirevy = Utils.findRequiredViewAsType(source, R.id.tv_namedriver_delirevy, "field 'tv_namedriver_delirevy'", TextView.class);
    target.tv_description_delirevy = Utils.findRequiredViewAsType(source, R.id.tv_description_delirevy, "field 'tv_description_delirevy'", TextView.class);
    target.btn_calificar_driver_delirevy = Utils.findRequiredViewAsType(source, R.id.btn_calificar_driver_delirevy, "field 'btn_calificar_driver_delirevy'", Button.class);
    target.ratingbar_taller = Utils.findRequiredViewAsType(source, R.id.ratingbar_taller, "field 'ratingbar_taller'", MaterialRatingBar.class);
    target.tv_nametaller = Utils.findRequiredViewAsType(source, R.id.tv_nametaller, "field 'tv_nametaller'", TextView.class);
    target.tv_descriptiontaller = Utils.findRequiredViewAsType(source, R.id.tv_descriptiontaller, "field 'tv_descriptiontaller'", TextView.class);
    target.btn_calificar_taller = Utils.findRequiredViewAsType(source, R.id.btn_calificar_taller, "field 'btn_calificar_taller'", Button.class);
    // The layouts come last: the details section and the three sections the holder shows or hides
    // for each item.
    target.ly_details = Utils.findRequiredViewAsType(source, R.id.ly_details, "field 'ly_details'", LinearLayout.class);
    target.ly_driver_primary = Utils.findRequiredViewAsType(source, R.id.ly_driver_primary, "field 'ly_driver_primary'", LinearLayout.class);
    target.ly_driver_secondary = Utils.findRequiredViewAsType(source, R.id.ly_driver_secondary, "field 'ly_driver_secondary'", LinearLayout.class);
    target.ly_taller = Utils.findRequiredViewAsType(source, R.id.ly_taller, "field 'ly_taller'", LinearLayout.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this one, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SolicitudesFinalizadasViewHolder target = this.target;
    // A second call finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the holder.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; the holder must not
    // touch them after this.
    target.tv_vehiculo = null;
    target.tv_date_pick_up = null;
    target.tv_date_delivery = null;
    target.tv_details = null;
    target.civDriverPrimary = null;
    target.ratingbar_primary = null;
    target.tv_namedriver_primary = null;
    target.tv_description_primary = null;
    target.btn_calificar_driver_primary = null;
    target.civDriverDelirevy = null;
    target.ratingbar_delirevy = null;
    target.tv_namedriver_delirevy = null;
    target.tv_description_delirevy = null;
    target.btn_calificar_driver_delirevy = null;
    target.ratingbar_taller = null;
    target.tv_nametaller = null;
    target.tv_descriptiontaller = null;
    target.btn_calificar_taller = null;
    target.ly_details = null;
    target.ly_driver_primary = null;
    target.ly_driver_secondary = null;
    target.ly_taller = null;
  }
}
