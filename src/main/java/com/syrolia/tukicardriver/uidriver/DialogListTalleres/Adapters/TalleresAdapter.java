/*
 * Feeds a list of TalleresData to a RecyclerView through TalleresViewHolder and reports taps on a
 * row's phone icon to one registered listener. The adapter keeps the list object given to its
 * constructor for its whole life. updateAll replaces that list's contents in place and then
 * redraws every row, so callers refresh it by passing new items rather than swapping the
 * reference.
 */
package com.syrolia.tukicardriver.uidriver.DialogListTalleres.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicardriver.model.TalleresData;

import java.util.ArrayList;

public class TalleresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<TalleresData> itemList;
    Context context;
    private OnItemClickListener onItemClickListener;

    public TalleresAdapter(ArrayList<TalleresData> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return TalleresViewHolder.getInstance(viewGroup);
    }

    private void configureGroupsViewHolder(final TalleresViewHolder taHol, final int position) {
        taHol.setData(itemList.get(position));
        taHol.iv_cellphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickCategory(itemList.get(position), "TODO");
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        configureGroupsViewHolder((TalleresViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateAll(ArrayList<TalleresData> itemList) {
        this.itemList.clear();
        // After clear the size is 0, so the new items are inserted from index 0; for example, 3
        // old rows and 5 new items leave exactly the 5 new ones.
        this.itemList.addAll(this.itemList.size(), itemList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClickCategory(TalleresData receiveData, String clickedOn);
    }
}
