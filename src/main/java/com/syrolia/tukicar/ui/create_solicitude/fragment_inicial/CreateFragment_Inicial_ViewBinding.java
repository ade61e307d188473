/*
 * Connects a CreateFragment_Inicial to its layout. The constructor fills the two RadioGroup fields
 * and tv_next, and wires clicks on tv_next and civ_back to onClickNext and onClickBack. unbind
 * nulls those fields and detaches both listeners, and it throws if the binding was already
 * cleared.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_inicial;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class CreateFragment_Inicial_ViewBinding implements Unbinder {
  private CreateFragment_Inicial target;

  private View nextClickView;

  private View backClickView;

  @UiThread
  public CreateFragment_Inicial_ViewBinding(final CreateFragment_Inicial target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and fails with the given description
    // if the id is missing or the view is of another type.
    target.myRadioCaso = Utils.findRequiredViewAsType(source, R.id.myRadioCaso, "field 'myRadioCaso'", RadioGroup.class);
    target.myRadioCoche = Utils.findRequiredViewAsType(source, R.id.myRadioCoche, "field 'myRadioCoche'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClickNext'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // civ_back has no field in the fragment, so only its view is kept here, for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onClickBack'");
    backClickView = view;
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
    CreateFragment_Inicial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRadioCaso = null;
    target.myRadioCoche = null;
    target.tv_next = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer keep the fragment reachable.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
