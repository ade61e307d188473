/*
 * Connects ProfileDriveFragment's annotated fields and click methods to its inflated layout. The
 * constructor looks up each required view by id and stores three of them into the fragment's
 * fields. It also attaches debouncing click listeners that forward to onClickMisDatos,
 * onClickCerrar, clickVerPoliticas and onClickChangePass, keeping each clicked view in a field.
 * unbind reverses all of this: it nulls the fragment's fields, removes each listener and drops the
 * stored views, and may run only once.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.profiledrivefragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileDriveFragment_ViewBinding implements Unbinder {
    private ProfileDriveFragment target;

    /**
     * Views that carry click listeners, kept so unbind can detach them again.
     */
    private View view7f090134;
    private View view7f09012b;
    private View view7f090143;
    private View view7f09013f;

    @UiThread
    public ProfileDriveFragment_ViewBinding(final ProfileDriveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so a layout mismatch fails at bind time rather than later.
        target.civProfilePhoto = Utils.findRequiredViewAsType(source, R.id.civProfilePhoto, "field 'civProfilePhoto'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ly_misdatos, "method 'onClickMisDatos'");
        view7f090134 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMisDatos();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_cerrar, "method 'onClickCerrar'");
        view7f09012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCerrar();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_terminos, "method 'clickVerPoliticas'");
        view7f090143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVerPoliticas();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_recovery, "method 'onClickChangePass'");
        view7f09013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangePass();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileDriveFragment target = this.target;
        // A second unbind throws, since target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civProfilePhoto = null;
        target.tv_name = null;
        target.progress = null;

        // Removing the listeners stops clicks on still-referenced views from reaching the fragment
        // after unbinding.
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
        view7f090143.setOnClickListener(null);
        view7f090143 = null;
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
    }
}
