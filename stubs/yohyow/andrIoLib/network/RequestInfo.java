// Stands in for the yohyow andrIoLib library (network: request holder for HttpTools.sendRequest).
package yohyow.andrIoLib.network;

import java.util.Map;

public class RequestInfo {
    private final String url;
    private final Map<String, String> params;
    private String jsonObjectString;

    public RequestInfo(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getJsonObjectString() {
        return jsonObjectString;
    }

    public void setJsonObjectString(String jsonObjectString) {
        this.jsonObjectString = jsonObjectString;
    }
}
