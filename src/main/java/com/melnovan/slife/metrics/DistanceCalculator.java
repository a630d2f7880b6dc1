/*
 * Measures straight-line distances in meters between activities or location records through the
 * Android platform, and averages a list of location records into one centroid address.
 */
package com.melnovan.slife.metrics;

import android.location.Location;

import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.Address2;
import com.melnovan.slife.model.LocationRecord;

import java.util.List;

public class DistanceCalculator {
	
	public static double distanceBetweenActivities(Activity2 act1, Activity2 act2) {
		return distanceMeters(
			act1.getLatitude(), act1.getLongitude(), 
			act2.getLatitude(), act2.getLongitude());
	}
	
	public static double distanceBetweenLocations(LocationRecord loc1, LocationRecord loc2) {
		return distanceMeters(
			loc1.getLatitude(), loc1.getLongitude(), 
			loc2.getLatitude(), loc2.getLongitude());
	}
	
	public static double distanceMeters(
			double latitude1, double longitude1,
			double latitude2, double longitude2) {
		// Location.distanceBetween writes the distance in meters into the first element of this
		// array, and the float is widened to double on return.
		float[] outputs = new float[1];
		Location.distanceBetween(
				latitude1, longitude1, latitude2, longitude2,
				outputs);
		return outputs[0];
	}
	
	public static Address2 centroidOf(List<LocationRecord> records) {
		double latitude = 0, longitude = 0;
		int counter = 0;
		for (LocationRecord record : records) {
			latitude += record.getLatitude();
			longitude += record.getLongitude();
			++counter;
		}
		// An empty list leaves both sums at zero and skips the division, so the centroid comes out
		// as latitude 0, longitude 0.
		if (counter != 0) {
			latitude /= counter;
			longitude /= counter;
		}
		return new Address2(latitude, longitude);
	}
	
}
