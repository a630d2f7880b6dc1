/*
 * Gives the stats calculator an activity's duration, computed as its end time minus its start
 * time.
 */
package com.melnovan.slife.metrics;

import com.melnovan.slife.model.Activity2;

final class DefaultDurationProvider implements StatsCalculator.DurationProvider {
	
	@Override
	public long getDuration(Activity2 activity) {
		return activity.getEndTime() - activity.getStartTime();
	}

}
