// Stands in for the yohyow musicplayer library (audio focus: what the player is told when focus changes).
package com.yohyow.musicplayer;

public interface AudioFocusListener {

    void onGainedAudioFocus();

    void onLostAudioFocus(boolean canDuck, boolean isTransient);
}
