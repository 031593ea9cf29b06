/*
 * Runs a rating survey: it fetches the questions for the questId passed in the intent, shows one
 * question per pager page, and lets the user pick one to ten stars per question. getQuestion
 * builds the pager through initVp and sizes mScore with one entry per question. Each page's star
 * clicks write that page's entry, and the last page's button joins all entries into
 * comma-separated id and score strings for commitQuestion. Both requests carry tags that onDestroy
 * cancels, and each non-empty callback returns early once the activity is finishing.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.DrawableUtil;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.ScrollViewPage;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MilitaryScoreActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_military_score)
    TextView mTvMilitaryScore;
    @BindView(R.id.svp_viewpage)
    ScrollViewPage mSvpViewpage;
    /**
     * Created lazily and shared by both requests, so at most one progress dialog exists.
     */
    private ProgressDialog dialog;
    private MyViewPagerAdapter mAdapter;
    /**
     * One entry per question, indexed by page position. It stays null until the questions load.
     */
    private List<Scorebean> mScore;
    /**
     * Defaults to 0 when the intent has no questId extra. It is reused by the retry actions and
     * the final submit.
     */
    private int mQuestId;

    @Override
    public int initLayout() {
        return R.layout.activity_military_score;
    }

    @Override
    public void initView() {
        mTvTitle.setText("军休所评分");
        getDurationBase("wd_jxspf");
        // The id must be read before getQuestion runs, since the request sends it as its "id"
        // parameter.
        mQuestId = getIntent().getIntExtra("questId", 0);
        getQuestion(mQuestId);
    }

    private void initVp(List<QuestionBean.DataBean> list) {
        // The counter starts at the first page. For example, five questions show "1/5".
        mTvMilitaryScore.setText(String.format("1/%d", list.size()));
        // Pages call this listener to move the pager and keep the counter in step. Index 2 of 5
        // shows "3/5".
        mAdapter = new MyViewPagerAdapter(list, index -> {
            mSvpViewpage.setCurrentItem(index);
            mTvMilitaryScore.setText(String.format("%d/%d", index + 1, list.size()));
        });
        mSvpViewpage.setScrollble(false);
        mSvpViewpage.setAdapter(mAdapter);
        // Keeps up to ten pages on each side of the current one alive.
        mSvpViewpage.setOffscreenPageLimit(10);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }

    /**
     * Loads the question list with a tagged GET and shows the progress dialog until a callback
     * dismisses it.
     */
    private void getQuestion(int id) {
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        dialog.show(mContext, "", true, null);
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/ques/getQuesAppr", "SATISFACTION_SURVEY_QUESTION", null, param, () -> {
        }, response -> {
            if (isFinishing()) {
                return;
            }
            // The dialog was assigned before the request started, so it is non-null here.
            dialog.dialogDismiss();
            QuestionBean bean = JSONObject.parseObject(response, QuestionBean.class);
            // Only the exact code string compared here counts as success. Any other code, or none,
            // toasts the server message instead.
            if (bean.getCode() != null && bean.getCode().equals("P00000")) {
                if (!(bean.getData() == null || bean.getData().isEmpty())) {
                    initVp(bean.getData());
                    // mScore must be sized to the page count because each page's star click
                    // overwrites its own index with set. initVp runs first, but its handlers only
                    // fire on later user clicks.
                    mScore = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        mScore.add(new Scorebean());
                    }
                } else {
                    // A success with no questions shows the retry layout, which repeats the same
                    // request.
                    showNetLayout(true, () -> getQuestion(mQuestId));
                }
            } else {
                ToastUtils.getInstance().toast(bean.getMsg());
            }
            LogUtils.e("我的满意度问题: " + response);
        }, msg -> {
            if (isFinishing()) {
                return;
            }
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            ToastUtils.getInstance().toast(msg);
            showNetLayout(true, () -> getQuestion(mQuestId));
        }, () -> {
            if (isFinishing()) {
                return;
            }
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            showNetLayout(true, () -> getQuestion(mQuestId));
        }, () -> {
            if (isFinishing()) {
                return;
            }
            if (dialog != null) {
                dialog.dialogDismiss();
            }
        });
    }

    /**
     * Posts the survey id with the joined question ids and scores. The two strings must list
     * entries in the same order, and they do because both are built from mScore in one loop.
     */
    private void commitQuestion(int questId, String subAppIds, String subScores) {
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        LogUtils.e("提交问题 题号: " + subAppIds);
        LogUtils.e("提交问题 分数: " + subScores);
        dialog.show(mContext, "", true, null);
        Map<String, Object> param = new HashMap<>();
        param.put("quesId", questId);
        param.put("apprIds", subAppIds);
        param.put("scores", subScores);
        OkGoUtils.getInstance().POST("http://203.0.113.1:8001/tyjr-military-api/military/quesrec/staffScore", "SATISFACTION_SURVEY_COMMIT", null, param, () -> {
        }, response -> {
            if (isFinishing()) {
                return;
            }
            dialog.dialogDismiss();
            // The reply is read through QuestionBean only for its code and message.
            QuestionBean bean = JSONObject.parseObject(response, QuestionBean.class);
            if (bean.getCode() != null && bean.getCode().equals("P00000")) {
                // On success the screen closes and then a confirmation toast appears; failures
                // toast the server message and keep the page open.
                finish();
                ToastUtils.getInstance().toast("您的调查已提交");
            } else {
                ToastUtils.getInstance().toast(bean.getMsg());
            }
            LogUtils.e("提交问题评分: " + response);
        }, msg -> {
            if (isFinishing()) {
                return;
            }
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            ToastUtils.getInstance().toast(msg);
        }, () -> {
            if (isFinishing()) {
                return;
            }
            if (dialog != null) {
                dialog.dialogDismiss();
            }
        }, () -> {
            if (isFinishing()) {
                return;
            }
            if (dialog != null) {
                dialog.dialogDismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These tags match the ones passed to Get and POST, so both in-flight requests are
        // cancelled together.
        OkGoUtils.getInstance().cancel("SATISFACTION_SURVEY_QUESTION");
        OkGoUtils.getInstance().cancel("SATISFACTION_SURVEY_COMMIT");
    }

    /**
     * Builds one page per question, on demand, from mDataBeans. Page changes go back to the
     * activity through OnNextPageListener.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private OnNextPageListener m_NextPageListener;
        private List<QuestionBean.DataBean> mDataBeans;

        public MyViewPagerAdapter(List<QuestionBean.DataBean> dataBeans, OnNextPageListener listener) {
            this.m_NextPageListener = listener;
            mDataBeans = dataBeans;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // matches each page to its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.layout_military_view, null);
            initPageView(view, position);
            container.addView(view);
            return view;
        }


        /**
         * Wires one question page: the title and content, a ten-star grid, a score label and the
         * up and down buttons. pos fixes which mScore entry and which question id this page uses.
         */
        private void initPageView(View view, int pos) {
            TextView score = view.findViewById(R.id.vp_score);
            score.setText("0.0分");
            RecyclerView mList = view.findViewById(R.id.vp_list);
            TextView up = view.findViewById(R.id.vp_up);
            TextView down = view.findViewById(R.id.vp_down);
            TextView title = view.findViewById(R.id.vp_title);
            TextView content = view.findViewById(R.id.vp_content);
            title.setText(mDataBeans.get(pos).getTitle());
            content.setText(mDataBeans.get(pos).getContent());
            DrawableUtil.setTextStrokeTheme(up, 1, 100, getResources().getColor(R.color.red_e60012));
            DrawableUtil.setTextSolidTheme(down, 1, 100, getResources().getColor(R.color.red_e60012));

            // The first page hides the up button, and the last page relabels down as submit. With
            // a single question only the first branch applies, yet down still submits because the
            // submit check compares pos with the last index.
            if (pos == 0) {
                up.setVisibility(View.GONE);
            } else if (pos == mDataBeans.size() - 1) {
                down.setText("提交");
            }

            // Each page gets its own new list of ten unchecked stars, so ratings on different
            // pages never share beans.
            ChooseStartAdapter mStartAdapter = new ChooseStartAdapter(getData());
            mList.setLayoutManager(new GridLayoutManager(MilitaryScoreActivity.this, 5));
            mList.setAdapter(mStartAdapter);
            // Tapping star position p checks stars 0 through p and clears the rest, then stores
            // the score p+1 with this question's id. Tapping the fourth star checks four stars,
            // stores "4" and shows "4.0分".
            mStartAdapter.setOnItemClickListener((adapter, view1, position) -> {
                List<StartScoreBean> data = mStartAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    StartScoreBean bean = data.get(i);
                    if (i <= position) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                    data.set(i, bean);
                }
                mScore.set(pos, new Scorebean(mDataBeans.get(pos).getId(), String.valueOf(position + 1)));
                score.setText(data.get(position).getScore());
                mStartAdapter.notifyDataSetChanged();
            });
            up.setOnClickListener(v -> {
                // The up button is hidden on page 0, so this never asks for index -1.
                m_NextPageListener.onCurrent(pos - 1);
            });
            down.setOnClickListener(v -> {
                // The label still reading its initial "0.0分" means this page has not been rated,
                // so advancing or submitting is refused with a toast.
                if (!score.getText().toString().equals("0.0分")) {
                    if (pos == mDataBeans.size() - 1) {
                        String subApp = "";
                        String subScore = "";
                        // The last entry gets no trailing comma. Ids 7 and 9 with scores 4 and 10
                        // give "7,9" and "4,10".
                        for (int i = 0; i < mScore.size(); i++) {
                            if (i == mScore.size() - 1) {
                                subScore += mScore.get(i).getScore();
                                subApp += mScore.get(i).getAppId();
                            } else {
                                subScore += mScore.get(i).getScore() + ",";
                                subApp += mScore.get(i).getAppId() + ",";
                            }
                        }
                        commitQuestion(mQuestId, subApp, subScore);
                    } else {
                        m_NextPageListener.onCurrent(pos + 1);
                    }
                    LogUtils.e("每题打分 " + mScore.toString());
                } else {
                    ToastUtils.getInstance().toast("请您先打分");
                }
            });
        }

        @Override
        public int getCount() {
            return mDataBeans.size();
        }

        //得到item的位置，position:需要更新item的位置，传递POSITION_NONE,就是全部更新
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Builds ten unchecked stars whose labels run from "1.0分" to "10.0分". The pre-increment makes
     * the first label 1, not 0.
     */
    private List<StartScoreBean> getData() {
        int index = 0;
        List<StartScoreBean> mData = new ArrayList<>();
        while (index < 10) {
            mData.add(new StartScoreBean(false, (++index) + ".0分"));
        }
        return mData;
    }

    /**
     * Lets a page ask the activity to show another page by index.
     */
    public interface OnNextPageListener {
        //获取当前页面
        void onCurrent(int position);
    }

}
