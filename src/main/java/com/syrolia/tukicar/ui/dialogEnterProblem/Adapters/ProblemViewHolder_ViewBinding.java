/*
 * Connects ProblemViewHolder's four view fields to the cell's views by id, throwing if an id is
 * missing or a view has another type. unbind sets those fields and the stored target to null, so a
 * second call finds no target and throws IllegalStateException.
 */
package com.syrolia.tukicar.ui.dialogEnterProblem.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class ProblemViewHolder_ViewBinding implements Unbinder {
  private ProblemViewHolder target;

  @UiThread
  public ProblemViewHolder_ViewBinding(ProblemViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.linear_border = Utils.findRequiredViewAsType(source, R.id.linear_border, "field 'linear_border'", LinearLayout.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what marks the binding as done for any later unbind call.
    this.target = null;

    target.tv_name = null;
    target.linear_border = null;
    target.card_view = null;
    target.iv_photo = null;
  }
}
