/*
 * Holds one activity or sub-activity in memory: its fields match the activity_sub columns, which
 * are the activity columns plus activity_pid and time. It also carries two in-memory lists, the
 * location fixes and the child activities, which have no column of their own. Both lists start as
 * null. The add methods create the locations list on first use, while subActivities is only ever
 * replaced through its setter.
 */
package com.melnovan.slife.model;

import java.util.ArrayList;
import java.util.List;

public class Activity2 {
    private long id;
    private double calories;
    private int distance;
    private long endTime;
    private int moveType;
    /**
     * Starts at -1, the same default as the fixed_type column, so an object whose type is never
     * set matches a row inserted without one.
     */
    private int fixedType = -1;
    private long startTime;
    private int stepCount;
    private double latitude;
    private double longitude;
    private double speed;
    private String place;
    private long dailyReportId;
    /**
     * Matches the activity_pid column of activity_sub; an activity with no parent leaves it at 0.
     */
    private long activityPid;
    private long time;

    /**
     * Null until setLocations or an add method with a non-null argument runs, so callers of
     * getLocations must handle null.
     */
    private List<LocationRecord> locations;

    /**
     * No add method exists for this list; it stays null unless setSubActivities is called.
     */
    private List<Activity2> subActivities;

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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMoveType() {
        return moveType;
    }

    public void setMoveType(int moveType) {
        this.moveType = moveType;
    }

    public int getFixedType() {
        return fixedType;
    }

    public void setFixedType(int fixedType) {
        this.fixedType = fixedType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public long getDailyReportId() {
        return dailyReportId;
    }

    public void setDailyReportId(long dailyReportId) {
        this.dailyReportId = dailyReportId;
    }

    public long getActivityPid() {
        return activityPid;
    }

    public void setActivityPid(long activityPid) {
        this.activityPid = activityPid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returns the stored list itself, so changes through it show up in this object.
     */
    public List<LocationRecord> getLocations() {
        return locations;
    }

    /**
     * Keeps the given reference, which may be null; later add calls append to that same list.
     */
    public void setLocations(List<LocationRecord> locations) {
        this.locations = locations;
    }

    public void addLocation(LocationRecord locationRecord) {
        // A null record is ignored, and the list is not created for it.
        if (null != locationRecord) {
            if (null == this.locations) {
                this.locations = new ArrayList<>();
            }

            this.locations.add(locationRecord);
        }
    }

    public void addLocations(List<LocationRecord> list) {
        // A null or empty list is ignored, so passing an empty list leaves locations null if it
        // was null.
        if (null != list && list.size() > 0) {
            if (null == this.locations) {
                this.locations = new ArrayList<>();
            }

            this.locations.addAll(list);
        }
    }

    /**
     * May return null.
     */
    public List<Activity2> getSubActivities() {
        return subActivities;
    }

    public void setSubActivities(List<Activity2> subActivities) {
        this.subActivities = subActivities;
    }
}
