// Stands in for the yohyow andrIoLib library (network: {respcode, respinfo, objson} envelope with an object objson).
package yohyow.andrIoLib.network.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonResultBean {
    private final String respcode;
    private final String respinfo;
    private final JSONObject objson;

    public JsonResultBean(JSONObject envelope) {
        respcode = envelope.getString("respcode");
        respinfo = envelope.getString("respinfo");
        Object o = envelope.get("objson");
        objson = o instanceof JSONObject ? (JSONObject) o : null;
    }

    public String getRespcode() {
        return respcode;
    }

    public String getRespinfo() {
        return respinfo;
    }

    public JSONObject getObjson() {
        return objson;
    }

    public <T> T fromJson(Class<T> clazz) {
        return objson == null ? null : JSON.toJavaObject(objson, clazz);
    }
}
