/*
 * Keeps login and session values in static fields, so one copy is shared across the whole process
 * and any class can read or replace it without holding an instance. Values stay null until set,
 * except list, which starts as an empty ArrayList.
 */
package com.norrolin.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginData {
    /**
     * These fields are public and also have static accessors, so a direct write and a setter call
     * change the same value.
     */
    public static String id;
    public static String pwd;
    public static String sessionid;
    public static String state;
    /**
     * Both intervals are stored as text, with no unit given here. Callers must parse them before
     * use, and parsing null fails.
     */
    public static String collectInterval;//采集数据时间间隔
    public static String reportInterval;//上报数据时间间隔
     /**
      * The field shares its name with its value type. Java tells them apart by context, so inside
      * this class a bare SpinnerData in an expression means the field.
      */
     public static HashMap<String, SpinnerData> SpinnerData;

    public static HashMap<String, SpinnerData> getSpinnerData() {
        return SpinnerData;
    }

    public static void setSpinnerData(HashMap<String, SpinnerData> spinnerData) {
        SpinnerData = spinnerData;
    }

    public static String getCollectInterval() {
        return collectInterval;

    }
    public static void setCollectInterval(String collectInterval) {
        LoginData.collectInterval = collectInterval;
    }
    public static String getReportInterval() {
        return reportInterval;
    }
    public static void setReportInterval(String reportInterval) {
        LoginData.reportInterval = reportInterval;
    }
    public static String getId() {
        return id;
    }

    public static void setId(String id) {
        LoginData.id = id;
    }

    public static String getPwd() {
        return pwd;
    }

    public static void setPwd(String pwd) {
        LoginData.pwd = pwd;
    }

    public static String getSessionid() {
        return sessionid;
    }

    public static void setSessionid(String sessionid) {
        LoginData.sessionid = sessionid;
    }

    public static String getState() {
        return state;
    }

    public static void setState(String state) {
        LoginData.state = state;
    }
    /**
     * setList replaces the shared list outright, so passing null makes getList return null
     * afterward. getList hands out the live list, so adding to it changes what every caller sees.
     */
    private static List <String> list = new ArrayList<>();

    public static List <String> getList() {
        return list;
    }

    public static void setList(List <String> list) {
        LoginData.list = list;
    }
}
