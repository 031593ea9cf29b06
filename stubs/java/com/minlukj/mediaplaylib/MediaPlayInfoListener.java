// Stand-in for com.minlukj.mediaplaylib (not served): what the player reports while it plays.
package com.minlukj.mediaplaylib;

import android.media.MediaPlayer;

public interface MediaPlayInfoListener {
    /** Called about once a second while playing, with the current position in milliseconds. */
    void onSeekBarProgress(int duration);

    void onBufferingUpdate(MediaPlayer mp, int percent);

    void onCompletion(MediaPlayer mp);

    void onSeekComplete(MediaPlayer mp);

    void onError(MediaPlayer mp, int what, int extra);
}
