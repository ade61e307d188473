/*
 * Binds the damage-part upload screen's views into fields of Activity_Upload_DamagePart, wires two
 * buttons to its click handlers, and clears it all again on unbind. The constructor looks up each
 * view by id under a root view and throws if one is absent or has the wrong type. It keeps the two
 * clicked views so unbind can detach their listeners. Construction must follow the activity's
 * setContentView, and unbind may run only once.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class Activity_Upload_DamagePart_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private Activity_Upload_DamagePart target;

  /**
   * Kept only so unbind can remove the click listener attached to it.
   */
  private View btnProcessView;

  private View btnAgregarView;

  @UiThread
  public Activity_Upload_DamagePart_ViewBinding(Activity_Upload_DamagePart target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Upload_DamagePart_ViewBinding(final Activity_Upload_DamagePart target,
      View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.layoutcajaytex = Utils.findRequiredViewAsType(source, R.id.layoutcajaytex, "field 'layoutcajaytex'", LinearLayout.class);
    View view;
    // btn_process needs both a field and a click handler, so it is found once, then cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_process, "field 'btn_process' and method 'onClickProcess'");
    target.btn_process = Utils.castView(view, R.id.btn_process, "field 'btn_process'", Button.class);
    btnProcessView = view;
    // The debouncing listener ignores further taps until its reset is posted, so a quick double
    // tap runs onClickProcess once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProcess();
      }
    });
    target.et_descripcion = Utils.findRequiredViewAsType(source, R.id.et_descripcion, "field 'et_descripcion'", EditText.class);
    // btn_agregar gets only a click handler and has no field in the activity.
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
    Activity_Upload_DamagePart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.swipeRefresh = null;
    target.layoutcajaytex = null;
    target.btn_process = null;
    target.et_descripcion = null;

    // Removing the listeners stops the views from holding the cleared activity through the
    // anonymous listener classes.
    btnProcessView.setOnClickListener(null);
    btnProcessView = null;
    btnAgregarView.setOnClickListener(null);
    btnAgregarView = null;
  }
}
