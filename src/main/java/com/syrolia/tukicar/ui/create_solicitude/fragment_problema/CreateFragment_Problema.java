/*
 * Lets the user pick the problems for a request and submit it. Tapping the problem field opens a
 * problem-picking dialog. onDialogPositive shows the chosen names in the field and collects their
 * ids in listID. The save button hands those ids to the host CreateSolicitudeActivity and asks it
 * to create the request. Every hand-off casts getActivity() to that activity. The handlers also
 * need onCreateView to have run first, because that is where listID is created.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_problema;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.ProblemData;
import com.syrolia.tukicar.ui.create_solicitude.CreateSolicitudeActivity;
import com.syrolia.tukicar.ui.dialogEnterProblem.DialogSelectProblem;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;

import java.util.ArrayList;

public class CreateFragment_Problema extends Fragment
implements DialogSelectProblem.PickProblemListener{

    private String TAG = CreateFragment_Problema.class.getSimpleName();
    @BindView(R.id.et_problema) EditText et_problema;
    PreferenceManager preferenceManager;
    /**
     * Ids of the selected problems. onDialogPositive fills it, and it is emptied each time the
     * dialog is reopened. It stays null until onCreateView runs.
     */
    private ArrayList<Integer> listID;
    private CreateFragment_Problema fragment;
    private  ProblemData problemData;
    private DialogSelectProblem dialogEnterProblem;




    public CreateFragment_Problema newInstance(){
        if(fragment==null){
            fragment= new CreateFragment_Problema();
        }
        return fragment;
    }

    @OnClick(R.id.btn_guardar)
    public void onClickNext() {
        if(getActivity()!=null){
            if(listID!=null && !listID.isEmpty()){
                // With fewer than two ids, for example a single selected problem, this only shows
                // a warning. With two or more, the ids are handed to the activity before
                // createSolicitud is called, so the activity already holds them when it builds the
                // request.
                if(listID.size()>=2){
                    ((CreateSolicitudeActivity)getActivity()).setValuesFragmentFragment_Problema(listID);
                    ((CreateSolicitudeActivity)getActivity()).createSolicitud();
                }else{
                    Commons.showSnackBarWarning("Debe seleccionar al menos dos zonas (partes)",getActivity());
                }

            }else{
                Commons.showSnackBarWarning("No tiene daños seleccionados",getActivity());
            }
        }
    }

    @OnClick(R.id.et_problema)
    public void onClickProblem() {
        if(getActivity()!=null){
            if(listID!=null){
                // The list is cleared before the dialog opens, so a new pick replaces the earlier
                // selection instead of adding to it. The text field is only overwritten when the
                // dialog reports back.
                listID.clear();
            }
            dialogEnterProblem =  new DialogSelectProblem();
            dialogEnterProblem.setListener(this);
            ((CreateSolicitudeActivity)getActivity()).showDialog(dialogEnterProblem);

        }

    }

    @OnClick(R.id.civ_back)
    public void onClickBack() {
        if(getActivity()!=null){
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "--->onResume: "+TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "--->onCreate: "+TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_problema, container, false);
        ButterKnife.bind(this, view);
        // Each view creation gets a fresh list, so a rebuilt view starts with no selected ids.
        listID = new ArrayList<>();
        Log.i(TAG, "--->onCreateView: "+TAG);
        initComponents();

        return view;
    }

    private void initComponents() {
        preferenceManager = new PreferenceManager();

    }

    @Override
    public void onDialogPositive(ArrayList<ProblemData> list) {
        if(dialogEnterProblem!=null){
            dialogEnterProblem.dismiss();
        }
        String textProblem = "";
        boolean isFirstOption = true;
       // Only items whose isSelected is true count. For selected names A and B, the field reads A,
       // then a line break, then B, and both ids are appended to listID.
       for (ProblemData data :list
        ) {
            if(data.isSelected()){
                if(isFirstOption){
                 textProblem = textProblem.concat(data.getName());
                 isFirstOption = false;
                }else{
                    textProblem = textProblem.concat("\n"+data.getName());
                }
                listID.add(data.getId());

            }
        }
        et_problema.setText(textProblem);

    }
}
