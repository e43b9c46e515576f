/*
 * Holds three strings, focustype, focususerid and userid, with getters and setters and no
 * validation or defaults.
 */
package com.prilabex.app.netbean;

public class FoucsBean {

    String focustype;
    String focususerid;
    String userid;

    public String getFocustype() {
        return focustype;
    }

    public String getFocususerid() {
        return focususerid;
    }

    public String getUserid() {
        return userid;
    }

    public void setFocustype(String focustype) {
        this.focustype = focustype;
    }

    public void setFocususerid(String focususerid) {
        this.focususerid = focususerid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
