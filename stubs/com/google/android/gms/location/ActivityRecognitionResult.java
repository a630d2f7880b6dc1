// Stand-in for Google Play services' com.google.android.gms.location.ActivityRecognitionResult: the
// detected activities, carried in an Intent extra under EXTRA_RESULT.
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result travels as a Serializable extra here; Play services' class is Parcelable.
 */
public class ActivityRecognitionResult implements Serializable {

    public static final String EXTRA_RESULT = "com.google.android.gms.location.EXTRA_ACTIVITY_RESULT";

    private final List<DetectedActivity> activities;

    public ActivityRecognitionResult(List<DetectedActivity> activities) {
        this.activities = new ArrayList<DetectedActivity>(activities);
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.getSerializableExtra(EXTRA_RESULT) instanceof ActivityRecognitionResult;
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        return hasResult(intent) ? (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA_RESULT) : null;
    }

    /** The first of the most confident activities. */
    public DetectedActivity getMostProbableActivity() {
        DetectedActivity best = null;
        for (DetectedActivity activity : activities) {
            if (best == null || activity.getConfidence() > best.getConfidence()) {
                best = activity;
            }
        }
        return best;
    }

    public int getActivityConfidence(int type) {
        for (DetectedActivity activity : activities) {
            if (activity.getType() == type) {
                return activity.getConfidence();
            }
        }
        return 0;
    }
}
