package com.quadevan.host.entity;

public class SharelistEntity {

    private String id;
    private String headImg;
    private String nickname;
    private String createTime;
    private String isOperation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsOperation() {
        return isOperation;
    }

    public void setIsOperation(String isOperation) {
        this.isOperation = isOperation;
    }
}
