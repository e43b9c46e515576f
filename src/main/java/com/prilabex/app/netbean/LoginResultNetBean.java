/*
 * Login response wrapper with respcode and respinfo strings plus objson, a UserInfoBean from the
 * model package, which is null until set.
 */
package com.prilabex.app.netbean;

import com.prilabex.app.model.UserInfoBean;

import java.io.Serializable;

public class LoginResultNetBean implements Serializable{
    private static final long serialVersionUID = 1L;

    private String respcode;
    private String respinfo;
    UserInfoBean objson;

    public UserInfoBean getObjson() {
        return objson;
    }

    public String getRespcode() {
        return respcode;
    }

    public String getRespinfo() {
        return respinfo;
    }


    public void setObjson(UserInfoBean objson) {
        this.objson = objson;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public void setRespinfo(String respinfo) {
        this.respinfo = respinfo;
    }
}
