/*
 * Connects HomeActivity to its layout: six views are stored in the activity's fields, and seven
 * profile-menu rows get click listeners. All seven call onClickPerfil with the clicked view, whose
 * id then picks the screen to open. Each row's view is kept in its own field so unbind can take
 * its listener off again. unbind clears fields and listeners and may run only once.
 */
package com.syrolia.tukicar.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.syrolia.tukicar.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View viewMisdatos;

  private View viewVehiculos;

  private View viewDirecciones;

  private View viewPago;

  private View viewPlanes;

  private View viewRecovery;

  private View viewNuevaSolicitud;

  /**
   * Searches the window's decor view, so it must run after the content view is set; the activity
   * calls ButterKnife.bind(this) right after setContentView.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from source or the view is not of the given
    // class. The quoted text names what was being bound.
    View view;
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.ly_solicitudes = Utils.findRequiredViewAsType(source, R.id.ly_solicitudes, "field 'ly_solicitudes'", LinearLayout.class);
    target.ly_perfil = Utils.findRequiredViewAsType(source, R.id.ly_perfil, "field 'ly_perfil'", ScrollView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.ly_misdatos, "method 'onClickPerfil'");
    viewMisdatos = view;
    // The debouncing listener drops a second tap that follows too quickly, so one row cannot open
    // its screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on because onClickPerfil tells the rows apart by its id.
        target.onClickPerfil(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_vehiculos, "method 'onClickPerfil'");
    viewVehiculos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPerfil(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_direcciones, "method 'onClickPerfil'");
    viewDirecciones = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPerfil(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_pago, "method 'onClickPerfil'");
    viewPago = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPerfil(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_planes, "method 'onClickPerfil'");
    viewPlanes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPerfil(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_recovery, "method 'onClickPerfil'");
    viewRecovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPerfil(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_nueva_solicitud, "method 'onClickPerfil'");
    viewNuevaSolicitud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPerfil(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer holds the views after unbinding.
    target.frame_layout = null;
    target.ly_solicitudes = null;
    target.ly_perfil = null;
    target.tabs = null;
    target.pager = null;
    target.navigation = null;

    // Listeners are removed explicitly. Each anonymous listener captures target, so a view left
    // holding one would keep the activity reachable.
    viewMisdatos.setOnClickListener(null);
    viewMisdatos = null;
    viewVehiculos.setOnClickListener(null);
    viewVehiculos = null;
    viewDirecciones.setOnClickListener(null);
    viewDirecciones = null;
    viewPago.setOnClickListener(null);
    viewPago = null;
    viewPlanes.setOnClickListener(null);
    viewPlanes = null;
    viewRecovery.setOnClickListener(null);
    viewRecovery = null;
    viewNuevaSolicitud.setOnClickListener(null);
    viewNuevaSolicitud = null;
  }
}
