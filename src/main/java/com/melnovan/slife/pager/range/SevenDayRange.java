/*
 * A range whose end is six days after its start, so it covers seven dates counting both ends.
 */
package com.melnovan.slife.pager.range;

import com.melnovan.common.util.DateUtils;

import java.util.Date;

public class SevenDayRange extends DateRange {

    public SevenDayRange(Date start) {
        super(start, DateUtils.addDays(start, 6 /*days*/ ));
    }

}
