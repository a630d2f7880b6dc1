/*
 * Decides how a single activity takes part in merging and whether two activities may merge.
 * Activities whose move type MotionState.isSessionEnd accepts become MERGED when shorter than the
 * duration limit and KEEP otherwise; the rest become MERGED when short or sparse in locations, and
 * EXPAND otherwise. A limit of -1 turns its test off, and pair matching goes to an
 * ActivityMatcher, same move type by default.
 */
package com.melnovan.slife.activity.merge;

import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.LocationRecord;

import java.util.List;

public class MergePolicy {

    public static final ActivityMatcher SAME_TYPE = new TypeMatcher();
    private long maxDurationMillis; // -1=不处理，n=最大时长毫秒值
    private int minCount; // -1=不处理，n:轨迹点数<n
    private boolean requireAll = false; // 是否同时满足所有条件
    private boolean enabled = true; // 是否执行合并
    private ActivityMatcher matcher;

    /**
     * @param maxDurationMillis -1=不处理，n=最大时长毫秒值
     * @param minCount          -1=不处理，n:轨迹点数<n
     */
    public MergePolicy(long maxDurationMillis, int minCount, boolean requireAll, boolean enabled, ActivityMatcher matcher) {
        this.maxDurationMillis = maxDurationMillis;
        this.minCount = minCount;
        this.requireAll = requireAll;
        this.enabled = enabled;
        if (matcher == null) {
            this.matcher = SAME_TYPE;
        } else {
            this.matcher = matcher;
        }
    }

    /**
     * Defaults: either test alone is enough, merging is enabled, and activities match on move
     * type.
     */
    public MergePolicy(long maxDurationMillis, int minCount) {
        this(maxDurationMillis, minCount, false, true, SAME_TYPE);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean matches(Activity2 n1, Activity2 n2) {
        return matcher.matches(n1, n2);
    }

    public MergeAction classify(Activity2 activity) {

        int moveType = activity.getMoveType();
        long durationMillis = activity.getEndTime() - activity.getStartTime();

        boolean forceKeep = MotionState.isSessionEnd(moveType);

        // Example with limits 60000 ms and 5 points: a 90 s activity of another type with 3
        // locations fails the duration test but passes the count test, so it is MERGED, or EXPAND
        // if requireAll is set.
        return forceKeep ? (withinDuration(durationMillis) ? MergeAction.MERGED : MergeAction.KEEP) :
                shouldMerge(durationMillis, activity.getLocations()) ? MergeAction.MERGED : MergeAction.EXPAND;
    }

    private boolean shouldMerge(long durationMillis, List<LocationRecord> locCountList) {
        boolean shouldMerge = false;
        if (requireAll) {
            shouldMerge = withinDuration(durationMillis) && hasMinCount(locCountList);
        } else {
            shouldMerge = (withinDuration(durationMillis) || hasMinCount(locCountList));
        }
        return shouldMerge;
    }

    private boolean withinDuration(long durationMillis) {
        return (maxDurationMillis != -1 && durationMillis < maxDurationMillis);
    }

    private boolean hasMinCount(List<LocationRecord> locCountList) {
        // A null location list counts as below the minimum.
        return (minCount != -1 && (locCountList == null || locCountList.size() < minCount));
    }

    public interface ActivityMatcher {

        boolean matches(Activity2 n1, Activity2 n2);
    }

}
