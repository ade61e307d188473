/*
 * Shows a dialog where the user scores a workshop with stars and a comment, then passes a
 * TallerRatingRequest to the registered listener. It inflates the same layout as the driver rating
 * dialog, so both dialogs share view ids and bindings. The host sets the finished request with
 * setData and the listener with setDialogCallBack before saving. The save click runs
 * validarCampos, which checks the fields, builds the request from the workshop id and request id,
 * and closes the dialog.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;
import com.syrolia.tukicar.model.TallerRatingRequest;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DialogRatingTaller extends DialogFragment {
    private static final String TAG = "DialogRatingTaller";

    @BindView(R.id.btn_guardar)
    Button btn_guardar;

    @BindView(R.id.et_comentario)
    EditText et_comentario;

    @BindView(R.id.tv_no_evaluar)
    TextView tv_no_evaluar;

    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;

    private PreferenceManager preferenceManager;
    Float RatingValue = null;

    private CustomTallerDialogListener mListener;
    private SolicitudesFinalizadasResponse item;
    private String typeDriver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Reuses dialog_rating_driver, so the ids bound here must match those of the driver
        // dialog.
        View view = inflater.inflate(R.layout.dialog_rating_driver, null);

        ButterKnife.bind(this, view);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);

        initComponent();
        return builder.create();
    }

    private void initComponent(){
        preferenceManager = new PreferenceManager();
    }

    public void closeDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the host saved its state,
        // where plain dismiss would throw.
        this.dismissAllowingStateLoss();
    }

    public void setDialogCallBack(CustomTallerDialogListener listener) {
        mListener = listener;
    }

    public interface CustomTallerDialogListener {
        void onDialogAddRating(TallerRatingRequest tallerRatingRequest);
    }

    @OnClick(R.id.btn_guardar)
    public void onClickRegisterUser() {
        validarCampos();
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        closeDialog();
    }

    private void validarCampos(){
        RatingValue = ratingbar.getRating();
        // Zero stars stops the save and shows a prompt; RatingValue is unboxed for the comparison.
        if (RatingValue == 0){
            Commons.makeToast("Indique la calificación", getContext());
            return;
        }
        // An empty comment stops the save, but a comment of only spaces passes.
        if (et_comentario.getText().toString().isEmpty()){
            Commons.makeToast("Indique un comentario", getContext());
            return;
        }

        // Without a listener nothing is sent and the dialog remains open.
        if (mListener != null) {
            // item must have been set by setData, or this call fails on null. The request pairs
            // item.getWorkshopId() with the rating, the comment text and item.getId().
            mListener.onDialogAddRating(new TallerRatingRequest(item.getWorkshopId(), RatingValue, et_comentario.getText().toString(), item.getId()));
            closeDialog();
        }
    }

    public void setData(SolicitudesFinalizadasResponse item) {
        this.item = item;
    }

    public void setParams(String typeDriver) {
        this.typeDriver = typeDriver;
    }

}
