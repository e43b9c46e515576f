/*
 * Serializable holder of a list of StartImageObject entries in objson plus respinfo and respcode
 * strings. The explicit no-argument constructor only calls super, so a new instance starts with
 * all three fields null.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.List;

public class StartPageObject implements Serializable{

    private List<StartImageObject> objson;
    private String respinfo;
    private String respcode;

    public StartPageObject() {
        super();

    }
    public void setObjson(List<StartImageObject> objson) {
        this.objson = objson;
    }
    public List<StartImageObject> getObjson() {
        return objson;
    }

    public void setRespinfo(String respinfo) {
        this.respinfo = respinfo;
    }
    public String getRespinfo() {
        return respinfo;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }
    public String getRespcode() {
        return respcode;
    }

}
