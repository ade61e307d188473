/*
 * Binds the login screen's views to fields of a LoginActivity and routes clicks on five views to
 * its handler methods, following ButterKnife's Unbinder contract. The constructor looks up each
 * view under a root view and stores it on the target. It also keeps its own reference to every
 * clicked view, so unbind can detach the listeners later. unbind clears the target's view fields
 * and those listeners, and a second call throws.
 */
package com.syrolia.tukicar.ui.Login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrolia.tukicar.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is what marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Kept apart from the target's fields because the register and the two social buttons have no
   * field on the activity, yet unbind still needs every clicked view to remove its listener.
   */
  private View btnLoginView;
  private View tvForgotPassView;
  private View btnRegisterView;
  private View btnFacebookView;
  private View btnGoogleView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the hierarchy,
    // so every id used here must exist in the inflated layout.
    target.mProgressView = Utils.findRequiredView(source, R.id.login_progress, "field 'mProgressView'");
    target.mLoginFormView = Utils.findRequiredView(source, R.id.email_login_form, "field 'mLoginFormView'");
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    // One lookup serves both the field cast and the click listener; castView fails if the view
    // with id btn_login is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClickLoginButtom'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap normally calls onClickLoginButtom once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginButtom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_olvido_pass, "field 'tv_olvido_pass' and method 'onClickRecovery'");
    target.tv_olvido_pass = Utils.castView(view, R.id.tv_olvido_pass, "field 'tv_olvido_pass'", TextView.class);
    tvForgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecovery();
      }
    });
    target.check_recordar_pass = Utils.findRequiredViewAsType(source, R.id.check_recordar_pass, "field 'check_recordar_pass'", AppCompatCheckBox.class);
    // This view and the two after it are bound only for clicks; no field on the activity receives
    // them.
    view = Utils.findRequiredView(source, R.id.btn_registrarte, "method 'onClickRegistro'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegistro();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'onClickBtnFacebook'");
    btnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'onClickBtnGoogle'");
    btnGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnGoogle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind fail fast instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mLoginFormView = null;
    target.mEmailView = null;
    target.mPasswordView = null;
    target.btn_login = null;
    target.tv_olvido_pass = null;
    target.check_recordar_pass = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgotPassView.setOnClickListener(null);
    tvForgotPassView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    btnGoogleView.setOnClickListener(null);
    btnGoogleView = null;
  }
}
