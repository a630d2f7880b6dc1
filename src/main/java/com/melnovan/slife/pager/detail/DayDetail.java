/*
 * Carries one day's page: the daily report and its activities. For a placeholder day,
 * DayPageSource.getPage sets only the report, so getEvents returns null.
 */
package com.melnovan.slife.pager.detail;

import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.DailyReport;

import java.util.List;

public class DayDetail {

    private DailyReport day;
    private List<Activity2> events;

    public DailyReport getDay() {
        return day;
    }

    public void setDay(DailyReport day) {
        this.day = day;
    }

    public List<Activity2> getEvents() {
        return events;
    }

    public void setEvents(List<Activity2> events) {
        this.events = events;
    }
}
