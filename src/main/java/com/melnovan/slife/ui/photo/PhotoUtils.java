/*
 * Declares a package-private class with no members.
 */
package com.melnovan.slife.ui.photo;

class PhotoUtils {
}
