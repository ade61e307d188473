/*
 * Connects the pick-delivery dialog's views to its fields and click methods, and disconnects them
 * on unbind. The constructor looks up each view id in the given source, assigns the four view
 * fields on the dialog, and routes each click through a debouncing listener to the matching dialog
 * method. The back icon gets only a click handler. Every clickable view is kept in a field so
 * unbind can remove its listener.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class Dialog_pick_entrega_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. unbind sets it to null, which marks the binding as cleared.
     */
    private Dialog_pick_entrega target;

    private View etDireccionEntregaView;
    private View etFechaView;
    private View etHoraView;
    private View btnDireccionEntregaView;
    private View ivBackView;

    @UiThread
    public Dialog_pick_entrega_ViewBinding(Dialog_pick_entrega target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is not present in source; the description string names
        // the field and method so that failure message can identify the view.
        view = Utils.findRequiredView(source, R.id.et_direccion_entrega, "field 'et_direccion_entrega' and method 'setDireccionEntrega'");
        target.et_direccion_entrega = Utils.castView(view, R.id.et_direccion_entrega, "field 'et_direccion_entrega'", EditText.class);
        etDireccionEntregaView = view;
        // The debouncing listener keeps rapid repeated taps from calling the method more than
        // once, so one tap opens one address picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDireccionEntrega();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_fecha, "field 'et_fecha' and method 'onClickFecha'");
        target.et_fecha = Utils.castView(view, R.id.et_fecha, "field 'et_fecha'", EditText.class);
        etFechaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFecha();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_hora, "field 'et_hora' and method 'onClickHora'");
        target.et_hora = Utils.castView(view, R.id.et_hora, "field 'et_hora'", EditText.class);
        etHoraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHora();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_direccion_entrega, "field 'btn_direccion_entrega' and method 'onClickBtn'");
        target.btn_direccion_entrega = Utils.castView(view, R.id.btn_direccion_entrega, "field 'btn_direccion_entrega'", Button.class);
        btnDireccionEntregaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtn();
            }
        });
        // ivBack has no field on the dialog; it is looked up only to attach closeDialog.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'closeDialog'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_pick_entrega target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_direccion_entrega = null;
        target.et_fecha = null;
        target.et_hora = null;
        target.btn_direccion_entrega = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer reach the dialog.
        etDireccionEntregaView.setOnClickListener(null);
        etDireccionEntregaView = null;
        etFechaView.setOnClickListener(null);
        etFechaView = null;
        etHoraView.setOnClickListener(null);
        etHoraView = null;
        btnDireccionEntregaView.setOnClickListener(null);
        btnDireccionEntregaView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
