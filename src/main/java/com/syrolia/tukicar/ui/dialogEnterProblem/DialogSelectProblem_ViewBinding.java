/*
 * Wires DialogSelectProblem's fields to the views in its dialog layout and installs the save
 * button's click handler, then undoes both in unbind. The button view is kept in a field so that
 * unbind can remove its listener. unbind must run at most once, because a second call finds a null
 * target and throws.
 */
package com.syrolia.tukicar.ui.dialogEnterProblem;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

/**
 * Binds the dialog's four views and sends save-button clicks to onClickGuardar. Each lookup throws
 * if the id is missing or the view has another type.
 */
public class DialogSelectProblem_ViewBinding implements Unbinder {
  private DialogSelectProblem target;

  private View view7f0a0072;

  @UiThread
  public DialogSelectProblem_ViewBinding(final DialogSelectProblem target, View source) {
    this.target = target;

    View view;
    target.civ_back = Utils.findRequiredViewAsType(source, R.id.civ_back, "field 'civ_back'", AppCompatImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_guardar, "field 'btn_guardar' and method 'onClickGuardar'");
    target.btn_guardar = Utils.castView(view, R.id.btn_guardar, "field 'btn_guardar'", Button.class);
    view7f0a0072 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so one fast
    // double tap calls onClickGuardar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGuardar();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectProblem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_back = null;
    target.progress = null;
    target.btn_guardar = null;
    target.recycler = null;

    // Removing the listener drops its reference to the dialog, whose fields were cleared above.
    view7f0a0072.setOnClickListener(null);
    view7f0a0072 = null;
  }
}
