/*
 * Holds the views of one finished-request row and fills them from a
 * SolicitudesFinalizadasResponse. getInstance inflates the row layout and the constructor binds
 * the annotated fields through ButterKnife, so every view field is set before setData runs.
 * setData stores the item and, if it is not null, runs the steps for rating-button visibility,
 * vehicle and dates, pick-up driver, delivery driver and workshop in that order. Each step reads
 * the stored data field rather than a parameter. Driver and workshop sections are hidden when
 * their object is missing, so a recycled row shows no such section left from an earlier item.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SolicitudesFinalizadasViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    /**
     * Item last given to setData; the private fill methods read it, so they run only after it is
     * set and not null.
     */
    private SolicitudesFinalizadasResponse data;
    /**
     * Each bound field is looked up by its id in the inflated item layout when the constructor
     * binds it.
     */
    @BindView(R.id.tv_vehiculo)
    TextView tv_vehiculo;
    @BindView(R.id.tv_date_pick_up)
    TextView tv_date_pick_up;
    @BindView(R.id.tv_date_delivery)
    TextView tv_date_delivery;
    @BindView(R.id.tv_details)
    TextView tv_details;

    @BindView(R.id.civDriverPrimary)
    CircleImageView civDriverPrimary;
    @BindView(R.id.ratingbar_primary)
    MaterialRatingBar ratingbar_primary;
    @BindView(R.id.tv_namedriver_primary)
    TextView tv_namedriver_primary;
    @BindView(R.id.tv_description_primary)
    TextView tv_description_primary;
    @BindView(R.id.btn_calificar_driver_primary)
    Button btn_calificar_driver_primary;

    @BindView(R.id.civDriverDelirevy)
    CircleImageView civDriverDelirevy;
    @BindView(R.id.ratingbar_delirevy)
    MaterialRatingBar ratingbar_delirevy;
    @BindView(R.id.tv_namedriver_delirevy)
    TextView tv_namedriver_delirevy;
    @BindView(R.id.tv_description_delirevy)
    TextView tv_description_delirevy;
    @BindView(R.id.btn_calificar_driver_delirevy)
    Button btn_calificar_driver_delirevy;

    @BindView(R.id.ratingbar_taller)
    MaterialRatingBar ratingbar_taller;
    @BindView(R.id.tv_nametaller)
    TextView tv_nametaller;
    @BindView(R.id.tv_descriptiontaller)
    TextView tv_descriptiontaller;
    @BindView(R.id.btn_calificar_taller)
    Button btn_calificar_taller;

    /**
     * Details section that the adapter's tv_details listener opens and closes.
     */
    @BindView(R.id.ly_details)
    LinearLayout ly_details;
    @BindView(R.id.ly_driver_primary)
    LinearLayout ly_driver_primary;
    @BindView(R.id.ly_driver_secondary)
    LinearLayout ly_driver_secondary;
    @BindView(R.id.ly_taller)
    LinearLayout ly_taller;

    /**
     * Binding needs a view inflated from the item layout, which getInstance supplies.
     */
    public SolicitudesFinalizadasViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public static SolicitudesFinalizadasViewHolder getInstance(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_solicitudes_finalizadas, parent, false);
        return new SolicitudesFinalizadasViewHolder(layoutView);
    }

    public void setData(SolicitudesFinalizadasResponse data) {
        this.data = data;
        // A null item leaves every view as the previous bind left it.
        if (data != null) {
            updateStatusButtom();
            setDataClientVehicle();
            setDataDriverPickUp();
            setDataDriverDelivery();
            setDataWorkShop();
        }
    }

    /**
     * A rating button is hidden when its wasRated flag is true and shown otherwise, so a recycled
     * row offers it again. If there is no rating object, all three stay as they are.
     */
    private void updateStatusButtom() {
        if (data.getCustomer_object_rating() != null) {
            btn_calificar_driver_primary.setVisibility(data.getCustomer_object_rating().getIngressDriverWasRated() ? View.GONE : View.VISIBLE);

            btn_calificar_driver_delirevy.setVisibility(data.getCustomer_object_rating().getEgressDriverWasRated() ? View.GONE : View.VISIBLE);

            btn_calificar_taller.setVisibility(data.getCustomer_object_rating().getWorkshopWasRated() ? View.GONE : View.VISIBLE);
        }
    }

    private void setDataWorkShop() {
        if (data.getWorkshop() != null) {
            ly_taller.setVisibility(View.VISIBLE);
            // A missing rating shows zero stars; the workshop's code and CIF fill the name and
            // description.
            ratingbar_taller.setRating(data.getWorkshop().getRating() != null ? data.getWorkshop().getRating().floatValue() : Float.parseFloat("0"));
            tv_nametaller.setText(data.getWorkshop().getCode());
            tv_descriptiontaller.setText(data.getWorkshop().getCif());
        } else {
            ly_taller.setVisibility(View.GONE);
        }
    }

    private void setDataDriverPickUp() {
        if (data.getIngress_driver() != null) {
            ly_driver_primary.setVisibility(View.VISIBLE);
            ratingbar_primary.setRating(data.getIngress_driver().getDriver_rating() != null ? data.getIngress_driver().getDriver_rating().floatValue() : Float.parseFloat("0"));
            tv_namedriver_primary.setText(data.getIngress_driver().getCode());
            // The description joins CIF and licence type with a dash, so CIF "X" and type "Y" give
            // "X - Y".
            tv_description_primary.setText(data.getIngress_driver().getCif().concat(" - ").concat(data.getIngress_driver().getDriverLicenseType()));
        } else {
            ly_driver_primary.setVisibility(View.GONE);
        }
    }

    private void setDataDriverDelivery() {
        if (data.getEgress_driver() != null) {
            ly_driver_secondary.setVisibility(View.VISIBLE);
            ratingbar_delirevy.setRating(data.getEgress_driver().getDriver_rating() != null ? data.getEgress_driver().getDriver_rating().floatValue() : Float.parseFloat("0"));
            tv_namedriver_delirevy.setText(data.getEgress_driver().getCode());
            tv_description_delirevy.setText(data.getEgress_driver().getCif().concat(" - ").concat(data.getEgress_driver().getDriverLicenseType()));
        } else {
            ly_driver_secondary.setVisibility(View.GONE);
        }
    }

    private void setDataClientVehicle() {
        // When the vehicle is missing, the vehicle text keeps whatever it showed before.
        if (data.getCustomerVehicle() != null) {
            // Make and model are joined by two spaces and the year follows a dash, so make "A",
            // model "B" and year "2010" give "A  B - 2010".
            tv_vehiculo.setText(data.getCustomerVehicle().getMake().concat("  ")
                    .concat(data.getCustomerVehicle().getModel()).concat(" - ")
                    .concat(data.getCustomerVehicle().getYear()));
        }

        // A missing date shows the label followed by "Sin fecha" in place of a date string.
        tv_date_pick_up.setText("Fecha recogida: ".concat(data.getDateTimePickUp() != null ? data.getDateTimePickUp() : "Sin fecha"));
        tv_date_delivery.setText("Fecha entrega: ".concat(data.getDateTimeDelivery() != null ? data.getDateTimeDelivery() : "Sin fecha"));
    }
}
