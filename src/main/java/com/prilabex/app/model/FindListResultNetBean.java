/*
 * Reply envelope that pairs a status code and message with a list of FindInfoBean posts for a
 * feed; the list is not filled or checked here and stays null until set.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.List;

public class FindListResultNetBean implements Serializable {
    /**
     * Constant 1L keeps serialized copies compatible while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String respcode;    // respcode 1成功/2失败/3存在
    private String respinfo;    // respinfo 提示消息
    /**
     * Package-private, so same-package code can assign it directly; the getter hands back this
     * same list.
     */
    List<FindInfoBean> objson;

    public List<FindInfoBean> getObjson() {
        return objson;
    }

    public String getRespcode() {
        return respcode;
    }

    public String getRespinfo() {
        return respinfo;
    }

    public void setObjson(List<FindInfoBean> objson) {
        this.objson = objson;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public void setRespinfo(String respinfo) {
        this.respinfo = respinfo;
    }

}
