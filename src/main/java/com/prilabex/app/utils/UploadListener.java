/*
 * Callback invoked by PostResultCallback when the server reports success.
 */
package com.prilabex.app.utils;

public interface UploadListener {
    void onComplete();
}
