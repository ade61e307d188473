/*
 * Shows a list of PhotoUploadModelView items as photo tiles and reports taps back through a single
 * OnItemClickListener. RecyclerView creates each row through SiniestroViewHolder.getInstance, then
 * onBindViewHolder fills it and wires two click targets: the delete icon and the whole tile. The
 * list is shared by reference with the caller and is replaced wholesale by updateAll.
 */
package com.syrolia.tukicar.ui.siniestro.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicardriver.uidriver.activity_upload.PhotoUploadModelView;

import java.util.ArrayList;

public class SiniestroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<PhotoUploadModelView> itemList;
    Context context;
    private OnItemClickListener onItemClickListener;

    //************************** Constructor************************************************
    public SiniestroAdapter(ArrayList<PhotoUploadModelView> itemList, Context c) {
        this.itemList = itemList;
        this.context= c;
     }

    //************************** Key Methods ************************************************

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder type, which is what
        // lets the cast in onBindViewHolder hold.
        return SiniestroViewHolder.getInstance(parent);
    }

    private void configureGroupsViewHolder(SiniestroViewHolder vh1, final int position) {
        vh1.setData(itemList.get(position));
        // The delete icon reports the action "ELIMINAR" with no drawable.
        vh1.iv_deleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickCategory(itemList.get(position),
                        "ELIMINAR",position,null);
            }
        });
        vh1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickCategory(itemList.get(position),
                        "TODO",position,vh1.iv_photos.getDrawable());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        configureGroupsViewHolder((SiniestroViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    //************************** Comunications ************************************************

    public void setOnItemClickListener(OnItemClickListener eventListener){
        onItemClickListener = eventListener;
    }

    public interface OnItemClickListener{
        void onClickCategory(PhotoUploadModelView item,
                             String action, Integer position, Drawable d);
    }


    //************************** Access ******************************************************

    public void updateAll(ArrayList<PhotoUploadModelView> photos){
        Log.i("SiniestroAdapter", "--->updateAll "+photos.size());
        // Swaps the list reference instead of merging into it; notifyDataSetChanged then rebinds
        // every row.
        itemList = photos;
        notifyDataSetChanged();
    }


}
