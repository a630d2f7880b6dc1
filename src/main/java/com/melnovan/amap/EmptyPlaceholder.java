/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.melnovan.amap;

class EmptyPlaceholder {
}
