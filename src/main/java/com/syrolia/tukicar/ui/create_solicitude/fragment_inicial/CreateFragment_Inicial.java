/*
 * Lets the user choose a case kind and whether a car is wanted, and forwards both choices to the
 * hosting CreateSolicitudeActivity. When a car is wanted, it first checks that a two-sided driving
 * licence is on file. onCreateView binds the views with ButterKnife, then initComponents loads the
 * stored UserData and installs radio listeners that update valuesCaso and valuesCoche; onClickNext
 * reads these fields, so it depends on onCreateView having run. Choosing the immobilising option
 * offers to open the dialer, and a missing licence can send the user to the profile screen and
 * close the wizard. The host must be a CreateSolicitudeActivity, because onClickNext casts to it.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_inicial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.create_solicitude.CreateSolicitudeActivity;
import com.syrolia.tukicar.ui.profile.MyProfileActivity;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

/**
 * Second step of the request flow: picks the case type and whether a car is needed, then hands both
 * values to CreateSolicitudeActivity.
 */
public class CreateFragment_Inicial extends Fragment {

    private String TAG = CreateFragment_Inicial.class.getSimpleName();
    /**
     * Holds the instance that newInstance hands out; it stays null until the first call.
     */
    private CreateFragment_Inicial fragment;
    @BindView(R.id.myRadioCaso)
    RadioGroup myRadioCaso;
    @BindView(R.id.myRadioCoche)
    RadioGroup myRadioCoche;
    @BindView(R.id.tv_next)
    TextView tv_next;
    PreferenceManager preferenceManager;
    /**
     * Loaded in initComponents; onClickNext reads its licence list, so it reflects the stored data
     * as of the last view creation.
     */
    private UserData userData;


    /**
     * The cache is an instance field, as in the other steps: each wizard gets its own page, so
     * values picked in an earlier wizard do not carry over.
     */
    public CreateFragment_Inicial newInstance(){
        // Because of the lazy check, repeated calls on this same object return one shared
        // fragment, while calls on different objects each create their own.
        if (fragment == null)
            fragment = new CreateFragment_Inicial();
        return fragment;
    }

    @OnClick(R.id.tv_next)
    public void onClickNext() {
        // getActivity is null once the fragment is detached, so a late click does nothing.
        if (getActivity() != null){
            boolean flag = false;

            // Only a car request needs the licence. With valuesCoche 0 the check is skipped and
            // the flow goes straight to the step change at the end.
            if (valuesCoche == 1) {
                // The licence counts as present only when the list has at least two entries and
                // its first two URLs are non-empty, matching the front and back photos the dialog
                // asks for. For example, a list of one entry fails on size() <= 1 and shows the
                // dialog, and two entries with URLs "a" and "" fail on the second URL.
                if (userData.getCarnetDriver() == null ||
                        userData.getCarnetDriver().size() <= 0 ||
                        userData.getCarnetDriver().size() <= 1 ||
                        userData.getCarnetDriver().get(0).getUrl().isEmpty() ||
                        userData.getCarnetDriver().get(1).getUrl().isEmpty()) {

                    new LovelyStandardDialog(getActivity(), LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                            .setTopColorRes(R.color.colorPrimary)
                            .setButtonsColorRes(R.color.colorPrimaryDark)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("¡Atención!")
                            .setMessage("Hemos detectado que no tienes adjuntado tu carné de conducir, para solicitar el servicio de vehículo de cortesía necesitamos que lo añadas (foto  delantera y trasera). Para ello ve a Perfil -> Datos de perfil -> Carné de conducir!")
                            .setPositiveButton("Ir a perfil", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cambiarAPerfil();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();

                    // Returning keeps the user on this page, so the step change below is not
                    // reached.
                    return;
                } else {
                    flag = true;
                }
                if (flag) {
                    ((CreateSolicitudeActivity) getActivity()).movePager(2);
                    ((CreateSolicitudeActivity) getActivity()).setValuesFragmentFragment_Init(valuesCaso, valuesCoche);
                }
            }
            ((CreateSolicitudeActivity) getActivity()).movePager(2);
            ((CreateSolicitudeActivity) getActivity()).setValuesFragmentFragment_Init(valuesCaso, valuesCoche);
        }
    }

    private void cambiarAPerfil() {
        if (getActivity() == null || getContext() == null){
            return;
        }
        Intent intent = new Intent(getActivity(), MyProfileActivity.class);
        intent.putExtra("licenseExtra", 1);
        startActivity(intent);
        // Finishing the host ends the request wizard, so going back from the profile screen does
        // not return to this page.
        getActivity().finish();
    }

    @OnClick(R.id.civ_back)
    public void onClickBack() {
        // Back handling is left to the host activity; this page does not move the pager itself.
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * Public no-argument constructor, which the framework needs when it recreates the fragment.
     */
    public CreateFragment_Inicial() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "--->onResume: " + TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "--->onCreate: " + TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_create_inicial, container, false);
        // Binding must happen before initComponents, which sets listeners on the bound
        // RadioGroups.
        ButterKnife.bind(this, rootView);
        Log.i(TAG, "--->onCreateView: " + TAG);
        initComponents();
        return rootView;
    }

    /**
     * These defaults are used when the user never changes a radio selection, because the listeners
     * only run on a change. They equal the values that the r_movilizante and r_si_coche choices
     * set.
     */
    int valuesCaso = 1;
    int valuesCoche = 1;

    private void initComponents() {
        preferenceManager = new PreferenceManager();
        // Since this runs on each onCreateView, the user data is read again whenever the view is
        // recreated.
        userData = preferenceManager.getUserCata("userData");

        myRadioCaso.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.r_movilizante:
                        valuesCaso = 1;
                        break;
                    case R.id.r_inmovilizante:
                        // The dialog appears on every switch to this option, and valuesCaso
                        // becomes 2 whether the user accepts or declines the call.
                        new LovelyStandardDialog(getContext(), LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setButtonsColorRes(R.color.colorPrimaryDark)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle(getString(R.string.app_name))
                                .setMessage("¿Deseas ponerte en contacto con nuestro Tuki Admin?")
                                .setPositiveButton(android.R.string.yes, new View.OnClickListener(){
                                    @Override
                                    public void onClick(View v) {
                                        sentCall();
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null)
                                .show();
                        valuesCaso = 2;
                        break;
                }
                Log.i(TAG, "--->myRadioCaso onCheckedChanged: " + valuesCaso);
            }
        });

        myRadioCoche.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, leaves valuesCoche
                // unchanged.
                switch (checkedId) {
                    case R.id.r_si_coche:
                        valuesCoche = 1;
                        break;
                    case R.id.r_no_coche:
                        valuesCoche = 0;
                        break;
                }
                Log.i(TAG, "--->myRadioCoche onCheckedChanged: " + valuesCoche);
            }
        });
    }

    private void sentCall(){
        // The guard is needed because startActivity on a detached fragment throws.
        if (getActivity() != null) {
            String num = "900000000";
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", num, null)));
        }
    }
}
