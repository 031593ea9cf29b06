/*
 * Shows one feedback record in detail. The id from the launching intent is sent to the info
 * endpoint. The parsed response fills the times, the submitted content, the reply text and a
 * reply-status label, plus up to three images each for the submission and the reply. initView
 * reads the id and starts the request, and the success callback sets the text views and
 * visibility. It then hands the semicolon-separated image strings to getImageView and
 * getImageViewReply, which load them into fixed image slots through the shared Glide request
 * manager.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.text.TextUtils;
import android.util.Log;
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
 * 我的反馈记录详情
 */
public class FeedBackRecordDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Glide request manager tied to this activity; created in initView before the request so both
     * image loaders can use it.
     */
    private RequestManager glide;

    //反馈时间
    @BindView(R.id.txt_feedbacktime)
    TextView txt_feedbacktime;
    //回复时间
    @BindView(R.id.txt_reply_time)
    TextView txt_reply_time;
    //反馈信息
    @BindView(R.id.txt_feedbackcontent)
    TextView txt_feedbackcontent;
    //回复内容
    @BindView(R.id.txt_reply_content)
    TextView txt_reply_content;

    /**
     * Three fixed slots for the submitted images, filled in order by getImageView.
     */
    @BindView(R.id.iv_feedback01)
    ImageView iv_feedback01;
    @BindView(R.id.iv_feedback02)
    ImageView iv_feedback02;
    @BindView(R.id.iv_feedback03)
    ImageView iv_feedback03;

    @BindView(R.id.lin_image)
    LinearLayout lin_image;

    /**
     * Only one of these two labels is visible at a time, chosen by remarkStatus in the success
     * callback.
     */
    @BindView(R.id.txt_isflag_false)
    TextView txt_isflag_false;

    @BindView(R.id.txt_isflag_true)
    TextView txt_isflag_true;

    @BindView(R.id.lin_image_reply)
    LinearLayout lin_image_reply;

    /**
     * Three fixed slots for the reply images, filled in order by getImageViewReply.
     */
    @BindView(R.id.iv_reply01)
    ImageView iv_reply01;
    @BindView(R.id.iv_reply02)
    ImageView iv_reply02;
    @BindView(R.id.iv_reply03)
    ImageView iv_reply03;

    /**
     * Record id from the intent, 0 when the extra is missing; sent as the "id" request parameter.
     */
    private int id;

    @Override
    public int initLayout() {
        return R.layout.activity_feedbackrecorddetails;
    }

    @Override
    public void initView() {
        // Must run before getQuestionInfo, whose callback loads images through glide.
        glide = Glide.with(this);
        // Read before the request below so getQuestionInfo sends this id; the list screen puts it
        // under the same key.
        id = getIntent().getIntExtra("id", 0);//问卷反馈id

        tv_title.setText("意见反馈详情");
        //设置状态栏
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();

        //请求反馈详情
        getQuestionInfo();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });

    }

    private void getQuestionInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id); //问卷反馈id
        // Fetches the record by id; the success callback is the only place the views are filled,
        // so on any failure they keep their layout defaults.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/question/info", "GETQUESTIONINFO",
                null,
                map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Ignores the response once the activity is finishing.
                        if (isFinishing()) return;
                        hidePageLayout();
                        Log.e("dev", "测试反馈详情页-==--" + result);
                        FeedBackRecordDetailsBean feedBackRecordDetailsBean = new Gson().fromJson(result, FeedBackRecordDetailsBean.class);

                        // Views are updated only for a non-null body with code "P00000" and
                        // non-null data; any other response leaves the screen unchanged.
                        if (feedBackRecordDetailsBean != null && "P00000".equals(feedBackRecordDetailsBean.getCode())) {
                            if (feedBackRecordDetailsBean.getData() != null) {
                                //反馈时间
                                txt_feedbacktime.setText(feedBackRecordDetailsBean.getData().getCreateTime());
                                //回复时间
                                txt_reply_time.setText(feedBackRecordDetailsBean.getData().getUpdateTime());

                                txt_feedbackcontent.setText(feedBackRecordDetailsBean.getData().getContent());
                                //回复内容
                                txt_reply_content.setText(feedBackRecordDetailsBean.getData().getRemark());

                                // remarkStatus 1 shows txt_isflag_true and hides txt_isflag_false;
                                // any other value, such as 0, does the reverse.
                                if (feedBackRecordDetailsBean.getData().getRemarkStatus() == 1) {
                                    txt_isflag_true.setVisibility(View.VISIBLE);
                                    txt_isflag_false.setVisibility(View.GONE);
                                } else {
                                    txt_isflag_true.setVisibility(View.GONE);
                                    txt_isflag_false.setVisibility(View.VISIBLE);
                                }

                                String image = feedBackRecordDetailsBean.getData().getImageUrl();
                                String remark = feedBackRecordDetailsBean.getData().getRemarkUrl();

                                // A null or empty image string hides the whole submitted-image row
                                // instead of leaving blank slots.
                                if (!TextUtils.isEmpty(image)) {
                                    lin_image.setVisibility(View.VISIBLE);
                                    getImageView(image);
                                } else {
                                    lin_image.setVisibility(View.GONE);
                                }

                                // Reply images follow the same rule, using remarkUrl and the reply
                                // row.
                                if (!TextUtils.isEmpty(remark)) {
                                    lin_image_reply.setVisibility(View.VISIBLE);
                                    getImageViewReply(remark);
                                } else {
                                    lin_image_reply.setVisibility(View.GONE);
                                }

                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        // Server error only hides the page layout; network and token failures do
                        // nothing beyond the finishing check.
                        if (isFinishing()) return;
                        hidePageLayout();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                    }
                }
        );
    }

    /**
     * Splits on ";" and loads the first one to three parts into iv_feedback01..03 in order. For
     * example, "a;b" fills two slots and leaves the third untouched, and "a;b;c;d" fills all three
     * and ignores "d". "a;" yields one part, because split drops trailing empty strings.
     */
    public void getImageView(String remarkUrl) {
        String[] array = remarkUrl.split(";");
        // The three length checks are mutually exclusive, so at most one branch runs and each slot
        // is loaded at most once.
        if (array.length == 1) {
            GlideShowUtils.GlidePicture(glide, array[0], iv_feedback01, R.drawable.news_more_default, true);
        }
        if (array.length == 2) {
            GlideShowUtils.GlidePicture(glide, array[0], iv_feedback01, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, array[1], iv_feedback02, R.drawable.news_more_default, true);
        }
        if (array.length >= 3) {
            GlideShowUtils.GlidePicture(glide, array[0], iv_feedback01, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, array[1], iv_feedback02, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, array[2], iv_feedback03, R.drawable.news_more_default, true);
        }
    }

    /**
     * Same splitting and slot rules as getImageView, applied to the reply images iv_reply01..03.
     */
    public void getImageViewReply(String remarkUrl) {
        String[] array = remarkUrl.split(";");
        if (array.length == 1) {
            GlideShowUtils.GlidePicture(glide, array[0], iv_reply01, R.drawable.news_more_default, true);
        }
        if (array.length == 2) {
            GlideShowUtils.GlidePicture(glide, array[0], iv_reply01, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, array[1], iv_reply02, R.drawable.news_more_default, true);
        }
        if (array.length >= 3) {
            GlideShowUtils.GlidePicture(glide, array[0], iv_reply01, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, array[1], iv_reply02, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, array[2], iv_reply03, R.drawable.news_more_default, true);
        }
    }


}
