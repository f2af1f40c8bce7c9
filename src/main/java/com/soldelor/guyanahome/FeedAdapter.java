/*
 * Shows news feed items in a RecyclerView, filters them by title, and opens the article screen on
 * tap. The constructor keeps the caller's list as models, which is what the rows display. It also
 * copies that list into models_list, which every filter pass reads from. publishResults refills
 * models in place, so the caller's list object changes along with the screen.
 */
package com.soldelor.guyanahome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.soldelor.guyanahome.model.Feed;
import com.soldelor.guyanahome.model.News_Activity;
import com.soldelor.guyanahome.model.PicassoClient;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedHolder> implements Filterable{
    Context c;
    ArrayList<Feed> models; // feeds currently displayed
    ArrayList<Feed> models_list; // all feeds

    public FeedAdapter(Context c, ArrayList<Feed> models) {
        System.out.printf("FeedAdapter:: modelsCount: %d\n", models.size());
        // List.sort only exists from API 24, so older devices keep the order the items arrived in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // newest first
            models.sort(new Comparator<Feed>() {
                @Override
                public int compare(Feed f1, Feed f2) {
                    // Comparing f2 to f1 reverses the natural order, which puts the latest
                    // publication date first.
                    return f2.getPubDateRaw().compareTo(f1.getPubDateRaw());
                }
            });
        }
        this.c = c;
        this.models = models;
        // The copy is taken after sorting, so clearing the filter restores the newest-first order.
        this.models_list = new ArrayList<>(models);
    }

    @Override
    public FeedHolder onCreateViewHolder(ViewGroup parent, int i) {
        //Inflate the layout, initialize the view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row2,null);
        return new FeedHolder(v);
    }

    @Override
    public void onBindViewHolder(FeedHolder fHolder, int i) {
        fHolder.title.setText(models.get(i).getTitle());
        fHolder.description.setText(models.get(i).getDescription());
        fHolder.pub_date.setText(models.get(i).getPubDate());
        fHolder.sourceName.setText(models.get(i).getSourceName());

        // set background color for bg_layout of each RecyclerView
        int bgColor = models.get(i).getBgLayoutColor();
        LinearLayout bgLayout = fHolder.bgLayout;
        bgLayout.setBackgroundColor(bgColor);

        // Picasso loads the image asynchronously into the row's ImageView.
        String imgUrl=models.get(i).getImage();
        PicassoClient.downloadImage(c,imgUrl, fHolder.image);
        Picasso.with(c).load(imgUrl).into(fHolder.image);

        //Implement Clicks

        fHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemclickListener(View view, int position) {
                Uri newsUri = Uri.parse(models.get(position).getLink());

                String title = models.get(position).getTitle();
                String content = models.get(position).getContent();

                // Link, title and content travel as extras under fixed keys, which News_Activity
                // must read with the same names.
                Intent i = new Intent(c, News_Activity.class);
                i.putExtra("web_uri_identifier", newsUri);
                i.putExtra("news_title", title);
                i.putExtra("news_content", content);
                c.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {return models.size();}

    /**
     * One Filter instance is kept and returned by every getFilter call.
     */
    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            System.out.printf("performFiltering() called\n");
            List<Feed> results_list = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                results_list.addAll(models_list);
            } else {
                // Trimming happens after the empty check, so a constraint of "  " becomes "" and
                // matches every title. The input " Rain " becomes "rain" and matches "Heavy Rain
                // Warning" case-insensitively.
                String filterText = constraint.toString().toLowerCase().trim();
                for (Feed feed: models_list) {
                    if (feed.getTitle().toLowerCase().contains(filterText)) {
                        System.out.printf("  Title matched: %s\n", feed.getTitle());
                        results_list.add(feed);
                    }
                }
            }
            System.out.printf("Results found: %d\n", results_list.size());
            Filter.FilterResults results = new FilterResults();
            results.values = results_list;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            models.clear();
            models.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }
}
