/*
 * Binds a list of VehiculosData rows into a RecyclerView and turns row taps and popup menu picks
 * into calls on a single OnItemClickListener, each tagged with an operation string. The adapter
 * keeps the list it was built with, and updateAll refills that same list in place before
 * redrawing. The value flag chosen at construction decides whether rows offer the three-dot menu.
 * The listener must be set with setOnItemClickListener before rows are tapped, since both the row
 * click and the menu items call it directly.
 */
package com.syrolia.tukicar.ui.mis_vehiculos.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.VehiculosData;
import com.syrolia.tukicar.utils.Commons;

import java.util.ArrayList;

public class MisVehiculosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<VehiculosData> itemList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * When true, rows hide the dot icon, so only the whole-row tap reaches the listener; the
     * two-argument constructor leaves it false.
     */
    private boolean value= false;

    public interface OnItemClickListener {
        void onClickCategory(VehiculosData item, String op);
    }

    public MisVehiculosAdapter(ArrayList<VehiculosData> categoryList, Context context) {
        this.itemList = categoryList;
        this.context = context;
    }

    public MisVehiculosAdapter(ArrayList<VehiculosData> categoryList, Context context, boolean value) {
        this.itemList = categoryList;
        this.context = context;
        this.value = value;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same holder type whatever viewType is, which is what lets
        // onBindViewHolder cast without checking.
        return MisVehiculosViewHolder.getInstance(parent);
    }

    private void configureGroupsViewHolder(MisVehiculosViewHolder holder, int position) {

        holder.setData(itemList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Availability 1 forwards the tap, 0 shows a warning snackbar instead, and any
                // other value does nothing.
                if (itemList.get(position).getAvailable()==1)
                    onItemClickListener.onClickCategory(itemList.get(position), "TODO");
                else
                if (itemList.get(position).getAvailable()==0)
                    Commons.showSnackBarWarning("Este vehículo ya se encuentra asignado a una solicitud", context);
            }
        });

        if (value)
            holder.iv_dots.setVisibility(View.GONE);
        else
            holder.iv_dots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built on each dot tap, anchored to that row's icon; its listener
                // is attached before menu_dots is inflated, and unknown item ids return false so
                // the event stays unhandled.
                PopupMenu popup = new PopupMenu(context, holder.iv_dots);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.modificar:
                                onItemClickListener.onClickCategory(itemList.get(position), "MODIFICAR");
                                return true;
                            case R.id.eliminar:
                                onItemClickListener.onClickCategory(itemList.get(position), "ELIMINAR");
                                return true;
                            default:
                                return false;
                        }
                    }

                });
                popup.inflate(R.menu.menu_dots);
                popup.show();
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        configureGroupsViewHolder((MisVehiculosViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        if (itemList != null)
            return itemList.size();
        else
            return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Refills the adapter's own list rather than swapping references: it clears, then appends the
     * new items at index size(), which is 0 after the clear, and redraws every row. Example:
     * holding 3 and passed 5 leaves 5 rows.
     */
    public void updateAll(ArrayList<VehiculosData> itemList) {
        Log.i("MisDireccionesAdapter","--->updateAll "+itemList.size());
        this.itemList.clear();
        this.itemList.addAll(this.itemList.size(),itemList);
        this.notifyDataSetChanged();
    }

}
