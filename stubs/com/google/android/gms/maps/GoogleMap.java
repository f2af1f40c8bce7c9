// Stand-in for play-services-maps (not served): keeps what it is given so the map's state can be read back; draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private MapStyleOptions mMapStyle;
    private int mMapType = MAP_TYPE_NORMAL;
    private CameraPosition mCameraPosition;

    GoogleMap() {
    }

    /** Returns false and keeps the old style if the options are null or their JSON is not an array. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null || style.getJson() == null) {
            return false;
        }
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        mMapStyle = style;
        return true;
    }

    public void addMarker(MarkerOptions options) {
        mMarkers.add(options);
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public void animateCamera(CameraUpdate update) {
        mCameraPosition = update.getCameraPosition();
    }

    /** The last style accepted by setMapStyle, or null. */
    public MapStyleOptions getMapStyle() {
        return mMapStyle;
    }

    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    public int getMapType() {
        return mMapType;
    }

    /** The position of the last animateCamera call, or null. */
    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }
}
