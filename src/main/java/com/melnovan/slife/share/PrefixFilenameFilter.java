/*
 * Accepts file names starting with the given prefix; ImageLoader uses it to delete a user's cached
 * avatars by user-id prefix.
 */
package com.melnovan.slife.share;

import java.io.File;
import java.io.FilenameFilter;

class PrefixFilenameFilter implements FilenameFilter {

    final ImageLoader loader;
    final String prefix;

    PrefixFilenameFilter(ImageLoader loader, String prefix) {
        this.loader = loader;
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String fn) {
        return fn.startsWith(prefix);
    }
}
