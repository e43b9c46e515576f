/*
 * Wraps a MusicPlayActions so callers can switch the rhythm-follow animation on or off with
 * argument-free calls that forward true or false to setMusicAnimState.
 */
package com.prilabex.app.interfaces;

public class InitMusicPlayListener {
    
    /**
     * Public and not final, so it can be replaced after construction; if it is null, both methods
     * throw NullPointerException.
     */
    public MusicPlayActions listener;
    
    public InitMusicPlayListener(MusicPlayActions listener) {
        this.listener = listener;
    }
    
    public void startMusicAnimState() {
        listener.setMusicAnimState(true);
    }
    
    public void stopMusicAnimState() {
        listener.setMusicAnimState(false);
    }

}
