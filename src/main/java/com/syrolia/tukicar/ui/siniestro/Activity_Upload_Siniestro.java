/*
 * Screen that lists, adds and deletes photos attached to the SolicitudesRealizadasResponse passed
 * as JSON in the intent extra "solicitudesRealizadasResponse". onCreate parses that extra, builds
 * the presenter and the grid, then asks the presenter for the photo list using the stored user's
 * token and the record id. The presenter answers through the View methods at the bottom, which
 * rewrite itemList and rebuild the RecyclerView. Adding runs a permission check, the image
 * cropper, Base64 JPEG encoding and uploadPhoto; deleting goes through a confirmation dialog and
 * removePhoto, after which the whole list is fetched again.
 */
package com.syrolia.tukicar.ui.siniestro;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.PhotoSiniestroRequest;
import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.siniestro.Adapters.SiniestroAdapter;
import com.syrolia.tukicar.ui.siniestro.MVP.SiniestroContract;
import com.syrolia.tukicar.ui.siniestro.MVP.SiniestroPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.ImageExpandDialog;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.model.PhotosResponse;
import com.syrolia.tukicardriver.uidriver.activity_upload.PhotoUploadModelView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Activity_Upload_Siniestro extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, SiniestroAdapter.OnItemClickListener, SiniestroContract.View {

    private static final String TAG = "Activity_Upload_Siniestro";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;

    private LinearLayoutManager llm;
    private PreferenceManager preferenceManager;
    private SiniestroAdapter siniestroAdapter;
    private ArrayList<PhotoUploadModelView> itemList;
    private Uri resultUri;
    private UserData userData;
    private String jsonMyObject;
    SiniestroPresenter siniestroPresenter;

    SolicitudesRealizadasResponse solicitudesRealizadasResponse;

    @OnClick(R.id.civ_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_siniestro);
        ButterKnife.bind(this);

        // getDataIntent must run before loadData, because loadData only requests photos once
        // solicitudesRealizadasResponse is parsed; InitGUIComponents must run before
        // initRecyclerView and loadData because it creates itemList, the presenter and userData.
        getDataIntent();
        InitGUIComponents();

        initRecyclerView();
        loadData();
    }

    /**
     * When the extra is empty or parsing throws, finish() is called, but finish only schedules the
     * close: onCreate still continues, and loadData then does nothing because the response object
     * is still null. With no extras at all, the activity stays open with an empty list.
     */
    public void getDataIntent() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                jsonMyObject = bundle.getString("solicitudesRealizadasResponse", "");

                if (!jsonMyObject.isEmpty()) {
                    Log.i(TAG, "--->getDataIntent() OK" + jsonMyObject);
                    solicitudesRealizadasResponse = new Gson().fromJson(jsonMyObject, SolicitudesRealizadasResponse.class);
                    Log.i(TAG, "--->getDataIntent() OK" + solicitudesRealizadasResponse);

                } else {
                    Commons.makeToast("Algo va mal", Activity_Upload_Siniestro.this);
                    finish();
                }

            }
        } catch (Exception e) {
            Commons.makeToast("Algo va mal...", Activity_Upload_Siniestro.this);
            Log.i(TAG, "--->cacth Exception: " + e.getMessage());
            finish();
        }
    }

    private void InitGUIComponents() {
        llm = new LinearLayoutManager(this);
        preferenceManager = new PreferenceManager();

        siniestroPresenter = new SiniestroPresenter(this);
        siniestroPresenter.onAttach(this);
        itemList = new ArrayList<>();
        // userData is read once here, and its token is reused for every list, upload and delete
        // call.
        userData = preferenceManager.getUserCata("userData");

        // The swipe indicator is switched off at once, so the pull-to-refresh spinner does not
        // stay visible while the request started by loadData runs.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                loadData();
            }
        });
    }

    /**
     * Hides the empty-state box before the request; updateList keeps it hidden and updateListEmpty
     * shows it again.
     */
    private void loadData() {
        if (solicitudesRealizadasResponse != null) {
            layoutcajaytex.setVisibility(View.GONE);
            siniestroPresenter.getList(userData.getToken(), solicitudesRealizadasResponse.getId());
        }
    }

    /**
     * Android ignores the quality argument for PNG, which is lossless, so the 100 does not change
     * the output.
     */
    private String convertBitToBase64(Bitmap bit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Commons.encode(baos.toByteArray());
    }

    /**
     * True when itemList holds at least one photo; otherwise it shows a failure snackbar and
     * returns false.
     */
    private boolean validateStatus() {
        if (itemList.size() > 0) {
            return true;
        } else {
            Commons.showSnackBarFailed("Debe adjuntar el parte de daño", Activity_Upload_Siniestro.this);

        }
        return false;
    }

    /**
     * Called after every change to itemList. The adapter is created once with the click listener;
     * later calls pass the current list through updateAll, which matters because updateListEmpty
     * replaces itemList with a new object the adapter was not built with. The empty-state box
     * follows the list size, e.g. zero photos shows it.
     */
    private void initRecyclerView() {

        // Two columns, so four photos fill two rows.
        recycler.setLayoutManager(new GridLayoutManager(Activity_Upload_Siniestro.this, 2));
        recycler.setHasFixedSize(true);

        if (siniestroAdapter == null) {
            Log.i(TAG, "--->uploadAdapter null");
            siniestroAdapter = new SiniestroAdapter(itemList, Activity_Upload_Siniestro.this);
            siniestroAdapter.setOnItemClickListener(this);
        } else {
            Log.i(TAG, "--->uploadAdapter not null");
            siniestroAdapter.updateAll(itemList);
        }

        if (itemList.size() > 0) {
            layoutcajaytex.setVisibility(View.GONE);
        } else {
            layoutcajaytex.setVisibility(View.VISIBLE);
        }

        recycler.setAdapter(siniestroAdapter);
    }

    @OnClick(R.id.btn_agregar)
    public void onClickChangePhoto() {
        addImage();
    }

    /**
     * With both storage permissions held, the cropper opens with guidelines. Otherwise
     * EasyPermissions asks for them under request code 1011, and once they are granted
     * onPermissionsGranted comes back into this method, which checks again before opening the
     * cropper.
     */
    public void addImage() {
        if (EasyPermissions.hasPermissions(Activity_Upload_Siniestro.this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.storage_permission), 1011,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onClickCategory(PhotoUploadModelView uploadModel, String TAG, Integer position, Drawable drawable) {
        Log.i(TAG, "--->TAG " + TAG);

        switch (TAG) {
            case "TODO":
                ImageExpandDialog expandImageDialog = new ImageExpandDialog();
                expandImageDialog.setImageToExpand(drawable);
                showDialogFragment(expandImageDialog);
                break;

            case "ELIMINAR":
                removeItem(uploadModel, position);
                break;
        }

    }

    /**
     * Nothing is removed locally: confirming sends the photo's getFoto value and the record id to
     * the presenter, and the list is fetched again in updateOnDeletedPhotoSucess.
     */
    private void removeItem(PhotoUploadModelView photoUploadModelView, Integer position) {
        Log.i(TAG, "--->TAG " + position);
        LovelyStandardDialog dialog = new LovelyStandardDialog(Activity_Upload_Siniestro.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setTitle(getString(R.string.eliminar))
                .setMessage("¿Seguro desea eliminar esta foto?");

        dialog.setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siniestroPresenter.removePhoto(userData.getToken(), new PhotoSiniestroRequest(photoUploadModelView.getFoto(), solicitudesRealizadasResponse.getId()));
            }
        });

        dialog.setNegativeButton(android.R.string.no, null);
        dialog.show();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        onClickChangePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Commons.showSnackBarFailed("Permiso denegado", Activity_Upload_Siniestro.this);
    }


    /**
     * Only the cropper's request code is handled. On RESULT_OK the cropped file is read,
     * Base64-encoded as JPEG and uploaded with the record id; the new photo appears in the grid
     * once the presenter calls updateUploadSucess.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "--->onActivityResult()");

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Log.i(TAG, "--->onActivityResult() CROP_IMAGE_ACTIVITY_REQUEST_CODE");

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                Log.i(TAG, "--->onActivityResult() RESULT_OK");

                resultUri = result.getUri();
                String path = encodeImage(resultUri.getPath());
                Log.i(TAG, "--->Imagen path: " + path);

                siniestroPresenter.uploadPhoto(userData.getToken(), new PhotoSiniestroRequest(path, solicitudesRealizadasResponse.getId()));

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Decodes a Base64 image and returns the input unchanged when both sides are at most 800
     * pixels. Larger images are scaled to exactly 950 by 950 without keeping the aspect ratio,
     * e.g. 1600x900 becomes 950x950, and are then re-encoded as PNG in Base64 without line breaks.
     */
    public String resizeBase64Image(String base64image) {
        byte[] encodeByte = Base64.decode(base64image.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        Bitmap image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);

        if (image.getHeight() <= 800 && image.getWidth() <= 800) {
            return base64image;
        }
        image = Bitmap.createScaledBitmap(image, 950, 950, false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] b = baos.toByteArray();
        System.gc();
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    /**
     * Reads the image at path, compresses it again as JPEG at quality 100 and returns it as
     * Base64; Base64.DEFAULT wraps the text in lines of 76 characters.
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

    /**
     * Replaces itemList with one entry for each photo string from the presenter, then rebuilds the
     * grid.
     */
    @Override
    public void updateList(PhotosResponse photosResponse) {
        layoutcajaytex.setVisibility(View.GONE);
        itemList.clear();
        for (String photo : photosResponse.getPhotos()) {
            itemList.add(new PhotoUploadModelView(photo));
        }
        initRecyclerView();
    }

    /**
     * Fetches the full list again rather than removing the item locally, so the grid shows what
     * the server now holds.
     */
    @Override
    public void updateOnDeletedPhotoSucess() {
        loadData();
    }

    /**
     * Appends the uploaded photo without fetching the list again, so the grid grows by one entry.
     */
    @Override
    public void updateUploadSucess(String photo) {
        itemList.add(new PhotoUploadModelView(photo));
        initRecyclerView();
    }

    @Override
    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarSucess(String msg) {
        Commons.showSnackBarSucess(msg, Activity_Upload_Siniestro.this);
    }

    /**
     * Failures are shown with the warning-style snackbar from Commons.
     */
    @Override
    public void showSnackBarFailed(String msg) {
        Commons.showSnackBarWarning(msg, Activity_Upload_Siniestro.this);
    }

    /**
     * Swaps in a fresh empty list and shows the empty-state box; initRecyclerView then hands that
     * new list to the existing adapter.
     */
    @Override
    public void updateListEmpty() {
        layoutcajaytex.setVisibility(View.VISIBLE);
        itemList = new ArrayList<>();
        itemList.clear();
        initRecyclerView();
    }

    /**
     * commitAllowingStateLoss avoids the exception a plain commit throws after the state is saved,
     * though a dialog shown then can be lost on restore. getTag is still null for a new fragment,
     * so the dialog is added without a tag.
     */
    private void showDialogFragment(DialogFragment dialogFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment, dialogFragment.getTag());
        ft.commitAllowingStateLoss();
    }

}
