/*
 * Shows one assigned request as a card. getInstance inflates the item_solicitudes_asignadas
 * layout, and the constructor binds the annotated view fields through ButterKnife and keeps the
 * context that Glide loads need. setData writes the customer name and avatar, the pickup line and
 * an optional delivery line, the vehicle description and the damage list. From the latest status
 * it then sets the status texts, a button label chosen by getNeedsVehicle, and the progress bar.
 * Because cards are reused, most branches set or hide a view explicitly rather than leaving it as
 * a previous request left it.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.User;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;
import com.syrolia.tukicardriver.model.VehicleDamageItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SolicitudesAsignadasViewHolder extends RecyclerView.ViewHolder {
    /**
     * Context of the inflated card, used for Glide requests.
     */
    private Context mContext;

    /**
     * Each annotated field is filled by SolicitudesAsignadasViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    @BindView(R.id.civProfilePhoto)
    CircleImageView civProfilePhoto;
    @BindView(R.id.progressProfile)
    ProgressBar progressProfile;
    @BindView(R.id.tv_car_descripcion)
    TextView tv_car_descripcion;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_dano)
    TextView tv_dano;
    @BindView(R.id.tv_status_description)
    TextView tv_status_description;
    @BindView(R.id.tv_fecha_recogida)
    TextView tv_fecha_recogida;
    @BindView(R.id.tv_fecha_entrega)
    TextView tv_fecha_entrega;
    @BindView(R.id.btn_status)
    Button btn_status;
    @BindView(R.id.tv_progress_description)
    TextView tv_progress_description;
    @BindView(R.id.progress_status)
    RoundCornerProgressBar progress_status;
    @BindView(R.id.card_view)
    CardView card_view;

    public static SolicitudesAsignadasViewHolder getInstance(ViewGroup parent) {
        // The parent is passed so its layout params apply, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_solicitudes_asignadas, parent, false);
        return new SolicitudesAsignadasViewHolder(itemView);
    }

    public SolicitudesAsignadasViewHolder(View itemView) {
        super(itemView);
        // Must run before setData, otherwise the view fields are still null.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public void setData(SolicitudesAsignadasResponse solicitudesAsignadasResponse) {
        //IMAGE
        // A request whose vehicle or customer was removed has no user to show.
        User user = solicitudesAsignadasResponse.getCustomerVehicle() != null && solicitudesAsignadasResponse.getCustomerVehicle().getCustomer() != null
                ? solicitudesAsignadasResponse.getCustomerVehicle().getCustomer().getUser() : null;

        // Without a user, this bind does not touch tv_name or the photo.
        if (user != null) {
            // A null or empty name is shown as "No name".
            String name = user.getName() != null && !user.getName().isEmpty() ? user.getName() : "No name";
            tv_name.setText(name);

            // A null or empty avatar URL loads the local profile icon instead. The same icon is
            // shown as a placeholder while a remote avatar loads.
            Glide.with(mContext).load(user.getAvatar() != null && !user.getAvatar().isEmpty() ? user.getAvatar() : R.drawable.icono_perfil)
                    .apply(new RequestOptions().placeholder(R.drawable.icono_perfil))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The spinner is hidden on failure as well as on success. Returning
                            // false lets Glide go on with its own handling of the target.
                            progressProfile.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into
                            // civProfilePhoto.
                            progressProfile.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(civProfilePhoto);

        }

        // Builds two lines: a header, then "<address> - <pickup date-time>". For address A and
        // time T this gives "Dirección de recogida\nA - T".
        tv_fecha_recogida.setText("Dirección de recogida\n".concat(solicitudesAsignadasResponse.getPickUpAddress().getAddress().concat(" - ").concat(solicitudesAsignadasResponse.getDateTimePickUp())));
        // The delivery line is shown only when the delivery date-time is non-empty and a delivery
        // address exists. Otherwise it is hidden so a reused card does not show old data.
        if(solicitudesAsignadasResponse.getDateTimeDelivery()!=null && !solicitudesAsignadasResponse.getDateTimeDelivery().isEmpty()
                && solicitudesAsignadasResponse.getDeliveryAddress() !=null){
            tv_fecha_entrega.setVisibility(View.VISIBLE);
            tv_fecha_entrega.setText("Dirección de entrega\n".concat(solicitudesAsignadasResponse.getDeliveryAddress().getAddress().concat(" - ").concat(solicitudesAsignadasResponse.getDateTimeDelivery())));
        }else{
            tv_fecha_entrega.setVisibility(View.GONE);
        }

        // A null make, model or year becomes empty. Make M, model X and year Y give "M  X - Y",
        // with two spaces after the make.
        if (solicitudesAsignadasResponse.getCustomerVehicle()!=null){
            String cvMake = solicitudesAsignadasResponse.getCustomerVehicle().getMake()!=null?solicitudesAsignadasResponse.getCustomerVehicle().getMake():"";
            String cvModel = solicitudesAsignadasResponse.getCustomerVehicle().getModel()!=null?solicitudesAsignadasResponse.getCustomerVehicle().getModel():"";
            String cvYear = solicitudesAsignadasResponse.getCustomerVehicle().getYear()!=null?solicitudesAsignadasResponse.getCustomerVehicle().getYear():"";
            tv_car_descripcion.setText(cvMake.concat("  ".concat(cvModel).concat(" - ").concat(cvYear)));
        }

        ArrayList<VehicleDamageItem> vehicleDamages = solicitudesAsignadasResponse.getVehicleDamages();
        // With two or more damages, an HTML string is built with a header and one "√ name<br/>"
        // line per damage. For damages A and B it is "Solicitud de daño: <br/>√ A<br/>√ B<br/>",
        // and Html.fromHtml turns each <br/> into a line break.
        if(vehicleDamages.size()>1){
            String desc="";
            desc = desc.concat("Solicitud de daño: <br/>");
            for (int index = 0; index<vehicleDamages.size();index++){
                desc = desc.concat("√ "+ vehicleDamages.get(index).getName() +"<br/>");
            }
            tv_dano.setText(Html.fromHtml(desc));
        }else{
            // With exactly one damage there is no trailing <br/>. With none, tv_dano is emptied, as
            // cards are recycled.
            if (vehicleDamages.size()>0){
                String desc="";
                desc = desc.concat("Solicitud de daño: <br/>".concat("√ "+ vehicleDamages.get(0).getName()));
                tv_dano.setText(Html.fromHtml(desc));
            } else tv_dano.setText("");
        }

        // A null status list leaves the status texts, button and progress bar as a previous bind
        // set them.
        if (solicitudesAsignadasResponse.getStatuses()!=null){
            int size = solicitudesAsignadasResponse.getStatuses().size();
            // The last entry is treated as the current status, the same one the adapter sends on a
            // button tap.
            String status = solicitudesAsignadasResponse.getStatuses().get(size-1).getName();
            tv_status.setText("Status: ".concat(status));
            tv_status_description.setText(solicitudesAsignadasResponse.getStatuses().get(size-1).getDescription());
            // Cards are recycled, so the button hidden for a closed request is shown again first.
            btn_status.setVisibility(View.VISIBLE);
            // Both sides are lowercased, so matching ignores case. A value of 1 uses the labels
            // for the flow with courtesy-vehicle steps, 0 uses the flow without them, and any
            // other value keeps the button's current text. A status with no branch also keeps the
            // current text.
            if(solicitudesAsignadasResponse.getNeedsVehicle()==1){
                if (status.toLowerCase().equals("aceptada por driver".toLowerCase())) {
                    btn_status.setText("Recoger vehiculo de cortesía");
                }else
                if (status.toLowerCase().equals("gestion de recogida de vehiculo de cortesia en el taller".toLowerCase())) {
                    btn_status.setText("Gestionar vehículo cortesia");
                }else
                if (status.toLowerCase().equals("vehiculo de cortesia en transito".toLowerCase())) {
                    btn_status.setText("Entregar vehículo cortesia");
                }else
                if (status.toLowerCase().equals("gestion de entrega de vehiculo de cortesia a cliente".toLowerCase())) {
                    btn_status.setText("Gestionar entrega vehículo cortesia");
                }else
                if (status.toLowerCase().equals("gestion de parte de dano de vehiculo de cliente".toLowerCase())) {
                    btn_status.setText("Gestión parte de daño");
                }else
                if (status.toLowerCase().equals("gestion de entrega de vehiculo de cliente a driver".toLowerCase())) {
                    btn_status.setText("Gestionar vehiculo del cliente");
                }else
                if (status.toLowerCase().equals("vehiculo de cliente en transito".toLowerCase())) {
                    btn_status.setText("Entregar vehiculo del cliente al taller");
                }else
                if (status.toLowerCase().equals("gestion de entrega de vehiculo de cliente a taller".toLowerCase())) {
                    btn_status.setText("Gestionar entrega vehículo cliente al taller");
                }else
                if (status.toLowerCase().equals("vehiculo reparado asignado a driver".toLowerCase())) {
                    btn_status.setText("Recoger vehiculo reparado del cliente");
                }else
                if (status.toLowerCase().equals("gestion de vehiculo de cliente reparado".toLowerCase())) {
                    btn_status.setText("Gestion recogida vehiculo reparado en taller");
                }else
                if (status.toLowerCase().equals("vehiculo de cliente reparado en transito".toLowerCase())) {
                    btn_status.setText("Entregar vehículo reparado del cliente");
                }else
                if (status.toLowerCase().equals("gestion de entrega de vehiculo de cliente reparado".toLowerCase())) {
                    btn_status.setText("Gestion entrega vehiculo reparado al cliente");
                }else
                if (status.toLowerCase().equals("gestion de retorno de vehiculo de cortesia".toLowerCase())) {
                    btn_status.setText("Gestion recogida vehiculo cortesia del taller");
                }else
                if (status.toLowerCase().equals("vehiculo de cortesia en transito a taller".toLowerCase())) {
                    btn_status.setText("Entregar vehiculo de cortesia al taller");
                }else
                if (status.toLowerCase().equals("gestion de entrega de vehiculo de cortesia a taller".toLowerCase())) {
                    btn_status.setText("Gestion entrega vehiculo cortesia del taller");
                }else
                if (status.toLowerCase().equals("cerrada".toLowerCase())) {
                    // A closed request shows no action button.
                    btn_status.setVisibility(View.GONE);
                }else
                if (status.toLowerCase().equals("gestion de verificacion de parte de dano de vehiculo de cliente".toLowerCase())) {
                    btn_status.setText("Actualizar parte de daño");
                }

            }else if(solicitudesAsignadasResponse.getNeedsVehicle()==0){
                // In this flow, "aceptada por driver" leads to picking up the customer's vehicle,
                // and the courtesy-vehicle statuses have no branch.
                if (status.toLowerCase().equals("aceptada por driver".toLowerCase())) {
                    btn_status.setText("Recoger vehiculo de cliente");
                }else
                if (status.toLowerCase().equals("gestion de parte de dano de vehiculo de cliente".toLowerCase())) {
                    btn_status.setText("Gestión parte de daño");
                }else
                if (status.toLowerCase().equals("gestion de entrega de vehiculo de cliente a driver".toLowerCase())) {
                    btn_status.setText("Gestionar vehiculo del cliente");
                }else
                if (status.toLowerCase().equals("vehiculo de cliente en transito".toLowerCase())) {
                    btn_status.setText("Entregar vehiculo del cliente al taller");
                }else
                if (status.toLowerCase().equals("gestion de entrega de vehiculo de cliente a taller".toLowerCase())) {
                    btn_status.setText("Gestionar entrega vehículo cliente al taller");
                }else
                if (status.toLowerCase().equals("vehiculo reparado asignado a driver".toLowerCase())) {
                    btn_status.setText("Recoger vehiculo reparado del cliente");
                }else
                if (status.toLowerCase().equals("gestion de vehiculo de cliente reparado".toLowerCase())) {
                    btn_status.setText("Gestion recogida vehiculo reparado en taller");
                }else
                if (status.toLowerCase().equals("vehiculo de cliente reparado en transito".toLowerCase())) {
                    btn_status.setText("Entregar vehículo reparado del cliente");
                }else
                if (status.toLowerCase().equals("gestion de entrega de vehiculo de cliente reparado".toLowerCase())) {
                    btn_status.setText("Gestion entrega vehiculo reparado al cliente");
                }else
                if (status.toLowerCase().equals("cerrada".toLowerCase())) {
                    btn_status.setVisibility(View.GONE);
                }else
                if (status.toLowerCase().equals("gestion de verificacion de parte de dano de vehiculo de cliente".toLowerCase())) {
                    btn_status.setText("Actualizar parte de daño");
                }
            }

            // The value Commons.getPercentStatus gives for the latest status id is turned into a
            // String and then parsed to a float for the bar. An int result of 40 sets progress to
            // 40 and the text below to "40 % Solicitud completada".
            progress_status.setProgress(Float.parseFloat(String.valueOf(Commons.getPercentStatus(solicitudesAsignadasResponse.getStatuses().get(size-1).getId()))));
            tv_progress_description.setText(String.valueOf(Commons.getPercentStatus(solicitudesAsignadasResponse.getStatuses().get(size-1).getId())).concat(" % Solicitud completada"));
        }

    }

}
