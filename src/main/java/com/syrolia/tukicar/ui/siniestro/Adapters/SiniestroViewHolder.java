/*
 * Holds the views of one photo tile and loads a photo into it. getInstance inflates the tile
 * layout, the constructor binds the three views through ButterKnife and keeps the context, and
 * setData sizes the image to a share of the screen height. setData then starts an asynchronous
 * Glide load whose listener hides the progress bar when the load ends either way.
 */
package com.syrolia.tukicar.ui.siniestro.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syrolia.tukicar.R;
import com.syrolia.tukicardriver.uidriver.activity_upload.PhotoUploadModelView;

public class SiniestroViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_photos)
    ImageView iv_photos;
    @BindView(R.id.progressProfile)
    ProgressBar progressProfile;
    @BindView(R.id.iv_deleted)
    ImageView iv_deleted;

    //******************************* Variables ***********************

    private Context mContext;

    //******************************* Lifecycle ***********************

    public SiniestroViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    //******************************* Access ***********************

    public static SiniestroViewHolder getInstance(final ViewGroup parent){
        // attachToRoot is false because RecyclerView adds the item view to its parent itself; the
        // parent is passed only so the layout params from the XML are kept.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload_photos, parent, false);
        return new SiniestroViewHolder(view);
    }

    //******************************* Data ***********************


    public void setData(PhotoUploadModelView photo){
        Log.i("setData", "--->setData "+photo);
        DisplayMetrics metrics  = mContext.getResources().getDisplayMetrics();
        int heightDisplay = metrics.heightPixels;
        // Photo height is 20% of the screen height
        ViewGroup.LayoutParams layoutParams = iv_photos.getLayoutParams();
        // The cast truncates: on a screen 1920 px tall the image gets 384 px, and on one 1000 px
        // tall it gets 200 px.
        layoutParams.height = (int)(heightDisplay * 0.20);

        String urlPhoto = photo.getFoto();
        // An empty URL loads the camera drawable resource directly instead of a remote image, and
        // the same drawable is shown while loading and on error.
        Glide.with(mContext)
                .load(urlPhoto.isEmpty() ? R.drawable.cam : urlPhoto)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.cam)
                        .error(R.drawable.cam))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Both outcomes hide the progress bar; returning false leaves Glide to put
                        // the result or the error drawable into iv_photos as usual.
                        progressProfile.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressProfile.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(iv_photos);
    }

}
