/*
 * Connects CreateFragment_Problema to its inflated layout. The constructor finds the problem
 * field, the save button and the back icon in the given source view and stores the field on the
 * fragment. It routes each view's clicks to the matching fragment method through debouncing
 * listeners, and unbind reverses all of it.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_problema;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class CreateFragment_Problema_ViewBinding implements Unbinder {
  private CreateFragment_Problema target;

  private View viewProblema;

  private View viewGuardar;

  private View viewBack;

  @UiThread
  public CreateFragment_Problema_ViewBinding(final CreateFragment_Problema target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout and uses the given description
    // in its message, so the layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.et_problema, "field 'et_problema' and method 'onClickProblem'");
    target.et_problema = Utils.castView(view, R.id.et_problema, "field 'et_problema'", EditText.class);
    viewProblema = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProblem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guardar, "method 'onClickNext'");
    viewGuardar = view;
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
    CreateFragment_Problema target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_problema = null;

    viewProblema.setOnClickListener(null);
    viewProblema = null;
    viewGuardar.setOnClickListener(null);
    viewGuardar = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
