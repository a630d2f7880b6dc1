/*
 * Holds a view, an image file and a flag so ImageLoader can decode and show the file later, from a
 * runnable posted to the view after layout has given it a size.
 */
package com.melnovan.slife.share;

import android.view.View;

import java.io.File;

class DeferredDisplayRunnable implements Runnable {

    final ImageLoader loader;
    final View view;
    final File file;
    final boolean circular;

    DeferredDisplayRunnable(ImageLoader loader, View view, File file, boolean circular) {
        this.loader = loader;
        this.view = view;
        this.file = file;
        this.circular = circular;
    }

    @Override
    public void run() {
        loader.decodeAndShow(view, file, circular);
    }
}
