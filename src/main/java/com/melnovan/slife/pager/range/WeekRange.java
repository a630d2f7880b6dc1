/*
 * Spans the whole calendar month containing the given date, from startOfMonth to endOfMonth, and
 * stores that month's day count for day-indexed arrays.
 */
package com.melnovan.slife.pager.range;

import com.melnovan.common.util.DateUtils;

import java.util.Date;

public class WeekRange extends DateRange {

    protected int daysInMonth;

    public WeekRange(Date date) {
        super(DateUtils.startOfMonth(date), DateUtils.endOfMonth(date));
        daysInMonth = DateUtils.daysInMonth(date);
    }

    public int getDaysInMonth() {
        return daysInMonth;
    }
}
