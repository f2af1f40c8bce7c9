package com.soldelor.guyanahome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Binds the Digicel codes to the RecyclerView rows and calls the tapped row's code
public class DigiAdapter extends RecyclerView.Adapter<MyHolder> {
    Context c;
    ArrayList<Model> models;
    // One code per row, in the order phone_codes_digicel lists the rows
    String[] codes;

    public DigiAdapter(Context c, ArrayList<Model> models) {
        this.c = c;
        this.models = models;
        this.codes = c.getResources().getStringArray(R.array.digicel_codes);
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
        myHolder.mImageView.setImageResource(models.get(i).getImg());

        // tab1 asks for CALL_PHONE before it opens this screen.
        myHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemclickListener(View view, int position) {
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(codes[position])));
                c.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {return models.size();}
}
