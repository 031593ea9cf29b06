/*
 * Shows a four-tab news screen whose tabs come from a label request. initView loads four stored
 * lists from DataBaseCURD, calls getDurationBase, then fetches the labels over HTTP. On a success
 * code it builds one fragment per label into a ViewPager driven by a sliding tab layout. Tab taps
 * go through onStart1 and page changes through onStop1: each cancels rxTimer, stores strTime under
 * one of four jxzx_* keys and calls getStartTime. The shared fields pos, isFlag and pageSelect
 * decide which key each write uses.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.bean.UlDataBean;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PolicyInformationActivity extends BaseActivity {
    private static final String TAG = "MediaCompoment";

    @BindView(R.id.tab_layout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager_news)
    ViewPager viewPagerNews;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Dismissed, when present, by each response callback before any view is updated.
     */
    private ProgressDialog dialog;

    /**
     * Kept so the tab and page listeners can call stop() on them; initFragment replaces all four
     * each time it builds tabs.
     */
    MainPolicyNewsFragmentDT mainPolicyNewsFragmentdt;
    MainPolicyNewsFragmentSZ mainPolicyNewsFragmentsz;
    MainPolicyNewsFragmentGG mainPolicyNewsFragmentgg;
    MainPolicyNewsFragmentBD mainPolicyNewsFragmentbd;
    private ViewPagerAdapter viewPagerAdapterNews;
    /**
     * Shared with the ViewPagerAdapter; fragments and titles must stay in the same order, index 0
     * to 3.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    private NewsLableBean mainDataBean;

    @Override
    public int initLayout() {
        return R.layout.layout_policy_information;
    }

    /**
     * Results of the four DataBaseCURD queries made in initView, one per jxzx_* key.
     */
    private List<UlDataBean> szList;
    private List<UlDataBean> dtList;
    private List<UlDataBean> ggList;
    private List<UlDataBean> bdList;


    /**
     * Index of the page last recorded by a listener; onStop1 and onResume1 branch on it and handle
     * only 0 to 3.
     */
    int pos = 0;

    /**
     * Set true only when tab 3 is picked in onStart1, so that a later pick of tab 0 stores under
     * jxzx_bd instead of only calling getStartTime. onResume1, onStop1 and onDestroy1 clear it.
     */
    public boolean isFlag = false;
    @Override
    public void initView() {
        tvTitle.setText("军休资讯");
        dialog=new ProgressDialog(mContext);
        // Refresh and load-more are both off; the layout is only told finishRefresh after the
        // label request ends.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);

        // The four keys queried here are the same ones onStart1 and onStop1 write to.
        szList = DataBaseCURD.getInstance().getContext(this).chaXun("jxzx_sz");
        dtList = DataBaseCURD.getInstance().getContext(this).chaXun("jxzx_dt");
        ggList = DataBaseCURD.getInstance().getContext(this).chaXun("jxzx_gg");
        bdList = DataBaseCURD.getInstance().getContext(this).chaXun("jxzx_bd");
        getDurationBase();
        initData();

    }

    /**
     * Set by onPageSelected and not cleared anywhere in this class, so once a page change has
     * fired, the tab listener stops calling onStart1 and updating pos.
     */
    public boolean pageSelect =false;

    /**
     * Each branch stores strTime under the key of the tab left of the chosen one: picking 2 stores
     * under jxzx_dt, the key onStop1 uses for index 1. Tab 0 has no left neighbour, so it stores
     * under jxzx_bd only when isFlag shows tab 3 was the previous pick.
     */
    public void onStart1(int position) {

        if (position == 0) {
            if (isFlag) {
                rxTimer.cancel();
                DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxzx_bd");
                getStartTime();
            }else{
                isFlag=false;
                getStartTime();
            }
        } else if (position == 1) {
            isFlag=false;
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxzx_sz");
            getStartTime();
        } else if (position == 2) {
            isFlag=false;
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxzx_dt");
            getStartTime();
        } else if (position == 3) {
            // Marks tab 3 as the last pick, so a following pick of tab 0 is recorded under
            // jxzx_bd.
            isFlag=true;
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxzx_gg");
            getStartTime();
        }
    }

    @Override
    public void onResume1() {
        isFlag=false;
        if (pos == 0) {
            getStartTime();
        } else if (pos == 1) {
            getStartTime();
        } else if (pos == 2) {
            getStartTime();
        } else if (pos == 3) {
            getStartTime();
        }
    }

    @Override
    public void onStop1() {
        isFlag=false;
        if (pos == 0) {
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxzx_sz");
        } else if (pos == 1) {
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxzx_dt");
        } else if (pos == 2) {
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxzx_gg");
        }else if(pos==3){
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxzx_bd");
        }
    }

    @Override
    public void onDestroy1() {
        isFlag = false;
    }


    /**
     * 获取资讯标签数据
     */
    private void initData() {
        // The region code comes from UserInfoManager and unitCode jxzx picks this screen's labels;
        // the request is tagged GET_MAIN_LABLES with null in the slot after the tag.
        HashMap<String, Object> params = new HashMap<>();
        params.put("cantCode", UserInfoManager.getCurrentRegionCode(mContext));
        params.put("unitCode", "jxzx");

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/getNewsLabelInfo", "GET_MAIN_LABLES", null,params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        // Each callback returns early once the activity is finishing, so no dialog
                        // or view is touched after the screen is closing.
                        if (isFinishing()) {
                            return;
                        }
                        if(dialog !=null){
                            dialog.dialogDismiss();
                        }
                        showData(response);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        if(dialog !=null){
                            dialog.dialogDismiss();
                        }
                        // On either failure no tabs are built; only the dialog is dismissed and
                        // the refresh state ended.
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        if(dialog !=null){
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        // A token error gets no further handling in this class.
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * Parses the label response; only code P00000 with non-null data builds the tabs, while any
     * other result toasts the server's msg and ends the refresh. hidePageLayout runs before
     * parsing, whatever the outcome.
     */
    private void showData(String response) {
        if(dialog !=null){
            dialog.dialogDismiss();
        }
        hidePageLayout();
        Gson gson = new Gson();
        mainDataBean = gson.fromJson(response, NewsLableBean.class);
        if (!"P00000".equals(mainDataBean.getCode()) || mainDataBean.getData()==null) {
            ToastUtils.getInstance().toast(mainDataBean.getMsg());
            smartRefresh.finishRefresh();
            return;
        }

        if (mainDataBean.getData() != null) {
            initFragment(mainDataBean.getData());
        }
        smartRefresh.finishRefresh();
    }

    /**
     * Rebuilds the tabs from scratch; clearing the lists keeps a second call from appending
     * duplicates. A list with fewer than four labels is shown as empty, since indexes 1 to 3 are
     * read unconditionally. Labels past the fourth are ignored.
     */
    private void initFragment(List<NewsLableBean.DataBean> data) {
        mFragmentListNews.clear();
        mTitleListNews.clear();
        if (data.size() >= 4) {
            // Label 0 goes to the SZ fragment, 1 to DT (which also gets columnId), 2 to GG and 3
            // to BD; each Bundle carries the label code as type, the index as position and the
            // label name.
            mainPolicyNewsFragmentsz = new MainPolicyNewsFragmentSZ();
            Bundle bundle = new Bundle();
            bundle.putString("type", data.get(0).getCode());
            bundle.putInt("position",0);
            bundle.putString("name", data.get(0).getName());
            mainPolicyNewsFragmentsz.setArguments(bundle);

            mainPolicyNewsFragmentdt = new MainPolicyNewsFragmentDT();
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", data.get(1).getCode());
            bundle1.putInt("position",1);
            bundle1.putString("name", data.get(1).getName());
            bundle1.putString("columnId", data.get(1).getColumnId());
            mainPolicyNewsFragmentdt.setArguments(bundle1);


            mainPolicyNewsFragmentgg = new MainPolicyNewsFragmentGG();
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", data.get(2).getCode());
            bundle2.putInt("position",2);
            bundle2.putString("name", data.get(2).getName());
            mainPolicyNewsFragmentgg.setArguments(bundle2);

            mainPolicyNewsFragmentbd = new MainPolicyNewsFragmentBD();
            Bundle bundle3 = new Bundle();
            bundle3.putString("type", data.get(3).getCode());
            bundle3.putInt("position",3);
            bundle3.putString("name", data.get(3).getName());
            mainPolicyNewsFragmentbd.setArguments(bundle3);


            mFragmentListNews.add(mainPolicyNewsFragmentsz);
            mFragmentListNews.add(mainPolicyNewsFragmentdt);
            mFragmentListNews.add(mainPolicyNewsFragmentgg);
            mFragmentListNews.add(mainPolicyNewsFragmentbd);

            mTitleListNews.add(data.get(0).getName());
            mTitleListNews.add(data.get(1).getName());
            mTitleListNews.add(data.get(2).getName());
            mTitleListNews.add(data.get(3).getName());
            if(mTitleListNews.size()>4) {
                tabLayout.setTabSpaceEqual(false);
            }else{
                tabLayout.setTabSpaceEqual(true);
            }
            // A fresh adapter is built on each call and set on the pager before setViewPager,
            // which builds the tabs from that pager.
            viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
            viewPagerNews.setAdapter(viewPagerAdapterNews);
            tabLayout.setViewPager(viewPagerNews);
            // Tab 0 starts bold and red and the others grey, matching the default page set just
            // below.
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);//粗体
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
            }
            tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.redPrimary));
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    tabLayout.setCurrentTab(position);
                    viewPagerNews.setCurrentItem(position);
                    if(!pageSelect) {
                        pos = position;
                        onStart1(position);
                        mainPolicyNewsFragmentsz.stop();
                        mainPolicyNewsFragmentgg.stop();
                        mainPolicyNewsFragmentbd.stop();
                    }
                }

                @Override
                public void onTabReselect(int position) {
                    viewPagerNews.setCurrentItem(position);
                    tabLayout.setCurrentTab(position);

                }
            });
            //设置默认tab显示的页面
            viewPagerNews.setCurrentItem(0);
            viewPagerNews.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    pageSelect = true;
                    if(pageSelect) {
                        onStop1();
                        getStartTime();
                        pos = position;
                        mainPolicyNewsFragmentsz.stop();
                        mainPolicyNewsFragmentgg.stop();
                        mainPolicyNewsFragmentbd.stop();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.setCurrentTab(0);

        } else {
            // With fewer than four labels the pager still gets an adapter over the cleared lists,
            // so tabs from an earlier build disappear before the empty page is shown.
            viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
            viewPagerNews.setAdapter(viewPagerAdapterNews);
            tabLayout.setViewPager(viewPagerNews);
            showPageLayout(R.drawable.icon_empty_news, "暂无资讯",false);

        }
    }

    /**
     * Bound to the back button; any other id falls through to default and does nothing.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            default:
            break;
        }
    }
}
