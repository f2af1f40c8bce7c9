/*
 * Wires four cards of a tab. Three of them open screens of this app with request code 0, and the
 * phonebook card opens an app store listing through an implicit view intent. onCreateView inflates
 * the layout and registers the fragment as the click listener of exactly those four cards. onClick
 * dispatches on the tapped view's id, and an id without a case does nothing.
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

public class tab4 extends Fragment implements View.OnClickListener {

    private CardView mortgage_card, tour_card, event_card, phonebook_card, tax_card, events_card,
    lotto_card, sales_card, local_sports_card, intl_sports_card;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View v = inflater.inflate(R.layout.fragment_tab4, container, false);

        mortgage_card = v.findViewById(R.id.mortgage_card);
        mortgage_card.setOnClickListener(this);

        tour_card = v.findViewById(R.id.tour_card);
        tour_card.setOnClickListener(this);

        event_card = v.findViewById(R.id.event_card);
        event_card.setOnClickListener(this);

        phonebook_card = v.findViewById(R.id.phonebook_card);
        phonebook_card.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {

        switch ( v.getId() ) {

            case R.id.mortgage_card:
                startActivityForResult(new Intent(v.getContext(), mortgage.class), 0);
                break;

            case R.id.tour_card:
                startActivityForResult(new Intent(v.getContext(), Tour.class), 0);
                break;

            case R.id.event_card:
                startActivityForResult(new Intent(v.getContext(), events.class), 0);
                break;

            case R.id.phonebook_card:
                // The parsed store address is passed to whatever app claims it, usually the store
                // app or a browser, so the listing opens outside this app and nothing is returned.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.guyanaphonebook")));
                break;

        }
    }

}
