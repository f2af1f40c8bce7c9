/*
 * Fills MyHolder rows with channel category models and starts a screen when a row is tapped. Each
 * bind installs a listener that reads the tapped row's title. It matches that title exactly
 * against seven strings, each of which starts its own activity. A row with any other title does
 * nothing when tapped.
 */
package com.soldelor.guyanahome;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Binds the channel category models to the RecyclerView rows and opens the matching screen on click
public class MyAdapter extends RecyclerView.Adapter<MyHolder> {
    Context c;
    ArrayList<Model> models;

    public MyAdapter(Context c, ArrayList<Model> models) {
        this.c = c;
        this.models = models;
    }



    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row,null);
        MyHolder holder = new MyHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
       // getImg is a drawable resource id, and setImageResource shows it without any loading step.
       myHolder.mTitle.setText(models.get(i).getTitle());
       myHolder.mDes.setText(models.get(i).getDescription());
       myHolder.mImageView.setImageResource(models.get(i).getImg());

        // The listener is replaced on each bind, so a recycled holder always acts for the row it
        // is currently showing.
        myHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemclickListener(View view, int position) {
                // The titles are matched exactly, including case, against the titles in the list
                // this adapter was given.
                if (models.get(position).getTitle().equals("Guyana Radio Channels")){
                    Intent i=new Intent(c,radio_channels.class);
                    c.startActivity(i);}

                else if (models.get(position).getTitle().equals("Christian Radio Channels")){
                    Intent i=new Intent(c,radio_channels_christian.class);
                    c.startActivity(i);}

                else if (models.get(position).getTitle().equals("Hindu Radio Channels")){
                    Intent i=new Intent(c,radio_channels_hindi.class);
                    c.startActivity(i);}

                else if (models.get(position).getTitle().equals("Muslim Radio Channels")){
                    Intent i=new Intent(c,radio_channels_muslim.class);
                    c.startActivity(i);
                }
                else if (models.get(position).getTitle().equals("24x7 Live Religious")){
                    Intent i=new Intent(c,LiveReligiousChannels.class);
                    c.startActivity(i);
                }
                else if (models.get(position).getTitle().equals("Music Radio Channels")){
                    // This entry leads to radio_channels_music_english_top40 even though its title
                    // names the general music category.
                    Intent i = new Intent(c, radio_channels_music_english_top40.class);
                    c.startActivity(i);
                }
                else if (models.get(position).getTitle().equals("24x7 Live Music")){
                    Intent i=new Intent(c,LiveMusic.class);
                    c.startActivity(i);
                }

            }
        });

    }

    @Override
    //returns number of item available for adapter
    public int getItemCount() {return models.size();}
}
