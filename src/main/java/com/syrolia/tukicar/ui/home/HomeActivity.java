/*
 * Sets up the customer home: binds views, reads the stored session, attaches a HomePresenter and
 * wires the pager, tabs and bottom navigation. The session token from UserData goes to the
 * presenter twice: once to fetch the postal-code list and once to register the Firebase instance
 * token. The presenter answers through the HomeContract.View callbacks below, which store the list
 * in preferences or show a toast. onDestroy detaches the presenter, pairing the onAttach in
 * onCreate.
 */
package com.syrolia.tukicar.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.NotificationRequest;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.model.ZipCodeResponse;
import com.syrolia.tukicar.ui.create_solicitude.CreateSolicitudeActivity;
import com.syrolia.tukicar.ui.generic_recovery.Generic_change;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.SolicitudesFinalizadasFragment;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.SolicitudesRealizadaFragment;
import com.syrolia.tukicar.ui.home.mvp.HomeContract;
import com.syrolia.tukicar.ui.home.mvp.HomePresenter;
import com.syrolia.tukicar.ui.mis_direcciones.MisDireccionesActivity;
import com.syrolia.tukicar.ui.mis_vehiculos.MisVehiculosActivity;
import com.syrolia.tukicar.ui.payment_activity.PaymentActivity;
import com.syrolia.tukicar.ui.plansActivity.PlansActivity;
import com.syrolia.tukicar.ui.profile.MyProfileActivity;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.Consts;
import com.syrolia.tukicar.utils.PreferenceManager;

import java.util.ArrayList;

/**
 * Customer home. The bottom navigation switches between the request lists (two tabs, made and
 * finished) and the profile menu, whose rows open the customer's screens.
 */
public class HomeActivity extends AppCompatActivity implements HomeContract.View {
    private final String TAG = HomeActivity.class.getSimpleName();
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.ly_solicitudes)
    LinearLayout ly_solicitudes;
    @BindView(R.id.ly_perfil)
    ScrollView ly_perfil;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    private PreferenceManager preferenceManager;
    private UserData userData;
    HomePresenter homePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager();
        // getUserCata returns null when no user is stored, and userData.getToken() is read below,
        // so this screen requires a signed-in user saved under "userData".
        userData = preferenceManager.getUserCata("userData");
        homePresenter = new HomePresenter(this);
        homePresenter.onAttach(this);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, and the
        // other page's fragment stays at STARTED. FragmentPagerAdapter keeps created fragments in
        // the fragment manager, so getItem is called only when a position has no fragment yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the made-requests list and any other position is the finished
                // list. getCount limits the pager to positions 0 and 1.
                return position == 0 ? new SolicitudesRealizadaFragment() : new SolicitudesFinalizadasFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Realizadas" : "Finalizadas";
            }
        });
        // The tab labels come from getPageTitle, and tabs and pager follow each other in both
        // directions.
        tabs.setupWithViewPager(pager);
        navigation.setOnNavigationItemSelectedListener(item -> {
            // Only the profile item shows the menu; every other item shows the request lists.
            // Returning true marks the tapped item as selected.
            boolean perfil = item.getItemId() == R.id.menu_profile;
            ly_perfil.setVisibility(perfil ? View.VISIBLE : View.GONE);
            ly_solicitudes.setVisibility(perfil ? View.GONE : View.VISIBLE);
            return true;
        });

        // Registers the listener now. The height is stored only after the first layout pass,
        // because before that the frame measures 0.
        getFrameHeight();
        homePresenter.getListZipcode(userData.getToken());
        // As in HomeActivityDriver: the listener is dropped if the activity stops first.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, instanceIdResult ->
                homePresenter.setNotificationToken(userData.getToken(), new NotificationRequest(instanceIdResult.getToken())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        homePresenter.onDetach();
    }

    @OnClick({R.id.ly_misdatos, R.id.ly_vehiculos, R.id.ly_direcciones, R.id.ly_pago, R.id.ly_planes,
            R.id.ly_recovery, R.id.ly_nueva_solicitud})
    public void onClickPerfil(View view) {
        // Each row opens its screen with a plain startActivity, so back returns here. An id not
        // listed is ignored.
        switch (view.getId()) {
            case R.id.ly_misdatos:
                Commons.changeActivity(this, MyProfileActivity.class, this);
                break;
            case R.id.ly_vehiculos:
                Commons.changeActivity(this, MisVehiculosActivity.class, this);
                break;
            case R.id.ly_direcciones:
                Commons.changeActivity(this, MisDireccionesActivity.class, this);
                break;
            case R.id.ly_pago:
                Commons.changeActivity(this, PaymentActivity.class, this);
                break;
            case R.id.ly_planes:
                Commons.changeActivity(this, PlansActivity.class, this);
                break;
            case R.id.ly_recovery:
                Commons.changeActivity(this, Generic_change.class, this);
                break;
            case R.id.ly_nueva_solicitud:
                Commons.changeActivity(this, CreateSolicitudeActivity.class, this);
                break;
        }
    }

    /**
     * The fixed "dialog" tag means every dialog shown through here shares one tag in the fragment
     * manager.
     */
    public void showDialog(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Stores the height of the content area once it is laid out; MyProfileActivity sizes its photo
     * from it.
     */
    public void getFrameHeight() {
        final ViewTreeObserver observer = frame_layout.getViewTreeObserver();
        // Adding a listener to an observer that is no longer alive throws, hence the check.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed on the first callback so the height is saved once.
                    // The observer is fetched again because the one captured above may have been
                    // replaced since.
                    frame_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Log.i(TAG, "--->getFrameHeight() " + frame_layout.getHeight());
                    preferenceManager.putInt(Consts.FrameHeight, frame_layout.getHeight());
                }
            });
        }
    }

    /**
     * DialogAgregarDireccion reads this list back to check a picked address's postal code.
     */
    @Override
    public void updateListZipcode(ArrayList<ZipCodeResponse> list) {
        // Saved as a JSON array under "ArrayZipTAG", replacing any earlier list.
        preferenceManager.putString("ArrayZipTAG", new Gson().toJson(list));
    }

    @Override
    public void SuccessNotificationToken(Generic_Message message) {
        // Shows the server's message as a short toast through Commons.
        showSnackBarSuccess(message.getMessage());
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void hideMaterialProgressDialog() {
    }

    @Override
    public void showSnackBarSuccess(String msg) {
        Commons.showSnackBarSucess(msg, this);
    }

    @Override
    public void showSnackBarFailed(String msg) {
        Commons.showSnackBarFailed(msg, this);
    }
}
