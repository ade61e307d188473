/*
 * Shows the full detail of one request: the stored user's name and avatar, the vehicle, the
 * current status with its progress percentage, the damage list and the delivery address. The
 * request must be passed through setData before the dialog is created, because onCreateDialog
 * fills every view once from it. User data is read from PreferenceManager. A three-dot menu offers
 * deletion, and the delivery button hands assignment to the listener, so the dialog's owner, not
 * this class, opens any delivery picker. Both actions close the dialog after calling the listener.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.model.AddressInfoClient;
import com.syrolia.tukicardriver.model.VehicleDamageItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Dialog_solicitudes_Description extends DialogFragment {
    private static final String TAG = Dialog_solicitudes_Description.class.getSimpleName();

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.civProfilePhoto)
    CircleImageView civProfilePhoto;
    @BindView(R.id.tv_car_descripcion)
    TextView tv_car_descripcion;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.progress_status)
    RoundCornerProgressBar progress_status;
    @BindView(R.id.tv_status_description)
    TextView tv_status_description;
    @BindView(R.id.tv_progress_description)
    TextView tv_progress_description;
    @BindView(R.id.btn_direccion_entrega)
    Button btn_direccion_entrega;
    @BindView(R.id.tv_direccion_entrega)
    TextView tv_direccion_entrega;
    @BindView(R.id.tv_dano)
    TextView tv_dano;
    @BindView(R.id.progressProfile)
    ProgressBar progressProfile;
    @BindView(R.id.iv_dots)
    ImageView iv_dots;

    /**
     * Gets onClickEvent from the delivery button and removeItem from the menu's delete entry; the
     * delivery button does nothing while this is null.
     */
    private OnClickDialogDescripcionListener listener;
    private SolicitudesRealizadasResponse solicitudesRealizadasResponse;
    private PreferenceManager preferenceManager;
    private UserData userData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the default window background so only the layout's own drawing shows, and
        // stretches the window to fill the screen in both directions.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.item_description);
        ButterKnife.bind(this, dialog);
        initGuiCOmponents();
        return dialog;
    }

    private void initGuiCOmponents() {
        preferenceManager = new PreferenceManager();
        // User data is read under the key userData, so the name and avatar shown belong to the
        // stored user, not to the request.
        userData = preferenceManager.getUserCata("userData");

        if (getActivity() != null && solicitudesRealizadasResponse != null) {
            tv_name.setText(userData.getName() != null && !userData.getName().isEmpty() ? userData.getName() : "No name");
            // The vehicle text is the make, two spaces, the model, a dash, then the year.
            tv_car_descripcion.setText(solicitudesRealizadasResponse.getCustomerVehicle().getMake().concat("  ").concat(solicitudesRealizadasResponse.getCustomerVehicle().getModel()).concat(" - ").concat(solicitudesRealizadasResponse.getCustomerVehicle().getYear()));
            if (solicitudesRealizadasResponse.getStatuses() != null && solicitudesRealizadasResponse.getStatuses().size() > 0) {
                // The last status in the list is the current one. Its id feeds both the progress
                // bar and the percentage text through Commons.getPercentStatus.
                int positionStatus = (solicitudesRealizadasResponse.getStatuses().size() - 1);
                tv_status.setText("Status: ".concat(solicitudesRealizadasResponse.getStatuses().get(positionStatus).getName()));
                tv_status_description.setText(solicitudesRealizadasResponse.getStatuses().get(positionStatus).getDescription());
                // The percentage is turned into a string and then parsed back into a float for
                // setProgress.
                progress_status.setProgress(Float.parseFloat(String.valueOf(Commons.getPercentStatus(solicitudesRealizadasResponse.getStatuses().get(positionStatus).getId()))));
                tv_progress_description.setText(String.valueOf(Commons.getPercentStatus(solicitudesRealizadasResponse.getStatuses().get(positionStatus).getId())).concat(" % Solicitud completada"));
            }
            ArrayList<VehicleDamageItem> temporal = solicitudesRealizadasResponse.getVehicle_damage();
            // With several damages, each one gets its own line with a check mark and a trailing
            // break; two damages give the header plus two lines. A single damage uses the same
            // header with no trailing break, and an empty list leaves tv_dano unchanged.
            if (temporal.size() > 1) {
                String damage = "Solicitud de daño: <br/>";
                for (int i = 0; i < temporal.size(); i++) {
                    damage = damage.concat("√ " + temporal.get(i).getName() + "<br/>");
                }
                tv_dano.setText(Html.fromHtml(damage));
            } else if (temporal.size() > 0) {
                tv_dano.setText(Html.fromHtml("Solicitud de daño: <br/>".concat("√ " + temporal.get(0).getName())));
            }
            // Loads the avatar URL, or the default profile icon when the URL is null or empty.
            // Both listener methods hide the spinner and return false, so Glide still puts the
            // image or the error result into civProfilePhoto.
            Glide.with(getActivity()).load((userData.getAvatar() != null && !userData.getAvatar().isEmpty()) ? userData.getAvatar() : R.drawable.icono_perfil)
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
                    }).into(civProfilePhoto);

            // The order matters. validacionesDireccionEntrega sets the button and text visibility
            // by status; settingDireccionEntrega then shows the address text whenever an address
            // and a non-empty date exist, even at statuses where the first call hid it.
            validacionesDireccionEntrega();
            settingDireccionEntrega();


            iv_dots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(getContext(), iv_dots);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.eliminar:
                                    // Passes the whole request to the listener for removal, then
                                    // closes the dialog.
                                    listener.removeItem(solicitudesRealizadasResponse);
                                    dismiss();
                                    return true;

                                default:
                                    return false;
                            }
                        }
                    });
                    popupMenu.inflate(R.menu.menu_dots_solicitudes);
                    popupMenu.show();
                }
            });

        }
    }

    /**
     * When both an address and a non-empty date exist, the text shows the label, the address and
     * the delivery date on three lines.
     */
    private void settingDireccionEntrega() {
        AddressInfoClient data = solicitudesRealizadasResponse.getDelivery_address();
        String date_entrega = solicitudesRealizadasResponse.getDateTimeDelivery();
        if (data != null && date_entrega != null && !date_entrega.isEmpty()) {
            tv_direccion_entrega.setVisibility(View.VISIBLE);
            tv_direccion_entrega.setText("Direccion entrega:\n".concat(data.getAddress().concat("\n").concat(date_entrega)));
        }
    }

    private void validacionesDireccionEntrega() {
        if (solicitudesRealizadasResponse.getStatuses() != null && solicitudesRealizadasResponse.getStatuses().size() > 0) {
            int positionStatus = (solicitudesRealizadasResponse.getStatuses().size() - 1);
            // Matches the status by its lowercased name against a fixed text, not by id. Only that
            // status shows the delivery button, labeled for editing when both an address and a
            // date exist and for assigning otherwise; every other status hides both views.
            if (solicitudesRealizadasResponse.getStatuses().get(positionStatus).getName().toLowerCase().equals("reparacion finalizada. esperando asignacion de driver entrega")) {
                btn_direccion_entrega.setVisibility(View.VISIBLE);
                tv_direccion_entrega.setVisibility(View.VISIBLE);
                AddressInfoClient data = solicitudesRealizadasResponse.getDelivery_address();
                String date_entrega = solicitudesRealizadasResponse.getDateTimeDelivery();
                if (data != null && date_entrega != null) {
                    btn_direccion_entrega.setText("Editar direccion de entrega");
                    tv_direccion_entrega.setText("Direccion entrega:\n".concat(data.getAddress().concat("\n").concat(date_entrega)));
                } else {
                    btn_direccion_entrega.setText("Asignar direccion de entrega");
                    tv_direccion_entrega.setText("");
                }
            } else {
                btn_direccion_entrega.setVisibility(View.GONE);
                tv_direccion_entrega.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.civ_close)
    public void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.btn_direccion_entrega)
    public void setDireccionEntrega() {
        // Leaves opening the delivery picker to the listener and closes this dialog; without a
        // listener the tap does nothing.
        if (listener != null) {
            listener.onClickEvent();
            dismiss();
        }
    }

    private void showDialogFragment(DialogFragment dialogFragment) {
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), dialogFragment.getTag());
        }
    }

    public void setData(SolicitudesRealizadasResponse data) {
        this.solicitudesRealizadasResponse = data;
    }

    /**
     * Implemented by the owner of the dialog to react to the delivery button and to deletion of
     * the request.
     */
    public interface OnClickDialogDescripcionListener {
        void onClickEvent();

        void removeItem(SolicitudesRealizadasResponse solicitudesRealizadasResponse);
    }

    public void setListener(OnClickDialogDescripcionListener listener) {
        this.listener = listener;
    }
}
