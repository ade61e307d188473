/*
 * Shows a list of DireccionesData rows built by MisDireccionesViewHolder and turns row taps and
 * popup-menu choices into calls to one OnItemClickListener, each with an action string. The
 * adapter keeps the list passed to its constructor by reference, and updateAll refills that same
 * list in place. setOnItemClickListener must be called before any row is tapped, because every
 * click handler calls the listener directly.
 */
package com.syrolia.tukicar.ui.mis_direcciones.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.DireccionesData;

import java.util.ArrayList;

public class MisDireccionesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<DireccionesData> itemList;
    Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, rows hide their three-dot icon and can only report a plain tap. The two-argument
     * constructor leaves it false, and no method changes it after construction.
     */
    private boolean  value= false;



    public MisDireccionesAdapter(ArrayList<DireccionesData> itemList, Context context ){
        this.itemList=itemList;
        this.context=context;
    }
    public MisDireccionesAdapter(ArrayList<DireccionesData> itemList, Context context,boolean value ){
        this.itemList=itemList;
        this.context=context;
        this.value=value;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MisDireccionesViewHolder.getInstance(parent);
    }


    private void configureGroupsViewHolder(final MisDireccionesViewHolder holder, final int position) {
        holder.setData(itemList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickCategory(itemList.get(position),"TODO");
            }
        });

        // value is fixed for the adapter's life, so every recycled holder gets the same treatment
        // and visibility never has to be restored.
        if (value)
        {
            holder.iv_dots.setVisibility(View.GONE);
        }
        else{
            holder.iv_dots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, holder.iv_dots);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Returning true marks the item as handled. Any menu id other than the
                            // two handled ones returns false and sends nothing.
                            switch (menuItem.getItemId()) {
                                case R.id.eliminar:
                                    onItemClickListener.onClickCategory(itemList.get(position),"ELIMINAR");
                                    return true;
                                case R.id.modificar:
                                    onItemClickListener.onClickCategory(itemList.get(position),"MODIFICAR");
                                    return true;
                                default:
                                    return false;
                            }
                        }
                    });

                    // The menu is inflated into the popup, which is anchored at the dots icon,
                    // just before it is shown. A fresh popup is built on each tap.
                    popup.inflate(R.menu.menu_dots);
                    popup.show();
                }
            });
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MisDireccionesViewHolder
        // instances.
        configureGroupsViewHolder((MisDireccionesViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return itemList != null ? itemList.size() : 0;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickCategory(DireccionesData item,String value);
    }
    /**
     * Empties the held list and copies the new items into it, so the adapter keeps its original
     * list object, and then redraws every row. For example, if 3 items are held and 5 arrive,
     * clear leaves size 0, addAll inserts at index 0, and 5 rows are drawn. The log line reads the
     * argument's size first, so a null argument throws before anything changes.
     */
    public void updateAll(ArrayList<DireccionesData> itemList) {
        Log.i("MisDireccionesAdapter","--->updateAll "+itemList.size());
        this.itemList.clear();
        this.itemList.addAll(this.itemList.size(),itemList);
        notifyDataSetChanged();
    }

}
