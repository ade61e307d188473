/*
 * Holds the views of one item_vehiculos row and fills them from a VehiculosData. getInstance
 * inflates the row layout against the parent without attaching it, then the constructor has
 * ButterKnife look up the annotated fields in that view.
 */
package com.syrolia.tukicar.ui.mis_vehiculos.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.VehiculosData;

public class MisVehiculosViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    @BindView(R.id.tv_vehiculo_descripcion)
    TextView tv_vehiculo_descripcion;

    @BindView(R.id.tv_matricula)
    TextView tv_matricula;

    /**
     * Fixed labels put before the color and the plate values in the second text line.
     */
    String color = "Color";
    String matricula = "Matrícula";


    @BindView(R.id.iv_dots)
    ImageView iv_dots;

    @BindView(R.id.card_view)
    CardView card_view;

    @BindView(R.id.civProfilePhoto)
    ImageView civProfilePhoto;

    public MisVehiculosViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }
    public static MisVehiculosViewHolder getInstance(ViewGroup parent) {
        return new MisVehiculosViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehiculos, parent, false));
    }


    public void setData(VehiculosData data) {

        Log.i("setData","--->setData "+data);

        // Example: make A, model B, year Y gives "A  B - Y", with two spaces after the make.
        tv_vehiculo_descripcion.setText(
                data.getMake()
                        .concat("  ")
                        .concat(data.getModel())
                        .concat(" - ")
                        .concat(data.getYear())
        );

        tv_matricula.setText(
                color.concat(" "+data.getColor())
                        .concat(" - ")
                        .concat(matricula)
                        .concat(" "+data.getLicensePlate())
        );


        // Unavailable vehicles (0) are dimmed to 60% opacity and any other value restores full
        // opacity, which matters because holders are reused for different rows.
        if (data.getAvailable()==0)
            card_view.setAlpha(0.6f);
        else
            card_view.setAlpha(1f);

    }

}
