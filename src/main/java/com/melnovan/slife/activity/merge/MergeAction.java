package com.melnovan.slife.activity.merge;

public enum MergeAction {
    /**
     * KEEP is never absorbed into a neighbour during the passes; MERGED is always absorbed by an
     * adjacent EXPAND; EXPAND merges with a matching EXPAND.
     */
    KEEP,     // only keep it
    EXPAND, // Try to Merge
    MERGED    // force to Merge
}
