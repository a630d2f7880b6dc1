/*
 * Adapts ActivityCreator.formatFlag to the Formatter interface so flag lists can be logged line by
 * line.
 */
package com.melnovan.slife.activity;

import com.melnovan.slife.model.AppState;

class FlagFormatter implements ActivityCreator.Formatter<AppState> {
    final ActivityCreator creator;

    FlagFormatter(ActivityCreator creator) {
        this.creator = creator;
    }

    @Override
    public String format(AppState flag) {
        return creator.formatFlag(flag);
    }
}
