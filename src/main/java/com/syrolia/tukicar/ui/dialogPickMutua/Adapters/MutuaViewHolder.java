/*
 * Holds one row's name and email text views and fills them from a MutuaResponse. A missing or
 * empty value is shown as the text "Nothing here".
 */
package com.syrolia.tukicar.ui.dialogPickMutua.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.MutuaResponse;

public class MutuaViewHolder extends RecyclerView.ViewHolder{

    private Context mContext;
    private MutuaResponse data;

    @BindView(R.id.tv_email_mutua)
    TextView tv_email_mutua;
    @BindView(R.id.tv_name_mutua)
    TextView tv_name_mutua;

    public MutuaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = itemView.getContext();
    }

    /**
     * Inflating with attachToRoot false gives the row its layout params from the parent and leaves
     * attaching it to the RecyclerView.
     */
    public static MutuaViewHolder getInstance(ViewGroup parent){
        return new MutuaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mutua_view, parent, false));
    }

    /**
     * The item is stored even when it is null.
     */
    public void setData(MutuaResponse mutuaResponse){
        this.data = mutuaResponse;

        Log.i("setData", "--->setData " + data );

        // With null data, the text views keep whatever a recycled row showed before.
        if(data == null){
            return;
        }

        //--NAME
        String caption = "";
        // A null or empty name falls back to the placeholder. For example, an empty name shows
        // "Nothing here".
        if(data.getName() != null && !data.getName().isEmpty()){
            caption = data.getName();
        }else{
            caption = "Nothing here";
        }
        tv_name_mutua.setText(caption);

        //--EMAIL
        caption = "";
        // The email follows the same fallback rule as the name.
        if(data.getEmail() != null && !data.getEmail().isEmpty()){
            caption = data.getEmail();
        }else{
            caption = "Nothing here";
        }
        tv_email_mutua.setText(caption);

    }

}
