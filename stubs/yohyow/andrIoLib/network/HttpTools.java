// Stands in for the yohyow andrIoLib library (network: HTTP POST on a worker thread, JSON envelope dispatched
// to RequestCallback on the main thread).
package yohyow.andrIoLib.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;
import yohyow.andrIoLib.network.json.JsonResultBean;

public class HttpTools {

    private static final String BOUNDARY = "----andrIoLibBoundary7MA4YWxkTrZu0gW";

    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public void request(Context context, String url, Map<String, String> params, RequestCallback callback) {
        request(context, url, params, callback, false);
    }

    /** The last argument (always false in the app) does not change how a request is made. */
    public void request(Context context, final String url, final Map<String, String> params, RequestCallback callback,
            boolean option) {
        execute(callback, new Call() {
            @Override
            public String run() throws IOException {
                return post(url, "application/x-www-form-urlencoded; charset=UTF-8", formBody(params));
            }
        });
    }

    public void sendRequest(Context context, final RequestInfo requestInfo, RequestCallback callback, boolean option) {
        execute(callback, new Call() {
            @Override
            public String run() throws IOException {
                if (requestInfo.getJsonObjectString() != null) {
                    return post(requestInfo.getUrl(), "application/json; charset=UTF-8",
                            requestInfo.getJsonObjectString().getBytes("UTF-8"));
                }
                return post(requestInfo.getUrl(), "application/x-www-form-urlencoded; charset=UTF-8",
                        formBody(requestInfo.getParams()));
            }
        });
    }

    public void upload(final String url, final Map<String, Object> params, final Map<String, Object> fileParams,
            RequestCallback callback) {
        execute(callback, new Call() {
            @Override
            public String run() throws IOException {
                return post(url, "multipart/form-data; boundary=" + BOUNDARY, multipartBody(params, fileParams));
            }
        });
    }

    interface Call {
        String run() throws IOException;
    }

    private void execute(final RequestCallback callback, final Call call) {
        final Handler handler = new Handler(Looper.getMainLooper());
        callback.onStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                try {
                    body = call.run();
                } catch (Exception e) {
                    error = e;
                }
                final String result = body;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback, result, failure);
                    }
                });
            }
        });
    }

    static void deliver(RequestCallback callback, String body, Exception error) {
        if (error == null) {
            callback.onResult(body);
            JSONObject envelope = null;
            try {
                envelope = JSON.parseObject(body);
                if (envelope == null) {
                    throw new IOException("empty response");
                }
            } catch (Exception e) {
                error = e;
            }
            if (envelope != null) {
                if ("00".equals(envelope.getString("respcode"))) {
                    if (envelope.get("objson") instanceof JSONArray) {
                        JsonArrayResultBean bean = new JsonArrayResultBean(envelope);
                        callback.onSuccess(bean);
                        callback.onArraySuccess(bean);
                    } else {
                        JsonResultBean bean = new JsonResultBean(envelope);
                        callback.onSuccess(bean);
                        callback.onResultSuccess(bean);
                    }
                } else {
                    JsonResultBean bean = new JsonResultBean(envelope);
                    JsonArrayResultBean arrayBean = new JsonArrayResultBean(envelope);
                    callback.onFailure(bean);
                    callback.onFail(bean);
                    callback.onFailure(arrayBean);
                    callback.onFail(arrayBean);
                    callback.onArrayFailure(arrayBean);
                }
            }
        }
        if (error != null) {
            callback.onError(error);
        }
        callback.onFinish();
    }

    private static String post(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] formBody(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString().getBytes("UTF-8");
    }

    private static byte[] multipartBody(Map<String, Object> params, Map<String, Object> fileParams) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
        }
        if (fileParams != null) {
            for (Map.Entry<String, Object> entry : fileParams.entrySet()) {
                File file = (File) entry.getValue();
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes("UTF-8"));
                FileInputStream in = new FileInputStream(file);
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    out.write(chunk, 0, n);
                }
                in.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }
}
