/*
 * Shows and edits the signed-in user's profile. It reads the cached UserData from
 * PreferenceManager, fills the form and avatar, and asks CommonsPresenter for the broker list that
 * feeds the spinner. Saving checks that name and phone are filled, then sends a PutUserData
 * through MyProfilePresenter. Its UpdateUserData callback calls refreshAndGetDataUser, and the
 * RefreshUserData callback caches the new data under the current token. A tap on the photo-edit
 * icon opens a cropper once storage permission is held; the cropped image is Base64-encoded,
 * capped at 500 pixels and sent to the licence dialog or uploaded as the new avatar. The
 * isUpdatePhoto flag, set before each request, decides whether the refresh reloads the avatar.
 */
package com.syrolia.tukicar.ui.profile;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.commosmvp.CommonsContract;
import com.syrolia.tukicar.commosmvp.CommonsPresenter;
import com.syrolia.tukicar.model.BrokerData;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.Login.LoginActivity;
import com.syrolia.tukicar.ui.profile.dialogLicencia.DialogLicencia;
import com.syrolia.tukicar.ui.profile.mvp.MyProfileContract;
import com.syrolia.tukicar.ui.profile.mvp.MyProfilePresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.Consts;
import com.syrolia.tukicar.utils.ImageExpandDialog;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for both presenters and as the EasyPermissions callback receiver; both
 * presenters are attached in InitGUIComponents and detached in onDestroy.
 */
public class MyProfileActivity extends AppCompatActivity implements
        EasyPermissions.PermissionCallbacks,
        MyProfileContract.View,
        CommonsContract.View {
    private final String TAG = MyProfileActivity.class.getSimpleName();
    MyProfilePresenter myProfilePresenter;
    CommonsPresenter commonsPresenter;
    UserData userData;
    @BindView(R.id.civProfilePhoto)
    ImageView civProfilePhoto;
    @BindView(R.id.ivEditProfilePicture)
    ImageView ivEditProfilePicture;
    @BindView(R.id.et_myname)
    EditText et_myname;
    @BindView(R.id.et_myemail)
    EditText et_myemail;
    @BindView(R.id.spinner_broker)
    MaterialSpinner spinner_broker;
    @BindView(R.id.et_myphone)
    EditText et_myphone;
    @BindView(R.id.et_cif)
    EditText et_cif;
    @BindView(R.id.btn_guardar)
    Button btn_guardar;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Latest cropped image as a Base64 string, handed either to the licence dialog or to the
     * avatar upload.
     */
    String foto = "";
    private GoogleApiClient mGoogleApiClient;
    PreferenceManager preferenceManager;
    /**
     * Fields that must be non-empty before a save; datosValidados walks them in this order, name
     * first.
     */
    private EditText[] editTextArray;
    private DialogLicencia dialogLicencia;
    /**
     * Brokers as last loaded; spinner item i + 1 shows the user name of element i, and name
     * lookups search this list.
     */
    private ArrayList<BrokerData> brokerList;
    /**
     * Broker id sent on save; null means no broker, which is what the header item or a name
     * matching no broker produces.
     */
    Integer selectedBrokerId = null;
    /**
     * True only after a photo upload; btnGuardar clears it so the refresh after a text save leaves
     * the avatar alone.
     */
    boolean isUpdatePhoto = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Binding has to come before InitGUIComponents and initEditTextsArrays, since both read
        // the bound view fields, which would still be null otherwise.
        ButterKnife.bind(this);
        InitGUIComponents();
        initEditTextsArrays();
    }

    private void initEditTextsArrays() {
        editTextArray = new EditText[]{et_myname, et_myphone};
    }

    @Override
    public void onStart() {
        super.onStart();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // The client is rebuilt and connected on every start, and disconnected on stop. It serves
        // only the Google sign-out in onClickCerrar.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the onAttach calls made in InitGUIComponents.
        myProfilePresenter.onDetach();
        commonsPresenter.onDetach();

    }

    private void InitGUIComponents() {
        preferenceManager = new PreferenceManager();
        // The cached user supplies the token for every request made here and the form's starting
        // values.
        userData = preferenceManager.getUserCata("userData");

        myProfilePresenter = new MyProfilePresenter(this);
        myProfilePresenter.onAttach(this);

        commonsPresenter = new CommonsPresenter(this);
        commonsPresenter.onAttach(this);

        // The broker result arrives later in sucessLoadBrokers, which reads userData to choose the
        // initial selection.
        commonsPresenter.loadBroker(userData.getToken());

        // The photo height is 55% of the stored frame height, with 1 as the default passed in;
        // e.g. a frame height of 2000 gives (int) 1100.0 = 1100.
        civProfilePhoto.getLayoutParams().height = (int) (preferenceManager.getInt(Consts.FrameHeight, 1) * 0.55);

        if (userData != null) {
            // Memory and disk caching are both off, so each load fetches the avatar again instead
            // of reusing a cached copy; a null or empty avatar shows the default icon.
            Glide.with(this)
                    .load(userData.getAvatar() == null || userData.getAvatar().isEmpty()
                            ? R.drawable.icono_perfil
                            : userData.getAvatar()
                    )
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.icono_perfil)
                                    .error(R.drawable.icono_perfil)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                    )
                    .into(civProfilePhoto);

            // An empty email shows a fixed placeholder address; email is not part of the
            // PutUserData sent on save.
            et_myemail.setText(userData.getEmail().isEmpty() ? "noemail@gmail.com" : userData.getEmail());
            et_myname.setText(userData.getName().isEmpty() ? "" : userData.getName());
            et_myphone.setText(userData.getTelefono() == null || userData.getTelefono().isEmpty() ? "" : userData.getTelefono());
            // The CIF comes from the customer record and stays blank when that record or its NIF
            // is null.
            et_cif.setText(userData.getCustomer() != null && userData.getCustomer().getNif() != null ? userData.getCustomer().getNif() : "");
            et_myphone.setText(userData.getTelefono() == null || userData.getTelefono().isEmpty() ? "" : userData.getTelefono());
        }

        // A licenseExtra of 1 in the launching intent opens the licence dialog at once; a missing
        // key reads as 0 and opens nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int licenseExtra = bundle.getInt("licenseExtra");
            if (licenseExtra == 1) {
                dialogLicencia = new DialogLicencia();
                showDialogFragment(dialogLicencia);
            }
        }
    }

    @OnClick(R.id.btn_guardar)
    public void btnGuardar() {
        // Nothing is sent while name or phone is empty.
        if (datosValidados()) {
            PutUserData putUserData = new PutUserData(
                    et_myname.getText().toString(),
                    et_myphone.getText().toString(),
                    selectedBrokerId,
                    et_cif.getText().toString()
            );
            // Cleared so the refresh that follows this save does not reload the avatar.
            isUpdatePhoto = false;
            // The profile is addressed by entity id here, while the photo upload uses the user id.
            myProfilePresenter.putUserData(
                    userData.getToken(),
                    putUserData,
                    userData.getEntity_id()
            );
        }
    }

    @OnClick(R.id.civ_back)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Returns false and focuses the first empty field, marked with a required-field error. Earlier
     * errors are cleared first, so a field the user has since filled loses its mark.
     */
    private boolean datosValidados() {
        boolean cancel = false;
        View focusView = null;
        for (int i = 0; i < editTextArray.length; i++) {
            editTextArray[i].setError(null);
        }
        for (int i = 0; i < editTextArray.length; i++) {
            if (TextUtils.isEmpty(editTextArray[i].getText().toString())) {
                editTextArray[i].setError(getString(R.string.error_field_required));
                focusView = editTextArray[i];
                cancel = true;
                // Stopping here means only the first empty field gets an error on each attempt.
                break;
            }
        }

        if (cancel) {
            focusView.requestFocus();
            return false;
        }
        return true;
    }

    @OnClick(R.id.civProfilePhoto)
    public void onClickPhoto() {
        ImageExpandDialog imageExpandDialog = new ImageExpandDialog();
        // Uses the drawable currently shown, so the default icon is expanded too when no avatar is
        // loaded.
        imageExpandDialog.setImageToExpand(civProfilePhoto.getDrawable());
        showDialogFragment(imageExpandDialog);
    }

    @OnClick(R.id.ivEditProfilePicture)
    public void onClickChangePhoto() {
        // With both storage permissions held, the cropper opens with guidelines; otherwise
        // permission is asked under code 1011, and onPermissionsGranted calls this method again on
        // a grant.
        if (EasyPermissions.hasPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_permission),
                    1011, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void showDialogFragment(DialogFragment dialog) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, dialog.getTag());
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, accepting that it is not restored with that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "--->onActivityResult()");
        String imageStringBitmap;
        // Only cropper results are handled; the crop result is read from the intent before the
        // result code is checked.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Log.i(TAG, "--->onActivityResult() CROP_IMAGE_ACTIVITY_REQUEST_CODE" + resultCode);
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                Log.i(TAG, "--->onActivityResult() RESULT_OK");
                // The cropped file is encoded as full-quality JPEG in Base64, then
                // resizeBase64Image caps it at 500 by 500 pixels.
                String encodedImage = encodeImage(result.getUri().getPath());
                imageStringBitmap = resizeBase64Image(encodedImage);
                foto = imageStringBitmap;
                // A crop goes to the licence dialog while it is shown, otherwise to the avatar.
                if (dialogLicencia != null && dialogLicencia.isAdded()) {
                    Log.i(TAG, "--->Imagen base64 dialogLicencia: " + imageStringBitmap);
                    dialogLicencia.setRequestPhotoDialog(foto);
                } else {
                    Log.i(TAG, "--->Imagen base64 activity: " + imageStringBitmap);
                    // Set before the upload so RefreshUserData reloads the avatar.
                    isUpdatePhoto = true;
                    // The request carries only the Base64 image and is addressed by user id, not
                    // the entity id used on a text save.
                    myProfilePresenter.putUserPhoto(
                            userData.getToken(),
                            new PutUserData(foto),
                            userData.getId()
                    );
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            } else if (resultCode == RESULT_CANCELED) {
                // On cancel the licence dialog restores its image view, if the dialog was ever
                // created.
                if (dialogLicencia != null) {
                    dialogLicencia.fixImageview();
                }
            }
        }
    }

    /**
     * Returns the input unchanged when neither side exceeds 500; otherwise scales to exactly 500
     * by 500, ignoring aspect ratio, and re-encodes as PNG with NO_WRAP. E.g. 800 by 400 becomes
     * 500 by 500, while 400 by 500 is kept, so a small image stays the line-broken JPEG string
     * from encodeImage.
     */
    public String resizeBase64Image(String base64image) {
        byte[] encodeByte = android.util.Base64.decode(base64image.getBytes(), android.util.Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        Bitmap image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);

        if (image.getHeight() <= 500 && image.getWidth() <= 500) {
            return base64image;
        }
        // With filter set to false the scaling does no bilinear filtering.
        image = Bitmap.createScaledBitmap(image, 500, 500, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        System.gc();
        return Base64.encodeToString(b, android.util.Base64.NO_WRAP);
    }

    /**
     * Reads the file at path into a Bitmap and returns it as full-quality JPEG in Base64 with
     * DEFAULT flags, which insert line breaks.
     */
    private String encodeImage(String path) {
        File imagefile = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imagefile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(fis);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the outcome to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The licence dialog's request reaches here too, under its fragment's code; it opens its own cropper.
        if (requestCode == 1011) {
            onClickChangePhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Every denial, whatever its request code, shows the same message.
        Commons.showSnackBarFailed("Permiso denegado", this);
    }

    @Override
    public void UpdateUserData(Generic_Message data) {
        // Reloads the user so RefreshUserData replaces the cached copy; the success text comes
        // from the response.
        myProfilePresenter.refreshAndGetDataUser(userData.getToken());
        Commons.showSnackBarSucess(data.getMessage(), this);
    }

    /**
     * Same reload as after a save, without the success message.
     */
    public void refreshUserData() {
        myProfilePresenter.refreshAndGetDataUser(userData.getToken());
    }

    @Override
    public void RefreshUserData(UserData data) {
        // The current token is copied into the fetched data before caching, so the stored user
        // keeps a token for later requests.
        data.setToken(userData.getToken());
        preferenceManager.setUserData("userData", data);

        // This local shadows the field; the userData field keeps the object loaded in
        // InitGUIComponents.
        UserData userData = preferenceManager.getUserCata("userData");
        // Only a photo upload reloads the avatar; the text fields keep what is typed.
        if (isUpdatePhoto) {
            Glide.with(this)
                    .load(userData.getAvatar() == null || userData.getAvatar().isEmpty()
                            ? R.drawable.icono_perfil
                            : userData.getAvatar()
                    )
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.icono_perfil)
                                    .error(R.drawable.icono_perfil)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                    )
                    .into(civProfilePhoto);
        }
    }

    @Override
    public void showToast(String message) {
        Commons.makeToast(message, this);
    }

    @Override
    public void showProgress(boolean b) {
        progress.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarSuccess(String message) {
        Commons.showSnackBarSucess(message, this);
    }

    @Override
    public void sucessLoadBrokers(ArrayList<BrokerData> data) {
        ArrayList<String> arrayItems = new ArrayList<>();
        // The header matches no broker name, so selecting it sets selectedBrokerId to null.
        arrayItems.add("Selecciona tu colectivo");

        // Kept for findBrokerIdByName, which the spinner listener calls.
        this.brokerList = data;

        for (BrokerData dta : brokerList) {
            // Adds broker names in list order, so spinner item i + 1 is brokerList element i.
            arrayItems.add(dta.getUser().getName());
        }

        spinner_broker.setItems(arrayItems);

        // Null when the customer's broker is absent from the list, or there is no customer record,
        // which selects the header.
        Integer brokerPosition = findBrokerPosById(brokerList, userData.getCustomer() != null ? userData.getCustomer().getBrokerId() : null);

        // The first spinner item is the header, so broker positions are shifted by one
        spinner_broker.setSelectedIndex(brokerPosition != null ? brokerPosition + 1 : 0);
        // Starts equal to the customer's broker, so saving without touching the spinner keeps it;
        // e.g. broker id 7 at index 2 selects item 3 and keeps 7. This holds even when that broker
        // is missing from the list and the header is shown.
        selectedBrokerId = userData.getCustomer() != null ? userData.getCustomer().getBrokerId() : null;
        spinner_broker.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                Log.i(TAG, "--->onItemSelected spinner_broker: " + item);
                // Looks up by the shown name, ignoring case; with duplicate names the first broker
                // wins, and the header yields null.
                selectedBrokerId = findBrokerIdByName(item);
                Log.i(TAG, "--->onItemSelected spinner_broker ID: " + selectedBrokerId);
            }
        });
    }

    /**
     * Returns the index of the first broker whose id equals brokerId, or null when none does; a
     * null brokerId matches nothing, since equals(null) is false.
     */
    private Integer findBrokerPosById(@NonNull ArrayList<BrokerData> data, Integer brokerId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(brokerId)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Returns the id of the first broker whose user name matches ignoring case, or null when none
     * matches or the list is not loaded yet.
     */
    private Integer findBrokerIdByName(String name) {
        if (brokerList != null) {
            for (BrokerData dta : brokerList) {
                if (dta.getUser().getName().toLowerCase().equals(name.toLowerCase())) {
                    return dta.getId();
                }
            }
        }
        return null;
    }

    @Override
    public void showSnackBarFailed(String message) {
        if (message.equals("Token expired")) {
            Commons.showSnackBarFailed(message, this);
        } else {
            Commons.showSnackBarFailed(message, this);
        }
    }

    @OnClick(R.id.tv_logout)
    public void onClickCerrar() {
        // Local user data is cleared before any provider sign-out.
        Commons.clearUserData();

        ResultCallback<Status> close =
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        if (status.isSuccess()) {
                            changeActivityToLogin();
                        }
                    }
                };

        // Google sign-out runs only on a connected client; on success its callback calls
        // changeActivityToLogin as well.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(close);
        }
        // The Facebook session is closed and the current token cleared only when a token exists.
        if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
            AccessToken.setCurrentAccessToken(null);
        }
        // Login opens here without waiting for the Google sign-out result.
        changeActivityToLogin();
    }

    @OnClick(R.id.tv_licencia)
    public void onClickLicencia() {
        // Each tap makes a new dialog and replaces the reference that onActivityResult checks.
        dialogLicencia = new DialogLicencia();
        showDialogFragment(dialogLicencia);
    }

    public void changeActivityToLogin() {
        Commons.changeActivityNoHistory(this, LoginActivity.class);
    }
}
