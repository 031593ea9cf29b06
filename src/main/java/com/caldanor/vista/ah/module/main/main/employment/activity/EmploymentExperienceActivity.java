/*
 * Shows experience-sharing posts with one tab per tag, where the tags are fetched for the current
 * region and module type. initView makes the tab strip and the pager follow each other, registers
 * a receiver for two refresh broadcasts and makes the first tag request. initTags fills tagData,
 * initFragments turns it into matching fragment and title lists behind a new pager adapter, and
 * selectTab restyles the strip. The publish button reads the same tagData and the current pager
 * index, so it can only proceed after a tag load has succeeded. onDestroy unregisters the receiver
 * and cancels the pending tag request.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.ExperienceTagBean;
import com.caldanor.vista.ah.module.main.main.employment.fragment.EmploymentExperienceFragment;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经验交流：按帖子标签分页（share/queryTags），每页一个经验列表；右上角“发布”打开发帖页并预选当前标签。
 * 收到 refresh_experience_list（发帖成功）时重建各页，收到 refresh_experience_tag（下拉刷新）时重新取标签，
 * 标签有变化才重建。
 */
public class EmploymentExperienceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tags from the last response that was applied, in server order; entry i is the tag of page i,
     * and the publish button relies on that.
     */
    private List<ExperienceTagBean.DataBean> tagData = new ArrayList<>();
    /**
     * The pages and their titles are rebuilt together, so page i and title i always describe
     * tagData entry i; mTitleList also holds the previous tag names that initTags compares
     * against.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Kept so that onDestroy unregisters the same receiver initView registered; it stays null if
     * initView never ran.
     */
    private RefreshReceiver refreshReceiver;

    @Override
    public int initLayout() {
        return R.layout.activity_employment_experience;
    }

    /**
     * 发帖和取标签用的模块类型
     */
    protected String getModuleType() {
        return "employ";
    }

    protected String getTitleName() {
        return "经验交流";
    }

    /**
     * initFragments calls this once per tag, so it must return a new fragment on each call; like
     * getModuleType and getTitleName, a subclass can override it to reuse this screen.
     */
    protected Fragment createFragment() {
        return new EmploymentExperienceFragment();
    }

    @Override
    public void initView() {
        tvTitle.setText(getTitleName());
        // The right-hand title text becomes the publish button, which onViewClicked handles.
        tvTitleText.setText("发布");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_282828));
        tvTitleText.setVisibility(View.VISIBLE);
        // A tab tap moves the pager and a page change calls selectTab, so either input keeps the
        // two in step; reselecting a tab sets the same page again.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Registered before the first load, and undone in onDestroy.
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_experience_list");
        intentFilter.addAction("refresh_experience_tag");
        registerReceiver(refreshReceiver, intentFilter);
        // The first load passes true, so the pages are built without depending on the comparison
        // with the still-empty title list.
        initTags(true);
    }

    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new post rebuilds every page so that each list reloads; a tag refresh rebuilds
            // only when the tag names changed, and otherwise leaves the open pages as they are.
            if ("refresh_experience_list".equals(intent.getAction())) {
                initTags(true);
            } else if ("refresh_experience_tag".equals(intent.getAction())) {
                initTags(false);
            }
        }
    }

    /**
     * @param rebuild true 时总是重建各页；false 时只在标签变化时重建
     */
    private void initTags(final boolean rebuild) {
        // Tags are requested for the current region code and module type, so a subclass that
        // overrides getModuleType gets its own set of tags.
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(mContext));
        params.put("type", getModuleType());
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/share/queryTags", "GET_EXPERIENCE_TAG", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // A callback can arrive after the screen has started finishing; returning early
                // keeps it from touching the views.
                if (isFinishing()) {
                    return;
                }
                ExperienceTagBean tagBean = new Gson().fromJson(result, ExperienceTagBean.class);
                // Pages are built only from a non-empty tag list that comes with code P00000. Any
                // other reply keeps the existing pages, and shows the empty view only when no page
                // was ever built.
                if (tagBean != null && "P00000".equals(tagBean.getCode()) && tagBean.getData() != null && tagBean.getData().size() > 0) {
                    hidePageLayout();
                    List<String> names = new ArrayList<>();
                    for (ExperienceTagBean.DataBean tag : tagBean.getData()) {
                        names.add(tag.getName());
                    }
                    // List.equals compares names in order, so the same tags in a new order also
                    // count as a change. For example, old [A, B] against new [B, A] rebuilds,
                    // while [A, B] against [A, B] with rebuild false leaves both the pages and
                    // tagData untouched.
                    if (rebuild || !names.equals(mTitleList)) {
                        tagData.clear();
                        tagData.addAll(tagBean.getData());
                        initFragments();
                    }
                } else if (mFragmentList.size() == 0) {
                    showPageLayout(R.drawable.icon_empty_tips, "暂无帖子", false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (isFinishing()) {
                    return;
                }
                // Request errors and network errors are handled the same way: a retry view appears
                // only when no page exists yet, and otherwise the current pages stay.
                showTagsRetry();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                showTagsRetry();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error the same request is sent again with the same rebuild flag.
                initTags(rebuild);
            }
        });
    }

    /** With no tag page yet, a failed tag request offers a retry. */
    private void showTagsRetry() {
        if (mFragmentList.size() == 0) {
            showNetLayout(false, new OnErrorNetListener() {
                @Override
                public void onErrorNetClick() {
                    // The retry forces a full build, as the first load does.
                    initTags(true);
                }
            });
        }
    }

    /**
     * 每个标签一页，参数 type 为标签 id，position 为序号；保持当前所在页
     */
    private void initFragments() {
        // The open page is remembered so that a rebuild returns to it. For example, page 3 stays
        // on 3 when five new tags arrive, but falls back to 0 below when only two arrive.
        int current = viewPager.getCurrentItem();
        mFragmentList.clear();
        mTitleList.clear();
        for (int i = 0; i < tagData.size(); i++) {
            Fragment fragment = createFragment();
            Bundle b = new Bundle();
            // Each page receives its tag id as type and its index as position.
            b.putString("type", tagData.get(i).getId());
            b.putInt("position", i);
            fragment.setArguments(b);
            mFragmentList.add(fragment);
            mTitleList.add(tagData.get(i).getName());
        }
        // Each rebuild replaces the old adapter with a new one, and the strip is attached again so
        // that it reads the new titles.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        tabLayout.setViewPager(viewPager);
        if (current >= mFragmentList.size()) {
            current = 0;
        }
        viewPager.setCurrentItem(current);
        // setCurrentItem reports no page change when the index equals the pager's current one (for
        // example 0 right after setAdapter), so the tabs are restyled directly here.
        selectTab(current);
    }

    /**
     * Makes the selected title dark and bold and every other title gray and normal, then moves the
     * strip's selection; it runs on page changes and after each rebuild.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(i == position ? R.color.black_283342 : R.color.gray_999999));
            tabLayout.getTitleView(i).getPaint().setFakeBoldText(i == position);
        }
        tabLayout.setCurrentTab(position);
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                // Publishing needs a logged-in user and loaded tags. The current pager index is
                // passed as checkPosition, and it matches the tag's index in tagData because the
                // pages are built in that order.
                if (!UserInfoManager.getLoginState(mContext)) {
                    startAty(LoginActivity.class);
                    return;
                }
                if (tagData.size() == 0) {
                    ToastUtils.getInstance().toast("数据加载中...");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("moduleType", getModuleType());
                map.put("checkPosition", viewPager.getCurrentItem());
                startAty(PostExperienceActivity.class, map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        // Cancels any tag request still pending under GET_EXPERIENCE_TAG.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_EXPERIENCE_TAG");
    }
}
