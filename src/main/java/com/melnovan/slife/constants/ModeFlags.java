/*
 * Declares two integer mode flags, 1 and 2, as implicitly static final constants.
 */
package com.melnovan.slife.constants;

public interface ModeFlags {

    public static final int FIRST_MODE = 1;

    public static final int SECOND_MODE = 2;

}
