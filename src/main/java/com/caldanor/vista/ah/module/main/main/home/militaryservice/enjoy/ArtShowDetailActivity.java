/*
 * Plays one art-show video whose cover URL, video URL, item id, title and removed flag arrive as
 * string Intent extras, or shows an empty page when that flag is "1". initView reads the extras
 * and, when online, shows a progress dialog and calls initVideo. initVideo loads the cover, starts
 * SuperPlayerView on the URL, records a view with a GET request, and registers a callback that
 * dismisses the dialog and hides the cover once playback starts. onResume reapplies the status-bar
 * setup, resumes a paused player, leaves float mode, re-hides system bars in fullscreen, and when
 * offline offers a retry that calls initVideo. onPause, onBackPressed and onDestroy pause, reset
 * or release the player.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseNoBarActivity;
import com.caldanor.vista.ah.video.VideoModel;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ArtShowDetailActivity extends BaseNoBarActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.superPlayer)
    SuperPlayerView superVodPlayerView;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    private String title;

    private String picUrl;
    private String videoUrl;
    @BindView(R.id.txt_title)
    TextView mTitle;
    private String itemId;
    /**
     * "1" marks the video as removed; any other value, null included, is treated as available.
     */
    private String deleted;

    /**
     * Kept so the fullscreen callbacks and onResume can rerun the same bar setup as initView.
     */
    private ImmersionBar immersionBar;

    @Override
    public int initLayout() {
        return R.layout.activity_art_detail;
    }

    /**
     * Only created by initView when the network is up, so it stays null when playback starts
     * through the offline retry.
     */
    private ProgressDialog dialog;
    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.reset().titleBar(tvTitle)
                .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true).init();
        itemId = getIntent().getStringExtra("itemId");
        picUrl = getIntent().getStringExtra("picUrl");
        videoUrl = getIntent().getStringExtra("videoUrl");
        deleted = getIntent().getStringExtra("deleted");
        title = getIntent().getStringExtra("itemTitle");
        ivBack.setOnClickListener(v -> onBackPressed());
        mTitle.setVisibility(View.VISIBLE);

        // Removed items load nothing here; their empty page is set up in onResume instead.
        if(!"1".equals(deleted)){
            hidePageLayout();
            // When offline nothing is loaded here; onResume shows the network-error layout, whose
            // retry starts playback.
            if (checkNetWorkState(mContext)) {
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, "", true, null);
                initVideo();
            }
        }
    }

    private void initVideo(){
        Glide.with(this).load(picUrl).into(ivImg);
        mTitle.setText(title);
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = title;
        model.url = videoUrl;
        // Only url and title are set, so the player goes by the direct URL with no appId or
        // fileId.
        superVodPlayerView.playWithModel(model);
        // Runs on every initVideo call, so each successful offline retry records another view.
        addBrowsing();
        superVodPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                mTitle.setVisibility(View.GONE);
                // Rerunning the bar chain on entering fullscreen keeps tvTitle's padding and the
                // dark status font in line with the new layout.
                immersionBar.reset().titleBar(tvTitle)
                        .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f)
                        .keyboardEnable(true).init();

            }

            @Override
            public void onStopFullScreenPlay() {
                mTitle.setVisibility(View.VISIBLE);
                immersionBar.reset().titleBar(tvTitle)
                        .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f)
                        .keyboardEnable(true).init();
            }

            @Override
            public void onClickFloatCloseBtn() {
            }

            @Override
            public void onClickSmallReturnBtn() {
                // The small return button finishes the activity rather than leaving fullscreen.
                finishAty();
            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onStartPlay() {
                // no dialog exists when playback was started from the offline retry
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The cover covers the player until the first playback start, then stays hidden.
                ivImg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses the direct videoURL when it is non-empty, with its extra quality URLs and placeholder
     * image; otherwise uses fileid. If both are empty, the model carries only appId.
     */
    private void playVideoModel(VideoModel videoModel) {
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.appId = videoModel.appid;

        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            playerModel.title = videoModel.title;
            playerModel.url = videoModel.videoURL;
            playerModel.qualityName = "原画";
            playerModel.multiURLs = new ArrayList<>();

            if (videoModel.multiVideoURLs != null) {
                for (VideoModel.VideoPlayerURL playerURL : videoModel.multiVideoURLs) {
                    playerModel.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(playerURL.url, playerURL.title, videoModel.placeholderImage));
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {

            playerModel.videoId = new SuperPlayerVideoId();

            playerModel.videoId.fileId = videoModel.fileid;
        }

        superVodPlayerView.playWithModel(playerModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        immersionBar.reset().titleBar(tvTitle)
                .navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true).init();

        // Concatenation turns a null flag into "null", so only the exact string "1" shows the
        // removed page.
        if ("1".equals("" + deleted)) {
            ivBack.setImageResource(R.drawable.icon_login_back_black);
            tvTitle.setText("文艺汇演");
            mTitle.setVisibility(View.GONE);
            showPageLayout(R.drawable.icon_empty_study, "该视频已下架", false);
        } else {
            mTitle.setVisibility(View.VISIBLE);//显示标题
            // This check is separate from the one in initView, so a page opened offline reaches
            // the retry layout here.
            if (checkNetWorkState(mContext)) {
                // 1: paused
                if (superVodPlayerView.getPlayState() == 1) {
                    mTitle.setText(title);

                    LogUtils.e("liteavsdk","onResume state :" + superVodPlayerView.getPlayState());
                    superVodPlayerView.onResume();
                    // 3: float mode, 1: window mode
                    if (superVodPlayerView.getPlayMode() == 3) {
                        superVodPlayerView.requestPlayMode(1);
                    }
                }
                // 2: fullscreen mode
                if (superVodPlayerView.getPlayMode() == 2) {
                    mTitle.setVisibility(View.GONE);

                    View decorView = getWindow().getDecorView();
                    // Returning here skips only the bar hiding, since nothing follows in onResume.
                    if (decorView == null) {
                        return;
                    }
                    // Between Honeycomb and KitKat, both bounds excluded, bars are hidden once;
                    // KitKat and later add IMMERSIVE_STICKY so a swipe shows them only briefly.
                    // Honeycomb itself gets neither branch.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //for new api versions.
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                }
            } else {

                // The retry checks the network again; on success it clears the error page and
                // calls initVideo without a progress dialog, otherwise it shows a toast.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (checkNetWorkState(mContext)) {
                            hidePageLayout();
                            initVideo();
                        } else {
                            ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the same boolean NetUtils.isNetworkAvailable gives.
     */
    private static boolean checkNetWorkState(Context mContext) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pause player
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.onPause();
        }

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The player is released first, then reset unless it is in float mode.
        superVodPlayerView.release();
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.resetPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests under these two tags before the player is released.
        OkGoUtils.getInstance().cancel("REFRESH_TOKEN");
        OkGoUtils.getInstance().cancel("GET_OPEN_ID");
        superVodPlayerView.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void addBrowsing() {
        HashMap header = new HashMap<>();
        // The item id is appended to the path as is, so a null id becomes the text "null". Only
        // the token-error callback acts; success, error and offline results are ignored.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/information/push/artShow/" + itemId, "ADD_BROWING", null, header, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // Calls itself again after each token error for as long as the activity is not
                // finishing.
                if (isFinishing()) {
                    return;
                }
                addBrowsing();
            }
        });
    }

}
