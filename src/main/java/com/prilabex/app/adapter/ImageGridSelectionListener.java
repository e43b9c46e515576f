/*
 * Receives the new number of selected images after each toggle in the image grid.
 */
package com.prilabex.app.adapter;

public interface ImageGridSelectionListener {
    public void onListen(int count);
}
