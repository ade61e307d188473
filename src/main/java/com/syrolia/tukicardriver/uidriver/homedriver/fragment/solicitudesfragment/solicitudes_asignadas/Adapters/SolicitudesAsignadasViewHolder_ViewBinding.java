/*
 * Connects a SolicitudesAsignadasViewHolder to its card views and later disconnects it. The
 * constructor looks up each view by id in the item view, checks its type and stores it in the
 * matching holder field. unbind clears the stored holder first and then sets every view field to
 * null, so the holder no longer keeps references to the card's views.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.syrolia.tukicar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SolicitudesAsignadasViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null after unbind, which marks the bindings as cleared.
   */
  private SolicitudesAsignadasViewHolder target;

  @UiThread
  public SolicitudesAsignadasViewHolder_ViewBinding(SolicitudesAsignadasViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type, so a layout mismatch shows up as soon as the card
    // is created.
    target.civProfilePhoto = Utils.findRequiredViewAsType(source, R.id.civProfilePhoto, "field 'civProfilePhoto'", CircleImageView.class);
    target.progressProfile = Utils.findRequiredViewAsType(source, R.id.progressProfile, "field 'progressProfile'", ProgressBar.class);
    target.tv_car_descripcion = Utils.findRequiredViewAsType(source, R.id.tv_car_descripcion, "field 'tv_car_descripcion'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_dano = Utils.findRequiredViewAsType(source, R.id.tv_dano, "field 'tv_dano'", TextView.class);
    target.tv_status_description = Utils.findRequiredViewAsType(source, R.id.tv_status_description, "field 'tv_status_description'", TextView.class);
    target.tv_fecha_recogida = Utils.findRequiredViewAsType(source, R.id.tv_fecha_recogida, "field 'tv_fecha_recogida'", TextView.class);
    target.tv_fecha_entrega = Utils.findRequiredViewAsType(source, R.id.tv_fecha_entrega, "field 'tv_fecha_entrega'", TextView.class);
    target.btn_status = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btn_status'", Button.class);
    target.tv_progress_description = Utils.findRequiredViewAsType(source, R.id.tv_progress_description, "field 'tv_progress_description'", TextView.class);
    target.progress_status = Utils.findRequiredViewAsType(source, R.id.progress_status, "field 'progress_status'", RoundCornerProgressBar.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitudesAsignadasViewHolder target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call is caught by the check above.
    this.target = null;

    // Dropping each view reference here lets the views be released while the holder object still
    // exists.
    target.civProfilePhoto = null;
    target.progressProfile = null;
    target.tv_car_descripcion = null;
    target.tv_name = null;
    target.tv_status = null;
    target.tv_dano = null;
    target.tv_status_description = null;
    target.tv_fecha_recogida = null;
    target.tv_fecha_entrega = null;
    target.btn_status = null;
    target.tv_progress_description = null;
    target.progress_status = null;
    target.card_view = null;
  }
}
