// Stand-in for the AMap SDK's com.amap.api.maps.SupportMapFragment: its view is the
// plain map view, and getMap() answers from onCreateView on.
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mapstub.MapSurface;

public class SupportMapFragment extends Fragment {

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
