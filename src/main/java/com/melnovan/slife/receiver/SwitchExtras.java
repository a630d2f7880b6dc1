/*
 * Shared extra keys and source codes for enabled-switch broadcasts.
 */
package com.melnovan.slife.receiver;

public interface SwitchExtras {
    String EXTRA_ENABLED = "slife.extra.enabled";

    String EXTRA_FROM = "slife.extra.from";

    int SOURCE_DEFAULT = 0;
    int SOURCE_OTHER = 1;
}
