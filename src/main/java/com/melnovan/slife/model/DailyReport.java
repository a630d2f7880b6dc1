/*
 * Holds one daily_report row in memory; each field matches a column of that table, and the two
 * longest-active fields match the columns added in schema version 2.
 */
package com.melnovan.slife.model;

public class DailyReport {
    private long id;
    private double calories;
    /**
     * Kept as a string, as in the VARCHAR column; the unique index on date allows one report per
     * date string, and the migration parses it with DailyReportDao.parseDate.
     */
    private String date;
    private double distance;
    private int step;
    private int fixedStep;
    private long time;
    /**
     * Stored in a SMALLINT column; the boolean type here holds only true or false.
     */
    private boolean finish;
    private boolean upload;
    /**
     * The column was added by the version 2 upgrade, so rows created before it have NULL there
     * until they are rewritten.
     */
    private long longestActiveTime;
    private double longestActiveDistance;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getFixedStep() {
        return fixedStep;
    }

    public void setFixedStep(int fixedStep) {
        this.fixedStep = fixedStep;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public double getLongestActiveDistance() {
        return longestActiveDistance;
    }

    public void setLongestActiveDistance(double longestActiveDistance) {
        this.longestActiveDistance = longestActiveDistance;
    }

    public long getLongestActiveTime() {
        return longestActiveTime;
    }

    public void setLongestActiveTime(long longestActiveTime) {
        this.longestActiveTime = longestActiveTime;
    }
}
