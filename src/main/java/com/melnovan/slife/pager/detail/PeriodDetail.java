/*
 * Carries one month's page: the month's range and an array of reports indexed by day of month
 * minus one, with null for days that have no report.
 */
package com.melnovan.slife.pager.detail;

import com.melnovan.slife.pager.range.WeekRange;
import com.melnovan.slife.model.DailyReport;

public class PeriodDetail {

    private WeekRange range;
    private DailyReport[] items;

    public WeekRange getRange() {
        return range;
    }

    public void setRange(WeekRange range) {
        this.range = range;
    }

    public DailyReport[] getItems() {
        return items;
    }

    public void setItems(DailyReport[] items) {
        this.items = items;
    }
}
