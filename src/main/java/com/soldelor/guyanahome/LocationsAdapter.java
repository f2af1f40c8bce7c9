/*
 * Fills MyHolder rows from Model objects and, on each bind, installs a click listener that looks
 * up the tapped row's title. The listener compares that title against seven literal strings, in
 * order. Five matches start in-app activities, and two open fixed web addresses through
 * ACTION_VIEW. A title that matches none of them ignores the tap.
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

// Binds the location models to the RecyclerView rows and opens the matching screen on click
public class LocationsAdapter extends RecyclerView.Adapter<MyHolder> {
    Context c;
    ArrayList<Model> models;

    public LocationsAdapter(Context c, ArrayList<Model> models) {
        this.c = c;
        this.models = models;
    }



    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Uses the same row layout as MyAdapter, which is why both adapters share MyHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row,null);
        MyHolder holder = new MyHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
       myHolder.mTitle.setText(models.get(i).getTitle());
       myHolder.mDes.setText(models.get(i).getDescription());
       // getImg holds a drawable resource id, so setImageResource can display it directly.
       myHolder.mImageView.setImageResource(models.get(i).getImg());

        // The listener is reset on every bind, so a recycled holder never keeps the previous row's
        // listener. The tapped position is supplied by the holder when the click happens.
        myHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemclickListener(View view, int position) {
                // equals is exact and case-sensitive, so these strings must match the titles set
                // in Locations.getMyList.
                if (models.get(position).getTitle().equals("ATM Locations")){
                    Intent i=new Intent(c,atms.class);
                    c.startActivity(i);}

                else if (models.get(position).getTitle().equals("Mobile Money Agents")){
                    Intent i=new Intent(c,Locations_mmg_agents.class);
                    c.startActivity(i);}

                else if (models.get(position).getTitle().equals("Utilities")){
                    Intent i=new Intent(c,utilities.class);
                    c.startActivity(i);}

                else if (models.get(position).getTitle().equals("Bill Express")){
                    Intent i=new Intent(c,location_bill_express2.class);
                    c.startActivity(i);
                }

                else if (models.get(position).getTitle().equals("SurePay")){
                    Intent i=new Intent(c,location_surepay2.class);
                    c.startActivity(i);
                }


                else if (models.get(position).getTitle().equals("Western Union")){
                    // An implicit ACTION_VIEW intent hands the address to whichever installed app
                    // handles web links.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://www.google.com/search?q=western+union+guyana&rlz=1C1CHBF_enGY872GY872&biw=1745&bih=800&tbm=lcl&sxsrf=ALeKk00PQOHHG5CeGCiSD59c5eZ35euGmg%3A1629843843967&ei=g3ElYdTFOtaIwbkPnpGriAo&oq=western+union+guyana&gs_l=psy-ab.3..0i67k1l4j0i512k1j0i67k1j0i512k1l4.317357.317357.0.318160.1.1.0.0.0.0.143.143.0j1.1.0....0...1c.1.64.psy-ab..0.1.142....0.N1oyJjzVY7E#rlfi=hd:;si:;mv:[[6.823776,-57.9797169],[6.7580509,-58.1953483]];tbs:lrf:!1m4!1u3!2m2!3m1!1e1!2m1!1e3!3sIAE,lf:1,lf_ui:4"));
                    c.startActivity(i);}

                else if (models.get(position).getTitle().equals("MoneyGram")){
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The page address is fixed and opened as given.
                    i.setData(Uri.parse("https://massyremittance.com/guyana-moneygram-agent-locations/"));
                    c.startActivity(i);
                }




            }
        });

    }

    @Override
    //returns number of item available for adapter
    public int getItemCount() {return models.size();}
}
