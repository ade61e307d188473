/*
 * Wires MyProfileDriverActivity's annotated fields and click methods to the views of its layout,
 * and undoes that wiring on unbind. The one-argument constructor uses the window's decor view as
 * the lookup root. Each required lookup fails with an exception if the id is absent from the
 * layout. Four views get click listeners wrapped in DebouncingOnClickListener, which ignores rapid
 * repeat clicks. Those views are kept in fields so that unbind can remove the listeners.
 */
package com.syrolia.tukicardriver.uidriver.profiledriver;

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

import com.syrolia.tukicar.R;

public class MyProfileDriverActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private MyProfileDriverActivity target;

    private View view7f0a0095;
    private View view7f0a0140;
    private View view7f0a0072;
    private View view7f0a0096;

    @UiThread
    public MyProfileDriverActivity_ViewBinding(MyProfileDriverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyProfileDriverActivity_ViewBinding(final MyProfileDriverActivity target, View source) {
        this.target = target;

        View view;
        // The same view fills the civProfilePhoto field and receives clicks for onClickPhoto.
        view = Utils.findRequiredView(source, R.id.civProfilePhoto, "field 'civProfilePhoto' and method 'onClickPhoto'");
        target.civProfilePhoto = Utils.castView(view, R.id.civProfilePhoto, "field 'civProfilePhoto'", ImageView.class);
        view7f0a0095 = view;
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
        // These views are bound as fields only and have no click handler.
        target.et_myname = Utils.findRequiredViewAsType(source, R.id.et_myname, "field 'et_myname'", EditText.class);
        target.et_myemail = Utils.findRequiredViewAsType(source, R.id.et_myemail, "field 'et_myemail'", EditText.class);
        target.et_myphone = Utils.findRequiredViewAsType(source, R.id.et_myphone, "field 'et_myphone'", EditText.class);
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
        // The back view has only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.civ_back, "method 'onClickBack'");
        view7f0a0096 = view;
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
        MyProfileDriverActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so that it no longer holds references to the views.
        target.civProfilePhoto = null;
        target.ivEditProfilePicture = null;
        target.et_myname = null;
        target.et_myemail = null;
        target.et_myphone = null;
        target.btn_guardar = null;
        target.progress = null;

        // The listeners are anonymous classes that capture the activity, so removing them stops
        // the views from keeping it reachable.
        view7f0a0095.setOnClickListener(null);
        view7f0a0095 = null;
        view7f0a0140.setOnClickListener(null);
        view7f0a0140 = null;
        view7f0a0072.setOnClickListener(null);
        view7f0a0072 = null;
        view7f0a0096.setOnClickListener(null);
        view7f0a0096 = null;
    }
}
