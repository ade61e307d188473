/*
 * Binds the driver rating dialog's views by id to its fields and routes clicks on the save and
 * back views to onClickRegisterUser and onBack; unbind undoes both. The constructor runs on the UI
 * thread after the layout is inflated. Each lookup throws if its id is missing from source, and
 * the quoted text goes into the message. The save and back views are kept in fields so unbind can
 * remove their listeners.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DialogRatingDriver_ViewBinding implements Unbinder {
  private DialogRatingDriver target;

  private View btnGuardarView;

  private View ivBackView;

  @UiThread
  public DialogRatingDriver_ViewBinding(DialogRatingDriver target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_guardar, "field 'btn_guardar' and method 'onClickRegisterUser'");
    target.btn_guardar = Utils.castView(view, R.id.btn_guardar, "field 'btn_guardar'", Button.class);
    btnGuardarView = view;
    // The debouncing listener ignores a click that arrives right after another until the main
    // thread has run again, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterUser();
      }
    });
    target.et_comentario = Utils.findRequiredViewAsType(source, R.id.et_comentario, "field 'et_comentario'", EditText.class);
    target.tv_no_evaluar = Utils.findRequiredViewAsType(source, R.id.tv_no_evaluar, "field 'tv_no_evaluar'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRatingDriver target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_guardar = null;
    target.et_comentario = null;
    target.tv_no_evaluar = null;
    target.ratingbar = null;

    btnGuardarView.setOnClickListener(null);
    btnGuardarView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
