/*
 * Shows a styled map aimed at a fixed point, with six titled markers that use drawable icons.
 * onCreate first checks that Google Play services are available and finishes the screen if they
 * are not. It then asks the layout's map fragment for its map asynchronously. onMapReady receives
 * the map, stores it in mMap, applies the raw style, adds the markers and animates the camera to a
 * fixed tilted view. servicesOK is a separate availability check that reports problems with a
 * dialog or a toast and returns whether services work.
 */
package com.soldelor.guyanahome;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class utilities extends FragmentActivity implements OnMapReadyCallback
{
    /**
     * Latitude and longitude in degrees: positive latitude is north, negative longitude is west.
     * CAMERA_TARGET carries no marker; the camera looks at it.
     */
    private static final LatLng CAMERA_TARGET = new LatLng(6.81257, -58.148777);
    /**
     * Worked distance: this point lies 0.005716 degrees south and 0.010026 degrees west of
     * CAMERA_TARGET. That is roughly 0.64 km and 1.1 km, since a degree of latitude spans about
     * 111 km and a degree of longitude near 6.8 degrees north spans about 110.5 km.
     */
    private static final LatLng LOCATION_GTT_MOBILE = new LatLng(6.806854, -58.158803);
    private static final LatLng LOCATION_GTT_MAIN = new LatLng(6.805166, -58.153331);
    private static final LatLng LOCATION_GTT_BRICKDAM = new LatLng(6.806641, -58.156673);
    private static final LatLng LOCATION_GTT_CHURCH = new LatLng(6.813470, -58.164119);

    private static final LatLng LOCATION_GPL_MAIN = new LatLng(6.817902, -58.164430);
    private static final LatLng LOCATION_GPL_MIDDLE = new LatLng(6.814967, -58.158465);

    private static final LatLng LOCATION_LIBRARY = new LatLng(6.813691, -58.164642);

    private static final LatLng LOCATION_REPUBLIC_BANK_MAIN = new LatLng(6.810791, -58.160906);
    private static final LatLng LOCATION_REPUBLIC_BANK_WATER = new LatLng(6.812485, -58.166544);
    private static final LatLng LOCATION_REPUBLIC_BANK_KITTY = new LatLng(6.821172, -58.141701);
    private static final LatLng LOCATION_REPUBLIC_BANK_HEADOFFICE = new LatLng(6.817763, -58.161045);
    private static final LatLng LOCATION_REPUBLIC_BANK_DIAMOND = new LatLng(6.712458, -58.190227);

    private static final LatLng LOCATION_GBTI_MAIN = new LatLng(6.812959, -58.166796);
    private static final LatLng LOCATION_GBTI_DIAMOND = new LatLng(6.713481, -58.190270);
    private static final LatLng LOCATION_GBTI_YOUNG = new LatLng(6.824070, -58.160680);
    private static final LatLng LOCATION_GBTI_REGENT = new LatLng(6.809291, -58.165715);

    private static final LatLng LOCATION_DEMERARA_MAIN = new LatLng(6.808895, -58.161340);
    private static final LatLng LOCATION_DEMERARA_DIAMOND = new LatLng(6.711429, -58.190480);

    /**
     * Request code sent with the recoverable-error dialog in servicesOK. When the user leaves the
     * resolution flow, the result comes back to onActivityResult tagged with this value.
     */
    private static final int GPS_ERRORDIALOG_REQUEST = 9001;
    /**
     * Null until onMapReady runs, so anything that touches the map must wait for that callback.
     */
    private GoogleMap mMap;

    SupportMapFragment mMapFragment;

    private final List<BitmapDescriptor> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utilities);

        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        // Any status other than SUCCESS ends the screen here. finish only schedules the close, so
        // the lines below still run during this call.
        if (status != ConnectionResult.SUCCESS)
        {
            int requestCode = 23;
            GooglePlayServicesUtil.getErrorDialog(status, this, requestCode);

            finish();
        }

        // The map fragment is declared in the layout with id map, so it exists right after
        // setContentView. getMapAsync calls onMapReady on the main thread once the map can be
        // used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map)
    {
        mMap = map;

        // The style is JSON held in a raw resource. It is applied to the map object, which exists
        // only from this callback on.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

        // BitmapDescriptorFactory needs the maps library to be initialized, which holds inside
        // onMapReady. Each marker shows its title in an info window when tapped.
        mMap.addMarker(new MarkerOptions()
                .position(LOCATION_GTT_MOBILE)
                .title("GTT Mobile Office!")
                .icon(BitmapDescriptorFactory
                .fromResource(R.drawable.gtt)));

        mMap.addMarker(new MarkerOptions().position(LOCATION_GTT_MAIN)
                .title("GTT Main Office!")
                .icon(BitmapDescriptorFactory
                .fromResource(R.drawable.gtt)));

        mMap.addMarker(new MarkerOptions().position(LOCATION_GTT_BRICKDAM)
                .title("GTT Brickdam Office!")
                .icon(BitmapDescriptorFactory
                .fromResource(R.drawable.gtt)));

        mMap.addMarker(new MarkerOptions().position(LOCATION_GTT_CHURCH)
                .title("GTT Church St!")
                .icon(BitmapDescriptorFactory
                .fromResource(R.drawable.gtt)));

        mMap.addMarker(new MarkerOptions().position(LOCATION_GPL_MAIN)
                .title("GPL Main Office!")
                .icon(BitmapDescriptorFactory
                .fromResource(R.drawable.gpl_logo)));

        mMap.addMarker(new MarkerOptions().position(LOCATION_GPL_MIDDLE)
                .title("GPL Middle St!")
                .icon(BitmapDescriptorFactory
                .fromResource(R.drawable.gpl_logo)));

        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Zoom 14 sits between city and street scale, and each step doubles the scale. A bearing
        // of -75 is normalised to 285 degrees clockwise from north, so the view points
        // west-northwest. Tilt is measured in degrees from straight down, and the map may lower it
        // to the highest value allowed at this zoom.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(CAMERA_TARGET)
                .zoom(14)
                .bearing(-75)
                .tilt(75)
                .build();

        // animateCamera moves smoothly from the current view to the target position instead of
        // jumping, so the map opens with a short fly-in.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Returns true only when the status is SUCCESS. Errors the user can resolve show Play
     * services' own dialog with GPS_ERRORDIALOG_REQUEST, any other status shows a short toast, and
     * both of those paths return false.
     */
    public boolean servicesOK()
    {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        if (status == ConnectionResult.SUCCESS)
        {
            return true;
        }

        else if (GooglePlayServicesUtil.isUserRecoverableError(status))
        {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, GPS_ERRORDIALOG_REQUEST);

            dialog.show();
        }

        else
        {
            Toast.makeText(this, "Can't connect to Google Play services", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The settings item is consumed here, and every other id goes to the default handling.
        if (id == R.id.action_settings)
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Being static, this fragment can be recreated by the system without an instance of the outer
     * activity. It only inflates fragment_main, without attaching it to the container.
     */
    public static class PlaceholderFragment extends Fragment
    {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
            {
                View rootView = inflater.inflate(R.layout.fragment_main, container, false);

                return rootView;
            }
    }
}
