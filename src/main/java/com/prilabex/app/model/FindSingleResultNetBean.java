/*
 * Reply envelope for a single post: a status code and message plus one FindInfoBean rather than a
 * list, which stays null until set.
 */
package com.prilabex.app.model;

import java.io.Serializable;

public class FindSingleResultNetBean implements Serializable {
    /**
     * Constant 1L keeps serialized copies compatible while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String respcode;    // respcode 1成功/2失败/3存在
    private String respinfo;    // respinfo 提示消息
    /**
     * Package-private and null by default, so code reading it must handle a reply that carried no
     * post.
     */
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
