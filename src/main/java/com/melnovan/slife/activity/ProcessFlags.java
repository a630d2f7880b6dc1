/*
 * Holds package-level compile-time switches, each fixed to false, that classes in this package
 * read as constants.
 */
package com.melnovan.slife.activity;

/**
 * FLAG : CONTROL OPERATIONS
 */
interface ProcessFlags {
    public static final boolean verbose = false;
    public static final boolean keepWalk = false;
    public static final boolean autoMerge = false;
    public static final boolean autoSplit = false;
    public static final boolean dropShort = false;
}
