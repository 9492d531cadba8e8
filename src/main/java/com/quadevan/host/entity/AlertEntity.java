package com.quadevan.host.entity;

import java.util.List;

public class AlertEntity {

    private int totalPages;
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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String createTime;
        /**
         * Comma-separated tag texts.
         */
        private String title;
        private String isException;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsException() {
            return isException;
        }

        public void setIsException(String isException) {
            this.isException = isException;
        }
    }
}
