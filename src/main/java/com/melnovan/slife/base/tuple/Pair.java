/*
 * Holds two values of possibly different types in public final fields that the constructor sets
 * once.
 */
package com.melnovan.slife.base.tuple;

public class Pair<X, Y> {

    public final X first;
    public final Y second;

    public Pair(X first, Y second) {
        this.first = first;
        this.second = second;
    }

}
