/*
 * Holds a builder object whose type the subclass picks. setCenter and setPosition return an
 * OptionsBuilder so calls can chain, and build yields the GeoBounds type that
 * MapEngine.setMapOptions takes.
 */
package com.melnovan.map;

import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.GeoBounds;

public abstract class OptionsBuilder<Builder> {

    protected Builder builder;

    public OptionsBuilder(Builder builder) {
        this.builder = builder;
    }

    public abstract OptionsBuilder<Builder> setCenter(Coordinate center);

    public abstract OptionsBuilder<Builder> setPosition(Coordinate position);

    public abstract GeoBounds build();
}
