/*
 * Carries one week's page: its seven-day range and the week's reports keyed by weekday. Weekdays
 * with no report are absent from the map, which iterates in Weekday declaration order.
 */
package com.melnovan.slife.pager.detail;

import com.melnovan.slife.constants.Weekday;
import com.melnovan.slife.pager.range.SevenDayRange;
import com.melnovan.slife.model.DailyReport;

import java.util.EnumMap;

public class WeekDetail {

    private SevenDayRange range;
    private EnumMap<Weekday, DailyReport> byWeekday;

    public SevenDayRange getRange() {
        return range;
    }

    public void setRange(SevenDayRange range) {
        this.range = range;
    }

    public EnumMap<Weekday, DailyReport> getByWeekday() {
        return byWeekday;
    }

    public void setByWeekday(EnumMap<Weekday, DailyReport> byWeekday) {
        this.byWeekday = byWeekday;
    }
}
