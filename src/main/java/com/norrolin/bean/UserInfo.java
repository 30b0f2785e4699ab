/*
 * Static fields hold the logged-in user's details for the whole process. Every reader sees the
 * last value written, and each field stays null until something assigns it.
 */
package com.norrolin.bean;

/**
 * 当前登录用户的信息，登录成功后写入，整个进程共用一份。
 */
public class UserInfo {
    public static String user_name;
    public static String login_num;
    public static String pass_word;
    public static String userId;
    public static String phone;
    public static String email;
    public static String locked;

    public static String getUser_name() {
        return user_name;
    }

    public static String getLogin_num() {
        return login_num;
    }
}
