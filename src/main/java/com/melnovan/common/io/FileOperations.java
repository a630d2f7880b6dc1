package com.melnovan.common.io;

import java.io.File;
import java.io.IOException;

public class FileOperations {

    /**
     * Deletes everything inside the directory and keeps the directory itself.
     */
    public static void cleanDirectory(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("Not a readable directory: " + dir);
        }
        for (File f : files) {
            if (f.isDirectory()) {
                cleanDirectory(f);
            }
            if (!f.delete()) {
                throw new IOException("Unable to delete: " + f);
            }
        }
    }
}
