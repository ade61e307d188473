/*
 * Adapts a list of MutuaResponse items for a RecyclerView. Each row is built by MutuaViewHolder
 * and filled with the item at its position. A tap on a row reports that item and its position to
 * the registered OnItemClickListener, with an empty string as the type. updateAll swaps in a new
 * list and redraws every row.
 */
package com.syrolia.tukicar.ui.dialogPickMutua.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicar.model.MutuaResponse;

import java.util.ArrayList;

public class MutuaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    /**
     * The adapter keeps the caller's list reference, so the adapter and the caller share the same
     * entries.
     */
    ArrayList<MutuaResponse> itemLists;
    boolean flag = false;

    public MutuaAdapter(ArrayList<MutuaResponse> itemLists, Context context){
        this.itemLists = itemLists;
        this.context = context;
    }

    public MutuaAdapter(ArrayList<MutuaResponse> itemLists, Context context, boolean flag){
        this.itemLists = itemLists;
        this.context = context;
        this.flag = flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MutuaViewHolder.getInstance(parent);
    }

    private void configureGroupsViewHolder(MutuaViewHolder holder, final int position){
        holder.setData(itemLists.get(position));

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickCategory(itemLists.get(position), position, "");
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        configureGroupsViewHolder((MutuaViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return itemLists != null ? itemLists.size(): 0;
    }

    public interface OnItemClickListener {
        void onClickCategory(MutuaResponse item, int position, String type);
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference instead of merging. notifyDataSetChanged then makes the
     * RecyclerView rebind every visible row from the new list.
     */
    public void updateAll(ArrayList<MutuaResponse> itemLists){
        Log.i("updateAll", "--->updateAll " + itemLists.size() );
        this.itemLists = itemLists;
        this.notifyDataSetChanged();
    }

}
