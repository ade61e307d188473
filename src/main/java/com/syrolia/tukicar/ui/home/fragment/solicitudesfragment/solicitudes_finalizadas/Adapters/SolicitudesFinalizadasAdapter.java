/*
 * Feeds a RecyclerView with finished-request items, one row per SolicitudesFinalizadasResponse,
 * each row built and filled by SolicitudesFinalizadasViewHolder. On each bind the row and its
 * three rating buttons are wired to the single OnItemClickListener. Each call carries an action
 * string that tells which rating was asked for, while the details link only opens or closes a
 * section inside the row. The list is held by reference and refilled in place by updateAll, which
 * then redraws every row. setOnItemClickListener must be called before any row or rating button is
 * tapped.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;

import java.util.ArrayList;

public class SolicitudesFinalizadasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, not copied; it may be null, which getItemCount reports as zero rows.
     */
    ArrayList<SolicitudesFinalizadasResponse> itemList;
    Context context;

    /**
     * One callback for every row action; the action argument is one of the strings passed in
     * configureGroupsViewHolder.
     */
    public interface OnItemClickListener {
        void onClickCategory(SolicitudesFinalizadasResponse item, String action);
    }

    private OnItemClickListener onItemClickListener;

    public SolicitudesFinalizadasAdapter(ArrayList<SolicitudesFinalizadasResponse> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SolicitudesFinalizadasViewHolder.getInstance(parent);
    }

    /**
     * Fills the holder from the item at position and sets new listeners on every bind, replacing
     * those left from the row's earlier item when the view is recycled.
     */
    private void configureGroupsViewHolder(SolicitudesFinalizadasViewHolder holder, int position) {
        holder.setData(itemList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickCategory(itemList.get(position), "TODO");
            }
        });

        holder.tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only the details section: VISIBLE becomes GONE and any other state
                // becomes VISIBLE, so a section that starts INVISIBLE opens on the first tap.
                holder.ly_details.setVisibility(holder.ly_details.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // Pick-up driver rating; the delivery driver and workshop buttons below differ only in the
        // action string they pass.
        holder.btn_calificar_driver_primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickCategory(itemList.get(position), "CALIFICACION_DRIVER_INGRESO");
            }
        });

        holder.btn_calificar_driver_delirevy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickCategory(itemList.get(position), "CALIFICACION_DRIVER_EGRESO");
            }
        });

        holder.btn_calificar_taller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickCategory(itemList.get(position), "CALIFICACION_TALLER");
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        configureGroupsViewHolder((SolicitudesFinalizadasViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateAll(ArrayList<SolicitudesFinalizadasResponse> orders) {
        // An adapter built with a null list gets its own list here.
        if (this.itemList == null) {
            this.itemList = new ArrayList<>();
        }
        this.itemList.clear();
        // After clear the size is 0, so the orders are inserted from index 0; 3 old items and 5
        // orders leave exactly those 5.
        this.itemList.addAll(itemList.size(), orders);
        // Redraws every row, since no finer range of changes is reported.
        notifyDataSetChanged();
    }
}
