/*
 * Connects DialogPickDireccion to its inflated layout: the constructor looks up seven views by id,
 * failing with a message that names the field if one is absent, and routes clicks on btn_agregar
 * to clickAgregarDireccion. unbind is the inverse: it nulls each bound field, removes the click
 * listener, and throws IllegalStateException if the bindings were already cleared. A new @BindView
 * field in the dialog needs a matching lookup here and a matching reset in unbind.
 */
package com.syrolia.tukicar.ui.dialogPickDireccion;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class DialogPickDireccion_ViewBinding implements Unbinder {
  private DialogPickDireccion target;

  /**
   * The add button's view, kept so unbind can detach the listener set on it.
   */
  private View view7f09007b;

  @UiThread
  public DialogPickDireccion_ViewBinding(DialogPickDireccion target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
    target.civ_back = Utils.findRequiredViewAsType(source, R.id.civ_back, "field 'civ_back'", AppCompatImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_agregar, "field 'btn_agregar' and method 'clickAgregarDireccion'");
    target.btn_agregar = Utils.castView(view, R.id.btn_agregar, "field 'btn_agregar'", Button.class);
    view7f09007b = view;
    // The debouncing listener ignores a rapid second tap, so a double tap does not open two
    // address editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgregarDireccion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPickDireccion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.swipeRefresh = null;
    target.layoutcajaytex = null;
    target.civ_back = null;
    target.tv_message = null;
    target.btn_agregar = null;

    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
