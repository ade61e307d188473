/*
 * Inflates one request row and fills it from a SolicitudesRealizadasResponse. getInstance inflates
 * the row layout, and the constructor binds its views through ButterKnife. setData then writes the
 * vehicle and pickup text, and the request's last status decides whether the delivery-address and
 * claim sections show. The adapter reads btn_direccion_entrega and btn_cargar_sinistro directly to
 * attach its click listeners, so those fields must stay package-visible.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.Adapters;

import android.content.Context;
import android.util.Log;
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
import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicardriver.model.AddressInfoClient;

import de.hdodenhof.circleimageview.CircleImageView;

public class SolicitudesRealizadasViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = SolicitudesRealizadasViewHolder.class.getSimpleName();
    private Context mContext;

    @BindView(R.id.civProfilePhoto)
    CircleImageView civProfilePhoto;
    @BindView(R.id.tv_tipo_solicitud)
    TextView tv_tipo_solicitud;
    @BindView(R.id.tv_vehiculo)
    TextView tv_vehiculo;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ly_direccion_entrega)
    LinearLayout ly_direccion_entrega;
    @BindView(R.id.tv_direccion_texto)
    TextView tv_direccion_texto;
    @BindView(R.id.btn_direccion_entrega)
    Button btn_direccion_entrega;

    @BindView(R.id.ly_siniestro)
    LinearLayout ly_siniestro;
    @BindView(R.id.btn_cargar_sinistro)
    Button btn_cargar_sinistro;

    public SolicitudesRealizadasViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. The parent is
     * passed only so the layout's params are resolved against it.
     */
    public static SolicitudesRealizadasViewHolder getInstance(ViewGroup vg) {
        View view = LayoutInflater.from(vg.getContext())
                .inflate(R.layout.item_solicitudes_realizadas, vg, false);
        return new SolicitudesRealizadasViewHolder(view);
    }

    /**
     * A null item leaves every view as it was. The vehicle line joins make, two spaces, model, " -
     * " and year: make A, model B and year C give "A  B - C".
     */
    public void setData(SolicitudesRealizadasResponse data) {
        if (data != null) {
            tv_vehiculo.setText(data.getCustomerVehicle().getMake()
                    .concat("  ")
                    .concat(data.getCustomerVehicle().getModel())
                    .concat(" - ")
                    .concat(data.getCustomerVehicle().getYear()));

            tv_time.setText("Fecha de recogida: ".concat(data.getDateTimePickUp()));

            // Only the last status decides which sections show. Without one, both stay hidden.
            if (data.getStatuses() != null && data.getStatuses().size() > 0) {
                int lastPos = data.getStatuses().size() - 1;
                // The status name is lower-cased and compared with a lowercase literal, so
                // capitals in the server's text don't matter. Every other character must match
                // exactly, including the period.
                if (data.getStatuses().get(lastPos).getName().toLowerCase().equals("reparacion finalizada. esperando asignacion de driver entrega")) {
                    ly_direccion_entrega.setVisibility(View.VISIBLE);
                    AddressInfoClient address = data.getDelivery_address();
                    String dateTime = data.getDateTimeDelivery();

                    // Editing is offered only when both a delivery address and a delivery date are
                    // present. If either is null, the row offers to assign one instead.
                    if (address != null && dateTime != null) {
                        tv_direccion_texto.setText("Editar dirección de entrega");
                        btn_direccion_entrega.setText("Editar");
                    } else {
                        tv_direccion_texto.setText("Asignar dirección de entrega");
                        btn_direccion_entrega.setText("Asignar");
                    }
                } else {
                    ly_direccion_entrega.setVisibility(View.GONE);
                }

                // Decided separately from the delivery section. The two literals differ, so at
                // most one of the two sections shows for any status.
                if (data.getStatuses().get(lastPos).getName().toLowerCase().equals("abierta")) {
                    Log.i(TAG, "--->si coincide: " + data.getStatuses().get(lastPos).getName().toLowerCase());
                    ly_siniestro.setVisibility(View.VISIBLE);
                } else {
                    Log.i(TAG, "--->no coincide: " + data.getStatuses().get(lastPos).getName().toLowerCase());
                    ly_siniestro.setVisibility(View.GONE);
                }

            } else {
                // Reset too, or a recycled row would keep another request's sections.
                ly_direccion_entrega.setVisibility(View.GONE);
                ly_siniestro.setVisibility(View.GONE);
            }
        }
    }
}
