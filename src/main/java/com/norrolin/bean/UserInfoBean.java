/*
 * Read-only holder for the userBean returned at login. With no setters or constructor, only
 * reflection-based parsing fills it. Any key missing from the reply leaves the matching field
 * null.
 */
package com.norrolin.bean;

/**
 * 登录返回的 userBean；字段名须与返回的键一致。
 */
public class UserInfoBean {
    private String username;
    private String password;
    private String phone;
    private String email;
    private String locked;
    private String contactname;
    private String position;
    private String auditStatus;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getLocked() {
        return locked;
    }

    public String getContactname() {
        return contactname;
    }

    public String getPosition() {
        return position;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
