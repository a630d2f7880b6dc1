/*
 * Narrows Pair to two elements of the same type X, passing both straight to the Pair constructor.
 */
package com.melnovan.slife.base.tuple;

public class HomogeneousPair<X> extends Pair<X, X> {

    public HomogeneousPair(X first, X second) {
        super(first, second);
    }

}
