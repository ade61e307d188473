/*
 * Shows a list of SolicitudesActivaResponse items in a RecyclerView, with one
 * SolicitudesActivaViewHolder per row. onCreateViewHolder inflates a row, onBindViewHolder fills
 * it and wires its btn_ver_mas button to the registered OnItemClickListener, and updateAll
 * replaces the list contents and then redraws every row.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicardriver.model.SolicitudesActivaResponse;

import java.util.ArrayList;

public class SolicitudesActivaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores this reference as given. updateAll clears and refills this same list
     * object, so the list the caller passed in changes as well.
     */
    ArrayList<SolicitudesActivaResponse> itemList;
    private OnItemClickListener onItemClickListener;
    Context context;

    public SolicitudesActivaAdapter(ArrayList<SolicitudesActivaResponse> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
    }

     @Override
     @NonNull
     public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
         return SolicitudesActivaViewHolder.getInstance(viewGroup);
     }

    private void configureGroupsViewHolder(final SolicitudesActivaViewHolder holder,final int position) {
        holder.setData(itemList.get(position));
        holder.btn_ver_mas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickCategory(itemList.get(position),"TODO");
            }
        });
    }
     @Override
     public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
         configureGroupsViewHolder((SolicitudesActivaViewHolder) viewHolder, i);
     }

     @Override
     public int getItemCount() {
         // A null list counts as empty, so the RecyclerView shows no rows.
         return itemList!=null?itemList.size():0;
     }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickCategory(SolicitudesActivaResponse item, String prefix);
    }

    public void updateAll(ArrayList<SolicitudesActivaResponse> itemList) {
        this.itemList.clear();
        // After clear the size is 0, so the new items are inserted at index 0, just as a plain
        // addAll would do. notifyDataSetChanged then rebinds all rows.
        this.itemList.addAll(this.itemList.size(),itemList);
        notifyDataSetChanged();
    }
}
