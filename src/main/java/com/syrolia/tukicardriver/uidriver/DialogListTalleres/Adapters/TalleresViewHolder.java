/*
 * Holds the views of one item_list_talleres row, which ButterKnife looks up once in the
 * constructor, and fills them from a TalleresData. getInstance inflates the row against the parent
 * without attaching it, as RecyclerView expects. setData is then called on each bind and
 * overwrites every shown field.
 */
package com.syrolia.tukicardriver.uidriver.DialogListTalleres.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;
import com.syrolia.tukicardriver.model.TalleresData;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TalleresViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;

    @BindView(R.id.tv_nombre_taller)
    TextView tv_nombre_taller;
    @BindView(R.id.tv_numero_taller)
    TextView tv_numero_taller;
    @BindView(R.id.tv_descripcion_taller)
    TextView tv_descripcion_taller;
    @BindView(R.id.tv_contacts)
    TextView tv_contacts;
    @BindView(R.id.iv_cellphone)
    ImageView iv_cellphone;
    @BindView(R.id.tv_vehiculos_disponibles)
    TextView tv_vehiculos_disponibles;
    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;

    public TalleresViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public static TalleresViewHolder getInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_talleres, parent, false);
        return new TalleresViewHolder(view);
    }

    public void setData(TalleresData receiveData) {
        // A null item leaves the row showing whatever an earlier bind wrote. A non-null item must
        // have a non-null user, since phone, address, name and email are all read from it.
        if(receiveData!=null){
            tv_nombre_taller.setText(receiveData.getCode());
            tv_numero_taller.setText(receiveData.getUser().getTelephone());
            tv_descripcion_taller.setText(receiveData.getUser().getAddress());
            // The contacts line is the name, a " - " separator and the email, joined into one
            // string.
            tv_contacts.setText(receiveData.getUser().getName().concat(" - ").concat(receiveData.getUser().getEmail()));
            tv_vehiculos_disponibles.setText(String.valueOf(receiveData.getAvailableVehicles()));
            // A missing rating shows as 0 stars instead of failing on unboxing.
            ratingbar.setRating(receiveData.getRating() != null ? receiveData.getRating().floatValue() : Float.parseFloat("0"));
        }
    }


}
