/*
 * Converts Calendar or Date values into Monday-first weekday constants, each carrying a string
 * resource id for its display label. Date input goes through a default Calendar to read
 * DAY_OF_WEEK, and fromDayOfWeek then maps that value case by case.
 */
package com.melnovan.slife.constants;

import com.melnovan.slife.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 表示周中某天的枚举。
 */
public enum Weekday {

    MON(R.string.MON),
    TUE(R.string.TUE),
    WED(R.string.WED),
    THU(R.string.THU),
    FRI(R.string.FRI),
    SAT(R.string.SAT),
    SUN(R.string.SUN),

    ;

    Weekday(int stringRes) {
        this.stringRes = stringRes;
    }

    private int stringRes;

    public int getStringRes() {
        return stringRes;
    }

    @Override
    public String toString() {
        // Appends the ordinal, so MON prints as "MON (0)" and SUN as "SUN (6)", because
        // declaration order starts at Monday.
        return super.toString() + " (" + ordinal() + ")";
    }

    public static Weekday fromCalendar(Calendar calendar) {
        return fromDayOfWeek(dayOfWeek(calendar));
    }

    public static Weekday fromDate(Date date) {
        return fromDayOfWeek(dayOfWeek(date));
    }

    /**
     * Maps by Calendar constant rather than by ordinal, because Calendar numbers Sunday as 1 while
     * this enum puts Sunday last; e.g. Calendar.MONDAY (2) gives MON (ordinal 0).
     */
    public static Weekday fromDayOfWeek(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY   : return SUN;
            case Calendar.MONDAY   : return MON;
            case Calendar.TUESDAY  : return TUE;
            case Calendar.WEDNESDAY: return WED;
            case Calendar.THURSDAY : return THU;
            case Calendar.FRIDAY   : return FRI;
            case Calendar.SATURDAY : return SAT;
            default:
                throw new IllegalArgumentException(
                        "The value of weekday in class Calendar is allowed."
                );
        }
    }

    public static int dayOfWeek(Date date) {
        // Calendar.getInstance uses the default time zone and locale, so the weekday of a given
        // instant follows the device settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return dayOfWeek(calendar);
    }

    public static int dayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

}
