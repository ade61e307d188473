/*
 * Wires DialogCrearVehiculo to its layout. ButterKnife.bind(target, view) builds this object,
 * which looks up each view by id, stores it in the target's field and attaches click handlers that
 * call the target's methods. The click views are kept so that unbind can remove their handlers and
 * null the target's fields. After that the binding cannot be used again.
 */
package com.syrolia.tukicar.ui.mis_vehiculos;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class DialogCrearVehiculo_ViewBinding implements Unbinder {
  private DialogCrearVehiculo target;

  /**
   * These are held only so that unbind can detach the click listeners. ivBack has a handler but no
   * field in the target.
   */
  private View guardarClickView;
  private View marcaClickView;
  private View modeloClickView;
  private View colorClickView;
  private View mutuaClickView;
  private View closeClickView;

  @UiThread
  public DialogCrearVehiculo_ViewBinding(DialogCrearVehiculo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_guardar, "field 'btn_guardar' and method 'onClickRegisterUser'");
    target.btn_guardar = Utils.castView(view, R.id.btn_guardar, "field 'btn_guardar'", Button.class);
    guardarClickView = view;
    // The debouncing listener drops repeat taps that arrive before the next main-thread pass, so
    // taps landing in the same frame run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_marca, "field 'et_marca' and method 'selectMarca'");
    target.et_marca = Utils.castView(view, R.id.et_marca, "field 'et_marca'", EditText.class);
    marcaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMarca();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_modelo, "field 'et_modelo' and method 'selectModelo'");
    target.et_modelo = Utils.castView(view, R.id.et_modelo, "field 'et_modelo'", EditText.class);
    modeloClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectModelo();
      }
    });
    // The year and plate fields, and the progress bar further down, are bound without click
    // handlers.
    target.et_ano = Utils.findRequiredViewAsType(source, R.id.et_ano, "field 'et_ano'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_color, "field 'et_color' and method 'selectColor'");
    target.et_color = Utils.castView(view, R.id.et_color, "field 'et_color'", EditText.class);
    colorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectColor();
      }
    });
    target.et_matricula = Utils.findRequiredViewAsType(source, R.id.et_matricula, "field 'et_matricula'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_mutua, "field 'et_mutua' and method 'onClickSelectMutua'");
    target.et_mutua = Utils.castView(view, R.id.et_mutua, "field 'et_mutua'", EditText.class);
    mutuaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectMutua();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickClose'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCrearVehiculo target = this.target;
    // A second unbind fails instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_guardar = null;
    target.et_marca = null;
    target.et_modelo = null;
    target.et_ano = null;
    target.et_color = null;
    target.et_matricula = null;
    target.et_mutua = null;
    target.progress = null;

    // The handlers are removed so the views no longer hold references to the target.
    guardarClickView.setOnClickListener(null);
    guardarClickView = null;
    marcaClickView.setOnClickListener(null);
    marcaClickView = null;
    modeloClickView.setOnClickListener(null);
    modeloClickView = null;
    colorClickView.setOnClickListener(null);
    colorClickView = null;
    mutuaClickView.setOnClickListener(null);
    mutuaClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
