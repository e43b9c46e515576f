/*
 * Response wrapper with a single FindInfoBean as objson plus respcode and respinfo. It is the
 * single-item counterpart of FindListResultNetBean, which carries a list.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;

public class FindSingleResultNetBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String respcode;
    private String respinfo;
    FindInfoBean objson;

    public FindInfoBean getObjson() {
        return objson;
    }

    public String getRespcode() {
        return respcode;
    }

    public String getRespinfo() {
        return respinfo;
    }


    public void setObjson(FindInfoBean objson) {
        this.objson = objson;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public void setRespinfo(String respinfo) {
        this.respinfo = respinfo;
    }
}
