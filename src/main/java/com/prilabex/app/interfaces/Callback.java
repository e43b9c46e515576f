/*
 * Single-method hook that takes no arguments and returns nothing, so an implementer carries only
 * behaviour.
 */
package com.prilabex.app.interfaces;

public interface Callback {

    void onCallback();

}
