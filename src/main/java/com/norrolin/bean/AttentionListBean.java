/*
 * Read-only holder for one attention-list row. It has no setters or constructor, so only
 * reflection-based parsing can fill its fields.
 */
package com.norrolin.bean;

/**
 * 关注列表的一行；dataJson 是被关注记录本身的 JSON 文本，dataType 说明它的种类。
 */
public class AttentionListBean {
    private String id;
    private String dataType;
    private String dataJson;

    public String getId() {
        return id;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDataJson() {
        return dataJson;
    }
}
