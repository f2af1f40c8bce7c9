/*
 * Fills each row2 layout from a YouTubeFeed list with title, description and publish text. On tap,
 * it opens the entry's watch page through an ACTION_VIEW intent.
 */
package com.soldelor.guyanahome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Binds the YouTube entries to the RecyclerView rows and opens the tapped video
public class YouTubeAdapter extends RecyclerView.Adapter<FeedHolder> {
    Context c;
    ArrayList<YouTubeFeed> models;

    public YouTubeAdapter(Context c, ArrayList<YouTubeFeed> models) {
        this.c = c;
        this.models = models;
    }

    @Override
    public FeedHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row2, null);
        return new FeedHolder(v);
    }

    @Override
    public void onBindViewHolder(FeedHolder fHolder, int i) {
        fHolder.title.setText(models.get(i).getTitle());
        fHolder.description.setText(models.get(i).getDescription());
        fHolder.pub_date.setText(models.get(i).getPubDate());

        // Rebuilt on each bind; the position argument supplied by FeedHolder picks the entry, so
        // the click follows the holder's current row rather than i.
        fHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemclickListener(View view, int position) {
                // The stored value is only the id, so it is appended after v=; for example, id
                // abc123 gives .../watch?v=abc123.
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + models.get(position).getVideoUrl()));
                c.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {return models.size();}
}
