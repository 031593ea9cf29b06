// Stand-in for com.minlukj.mediaplaylib (not served): plays one audio source (URL or file) with android.media.MediaPlayer.
package com.minlukj.mediaplaylib;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class MediaPlayerUtils {
    private static final String TAG = "MediaPlayerUtils";
    private static final int PROGRESS_INTERVAL = 1000;

    private enum State { IDLE, READY, PREPARING, PLAYING, PAUSED, COMPLETED }

    private MediaPlayer mMediaPlayer;
    private MediaPlayInfoListener mListener;
    private State mState = State.IDLE;
    /** While preparing: whether to start as soon as it is prepared (a pause meanwhile clears it). */
    private boolean mPlayWhenPrepared;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mState == State.PLAYING && mMediaPlayer != null) {
                if (mListener != null) {
                    try {
                        mListener.onSeekBarProgress(mMediaPlayer.getCurrentPosition());
                    } catch (IllegalStateException ignored) {
                        // player released meanwhile
                    }
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public MediaPlayerUtils() {
    }

    public void setMediaPlayInfoListener(MediaPlayInfoListener listener) {
        mListener = listener;
    }

    /** Sets a network (or any URI/path) source; start() plays it. */
    public void setNetPath(String path) {
        MediaPlayer mp = newPlayer();
        try {
            mp.setDataSource(path);
            mState = State.READY;
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log.e(TAG, "setNetPath " + path, e);
            mState = State.IDLE;
            if (mListener != null) {
                mListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** Sets a local file as the source; start() plays it. */
    public void setFilePlay(File file) throws IOException {
        MediaPlayer mp = newPlayer();
        mp.setDataSource(file.getAbsolutePath());
        mState = State.READY;
    }

    private MediaPlayer newPlayer() {
        releasePlayer();
        final MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (player != mMediaPlayer) {
                    return;
                }
                if (mPlayWhenPrepared) {
                    player.start();
                    mState = State.PLAYING;
                    mHandler.removeCallbacks(mProgress);
                    mHandler.post(mProgress);
                } else {
                    mState = State.PAUSED;
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                mState = State.COMPLETED;
                mHandler.removeCallbacks(mProgress);
                if (mListener != null) {
                    mListener.onCompletion(player);
                }
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                if (mListener != null) {
                    mListener.onBufferingUpdate(player, percent);
                }
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer player) {
                if (mListener != null) {
                    mListener.onSeekComplete(player);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                mState = State.IDLE;
                mHandler.removeCallbacks(mProgress);
                if (mListener != null) {
                    mListener.onError(player, what, extra);
                }
                return true;
            }
        });
        mMediaPlayer = mp;
        mState = State.IDLE;
        return mp;
    }

    /** Prepares the source set last (in the background) and plays it; plays again from the start after the end. */
    public void start() {
        if (mMediaPlayer == null) {
            return;
        }
        mPlayWhenPrepared = true;
        try {
            switch (mState) {
                case READY:
                    mState = State.PREPARING;
                    mMediaPlayer.prepareAsync();
                    break;
                case PAUSED:
                case COMPLETED:
                    mMediaPlayer.start();
                    mState = State.PLAYING;
                    mHandler.removeCallbacks(mProgress);
                    mHandler.post(mProgress);
                    break;
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "start", e);
        }
    }

    public void pause() {
        mPlayWhenPrepared = false;
        if (mState == State.PLAYING && mMediaPlayer != null) {
            try {
                mMediaPlayer.pause();
            } catch (IllegalStateException e) {
                Log.e(TAG, "pause", e);
            }
            mState = State.PAUSED;
            mHandler.removeCallbacks(mProgress);
        }
    }

    /** Goes on after pause(); while still preparing it starts as soon as it is ready. */
    public void resume() {
        if (mState == State.PAUSED) {
            start();
        } else if (mState == State.PREPARING) {
            mPlayWhenPrepared = true;
        }
    }

    /** Stops and frees the player; a new source must be set before the next start(). */
    public void stop() {
        releasePlayer();
    }

    /** Playing now, or about to once prepared. */
    public boolean isPlaying() {
        return mState == State.PLAYING || (mState == State.PREPARING && mPlayWhenPrepared);
    }

    /** A player holds a source (set, playing, paused or finished) and was not stopped. */
    public boolean isRunning() {
        return mMediaPlayer != null;
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mProgress);
        mPlayWhenPrepared = false;
        if (mMediaPlayer != null) {
            MediaPlayer mp = mMediaPlayer;
            mMediaPlayer = null;
            try {
                if (mState == State.PLAYING || mState == State.PAUSED) {
                    mp.stop();
                }
            } catch (IllegalStateException ignored) {
                // stopping a player in a bad state: released below anyway
            }
            mp.release();
        }
        mState = State.IDLE;
    }
}
