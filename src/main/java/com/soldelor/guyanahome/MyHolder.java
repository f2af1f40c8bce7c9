/*
 * Holds a row's image and two text views and forwards taps on the whole row to the listener that
 * an adapter sets during onBindViewHolder.
 */
package com.soldelor.guyanahome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

//View holder : view inflation and binding from XML to layout
public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView mImageView;
    TextView mTitle, mDes;
    ItemClickListener itemClickListener;


    LinearLayout linearLayoutGTT;


    public MyHolder(View itemView) {
        super(itemView);

        this.mImageView=itemView.findViewById(R.id.imageIv);
        this.mTitle=itemView.findViewById(R.id.titleTv);
        this.mDes=itemView.findViewById(R.id.descriptionTv);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The adapter position is passed as reported, which may be RecyclerView.NO_POSITION (-1)
        // while the row is being removed. The listener has already been set because binding
        // happens before the row is shown.
        this.itemClickListener.onItemclickListener(view, getAdapterPosition());
    }

    public void setItemClickListener(ItemClickListener ic){
        this.itemClickListener=ic;

    }

}
