/*
 * Matcher for the short merge pass: move types 2, 3 and 4 all match each other, and any other type
 * matches only itself.
 */
package com.melnovan.slife.activity;

import com.melnovan.slife.activity.merge.MergePolicy;
import com.melnovan.slife.model.Activity2;

class SegmentMergeRule implements MergePolicy.ActivityMatcher {

    final ActivityCreator creator;

    SegmentMergeRule(ActivityCreator creator) {
        this.creator = creator;
    }

    // move types 2, 3 and 4 count as one moving type when merging
    private boolean isMovingType(int type) {
        return type == 2 || type == 3
                || type == 4;
    }

    @Override
    public boolean matches(Activity2 prev, Activity2 next) {
        // 2 and 4 match, 0 and 0 match, and 2 and 0 do not, because a moving type on the left
        // needs a moving type on the right.
        int prevType = prev.getMoveType();
        int nextType = next.getMoveType();

        return isMovingType(prevType)
                ? isMovingType(nextType)
                : prevType == nextType;
    }
}
