/*
 * Binds a list of assigned requests to a RecyclerView, one SolicitudesAsignadasViewHolder card per
 * entry. onCreateViewHolder builds each card through the holder's factory, and onBindViewHolder
 * fills it and attaches two click handlers that report back through the OnItemClickListener. The
 * last entry of a request's status list decides which status string the card's button sends.
 * updateAll swaps the list contents in place and redraws all rows. setOnItemClickListener needs to
 * be called before any card is tapped, since both handlers call the listener directly.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;

import java.util.ArrayList;

public class SolicitudesAsignadasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference from the constructor, not copied, so updateAll also changes the caller's
     * list.
     */
    ArrayList<SolicitudesAsignadasResponse> itemList;
    Context context;

    public interface OnItemClickListener{
        void onClickCategory(SolicitudesAsignadasResponse data, String status);
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private SolicitudesAsignadasAdapter.OnItemClickListener onItemClickListener;

    public SolicitudesAsignadasAdapter(ArrayList<SolicitudesAsignadasResponse> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses the same card layout.
        return SolicitudesAsignadasViewHolder.getInstance(viewGroup);
    }

    /**
     * Listeners are set again on every bind because holders are reused, which keeps the captured
     * position and status in step with the row now shown.
     */
    private void configureGroupsViewHolder(SolicitudesAsignadasViewHolder holder, int position){
        holder.setData(itemList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickCategory(itemList.get(position),"TODO");
            }
        });

        // The latest status is the last element. For example, with three statuses, size is 3 and
        // index 2 is read. Lowercasing lets the lowercase case labels below match names in any
        // case.
        int size = itemList.get(position).getStatuses().size();
        String status = itemList.get(position).getStatuses().get(size-1).getName().toLowerCase();

        // The status is captured at bind time, so a new status only reaches this button after the
        // row is bound again, for example through updateAll.
        holder.btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each case forwards the status unchanged. A name with no case, such as "cerrada",
                // sends nothing.
                switch (status){
                    case "aceptada por driver":
                        onItemClickListener.onClickCategory(itemList.get(position),"aceptada por driver");
                        break;
                    case "gestion de recogida de vehiculo de cortesia en el taller":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de recogida de vehiculo de cortesia en el taller");
                        break;
                    case "vehiculo de cortesia en transito":
                        onItemClickListener.onClickCategory(itemList.get(position),"vehiculo de cortesia en transito");
                        break;
                    case "gestion de entrega de vehiculo de cortesia a cliente":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de entrega de vehiculo de cortesia a cliente");
                        break;
                    case "gestion de entrega de vehiculo de cliente a driver":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de entrega de vehiculo de cliente a driver");
                        break;
                    case "vehiculo de cliente en transito":
                        onItemClickListener.onClickCategory(itemList.get(position),"vehiculo de cliente en transito");
                        break;
                    case "gestion de entrega de vehiculo de cliente a taller":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de entrega de vehiculo de cliente a taller");
                        break;
                    case "vehiculo reparado asignado a driver":
                        onItemClickListener.onClickCategory(itemList.get(position),"vehiculo reparado asignado a driver");
                        break;
                    case "gestion de vehiculo de cliente reparado":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de vehiculo de cliente reparado");
                        break;
                    case "vehiculo de cliente reparado en transito":
                        onItemClickListener.onClickCategory(itemList.get(position),"vehiculo de cliente reparado en transito");
                        break;
                    case "gestion de entrega de vehiculo de cliente reparado":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de entrega de vehiculo de cliente reparado");
                        break;
                    case "gestion de retorno de vehiculo de cortesia":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de retorno de vehiculo de cortesia");
                        break;
                    case "vehiculo de cortesia en transito a taller":
                        onItemClickListener.onClickCategory(itemList.get(position),"vehiculo de cortesia en transito a taller");
                        break;
                    case "gestion de entrega de vehiculo de cortesia a taller":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de entrega de vehiculo de cortesia a taller");
                        break;
                    case "gestion de parte de dano de vehiculo de cliente":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de parte de dano de vehiculo de cliente");
                        break;
                    case "gestion de verificacion de parte de dano de vehiculo de cliente":
                        onItemClickListener.onClickCategory(itemList.get(position),"gestion de verificacion de parte de dano de vehiculo de cliente");
                        break;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns SolicitudesAsignadasViewHolder.
        configureGroupsViewHolder((SolicitudesAsignadasViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemList != null ? itemList.size() : 0;
    }

    public void setOnItemClickListener(SolicitudesAsignadasAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * After clear, itemList.size() is 0, so the new items are inserted from the start.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void updateAll(ArrayList<SolicitudesAsignadasResponse> categoryResponseList) {
        itemList.clear();
        itemList.addAll(itemList.size(), categoryResponseList);
        notifyDataSetChanged();
    }
}
