/*
 * Shows each submitted request as a row and sends taps to one listener. RecyclerView gets rows
 * from onCreateViewHolder, which inflates a SolicitudesRealizadasViewHolder. onBindViewHolder then
 * fills the row and wires three click targets, and each reports the row's item plus a tag naming
 * the target that was hit. The listener must be set with setOnItemClickListener before the user
 * taps. updateAll replaces the contents of the held list in place.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;

import java.util.ArrayList;

public class SolicitudesRealizadasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<SolicitudesRealizadasResponse> itemList;
    private OnItemClickListener onItemClickListener;
    Context context;

    /**
     * Keeps the caller's list object itself, so updateAll and any outside change act on the same
     * list.
     */
    public SolicitudesRealizadasAdapter(ArrayList<SolicitudesRealizadasResponse> groupsList, Context context) {
        this.itemList = groupsList;
        this.context = context;
    }

    private void configureGroupsViewHolder(SolicitudesRealizadasViewHolder viewHolder, int i) {
        viewHolder.setData(itemList.get(i));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickCategory(itemList.get(i), "TODO");
            }
        });
        viewHolder.btn_direccion_entrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickCategory(itemList.get(i), "DIRECCION_ENTREGA");
            }
        });
        viewHolder.btn_cargar_sinistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickCategory(itemList.get(i), "SINIESTRO");
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SolicitudesRealizadasViewHolder.getInstance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        configureGroupsViewHolder((SolicitudesRealizadasViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return itemList != null ? itemList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickCategory(SolicitudesRealizadasResponse solicitudesRealizadasResponse, String whoClick);
    }

    public void updateAll(ArrayList<SolicitudesRealizadasResponse> itemList) {
        this.itemList.clear();
        // After clear the size is 0, so this inserts the new items at the front, which is the same
        // as appending them. notifyDataSetChanged then rebinds every visible row.
        this.itemList.addAll(this.itemList.size(), itemList);
        notifyDataSetChanged();
    }
}
