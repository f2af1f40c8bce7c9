// Stand-in for play-services-maps (not served): callback handed the fragment's GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
