/*
 * Drives a sign-up screen. It binds the form views and copies the two checkbox states into boolean
 * fields through listeners. On the continue click it validates the inputs in a fixed order, then
 * hands a RegisterRequest to the RegisterPresenter. The presenter answers through the
 * RegisterContract and CommonsContract view methods: it toggles the inline progress bar or a modal
 * progress dialog, shows snackbars and reports success, which can lead on to the login screen.
 * Views must be bound before the EditText array is built, and the presenter is detached in
 * onDestroy before the views are unbound.
 */
package com.syrolia.tukicar.ui.register;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.commosmvp.CommonsContract;
import com.syrolia.tukicar.commosmvp.CommonsPresenter;
import com.syrolia.tukicar.model.BrokerData;
import com.syrolia.tukicar.model.RegisterRequest;
import com.syrolia.tukicar.model.RegisterResponse;
import com.syrolia.tukicar.ui.Login.LoginActivity;
import com.syrolia.tukicar.ui.register.mvp.RegisterContract;
import com.syrolia.tukicar.ui.register.mvp.RegisterPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PdfViewsDialog;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;

public class RegisterActivity extends AppCompatActivity implements RegisterContract.View, CommonsContract.View {

    @BindView(R.id.tv_tiene_cuenta)
    TextView tv_tiene_cuenta;

    @BindView(R.id.tv_click_politica)
    TextView tv_click_politica;

    @BindView(R.id.btn_continuar)
    Button btn_continuar;

    @BindView(R.id.et_nombre_completo)
    EditText et_nombre_completo;

    @BindView(R.id.et_correo)
    EditText et_correo;

    @BindView(R.id.et_telefono)
    EditText et_telefono;

    @BindView(R.id.et_contrasena)
    EditText et_contrasena;

    @BindView(R.id.et_contrasena_new)
    EditText et_contrasena_new;

    @BindView(R.id.check_acepto_terminos)
    AppCompatCheckBox check_acepto_terminos;

    @BindView(R.id.check_recibir_notificaciones)
    AppCompatCheckBox check_recibir_notificaciones;

    @BindView(R.id.ly_formulario)
    LinearLayout ly_formulario;

    @BindView(R.id.progress)
    ProgressBar progress;

    RegisterPresenter registerPresenter;

    private MaterialDialog materialDialog;

    private Unbinder unbinder;

    private final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Mirrors the terms checkbox. Only its change listener writes it, and validateRegister checks
     * it last, so the request is never sent while it is false.
     */
    private boolean control = false;

    /**
     * Mirrors the notifications checkbox; checkIfWannaNotification turns it into 1 or 0 for the
     * request.
     */
    private boolean controlMarketing = false;

    private boolean numeroValido = false;

    /**
     * Re-entry guard for validateRegister: it is cleared on entry and set back at the end, so a
     * call arriving while one is still running returns at once.
     */
    private boolean usarButton = true;

    /**
     * Holds the five form fields in the order validateRegister checks them for emptiness, and that
     * order decides which empty field gets the error.
     */
    private EditText[] editTextArray;

    CommonsPresenter commonsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Runs after binding because the array copies the field references; if it were built
        // earlier it would hold only nulls.
        addEditTextToArray();
        InitUIComponents();
    }

    private void addEditTextToArray() {
        this.editTextArray =  new EditText[] {
                et_nombre_completo,
                et_correo,
                et_telefono,
                et_contrasena,
                et_contrasena_new};
    }

    private void validateRegister() {

        if (!usarButton) return;

        usarButton = false;
        Log.i(TAG, "--->validateRegister()");
        // Reset EditText errors
        for (int i = 0; i < editTextArray.length; i++){
            editTextArray[i].setError(null);
        }
        boolean cancel = false;
        View focusView = null;

        // Check for empty required fields.
        for (int i = 0; i < editTextArray.length; i++){
            if (TextUtils.isEmpty(editTextArray[i].getText().toString())) {
                editTextArray[i].setError(getString(R.string.error_field_required));
                focusView =  editTextArray[i];
                cancel = true;
                break;
            }
        }


        // Each later check runs only while nothing has failed yet, so one submission reports
        // exactly one problem.
        if (!cancel) {
            if (!Commons.validarEmail(et_correo.getText().toString())) {
                et_correo.setError(getString(R.string.validacion_email_valido));
                focusView = et_correo;
                cancel = true;
            }
        }

        if (!cancel) {
            if (!Commons.compararStrings(et_contrasena.getText().toString(), et_contrasena_new.getText().toString())) {
                et_contrasena_new.setError(getString(R.string.contraseña_no_coincide));
                focusView = et_contrasena_new;
                cancel = true;
            }

        }

        Log.i(TAG, "--->check_acepto terminos" + check_acepto_terminos.isSelected());
        // The terms state comes from the listener-maintained flag. A failure here shows a toast
        // instead of a field error and moves focus to the checkbox.
        if (!cancel) {
            if (!control) {
                Commons.makeToast(getString(R.string.validacion_terminos), this);
                focusView = check_acepto_terminos;
                cancel = true;
            }
        }


        // focusView is non-null whenever cancel is true, because every failing branch sets both.
        if (cancel) {
            focusView.requestFocus();
        } else {
            Commons.hideKeyboard(this);
            // The email is lowercased, so the uppercase first letter forced by the email watcher
            // never reaches the request; the name passes through Commons.upperCaseFirstLetter.
            RegisterRequest registerRequest = new RegisterRequest(
                    et_correo.getText().toString().toLowerCase(),
                    Commons.upperCaseFirstLetter(et_nombre_completo.getText().toString()),
                    et_contrasena.getText().toString(),
                    checkIfWannaNotification(),
                    et_telefono.getText().toString());

                registerPresenter.loadRegister(registerRequest);
        }
        usarButton = true;

    }


    /**
     * Encodes the marketing opt-in as an int for RegisterRequest: 1 when the notifications box is
     * checked, 0 otherwise.
     */
    private int checkIfWannaNotification() {
        if (controlMarketing) {
            return 1;
        } else {
            return 0;
        }
    }


    private void InitUIComponents() {
        // The Unbinder kept here is the one onDestroy later uses to release the views.
        unbinder = ButterKnife.bind(this);

        registerPresenter = new RegisterPresenter(this);
        registerPresenter.onAttach(this);

        ly_formulario.requestFocus();

        // Quitamos toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        String html = getString(R.string.ingresa_aqui);

        // Html.fromHtml renders any markup held in the string resource, instead of showing the
        // tags as text.
        tv_tiene_cuenta.setText(Html.fromHtml(html));
        tv_tiene_cuenta.setPaintFlags(tv_tiene_cuenta.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_click_politica.setPaintFlags(tv_tiene_cuenta.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Each checkbox listener stores the new state in its flag and hides the keyboard.
        check_acepto_terminos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                control = b;
                Commons.hideKeyboard(RegisterActivity.this);
            }
        });

        check_recibir_notificaciones.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                controlMarketing = b;
                Commons.hideKeyboard(RegisterActivity.this);
            }
        });

        et_nombre_completo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Uppercases the text only when it is one character that changes under uppercasing:
            // typing "a" gives "A". setText fires this watcher again, but "A" equals its
            // uppercase, so it stops. setSelection moves the cursor to the end (position 1), since
            // setText would otherwise reset it to the start.
            @Override
            public void afterTextChanged(Editable editable) {
                String myText = editable.toString();
                if (!myText.equals(myText.toUpperCase())
                        && myText.length() == 1) {
                    String upper = myText.toUpperCase();
                    et_nombre_completo.setText(upper);
                    et_nombre_completo.setSelection(et_nombre_completo
                            .getText().length());
                }
            }
        });

        et_correo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same first-character uppercasing as the name field, so typing "j" becomes "J". The
            // lowercase call made when building the request undoes it.
            @Override
            public void afterTextChanged(Editable editable) {
                String myText = editable.toString();
                if (!myText.equals(myText.toUpperCase())
                        && myText.length() == 1) {
                    String upper = myText.toUpperCase();
                    et_correo.setText(upper);
                    et_correo.setSelection(et_correo
                            .getText().length());
                }
            }
        });
    }

    @OnClick(R.id.tv_click_politica)
    public void clickVerPoliticas() {
        PdfViewsDialog pdfViewsDialog = new PdfViewsDialog();
        // The PDF is given to the dialog by file name.
        pdfViewsDialog.setUrl("politicas_tuki.pdf");
        showDialogFragment(pdfViewsDialog);
    }

    private void showDialogFragment(DialogFragment fragment) {
        // The tag is whatever getTag returns before the fragment is added, which for a freshly
        // built fragment is null, so the dialog is added with no tag.
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }


    @OnClick(R.id.tv_tiene_cuenta)
    public void clickTieneCuenta() {
        Commons.changeActivityNoHistory(this, LoginActivity.class);
    }

    @OnClick(R.id.ly_formulario)
    public void clickOutsideScreen() {
        Log.i(TAG, "--->dissmiss ly_formulario");
        Commons.hideKeyboard(this);
    }

    @OnClick(R.id.btn_continuar)
    public void clickContinuar() {
        validateRegister();
    }


//    ----------------    REGISTER CONTRACT RESPONSE ---------------------------//

    @Override
    public void succesfullRegister(RegisterResponse registerResponse) {


        // A non-null server message becomes the dialog title. The dialog is not cancelable, so
        // leaving goes through OK, which opens the login screen.
        if (registerResponse.getMessage() != null) {
            new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                    .setTopColorRes(R.color.colorPrimary)
                    .setButtonsColorRes(R.color.colorPrimaryDark)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(registerResponse.getMessage())
                    .setMessage(this.getString(R.string.registro_exito))
                    .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Commons.changeActivityNoHistory(RegisterActivity.this, LoginActivity.class);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // Without a message only a snackbar appears, and the user stays on this screen.
            Commons.showSnackBarSucess(this.getString(R.string.registro_exito), this);
        }
    }
    @Override
    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMaterialProgressDialog(String title, String body) {
        // Builds a dialog only if none is showing; calls made while one is up are ignored,
        // including their title and body.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .title(title)
                    .content(body)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
    }
    @Override
    public void hideMaterialProgressDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            // Cleared so that the next show call builds a fresh dialog.
            materialDialog = null;
        }
    }
    @Override
    public void showSnackBarSuccess(String message) {
        Commons.showSnackBarSucess(message, this);
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.showSnackBarFailed(message, this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before unbind nulls the bound view fields, and calls super last.
        registerPresenter.onDetach();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void sucessLoadBrokers(ArrayList<BrokerData> brokerDataList) {

    }
}
