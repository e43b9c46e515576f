/*
 * Drives the progress bar of a ProgressWebView from page-load progress. It hides the bar on
 * completion and shows it again when a later load reports progress.
 */
package com.prilabex.app.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {

    final ProgressWebView webView;

    public ProgressWebChromeClient(ProgressWebView progressWebView) {
        this.webView = progressWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Example: 40 makes a hidden bar visible and sets it to 40; 100 hides the bar without
        // updating its value.
        if (newProgress == 100) {
            webView.progressBar.setVisibility(View.GONE);
        } else {
            if (webView.progressBar.getVisibility() == View.GONE)
                webView.progressBar.setVisibility(View.VISIBLE);
            webView.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
