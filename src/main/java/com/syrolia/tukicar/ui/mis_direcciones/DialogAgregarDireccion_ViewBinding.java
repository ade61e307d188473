/*
 * Binds DialogAgregarDireccion's layout views to its fields and routes clicks on the save button
 * and the address field to its click methods. unbind reverses this: it clears the fields and click
 * listeners and marks the binding as used, so it can run only once per binding.
 */
package com.syrolia.tukicar.ui.mis_direcciones;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class DialogAgregarDireccion_ViewBinding implements Unbinder {
  private DialogAgregarDireccion target;

  private View btnGuardarView;

  private View etDireccionView;

  @UiThread
  public DialogAgregarDireccion_ViewBinding(DialogAgregarDireccion target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so a layout without
    // these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_guardar, "field 'btn_guardar' and method 'onClickRegisterUser'");
    target.btn_guardar = Utils.castView(view, R.id.btn_guardar, "field 'btn_guardar'", Button.class);
    btnGuardarView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on save submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_direccion, "field 'et_direccion' and method 'onClickDireccion'");
    target.et_direccion = Utils.castView(view, R.id.et_direccion, "field 'et_direccion'", EditText.class);
    etDireccionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDireccion();
      }
    });
    target.et_direccion_dos = Utils.findRequiredViewAsType(source, R.id.et_direccion_dos, "field 'et_direccion_dos'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAgregarDireccion target = this.target;
    // A second unbind on the same binding throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_guardar = null;
    target.et_direccion = null;
    target.et_direccion_dos = null;

    // Removing the listeners stops the views from holding the dialog after unbinding.
    btnGuardarView.setOnClickListener(null);
    btnGuardarView = null;
    etDireccionView.setOnClickListener(null);
    etDireccionView = null;
  }
}
