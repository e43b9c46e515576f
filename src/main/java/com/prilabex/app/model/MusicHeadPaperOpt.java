/*
 * Reply carrying a list of MusicTopHeadPaper items with a status code and message; unlike most
 * envelopes here, all three fields are private and no serialVersionUID is declared.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.List;

public class MusicHeadPaperOpt implements Serializable {
    /**
     * Null until setObjson is called; the getter returns this list itself, not a copy.
     */
    private List<MusicTopHeadPaper> objson;
    private String respcode;
    private String respinfo;
    public List<MusicTopHeadPaper> getObjson() {
        return objson;
    }
    public String getRespcode() {
        return respcode;
    }
    public String getRespinfo() {
        return respinfo;
    }
    public void setObjson(List<MusicTopHeadPaper> objson) {
        this.objson = objson;
    }
    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }
    public void setRespinfo(String respinfo) {
        this.respinfo = respinfo;
    }
    
    
}
