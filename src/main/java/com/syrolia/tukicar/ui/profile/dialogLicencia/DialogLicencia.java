/*
 * Shows a non-cancelable dialog with the front and back images of the user's driving license and
 * lets the user view, replace or delete each side. Tapping a side records it in the static
 * valuePhoto, checks storage permission and starts image cropping. The cropped file is
 * Base64-encoded and sent through LicenciaPresenter as a "front" or "back" request, while deleting
 * sends an empty photo for that side. The presenter answers through updatePhotoLicense, which
 * redraws the slot named by valuePhoto and asks MyProfileActivity to refresh the stored user.
 */
package com.syrolia.tukicar.ui.profile.dialogLicencia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CarnetDriver;
import com.syrolia.tukicar.model.LicenseDataRequest;
import com.syrolia.tukicar.model.LicenseDataResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.profile.MyProfileActivity;
import com.syrolia.tukicar.ui.profile.dialogLicencia.mvp.LicenciaContract;
import com.syrolia.tukicar.ui.profile.dialogLicencia.mvp.LicenciaPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.ImageExpandDialog;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view through LicenciaContract.View and receives EasyPermissions results
 * through PermissionCallbacks, so both the upload flow and the permission flow come back into this
 * class.
 */
public class DialogLicencia extends DialogFragment implements LicenciaContract.View, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "DialogLicencia";
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.iv_license_1)
    ImageView iv_license_1;
    @BindView(R.id.iv_license_2)
    ImageView iv_license_2;
    /**
     * Created in initComponents, so it stays null until onCreateDialog has run, and every click
     * handler that uploads depends on that order.
     */
    LicenciaPresenter licenciaPresenter;
    /**
     * Non-null only while a progress dialog is on screen; the show and hide methods use null as
     * the "nothing showing" marker.
     */
    private MaterialDialog materialDialog;
    private PreferenceManager preferenceManager;
    private UserData userData;
    private LinearLayoutManager llm;
    // Which license side ("onClickLicense1" = front, "onClickLicense2" = back) the pending upload targets
    static String valuePhoto = "";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume():");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_license, null);
        // Binding must happen before initComponents, because that method loads images into
        // iv_license_1 and iv_license_2, which are null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        builder.setView(view);

        initComponents();
        return builder.create();
    }

    @OnClick(R.id.tv_ver_license_1)
    public void onClickVerLicense1() {
        ImageExpandDialog expandDialogFragment = new ImageExpandDialog();
        // Passes whatever drawable the slot shows now, so the placeholder card is expanded when no
        // license image has loaded.
        expandDialogFragment.setImageToExpand(iv_license_1.getDrawable());
        showDialogFragment(expandDialogFragment);
    }

    @OnClick(R.id.tv_ver_license_2)
    public void onClickVerLicense2() {
        ImageExpandDialog expandDialogFragment = new ImageExpandDialog();
        expandDialogFragment.setImageToExpand(iv_license_2.getDrawable());
        showDialogFragment(expandDialogFragment);
    }
    @OnClick(R.id.iv_license_1)
    public void onClickLicense1() {
        valuePhoto = "onClickLicense1";
        onClickChangePhoto();
    }
    @OnClick(R.id.iv_license_2)
    public void onClickLicense2() {
        valuePhoto = "onClickLicense2";
        onClickChangePhoto();

    }

    /**
     * Runs twice in the permission path: once from the tap, and again from onPermissionsGranted
     * once the user accepts, when the check below then passes.
     */
    private void onClickChangePhoto() {
        if (getActivity() != null && getContext() != null) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The crop screen is started against the host activity, so its result is delivered
                // to the activity first.
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(getActivity());
            } else {
                // EasyPermissions shows the rationale text and calls back into
                // onPermissionsGranted or onPermissionsDenied through onRequestPermissionsResult
                // below.
                EasyPermissions.requestPermissions(this, getString(R.string.storage_permission), 1011, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Reads userData from preferences. fixImageview reads it again.
     */
    private void initComponents() {
        Log.i(TAG, "initComponents():");
        preferenceManager = new PreferenceManager();
        // Reads the user saved under the "userData" key.
        userData = preferenceManager.getUserCata("userData");
        licenciaPresenter = new LicenciaPresenter(this);
        licenciaPresenter.onAttach(this);
        // The user cannot close the dialog with the back key or an outside tap; ivBack is the way
        // out.
        setCancelable(false);

        // Entry 0 of the carnet list is drawn as the front and entry 1 as the back; with a
        // one-entry list only the front is loaded and iv_license_2 keeps its layout image.
        if (userData.getCarnetDriver() != null  && userData.getCarnetDriver().size() >0) {
            // A null or empty URL loads the credit-card drawable instead, and that drawable is
            // also the placeholder and error image; the front slot caches on disk while the back
            // slot uses Glide's default cache setting.
            Glide.with(this).load(
                    (userData.getCarnetDriver().get(0).getUrl() == null || userData.getCarnetDriver().get(0).getUrl().isEmpty()) ? R.drawable.ic_credit_card : userData.getCarnetDriver().get(0).getUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_credit_card)
                            .error(R.drawable.ic_credit_card)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .into(iv_license_1);

            if (userData.getCarnetDriver().size() > 1) {
                Glide.with(this).load(
                        (userData.getCarnetDriver().get(1).getUrl() == null || userData.getCarnetDriver().get(1).getUrl().isEmpty()) ? R.drawable.ic_credit_card : userData.getCarnetDriver().get(1).getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_credit_card)
                                .error(R.drawable.ic_credit_card)
                        )
                        .into(iv_license_2);
            }

        }
    }
    @Override
    public void updatePhotoLicense(LicenseDataResponse licenseDataResponse) {
        // Declared as Object so it can hold either the returned URL string or the int drawable id
        // swapped in below.
        Object value_photo = licenseDataResponse.getPhoto_url();
        String photo_url = licenseDataResponse.getPhoto_url();
        // If valuePhoto was cleared before the response arrived, neither slot is redrawn, though
        // the profile refresh below still runs.
        if(valuePhoto.equals("onClickLicense1")){
            if(photo_url==null || photo_url.isEmpty()) {
                value_photo = R.drawable.ic_credit_card;
            }
            // Disk and memory caches are skipped so a new upload stored under the same URL is
            // fetched again instead of showing the old image.
            Glide.with(this).load(value_photo)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_credit_card)
                            .error(R.drawable.ic_credit_card)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(iv_license_1);
        }else  if(valuePhoto.equals("onClickLicense2")){
            if(photo_url==null || photo_url.isEmpty()) {
                value_photo = R.drawable.ic_credit_card;
            }
            Glide.with(this).load(value_photo)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_credit_card)
                            .error(R.drawable.ic_credit_card)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(iv_license_2);

        }
        // The cast requires the host to be MyProfileActivity.
        if (getActivity() != null)
            ((MyProfileActivity) getActivity()).refreshUserData();

    }

    @Override
    public void showProgress(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarSuccess(String message) {
        Commons.showSnackBarSucess(message, getContext());
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.showSnackBarFailed(message, getContext());
    }

    public void showMaterialProgressDialog(String title, String content) {
        // Only one progress dialog exists at a time; a call while one is showing is ignored, even
        // with a different title or content.
        if (materialDialog == null)
            materialDialog = new MaterialDialog.Builder(getContext())
                    .title(title)
                    .content(content)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
    }

    public void hideMaterialProgressDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            // Clearing the field lets the next show call build a fresh dialog.
            materialDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "--->sdfonActivityResult()");
        // Results with any other request code are ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Log.i(TAG, "--->onActivityResult() CROP_IMAGE_ACTIVITY_REQUEST_CODE");
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "--->onActivityResult() RESULT_OK");
                if (getActivity() != null) {
                    Uri resultUri = result.getUri();
                    String strSelectedImageUri = resultUri.getPath();
                    String photoBase64 = encodeImage(strSelectedImageUri);
                    Log.i(TAG, "--->Imagen base64 fragment: " + photoBase64);

                    // The side comes from valuePhoto; when it is "" no request is sent.
                    if(valuePhoto.equals("onClickLicense1")){
                        licenciaPresenter.putLicenseData(userData.getToken(), new LicenseDataRequest(photoBase64,"front"), userData.getId());
                    }else  if(valuePhoto.equals("onClickLicense2")){
                        licenciaPresenter.putLicenseData(userData.getToken(), new LicenseDataRequest(photoBase64,"back"), userData.getId());
                    }
                }


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Decodes the file at the given path into a Bitmap, re-encodes it as JPEG and returns the
     * bytes as Base64 text for LicenseDataRequest.
     */
    private String encodeImage(String path) {
        File imageFile = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(fis);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, and any source format, PNG for example, comes out as
        // JPEG.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks every 76 characters.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw arrays into calls to onPermissionsGranted or
        // onPermissionsDenied on this class.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The request code is not checked; granting simply repeats the tap, which now reaches the
        // crop screen.
        onClickChangePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Commons.showSnackBarFailed("Permiso denegado", getContext());

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        valuePhoto = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        valuePhoto = "";
    }




    @OnClick(R.id.ivBack)
    public void onClick() {
        // The "allowing state loss" variant avoids an IllegalStateException when the dialog is
        // closed after the host has saved its state.
        dismissAllowingStateLoss();
        valuePhoto = "";
    }

    @OnClick(R.id.iv_eliminar_license1)
    public void onClickEliminarLicense1() {
        valuePhoto = "onClickLicense1";
        // An empty photo string is the delete request for that side; a response with an empty URL
        // then makes updatePhotoLicense show the placeholder.
        licenciaPresenter.putLicenseData(userData.getToken(), new LicenseDataRequest("","front"), userData.getId());
    }

    @OnClick(R.id.iv_eliminar_license2)
    public void onClickEliminarLicense2() {
        valuePhoto = "onClickLicense2";
        licenciaPresenter.putLicenseData(userData.getToken(), new LicenseDataRequest("","back"), userData.getId());
    }

    /**
     * Sends an already-encoded photo for the side held in valuePhoto, using the same front/back
     * routing as onActivityResult.
     */
    public void setRequestPhotoDialog(String photoBase64){
        if(valuePhoto.equals("onClickLicense1")){
            licenciaPresenter.putLicenseData(userData.getToken(), new LicenseDataRequest(photoBase64,"front"), userData.getId());
        }else  if(valuePhoto.equals("onClickLicense2")){
            licenciaPresenter.putLicenseData(userData.getToken(), new LicenseDataRequest(photoBase64,"back"), userData.getId());
        }
    }

    private void showDialogFragment( DialogFragment dialogFragment) {
        // Does nothing when the fragment is not attached to a fragment manager.
        if (getFragmentManager() != null) dialogFragment.show(getFragmentManager(), dialogFragment.getTag());

    }

    /**
     * Reloads both slots from the stored user, which MyProfileActivity refreshes after each upload,
     * with caches bypassed.
     */
    public void fixImageview(){
        Log.i(TAG, "--->fixImageview()");
        // Re-reading preferences instead of reusing the field picks up the user data that
        // refreshUserData stored.
        userData = preferenceManager.getUserCata("userData");
        if (userData.getCarnetDriver() != null  && userData.getCarnetDriver().size() >0) {
            Glide.with(this).load(
                    (userData.getCarnetDriver().get(0).getUrl() == null || userData.getCarnetDriver().get(0).getUrl().isEmpty()) ? R.drawable.ic_credit_card : userData.getCarnetDriver().get(0).getUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_credit_card)
                            .error(R.drawable.ic_credit_card)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(iv_license_1);

            if (userData.getCarnetDriver().size() > 1) {
                Glide.with(this).load(
                        (userData.getCarnetDriver().get(1).getUrl() == null || userData.getCarnetDriver().get(1).getUrl().isEmpty()) ? R.drawable.ic_credit_card : userData.getCarnetDriver().get(1).getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_credit_card)
                                .error(R.drawable.ic_credit_card)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(iv_license_2);
            }

        }
    }

}
