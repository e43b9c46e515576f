/*
 * Callback that receives one boolean, isOn, through OnChanged.
 */
package com.prilabex.app.view;

public interface SwitchChangeListener {

    void OnChanged(boolean isOn);

}
