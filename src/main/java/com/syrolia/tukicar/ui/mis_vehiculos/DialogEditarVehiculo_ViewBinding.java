/*
 * Connects the views of the vehicle form layout to DialogEditarVehiculo's fields and click
 * handlers, and undoes that wiring in unbind. The constructor looks up each required view by id,
 * casts it into the target's field, and keeps each clickable view in its own field so that unbind
 * can later remove its listener. unbind clears the target's fields and those listeners, and a
 * second call throws because the target is already gone.
 */
package com.syrolia.tukicar.ui.mis_vehiculos;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class DialogEditarVehiculo_ViewBinding implements Unbinder {
  private DialogEditarVehiculo target;

  /**
   * The view7f0a… fields hold only views that got a click listener and are kept only so that
   * unbind can remove those listeners.
   */
  private View view7f0a0072;

  private View view7f0a00f9;

  private View view7f0a00fb;

  private View view7f0a00eb;

  private View view7f0a00fc;

  private View view7f0a013f;

  @UiThread
  public DialogEditarVehiculo_ViewBinding(DialogEditarVehiculo target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the layout lacks
    // this view.
    view = Utils.findRequiredView(source, R.id.btn_guardar, "field 'btn_guardar' and method 'onClickRegisterUser'");
    target.btn_guardar = Utils.castView(view, R.id.btn_guardar, "field 'btn_guardar'", Button.class);
    view7f0a0072 = view;
    // The debouncing listener drops extra clicks until the current one has been handled, so a fast
    // double tap on save calls onClickRegisterUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_marca, "field 'et_marca' and method 'selectMarca'");
    target.et_marca = Utils.castView(view, R.id.et_marca, "field 'et_marca'", EditText.class);
    view7f0a00f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMarca();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_modelo, "field 'et_modelo' and method 'selectModelo'");
    target.et_modelo = Utils.castView(view, R.id.et_modelo, "field 'et_modelo'", EditText.class);
    view7f0a00fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectModelo();
      }
    });
    // The year field has no click handler, so it needs no view field for unbind.
    target.et_ano = Utils.findRequiredViewAsType(source, R.id.et_ano, "field 'et_ano'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_color, "field 'et_color' and method 'selectColor'");
    target.et_color = Utils.castView(view, R.id.et_color, "field 'et_color'", EditText.class);
    view7f0a00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectColor();
      }
    });
    target.et_matricula = Utils.findRequiredViewAsType(source, R.id.et_matricula, "field 'et_matricula'", EditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.et_mutua, "field 'et_mutua' and method 'onClickSelectMutua'");
    target.et_mutua = Utils.castView(view, R.id.et_mutua, "field 'et_mutua'", EditText.class);
    view7f0a00fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectMutua();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back view is bound only to a method, so the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickClose'");
    view7f0a013f = view;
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
    DialogEditarVehiculo target = this.target;
    // A null target means unbind already ran; the check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_guardar = null;
    target.et_marca = null;
    target.et_modelo = null;
    target.et_ano = null;
    target.et_color = null;
    target.et_matricula = null;
    target.progress = null;
    target.et_mutua = null;
    target.title = null;

    // Removing each listener drops the last reference these views hold to the target.
    view7f0a0072.setOnClickListener(null);
    view7f0a0072 = null;
    view7f0a00f9.setOnClickListener(null);
    view7f0a00f9 = null;
    view7f0a00fb.setOnClickListener(null);
    view7f0a00fb = null;
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a00fc.setOnClickListener(null);
    view7f0a00fc = null;
    view7f0a013f.setOnClickListener(null);
    view7f0a013f = null;
  }
}
