/*
 * Computes activity statistics such as durations, distances, speeds, calories, step estimates and
 * a reclassified activity type from Activity2 records and their location fixes. Move types are
 * checked through MotionState helpers and, in places, bare integers. Sex, height and weight come
 * from the AppSettings instance obtained from a Context. The methods prefixed with default pass
 * the shared static durationProvider to their counterparts, so replacing it changes all of those
 * results.
 */
package com.melnovan.slife.metrics;

import android.content.Context;

import com.melnovan.common.util.MathUtils;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.codes.MotionState;

import java.util.List;

public class StatsCalculator {
	
	public static interface DurationProvider {
		/**
		 * Callers treat the result as milliseconds: the speed and calorie formulas divide it by
		 * 1000.
		 */
		public long getDuration(Activity2 activity);
	}
	
	protected static final float MIN_WALK_SPEED = 0.3f, MIN_JOG_SPEED = 1.9f, 
		MIN_RUN_SPEED = 5, MIN_SPRINT_SPEED = 8, MIN_CLIMB_SPEED = 2.5f;

	protected static final float MAX_SPEED = 12.5f;
	
	/**
	 * This is public, static and mutable. Reassigning it changes totalDurationMillis and every
	 * method prefixed with default.
	 */
	public static DurationProvider durationProvider = new DefaultDurationProvider();
	
	private static final double STEP_PARAM = 1.2;
	private static final double STEP_RATE = 1.3333;
	private static final double STEP_FREQUENCY = 3.3;
	
	public static boolean isValidLocation(LocationRecord location) {
		// A null record is rejected, and so is a record with accuracy above 100. Accuracy of
		// exactly 100 passes.
		return location != null && location.getAccuracy() <= 100;
	}
	
	/**
	 * 基础代谢率 BMR (Basal Metabolic Rate)
	 * 参照Harris Benedict equation计算
	 * @param sex 性别
	 * @param weight 体重
	 * @param height 身高
	 * @param age 年龄
	 * @return 基础代谢率
	 */
	public static double basalCalories(int sex, double weight, double height, int age) {
		// Any sex value other than SEX_MALE takes the second formula. For example, male, weight
		// 70, height 175 and age 30 gives 88.362 + 937.79 + 839.825 - 170.31 = 1695.667.
		if (sex == AppSettings.SEX_MALE) {
			return 88.362 + 13.397 * weight + 4.799 * height - 5.677 * age;
		}
		return 447.593 + 9.247 * weight + 3.098 * height - 4.330 * age;
	}
	
	public static int estimateStepCount(double basalMetabolicRate, long duration, double length) {
		// The int cast truncates toward zero. When duration is 6, the factor is 1.2 - 1.2 = 0, so
		// the result is 0.
		return (int) (0.175 * basalMetabolicRate * (STEP_PARAM - 0.2 * duration) * length);
	}
	
	public static int estimateStepsFromDistance(double distance, int sex, double duration, double height) {
		// Duration and height are divisors. With a zero duration, the int cast of the infinite
		// quotient gives Integer.MAX_VALUE, or 0 if the quotient is NaN.
		return (int) ((distance / duration / STEP_FREQUENCY) * 3600 * STEP_RATE
			/ ((sex == AppSettings.SEX_FEMALE ? 0.415 : 0.413) * height));
	}
	
	public static long totalDurationMillis(List<Activity2> activities) {
		long total = 0;
		// Locomotion uses the provider's duration and idle or saving uses the stored time. Any
		// other type adds nothing.
		for (Activity2 act : activities) {
			int moveType = act.getMoveType();
			if (MotionState.isLocomotion(moveType)) {
				total += durationProvider.getDuration(act);
			} else if (MotionState.isIdleOrSaving(moveType)) {
				total += act.getTime();
			}
		}
		return total;
	}
	
	public static double totalDistance(List<Activity2> activities) {
		double total = 0;
		for (Activity2 act : activities) {
			int moveType = act.getMoveType();
			if (MotionState.isLocomotion(moveType) || MotionState.isIdleOrSaving(moveType)) {
				total += act.getDistance();
			}
		}
		// Rounding is applied once to the sum, not to each activity.
		return MathUtils.round(total, 2);
	}
	
	public static double totalCalories(List<Activity2> activities) {
		double total = 0;
		for (Activity2 act : activities) {
			int moveType = act.getMoveType();
			if (MotionState.isLocomotion(moveType) || MotionState.isIdleOrSaving(moveType)) {
				total += act.getCalories();
			}
		}
		return MathUtils.round(total, 2);
	}
	
	// step counts of cycling and transport are subtracted, all others are ignored
	public static int fixedStepOffset(List<Activity2> activities) {
		int total = 0;
		for (Activity2 act : activities) {
			int moveType = act.getMoveType();
			// Matching uses exact equality, so only these two types reduce the total.
			if (moveType == MotionState.TRANSPORT 
					|| moveType == MotionState.CYCLE) {
				total -= act.getStepCount();
			}
		}
		return total;
	}
	
	public static double distanceForSteps(int stepCount, Context ctx) {
		AppSettings settings = AppSettings.getInstance(ctx);
		double stepRate = settings.getSex() == AppSettings.SEX_FEMALE ? 0.415 : 0.413;
		// For example, a male user with height 170 and 1000 steps gives 0.413 * 170 * 1000 =
		// 70210, in the units of the stored height.
		return stepRate * (settings.getHeight() * (float) stepCount);
	}
	
	// return distance in METER
	public static double distanceOf(Activity2 activity, Context ctx) {
		double distance = 0;
		int moveType = activity.getMoveType();
		// Invalid fixes are skipped without resetting prev, so the next valid fix is measured from
		// the last valid one.
		if (MotionState.isLocomotion(moveType)) {
			LocationRecord prev = null;
			for (LocationRecord record : activity.getLocations()) {
				if (prev == null) {
					if (isValidLocation(record)) {
						prev = record;
					}
				} else {
					if (isValidLocation(record)) {
						distance += DistanceCalculator.distanceBetweenLocations(prev, record);
						prev = record;
					}
				}
			}
		} else if (moveType == 4) {
			// Here prev advances only when a hop is counted. Short moves therefore add up into one
			// longer hop: on a straight line with fixes 60 apart, the second fix is skipped and
			// the third is added as a single 120 hop.
			LocationRecord prev = null;
			for (LocationRecord record : activity.getLocations()) {
				if (prev == null) {
					if (isValidLocation(record)) {
						prev = record;
					}
				} else {
					if (isValidLocation(record)) {
						// hops shorter than 100 m are skipped
						double dist = DistanceCalculator.distanceBetweenLocations(prev, record);
						if (dist >= 100) {
							distance += dist;
							prev = record;
						}
					}
				}
			}
		} else if (MotionState.isIdleOrSaving(moveType)) {
			// step-count data are used to calculate distance
			int stepCount = activity.getStepCount();
			// A zero or negative step count leaves the distance at 0 before rounding.
			if (stepCount > 0) {
				distance = distanceForSteps(stepCount, ctx);
			}
		}
		return MathUtils.round(distance, 2);
	}
	
	// average location speed, else derived from distance and duration
	public static double speedOf(Activity2 activity, long duration) {
		double speed = 0;
		boolean locFix = false;
		if (MotionState.isLocomotion(activity.getMoveType())) {
			List<LocationRecord> locations = activity.getLocations();
			if (locations != null && locations.size() > 0) {
				double sum = 0;
				int count = 0;
				for (LocationRecord loc : activity.getLocations()) {
					if (loc.getSpeed() > 0) {
						sum += loc.getSpeed();
					}
					// Fixes with zero or negative speed still count toward the divisor and so
					// lower the average. For example, speeds 2, 0 and 4 give 6 / 3 = 2.
					++count;
				}
				// If no fix has a positive speed, locFix stays false and the distance-based
				// fallback below applies.
				if (sum > 0) {
					speed = sum / count;
					locFix = true;
				}
			}	
		}
		if (!locFix && (activity.getDistance() > 0)) {
			// Multiplying by 1000 turns a per-millisecond rate into a per-second rate. For
			// example, distance 500 over 250000 ms gives 2.0.
			speed = (duration != 0) ? (1000.f * activity.getDistance() / duration) : 0;
		}
		return MathUtils.round(speed, 2);
	}
	
	public static double defaultSpeedOf(Activity2 activity) {
		return speedOf(activity, durationProvider.getDuration(activity));
	}
	
	public static double caloriesForSteps(int stepCount, Context ctx) {
		AppSettings settings = AppSettings.getInstance(ctx);
		double stepRate = settings.getSex() == AppSettings.SEX_FEMALE ? 0.415 : 0.413;
		return MathUtils.round(stepRate 
				* settings.getHeight() * stepCount * settings.getWeight() 
				* STEP_FREQUENCY / 3600 / STEP_RATE, 2);
	}
	
	// MET-based calories over the given duration; types 0 and 6 use the step count instead
	public static double caloriesOf(Activity2 activity, long duration, Context ctx) {
		double speed = activity.getSpeed();
		// kept for the middle speed bands of types 2 and 3
		double metabolicEquivalent = 8.0;
		// Any type other than 0, 1, 2, 3 and 6 returns 0, whatever the duration.
		switch (activity.getMoveType()) {
		case 0:
			// FALLTHROUGH
		case 6:
			// This ignores duration and speed and is returned without rounding.
			return activity.getStepCount() * 0.05;
		case 1:
			if (speed < 0.75) {
				metabolicEquivalent = 2.3;
			} else if (speed < 1.11) {
				metabolicEquivalent = 2.9;
			} else if (speed < 1.33) {
				metabolicEquivalent = 3.3;
			} else if (speed < 1.53) {
				metabolicEquivalent = 3.6;
			} else {
				metabolicEquivalent = 4.0;
			}
			break;
		case 2:
			if (speed < 2.23) {
				metabolicEquivalent = 6.3;
			} else if (!(speed < 2.68)) {
				// For example, speed 3.0 gives 10 and speed 3.2 gives 11.5.
				metabolicEquivalent = (speed < 3.13) ? 10 : 11.5;
			}
			break;
		case 3:
			if (speed < 5.36) {
				metabolicEquivalent = 6.0;
			} else if (!(speed < 6.26)) {
				metabolicEquivalent = (speed < 7.15) ? 10 : 12;
			}
			break;
		default:
			return 0;
		}
		return caloriesForDurationAndMet(duration, metabolicEquivalent, ctx);
	}
	
	public static double caloriesOfActivity(Activity2 activity, Context ctx) {
		return caloriesOf(activity, durationProvider.getDuration(activity), ctx);
	}
	
	public static double caloriesForDuration(long duration, Context ctx) {
		return caloriesForDurationAndMet(duration, 3.3, ctx);
	}
	
	private static double caloriesForDurationAndMet(long duration, double met, Context ctx) {
		// The result is weight times hours times MET, computed in float for the hours. For
		// example, weight 70, 1800000 ms (0.5 h) and MET 4 give 140.0.
		return (MathUtils.round(AppSettings.getInstance(ctx).getWeight() * (duration / 3600.f / 1000.f) * met, 2));
	}
	
	public static int activityTypeOf(Activity2 activity, long time) {
		int fixedType = activity.getFixedType();
		// Any fixed type other than -1 returns the stored move type and skips all the rules below.
		if (fixedType != -1) {
			return activity.getMoveType();
		}
		int moveType = activity.getMoveType();
		if (MotionState.isBasicState(moveType)) {
			int distance = activity.getDistance();
			double speed = activity.getSpeed();
			
			// short and slow type 4 becomes type 0
			if (moveType == 4) {
				if (distance < 300 && speed < 2.5) {
					moveType = 0;
				}
			}
			
			// long and fast type 0 becomes type 4
			if (moveType == 0) {
				// The division is in float, so a zero time gives an infinite speed and the check
				// passes whenever the distance exceeds 300.
				if (distance > 300 && 1000.f * distance / time > 2.5f) {
					moveType = 4;
				}
			}
			
			if (MotionState.isBasicState(moveType)) {
				// Because && binds tighter than ||, a zero distance alone forces type 0. Otherwise
				// all three limits must hold: for example, distance 40, speed 1 and 10 steps give
				// type 0.
				if (distance == 0 || speed < 2.5 
						&& activity.getStepCount() < 50 
						&& distance < 50) {
					moveType = 0;
				}
			}
		}		
		return moveType;
	}
	
	public static int defaultActivityTypeOf(Activity2 activity) {
		return activityTypeOf(activity, durationProvider.getDuration(activity));
	}
	
	public static long longestDuration(List<Activity2> activities, DurationProvider provider) {
		long longest = 0;
		for (Activity2 activity : activities) {
			if (MotionState.isLocomotion(activity.getMoveType())) {
				long duration = provider.getDuration(activity);
				// Only locomotion activities are compared, so an empty list or one with no
				// locomotion gives 0.
				longest = (longest < duration) ? duration : longest;
			}
		}
		return longest;
	}
	
	public static long defaultLongestDuration(List<Activity2> activities) {
		return longestDuration(activities, durationProvider);
	}
	
	public static double maxDistance(List<Activity2> activities) {
		// The maximum starts at 0 and is kept as a long, then widened to double on return. A list
		// with no locomotion therefore yields 0.0.
		long longest = 0;
		for (Activity2 activity : activities) {
			if (MotionState.isLocomotion(activity.getMoveType())
					&& (longest < activity.getDistance())) {
				longest = activity.getDistance();
			}
		}
		return longest;
	}
	
}
