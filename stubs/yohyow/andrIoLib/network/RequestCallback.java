// Stands in for the yohyow andrIoLib library (network: callback base; HttpTools calls these on the main thread).
package yohyow.andrIoLib.network;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;
import yohyow.andrIoLib.network.json.JsonResultBean;

public class RequestCallback {

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onError(Exception exception) {
    }

    public void onResult(String result) {
    }

    public void onSuccess(JsonResultBean jsonResultBean) {
    }

    public void onSuccess(JsonArrayResultBean jsonArrayResultBean) {
    }

    public void onResultSuccess(JsonResultBean jsonResultBean) {
    }

    public void onArraySuccess(JsonArrayResultBean jsonArrayResultBean) {
    }

    public void onFailure(JsonResultBean jsonResultBean) {
    }

    public void onFailure(JsonArrayResultBean jsonArrayResultBean) {
    }

    public void onFail(JsonResultBean jsonResultBean) {
    }

    public void onFail(JsonArrayResultBean jsonArrayResultBean) {
    }

    public void onArrayFailure(JsonArrayResultBean jsonArrayResultBean) {
    }
}
