/*
 * Declares an empty class with no fields or methods.
 */
package com.melnovan.common.sysinfo;

public class StatsHolder {
}
