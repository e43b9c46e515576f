// Stands in for the yohyow andrIoLib library (network: {respcode, respinfo, objson} envelope with an array objson).
package yohyow.andrIoLib.network.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonArrayResultBean {
    private final String respcode;
    private final String respinfo;
    private final JSONArray objson;

    public JsonArrayResultBean(JSONObject envelope) {
        respcode = envelope.getString("respcode");
        respinfo = envelope.getString("respinfo");
        Object o = envelope.get("objson");
        objson = o instanceof JSONArray ? (JSONArray) o : null;
    }

    public String getRespcode() {
        return respcode;
    }

    public String getRespinfo() {
        return respinfo;
    }

    public JSONArray getObjson() {
        return objson;
    }

    public <T> List<T> listfromJson(Class<T> clazz) {
        return objson == null ? new ArrayList<T>() : objson.toJavaList(clazz);
    }
}
