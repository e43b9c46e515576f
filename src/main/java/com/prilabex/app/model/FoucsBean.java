/*
 * Three strings for one focus record: the acting user, the focus type and the focused user's id,
 * with no checks on any of them.
 */
package com.prilabex.app.model;

public class FoucsBean {
    String userid;
    String focustype;
    String focususerid;
    public String getUserid() {
        return userid;
    }
    public String getFocustype() {
        return focustype;
    }
    public String getFocususerid() {
        return focususerid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public void setFocustype(String focustype) {
        this.focustype = focustype;
    }
    public void setFocususerid(String focususerid) {
        this.focususerid = focususerid;
    }
}
