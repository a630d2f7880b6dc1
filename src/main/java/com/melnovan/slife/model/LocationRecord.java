/*
 * Holds one location table row: position, accuracy, altitude, direction, speed, step count, sensor
 * state, time and the activity it belongs to.
 */
package com.melnovan.slife.model;

public class LocationRecord {
    private long id;
    private double accuracy;
    private double altitude;
    private double direction;
    private double latitude;
    private double longitude;
    /**
     * The app-state migration groups consecutive rows with value 5 into an app_state pair and then
     * deletes them; other values end such a run.
     */
    private int sensorState;
    private double speed;
    private int step;
    /**
     * The migration copies this value into app_state.time; the column defaults to the current
     * timestamp when an insert omits it.
     */
    private long time;
    /**
     * The column defaults to -1 for rows inserted without an activity.
     */
    private long activityId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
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

    public int getSensorState() {
        return sensorState;
    }

    public void setSensorState(int sensorState) {
        this.sensorState = sensorState;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }
}
