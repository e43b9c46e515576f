// Stands in for the yohyow musicplayer library (audio focus: thin wrapper over AudioManager.requestAudioFocus).
package com.yohyow.musicplayer;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;
    private final AudioFocusListener listener;

    public AudioFocusHelper(Context context, AudioFocusListener listener) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    public boolean requestFocus() {
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                listener.onGainedAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                listener.onLostAudioFocus(false, false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                listener.onLostAudioFocus(false, true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                listener.onLostAudioFocus(true, true);
                break;
        }
    }
}
