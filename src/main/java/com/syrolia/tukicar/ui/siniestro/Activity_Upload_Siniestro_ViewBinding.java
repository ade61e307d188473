/*
 * Connects Activity_Upload_Siniestro's @BindView fields and @OnClick methods to the views of its
 * layout, and undoes this in unbind. The constructor looks up each view by id, keeps the back and
 * add buttons so their listeners can be removed later, and routes their clicks through
 * DebouncingOnClickListener.
 */
package com.syrolia.tukicar.ui.siniestro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class Activity_Upload_Siniestro_ViewBinding implements Unbinder {
  private Activity_Upload_Siniestro target;

  private View civBackView;

  private View btnAgregarView;

  @UiThread
  public Activity_Upload_Siniestro_ViewBinding(Activity_Upload_Siniestro target) {
    // Without an explicit root, views are looked up under the window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Upload_Siniestro_ViewBinding(final Activity_Upload_Siniestro target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.civ_back, "method 'onClickBack'");
    civBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agregar, "method 'onClickChangePhoto'");
    btnAgregarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Upload_Siniestro target = this.target;
    // unbind works only once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.swipeRefresh = null;
    target.layoutcajaytex = null;

    civBackView.setOnClickListener(null);
    civBackView = null;
    btnAgregarView.setOnClickListener(null);
    btnAgregarView = null;
  }
}
