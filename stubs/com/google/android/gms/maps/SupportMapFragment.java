// Stand-in for Google Play services' com.google.android.gms.maps.SupportMapFragment: its view is the
// plain map view, and getMap() answers from onCreateView on.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mapstub.MapSurface;

public class SupportMapFragment extends Fragment {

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
