/*
 * Holds one page of a device list: a total page count and the list of rows, each row a ListBean of
 * String fields. Both classes are plain mutable holders that implement Serializable. Nothing here
 * computes, filters or checks values; data goes in through setters and comes out through getters
 * unchanged.
 */
package com.quadevan.host.entity;

import java.io.Serializable;
import java.util.List;

public class DevlistEntity implements Serializable {

    /**
     * totalPages defaults to 0 and is not derived from list, so a count of 3 with an empty or null
     * list is accepted as is.
     */
    private int totalPages;
    /**
     * Java serialization of this entity succeeds only if the List implementation stored here is
     * itself serializable; ListBean rows are.
     */
    private List<ListBean> list;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference, so rows added or removed through that list later also
     * change this entity.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String cpuNameA;
        private String isCheck;
        private String cpuNameB;
        /**
         * cpuNum is a String here, unlike the int in DevdetailsEntity. isCheck, isOperation and
         * state are likewise text rather than booleans.
         */
        private String cpuNum;
        private String coverImg;
        private String id;
        private String isOperation;
        private String state;
        private String cpuValueA;
        private String cpuValueB;
        private String deviceName;
        private String tag;

        public String getCpuNameA() {
            return cpuNameA;
        }

        public void setCpuNameA(String cpuNameA) {
            this.cpuNameA = cpuNameA;
        }

        public String getCpuNameB() {
            return cpuNameB;
        }

        public void setCpuNameB(String cpuNameB) {
            this.cpuNameB = cpuNameB;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getIsOperation() {
            return isOperation;
        }

        public void setIsOperation(String isOperation) {
            this.isOperation = isOperation;
        }

        public String getCpuValueA() {
            return cpuValueA;
        }

        public void setCpuValueA(String cpuValueA) {
            this.cpuValueA = cpuValueA;
        }

        public String getCpuValueB() {
            return cpuValueB;
        }

        public void setCpuValueB(String cpuValueB) {
            this.cpuValueB = cpuValueB;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getCpuNum() {
            return cpuNum;
        }

        public void setCpuNum(String cpuNum) {
            this.cpuNum = cpuNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
