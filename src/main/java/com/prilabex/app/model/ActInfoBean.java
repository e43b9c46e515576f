/*
 * Pairs a title image string with a link string in a serializable bean; both start null and the
 * accessors store values unchecked.
 */
package com.prilabex.app.model;

import java.io.Serializable;

public class ActInfoBean implements Serializable {
    private String titleimg;
    private String link;

    public String getLink() {
        return link;
    }

    public String getTitleimg() {
        return titleimg;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitleimg(String titleimg) {
        this.titleimg = titleimg;
    }

}
