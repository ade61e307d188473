/*
 * Runs a five-page wizard that builds one CreateSolicitudeRequest and submits it. The pages sit in
 * a pager the user cannot swipe, so fragments move between steps by calling movePager. Each step
 * writes its values into the shared request through the public setValues methods. createSolicitud
 * then sends the request through the presenter together with the stored user's token. The
 * presenter reports back through the View callbacks for progress, snackbars and success, and on
 * success control passes to HomeActivity.
 */
package com.syrolia.tukicar.ui.create_solicitude;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CreateSolicitudeRequest;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.create_solicitude.fragment_direcciones.CreateFragment_Direcciones;
import com.syrolia.tukicar.ui.create_solicitude.fragment_inicial.CreateFragment_Inicial;
import com.syrolia.tukicar.ui.create_solicitude.fragment_politicas.CreateFragment_Politicas;
import com.syrolia.tukicar.ui.create_solicitude.fragment_problema.CreateFragment_Problema;
import com.syrolia.tukicar.ui.create_solicitude.fragment_vehiculo.CreateFragment_Vehiculo;
import com.syrolia.tukicar.ui.create_solicitude.mvp.CreateSolicitudeContract;
import com.syrolia.tukicar.ui.create_solicitude.mvp.CreateSolicitudePresenter;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CreateSolicitudeActivity extends AppCompatActivity implements
        EasyPermissions.PermissionCallbacks,CreateSolicitudeContract.View {
    /**
     * Log prefix for this class; onBackPressed logs under a fixed tag instead.
     */
    private String TAG = CreateSolicitudeActivity.class.getSimpleName();

    /**
     * onCreate calls setPagingEnabled(false) on this pager, so every page change in this class
     * comes from a setCurrentItem call.
     */
    @BindView(R.id.container)
    CustomViewPager mViewPager;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Holds the single blocking progress dialog; null means none is showing.
     */
    private MaterialDialog materialDialog;
    /**
     * Read from preferences under the key "userData"; createSolicitud needs its token, so it must
     * be present before a request is sent.
     */
    private UserData userData;
    private PreferenceManager preferenceManager;

    /**
     * Shared accumulator for all wizard steps. It is created once in initComponents, so values
     * from earlier pages survive when the user moves between pages.
     */
    CreateSolicitudeRequest createSolicitudeRequest;
    CreateSolicitudePresenter createSolicitudePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_solicitude);
        ButterKnife.bind(this);
        Log.i(TAG, "--->onCreate: " + TAG);

        // Must run before setupViewPager so that the request and presenter exist before any page
        // can call the setters.
        initComponents();
        mViewPager.setPagingEnabled(false);
        setupViewPager(mViewPager);


        // The listener only logs the new position and has no effect on the flow.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "--->oldposition onPageSelected: "+ oldPosition);
                Log.i(TAG, "--->newPosition onPageSelected: "+ position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {            }

            @Override
            public void onPageScrollStateChanged(int position) {              }
        });
    }

    int oldPosition = 0;

    private void initComponents() {
        createSolicitudeRequest = new CreateSolicitudeRequest();
        preferenceManager = new PreferenceManager();
        userData = preferenceManager.getUserCata("userData");
        createSolicitudePresenter = new CreateSolicitudePresenter(this);
        // The presenter gets this activity at construction and again through onAttach, which links
        // it to the View callbacks used below.
        createSolicitudePresenter.onAttach(this);

    }
    /**
     * Called by fragments to advance or jump; the index must match the page order fixed in
     * setupViewPager.
     */
    public void movePager(int position){
        mViewPager.setCurrentItem(position, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Page indices follow the addFrag order: 0 terms, 1 initial, 2 vehicle, 3 addresses, 4
     * problem. onBackPressed and the fragments' movePager(4) calls depend on this order.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new CreateFragment_Politicas().newInstance(), "fragment_terminos");
        adapter.addFrag(new CreateFragment_Inicial().newInstance(), "fragment_inicial");
        adapter.addFrag(new CreateFragment_Vehiculo().newInstance(), "fragment_vehiculo");
        adapter.addFrag(new CreateFragment_Direcciones().newInstance(), "fragment_direcciones");
        adapter.addFrag(new CreateFragment_Problema().newInstance(), "fragment_problema");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, where the same index identifies the page
     * and its title.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentTitleList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together so they stay aligned; the call order decides each page's
         * position.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Step 1 values: request type and whether a vehicle is needed.
     */
    public void setValuesFragmentFragment_Init(int tipo, int necesitaVehiculo ){
        createSolicitudeRequest.setTipo(tipo);
        createSolicitudeRequest.setNecesita_vehiculo(necesitaVehiculo);
    }
    public void setValuesFragmentFragment_Mutua(Integer insuranceId){
        createSolicitudeRequest.setInsurance_id(insuranceId);
    }
    public void setValuesFragment_vehicles(Integer customerVehicle_id){
        createSolicitudeRequest.setCustomer_vehicle_id(customerVehicle_id);
    }

    /**
     * A pickup id of -1 marks the free path from the addresses step. Example: continuarGratuito
     * passes (-1, id, "FECHA HORA"), which sets pickup and delivery to -1 and copies the pickup
     * time into the delivery time. Otherwise both ids are stored as given and the delivery time is
     * left unset.
     */
    public void setValuesFragmentFragment_Direcciones(Integer pickUpAddress_Id, Integer deliveryAddress_Id,String fecha_hora_de_recogida ){
        if(pickUpAddress_Id == -1){
            createSolicitudeRequest.setPick_up_address_id(pickUpAddress_Id);
            createSolicitudeRequest.setDelivery_address_id(pickUpAddress_Id);
            createSolicitudeRequest.setFecha_hora_de_recogida(fecha_hora_de_recogida);
            createSolicitudeRequest.setFecha_hora_de_entrega(fecha_hora_de_recogida);
        }else {
            createSolicitudeRequest.setPick_up_address_id(pickUpAddress_Id);
            createSolicitudeRequest.setDelivery_address_id(deliveryAddress_Id);
            createSolicitudeRequest.setFecha_hora_de_recogida(fecha_hora_de_recogida);
        }
    }
    public void setValuesFragmentFragment_Problema(ArrayList<Integer> danos_de_vehiculo){
        createSolicitudeRequest.setDanos_de_vehiculo(danos_de_vehiculo);
    }

    /**
     * Sends everything gathered so far; fields from steps the user never reached stay at whatever
     * CreateSolicitudeRequest starts with.
     */
    public void createSolicitud(){
        Log.i(TAG, "--->createSolicitud: "+createSolicitudeRequest);
        createSolicitudePresenter.createSolicitude(userData.getToken(), createSolicitudeRequest);

    }

    /**
     * Stores the signature string on the same shared request.
     */
    public void setValueSignature(String firma){
        Log.i(TAG, "--->setValueSignature: "+firma);
        createSolicitudeRequest.setFirma(firma);
    }

    /**
     * Shows the server message first, then hands over to Commons.changeActivityNoHistory with
     * HomeActivity.
     */
    @Override
    public void succesfullCreateSolicitude(Generic_Message genericMessage) {

        showSnackBarSuccess(genericMessage.getMessage());
        Commons.changeActivityNoHistory(this, HomeActivity.class);
    }

    @Override
    public void showMaterialProgressDialog(String title, String content) {
        // The null guard stops dialogs from stacking; a second call while one is open is ignored,
        // even if its title differs.
        if(materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .title(title)
                    .content(content)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
    }

    @Override
    public void hideMaterialProgressDialog() {
        // Clearing the field after dismiss lets the next show call build a fresh dialog.
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    @Override
    public void showProgress(boolean value) {
        progress.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarSuccess(String message) {
        Commons.showSnackBarSucess(message,this);
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.showSnackBarFailed(message,this);
    }

    @Override
    public void onBackPressed() {
        Log.i("--->", "onBackPressed"+ mViewPager.getCurrentItem());
        // Each page steps back one index, and page 0 closes the activity, so Back retraces the
        // wizard instead of leaving it.
        switch (mViewPager.getCurrentItem()){
            case 0:
                finish();
                break;
            case 1:
                mViewPager.setCurrentItem(0);
                break;
            case 2:
                mViewPager.setCurrentItem(1);
                break;
            case 3:
                mViewPager.setCurrentItem(2);
                break;
            case 4:
                mViewPager.setCurrentItem(3);
                break;
            case 5:
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Displays picker dialogs for fragments with the support fragment manager under the tag
     * "dialog".
     */
    public void showDialog(DialogFragment newFragment) {
        newFragment.show(getSupportFragmentManager(), "dialog");
    }
}
