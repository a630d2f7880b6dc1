/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melnovan.map2;

class Placeholder {
}
