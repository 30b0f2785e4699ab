/*
 * Immutable pair of a title and an image resource id for one grid item; both are set once in the
 * constructor.
 */
package com.norrolin.bean;

/**
 * 九宫格里的一项：标题和图片资源 id。
 */
public class Picture {
    private String title;
    private int imageId;

    public Picture(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }
}
