package com.common.myapplibrary.utils;

public class Verify {

    /**
     * Mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean isMobileNum(String mobiles) {
        return mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Password length 6-18.
     */
    public static boolean checkPassWord(String psw) {
        return psw.length() >= 6 && psw.length() <= 18;
    }

    /**
     * Digits and letters only.
     */
    public static boolean checkLoginNameTwo(String name) {
        return name.matches("^[A-Za-z0-9]+$");
    }
}
