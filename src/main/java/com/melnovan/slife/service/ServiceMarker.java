/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melnovan.slife.service;

class ServiceMarker {
}
