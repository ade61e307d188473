/*
 * Holds the views of one item_solicitudes_activa row and fills them from a
 * SolicitudesActivaResponse. getInstance inflates the row, and the constructor binds the annotated
 * fields through ButterKnife. setData then writes the vehicle need, the vehicle, the insurance,
 * the customer phone, the pickup time, the type icon and the workshop details into those fields.
 * The adapter sets the click listener on btn_ver_mas directly.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CustomerVehicle;
import com.syrolia.tukicardriver.model.SolicitudesActivaResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public class SolicitudesActivaViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    @BindView(R.id.civProfilePhoto)
    CircleImageView civProfilePhoto;
    @BindView(R.id.tv_necesita_vehiculo)
    TextView tv_necesita_vehiculo;
    @BindView(R.id.tv_vehiculo)
    TextView tv_vehiculo;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_seguro)
    TextView tv_seguro;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_ver_mas)
    Button btn_ver_mas;

    @BindView(R.id.tv_taller)
    TextView tv_taller;
    @BindView(R.id.tv_taller_info)
    TextView tv_taller_info;

    public SolicitudesActivaViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
    }

    public static SolicitudesActivaViewHolder getInstance(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so that the layout's params are resolved against it.
        return new SolicitudesActivaViewHolder(inflater.inflate(R.layout.item_solicitudes_activa, viewGroup,false));
    }

    public void setData(SolicitudesActivaResponse item){
        if(item!=null){
            // The suffix is "Si" only when getNeedsVehicle() equals the integer 1. Any other
            // value, for example 0 or 2, gives "No".
            tv_necesita_vehiculo.setText(MyApplication.getAppcontext().getString(R.string.solicita_vehiculo).concat(item.getNeedsVehicle().equals(1)?"Si":"No"));
            if(item.getCustomer_vehicle()!=null){
                CustomerVehicle customerVehicle = item.getCustomer_vehicle();
                String make = customerVehicle.getMake() != null ? customerVehicle.getMake() : "";
                String model = customerVehicle.getModel() != null ? customerVehicle.getModel() : "";
                String year = customerVehicle.getYear() != null ? customerVehicle.getYear() : "";
                // A missing make, model or year becomes an empty string. For example, make "A", no
                // model and year "B" give "A   - B": the two spaces after the make, then the space
                // before the dash.
                tv_vehiculo.setText(make.concat("  ").concat(model).concat(" - ").concat(year));
                if(item.getCustomer_vehicle().getInsurance()!=null){
                    String insura = item.getCustomer_vehicle().getInsurance().getName();
                    tv_seguro.setText(insura);
                    // The insurer name is lower-cased before it is compared with the fixed name,
                    // so any capitalisation of that name turns the text red. Every other insurer
                    // is set back to black, which also clears a red colour left over from a
                    // recycled row.
                    if(insura.toLowerCase().equals("mapfre")){
                        tv_seguro.setTextColor(Color.RED);
                    }else{
                        tv_seguro.setTextColor(Color.BLACK);
                    }
                }else{
                    tv_seguro.setText("Seguro no definido");
                    tv_seguro.setTextColor(Color.BLACK);
                }
                // tv_phone shows the customer's telephone only when the customer, its user and the
                // telephone exist, and is emptied otherwise, as rows are recycled.
                tv_phone.setText("");
                if(item.getCustomer_vehicle().getCustomer()!=null){
                    if(item.getCustomer_vehicle().getCustomer().getUser()!=null && item.getCustomer_vehicle().getCustomer().getUser().getTelephone()!=null){
                        tv_phone.setText("Tel. cliente: ".concat(item.getCustomer_vehicle().getCustomer().getUser().getTelephone()));
                    }
                }
            }
            String titleSolicitud = "Fecha de recogida : ";
            String date = item.getDateTimePickUp();
            // The pickup date string is appended exactly as received, with no formatting.
            tv_time.setText(titleSolicitud.concat(date));

            // The icon is ic_car_new when getType() equals 1 and ic_grua for any other type. The
            // car drawable shows while loading and on error, and both the disk cache and the
            // memory cache are skipped.
            Glide.with(mContext)
                    .load(item.getType().equals(1)?R.drawable.ic_car_new:R.drawable.ic_grua)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.car)
                            .error(R.drawable.car)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(civProfilePhoto);
            // Shows the workshop as "code - name" only when both the workshop and its user exist.
            // Otherwise the text is emptied, so a recycled row keeps no stale value.
            tv_taller.setText(item.getWorkshop()!=null && item.getWorkshop().getUser()!=null?item.getWorkshop().getCode().concat(" - ").concat(item.getWorkshop().getUser().getName()):"");
            // Shows the address and the workshop telephone on two lines, but only when the
            // workshop, its user, the address and the telephone are all non-null. If any one of
            // them is missing, the field is emptied instead of being partly filled.
            tv_taller_info.setText(item.getWorkshop()!=null && item.getWorkshop().getUser()!=null && item.getWorkshop().getUser().getAddress()!=null && item.getWorkshop().getUser().getTelephone()!=null?item.getWorkshop().getUser().getAddress().concat("\nTel. taller: ").concat(item.getWorkshop().getUser().getTelephone()):"");

        }
    }

}
