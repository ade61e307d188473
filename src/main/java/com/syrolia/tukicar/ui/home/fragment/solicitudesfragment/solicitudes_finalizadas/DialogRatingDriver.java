/*
 * Shows a dialog where the user scores a driver with stars and a comment, then hands a
 * DriverRatingRequest to the registered listener. The host must call setData, setParams and
 * setDialogCallBack before the save button is pressed. onCreateDialog inflates and binds the
 * layout. The save click runs validarCampos, which checks both fields, picks the ingress or egress
 * driver id from item according to typeDriver, and closes the dialog. The back button only closes
 * it.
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
import com.syrolia.tukicar.model.DriverRatingRequest;
import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DialogRatingDriver extends DialogFragment {
    private static final String TAG = "DialogRatingDriver";

    @BindView(R.id.btn_guardar)
    Button btn_guardar;

    @BindView(R.id.et_comentario)
    EditText et_comentario;

    @BindView(R.id.tv_no_evaluar)
    TextView tv_no_evaluar;

    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;

    private PreferenceManager preferenceManager;
    /**
     * Holds the rating last read in validarCampos; it is boxed, so the comparison with 0 unboxes
     * it.
     */
    Float RatingValue = null;

    private CustomDialogListener mListener;
    private SolicitudesFinalizadasResponse item;
    /**
     * Chooses which driver is rated: "INGRESO" selects the ingress driver and any other value
     * selects the egress driver. It must be set before saving, because validarCampos calls equals
     * on it.
     */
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
        View view = inflater.inflate(R.layout.dialog_rating_driver, null);

        // Binding fills the view fields and wires the save and back clicks; without it
        // validarCampos would read null views.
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
        // Dismisses even after the host has saved its state, where plain dismiss would throw.
        this.dismissAllowingStateLoss();
    }

    public void setDialogCallBack(CustomDialogListener listener) {
        mListener = listener;
    }

    public interface CustomDialogListener {
        void onDialogAddRating(DriverRatingRequest driverRatingRequest);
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
        // Zero stars, such as an untouched bar, blocks saving with a prompt; any rating above 0
        // passes.
        if (RatingValue == 0){
            Commons.makeToast("Indique la calificación", getContext());
            return;
        }
        // Only a zero-length comment is refused; a comment made only of spaces counts as filled.
        if (et_comentario.getText().toString().isEmpty()){
            Commons.makeToast("Indique un comentario", getContext());
            return;
        }

        // With no listener the request is never built and the dialog stays open.
        if (mListener != null) {
            // setParams("INGRESO") sends item.getIngressDriverId(), while setParams("EGRESO")
            // falls to the else branch and sends item.getEgressDriverId(). The request id and
            // typeDriver travel with either one, and item must already be set by setData.
            if (typeDriver.equals("INGRESO")){
                mListener.onDialogAddRating(new DriverRatingRequest(item.getIngressDriverId(),RatingValue, et_comentario.getText().toString(), item.getId(), typeDriver));
            }
            else {
                mListener.onDialogAddRating(new DriverRatingRequest(item.getEgressDriverId(),RatingValue, et_comentario.getText().toString(), item.getId(), typeDriver));
            }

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
