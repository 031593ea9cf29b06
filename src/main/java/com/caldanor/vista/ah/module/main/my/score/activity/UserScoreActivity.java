/*
 * Shows the user's point total above a two-page pager holding a rules fragment and a details
 * fragment, and keeps the two tab headers styled to match the selected page. initView styles the
 * title bar and shows the score passed in the launching Intent. It then builds the pager and
 * requests a fresh total from the server, which overwrites the shown value when it arrives. Header
 * taps move the pager, and page changes restyle the headers through changeUi. The request is
 * tagged "GET_MY_SCORE" so onDestroy can cancel it, and result code 10001 from a started activity
 * reloads both the total and the details list.
 */
package com.caldanor.vista.ah.module.main.my.score.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.BaseNoBarActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.my.score.bean.MyScoreCardCountBean;
import com.caldanor.vista.ah.module.main.my.score.fragment.UserScoreInfoFragment;
import com.caldanor.vista.ah.module.main.my.score.fragment.UserScoreRuleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserScoreActivity extends BaseNoBarActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_score_rule)
    TextView tvScoreRule;
    @BindView(R.id.view_score_rule)
    View viewScoreRule;
    @BindView(R.id.ll_score_rule)
    LinearLayout llScoreRule;
    @BindView(R.id.tv_score_info)
    TextView tvScoreInfo;
    @BindView(R.id.view_score_info)
    View viewScoreInfo;
    @BindView(R.id.ll_score_info)
    LinearLayout llScoreInfo;

    private ImmersionBar immersionBar;
    @BindView(R.id.tv_score)
    TextView tv_score;

    /**
     * Last total shown; zero is displayed as "--" rather than "0", both for the Intent value and
     * for the server value.
     */
    private int score;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * mFragmentList and mTitleList are parallel lists: index 0 is the rules page and index 1 the
     * details page, and changeUi and onViewClicked rely on that order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private UserScoreRuleFragment userScoreRuleFragment;
    private UserScoreInfoFragment userScoreInfoFragment;

    private String shopUrl;

    @Override
    public int initLayout() {
        return R.layout.activity_user_score;
    }

    @Override
    public void initView() {
        // tv_title must already be bound here, because titleBar uses it to pad the title below the
        // status bar.
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(tv_title)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        tv_title.setText("我的积分");

        // A missing extra defaults to 0 and shows "--"; for example, an extra of 35 shows "35"
        // until initScore replaces it.
        score = getIntent().getIntExtra("score", 0);
        if (score == 0) {
            tv_score.setText("--");
        } else {
            tv_score.setText(String.valueOf(score));
        }

        initFragment();
        initScore();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        userScoreRuleFragment = new UserScoreRuleFragment();
        userScoreInfoFragment = new UserScoreInfoFragment();

        mFragmentList.add(userScoreRuleFragment);
        mFragmentList.add(userScoreInfoFragment);

        mTitleList.add("积分规则");
        mTitleList.add("积分明细");

        // The adapter gets both lists, so page i shows mFragmentList[i] with title mTitleList[i].
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        //设置viewpager的监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected does not fire for the page shown when the adapter is first set, so the
        // headers are styled for page 0 directly.
        changeUi(0);
    }

    /**
     * 切换选中的界面
     */
    private void changeUi(int position) {
        // The selected header gets red bold text and a visible indicator view, and the other gets
        // black normal text. INVISIBLE rather than GONE keeps the indicator's space so the layout
        // does not shift. Positions other than 0 and 1 leave the headers unchanged.
        switch (position) {
            case 0:
                tvScoreRule.setTextColor(getResources().getColor(R.color.red_f13232));
                tvScoreInfo.setTextColor(getResources().getColor(R.color.black_141414));
                viewScoreRule.setVisibility(View.VISIBLE);
                viewScoreInfo.setVisibility(View.INVISIBLE);
                tvScoreRule.getPaint().setFakeBoldText(true);
                tvScoreInfo.getPaint().setFakeBoldText(false);
                break;
            case 1:
                tvScoreRule.setTextColor(getResources().getColor(R.color.black_141414));
                tvScoreInfo.setTextColor(getResources().getColor(R.color.red_f13232));
                viewScoreRule.setVisibility(View.INVISIBLE);
                viewScoreInfo.setVisibility(View.VISIBLE);
                tvScoreRule.getPaint().setFakeBoldText(false);
                tvScoreInfo.getPaint().setFakeBoldText(true);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending score request by its tag; the isFinishing checks in the callbacks
        // cover responses that arrive while the activity is closing.
        OkGoUtils.getInstance().cancel("GET_MY_SCORE");
    }

    @OnClick({R.id.iv_back, R.id.ll_score_info, R.id.ll_score_rule})
    public void onViewClicked(View view) {
        // Header taps only change the pager page; the restyling happens through onPageSelected in
        // the listener set in initFragment.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_score_rule:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_score_info:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * 获取积分相关
     */
    private void initScore() {
        // userId is the only parameter sent; the same tag is used by onDestroy to cancel the
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoManager.getUserId(mContext));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/sce/sum", "GET_MY_SCORE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Skips view updates once the activity is finishing.
                if (isFinishing()) return;
                MyScoreCardCountBean myScoreCardCountBean = new Gson().fromJson(result, MyScoreCardCountBean.class);
                // The total replaces score only when the parsed bean is non-null and its code
                // equals "P00000"; any other code shows "--". A data value of 0 also shows "--".
                if (myScoreCardCountBean != null && "P00000".equals(myScoreCardCountBean.getCode())) {
                    score = myScoreCardCountBean.getData();
                    if (score == 0) {
                        tv_score.setText("--");
                    } else {
                        tv_score.setText(String.valueOf(score));
                    }
                } else {
                    tv_score.setText("--");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (isFinishing()) return;
                tv_score.setText("--");
            }
        }, new OkGoUtils.onErrorNetResult() {
            // A network failure changes nothing, so the value from the Intent stays on screen.
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                // On a token error the request is not sent again; the score shows "--".
                tv_score.setText("--");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 10001 is handled, whatever the requestCode. It re-requests the total and
        // asks the details fragment to refresh its list.
        switch (resultCode) {
            case 10001:
                initScore();
                userScoreInfoFragment.setRefresh();
                break;
        }
    }
}
