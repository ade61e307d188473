/*
 * Connects the policies step's fragment to its layout: each view is looked up in the given root
 * and stored in the fragment's fields, and four views get click listeners that call the fragment's
 * handlers. unbind undoes both and may run only once. There is no constructor taking the target
 * alone, unlike the activity bindings, so the caller must pass the fragment's own root view.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_politicas;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;
import com.williamww.silkysignature.views.SignaturePad;

public class CreateFragment_Politicas_ViewBinding implements Unbinder {
  private CreateFragment_Politicas target;

  private View viewMutua;

  private View viewClear;

  private View viewNext;

  private View viewBack;

  /**
   * Any id missing from source, or a view of the wrong class, makes its lookup throw, naming the
   * quoted field or method.
   */
  @UiThread
  public CreateFragment_Politicas_ViewBinding(final CreateFragment_Politicas target, View source) {
    this.target = target;

    View view;
    target.tv_terminos = Utils.findRequiredViewAsType(source, R.id.tv_terminos, "field 'tv_terminos'", TextView.class);
    // et_mutua is both a field and a click target. It is fetched untyped once, cast for the field
    // and kept in viewMutua for the listener.
    view = Utils.findRequiredView(source, R.id.et_mutua, "field 'et_mutua' and method 'onClickSelectMutua'");
    target.et_mutua = Utils.castView(view, R.id.et_mutua, "field 'et_mutua'", EditText.class);
    viewMutua = view;
    // DebouncingOnClickListener drops clicks that follow the first too quickly, so a double tap
    // runs onClickSelectMutua once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectMutua();
      }
    });
    target.signature_pad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signature_pad'", SignaturePad.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.clear_signature, "method 'onClickClear'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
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
    CreateFragment_Politicas target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_terminos = null;
    target.et_mutua = null;
    target.signature_pad = null;
    target.progress = null;

    // Listeners are removed as well as nulled, because each one captures target and the views may
    // outlive the fragment.
    viewMutua.setOnClickListener(null);
    viewMutua = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
