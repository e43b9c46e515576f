/*
 * Response holder with only the respcode and respinfo strings and no objson payload, unlike the
 * other result wrappers here.
 */
package com.prilabex.app.netbean;

import java.io.Serializable;

public class MobileIsexitNetBean implements Serializable {
    private String respcode;
    private String respinfo;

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
