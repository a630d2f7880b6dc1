// Stand-in for Google Play services' com.google.android.gms.maps.MapFragment (platform fragment):
// as SupportMapFragment.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mapstub.MapSurface;

public class MapFragment extends Fragment {

    private GoogleMap map;

    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(new MapSurface<>(inflater.getContext(), 2, 21));
        return map.surface.view;
    }
}
