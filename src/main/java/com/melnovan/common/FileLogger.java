/*
 * Appends text lines to a single file and can prefix each line with a formatted timestamp. Each
 * write opens the file in append mode, writes one line and closes it, so nothing stays open
 * between calls. Builder assembles the target file name and settings, then produces a configured
 * logger.
 */
package com.melnovan.common;

import android.content.Context;

import com.melnovan.common.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {

    private File file;

    private boolean withTimestamp;

    private SimpleDateFormat dateFormat;

    /**
     * Parent directories are created up front; a direct constructor call starts with timestamps
     * off, unlike Builder, which defaults to on.
     */
    public FileLogger(File file) {
        this.file = file;
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        setWithTimestamp(false);
        setDatePattern("MM-dd HH:mm:ss.SSS");
    }

    public File getFile() {
        return file;
    }

    public void setWithTimestamp(boolean withTimestamp) {
        this.withTimestamp = withTimestamp;
    }

    public void setDatePattern(String pattern) {
        this.dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public void log(String line) {
        appendLine(this.file, line);
    }

    /**
     * Synchronized on the logger, so lines from several threads do not interleave and the shared
     * date format is never used by two writers at once; an IOException from opening the file is
     * printed and the line is dropped.
     */
    protected synchronized void appendLine(File file, String line) {
        try {
            PrintWriter pw = new PrintWriter(new FileWriter(file, true));
            if (withTimestamp) {
                pw.print(dateFormat.format(new Date()));
                pw.print("  ");
            }
            pw.println(line);
            pw.flush();
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static class Builder {

        private File file = null;

        private boolean withTimestamp = true;

        private String datePattern = null;

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        /**
         * For prefix app, suffix .log and addDate true, the name is app_ followed by a 17-digit
         * timestamp and then .log; a null suffix adds nothing.
         */
        public Builder setFileInDirectory(File dir,
                                          String prefix, String suffix, boolean addDate) {
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            if (addDate) {
                SimpleDateFormat ft = new SimpleDateFormat("_yyyyMMddHHmmssSSS", Locale.getDefault());
                sb.append(ft.format(new Date()));
            }
            if (suffix != null) {
                sb.append(suffix);
            }
            return setFile(new File(dir, sb.toString()));
        }

        public Builder setFileInAppDirectory(Context context,
                                             String prefix, String suffix, boolean addDate) {
            return setFileInDirectory(FileUtils.getHiddenDataDir(context),
                    prefix, suffix, addDate);
        }

        public Builder setWithTimestamp(boolean withTimestamp) {
            this.withTimestamp = withTimestamp;
            return this;
        }

        public Builder setDatePattern(String pattern) {
            this.datePattern = pattern;
            return this;
        }

        /**
         * A file must be set first; a null date pattern keeps the constructor's default pattern.
         */
        public FileLogger build() {
            if (this.file == null) {
                throw new IllegalStateException();
            }
            FileLogger fl = new FileLogger(file);
            fl.setWithTimestamp(withTimestamp);
            if (this.datePattern != null) {
                fl.setDatePattern(datePattern);
            }
            return fl;
        }

    }

}
