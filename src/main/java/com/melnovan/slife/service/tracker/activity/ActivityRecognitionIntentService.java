/*
 * Turns Play services activity-recognition results, delivered as intents, into one shared activity
 * code that others read through getActivityState. An intent's most probable activity is mapped
 * only if its confidence exceeds 70 and at least a second has passed since the last confident
 * update. The code lives in a static field, so every instance in the process shares it.
 */
package com.melnovan.slife.service.tracker.activity;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.melnovan.common.Logger;

public class ActivityRecognitionIntentService extends IntentService {

	private static final long STATE_UPDATE_MIN_TIME = 1000L;

	/**
	 * Codes set below: 4 vehicle, 3 bicycle, 2 running, 1 walking, 0 still or tilting, -1 unknown
	 * or low confidence. It is also -1 before any result arrives.
	 */
	private static int activityState = -1;
	/**
	 * Per instance and starts at 0, so a new instance never throttles the first result it handles.
	 */
	private long lastUpdateTime;

	public ActivityRecognitionIntentService() {
		super("ActivityRecognitionIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (ActivityRecognitionResult.hasResult(intent)) {
			ActivityRecognitionResult result = ActivityRecognitionResult
					.extractResult(intent);
			updateActivityState(result);
		}
	}

	private void updateActivityState(ActivityRecognitionResult result) {
		long now = System.currentTimeMillis();
		long intervals = now - lastUpdateTime;
		// Drops any result within 1000 ms of the last confident update and leaves the state
		// unchanged.
		if (intervals < STATE_UPDATE_MIN_TIME) {

			return;
		}

		DetectedActivity activity = result.getMostProbableActivity();
		int probability = activity.getConfidence();
		int type = activity.getType();

		// Confidence must exceed 70; exactly 70 counts as low and resets the state to -1.
		if (probability > 70) {
			switch (type) {
			case DetectedActivity.IN_VEHICLE:
				activityState = 4;
				break;
			case DetectedActivity.ON_BICYCLE:
				activityState = 3;
				break;
			case DetectedActivity.STILL:
			case DetectedActivity.TILTING:
				activityState = 0;
				break;
			case DetectedActivity.ON_FOOT:
				// ON_FOOT is split by comparing the walking and running confidences. For example,
				// running 60 over walking 30 gives 2, and a tie gives 1.
				int walkProbability = result.getActivityConfidence(DetectedActivity.WALKING);
				int runProbability = result.getActivityConfidence(DetectedActivity.RUNNING);
				if (runProbability > walkProbability) {
					activityState = 2;
				} else {
					activityState = 1;
				}
				break;
			default:
				activityState = -1;
				break;
			}

			// Only confident results restart the throttle window, so after a low-confidence reset
			// the next result goes through at once.
			lastUpdateTime = System.currentTimeMillis();
		} else {
			activityState = -1;
		}
		Logger.debug("ActivityRecognitionIntentService",
				"ActivityState change to: " + activityState);
	}

	public static int getActivityState() {
		return activityState;
	}
}
