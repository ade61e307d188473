/*
 * Connects a CreateFragment_Direcciones to the views of its inflated layout. The constructor looks
 * up four EditTexts and two more click targets by id, stores the EditTexts in the fragment's
 * fields, and sends a click on each of the six views to the matching fragment handler. Each
 * clicked view is kept in its own field so that unbind can later detach its listener. unbind may
 * run only once: it nulls the fragment's view fields, and a second call throws.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_direcciones;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class CreateFragment_Direcciones_ViewBinding implements Unbinder {
  private CreateFragment_Direcciones target;

  private View recojoClickView;

  private View entregaClickView;

  private View fechaClickView;

  private View horaClickView;

  private View nextClickView;

  private View backClickView;

  @UiThread
  public CreateFragment_Direcciones_ViewBinding(final CreateFragment_Direcciones target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when source lacks the id, so a
    // layout missing any of these ids stops binding instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.et_direccion_recojo, "field 'et_direccion_recojo' and method 'onClickDireccionRecojo'");
    target.et_direccion_recojo = Utils.castView(view, R.id.et_direccion_recojo, "field 'et_direccion_recojo'", EditText.class);
    // The same view is both the bound field and the click target, so it is kept here for unbind to
    // clear its listener.
    recojoClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after one it has just
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDireccionRecojo();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_direccion_entrega, "field 'et_direccion_entrega' and method 'onClickDireccionEntrega'");
    target.et_direccion_entrega = Utils.castView(view, R.id.et_direccion_entrega, "field 'et_direccion_entrega'", EditText.class);
    entregaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDireccionEntrega();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_fecha, "field 'et_fecha' and method 'onClickFecha'");
    target.et_fecha = Utils.castView(view, R.id.et_fecha, "field 'et_fecha'", EditText.class);
    fechaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFecha();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_hora, "field 'et_hora' and method 'onClickHora'");
    target.et_hora = Utils.castView(view, R.id.et_hora, "field 'et_hora'", EditText.class);
    horaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHora();
      }
    });
    // tv_next and civ_back are bound only for clicks; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClickNext'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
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
    CreateFragment_Direcciones target = this.target;
    // A null target marks a binding that is already cleared, so a repeated unbind is reported
    // instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_direccion_recojo = null;
    target.et_direccion_entrega = null;
    target.et_fecha = null;
    target.et_hora = null;

    // Clearing each listener drops the anonymous class that captured target, so after unbind these
    // views no longer reference the fragment.
    recojoClickView.setOnClickListener(null);
    recojoClickView = null;
    entregaClickView.setOnClickListener(null);
    entregaClickView = null;
    fechaClickView.setOnClickListener(null);
    fechaClickView = null;
    horaClickView.setOnClickListener(null);
    horaClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
