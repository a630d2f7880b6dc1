/*
 * Pairs an overlay's descriptor with a subclass-defined remove, which AbstractMapEngine.destroy
 * calls for each stored handle.
 */
package com.melnovan.map;

public abstract class OverlayHandle<Descriptor> {

    protected Descriptor descriptor;

    public OverlayHandle(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    public abstract void remove();
}
