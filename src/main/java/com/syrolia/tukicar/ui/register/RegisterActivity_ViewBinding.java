/*
 * Connects RegisterActivity to its layout. The constructor finds each view by id under a root
 * view, casts it into the activity's fields, and attaches click listeners that forward to the
 * activity's click methods. The four clickable views are also kept in this object's fields so
 * unbind can later remove their listeners. unbind then nulls every bound field, and a second call
 * throws.
 */
package com.syrolia.tukicar.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * These four fields hold the continue button, the have-account text, the policy text and the
   * form container, as assigned in the constructor, so that unbind can clear their listeners.
   */
  private View view7f0a006d;

  private View view7f0a02c9;

  private View view7f0a0299;

  private View view7f0a0182;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole layout given to
    // setContentView; the layout must therefore be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws on a wrong type; the
    // quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_tiene_cuenta, "field 'tv_tiene_cuenta' and method 'clickTieneCuenta'");
    target.tv_tiene_cuenta = Utils.castView(view, R.id.tv_tiene_cuenta, "field 'tv_tiene_cuenta'", TextView.class);
    view7f0a02c9 = view;
    // The debouncing listener ignores further clicks until the main thread has run its next queued
    // task, so quick repeated taps usually reach clickTieneCuenta once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTieneCuenta();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_politica, "field 'tv_click_politica' and method 'clickVerPoliticas'");
    target.tv_click_politica = Utils.castView(view, R.id.tv_click_politica, "field 'tv_click_politica'", TextView.class);
    view7f0a0299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVerPoliticas();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continuar, "field 'btn_continuar' and method 'clickContinuar'");
    target.btn_continuar = Utils.castView(view, R.id.btn_continuar, "field 'btn_continuar'", Button.class);
    view7f0a006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContinuar();
      }
    });
    // Fields without click handlers use findRequiredViewAsType, which finds and casts in one step.
    target.et_nombre_completo = Utils.findRequiredViewAsType(source, R.id.et_nombre_completo, "field 'et_nombre_completo'", EditText.class);
    target.et_correo = Utils.findRequiredViewAsType(source, R.id.et_correo, "field 'et_correo'", EditText.class);
    target.et_telefono = Utils.findRequiredViewAsType(source, R.id.et_telefono, "field 'et_telefono'", EditText.class);
    target.et_contrasena = Utils.findRequiredViewAsType(source, R.id.et_contrasena, "field 'et_contrasena'", EditText.class);
    target.et_contrasena_new = Utils.findRequiredViewAsType(source, R.id.et_contrasena_new, "field 'et_contrasena_new'", EditText.class);
    target.check_acepto_terminos = Utils.findRequiredViewAsType(source, R.id.check_acepto_terminos, "field 'check_acepto_terminos'", AppCompatCheckBox.class);
    target.check_recibir_notificaciones = Utils.findRequiredViewAsType(source, R.id.check_recibir_notificaciones, "field 'check_recibir_notificaciones'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ly_formulario, "field 'ly_formulario' and method 'clickOutsideScreen'");
    target.ly_formulario = Utils.castView(view, R.id.ly_formulario, "field 'ly_formulario'", LinearLayout.class);
    view7f0a0182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOutsideScreen();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tiene_cuenta = null;
    target.tv_click_politica = null;
    target.btn_continuar = null;
    target.et_nombre_completo = null;
    target.et_correo = null;
    target.et_telefono = null;
    target.et_contrasena = null;
    target.et_contrasena_new = null;
    target.check_acepto_terminos = null;
    target.check_recibir_notificaciones = null;
    target.ly_formulario = null;
    target.progress = null;

    // Each listener captures target, so removing them drops those references to the activity.
    view7f0a02c9.setOnClickListener(null);
    view7f0a02c9 = null;
    view7f0a0299.setOnClickListener(null);
    view7f0a0299 = null;
    view7f0a006d.setOnClickListener(null);
    view7f0a006d = null;
    view7f0a0182.setOnClickListener(null);
    view7f0a0182 = null;
  }
}
