/*
 * Holds an account id and password set in the constructor; mPwd is also public, so it can be
 * changed directly.
 */
package com.norrolin.bean;

/**
 * 登录页记住的账号和密码。
 */
public class User {
    private String mId;
    public String mPwd;

    public User(String id, String pwd) {
        this.mId = id;
        this.mPwd = pwd;
    }

    public String getId() {
        return mId;
    }

    public String getPwd() {
        return mPwd;
    }
}
