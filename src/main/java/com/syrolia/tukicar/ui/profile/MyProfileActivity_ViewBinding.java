/*
 * Connects MyProfileActivity to its layout. Each constructor finds the required views by id, casts
 * them into the activity's fields and attaches debouncing click listeners that call the matching
 * handler. Views that carry a listener are kept in fields so unbind can detach them later. unbind
 * clears the activity's fields and listeners and may run only once; a second call throws.
 */
package com.syrolia.tukicar.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrolia.tukicar.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks bindings already released.
     */
    private MyProfileActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove those listeners.
     */
    private View view7f0a0095;
    private View view7f0a0140;
    private View view7f0a0072;
    private View view7f0a0096;
    private View view7f0a02af;
    private View view7f0a02ae;

    @UiThread
    public MyProfileActivity_ViewBinding(MyProfileActivity target) {
        // Binds against the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the text names the field and method
        // for that failure message.
        view = Utils.findRequiredView(source, R.id.civProfilePhoto, "field 'civProfilePhoto' and method 'onClickPhoto'");
        target.civProfilePhoto = Utils.castView(view, R.id.civProfilePhoto, "field 'civProfilePhoto'", ImageView.class);
        view7f0a0095 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEditProfilePicture, "field 'ivEditProfilePicture' and method 'onClickChangePhoto'");
        target.ivEditProfilePicture = Utils.castView(view, R.id.ivEditProfilePicture, "field 'ivEditProfilePicture'", ImageView.class);
        view7f0a0140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangePhoto();
            }
        });
        // Views without a handler are only found and cast into their fields.
        target.et_myname = Utils.findRequiredViewAsType(source, R.id.et_myname, "field 'et_myname'", EditText.class);
        target.et_myemail = Utils.findRequiredViewAsType(source, R.id.et_myemail, "field 'et_myemail'", EditText.class);
        target.spinner_broker = Utils.findRequiredViewAsType(source, R.id.spinner_broker, "field 'spinner_broker'", MaterialSpinner.class);
        target.et_myphone = Utils.findRequiredViewAsType(source, R.id.et_myphone, "field 'et_myphone'", EditText.class);
        target.et_cif = Utils.findRequiredViewAsType(source, R.id.et_cif, "field 'et_cif'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_guardar, "field 'btn_guardar' and method 'btnGuardar'");
        target.btn_guardar = Utils.castView(view, R.id.btn_guardar, "field 'btn_guardar'", Button.class);
        view7f0a0072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnGuardar();
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        // civ_back, tv_logout and tv_licencia have handlers but no activity field, so only their
        // listeners are set.
        view = Utils.findRequiredView(source, R.id.civ_back, "method 'onClickBack'");
        view7f0a0096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClickCerrar'");
        view7f0a02af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCerrar();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_licencia, "method 'onClickLicencia'");
        view7f0a02ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLicencia();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProfileActivity target = this.target;
        // A second unbind throws here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civProfilePhoto = null;
        target.ivEditProfilePicture = null;
        target.et_myname = null;
        target.et_myemail = null;
        target.spinner_broker = null;
        target.et_myphone = null;
        target.et_cif = null;
        target.btn_guardar = null;
        target.progress = null;

        // Removing the listeners stops the views from calling back into the released activity.
        view7f0a0095.setOnClickListener(null);
        view7f0a0095 = null;
        view7f0a0140.setOnClickListener(null);
        view7f0a0140 = null;
        view7f0a0072.setOnClickListener(null);
        view7f0a0072 = null;
        view7f0a0096.setOnClickListener(null);
        view7f0a0096 = null;
        view7f0a02af.setOnClickListener(null);
        view7f0a02af = null;
        view7f0a02ae.setOnClickListener(null);
        view7f0a02ae = null;
    }

}
