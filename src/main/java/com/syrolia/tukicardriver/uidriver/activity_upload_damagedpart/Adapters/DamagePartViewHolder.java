/*
 * Holds one photo cell: an image, a progress spinner and a delete icon, bound by ButterKnife.
 * getInstance inflates item_upload_photos into a new holder. setData sizes the image to a fifth of
 * the screen height and loads the item's photo with Glide. The spinner is hidden once loading
 * ends, whether it succeeded or failed.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class DamagePartViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    @BindView(R.id.iv_photos)
    ImageView iv_photos;

    @BindView(R.id.progressProfile)
    ProgressBar progressProfile;

    @BindView(R.id.iv_deleted)
    ImageView iv_deleted;

    public DamagePartViewHolder(View itemView) {
        super(itemView);
        // Binding must come first, because setData and the adapter read iv_photos, progressProfile
        // and iv_deleted.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public static DamagePartViewHolder getInstance(ViewGroup parent) {
        // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
        return new DamagePartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_photos, parent, false));
    }

    public void setData(PhotoUploadModelView photoUploadModel) {
        Log.i("setData", "--->setData " + photoUploadModel);
        int deviceHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        // Height is 20 percent of the display height; for example, a 1920 px tall screen gives 384
        // px.
        iv_photos.getLayoutParams().height = (int) (deviceHeight * 0.20d);
        String foto = photoUploadModel.getFoto();
        // An empty photo string loads the cam drawable instead, and the same drawable is shown
        // while loading and on error. getFoto must return non-null, since isEmpty is called on it.
        Glide.with(mContext).load(foto.isEmpty() ? R.drawable.cam:foto).apply(new RequestOptions().placeholder(R.drawable.cam).error(R.drawable.cam)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressProfile.setVisibility(View.GONE);
                // Returning false leaves Glide to put the error drawable into iv_photos.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressProfile.setVisibility(View.GONE);
                // Returning false leaves Glide to set the loaded drawable into iv_photos.
                return false;
            }
        }).into(iv_photos);
    }
}
