package com.quadevan.host.entity;

import java.util.List;

public class MessageEntity {

    private int totalPages;
    private List<MsgData> list;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<MsgData> getList() {
        return list;
    }

    public void setList(List<MsgData> list) {
        this.list = list;
    }

    public static class MsgData {
        private String id;
        /**
         * "share", "op", "warn" or "apply".
         */
        private String msgType;
        private String createTime;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
