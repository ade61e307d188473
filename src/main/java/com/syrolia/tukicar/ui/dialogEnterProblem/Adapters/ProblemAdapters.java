/*
 * Shows a list of ProblemData items in a RecyclerView and lets the user toggle each item's
 * selected flag by tapping its cell. onCreateViewHolder inflates a cell through
 * ProblemViewHolder.getInstance. onBindViewHolder fills the cell and installs a click handler.
 * Each tap flips the item's flag, redraws the cell border and reports the item to the listener set
 * by setOnItemClickListener. The constructor keeps the caller's list object itself, so taps and
 * updateAll change that same list.
 */
package com.syrolia.tukicar.ui.dialogEnterProblem.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicar.model.ProblemData;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // listener
    private ProblemAdapters.OnItemClickListener onItemClickListener;

    private ArrayList<ProblemData> itemList;
    private Context mContext;

    public ProblemAdapters(ArrayList<ProblemData> itemList, Context mContext) {
        this.itemList = itemList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ProblemViewHolder.getInstance(parent);
    }

    private void configureGroupsViewHolder(final ProblemViewHolder holder, final int position) {
        holder.setData(itemList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the border below and the listener both see the new
                // state; an unselected item becomes selected and gets the selected border.
                itemList.get(position).setSelected(!itemList.get(position).isSelected());
                if (itemList.get(position).isSelected()) {
                    holder.changeBorder(true);
                } else {
                    holder.changeBorder(false);
                }

                onItemClickListener.onClickService(itemList.get(position));
            }
        });


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ProblemViewHolder instances.
        configureGroupsViewHolder((ProblemViewHolder) holder, position);
    }

    public void updateAll(List<ProblemData> list) {
        itemList.clear();
        // After clear the size is 0, so this inserts at the start, the same as an append.
        itemList.addAll(itemList.size(), list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface OnItemClickListener {
        void onClickService(ProblemData problemData);
    }

    public void setOnItemClickListener(ProblemAdapters.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
