/*
 * Holds the views of one address row, inflated from item_direcciones. ButterKnife fills the three
 * annotated fields in the constructor, setData writes the address text, and the adapter wires up
 * or hides iv_dots.
 */
package com.syrolia.tukicar.ui.mis_direcciones.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.DireccionesData;

public class MisDireccionesViewHolder extends RecyclerView.ViewHolder  {

    @BindView(R.id.civProfilePhoto)
    ImageView civProfilePhoto;

    @BindView(R.id.tv_direccion)
    TextView tv_direccion;
    @BindView(R.id.iv_dots)
    ImageView iv_dots;

    private Context mContext;


    public MisDireccionesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public static MisDireccionesViewHolder getInstance(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // lets the row take its layout params.
        return new MisDireccionesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direcciones, parent, false));

    }

    public void setData(DireccionesData data) {
        Log.i("setData","--->setData "+data);
        // Only the address text is set here. civProfilePhoto keeps whatever the layout gives it.
        tv_direccion.setText(data.getAddress());

    }
}
