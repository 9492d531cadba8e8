/*
 * Holds three lists of longitude/latitude points, grouped as offline, online and user, each
 * exposed through a plain getter and setter. Spot is the mutable coordinate pair stored in those
 * lists.
 */
package com.quadevan.host.entity;

import java.util.List;

public class ServerEntity {

    private List<Spot> offline;

    private List<Spot> online;

    private List<Spot> user;

    public List<Spot> getOffline() {
        return offline;
    }

    public void setOffline(List<Spot> offline) {
        this.offline = offline;
    }

    public List<Spot> getOnline() {
        return online;
    }

    public void setOnline(List<Spot> online) {
        this.online = online;
    }

    public List<Spot> getUser() {
        return user;
    }

    public void setUser(List<Spot> user) {
        this.user = user;
    }

    /**
     * Both coordinates are plain doubles with no range check, so whatever value is set is returned
     * unchanged.
     */
    public static class Spot{

        private double lon;
        private double lat;

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }
    }

}
