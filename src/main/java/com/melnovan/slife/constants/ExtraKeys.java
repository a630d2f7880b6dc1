/*
 * Collects string keys as interface constants, which Java makes public, static and final whether
 * or not the modifiers are written.
 */
package com.melnovan.slife.constants;

public interface ExtraKeys {

    String HOME_CONTENT = "home_content";

    String ALLOW_BACK = "allow_back";
    public static final String RESULT_DATE = "result_date";

    public static final String HTML = "html";
    public static final String TITLE = "title";

    String DAILY_REPORT_ID = "daily_report_id";
    String ACTIVITY_ID = "activity_id";
    String FROM_HOME = "from_home";
}
