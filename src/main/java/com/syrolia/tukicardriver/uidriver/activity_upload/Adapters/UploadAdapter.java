package com.syrolia.tukicardriver.uidriver.activity_upload.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicardriver.uidriver.activity_upload.PhotoUploadModelView;

import java.util.ArrayList;

public class UploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<PhotoUploadModelView> itemList;
    private OnItemClickListener onItemClickListener;
    Context context;

    public UploadAdapter(ArrayList<PhotoUploadModelView> datos, Context context) {
        this.itemList = datos;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored.
        return UploadViewHolder.getInstance(parent);
    }

    private void configureGroupsViewHolder(UploadViewHolder holder, final int position) {
        PhotoUploadModelView mItem = itemList.get(position);
        holder.setData(mItem);
        //Click eliminar
        holder.iv_deleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound. The drawable is null for
                // delete, since only the full-row tap passes the image.
                onItemClickListener.onClickCategory(itemList.get(position), "ELIMINAR", position, null);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickCategory(itemList.get(position), "TODO", position, holder.iv_photos.getDrawable());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        configureGroupsViewHolder((UploadViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return itemList != null ? itemList.size() : 0;
    }

    public interface OnItemClickListener {
        void onClickCategory(PhotoUploadModelView model, String action, Integer position, Drawable drawable);
    }

    /**
     * Must be set before any row is tapped, since the click handlers call it without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateAll(ArrayList<PhotoUploadModelView> mList) {
        // mList must be non-null. The list is not copied, and notifyDataSetChanged rebinds every
        // visible row.
        Log.i("DamagePartAdapter", "--->updateAll " + mList.size());
        this.itemList = mList;
        notifyDataSetChanged();
    }

}
