/*
 * Binds DialogPickVehiculos's views by id from the inflated layout and wires btn_agregar's click
 * to clickAgregarCarro, while unbind clears those references and the listener. ButterKnife.bind
 * creates it, and unbind can succeed only once.
 */
package com.syrolia.tukicar.ui.dialogPickVehiculos;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class DialogPickVehiculos_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DialogPickVehiculos target;

  /**
   * Kept separately so unbind can remove the click listener after target.btn_agregar is cleared.
   */
  private View btnAgregarView;

  @UiThread
  public DialogPickVehiculos_ViewBinding(DialogPickVehiculos target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the quoted field in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
    target.civ_back = Utils.findRequiredViewAsType(source, R.id.civ_back, "field 'civ_back'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_agregar, "field 'btn_agregar' and method 'clickAgregarCarro'");
    target.btn_agregar = Utils.castView(view, R.id.btn_agregar, "field 'btn_agregar'", Button.class);
    btnAgregarView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so quick taps do not open several create dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAgregarCarro();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPickVehiculos target = this.target;
    // A second unbind fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.swipeRefresh = null;
    target.layoutcajaytex = null;
    target.civ_back = null;
    target.btn_agregar = null;

    btnAgregarView.setOnClickListener(null);
    btnAgregarView = null;
  }
}
