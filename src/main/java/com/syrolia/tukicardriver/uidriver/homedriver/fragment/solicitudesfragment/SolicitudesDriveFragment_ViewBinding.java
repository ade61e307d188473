/*
 * Connects SolicitudesDriveFragment's pager and two tab buttons to its inflated layout. The
 * constructor finds the pager and casts each button view into its field. It then attaches a
 * debouncing listener to each button that calls the matching tab handler, keeping the button views
 * so unbind can detach them. unbind clears the fragment's fields and the listeners, and throws if
 * called a second time.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pd.chocobar.R;
import com.syrolia.tukicardriver.uidriver.homedriver.CustomViewPager;

public class SolicitudesDriveFragment_ViewBinding implements Unbinder {
    private SolicitudesDriveFragment target;

    private View view7f090082;
    private View view7f090081;

    @UiThread
    public SolicitudesDriveFragment_ViewBinding(final SolicitudesDriveFragment target, View source) {
        this.target = target;

        View view;
        // The pager id comes from the chocobar R imported above, while the buttons use the app's
        // R, matching the ids named in the fragment's annotations.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", CustomViewPager.class);
        view = Utils.findRequiredView(source, com.syrolia.tukicar.R.id.btn_solicitude_realizada, "field 'btn_solicitude_realizada' and method 'onClickSolicitudesRealizadas'");
        // castView throws if the view found under this id is not a Button.
        target.btn_solicitude_realizada = Utils.castView(view, com.syrolia.tukicar.R.id.btn_solicitude_realizada, "field 'btn_solicitude_realizada'", Button.class);
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSolicitudesRealizadas();
            }
        });
        view = Utils.findRequiredView(source, com.syrolia.tukicar.R.id.btn_solicitude_finalizada, "field 'btn_solicitude_finalizada' and method 'onClickSolicitudesFinalizadas'");
        target.btn_solicitude_finalizada = Utils.castView(view, com.syrolia.tukicar.R.id.btn_solicitude_finalizada, "field 'btn_solicitude_finalizada'", Button.class);
        view7f090081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSolicitudesFinalizadas();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SolicitudesDriveFragment target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.btn_solicitude_realizada = null;
        target.btn_solicitude_finalizada = null;

        // Detaching the listeners keeps clicks on retained button views from calling the
        // fragment's handlers after unbinding.
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
        view7f090081.setOnClickListener(null);
        view7f090081 = null;
    }
}
