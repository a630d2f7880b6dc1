package com.melnovan.slife.pager.range;

import com.melnovan.common.util.DateUtils;

import java.util.Date;

/**
 * This range spans from the start to the end of the month that contains the given date.
 */
public class WeekRange extends DateRange {

    // number of days in the month of the range
    protected int index;

    /**
     * Any date within the month gives the same range and index.
     */
    public WeekRange(Date date) {
        super(DateUtils.startOfMonth(date), DateUtils.endOfMonth(date));
        index = DateUtils.daysInMonth(date);
    }

    public int getIndex() {
        return index;
    }
}
