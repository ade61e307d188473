/*
 * Lets a driver attach photos of a damage report to an assigned request, preview or delete them,
 * and submit them with a description to move the request to its next state. onCreate parses the
 * request from the intent, builds the widgets and the UploadDamagePartPresenter, then asks the
 * presenter for the saved photos. The presenter calls back into the View methods, which rebuild
 * itemList and rebind the grid. New photos come from the crop screen once storage permission is
 * granted; they are base64 encoded, resized and uploaded. The lower-cased name of the request's
 * last status sets both the button label and the flag sent on submit.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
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
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.ImageExpandDialog;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.model.DamagePartData;
import com.syrolia.tukicardriver.model.DamagePartRequest;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;
import com.syrolia.tukicardriver.uidriver.activity_upload.PhotoUploadModelView;
import com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.Adapters.DamagePartAdapter;
import com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.MVP.UploadDamagePartContract;
import com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.MVP.UploadDamagePartPresenter;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;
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

public class Activity_Upload_DamagePart extends AppCompatActivity implements
        EasyPermissions.PermissionCallbacks, UploadDamagePartContract.View, DamagePartAdapter.OnItemClickListener {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_process)
    Button btn_process;
    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;
    @BindView(R.id.et_descripcion)
    EditText et_descripcion;
    private LinearLayoutManager llm;
    private DamagePartAdapter damagePartAdapter;
    private ArrayList<PhotoUploadModelView> itemList;
    private PreferenceManager preferenceManager;
    private UserData userData;
    /**
     * Stays null when the intent carries no extras; loadData and the button-label logic skip their
     * work in that case.
     */
    SolicitudesAsignadasResponse solicitudesAsignadasResponse = null;
    private String jsonMyObject;
    private static final String TAG = Activity_Upload_DamagePart.class.getSimpleName();
    UploadDamagePartPresenter uploadDamagePartPresenter;
    /**
     * Holds the URI of the most recent cropped image; it is kept until the next crop result
     * replaces it.
     */
    private Uri resultUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_damagedpart);
        ButterKnife.bind(this);
        // The order matters: the intent must be parsed before InitGUIComponents reads its
        // statuses, and loadData needs the presenter and userData created in InitGUIComponents.
        getDataIntent();
        InitGUIComponents();
        initRecyclerView();
        loadData();
    }

    public void getDataIntent() {
        try {
            Bundle BundleGetdataFragmentFotos = this.getIntent().getExtras();
            if (BundleGetdataFragmentFotos != null) {
                // The "" default makes a missing key and an empty value take the same path through
                // the isEmpty check.
                jsonMyObject = BundleGetdataFragmentFotos.getString("solicitudesAsignadasResponse", "");
                if (!jsonMyObject.isEmpty()) {
                    Log.i(TAG, "--->getDataIntent() OK" + jsonMyObject);
                    // Malformed JSON throws here and ends up in the catch below, which shows a
                    // toast and closes the screen.
                    solicitudesAsignadasResponse = new Gson().fromJson(jsonMyObject, SolicitudesAsignadasResponse.class);
                    Log.i(TAG, "--->getDataIntent() OK" + solicitudesAsignadasResponse);
                } else {
                    Commons.makeToast("Algo va mal", this);
                    // finish() does not stop onCreate, so the remaining setup still runs with a
                    // null response and loadData does nothing.
                    finish();
                }
            }
        } catch (Exception e) {
            Commons.makeToast("Algo va mal...", this);
            Log.i(TAG, "--->cacth Exception: " + e.getMessage());
            finish();
        }
    }

    private void loadData() {
        if (solicitudesAsignadasResponse != null) {
            // The empty-state box is hidden while loading; if nothing comes back, updateListEmpty
            // goes through initRecyclerView, which shows it again.
            layoutcajaytex.setVisibility(View.GONE);
            uploadDamagePartPresenter.getList(userData.getToken(), solicitudesAsignadasResponse.getId());
        }
    }

    private void InitGUIComponents() {
        llm = new LinearLayoutManager(this);
        preferenceManager = new PreferenceManager();
        uploadDamagePartPresenter = new UploadDamagePartPresenter(this);
        uploadDamagePartPresenter.onAttach(this);
        itemList = new ArrayList<>();
        // This token is sent with every presenter call on this screen.
        userData = preferenceManager.getUserCata("userData");
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once and the progress bar shown by the
                // presenter marks the reload instead.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                loadData();
            }
        });

        if (solicitudesAsignadasResponse != null) {
            if (solicitudesAsignadasResponse.getStatuses() != null) {
                // The last entry in statuses is taken as the current state. Any name other than
                // the two below leaves the button's layout text in place.
                Integer positionLastItem = solicitudesAsignadasResponse.getStatuses().size();
                String statusName = solicitudesAsignadasResponse.getStatuses().get(positionLastItem - 1).getName().toLowerCase();
                switch (statusName) {
                    case "gestion de parte de dano de vehiculo de cliente":
                        btn_process.setText("Generar");
                        break;
                    case "gestion de verificacion de parte de dano de vehiculo de cliente":
                        btn_process.setText("Actualizar");
                        break;
                }
            }
        }

    }

    @OnClick(R.id.btn_process)
    public void onClickProcess() {
        // The same last-status lookup as at startup. The first state sends the description with
        // false and the verification state sends it with true; any other state does nothing on
        // click.
        Integer positionLastItem = solicitudesAsignadasResponse.getStatuses().size();
        String statusName = solicitudesAsignadasResponse.getStatuses().get(positionLastItem - 1).getName().toLowerCase();
        switch (statusName) {
            case "gestion de parte de dano de vehiculo de cliente":
                if (validateStatus()) {
                    uploadDamagePartPresenter.setTransitionToNewState(userData.getToken(), solicitudesAsignadasResponse.getId(),
                            new DamagePartRequest(et_descripcion.getText().toString(), false));
                }
                break;
            case "gestion de verificacion de parte de dano de vehiculo de cliente":
                if (validateStatus()) {
                    uploadDamagePartPresenter.setTransitionToNewState(userData.getToken(), solicitudesAsignadasResponse.getId(),
                            new DamagePartRequest(et_descripcion.getText().toString(), true));
                }
                break;
        }

    }

    private String convertBitToBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return Commons.encode(byteArray);
    }

    private boolean validateStatus() {
        boolean isSucess = false;
        // Only the photo count is checked; the description may be empty.
        if (itemList.size() > 0) isSucess = true;
        else Commons.showSnackBarFailed("Debe adjuntar el parte de daño", this);

        return isSucess;
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setHasFixedSize(true);
        // The adapter is created once and wraps itemList; on later calls updateAll pushes the
        // current list into it.
        if (damagePartAdapter == null) {
            Log.i(TAG, "--->uploadAdapter null");
            damagePartAdapter = new DamagePartAdapter(itemList, this);
            damagePartAdapter.setOnItemClickListener(this);
        } else {
            Log.i(TAG, "--->uploadAdapter not null");
            damagePartAdapter.updateAll(itemList);
        }
        // The empty-state box is visible only while there are no photos.
        if (itemList.size() > 0) {
            layoutcajaytex.setVisibility(View.GONE);
        } else {
            layoutcajaytex.setVisibility(View.VISIBLE);
        }
        recycler.setAdapter(damagePartAdapter);
    }

    @OnClick(R.id.btn_agregar)
    public void onClickChangePhoto() {
        addImage();
    }

    public void addImage() {
        // Both read and write storage permissions are required. Otherwise they are requested with
        // code 1011, and onPermissionsGranted re-enters this method through onClickChangePhoto.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_permission), 1011, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onClickCategory(PhotoUploadModelView photoModel, String tag, Integer pos, Drawable drawable) {
        Log.i(tag, "--->TAG " + tag);
        switch (tag) {
            case "TODO": {
                ImageExpandDialog imageExpandDialog = new ImageExpandDialog();
                imageExpandDialog.setImageToExpand(drawable);
                showDialogFragment(imageExpandDialog);
            }
            break;
            case "ELIMINAR":
                removeItem(photoModel, pos);
                break;
        }
    }

    /**
     * pos is only logged. The server identifies the photo by its URL from getFoto(), and the list
     * is reloaded through updateOnDeletedPhotoSucess instead of removing the row locally.
     */
    private void removeItem(PhotoUploadModelView photoModel, Integer pos) {
        Log.i(TAG, "--->TAG " + pos);
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setTitle(getString(R.string.eliminar))
                .setMessage("¿Seguro desea eliminar esta foto?")
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadDamagePartPresenter.removePhoto(userData.getToken(),
                                solicitudesAsignadasResponse.getId(), new PhotoUploadRequest(photoModel.getFoto()));
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any granted request code leads back into addImage.
        onClickChangePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Commons.showSnackBarFailed("Permiso denegado", this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "--->onActivityResult()");
        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Log.i(TAG, "--->onActivityResult() CROP_IMAGE_ACTIVITY_REQUEST_CODE");
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {//Base64
                Log.i(TAG, "--->onActivityResult() RESULT_OK");
                resultUri = result.getUri();
                // The cropped file is decoded and re-encoded as JPEG base64, then passed through
                // the resize step before upload.
                String imageBase64 = encodeImage(resultUri.getPath());

                String imagenReduce = resizeBase64Image(imageBase64);

                Log.i(TAG, "--->Imagen path: " + imageBase64);
                Log.i(TAG, "--->Imagen base64: " + imagenReduce);

                // On success the presenter calls updateUploadSucess with the returned path, which
                // is appended to the grid.
                uploadDamagePartPresenter.uploadPhoto(userData.getToken(),new PhotoUploadRequest(imagenReduce),solicitudesAsignadasResponse.getId());

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }


    /**
     * If both sides are 800 or less, the input string is returned unchanged. Otherwise the longer
     * side is reduced to 950, keeping the aspect ratio and never enlarging, and the image is
     * returned as PNG base64 without line breaks. For example, 1200x900 becomes 950x713 and
     * 900x700 keeps its size.
     */
    public String resizeBase64Image(String base64image) {
        // Decoding with DEFAULT accepts the line breaks that encodeImage puts in its output.
        byte[] encodeByte = Base64.decode(base64image.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;

        Bitmap image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);

        if (image.getHeight() <= 800 && image.getWidth() <= 800) {
            // Images at or below the limit therefore go out as the JPEG text from encodeImage,
            // line breaks included, while larger ones become PNG.
            return base64image;
        }
        // Math.min stops enlarging. For 2000x1000 the scale is 0.475, giving 950x475; for 850x600
        // the scale is 1, so the size is unchanged but the image is still re-encoded as PNG.
        float scale = Math.min(1f, 950f / Math.max(image.getWidth(), image.getHeight()));
        // Passing false disables filtering, so pixels are sampled without smoothing.
        image = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] b = baos.toByteArray();
        // Only a hint to the runtime to reclaim the large bitmaps created above.
        System.gc();
        return Base64.encodeToString(b, Base64.NO_WRAP);

    }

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
        // DEFAULT splits the output into lines of 76 characters.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public void updateList(DamagePartData loadedList) {
        layoutcajaytex.setVisibility(View.GONE);
        // The server's photos replace the local list entirely, and a null observation clears the
        // description field.
        itemList.clear();
        for (String foto : loadedList.getPhotos()) {
            itemList.add(new PhotoUploadModelView(foto));
        }
        if (loadedList.getObservations() != null) {
            et_descripcion.setText(loadedList.getObservations());
        } else {
            et_descripcion.setText("");
        }
        initRecyclerView();
    }

    @Override
    public void updateTransitionSucess() {
        // Opens the home screen with no history, so Back does not return to this submitted
        // request.
        Commons.changeActivityNoHistory(this, HomeActivityDriver.class);
    }

    @Override
    public void updateOnDeletedPhotoSucess() {
        loadData();
    }

    @Override
    public void updateUploadSucess(String path) {
        // The new photo is appended locally instead of reloading the whole list from the server.
        itemList.add(new PhotoUploadModelView(path));
        initRecyclerView();
    }

    @Override
    public void updateListEmpty() {
        itemList.clear();
        initRecyclerView();
    }

    @Override
    public void showProgress(boolean bool) {
        progress.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarSucess(String msg) {
        Commons.showSnackBarSucess(msg, this);
    }

    @Override
    public void showSnackBarFailed(String msg) {
        // Failures use the warning snackbar style.
        Commons.showSnackBarWarning(msg, this);
    }

    private void showDialogFragment(DialogFragment newFragment) {
        FragmentManager ft = getSupportFragmentManager();

        FragmentTransaction transaction = ft.beginTransaction();
        transaction.add(newFragment, newFragment.getTag());
        // Committing with state loss allows the preview to open even after the activity state has
        // been saved, at the cost of the dialog not being restored.
        transaction.commitAllowingStateLoss();
    }
}
