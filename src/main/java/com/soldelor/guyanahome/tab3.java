/*
 * Shows a second grid of cards for areas such as sports, flights, rates and sales, each opening
 * another screen when tapped. onCreateView inflates the layout, finds eight cards and registers
 * the fragment as their shared click listener. onClick switches on the tapped view id and starts
 * the matching activity with request code 0. One case works differently: instead of opening a
 * screen of this app, it fires an implicit view intent for a web address and leaves the choice of
 * app to the system.
 */
package com.soldelor.guyanahome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

public class tab3 extends Fragment implements View.OnClickListener {

    private CardView superbet_card, local_sports_card, intl_sports_card,
            flight_info_card, events_card, lotto_card, exchange_rates_card,
            locations_card, sales_card;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the returned view itself, so attachToRoot is false.
        // Passing container still gives the layout root proper layout params.
        View v = inflater.inflate(R.layout.fragment_tab3, container, false);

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

        // Only cards registered in onCreateView can call this method, and the view id alone
        // selects what opens.
        switch ( v.getId() ) {

            case R.id.superbet_card:
                startActivityForResult(new Intent(v.getContext(), superbet.class), 0);
                break;

            case R.id.flight_info_card:
                startActivityForResult(new Intent(v.getContext(), flight_info.class), 0);
                break;

            case R.id.lotto_card:
                startActivityForResult(new Intent(v.getContext(), lotto_supa_6.class), 0);
                break;

            case R.id.exchange_rates_card:
                startActivityForResult(new Intent(v.getContext(), exchange_rates2.class), 0);
                break;

            case R.id.local_sports_card:
                startActivityForResult(new Intent(v.getContext(), sports.class), 0);
                break;

            case R.id.intl_sports_card:
                startActivityForResult(new Intent(v.getContext(), Intl_sports.class), 0);
                break;

            case R.id.locations_card:
                startActivityForResult(new Intent(v.getContext(), Locations.class), 0);
                break;

            case R.id.business_news_card:
                // ACTION_VIEW with a URI lets Android hand the link to whichever installed app
                // handles it, such as a browser. The call is startActivity rather than
                // startActivityForResult because no result is expected back.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/channel/UCx74foP6vs3lHKe2ctghAfw"));
                startActivity(intent);
                break;

            case R.id.sales_card:
                // Like the other in-app cases, this uses request code 0, so a returned result
                // reaches this fragment's onActivityResult.
                startActivityForResult(new Intent(v.getContext(), guyana_sales.class), 0);
                break;

        }
    }

}
