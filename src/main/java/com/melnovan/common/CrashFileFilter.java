/*
 * Accepts only files whose names begin with the crash report prefix, so crash listings skip other
 * files in the same directory.
 */
package com.melnovan.common;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter {

    final CrashHandler handler;

    CrashFileFilter(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(CrashHandler.CRASH_PREFIX);
    }
}
