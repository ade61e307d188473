/*
 * Holds one photo row. The constructor binds the image, the delete icon and the progress bar
 * through ButterKnife, and getInstance inflates the row layout. setData sizes the image to a share
 * of the screen height and loads the item's photo with Glide, hiding the progress bar once loading
 * ends, whether it succeeds or fails.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload.Adapters;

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

public class UploadViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_photos)
    ImageView iv_photos;
    @BindView(R.id.progressProfile)
    ProgressBar progressProfile;
    private Context mContext;
    @BindView(R.id.iv_deleted)
    ImageView iv_deleted;

    public UploadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }


    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the row itself. parent is
     * still passed so the layout's params are resolved against it.
     */
    public static UploadViewHolder getInstance(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View mainGroup = mInflater.inflate(
                R.layout.item_upload_photos,
                parent,
                false
        );
        return new UploadViewHolder(mainGroup);
    }

    public void setData(PhotoUploadModelView data) {


        Log.i("setData","--->setData "+data);
        // The image height becomes 20% of the screen height in pixels, truncated; for a 2340 px
        // screen that is 468 px.
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams lyparam = iv_photos.getLayoutParams();
        lyparam.height =(int)(height*0.2);
        //If there is no image, put the cam image
        String urlImage = data.getFoto();
        // getFoto must not be null. An empty string loads the cam drawable resource id instead of
        // a URL.
        Object urlImageObject = urlImage.isEmpty() ? R.drawable.cam : urlImage;

        Glide.with(mContext)
                .load(urlImageObject)
                .apply(new RequestOptions().placeholder(R.drawable.cam).error(R.drawable.cam))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressProfile.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the error or loaded drawable
                        // into the view itself.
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
