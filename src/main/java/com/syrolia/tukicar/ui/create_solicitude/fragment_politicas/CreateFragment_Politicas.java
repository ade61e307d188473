/*
 * On view creation it fetches the terms text with the stored user's token and shows it, showing a
 * progress bar during the call. The insurer is chosen in a DialogPickMutua that the host activity
 * shows; the dialog reports back through onDialogPositive, which keeps the id. Next requires a
 * signature and an insurer, encodes the signature, passes both values to the activity and moves
 * the pager. The fragment casts its host to CreateSolicitudeActivity, so it works only inside that
 * activity.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_politicas;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.PoliticasApi;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.MutuaResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.create_solicitude.CreateSolicitudeActivity;
import com.syrolia.tukicar.ui.dialogPickMutua.DialogPickMutua;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicar.utils.RetrofitClient;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of the request flow: shows the terms, takes the customer's signature and insurer,
 * hands both to CreateSolicitudeActivity and moves to page 1.
 */
public class CreateFragment_Politicas extends Fragment implements DialogPickMutua.PickListener {

    @BindView(R.id.tv_terminos)
    TextView tv_terminos;
    @BindView(R.id.et_mutua)
    EditText et_mutua;
    @BindView(R.id.signature_pad)
    SignaturePad signature_pad;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Stays null until an insurer is picked; onClickNext uses that null to block moving on.
     */
    private Integer idMutua;

    /**
     * Returns this same instance rather than a new one, so it is called on a fragment that is
     * already built.
     */
    public CreateFragment_Politicas newInstance() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_politicas, container, false);
        ButterKnife.bind(this, view);
        loadTerminos();
        return view;
    }

    private void loadTerminos() {
        // The token comes from the UserData stored at sign-in, so this expects a signed-in user in
        // preferences.
        UserData userData = new PreferenceManager().getUserCata("userData");
        progress.setVisibility(View.VISIBLE);
        // The token is passed with a "Bearer " prefix. enqueue runs the call off the main thread,
        // and Retrofit delivers the callbacks on it.
        RetrofitClient.getClient("https://service.example").create(PoliticasApi.class)
                .getTermPoliticas("Bearer ".concat(userData.getToken())).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response) {
                // The answer may arrive after the user has left the wizard.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                // A successful reply with no body falls through to the last branch. A 204, for
                // example, shows the error message followed by " 204".
                if (response.isSuccessful() && response.body() != null) {
                    tv_terminos.setText(response.body().getMessage());
                } else if (response.code() == 401) {
                    Commons.showSnackBarFailed(getString(R.string.token_expired), getContext());
                } else {
                    Commons.showSnackBarFailed(getString(R.string.error_message).concat(" " + response.code()), getContext());
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // Network or parsing failures end here; the same isAdded check keeps getString
                // from running on a detached fragment.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                Commons.showSnackBarFailed(getString(R.string.internal_server_error), getContext());
            }
        });
    }

    @OnClick(R.id.et_mutua)
    public void onClickSelectMutua() {
        // The listener is set before the dialog is shown, so the choice reaches onDialogPositive.
        DialogPickMutua pickMutua = new DialogPickMutua();
        pickMutua.setListener(this);
        ((CreateSolicitudeActivity) getActivity()).showDialog(pickMutua);
    }

    @Override
    public void onDialogPositive(MutuaResponse mutuaResponse) {
        // Only the id is kept for the request; the name is just shown in the field.
        idMutua = mutuaResponse.getId();
        et_mutua.setText(mutuaResponse.getName());
    }

    @OnClick(R.id.clear_signature)
    public void onClickClear() {
        signature_pad.clear();
    }

    /**
     * The signature goes on as a Base64 PNG, as the driver's signature upload sends it.
     */
    @OnClick(R.id.tv_next)
    public void onClickNext() {
        // The signature is checked first, so with neither given only the signature message shows.
        if (signature_pad.isEmpty()) {
            Commons.showSnackBarFailed("Se requiere su firma", getContext());
        } else if (idMutua == null) {
            Commons.showSnackBarFailed("Seleccione su mutua", getContext());
        } else {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 is ignored.
            signature_pad.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
            CreateSolicitudeActivity activity = (CreateSolicitudeActivity) getActivity();
            // Base64.DEFAULT breaks the output into lines of 76 characters, and the string is
            // passed on with those line breaks.
            activity.setValueSignature(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
            activity.setValuesFragmentFragment_Mutua(idMutua);
            // Both values are already set on the activity when the pager moves to page 1.
            activity.movePager(1);
        }
    }

    @OnClick(R.id.civ_back)
    public void onClickBack() {
        // Going back uses the activity's own back handling, not a page change in the pager.
        getActivity().onBackPressed();
    }
}
