// Stand-in for the AMap SDK's com.amap.api.maps.MapFragment (platform fragment):
// as SupportMapFragment.
package com.amap.api.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mapstub.MapSurface;

public class MapFragment extends Fragment {

    private AMap map;

    public AMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new AMap(new MapSurface<>(inflater.getContext(), 3, 20));
        return map.surface.view;
    }
}
