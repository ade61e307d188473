/*
 * Shows one active request in a full-screen dialog. setData must be called before the dialog is
 * created, because onCreateDialog binds the views and fills them from the stored response only
 * once, with no later refresh. The views show the customer's name and avatar, the vehicle text,
 * the pickup address, the damage list, the last status, a type-based icon and an optional delivery
 * address. The accept button passes the same response back through the listener and then
 * dismisses. Close and cancel only dismiss, and the more button opens a DialogListTalleres over
 * this dialog.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.StatusSolicitudRealizada;
import com.syrolia.tukicar.model.User;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.model.SolicitudesActivaResponse;
import com.syrolia.tukicardriver.model.VehicleDamageItem;
import com.syrolia.tukicardriver.uidriver.DialogListTalleres.DialogListTalleres;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Dialog_Activas_Description extends DialogFragment {

    private static final String TAG = Dialog_Activas_Description.class.getSimpleName();

    /**
     * Set by setDialogDescriptionListener. While it is null, the accept button does nothing, not
     * even dismiss.
     */
    DialogDescriptionListener dialogDescriptionListener;

    /**
     * Filled only by setData. If it is still null when the dialog is created, initGuiCOmponents
     * leaves every view as the layout defines it.
     */
    private SolicitudesActivaResponse solicitudesActivaResponse;

    /**
     * The bound view fields are filled in onCreateDialog from the dialog's content view, so they
     * are null until that runs.
     */
    @BindView(R.id.civProfilePhoto)
    CircleImageView civProfilePhoto;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_car_descripcion)
    TextView tv_car_descripcion;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_dano)
    TextView tv_dano;
    @BindView(R.id.tv_status_description)
    TextView tv_status_description;
    @BindView(R.id.progressProfile)
    ProgressBar progressProfile;
    @BindView(R.id.iv_foto)
    ImageView iv_foto;
    @BindView(R.id.tv_direccion_entrega)
    TextView tv_direccion_entrega;

    private PreferenceManager preferenceManager;
    private UserData userData;

    /**
     * Callback for the accept button. The caller gets back the exact object that was given to
     * setData.
     */
    public interface DialogDescriptionListener {
        void onDialogPositive(SolicitudesActivaResponse solicitudesActivaResponse);
    }

    @OnClick(R.id.btn_accept)
    public void clickBtnAceptar() {
        // Both the activity and the listener must be present. Otherwise the tap is ignored and the
        // dialog stays open.
        if (getActivity() != null && dialogDescriptionListener != null) {
            dialogDescriptionListener.onDialogPositive(solicitudesActivaResponse);
            // Dismiss comes after the callback, so the listener runs while the dialog is still
            // showing.
            dismiss();
        }
    }

    public void setDialogDescriptionListener(DialogDescriptionListener dialogDescriptionListener) {
        this.dialogDescriptionListener = dialogDescriptionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        //safety check
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment has no dialog, and then the window is left
        // untouched.
        if (dialog == null) {
            return;
        }
        // fondo transparente y a pantalla completa
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The content view must be set before ButterKnife.bind so that each bound id can be found
        // in it. A required id that is missing makes the binding throw.
        dialog.setContentView(R.layout.item_solicitud_activa);
        ButterKnife.bind(this, dialog);

        // The views are filled here, once. Data passed to setData after this point is not shown.
        initGuiCOmponents();

        return dialog;
    }

    /**
     * Because of the nested checks, the name, avatar and vehicle text are set only when the
     * vehicle and its customer exist. The address, damage, status, icon and delivery parts need
     * only the vehicle.
     */
    private void initGuiCOmponents() {
        preferenceManager = new PreferenceManager();
        userData = preferenceManager.getUserCata("userData");

        if (getActivity() != null && solicitudesActivaResponse != null) {
            if (solicitudesActivaResponse.getCustomer_vehicle() != null) {
                if (solicitudesActivaResponse.getCustomer_vehicle().getCustomer() != null) {
                    User user = solicitudesActivaResponse.getCustomer_vehicle().getCustomer().getUser();
                    if (user != null) {
                        // A null or empty name shows the literal text "No name".
                        tv_name.setText(user.getName() != null && !user.getName().isEmpty() ? user.getName() : "No name");
                        // Glide.with(getActivity()) ties the load to the activity's lifecycle.
                        // With no avatar URL, the bundled profile icon is loaded instead, so a
                        // listener callback still fires and the spinner is hidden.
                        Glide.with(getActivity())
                                .load(user.getAvatar() != null && !user.getAvatar().isEmpty() ? user.getAvatar() : R.drawable.icono_perfil)
                                .apply(new RequestOptions().placeholder(R.drawable.icono_perfil))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progressProfile.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progressProfile.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(civProfilePhoto);
                    }
                    // This line is reached whenever customer is non-null, even if user is null.
                    // With make "A", model "B" and year "2015" it shows "A  B - 2015", with two
                    // spaces after the make. A missing part becomes an empty string.
                    String make = solicitudesActivaResponse.getCustomer_vehicle().getMake() != null ? solicitudesActivaResponse.getCustomer_vehicle().getMake() : "";
                    String model = solicitudesActivaResponse.getCustomer_vehicle().getModel() != null ? solicitudesActivaResponse.getCustomer_vehicle().getModel() : "";
                    String year = solicitudesActivaResponse.getCustomer_vehicle().getYear() != null ? solicitudesActivaResponse.getCustomer_vehicle().getYear() : "";
                    tv_car_descripcion.setText(make.concat("  ").concat(model).concat(" - ").concat(year));
                }

                String descripcion = "";
                // The text is "Dirección: " followed by the pickup address, for example
                // "Dirección: Calle 5".
                descripcion = descripcion.concat("Dirección: ".concat(solicitudesActivaResponse.getPickUpAddress().getAddress()));
                tv_status.setText(descripcion);

                ArrayList<VehicleDamageItem> vehicleDamageItems = solicitudesActivaResponse.getVehicleDamages();
                // With more than one damage, each name ends with its own <br/>. Exactly one damage
                // gives a single line with no trailing break. With damages "Golpe" and "Rayón" the
                // HTML is "Solicitud de daño: <br/>√ Golpe<br/>√ Rayón<br/>". With no damages,
                // tv_dano keeps its layout text.
                if (vehicleDamageItems.size() > 1) {
                    descripcion = "Solicitud de daño: <br/>";
                    for (int i = 0; i < vehicleDamageItems.size(); i++)
                        descripcion = descripcion.concat("√ " + vehicleDamageItems.get(i).getName() + "<br/>");
                    // Html.fromHtml turns the <br/> tags into line breaks in the text view.
                    tv_dano.setText(Html.fromHtml(descripcion));
                } else if (vehicleDamageItems.size() > 0) {
                    descripcion = "Solicitud de daño: <br/>";
                    descripcion = descripcion.concat("√ " + vehicleDamageItems.get(0).getName());
                    tv_dano.setText(Html.fromHtml(descripcion));
                }

                if (solicitudesActivaResponse.getStatuses() != null && !solicitudesActivaResponse.getStatuses().isEmpty()) {
                    // Only the last entry's description is shown. With three statuses, size is 3
                    // and index 2 is read. The emptiness check above keeps the index from becoming
                    // -1.
                    int posicion = solicitudesActivaResponse.getStatuses().size();
                    StatusSolicitudRealizada statusSolicitudRealizada = solicitudesActivaResponse.getStatuses().get(posicion - 1);
                    tv_status_description.setText(statusSolicitudRealizada.getDescription());
                }

                // Glide.with(this) ties the load to this fragment. A type equal to 1 loads
                // ic_car_new, and any other type loads ic_grua. A failed load shows
                // R.drawable.car, and both the disk and memory caches are skipped.
                Glide.with(this)
                        .load(solicitudesActivaResponse.getType().equals(1) ? R.drawable.ic_car_new : R.drawable.ic_grua)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.car)
                                .error(R.drawable.car)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(iv_foto);

                // A null delivery address sets the view to GONE, so it takes no space in the
                // layout.
                if (solicitudesActivaResponse.getDelivery_address() != null) {
                    tv_direccion_entrega.setVisibility(View.VISIBLE);
                    tv_direccion_entrega.setText(solicitudesActivaResponse.getDelivery_address().getAddress());
                } else
                    tv_direccion_entrega.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.civ_close)
    public void closeDialog() {
        dismiss();
    }

    /**
     * Shows the given dialog through the same fragment manager as this fragment, and does nothing
     * when there is no manager. The tag passed is the new fragment's own getTag, which is null
     * before it is added.
     */
    private void showDialogFragment(DialogFragment dialogFragment) {
        if (getFragmentManager() != null)
            dialogFragment.show(getFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Only stores the reference, so it must be called before the dialog is created.
     */
    public void setData(SolicitudesActivaResponse solicitudesActivaResponse) {
        this.solicitudesActivaResponse = solicitudesActivaResponse;
    }

    @OnClick(R.id.btn_ver_mas)
    public void verTalleres() {
        // Opens the list on top of this dialog without dismissing it.
        showDialogFragment(new DialogListTalleres());
    }

    @OnClick(R.id.btn_cancel)
    public void verCancel() {
        dismiss();
    }
}
