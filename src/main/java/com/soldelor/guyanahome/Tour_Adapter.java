/*
 * Fills each row layout from a Model list with title and description. On tap, it opens a web
 * search for the row's title followed by " guyana" in whatever app handles the URL.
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

// Binds the tour agencies to the RecyclerView rows and opens a web search for the tapped agency
public class Tour_Adapter extends RecyclerView.Adapter<MyHolder> {
    Context c;
    ArrayList<Model> models;

    public Tour_Adapter(Context c, ArrayList<Model> models) {
        this.c = c;
        this.models = models;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, null);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        myHolder.mTitle.setText(models.get(i).getTitle());
        myHolder.mDes.setText(models.get(i).getDescription());

        // A new listener is set on every bind; it uses the position MyHolder passes to it at tap
        // time, not the bound index i.
        myHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemclickListener(View view, int position) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Uri.encode escapes spaces and symbols in the query, so a title "A & B" becomes
                // q=A%20%26%20B%20guyana.
                i.setData(Uri.parse("https://www.google.com/search?q=" + Uri.encode(models.get(position).getTitle() + " guyana")));
                c.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {return models.size();}
}
