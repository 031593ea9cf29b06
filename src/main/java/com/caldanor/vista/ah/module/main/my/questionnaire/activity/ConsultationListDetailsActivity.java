/*
 * Shows a single consultation record. initView reads the int extra id, which is 0 if absent, sets
 * the title, labels and status bar, and calls getQuestionInfo. That method fetches the record by
 * id and type and fills the time, content, reply and handled-status views from
 * FeedBackRecordDetailsBean. Up to three images come from a semicolon-separated imageUrl string
 * and load through Glide into three fixed ImageViews. On failure the error callbacks only check
 * isFinishing, and the general error also calls hidePageLayout; no message is shown.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.FeedBackRecordDetailsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的咨询详情
 */
public class ConsultationListDetailsActivity extends BaseActivity {
    @BindView(R.id.txt_feedbacktime)
    TextView txt_feedbacktime;
    @BindView(R.id.txt_reply_time)
    TextView txt_reply_time;
    @BindView(R.id.txt_feedbackcontent)
    TextView txt_feedbackcontent;
    @BindView(R.id.txt_reply_content)
    TextView txt_reply_content;
    @BindView(R.id.iv_feedback01)
    ImageView iv_feedback01;
    @BindView(R.id.iv_feedback02)
    ImageView iv_feedback02;
    @BindView(R.id.iv_feedback03)
    ImageView iv_feedback03;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lin_image)
    LinearLayout lin_image;
    @BindView(R.id.txt_isflag_false)
    TextView txt_isflag_false;
    @BindView(R.id.txt_isflag_true)
    TextView txt_isflag_true;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    /**
     * Glide.with(this) ties image loads to this activity's lifecycle.
     */
    private RequestManager glide;
    private int id;

    @Override
    public void initView() {
        glide = Glide.with(this);
        // A missing extra gives 0, and that 0 is still sent as the id in the request.
        id = getIntent().getIntExtra("id", 0);
        tv_title.setText("我的咨询详情");
        txt1.setText("咨询时间：");
        txt2.setText("咨询内容：");
        immersionBar.reset()
                .statusBarColor(R.color.red_eb0f0f)
                .fitsSystemWindows(true)
                .init();
        getQuestionInfo();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
    }


    /**
     * 获取咨询详情
     */
    private void getQuestionInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "3");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/question/info", "GETQUESTIONINFO", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // A late response for a finishing screen is dropped before any view is touched.
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                hidePageLayout();
                FeedBackRecordDetailsBean bean = new Gson().fromJson(response, FeedBackRecordDetailsBean.class);
                // Any other code, or a null data object, leaves the views as laid out and shows no
                // message.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    if (bean.getData() != null) {
                        txt_feedbacktime.setText(bean.getData().getCreateTime());
                        txt_reply_time.setText(bean.getData().getUpdateTime());
                        txt_feedbackcontent.setText(bean.getData().getContent());
                        txt_reply_content.setText(bean.getData().getRemark());
                        // remarkStatus 1 shows txt_isflag_true and hides txt_isflag_false; any
                        // other value, including 0, does the reverse.
                        if (bean.getData().getRemarkStatus() == 1) { //判断是否处理
                            txt_isflag_true.setVisibility(View.VISIBLE);
                            txt_isflag_false.setVisibility(View.GONE);
                        } else {
                            txt_isflag_true.setVisibility(View.GONE);
                            txt_isflag_false.setVisibility(View.VISIBLE);
                        }
                        //判断图片是否存在
                        String imageUrl = bean.getData().getImageUrl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            lin_image.setVisibility(View.VISIBLE);
                            // Example: "u1;u2" splits into two entries, which fill the first two
                            // views and leave iv_feedback03 unchanged. Five entries fill only the
                            // first three. "u1;" gives one entry, because split drops trailing
                            // empty strings.
                            String[] imageUrlList = imageUrl.split(";");
                            if (imageUrlList.length == 1) {
                                GlideShowUtils.GlidePicture(glide, imageUrlList[0], iv_feedback01, R.drawable.news_more_default, true);
                            }
                            if (imageUrlList.length == 2) {
                                GlideShowUtils.GlidePicture(glide, imageUrlList[0], iv_feedback01, R.drawable.news_more_default, true);
                                GlideShowUtils.GlidePicture(glide, imageUrlList[1], iv_feedback02, R.drawable.news_more_default, true);
                            }
                            if (imageUrlList.length >= 3) {
                                GlideShowUtils.GlidePicture(glide, imageUrlList[0], iv_feedback01, R.drawable.news_more_default, true);
                                GlideShowUtils.GlidePicture(glide, imageUrlList[1], iv_feedback02, R.drawable.news_more_default, true);
                                GlideShowUtils.GlidePicture(glide, imageUrlList[2], iv_feedback03, R.drawable.news_more_default, true);
                            }
                        } else {
                            // An empty or null imageUrl hides the whole image row.
                            lin_image.setVisibility(View.GONE);
                        }

                    }
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                hidePageLayout();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
            }
        });
    }


    @Override
    public int initLayout() {
        return R.layout.activity_feedbackrecorddetails;
    }

}
