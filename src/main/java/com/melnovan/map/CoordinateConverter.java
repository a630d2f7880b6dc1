/*
 * Converts points among the WGS, GCJ and BD09 systems named in the methods, with each Coordinate
 * holding latitude in x and longitude in y. WGS to GCJ adds an offset built from two
 * polynomial-plus-sine series, taken relative to longitude 105 and latitude 35, then scaled from
 * distance to degrees on an ellipsoid. Points outside a fixed box pass through unchanged. GCJ and
 * BD09 convert by a small polar shift, and the WGS-BD09 paths chain through GCJ.
 */
package com.melnovan.map;

import com.melnovan.map.geo.Coordinate;

public class CoordinateConverter {

    private final static double semiMajorAxis = 6378245.0;
    private final static double eccentricitySquared = 0.00669342162296594323;

    private static double transformLat(double s_lng, double s_lat) {
        double result = -100.0 + 2.0 * s_lng + 3.0 * s_lat + 0.2 * s_lat * s_lat + 0.1 * s_lng * s_lat + 0.2 * Math.sqrt(Math.abs(s_lng));
        result += (20.0 * Math.sin(6.0 * s_lng * Math.PI) + 20.0 * Math.sin(2.0 * s_lng * Math.PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(s_lat * Math.PI) + 40.0 * Math.sin(s_lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        result += (160.0 * Math.sin(s_lat / 12.0 * Math.PI) + 320 * Math.sin(s_lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return result;
    }

    private static double transformLng(double s_lng, double s_lat) {
        double result = 300.0 + s_lng + 2.0 * s_lat + 0.1 * s_lng * s_lng + 0.1 * s_lng * s_lat + 0.1 * Math.sqrt(Math.abs(s_lng));
        result += (20.0 * Math.sin(6.0 * s_lng * Math.PI) + 20.0 * Math.sin(2.0 * s_lng * Math.PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(s_lng * Math.PI) + 40.0 * Math.sin(s_lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        result += (150.0 * Math.sin(s_lng / 12.0 * Math.PI) + 300.0 * Math.sin(s_lng / 30.0 * Math.PI)) * 2.0 / 3.0;
        return result;
    }

    public static boolean isOutOfChina(double lat, double lng) {
        // A point is outside if either coordinate leaves the box. For example, lat 40 and lng 0
        // fail the first test and return true, so wgsToGcj returns that point unchanged.
        if (lng < 72.004 || lng > 137.8347) {
            return true;
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

    private static Coordinate wgsToGcjRaw(double wgsLat, double wgsLng) {
        if (isOutOfChina(wgsLat, wgsLng)) {
            return new Coordinate(wgsLat, wgsLng);
        }

        double dLat = transformLat(wgsLng - 105.0, wgsLat - 35.0);
        double dLng = transformLng(wgsLng - 105.0, wgsLat - 35.0);
        double radLat = wgsLat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic becomes 1 - e²·sin²(lat). The next lines divide the offsets by the meridian radius
        // a(1-e²)/magic^1.5 and by the parallel radius a·cos(lat)/√magic, each times π/180, which
        // turns distance offsets into degrees.
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new Coordinate(wgsLat + dLat, wgsLng + dLng);
    }

    // Approximate inverse: removes the offset the forward transform adds at this point
    private static Coordinate gcjToWgsEstimate(double gcjLat, double gcjLng) {
        // Outside the box the forward transform returns its input, so the offset is zero and this
        // returns the input. Inside the box, the offset is taken at the GCJ point rather than at
        // the unknown WGS point, so the result differs by however much the offset changes between
        // the two.
        Coordinate gcj = wgsToGcjRaw(gcjLat, gcjLng);
        double dLng = gcj.y - gcjLng;
        double dLat = gcj.x - gcjLat;
        return new Coordinate(gcjLat - dLat, gcjLng - dLng);
    }

    private static Coordinate bd09ToGcjRaw(double b_lat, double b_lng) {
        // pi here is π·3000/180, about 52.36, and scales the tiny sine and cosine terms. Example:
        // gcjToBd09Raw(0, 0) gets z 0, adds 0.006 and 0.0065, and returns (0.006, 0.0065). This
        // method maps that back to (0, 0), since x and y both become 0.
        double pi = Math.PI * 3000.0 / 180.0;
        double x = b_lng - 0.0065, y = b_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi);
        double gg_lat = z * Math.sin(theta);
        double gg_lng = z * Math.cos(theta);
        return new Coordinate(gg_lat, gg_lng);
    }

    private static Coordinate gcjToBd09Raw(double g_lat, double g_lng) {
        double pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(g_lng * g_lng + g_lat * g_lat) + 0.00002 * Math.sin(g_lat * pi);
        double theta = Math.atan2(g_lat, g_lng) + 0.000003 * Math.cos(g_lng * pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new Coordinate(bd_lat, bd_lng);
    }

    public static Coordinate wgsToGcj(Coordinate wgs) {
        return wgsToGcjRaw(wgs.x, wgs.y);
    }

    public static Coordinate gcjToWgs(Coordinate gcj) {
        return gcjToWgsEstimate(gcj.x, gcj.y);
    }

    public static Coordinate wgsToBd09(Coordinate wgs) {
        // Only the GCJ step checks the box, so a point outside it still receives the BD09 shift.
        Coordinate gcj = wgsToGcjRaw(wgs.x, wgs.y);
        return gcjToBd09Raw(gcj.x, gcj.y);
    }

    public static Coordinate gcjToBd09(Coordinate gcj) {
        return gcjToBd09Raw(gcj.x, gcj.y);
    }

    public static Coordinate bd09ToGcj(Coordinate bd) {
        return bd09ToGcjRaw(bd.x, bd.y);
    }

    public static Coordinate bd09ToWgs(Coordinate bd) {
        Coordinate gcj = bd09ToGcj(bd);
        return gcjToWgsEstimate(gcj.x, gcj.y);
    }
}
