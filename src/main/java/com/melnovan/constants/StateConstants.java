/*
 * Load states as implicitly public static final ints 0 to 2.
 */
package com.melnovan.constants;

public interface StateConstants {
	int STATE_IDLE = 0;
	int STATE_LOADING = 1;
	int STATE_LOADED = 2;
}
