/*
 * Plays one learning video and lets a logged-in user collect or un-collect it. initView reads the
 * item from the intent, wires the back and collect buttons, and stops at an empty page when the
 * item is not released. Otherwise it loads the cover, starts the player and, for a logged-in user,
 * asks the server whether the item is collected. The shared flag isCollect is set from that
 * answer, or by doCollect once postCollect runs its Runnable, and showCollect redraws the icon and
 * label from it. Each request carries a tag so onDestroy can cancel it.
 */
package com.caldanor.vista.ah.module.military.study;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.module.military.activity.activity.AtyDetailsActivity;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线学习视频：播放 videoUrl，可收藏或取消收藏（bigType "news"，type "video"）。
 * Extras: titleName, itemId, itemTitle, type, link, videoUrl, picUrl, releaseStatus（"1" 为已发布）。
 * An un-collect leaves result 1033 with the extra itemId, so "my collections" can drop the row
 * (AtyDetailsActivity.postCollect).
 */
public class StudyVideoActivity extends BaseActivity {

    /**
     * One tag for the status query and one for collect requests, so each can be cancelled on its
     * own.
     */
    private static final String TAG_STATUS = "STUDY_VIDEO_COLLECT_STATUS";
    private static final String TAG_COLLECT = "STUDY_VIDEO_COLLECT";

    private TextView tvTitle;
    private SuperPlayerView superPlayerView;
    private ImageView ivImg;
    private TextView txtTitle;
    private ImageView ivCollect;
    private TextView tvCollect;

    private String itemId;
    private String itemTitle;
    private String type;
    private String link;
    private String videoUrl;
    private String picUrl;
    /**
     * False until getCollectStatus answers. A user who taps before the answer arrives therefore
     * sends a collect request, since the tap asks for the opposite of the current value.
     */
    private boolean isCollect;

    @Override
    public int initLayout() {
        return R.layout.activity_study_video;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        superPlayerView = findViewById(R.id.superPlayer);
        ivImg = findViewById(R.id.iv_img);
        txtTitle = findViewById(R.id.txt_title);
        ivCollect = findViewById(R.id.iv_collect);
        tvCollect = findViewById(R.id.tv_collect);

        Intent intent = getIntent();
        String titleName = intent.getStringExtra("titleName");
        itemId = TextUtil.isEmptyConvert(intent.getStringExtra("itemId"));
        itemTitle = intent.getStringExtra("itemTitle");
        // Defaults to "video" when the extra is missing or empty. The same value goes into both
        // the status query and the collect request, so the two always agree.
        type = TextUtil.isEmpty(intent.getStringExtra("type")) ? "video" : intent.getStringExtra("type");
        link = intent.getStringExtra("link");
        videoUrl = intent.getStringExtra("videoUrl");
        picUrl = intent.getStringExtra("picUrl");
        String releaseStatus = intent.getStringExtra("releaseStatus");

        tvTitle.setText(TextUtil.isEmpty(titleName) ? "在线学习" : titleName);
        txtTitle.setText(TextUtil.isEmptyConvert(itemTitle));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
        findViewById(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens the login screen instead. The status is read only in
                // initView, so it is not fetched again after returning from login.
                if (!UserInfoManager.getLoginState(mContext)) {
                    ToastUtils.getInstance().toast("请先登录");
                    startAty(LoginActivity.class);
                    return;
                }
                // Asks for the opposite of the current state: with isCollect true this
                // un-collects, with false it collects.
                doCollect(!isCollect);
            }
        });

        // A missing releaseStatus counts as released. Any other non-empty value than "1" shows the
        // taken-down page and returns before the player is set up or the status is fetched. The
        // collect button is wired above this check, so it still responds on that page.
        if (!TextUtil.isEmpty(releaseStatus) && !"1".equals(releaseStatus)) {
            showPageLayout(R.drawable.icon_empty_study, "该视频已下架", false);
            return;
        }
        if (!TextUtil.isEmpty(picUrl)) {
            Glide.with(this).load(picUrl).into(ivImg);
        }
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = itemTitle;
        model.url = videoUrl;
        // Going full screen hides the title text, and leaving full screen shows it again. The
        // cover image is hidden once playback starts, so it covers the player until then.
        superPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                txtTitle.setVisibility(View.GONE);
            }

            @Override
            public void onStopFullScreenPlay() {
                txtTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickFloatCloseBtn() {
            }

            // The small return button finishes the screen the same way as the back button.
            @Override
            public void onClickSmallReturnBtn() {
                finishAty();
            }

            @Override
            public void onStartFloatWindowPlay() {
            }

            @Override
            public void onStartPlay() {
                ivImg.setVisibility(View.GONE);
            }
        });
        superPlayerView.playWithModel(model);
        // Without a login, isCollect stays false and showCollect is never called, so the collect
        // views stay as the layout sets them.
        if (UserInfoManager.getLoginState(mContext)) {
            getCollectStatus();
        }
    }

    private void showCollect() {
        ivCollect.setImageResource(isCollect ? R.drawable.icon_aty_collected : R.drawable.icon_aty_collect);
        tvCollect.setText(isCollect ? "已收藏" : "收藏");
    }

    private void getCollectStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("bigType", "news");
        map.put("type", type);
        // Sends the same itemId, bigType and type that doCollect sends, so the status matches the
        // entry that collecting creates.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/praise/collectStatus", TAG_STATUS, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The answer can arrive after the user has left the screen; this check
                        // keeps it from touching the views then.
                        if (isFinishing()) {
                            return;
                        }
                        StudyCollectBean bean = new Gson().fromJson(result, StudyCollectBean.class);
                        // Only a reply coded P00000 changes the state. Data "1" sets isCollect to
                        // true, and any other value, null included, sets it to false. Other codes,
                        // errors and network failures leave the state and the views unchanged.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            isCollect = "1".equals(bean.getData());
                            showCollect();
                        }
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
                        if (isFinishing()) {
                            return;
                        }
                        // On a token error the same query is sent again, unless the activity is
                        // finishing.
                        getCollectStatus();
                    }
                });
    }

    private void doCollect(final boolean collect) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("bigType", "news");
        map.put("type", type);
        // Only a collect sends the item's details; an un-collect sends just itemId, bigType and
        // type. releaseStatus is always sent as "1", whatever the intent carried.
        if (collect) {
            map.put("itemTitle", TextUtil.isEmptyConvert(itemTitle));
            map.put("coverPictures", TextUtil.isEmptyConvert(picUrl));
            map.put("url", TextUtil.isEmptyConvert(link));
            map.put("videoUrl", TextUtil.isEmptyConvert(videoUrl));
            map.put("releaseStatus", "1");
        }
        // isCollect and the views change only inside the Runnable handed to postCollect, never
        // before the call, so the screen keeps its old state until postCollect runs it.
        AtyDetailsActivity.postCollect(this, TAG_COLLECT, collect, map, "itemId", new Runnable() {
            @Override
            public void run() {
                isCollect = collect;
                showCollect();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (superPlayerView != null && superPlayerView.getPlayState() == 1) {
            superPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (superPlayerView != null && superPlayerView.getPlayMode() != 3) {
            superPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending status or collect request by its tag, then releases the player, all
        // before the base class tears down.
        OkGoUtils.getInstance().cancel(TAG_STATUS);
        OkGoUtils.getInstance().cancel(TAG_COLLECT);
        if (superPlayerView != null) {
            superPlayerView.release();
        }
        super.onDestroy();
    }
}
