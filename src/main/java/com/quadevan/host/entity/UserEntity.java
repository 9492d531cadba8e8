package com.quadevan.host.entity;

/**
 * Login reply: the user and whether a WeChat account is bound ("1").
 */
public class UserEntity {

    private UserBean user;
    private String ifWechat;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getIfWechat() {
        return ifWechat;
    }

    public void setIfWechat(String ifWechat) {
        this.ifWechat = ifWechat;
    }

    public static class UserBean {
        private String id;
        private String account;
        private String headImg;
        /**
         * "1" is male.
         */
        private String sex;
        /**
         * yyyy-MM-dd
         */
        private String birthday;
        private String nickname;
        private String token;
        /**
         * "member", "admin" or "administrator".
         */
        private String userType;
        /**
         * "0" hides the shop tab.
         */
        private String usingShop;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUsingShop() {
            return usingShop;
        }

        public void setUsingShop(String usingShop) {
            this.usingShop = usingShop;
        }
    }
}
