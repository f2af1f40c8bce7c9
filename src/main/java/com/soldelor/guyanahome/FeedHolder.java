package com.soldelor.guyanahome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

//View holder : view inflation and binding from XML to layout
public class FeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView title, description, pub_date, sourceName;
    ImageView image, sourceIcon;
    ItemClickListener itemClickListener;
    LinearLayout bgLayout;

    public FeedHolder(View itemView) {
        super(itemView);

        title=itemView.findViewById(R.id.titleTv);
        description=itemView.findViewById(R.id.descriptionTv);
        pub_date=itemView.findViewById(R.id.pubDateTv);
        image=itemView.findViewById(R.id.imageIv);
        sourceName = itemView.findViewById(R.id.sourceName);

        // Gets its background color per feed in FeedAdapter.onBindViewHolder.
        bgLayout = itemView.findViewById(R.id.bg_layout);


        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is set in onBindViewHolder. A row that is being removed reports
        // RecyclerView.NO_POSITION (-1), and its tap is dropped.
        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemClickListener.onItemclickListener(view, getAdapterPosition());
        }
    }

    public void setItemClickListener(ItemClickListener ic){
        this.itemClickListener=ic;

    }

}
