/*
 * Shows the signed-in driver's stored profile (avatar, name, email, phone) and lets them save a
 * new name and phone or replace the avatar through a crop screen. The user record is read from
 * PreferenceManager under the key "userData". The presenter is attached during setup and detached
 * in onDestroy. Saving checks the required fields and then calls putUserData; a cropped image is
 * turned into base64, capped at 500x500 and sent with putUserPhoto. The view callbacks
 * UpdateUserData and RefreshUserData re-fetch and store the user, and reload the avatar only when
 * isUpdatePhoto was set by the photo path.
 */
package com.syrolia.tukicardriver.uidriver.profiledriver;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.ImageExpandDialog;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.model.PutUserDataDriver;
import com.syrolia.tukicardriver.uidriver.profiledriver.mvp.MyProfileDriverContract;
import com.syrolia.tukicardriver.uidriver.profiledriver.mvp.MyProfileDriverPresenter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MyProfileDriverActivity extends AppCompatActivity implements
        EasyPermissions.PermissionCallbacks, MyProfileDriverContract.View {

    /**
     * Log tag, taken from the class's simple name.
     */
    private final String TAG = MyProfileDriverActivity.class.getSimpleName();

    @BindView(R.id.civProfilePhoto)
    ImageView civProfilePhoto;

    @BindView(R.id.ivEditProfilePicture)
    ImageView ivEditProfilePicture;

    @BindView(R.id.et_myname)
    EditText et_myname;
    @BindView(R.id.et_myemail)
    EditText et_myemail;
    @BindView(R.id.et_myphone)
    EditText et_myphone;


    @BindView(R.id.btn_guardar)
    Button btn_guardar;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Last base64 image sent by putUserPhoto; empty until a crop succeeds.
     */
    String foto = "";
    PreferenceManager preferenceManager;
    UserData userData;

    /**
     * Set to true by the photo upload and false by the text save; RefreshUserData reads it to
     * decide whether to reload the avatar.
     */
    boolean isUpdatePhoto = false;

    MyProfileDriverPresenter myProfilePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_driver);
        // Binding must happen before InitGUIComponents and initEditTextsArrays, since both read
        // the bound views and would otherwise see null.
        ButterKnife.bind(this);
        InitGUIComponents();
        initEditTextsArrays();

    }

    /**
     * Fields that must be non-empty before saving, checked in this order; the email field is not
     * in it and is never validated.
     */
    private EditText editTextArray[];

    private void initEditTextsArrays() {
        editTextArray = new EditText[]{
                et_myname,
                et_myphone
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's reference to this view so no callbacks arrive after
        // destruction.
        myProfilePresenter.onDetach();
    }

    private void InitGUIComponents() {
        preferenceManager = new PreferenceManager();
        // May return null, in which case the fields stay blank and no avatar is loaded.
        userData = preferenceManager.getUserCata("userData");
        myProfilePresenter = new MyProfileDriverPresenter(this);
        myProfilePresenter.onAttach(this);

        if (userData != null) {

            // Loads the avatar URL, or the default icon when it is null or empty. Disk and memory
            // caches are skipped, so a new avatar stored at the same URL is fetched fresh.
            Glide.with(this)
                    .load((userData.getAvatar() != null && !userData.getAvatar().isEmpty()) ? userData.getAvatar() : R.drawable.icono_perfil)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icono_perfil)
                            .error(R.drawable.icono_perfil)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(civProfilePhoto);
            // An empty email shows a fixed placeholder address; an empty name or a missing phone
            // shows blank text.
            et_myemail.setText((!userData.getEmail().isEmpty()) ? userData.getEmail() : "noemail@gmail.com");
            et_myname.setText((!userData.getName().isEmpty()) ? userData.getName() : "");
            et_myphone.setText((userData.getTelefono() != null && !userData.getTelefono().isEmpty()) ? userData.getTelefono() : "");
        }

    }


    @OnClick(R.id.btn_guardar)
    public void btnGuardar() {
        if (datosValidados()) {
            // Only name and phone come from the form; the third argument is the fixed string
            // "Direccion".
            PutUserDataDriver putUserData = new PutUserDataDriver(et_myname.getText().toString(), et_myphone.getText().toString(), "Direccion");
            {
                // Cleared so that the refresh after a text save does not reload the avatar.
                isUpdatePhoto = false;
                myProfilePresenter.putUserData(userData.getToken(), putUserData, userData.getId());
            }
        }
    }


    @OnClick(R.id.civ_back)
    public void onClickBack() {
        onBackPressed();
    }


    /**
     * Clears old errors, then stops at the first empty field, marks it and focuses it. Example:
     * name "Ana" and phone "" gives the phone field the required-field error and returns false.
     */
    private boolean datosValidados() {
        boolean cancel = false;
        View focusView = null;
        for (int k = 0; k < editTextArray.length; k++) {
            editTextArray[k].setError(null);
        }
        for (int i = 0; i < editTextArray.length; i++) {
            if (TextUtils.isEmpty(editTextArray[i].getText().toString())) {
                editTextArray[i].setError(getString(R.string.error_field_required));
                focusView = editTextArray[i];
                cancel = true;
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
        imageExpandDialog.setImageToExpand(civProfilePhoto.getDrawable());
        showDialogFragment(imageExpandDialog);
    }

    @OnClick(R.id.ivEditProfilePicture)
    public void onClickChangePhoto() {
        // Both storage permissions must be held before the cropper opens; otherwise they are
        // requested with code 1011, and onPermissionsGranted calls this method again.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);
        } else {
            // Ask for the storage permissions
            EasyPermissions.requestPermissions(this,
                    getString(R.string.storage_permission), 1011, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * commitAllowingStateLoss lets the dialog show even after the activity's state was saved, at
     * the cost that it may be lost on restore.
     */
    private void showDialogFragment(DialogFragment dialogFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(dialogFragment, dialogFragment.getTag());
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "--->onActivityResult()");
        // Only crop results are handled; other request codes are ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Log.i(TAG, "--->onActivityResult() CROP_IMAGE_ACTIVITY_REQUEST_CODE");
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Log.i(TAG, "--->onActivityResult() RESULT_OK");

                // Reads the cropped file as base64 JPEG, then shrinks it if either side exceeds
                // 500 pixels.
                String Base64Image = encodeImage(result.getUri().getPath());
                Base64Image = resizeBase64Image(Base64Image);
                Log.i(TAG, "--->Imagen base64: " + Base64Image);

                this.foto = Base64Image;
                // The flag is set before the request so that the later RefreshUserData reloads the
                // avatar.
                isUpdatePhoto = true;
                myProfilePresenter.putUserPhoto(userData.getToken(), new PutUserData(foto), userData.getId());


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Decodes the base64 back to a bitmap. If both sides are 500 or less, the input string is
     * returned unchanged (JPEG, DEFAULT line wrapping). Otherwise the image is stretched to
     * exactly 500x500, ignoring aspect ratio, and re-encoded as PNG with NO_WRAP. Example: a
     * 1000x600 or a 400x800 image both become 500x500.
     */
    public String resizeBase64Image(String base64image) {
        byte[] encodeByte = Base64.decode(base64image.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        Bitmap image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);

        if (image.getHeight() <= 500 && image.getWidth() <= 500) {
            return base64image;
        }
        image = Bitmap.createScaledBitmap(image, 500, 500, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] b = baos.toByteArray();
        System.gc();
        return Base64.encodeToString(b, Base64.NO_WRAP);

    }


    /**
     * Decodes the file into a bitmap, recompresses it as JPEG at quality 100 and returns base64
     * with DEFAULT flags, which insert line breaks.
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
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Retries the photo change, so the cropper opens right after the user grants access.
        onClickChangePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        Commons.showSnackBarFailed("Permiso denegado", this);
    }

    //PROFILE PRESENTER IMPL
    @Override
    public void UpdateUserData(Generic_Message generic_message) {
        // After a successful update, fetches the user again with the current token; the result
        // comes back through RefreshUserData.
        myProfilePresenter.refreshAndGetDataUser(userData.getToken());
        Commons.showSnackBarSucess(generic_message.getMessage(), this);
    }

    @Override
    public void RefreshUserData(UserData userData) {
        // Copies the current token onto the fetched record before storing it, so the stored record
        // keeps the token.
        userData.setToken(this.userData.getToken());
        preferenceManager.setUserData("userData", userData);
        // The avatar is read from the record just stored, not from the argument.
        UserData userData1 = preferenceManager.getUserCata("userData");

        if (isUpdatePhoto) {
            Glide.with(this)
                    .load((userData1.getAvatar() != null && !userData1.getAvatar().isEmpty()) ? userData1.getAvatar() : R.drawable.icono_perfil)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icono_perfil)
                            .error(R.drawable.icono_perfil)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(civProfilePhoto);
        }

    }

    @Override
    public void showToast(String message) {
        Commons.makeToast(message, this);
    }

    @Override
    public void showProgress(boolean show) {
        // GONE removes the bar from layout instead of leaving blank space.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarSuccess(String message) {
        Commons.showSnackBarSucess(message, this);
    }

    @Override
    public void showSnackBarFailed(String message) {
        if (message.equals("Token expired")) {
            Commons.showSnackBarFailed(message, this);
        } else {
            Commons.showSnackBarFailed(message, this);
        }

    }


}
