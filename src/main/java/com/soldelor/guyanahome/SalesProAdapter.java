/*
 * Binds a list of Feed items to FeedHolder rows showing title, description, date and an image
 * loaded through PicassoClient, and opens a News_Activity for the tapped row. The list is held by
 * reference, so the caller's changes show once the adapter is notified.
 */
package com.soldelor.guyanahome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.guyanahome.model.Feed;
import com.soldelor.guyanahome.model.News_Activity;
import com.soldelor.guyanahome.model.PicassoClient;

import java.util.ArrayList;

public class SalesProAdapter extends RecyclerView.Adapter<FeedHolder> {

    Context c;
    ArrayList<Feed> models;

    public SalesProAdapter(Context c, ArrayList<Feed> models) {
        this.c = c;
        this.models = models;
    }


    @Override
    public FeedHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row2,null);

        return new FeedHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedHolder holder, int position) {

        holder.title.setText(models.get(position).getTitle());
        holder.description.setText(models.get(position).getDescription());
        holder.pub_date.setText(models.get(position).getPubDate());
        String url = models.get(position).getImage();

        PicassoClient.downloadImage(c,url,holder.image);


        // A new listener is set on each bind; it looks up the Feed by the pos the holder passes at
        // click time, not by the position captured at bind time.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemclickListener(View v, int pos) {

                Uri webpage = Uri.parse(models.get(pos).getLink());
                String title = models.get(pos).getTitle();
                Intent saleIntent = new Intent(c, News_Activity.class);
                // The link travels as a parcelable Uri under "web_uri_identifier" and the title as
                // a String under "news_title"; the receiving screen must read the same keys.
                saleIntent.putExtra("web_uri_identifier", webpage);
                saleIntent.putExtra("news_title",title);

                c.startActivity(saleIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
