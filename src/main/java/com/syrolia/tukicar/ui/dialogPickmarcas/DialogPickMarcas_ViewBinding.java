/*
 * Connects a DialogPickMarcas instance to its inflated layout for ButterKnife. The constructor
 * assigns the spinner and button fields from the source view and routes button clicks to
 * selectSeleccionar, and unbind reverses this.
 */
package com.syrolia.tukicar.ui.dialogPickmarcas;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class DialogPickMarcas_ViewBinding implements Unbinder {
  private DialogPickMarcas target;

  private View btnSeleccionarView;

  @UiThread
  public DialogPickMarcas_ViewBinding(DialogPickMarcas target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view found there is not a SearchableSpinner.
    target.searchable_spinner = Utils.findRequiredViewAsType(source, R.id.searchable_spinner, "field 'searchable_spinner'", SearchableSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_seleccionar, "field 'btn_seleccionar' and method 'selectSeleccionar'");
    target.btn_seleccionar = Utils.castView(view, R.id.btn_seleccionar, "field 'btn_seleccionar'", Button.class);
    // Kept so that unbind can remove the click listener after the target fields are cleared.
    btnSeleccionarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectSeleccionar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPickMarcas target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchable_spinner = null;
    target.btn_seleccionar = null;

    btnSeleccionarView.setOnClickListener(null);
    btnSeleccionarView = null;
  }
}
