package com.quadevan.host.entity;

import java.io.Serializable;

/**
 * One lighting time slot; Serializable so it can travel in a Bundle.
 */
public class LightListEntity implements Serializable {

    private String id;
    private String startTime;
    private String endTime;
    private String totalTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
