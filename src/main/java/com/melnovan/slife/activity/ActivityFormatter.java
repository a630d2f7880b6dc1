/*
 * Adapts ActivityCreator.formatActivity to the Formatter interface so activity lists can be logged
 * line by line.
 */
package com.melnovan.slife.activity;

import com.melnovan.slife.model.Activity2;

class ActivityFormatter implements ActivityCreator.Formatter<Activity2> {
    final ActivityCreator creator;

    ActivityFormatter(ActivityCreator creator) {
        this.creator = creator;
    }

    @Override
    public String format(Activity2 ac) {
        return creator.formatActivity(ac);
    }
}
