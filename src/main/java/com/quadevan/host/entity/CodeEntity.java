/*
 * A plain holder pairing a code string with an isExist flag; both are set and read through simple
 * accessors.
 */
package com.quadevan.host.entity;

public class CodeEntity {

    /**
     * isExist is a String rather than a boolean, so callers compare text, and it reads as null
     * until set.
     */
    private String isExist;
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

}
