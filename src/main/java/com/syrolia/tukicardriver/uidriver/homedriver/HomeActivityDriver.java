/*
 * Driver home screen that holds two fragments, a requests list and a profile, in one frame under a
 * bottom navigation bar. onCreate sets things up in a fixed order. It shows the first fragment and
 * builds the navigation listener, then creates the preference manager and presenter. It saves the
 * frame height once the frame is laid out, and adds a back-stack listener that keeps the checked
 * menu item matched to the shown fragment. The device's push token is sent to the server through
 * the presenter. While registered with EventBus, an "actualiza" event reloads the requests
 * fragment.
 */
package com.syrolia.tukicardriver.uidriver.homedriver;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.NotificationRequest;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.Consts;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.profiledrivefragment.ProfileDriveFragment;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.SolicitudesDriveFragment;
import com.syrolia.tukicardriver.uidriver.homedriver.mvp.HomeDriverContract;
import com.syrolia.tukicardriver.uidriver.homedriver.mvp.HomeDriverPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivityDriver extends AppCompatActivity implements HomeDriverContract.View {
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    private final String TAG = HomeActivityDriver.class.getSimpleName();
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    private PreferenceManager preferenceManager;
    private UserData userData;


    HomeDriverPresenter homePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_driver);
        ButterKnife.bind(this);
        // Has to run before the listener is set at the end of onCreate, because it creates that
        // listener object; it also shows the requests fragment first.
        initNavigationMenu();
        // Also creates preferenceManager, which the layout listener from getFrameHeight writes to,
        // so this call has to come before getFrameHeight.
        initFirebaseCloudMessage();
        getFrameHeight();
        initBackStackListener();
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }


    private void initFirebaseCloudMessage() {

        //token notificacions

        preferenceManager=new PreferenceManager();
        // The saved user data supplies the auth token that is sent along with the push token.
        userData= preferenceManager.getUserCata("userData");


        homePresenter= new HomeDriverPresenter(this);
        homePresenter.onAttach(this);


        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String FCM_TOKEN = instanceIdResult.getToken();
                        Log.d("--->FCM_TOKEN: ",FCM_TOKEN);
                        NotificationRequest body= new NotificationRequest(FCM_TOKEN);

                        // Runs asynchronously once Firebase returns the token; the presenter
                        // reports back through SuccessNotificationToken.
                        homePresenter.setNotificationToken(userData.getToken(),body);
                    }
                });

    }


    private void updateTitleAndDrawer(Fragment currentFragment) {
        String fragClassName = currentFragment.getClass().getSimpleName();
        // Matching is by simple class name against constants, so a fragment whose class has any
        // other name leaves the checked item unchanged. Item 0 is the requests tab and item 1 the
        // profile tab, the same order initNavigationMenu uses.
        if (fragClassName.equals(Consts.solicitudesFragmentName)) {
            navigation.getMenu().getItem(0).setChecked(true);

        } else if (fragClassName.equals(Consts.profileFragmentName)) {
            navigation.getMenu().getItem(1).setChecked(true);
        }
    }

    private void initBackStackListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // After each push or pop, the fragment now in the frame decides which tab is
                // checked, so pressing back also moves the selection.
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);

                if (currentFragment != null) updateTitleAndDrawer(currentFragment);

            }
        });
    }


    public void initNavigationMenu() {
        cargarFragment(SolicitudesDriveFragment.newInstance());
        navigation.getMenu().getItem(0).setChecked(true);
        mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Each tap replaces the frame with a new fragment instance and returns true so the
                // item shows as selected; any other id returns false.
                switch (item.getItemId()) {

                    case R.id.menu_profile:
                        cargarFragment(ProfileDriveFragment.newInstance());
                        return true;

                    case R.id.menu_solicitude:
                        cargarFragment(SolicitudesDriveFragment.newInstance());
                        return true;


                }
                return false;
            }
        };

    }

    public void cargarFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);

        String fragClassName = fragment.getClass().getSimpleName();
        Log.i(TAG, "--->" + fragClassName);
        // The class name becomes the back-stack entry name. Every replace is added to the stack,
        // so it grows by one entry per tab tap, including a tap on the tab already shown.
        fragmentTransaction.addToBackStack(fragClassName);
        // Allows the commit after state has been saved, so a late call is not rejected, though the
        // change can be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public void showDialog(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    public void getFrameHeight() {

        final ViewTreeObserver observer = frame_layout.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on its first call so the height is stored only once, after the first
                    // layout pass has given the frame its real size.
                    frame_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Log.i(TAG, "--->getFrameHeight() " + frame_layout.getHeight());
                    preferenceManager.putInt(Consts.FrameHeight, frame_layout.getHeight());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "--->onBackPressed" + getSupportFragmentManager().getBackStackEntryCount());
        // With one entry only the first fragment is on the stack, and popping it would leave an
        // empty frame, so the app moves to the background instead, as it also does with zero
        // entries.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            this.moveTaskToBack(true);

        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    public void backToHomeAndClear() {
        Log.i(TAG, "--->backToHomeAndClear");
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack is asynchronous, so the count does not change while the loop runs and one
        // pop is queued per entry, which empties the whole stack.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
    }
    public void setnaviItem(int i){
        navigation.getMenu().getItem(i).setChecked(true);

    }

    @Override
    public void SuccessNotificationToken(Generic_Message responde) {
        showSnackBarSuccess(responde.getMessage());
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



    // Called on the main thread when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.i(TAG, "--->onMessageEvent " + event.getTextEvent());
        // Only the text "actualiza" triggers the call, on the requests screen shown; any other
        // event is only logged.
        if(event.getTextEvent().equals("actualiza")){
            // instanceof is false for null, so nothing happens when the frame is empty or holds
            // the profile fragment.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            if (shown instanceof SolicitudesDriveFragment) ((SolicitudesDriveFragment) shown).showAndReloadAsignadas();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the activity's life; the check avoids a second
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy means events posted while the activity is stopped still
        // reach it.
        EventBus.getDefault().unregister(this);
    }

    public void sentEvent(String msg){
        // Posts to the default bus, to which this activity is itself subscribed, so posting
        // "actualiza" reloads the requests list whenever that fragment is shown.
        EventBus.getDefault().post(new MessageEvent(msg));

    }

}
