/*
 * Shows a list of PhotoUploadModelView items as photo cells and passes taps to a single listener.
 * DamagePartViewHolder creates and fills each cell, and each bind attaches two click handlers that
 * report the item, an action string and its position. updateAll swaps in a new list and redraws
 * every row. The listener must be set through setOnItemClickListener before any cell is tapped.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicardriver.uidriver.activity_upload.PhotoUploadModelView;

import java.util.ArrayList;

public class DamagePartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  Context context;

  ArrayList<PhotoUploadModelView> itemList;

  public DamagePartAdapter(ArrayList<PhotoUploadModelView> itemList, Context context) {
    this.itemList = itemList;
    this.context = context;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return DamagePartViewHolder.getInstance(parent);
  }

  private void configureGroupsViewHolder(DamagePartViewHolder holder, final int position) {
    holder.setData(itemList.get(position));
    holder.iv_deleted.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onItemClickListener.onClickCategory(itemList.get(position), "ELIMINAR", position, null);
      }
    });
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onItemClickListener.onClickCategory(itemList.get(position), "TODO", position, holder.iv_photos.getDrawable());

      }
    });
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    configureGroupsViewHolder((DamagePartViewHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    // A null list is shown as zero rows.
    return itemList != null ? itemList.size() : 0;
  }

  private OnItemClickListener onItemClickListener;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {

    void onClickCategory(PhotoUploadModelView category, String accion, Integer id, Drawable drawable);
  }

  /**
   * Keeps the caller's list itself rather than a copy. The list must be non-null because its size
   * is logged.
   */
  public void updateAll(ArrayList<PhotoUploadModelView> itemList) {
    Log.i("DamagePartAdapter", "--->updateAll "+itemList.size());
    this.itemList=itemList;
    notifyDataSetChanged();
  }
}
