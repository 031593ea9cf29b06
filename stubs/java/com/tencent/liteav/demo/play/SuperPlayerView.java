// Stand-in for Tencent LiteAV SuperPlayerView (not served; plain stand-in: the video cloud and its player are not rebuilt): shows the cover picture and title it is given, says that playing is unavailable, and reports the player events the screen waits for.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class SuperPlayerView extends FrameLayout {
    private static final int PLAYMODE_WINDOW = 1;
    private static final int PLAYMODE_FULLSCREEN = 2;
    private static final int PLAYMODE_FLOAT = 3;
    private static final int PLAYSTATE_IDLE = 0;
    private static final int PLAYSTATE_PAUSE = 1;
    private static final int PLAYSTATE_PLAYING = 2;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        /** The video is ready (here: the player view has taken the model). */
        void onStartPlay();
    }

    private final ImageView coverView;
    private final TextView titleView;
    private final TextView messageView;
    private OnSuperPlayerViewCallback callback;
    private int playMode = PLAYMODE_WINDOW;
    private int playState = PLAYSTATE_IDLE;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable messageBg = new GradientDrawable();
        messageBg.setColor(0x99000000);
        messageBg.setCornerRadius(dp(4));
        messageView.setBackground(messageBg);
        messageView.setText("视频播放服务暂不可用");
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView backView = new TextView(context);
        backView.setText("‹");
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        backView.setGravity(Gravity.CENTER);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playMode == PLAYMODE_FULLSCREEN) {
                    requestPlayMode(PLAYMODE_WINDOW);
                } else if (callback != null) {
                    callback.onClickSmallReturnBtn();
                }
            }
        });
        addView(backView, new LayoutParams(dp(44), dp(44), Gravity.TOP | Gravity.START));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.TOP);
        tlp.leftMargin = dp(44);
        tlp.rightMargin = dp(12);
        addView(titleView, tlp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /** Shows the model's title and cover (the first alternate address's picture, if any) and reports onStartPlay. */
    public void playWithModel(SuperPlayerModel model) {
        // This stub plays nothing, unlike the LiteAV SuperPlayerView, which starts the video from
        // the model's url or fileId. Here playState is set to playing only so that the screen's
        // own logic and the onStartPlay callback still run.
        if (model == null) {
            return;
        }
        titleView.setText(model.title == null ? "" : model.title);
        String cover = null;
        if (model.multiURLs != null) {
            for (SuperPlayerModel.SuperPlayerURL url : model.multiURLs) {
                if (url != null && !TextUtils.isEmpty(url.img)) {
                    cover = url.img;
                    break;
                }
            }
        }
        if (cover != null) {
            Glide.with(this).load(cover).into(coverView);
        } else {
            coverView.setImageDrawable(null);
        }
        messageView.setVisibility(VISIBLE);
        playState = PLAYSTATE_PLAYING;
        // posted, so a callback set right after this call is told too
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && playState == PLAYSTATE_PLAYING) {
                    callback.onStartPlay();
                }
            }
        });
    }

    /** 1 paused, 2 playing, 0 nothing loaded. */
    public int getPlayState() {
        return playState;
    }

    /** 1 window, 2 full screen, 3 floating window. */
    public int getPlayMode() {
        return playMode;
    }

    /**
     * This stub only stores the mode and tells the callback. The library's player also resizes
     * itself to fill the screen or to float in a window.
     */
    public void requestPlayMode(int mode) {
        if (mode == playMode) {
            return;
        }
        int old = playMode;
        playMode = mode;
        if (callback == null) {
            return;
        }
        if (old == PLAYMODE_FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
        if (mode == PLAYMODE_FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (mode == PLAYMODE_FLOAT) {
            callback.onStartFloatWindowPlay();
        }
    }

    /**
     * In this stub, onResume and onPause only change the flag. The library's versions also resume
     * and pause the real player.
     */
    public void onResume() {
        if (playState == PLAYSTATE_PAUSE) {
            playState = PLAYSTATE_PLAYING;
        }
    }

    public void onPause() {
        if (playState == PLAYSTATE_PLAYING) {
            playState = PLAYSTATE_PAUSE;
        }
    }

    public void resetPlayer() {
        playState = PLAYSTATE_IDLE;
        playMode = PLAYMODE_WINDOW;
        messageView.setVisibility(GONE);
    }

    public void release() {
        playState = PLAYSTATE_IDLE;
    }
}
