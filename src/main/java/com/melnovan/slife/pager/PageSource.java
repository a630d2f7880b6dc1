/*
 * Base pager source: subclasses give a page count and build each item, and value holds any
 * attached object.
 */
package com.melnovan.slife.pager;

public abstract class PageSource<V> {

    protected Object value;

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public abstract int getCount();

    public abstract V getItem(int position);
}
