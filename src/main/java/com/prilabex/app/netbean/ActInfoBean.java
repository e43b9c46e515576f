/*
 * Holds two mutable strings, a link and a title image value; both stay null until set, and each
 * setter just replaces the stored value.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;

public class ActInfoBean implements Serializable {
    private  String link;
    private  String titleimg;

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
