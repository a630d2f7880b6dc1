/*
 * Pairs a start date and an end date, storing the given Date objects as they are and exposing
 * getters only.
 */
package com.melnovan.slife.pager.range;

import java.util.Date;

public class DateRange {

    protected Date start;
    protected Date end;

    public DateRange(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

}
