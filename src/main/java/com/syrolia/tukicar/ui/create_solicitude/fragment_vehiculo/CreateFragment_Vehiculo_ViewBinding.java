/*
 * Connects CreateFragment_Vehiculo to its inflated layout. It finds the vehicle field, the next
 * control and the back icon in the source view and stores the field on the fragment. Each view's
 * clicks go to the fragment's matching handler, and unbind removes the listeners and clears the
 * stored references.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_vehiculo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class CreateFragment_Vehiculo_ViewBinding implements Unbinder {
  private CreateFragment_Vehiculo target;

  private View viewEditVehiculo;

  private View viewNext;

  private View viewBack;

  @UiThread
  public CreateFragment_Vehiculo_ViewBinding(final CreateFragment_Vehiculo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_vehiculo, "field 'edit_vehiculo' and method 'onClickSelectVehiculo'");
    target.edit_vehiculo = Utils.castView(view, R.id.edit_vehiculo, "field 'edit_vehiculo'", EditText.class);
    viewEditVehiculo = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a quick
    // double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectVehiculo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClickNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFragment_Vehiculo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and every listener stops the views from keeping the fragment reachable
    // after unbinding. A second unbind throws because target is already null.
    target.edit_vehiculo = null;

    viewEditVehiculo.setOnClickListener(null);
    viewEditVehiculo = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
