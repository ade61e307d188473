/*
 * Connects the two view fields of HomeActivityDriver to the views in its layout by id, and sets
 * them back to null on unbind.
 */
package com.syrolia.tukicardriver.uidriver.homedriver;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrolia.tukicar.R;

public class HomeActivityDriver_ViewBinding implements Unbinder {
    private HomeActivityDriver target;

    @UiThread
    public HomeActivityDriver_ViewBinding(HomeActivityDriver target) {
        // With no explicit source, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivityDriver_ViewBinding(HomeActivityDriver target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type, and the error message names the
        // field.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivityDriver target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
        target.frame_layout = null;
    }
}
