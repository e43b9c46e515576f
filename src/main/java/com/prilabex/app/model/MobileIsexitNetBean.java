/*
 * Bare reply with only a status code and message and no payload; it declares no serialVersionUID,
 * so the JVM derives one from the class.
 */
package com.prilabex.app.model;

import java.io.Serializable;

public class MobileIsexitNetBean implements Serializable {
    private String respcode; // respcode 1成功/2失败/3存在
    private String respinfo; // respinfo 提示消息

    public String getRespcode() {
        return respcode;
    }

    public String getRespinfo() {
        return respinfo;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public void setRespinfo(String respinfo) {
        this.respinfo = respinfo;
    }
    
}
