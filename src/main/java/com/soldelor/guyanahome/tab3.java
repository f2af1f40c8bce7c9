package com.soldelor.guyanahome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

/**
 * Fragment for one tab. Each bound card opens an activity, and onClick dispatches on the clicked
 * view's id.
 */
public class tab3 extends Fragment implements View.OnClickListener {

    private CardView superbet_card, local_sports_card, intl_sports_card,
            flight_info_card, events_card, lotto_card, exchange_rates_card,
            locations_card, sales_card;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab3, container, false);

        // Each lookup must find its card in fragment_tab3, or the listener call on the next line
        // throws on null. The order of the pairs does not matter.
        superbet_card = v.findViewById(R.id.superbet_card);
        superbet_card.setOnClickListener(this);

        flight_info_card = v.findViewById(R.id.flight_info_card);
        flight_info_card.setOnClickListener(this);

        exchange_rates_card = v.findViewById(R.id.exchange_rates_card);
        exchange_rates_card.setOnClickListener(this);

        lotto_card = v.findViewById(R.id.lotto_card);
        lotto_card.setOnClickListener(this);

        local_sports_card = v.findViewById(R.id.local_sports_card);
        local_sports_card.setOnClickListener(this);

        intl_sports_card = v.findViewById(R.id.intl_sports_card);
        intl_sports_card.setOnClickListener(this);

        locations_card = v.findViewById(R.id.locations_card);
        locations_card.setOnClickListener(this);

        sales_card = v.findViewById(R.id.sales_card);
        sales_card.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {

        // Clicks arrive only from the cards bound above. An id with no case does nothing.
        switch ( v.getId() ) {

            case R.id.superbet_card:
                Intent s1 = new Intent(v.getContext(), com.soldelor.guyanahome.superbet.class);
                startActivityForResult(s1, 0);
                // Request code 0 is shared by all cards, so a result cannot identify the card that
                // started the activity.
                break;

            case R.id.flight_info_card:
                Intent s2 = new Intent(v.getContext(), com.soldelor.guyanahome.flight_info.class);
                startActivityForResult(s2, 0);
                break;

            // Activity names differ from card names here: lotto_card opens lotto_supa_6,
            // exchange_rates_card opens exchange_rates2 and local_sports_card opens sports.
            case R.id.lotto_card:
                Intent s3 = new Intent(v.getContext(), com.soldelor.guyanahome.lotto_supa_6.class);
                startActivityForResult(s3, 0);
                break;

            case R.id.exchange_rates_card:
                Intent s4 = new Intent(v.getContext(), com.soldelor.guyanahome.exchange_rates2.class);
                startActivityForResult(s4, 0);
                break;

            case R.id.local_sports_card:
                Intent s5 = new Intent(v.getContext(), com.soldelor.guyanahome.sports.class);
                startActivityForResult(s5, 0);
                break;

            case R.id.intl_sports_card:
                Intent s6 = new Intent(v.getContext(), com.soldelor.guyanahome.Intl_sports.class);
                startActivityForResult(s6, 0);
                break;

            case R.id.locations_card:
                Intent s7 = new Intent(v.getContext(), com.soldelor.guyanahome.Locations.class);
                startActivityForResult(s7, 0);
                break;

            case R.id.business_news_card:
                Intent s8 = new Intent(Intent.ACTION_VIEW);
                s8.setData(Uri.parse("https://www.youtube.com/channel/UCx74foP6vs3lHKe2ctghAfw"));
                startActivity(s8);
                break;

            case R.id.sales_card:
                Intent s9 = new Intent(v.getContext(), com.soldelor.guyanahome.guyana_sales.class);
                startActivityForResult(s9, 0);
                break;

        }
    }

}
