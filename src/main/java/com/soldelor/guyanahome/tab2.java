/*
 * Builds a grid of tappable news cards and sends each tap to its own screen. onCreateView inflates
 * the layout, looks up eight cards by id and registers the fragment itself as their one click
 * listener. onClick then switches on the tapped view's id and starts the matching activity with
 * request code 0. The lookups and the switch cases must stay paired by id: a card that is wired
 * but has no case in the switch does nothing when tapped.
 */
package com.soldelor.guyanahome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

public class tab2 extends Fragment implements View.OnClickListener {

    /**
     * These fields are filled only after the layout is inflated, so they stay null until
     * onCreateView has run.
     */
    private CardView video_news_card, all_notices_card, news_card, newspapers_card,
            worldnews_card, enewspapers_card, business_news_card, world_news_live_now;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Container is still passed so the layout's root gets layout params that match its
        // parent.
        View v = inflater.inflate(R.layout.fragment_tab2, container, false);

        all_notices_card = v.findViewById(R.id.all_notices_card);
        all_notices_card.setOnClickListener(this);

        video_news_card = v.findViewById(R.id.video_news_card);
        video_news_card.setOnClickListener(this);

        news_card = v.findViewById(R.id.news_card);
        news_card.setOnClickListener(this);

        newspapers_card = v.findViewById(R.id.newspapers_card);
        newspapers_card.setOnClickListener(this);

        enewspapers_card = v.findViewById(R.id.enewspapers_card);
        enewspapers_card.setOnClickListener(this);

        worldnews_card = v.findViewById(R.id.worldnews_card);
        worldnews_card.setOnClickListener(this);

        business_news_card = v.findViewById(R.id.business_news_card);
        business_news_card.setOnClickListener(this);

        // This field is looked up with the id world_news_live_now_card, and onClick matches that
        // same id, not the field name.
        world_news_live_now = v.findViewById(R.id.world_news_live_now_card);
        world_news_live_now.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {

        // One listener serves every card, so the tapped view's id alone picks the destination. An
        // id with no case falls through the switch and nothing starts.
        switch ( v.getId() ) {

            case R.id.video_news_card:
                // Request code 0 sends any result back to this fragment's onActivityResult. The
                // intent is built from the tapped view's context.
                startActivityForResult(new Intent(v.getContext(), video_news.class), 0);
                break;

            case R.id.all_notices_card:
                startActivityForResult(new Intent(v.getContext(), home.class), 0);
                break;

            case R.id.newspapers_card:
                startActivityForResult(new Intent(v.getContext(), news2.class), 0);
                break;

            case R.id.enewspapers_card:
                startActivityForResult(new Intent(v.getContext(), enewspapers.class), 0);
                break;

            case R.id.news_card:
                startActivityForResult(new Intent(v.getContext(), News4.class), 0);
                break;

            case R.id.worldnews_card:
                startActivityForResult(new Intent(v.getContext(), News3.class), 0);
                break;

            case R.id.business_news_card:
                startActivityForResult(new Intent(v.getContext(), News5.class), 0);
                break;

            case R.id.world_news_live_now_card:
                startActivityForResult(new Intent(v.getContext(), world_news_live_now.class), 0);
                break;
        }
    }

}
