/*
 * Collects coordinates into a LatLngBounds.Builder and returns the enclosing box as GeoBounds.
 * setPosition adds points after wgsToGcj conversion, while setCenter adds them unconverted. build
 * turns the result back without converting.
 */
package com.melnovan.map2;

import com.google.android.gms.maps.model.LatLngBounds;
import com.melnovan.map.OptionsBuilder;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.GeoBounds;

public class BoundsBuilder extends OptionsBuilder<LatLngBounds.Builder> {

    private LatLngConverter converter = LatLngConverter.getInstance();

    public BoundsBuilder(LatLngBounds.Builder builder) {
        super(builder);
    }

    @Override
    public OptionsBuilder<LatLngBounds.Builder> setPosition(Coordinate position) {
        builder.include(converter.toConvertedLatLng(position));
        return this;
    }

    @Override
    public OptionsBuilder<LatLngBounds.Builder> setCenter(Coordinate center) {
        builder.include(converter.toLatLng(center));
        return this;
    }

    @Override
    public GeoBounds build() {
        // LatLngBounds.Builder.build throws IllegalStateException if no point was included.
        LatLngBounds bounds = builder.build();

        return converter.fromLatLngBounds(bounds);
    }
}
