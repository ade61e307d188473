/*
 * Holds one grid cell for a problem. setData writes the name into the text view, picks a picture
 * by matching the name against six fixed labels and hands the drawable to Glide. changeBorder
 * swaps the card background between a selected and a normal drawable, and the adapter calls it
 * after each tap. The constructor binds the view fields, so it must run before setData or
 * changeBorder.
 */
package com.syrolia.tukicar.ui.dialogEnterProblem.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.ProblemData;

public class ProblemViewHolder extends RecyclerView.ViewHolder {


    // components
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.linear_border)
    LinearLayout linear_border;
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    // variables
    private Context mContext;

    public static ProblemViewHolder getInstance(ViewGroup parent) {
        // attachToRoot is false so RecyclerView can attach the cell itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problem, parent, false);
        return new ProblemViewHolder(view);
    }

    public ProblemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mContext = itemView.getContext();
    }

    public void setData(ProblemData data) {
        Log.i("data", "---> " + data.getName());
        tv_name.setText(data.getName());

        // This is the default picture, kept when the name matches none of the cases below.
        Drawable image = MyApplication.getAppcontext().getDrawable(R.drawable.logotuki);
        switch (data.getName()){
            case "Parte delantera":
                image = MyApplication.getAppcontext().getDrawable(R.drawable.delantero);
                break;
            case "Lateral derecho":
                image = MyApplication.getAppcontext().getDrawable(R.drawable.costado_derecho);
                break;
            case "Parte trasera":
                image = MyApplication.getAppcontext().getDrawable(R.drawable.trasero);
                break;
            case "Lateral izquierdo":
                image = MyApplication.getAppcontext().getDrawable(R.drawable.costado_izquierdo);
                break;
            case "Lunas":
                image = MyApplication.getAppcontext().getDrawable(R.drawable.lunas);
                break;
            case "Techo":
                image = MyApplication.getAppcontext().getDrawable(R.drawable.techo);
                break;

        }


        // Memory and disk caching are both off for this load, and the logo is shown while the
        // image loads or if it fails.
        Glide.with(mContext)
                .load(image)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.logotuki)
                        .error(R.drawable.logotuki)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(iv_photo);

    }


    /**
     * true sets the selected background and false sets the normal one.
     */
    public void changeBorder(boolean status){
        if(status){
            card_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_to_profile_selected));
        }else{
            card_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_to_profile));
        }
    }

}
