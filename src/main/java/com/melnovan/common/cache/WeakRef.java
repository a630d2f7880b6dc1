/*
 * Weak reference whose equals and hashCode follow its current referent: references to equal
 * objects compare equal, another WeakRef is unwrapped before comparing, and once cleared it equals
 * null and hashes to 0.
 */
package com.melnovan.common.cache;

import java.lang.ref.WeakReference;

public class WeakRef<T> extends WeakReference<T> {

    public WeakRef(T r) {
        super(r);
    }

    @Override
    public int hashCode() {
        T t = get();
        return t == null ? 0 : t.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return this.get() == null;
        }
        final T ref = get();
        if (o instanceof WeakRef<?>) {
            // compare referents when given another WeakRef
            o = ((WeakRef<?>) o).get();
        }
        return ref == null ? o == null : ref.equals(o);
    }

}
