/*
 * Shows the signed-in driver's profile summary and handles the profile menu actions. onCreateView
 * inflates the layout and binds views through ButterKnife. onResume reloads the stored UserData
 * from PreferenceManager and sets the name and avatar each time the screen returns. onStart builds
 * and connects a Google API client that onStop disconnects. The logout handler clears stored user
 * data, signs out of Google and Facebook where possible, then opens the login screen and finishes
 * the host activity, while the other handlers open the profile, password-change and policy
 * screens.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.profiledrivefragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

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
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.Login.LoginActivity;
import com.syrolia.tukicar.ui.generic_recovery.Generic_change;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.uidriver.profiledriver.MyProfileDriverActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileDriveFragment extends Fragment {

    private String TAG = ProfileDriveFragment.class.getSimpleName();
    @BindView(R.id.civProfilePhoto)
    CircleImageView civProfilePhoto;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.progress)
    ProgressBar progress;
    boolean notificacionesSwith =false;
    private PreferenceManager preferenceManager;
    /**
     * Set on the first newInstance call and never cleared, so every later call hands back this
     * same object.
     */
    private  static ProfileDriveFragment fragment;
    private UserData userData;
    private GoogleApiClient mGoogleApiClient;
    @Override
    public void onStart() {
        super.onStart();
        // A new Google API client is built and connected on every start, and disconnected on
        // stop. onClickCerrar signs out of Google only when this client reports connected.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this.getContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * onStart always runs before onStop in the fragment lifecycle, so mGoogleApiClient is already
     * built here.
     */
    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }
    public static ProfileDriveFragment newInstance() {
        if (fragment == null) {
            fragment = new ProfileDriveFragment();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.profile_drive_fragment, container, false);
        ButterKnife.bind(this,root);

        Log.i(TAG, "--->onCreateView: "+TAG);
        initGUIComponents();

        return root;
    }

    /**
     * Reads the saved user when the view is created; onResume reads it again before the name and
     * photo are shown.
     */
    private void initGUIComponents() {

        preferenceManager = new PreferenceManager();
        userData = preferenceManager.getUserCata("userData");

    }

    /**
     * Maps a stored integer flag to a boolean: 1 gives true, while 0, null and any other value
     * (for example 2) give false.
     */
    public boolean getNotificationForPreferences(Integer valor){
        if (valor!=null){
            if (valor== 1){
                return true;
            }else if (valor== 0){
                return  false;
            }
        }
        return false;
    }

    /**
     * Reverse of getNotificationForPreferences for its two meaningful values: true gives 1 and
     * false gives 0, so the boxed result is never null.
     */
    public Integer getNotificationBooleanToInteger(boolean valor){
        Integer respuesta=null;
        if (valor){
            respuesta=1;
        }else{
            respuesta=0;
        }
        return respuesta;
    }



    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the user on every resume, so changes saved while another screen was open show
        // on return; with no stored user the name and photo keep their current content.
        preferenceManager = new PreferenceManager();
        userData = preferenceManager.getUserCata("userData");
        if (userData !=null){
            changeName();
            changePhoto();
        }


    }
    private void changeName() {

        // Falls back to the literal "No name" when the stored name is null or empty.
        tv_name.setText(userData.getName()!=null && !userData.getName().isEmpty()? userData.getName() : "No name");
    }

    private void changePhoto() {
        // Glide.with needs the activity, so nothing loads while the fragment is detached.
        if (getActivity()!=null){
            // A null or empty avatar loads the bundled profile icon instead. Disk and memory
            // caching are both off, so the image is fetched again on each resume rather than
            // served from cache.
            Glide.with(getActivity())
                    .load(userData.getAvatar() != null && !userData.getAvatar().isEmpty()?userData.getAvatar():R.drawable.icono_perfil)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icono_perfil)
                            .error(R.drawable.icono_perfil)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                    )

                    .into(civProfilePhoto);
        }

    }

    @OnClick(R.id.ly_misdatos)
    public void onClickMisDatos() {
        // getActivity and getContext return null when the fragment is detached, so the click is
        // ignored then.
        if (getActivity()!=null && getContext()!=null){
            Commons.changeActivity(getActivity(), MyProfileDriverActivity.class,getContext());
        }

    }


    @OnClick(R.id.ly_cerrar)
    public void onClickCerrar(){

        // Stored user data is cleared first, before any sign-out request has completed.
        Commons.clearUserData();
        // signOut is asynchronous and its callback opens the login screen only on success. When
        // the client has not finished connecting, Google sign-out is skipped entirely.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    if (status.isSuccess()){
                        changeActivityToLogin();
                    }
                }
            });
        }
        // Facebook logout runs only when a current token exists, and the token is then also
        // cleared explicitly.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
            AccessToken.setCurrentAccessToken(null);
        }

        // Opens the login screen without waiting for the Google sign-out callback above.
        changeActivityToLogin();

    }
    /**
     * Opens LoginActivity through changeActivityNoHistory and finishes the host activity; does
     * nothing once the fragment is detached.
     */
    public void changeActivityToLogin(){
        if (getActivity()!=null){
            Commons.changeActivityNoHistory(getActivity(), LoginActivity.class);
            getActivity().finish();

        }
    }



    @OnClick(R.id.ly_terminos)
    public void clickVerPoliticas() {

        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for this URI.
        startActivity(new Intent(
                Intent.ACTION_VIEW, Uri.parse("http://www.provider.example/rgpd/privacy.pdf")));

    }



    @OnClick(R.id.ly_recovery)
    public void onClickChangePass(){
        if (getActivity()!=null && getContext()!=null){
            Commons.changeActivity(getActivity(), Generic_change.class,getContext());
        }
    }


}
