/*
 * Collects three star ratings and a text review for the place named in the launching intent, shows
 * their running average, and posts the result to a scoring endpoint. initView sets listeners that
 * write each rating into its own score field and redraw the average through getScore.
 * onViewClicked checks those fields and the text, then rating sends them. The request is tagged so
 * onDestroy can cancel it, and each callback checks isFinishing before touching views. The submit
 * label stays disabled from the send until a callback re-enables it or the activity finishes.
 */
package com.caldanor.vista.ah.module.main.service.exclusive;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class RatingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.fuwu_rating_bar)
    RatingBar fuwuRatingBar;
    @BindView(R.id.zhuanyedu_rating_bar)
    RatingBar zhuanyeduRatingBar;
    @BindView(R.id.sheshi_rating_bar)
    RatingBar sheshiRatingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Place name read from the "name" intent extra; if it is empty or missing, initView shows a
     * toast and calls finishAty.
     */
    private String name;
    private float fullScore = 5;
    /**
     * Latest value of each rating bar; 0 means not yet rated, which onViewClicked treats as
     * missing.
     */
    private float fuwuScore = 0;
    private float zhuanyeScore = 0;
    private float sheshiScore = 0;
    /**
     * Formats the average with one decimal digit, e.g. 3.1666 becomes "3.2".
     */
    private DecimalFormat df;
    /**
     * Loading dialog shown while a submission is in flight; onViewClicked recreates it if it is
     * null.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_rating;
    }

    @Override
    public void initView() {

        dialog = new ProgressDialog(RatingActivity.this.mContext);

        tvTitle.setText("满意度评分");
        df = new DecimalFormat("0.0");
        name = getIntent().getStringExtra("name");
        if (!TextUtil.isEmpty(name)) {
            tvName.setText(name);
        } else {
            ToastUtils.getInstance().toast("未获取到军休所信息");
            finishAty();
        }

        tvTitleText.setText("提交");
        tvTitleText.setTextColor(Color.parseColor("#666666"));

        // All bars start at zero, so each must be rated before submit passes its checks; getScore
        // then shows "0.0".
        fuwuRatingBar.setRating(fuwuScore);
        zhuanyeduRatingBar.setRating(zhuanyeScore);
        sheshiRatingBar.setRating(sheshiScore);
        getScore();

        // Each listener stores the new value, whether it came from the user or from setRating, and
        // recomputes the shown average.
        fuwuRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                fuwuScore = rating;
                getScore();
            }
        });
        zhuanyeduRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                zhuanyeScore = rating;
                getScore();
            }
        });
        sheshiRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                sheshiScore = rating;
                getScore();
            }
        });
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Turns the counter red once the text passes 500 characters, newlines included;
                // the counter reads "500/" followed by the current length.
                if (s.length() > 500) {
                    tvCount.setTextColor(getResources().getColor(R.color.redPrimary));
                } else {
                    tvCount.setTextColor(getResources().getColor(R.color.gray_666666));
                }
                tvCount.setText("500/" + s.length());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Shows the plain mean of the three ratings even while some are still 0, e.g. 4, 3 and 0 show
     * "2.3", and 4, 3 and 5 show "4.0".
     */
    private void getScore() {

        float score = (fuwuScore + zhuanyeScore + sheshiScore) / 3;
        tvScore.setText(df.format(score) + "");
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                // Newlines are removed before the checks, so with line breaks this length is lower
                // than the live counter's.
                String s = edInput.getText().toString().replaceAll("\\n", "");
                if (s.length() == 0) {
                    ToastUtils.getInstance().toast("请输入评价信息");
                    return;
                }
                if (s.length() > 500) {
                    ToastUtils.getInstance().toast("评价信息文字超限");
                    return;
                }

                // Each rating must be above zero; the first unrated one stops the submit with its
                // own toast.
                if (fuwuScore == 0) {
                    ToastUtils.getInstance().toast("请对服务状态进行评价");
                    return;
                }
                if (zhuanyeScore == 0) {
                    ToastUtils.getInstance().toast("请对专业度进行评价");
                    return;
                }
                if (sheshiScore == 0) {
                    ToastUtils.getInstance().toast("请对军休设施进行评价");
                    return;
                }

                if (dialog == null) {
                    dialog = new ProgressDialog(RatingActivity.this.mContext);
                }
                dialog.show(mContext, "", true, null);

                // Disabling the submit label blocks repeat submissions until a callback enables it
                // again.
                tvTitleText.setEnabled(false);
                rating(s);
                break;
        }
    }

    /**
     * Sends the review text and the three ratings cast to int, which drops any fraction, e.g. 4.5
     * is sent as 4.
     */
    private void rating(final String evaluate) {
        //创建参数
        Map<String, Object> params = new HashMap<>();
        params.put("evaluate", evaluate);
        params.put("serviceScore", (int) fuwuScore);
        params.put("professionalismScore", (int) zhuanyeScore);
        params.put("facilitiesScore", (int) sheshiScore);


        // The "EXCLUSIVE_SCORE" tag is the one onDestroy passes to cancel.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-military-api/military/organScore/saveOrganScore",
                "EXCLUSIVE_SCORE", null, params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        // Skips all view and dialog work once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        tvTitleText.setEnabled(true);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // A body that fails to parse leaves normalBean null and falls through to
                        // the failure toast.
                        NormalBean normalBean = null;
                        try {
                            normalBean = new Gson().fromJson(s, NormalBean.class);
                        } catch (Exception e) {

                        }
                        // Only code "P00000" with data "1" or "0" finishes the activity, each with
                        // its own toast. That code with any other non-null data returns without a
                        // toast, and every other response shows the failure toast.
                        if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                            if (normalBean.getData() != null) {
                                if ("1".equals(normalBean.getData())) {
                                    ToastUtils.getInstance().toast("您已经提交过评分啦！");
                                    finish();
                                    return;
                                } else if ("0".equals(normalBean.getData())) {
                                    ToastUtils.getInstance().toast("提交成功");
                                    finish();
                                    return;
                                }
                                return;
                            }
                        }

                        ToastUtils.getInstance().toast("评分提交失败");

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String e) {
                        if (isFinishing()) {
                            return;
                        }
                        tvTitleText.setEnabled(true);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        tvTitleText.setEnabled(true);
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        rating(evaluate);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any submission still pending under the tag used in rating.
        OkGoUtils.getInstance().cancel("EXCLUSIVE_SCORE");
    }
}
