/*
 * Shows the home tab as a grid of cards, each of which opens another screen when tapped.
 * onCreateView inflates the layout and registers this fragment as the click listener for eight
 * cards. onClick branches on the card's id. The two phone-code cards first require the CALL_PHONE
 * permission: without it, they request the permission and stay on this screen, so the user has to
 * tap again once it is granted. The other cards launch their activity directly. checkConnection
 * reports the active network type in a toast.
 */
package com.soldelor.guyanahome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.soldelor.guyanahome.model.Movies_All;

public class tab1 extends Fragment implements View.OnClickListener {


    private CardView phone_codes_digicel_bal_card;
    private CardView phone_codes_gtt_bal_card;
    private CardView bridge_report_card;
    private CardView movies_card;
    private CardView important_info_card;
    private CardView jobs_card;
    private CardView radio_card;
    private CardView traffic_cameras_card;
    private CardView series;

    static boolean active;

    private int STORAGE_PERMISSION_CODE = 1;

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;

    /**
     * Request code sent with the CALL_PHONE request. Because the request goes through the host
     * activity, the result is delivered to that activity's permission callback.
     */
    private static final int REQUEST_PHONE_CALL = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_tab1, container, false);

        phone_codes_gtt_bal_card = rootView.findViewById( R.id.phone_codes_gtt_bal_card );
        phone_codes_gtt_bal_card.setOnClickListener( this );

        movies_card = rootView.findViewById( R.id.movies_card );
        movies_card.setOnClickListener( this );

        phone_codes_digicel_bal_card = rootView.findViewById( R.id.phone_codes_digicel_bal_card );
        phone_codes_digicel_bal_card.setOnClickListener( this );



        bridge_report_card = rootView.findViewById( R.id.bridge_report_card );
        bridge_report_card.setOnClickListener( this );


        important_info_card = rootView.findViewById( R.id.important_info_card );
        important_info_card.setOnClickListener( this);


        jobs_card = rootView.findViewById  (R.id.jobs_card );
        jobs_card.setOnClickListener( this );

        radio_card = rootView.findViewById  (R.id.radio_card );
        radio_card.setOnClickListener( this );

        traffic_cameras_card = rootView.findViewById  (R.id.traffic_cameras_card);
        traffic_cameras_card.setOnClickListener( this );



        return rootView;
    }

    /**
     * Needs the fragment to be attached, since getActivity supplies the context. A null active
     * network means no connection. Network types other than Wi-Fi and mobile produce no toast.
     */
    public void checkConnection(){
        ConnectivityManager cm =
                (ConnectivityManager)getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if(activeNetwork != null){

            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
                Toast.makeText(getActivity(), "Wifi Enable", Toast.LENGTH_SHORT).show();

            }else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
                // connected to mobile data provider
                Toast.makeText(getActivity(), "Data Network Enable", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Every launch uses request code 0, so a result returned to this fragment cannot tell
        // which card started the activity.
        switch(v.getId()){
            case R.id.phone_codes_gtt_bal_card:


                // The screen opens only when CALL_PHONE is already granted. A tap that has to ask
                // for the permission does nothing further.
                if ( ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ) {

                    ActivityCompat.requestPermissions( getActivity(),
                            new String[] { Manifest.permission.CALL_PHONE },
                            REQUEST_PHONE_CALL );

                } else {

                    startActivityForResult( new Intent(v.getContext(), phone_codes_gtt.class), 0 );

                }



                break;
            case R.id.phone_codes_digicel_bal_card:

                // Same permission gate as the other phone-code card, using the same request code,
                // so the two requests cannot be told apart in the result.
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_PHONE_CALL);

                }  else {

                    startActivityForResult( new Intent(v.getContext(), phone_codes_digicel.class), 0 );

                }




                break;

            case R.id.movies_card:
                // Cards that need no permission open their target screen on every tap.
                startActivityForResult( new Intent(v.getContext(), Movies_All.class), 0 );
                break;

            case R.id.bridge_report_card:
                startActivityForResult( new Intent(v.getContext(), bridge_report.class), 0 );
                break;

            case R.id.important_info_card:
                startActivityForResult( new Intent(v.getContext(),  useful_info.class), 0 );
            break;

            case R.id.jobs_card:
                startActivityForResult( new Intent(v.getContext(), job_ads.class), 0 );
                break;



            case R.id.radio_card:
                startActivityForResult( new Intent(v.getContext(), radio_channels_all2.class), 0 );
                break;

            case R.id.traffic_cameras_card:
                startActivityForResult( new Intent(v.getContext(), traffic_cameras.class), 0 );
                break;



        }
    }
}
