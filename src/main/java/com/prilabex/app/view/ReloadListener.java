/*
 * Single no-argument callback, onAction, whose effect is up to the implementer.
 */
package com.prilabex.app.view;

public interface ReloadListener {
    void onAction();
}
