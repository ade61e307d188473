/*
 * Lets a driver attach vehicle photos and a signature to an assigned request, then advance it to
 * its next state. The request arrives as a JSON intent extra, and the lowercased name of its last
 * status decides the labels, whether workshop or vehicle pickers appear, and what each step sends.
 * Cropped photos are Base64-encoded, shrunk when large and uploaded through the presenter, and the
 * view-contract callbacks rebuild itemList and the grid. The process button validates and uploads
 * the signature; only its success callback requests the transition, carrying the picked workshop
 * and vehicle ids where the status needs them.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.ImageExpandDialog;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;
import com.syrolia.tukicardriver.model.Statuses;
import com.syrolia.tukicardriver.model.TalleresData;
import com.syrolia.tukicardriver.model.TalleresVehiclesData;
import com.syrolia.tukicardriver.model.TalleresVehiclesRequest;
import com.syrolia.tukicardriver.uidriver.activity_upload.Adapters.UploadAdapter;
import com.syrolia.tukicardriver.uidriver.activity_upload.MVP.ActivityUploadContract;
import com.syrolia.tukicardriver.uidriver.activity_upload.MVP.ActivityUploadPresenter;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.williamww.silkysignature.views.SignaturePad;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Activity_Upload extends AppCompatActivity implements UploadAdapter.OnItemClickListener, ActivityUploadContract.View,EasyPermissions.PermissionCallbacks
{

    private static  final String TAG = Activity_Upload.class.getSimpleName();

    /**
     * Views bound by ButterKnife.bind in onCreate; none of them may be touched before that call.
     */
    @BindView(R.id.ly_asignar_vehiculo)         LinearLayout ly_asignar_vehiculo;
    @BindView(R.id.ly_asignar_taller)           LinearLayout ly_asignar_taller;
    @BindView(R.id.recycler)                    RecyclerView recycler;
    @BindView(R.id.btn_process)                 Button btn_process;
    @BindView(R.id.swipeRefresh)                SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.layoutcajaytex)              LinearLayout layoutcajaytex;
    @BindView(R.id.progress)                    ProgressBar progress;
    @BindView(R.id.spinner_taller)              MaterialSpinner spinner_taller;
    @BindView(R.id.spinner_taller_sin_cortesia) MaterialSpinner spinner_taller_sin_cortesia;
    @BindView(R.id.spinner_vehiculo)            MaterialSpinner spinner_vehiculo;
    @BindView(R.id.signature_pad)               SignaturePad  signature_pad;
    @BindView(R.id.tv_firma)                    TextView  tv_firma;

    private LinearLayoutManager llm;
    //-----Preferencias
    private PreferenceManager preferenceManager;
    //-----Presentador
    ActivityUploadPresenter activityUploadPresenter ;
    //-----Adapter
    private UploadAdapter uploadAdapter;
    //------Lista
    private ArrayList<PhotoUploadModelView> itemList;

    private ArrayList<TalleresData> listTalleres;
    private ArrayList<TalleresVehiclesData> listTalleresVehiculos;

    private MaterialDialog materialDialog;

    /**
     * Time of the last accepted process-button press, on the elapsedRealtime clock, used for the
     * two-second guard.
     */
    private long lastClickTime = 0;
    /**
     * True until the first add-photo tap, so the photo guidance dialog appears once per activity
     * instance and again after the activity is recreated.
     */
    private boolean firstTime = true;
    /**
     * Cropped image location from the last successful crop result.
     */
    private Uri resultUri;

    //-----IntentExtra
    SolicitudesAsignadasResponse solicitudesAsignadasResponse = null;
    /**
     * Raw JSON of the request extra, kept after parsing.
     */
    private String jsonMyObject;

    /**
     * Logged-in user read from preferences; its token goes with every presenter call.
     */
    private UserData userData;

    /**
     * Workshop and vehicle ids sent with the state transition; null means nothing is chosen, which
     * makes the spinner checks refuse the process button.
     */
    Integer spinnerTallerSelection = null;
    Integer spinnerVehiclesTalleresSelection = null;

    /**
     * Call order matters: the request must be parsed before InitGUIComponents reads its status,
     * and InitGUIComponents must create the presenter and userData before loadData uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photo);
        ButterKnife.bind(this);
        getDataIntent();
        InitGUIComponents();
        initBtnProcessListener();
        initRecyclerView();
        loadData();
        getDataFromWorkshopVehicle();
    }

    /**
     * Seeds both selections from the ids already stored on the request. updateListTalleres and
     * updateListVehiclesTalleres overwrite them when their lists arrive, so these seeds last only
     * until then.
     */
    private void getDataFromWorkshopVehicle()
    {
        spinnerTallerSelection = solicitudesAsignadasResponse.getWorkshop_id();
        spinnerVehiclesTalleresSelection = solicitudesAsignadasResponse.getWorkshopVehicleId();
    }


    /**
     * Parses the request from the "solicitudesAsignadasResponse" extra. A missing key yields the
     * default empty string, which closes the activity with a toast, and a parse exception does the
     * same. With no extras bundle at all, nothing happens and the request stays null.
     */
    public void getDataIntent()
    {
        try
        {
            Bundle objetoenviado = getIntent().getExtras();
            // Comprueba que haya extras
            if (objetoenviado != null)
            {
                jsonMyObject = objetoenviado.getString("solicitudesAsignadasResponse", "");
                //Valida si viene vacio el dato
                if (!jsonMyObject.isEmpty())
                {
                    Log.i(TAG, "--->getDataIntent() OK"+jsonMyObject);
                    solicitudesAsignadasResponse = new Gson().fromJson(jsonMyObject, SolicitudesAsignadasResponse.class);
                    Log.i(TAG, "--->getDataIntent() OK"+solicitudesAsignadasResponse);
                }
                else
                {
                    Commons.makeToast("Algo va mal",this);
                    finish();
                }
            }
        }
        catch (Exception e)
        {
            Commons.makeToast("Algo va mal...",this);
            Log.i(TAG, "--->cacth Exception: "+e.getMessage());
            finish();
        }
    }

    /**
     * Requests the photo list for the current request from the server; the empty placeholder is
     * hidden at once and the list is rebuilt by updateList or updateListEmpty. Does nothing while
     * no request was parsed.
     */
    private void loadData()
    {
        if (solicitudesAsignadasResponse!=null)
        {
            layoutcajaytex.setVisibility(View.GONE);
            activityUploadPresenter.getList(userData.getToken(),solicitudesAsignadasResponse.getId());
        }
    }

    /**
     * Builds the presenter, attaches this activity as its view, and loads the user before any
     * server call. It then adapts the screen to the latest status.
     */
    private void InitGUIComponents()
    {
        llm = new LinearLayoutManager(this);
        preferenceManager = new PreferenceManager();
        //Carga presentador
        activityUploadPresenter = new ActivityUploadPresenter(this);
        activityUploadPresenter.onAttach(this);
        //lista
        itemList = new ArrayList<>();
        userData = preferenceManager.getUserCata("userData");//Obtiene los datos del usaurio de las preferencias


        // The pull indicator is stopped immediately; progress is shown through showProgress and
        // the dialog methods instead.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                if (swipeRefresh.isRefreshing())
                {
                    swipeRefresh.setRefreshing(false);
                }
                loadData();
            }
        });
        signature_pad.setOnSignedListener(new SignaturePad.OnSignedListener()
        {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
            }

            @Override
            public void onClear() {
            }
        });

        // Only the last entry of the status list counts. Names are compared after toLowerCase, so
        // a status that matches no case keeps the layout defaults and shows no pickers.
        if (solicitudesAsignadasResponse!=null)
        {
            if (solicitudesAsignadasResponse.getStatuses()!=null)
            {
                //Cambiamos los textos segun el ultimo estado
                Statuses statuses = solicitudesAsignadasResponse.getStatuses().get(solicitudesAsignadasResponse.getStatuses().size() -1);

                switch (statuses.getName().toLowerCase())
                {
                    case "gestion de entrega de vehiculo de cliente a driver":
                        btn_process.setText("Finalizar recogida");
                        tv_firma.setText("Firma del cliente");
                        break;
                    // Courtesy pickup: shows the workshop and vehicle pickers and fetches
                    // workshops; updateListTalleres then fills them and fetches vehicles.
                    case "gestion de recogida de vehiculo de cortesia en el taller":
                        btn_process.setText("Finalizar recogida");
                        tv_firma.setText("Firma del driver");
                        ly_asignar_vehiculo.setVisibility(View.VISIBLE);
                        activityUploadPresenter.getListTalleres(userData.getToken());
                        break;
                    case "gestion de retorno de vehiculo de cortesia":
                        btn_process.setText("Finalizar recogida");
                        tv_firma.setText("Firma del driver");
                        break;
                    case "gestion de entrega de vehiculo de cortesia a cliente":
                        btn_process.setText("Finalizar entrega");
                        tv_firma.setText("Firma del cliente");
                        break;
                    case "gestion de entrega de vehiculo de cortesia a taller":
                        btn_process.setText("Finalizar entrega");
                        tv_firma.setText("Firma del taller");
                        break;
                    case "gestion de entrega de vehiculo de cliente reparado":
                        btn_process.setText("Finalizar entrega");
                        tv_firma.setText("Firma del cliente");
                        break;
                    case "gestion de vehiculo de cliente reparado":
                        btn_process.setText("Finalizar recogida");
                        tv_firma.setText("Firma del driver");
                        break;
                    // Client delivery to a workshop: only when needsVehicle is 0 is the workshop
                    // picker shown and filled; otherwise no picker appears.
                    case "gestion de entrega de vehiculo de cliente a taller":

                        if (solicitudesAsignadasResponse.getNeedsVehicle() == 0)
                        {
                            tv_firma.setText("Firma del taller");
                            btn_process.setText("Finalizar entrega");
                            ly_asignar_taller.setVisibility(View.VISIBLE);
                            activityUploadPresenter.getListTalleres(userData.getToken());
                        }
                        else
                        {
                            tv_firma.setText("Firma del taller");
                            btn_process.setText("Finalizar entrega");
                        }
                        break;
                }
            }
        }

    }

    /**
     * Gives a 200 ms vibration as feedback for an accepted press, using VibrationEffect on API 26
     * and later and the older overload below it.
     */
    private void shakeItBaby()
    {
        //-------Vibracion------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        else
        {
            //deprecated in API 26
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    /**
     * Guards the process button, checks the photos, signature and pickers that the current status
     * needs, then uploads the signature. The state transition is not sent here; it waits for
     * updateUploadSignatureSucess.
     */
    private void initBtnProcessListener()
    {
        btn_process.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Evita pulsaciones repetidas en menos de 2 segundos
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000)
                {
                    // A press within 2000 ms of the last accepted one is dropped. elapsedRealtime
                    // is used because wall-clock changes do not affect it.
                    Log.i(TAG, "---->blockeo initBtnProcessListener");
                    return;
                }
                shakeItBaby();

                Log.i(TAG, "---->hago codigo initBtnProcessListener");

                // Set before validation, so a press that fails validation still starts a new
                // two-second window; a retry 1.5 s later is ignored.
                lastClickTime = SystemClock.elapsedRealtime();

                // Reads the same last status as InitGUIComponents, so the checks here match the
                // pickers shown there.
                Statuses statuses = solicitudesAsignadasResponse.getStatuses().get(solicitudesAsignadasResponse.getStatuses().size() -1 );

                switch (statuses.getName().toLowerCase())
                {
                    case "gestion de entrega de vehiculo de cliente a driver":
                        if (validateStatus()) {
                            signature_pad.getSignatureBitmap();
                            activityUploadPresenter.uploadSignature(userData.getToken(), new PhotoUploadRequest(convertBitToBase64(signature_pad.getSignatureBitmap())),solicitudesAsignadasResponse.getId());
                        }
                        break;
                    // Courtesy pickup also needs both a workshop and a vehicle chosen, because
                    // updateUploadSignatureSucess sends both ids.
                    case "gestion de recogida de vehiculo de cortesia en el taller":
                        if (validateStatus() && validateSpinners()) {
                            signature_pad.getSignatureBitmap();
                            activityUploadPresenter.uploadSignature(userData.getToken(), new PhotoUploadRequest(convertBitToBase64(signature_pad.getSignatureBitmap())),solicitudesAsignadasResponse.getId());
                        }
                        break;
                    case "gestion de retorno de vehiculo de cortesia":
                        if (validateStatus()) {
                            signature_pad.getSignatureBitmap();
                            activityUploadPresenter.uploadSignature(userData.getToken(), new PhotoUploadRequest(convertBitToBase64(signature_pad.getSignatureBitmap())),solicitudesAsignadasResponse.getId());
                        }
                        break;
                    case "gestion de entrega de vehiculo de cortesia a cliente":
                        if (validateStatus()) {
                            signature_pad.getSignatureBitmap();
                            activityUploadPresenter.uploadSignature(userData.getToken(), new PhotoUploadRequest(convertBitToBase64(signature_pad.getSignatureBitmap())),solicitudesAsignadasResponse.getId());
                        }
                        break;
                    case "gestion de entrega de vehiculo de cortesia a taller":
                        if (validateStatus()) {
                            signature_pad.getSignatureBitmap();
                            activityUploadPresenter.uploadSignature(userData.getToken(), new PhotoUploadRequest(convertBitToBase64(signature_pad.getSignatureBitmap())),solicitudesAsignadasResponse.getId());
                        }
                        break;
                    case "gestion de entrega de vehiculo de cliente reparado":
                        if (validateStatus()) {
                            signature_pad.getSignatureBitmap();
                            activityUploadPresenter.uploadSignature(userData.getToken(), new PhotoUploadRequest(convertBitToBase64(signature_pad.getSignatureBitmap())),solicitudesAsignadasResponse.getId());
                        }
                        break;
                    case "gestion de vehiculo de cliente reparado":
                        if (validateStatus()) {
                            signature_pad.getSignatureBitmap();
                            activityUploadPresenter.uploadSignature(userData.getToken(), new PhotoUploadRequest(convertBitToBase64(signature_pad.getSignatureBitmap())),solicitudesAsignadasResponse.getId());
                        }
                        break;
                    // Mirrors the picker choice in InitGUIComponents: with needsVehicle 0 a
                    // workshop must be chosen, otherwise only photos and signature are checked.
                    case "gestion de entrega de vehiculo de cliente a taller":
                        if (solicitudesAsignadasResponse.getNeedsVehicle() == 0)
                        {
                            if (validateStatus() && validateSpinnersFlowTwo()) {
                                signature_pad.getSignatureBitmap();
                                activityUploadPresenter.uploadSignature(userData.getToken(), new PhotoUploadRequest(convertBitToBase64(signature_pad.getSignatureBitmap())),solicitudesAsignadasResponse.getId());
                            }
                        }
                        else
                        {
                            if (validateStatus()) {
                                signature_pad.getSignatureBitmap();
                                activityUploadPresenter.uploadSignature(userData.getToken(), new PhotoUploadRequest(convertBitToBase64(signature_pad.getSignatureBitmap())),solicitudesAsignadasResponse.getId());
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Empties the signature pad, after which validateStatus refuses the process button until the
     * pad is signed again.
     */
    @OnClick(R.id.btn_clear)
    public void onClickClear()
    {
        signature_pad.clear();
    }

    /**
     * Encodes a bitmap as PNG, then Base64 with the default flags, which wrap lines. PNG is
     * lossless, so the quality value of 100 has no effect.
     */
    private String convertBitToBase64(Bitmap bitmap)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Requires at least two photos in itemList, then a non-empty signature. Checks run in that
     * order and stop at the first failure, so one photo with a signature shows only the
     * too-few-photos message.
     */
    private boolean validateStatus()
    {
        if (itemList.size() < 2)
        {
            Commons.showSnackBarFailed("Muy pocas fotos del vehiculo",Activity_Upload.this);
            return false;
        }
        else if (signature_pad.isEmpty())
        {
            Commons.showSnackBarFailed("Se requiere la firma del responsable",Activity_Upload.this);
            return  false ;
        }
        return true;
    }

    /**
     * Checks the workshop before the vehicle, so with both unset only the workshop message
     * appears.
     */
    private boolean validateSpinners()
    {
        if (spinnerTallerSelection == null)
        {
            Commons.showSnackBarFailed("Seleccione el taller",Activity_Upload.this);
            return  false ;
        }
        else if (spinnerVehiclesTalleresSelection == null)
        {
            Commons.showSnackBarFailed("Seleccione el vehículo",Activity_Upload.this);
            return  false ;
        }
        return  true ;
    }

    /**
     * Same as validateSpinners but without the vehicle check, for deliveries that send only a
     * workshop id.
     */
    private boolean validateSpinnersFlowTwo()
    {
        if (spinnerTallerSelection == null)
        {
            Commons.showSnackBarFailed("Seleccione el taller",Activity_Upload.this);
            return  false ;
        }
        return  true ;
    }

    /**
     * Shows itemList in a two-column grid and is called after every change to that list. The
     * adapter is created once and later refreshed with updateAll, and the empty placeholder tracks
     * whether the list has items.
     */
    private void initRecyclerView()
    {
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setHasFixedSize(true);

        if (uploadAdapter == null)
        {
            Log.i(TAG, "--->uploadAdapter null");
            uploadAdapter = new UploadAdapter(itemList, this);
            uploadAdapter.setOnItemClickListener(this);
        }
        else
        {
            Log.i(TAG, "--->uploadAdapter not null");
            uploadAdapter.updateAll(itemList);
        }

        if (itemList.size() > 0)
        {
            layoutcajaytex.setVisibility(View.GONE);
        }
        else
        {
            layoutcajaytex.setVisibility(View.VISIBLE);
        }

        recycler.setAdapter(uploadAdapter);



    }

    /**
     * First tap shows the guidance dialog, whose OK button starts addImage; every later tap goes
     * straight to addImage.
     */
    @OnClick(R.id.btn_agregar)
    public void onClickChangePhoto()
    {

        if (firstTime == true)
        {
            firstTime = false;
            dialogtoExampleUploadImage();
        }
        else
        {
            addImage();
        }
    }


    /**
     * Starts the cropper only when both storage permissions are held; otherwise it requests them
     * with code 1011, and a grant comes back through onPermissionsGranted. The crop result arrives
     * in onActivityResult.
     */
    public void addImage()
    {

        if (EasyPermissions.hasPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        }
        else
        {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.storage_permission),
                    1011, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }


    public void dialogtoExampleUploadImage()
    {
        // Not cancelable, so the only way out is OK, which goes on to addImage.
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimary)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)
                .setTitle("Información")
                .setMessage("Asegurate de subir fotos de:" + "\n\n" +
                        "Ambos lados del vehículo" + "\n" +
                        "Tablero(Kilometraje, combustible)" + "\n" +
                        "Daños extras")
                .setPositiveButton(android.R.string.ok, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        addImage();
                    }
                })
                .show();
    }


    @Override
    public void onClickCategory(PhotoUploadModelView object, String tag, Integer position, Drawable path)
    {
        Log.i(tag, "--->TAG " + tag);
        switch (tag)
        {
            case "ELIMINAR":
                removeItem(object, position);
                break;
            case "TODO":
                ImageExpandDialog expandableImageFragment = new ImageExpandDialog();
                expandableImageFragment.setImageToExpand(path);
                showDialogFragment(expandableImageFragment);
                break;
        }
    }


    /**
     * Usar cuadro de dialogo en otro como un fragment
     *
     * @param dialogFragmentCompat
     */
    private void showDialogFragment(DialogFragment dialogFragmentCompat)
    {
        // Adds the dialog through a transaction. commitAllowingStateLoss does not throw after the
        // activity state is saved, but such a commit can be lost if the activity is restored.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialogFragmentCompat, dialogFragmentCompat.getTag());
        ft.commitAllowingStateLoss();
    }


    /**
     * Asks for confirmation, then sends a removal request for the photo's stored value. itemList
     * is not changed here; updateOnDeletedPhotoSucess reloads it from the server.
     */
    private void removeItem(PhotoUploadModelView object, Integer position)
    {
        Log.i(TAG, "--->TAG " + position);

        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setTitle(getString(R.string.eliminar))
                .setMessage("¿Seguro desea eliminar esta foto?")
                .setPositiveButton(android.R.string.ok, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        activityUploadPresenter.removePhoto(userData.getToken(),solicitudesAsignadasResponse.getId(), new PhotoUploadRequest(object.getFoto()));
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }


    /**
     * Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Resumes the photo flow for any request code. firstTime is already false by now, so this
     * leads straight to addImage.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms)
    {
        onClickChangePhoto();
    }

    /**
     * Only shows a message; the user can tap add again to be asked once more.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
        Commons.showSnackBarFailed("Permiso denegado",Activity_Upload.this);
    }



    /**
     * Handles only the cropper's request code. A successful crop is read from its file path,
     * re-encoded as JPEG Base64, shrunk by resizeBase64Image when large, and uploaded for the
     * current request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i(TAG, "--->onActivityResult()");
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        {
            Log.i(TAG, "--->onActivityResult() CROP_IMAGE_ACTIVITY_REQUEST_CODE");

            // Read before checking the result code because both the success and the error branch
            // need it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK)
            {
                Log.i(TAG, "--->onActivityResult() RESULT_OK");
                resultUri = result.getUri();
                //-------
                String image = encodeImage(resultUri.getPath());
                String imagen_get = this.resizeBase64Image(image);
                //--- Enviar imagen
                Log.i(TAG, "--->Imagen path: "+image);
                Log.i(TAG, "--->Imagen base64: "+imagen_get);
                activityUploadPresenter.uploadPhoto(userData.getToken(),new PhotoUploadRequest(imagen_get),solicitudesAsignadasResponse.getId());

            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
            {
                Exception error = result.getError();
            }
        }

    }



    /**
     * Images no larger than 800 on both sides are returned unchanged, still JPEG and still
     * line-wrapped. Anything larger has its longer side reduced to 950, keeping its ratio and
     * never enlarged: 1600x1200 becomes 950x713, and 900x600 keeps its size. A resized image is
     * PNG Base64 with NO_WRAP.
     */
    public String resizeBase64Image(String base64image)
    {
        // Decodes the Base64 text back to image bytes only to measure the bitmap.
        byte[] encodeByte = Base64.decode(base64image.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inPurgeable has effect only on older Android versions and is ignored from API 21 on.
        options.inPurgeable = true;
        Bitmap image = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);

        if(image.getHeight() <= 800 && image.getWidth() <= 800){
            return base64image;
        }

        float scale = Math.min(1f, 950f / Math.max(image.getWidth(), image.getHeight()));
        // filter is false, so scaling picks nearest pixels without smoothing.
        image = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] b = baos.toByteArray();
        // Only a hint to the runtime to reclaim the large bitmaps made above.
        System.gc();
        return Base64.encodeToString(b, Base64.NO_WRAP);

    }




    //-----------CONVERTER PATH IMAGEN TO BASE64 str----------
    private String encodeImage(String path)
    {
        // Decodes the image file and re-encodes it as JPEG at quality 100, giving wrapped Base64
        // text. Whatever format the cropper saved, the result is JPEG before resizing.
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
     * Clears the photos and rebuilds the grid, which shows the empty placeholder again.
     */
    @Override
    public void updateListEmpty() {
        itemList.clear();
        initRecyclerView();
    }

    /**
     * Replaces the photo list with the server's URLs in the order given, one model per URL, so
     * photos added locally are not kept twice.
     */
    @Override
    public void updateList(ArrayList<String> foto)
    {
        layoutcajaytex.setVisibility(View.GONE);

        itemList.clear();
        for (String url : foto) {
            itemList.add(new PhotoUploadModelView(url));
        }
        initRecyclerView();
    }

    /**
     * Opens the home screen without keeping this activity in history once the state transition
     * succeeds.
     */
    @Override
    public void updateTransitionSucess()
    {
        Commons.changeActivityNoHistory(Activity_Upload.this, HomeActivityDriver.class);
    }

    /**
     * Reloads the whole list from the server rather than removing the item locally, so the grid
     * matches what the server still holds.
     */
    @Override
    public void updateOnDeletedPhotoSucess()
    {
        loadData();
    }

    /**
     * Appends the uploaded photo's URL and rebuilds the grid; each call raises the count that
     * validateStatus checks.
     */
    @Override
    public void updateUploadSucess(String url)
    {
        itemList.add(new PhotoUploadModelView(url));
        initRecyclerView();
    }

    /**
     * Second step after a signature upload succeeds: requests the transition, with a body chosen
     * by the last status. Courtesy pickup sends workshop and vehicle ids, client delivery to a
     * workshop sends only the workshop id whatever needsVehicle is, and every other status sends
     * no ids.
     */
    @Override
    public void updateUploadSignatureSucess()
    {
                Statuses statuses = solicitudesAsignadasResponse.getStatuses().get(solicitudesAsignadasResponse.getStatuses().size() -1 );

                switch (statuses.getName().toLowerCase())
                {
                    case "gestion de recogida de vehiculo de cortesia en el taller":
                        activityUploadPresenter.setTransitionToNewState(userData.getToken(),solicitudesAsignadasResponse.getId(), new TalleresVehiclesRequest(spinnerTallerSelection, spinnerVehiclesTalleresSelection));
                        break;
                    case "gestion de entrega de vehiculo de cliente a taller":
                        activityUploadPresenter.setTransitionToNewState(userData.getToken(),solicitudesAsignadasResponse.getId(), new TalleresVehiclesRequest(spinnerTallerSelection));
                        break;
                    default:
                        activityUploadPresenter.setTransitionToNewState(userData.getToken(),solicitudesAsignadasResponse.getId());
                        break;
                }
    }


    @Override
    public void showProgress(boolean show)
    {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds at most one dialog; a call while one is showing is ignored, new title and message
     * included. The dialog is indeterminate and cannot be cancelled, so hideMaterialProgressDialog
     * must close it.
     */
    @Override
    public void showMaterialProgressDialog(String title, String message)
    {
        if (materialDialog == null)
        {
            materialDialog = new MaterialDialog.Builder(this)
                    .title(title)
                    .content(message)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
    }

    /**
     * Clears the field after dismissing so the next show call builds a fresh dialog.
     */
    @Override
    public void hideMaterialProgressDialog()
    {
        if (materialDialog != null)
        {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    @Override
    public void showSnackBarSucess(String content)
    {
        Commons.showSnackBarSucess(content,Activity_Upload.this);
    }

    /**
     * Failures reported by the presenter use the warning style, while the local checks above use
     * Commons.showSnackBarFailed.
     */
    @Override
    public void showSnackBarFailed(String content)
    {
        Commons.showSnackBarWarning(content,Activity_Upload.this);
    }

    /**
     * Fills the workshop picker with each workshop's code; spinner positions match list indexes,
     * so a position maps straight to an id. With workshops [id 7, id 9], picking the second sets
     * 9. An empty or null list clears the selection, making validation ask for a workshop.
     */
    @Override
    public void updateListTalleres(ArrayList<TalleresData> taller)
    {
        this.listTalleres = taller;

        if (taller!=null)
        {
            if (taller.size() > 0)
            {
                ArrayList<String> talleresMostrar = new ArrayList<>() ;

                for (TalleresData talleresData : taller)
                {
                    talleresMostrar.add(talleresData.getCode());
                }

                // With needsVehicle 0 only the no-courtesy picker is filled and no vehicles are
                // fetched; otherwise the first workshop's vehicles are fetched now and again on
                // every new pick.
                if (solicitudesAsignadasResponse.getNeedsVehicle() == 0)
                {
                    spinner_taller_sin_cortesia.setItems(talleresMostrar);
                    // Preselects the first workshop, matching what the spinner shows first, and
                    // replaces the id seeded from the request.
                    spinnerTallerSelection = taller.get(0).getId();
                    spinner_taller_sin_cortesia.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                        @Override
                        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                            spinnerTallerSelection = taller.get(position).getId();
                        }
                    });
                }
                else
                {
                    spinner_taller.setItems(talleresMostrar);
                    spinnerTallerSelection = taller.get(0).getId();
                    activityUploadPresenter.getVehiclesByTalleres(userData.getToken(),taller.get(0).getId());
                    spinner_taller.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                        @Override
                        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                            spinnerTallerSelection = taller.get(position).getId();
                            activityUploadPresenter.getVehiclesByTalleres(userData.getToken(), spinnerTallerSelection);
                        }
                    });
                }


            } else
            {
                spinnerTallerSelection = null;
            }
        }
        else
        {
            spinnerTallerSelection = null;
        }

    }

    /**
     * Fills the vehicle picker with "make - model" labels and preselects the first vehicle's id.
     * An empty or null list clears the vehicle selection, so courtesy pickup cannot proceed until
     * a workshop with vehicles is picked.
     */
    @Override
    public void updateListVehiclesTalleres(ArrayList<TalleresVehiclesData> listTalleresVehiculos)
    {
        this.listTalleresVehiculos = listTalleresVehiculos;
        if (listTalleresVehiculos!=null)
        {
            if (listTalleresVehiculos.size() > 0)
            {
                ArrayList<String> vehiclesMostrar = new ArrayList<>() ;

                for (TalleresVehiclesData talleresData : listTalleresVehiculos)
                {
                    vehiclesMostrar.add(talleresData.getMake().concat(" - ").concat(talleresData.getModel()));
                }

                spinner_vehiculo.setItems(vehiclesMostrar);
                spinnerVehiclesTalleresSelection = listTalleresVehiculos.get(0).getId();
                spinner_vehiculo.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                        // Position indexes the same list used to build the labels, so it maps
                        // directly to that vehicle's id.
                        spinnerVehiclesTalleresSelection = listTalleresVehiculos.get(position).getId();
                    }
                });

            } else
            {
                spinnerVehiclesTalleresSelection = null;
            }
        }
        else
        {
            spinnerVehiclesTalleresSelection = null;
        }
    }
}
