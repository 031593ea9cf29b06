/*
 * Screen with a left category menu and a right detail fragment, filled from a remote query of
 * local apps for the user's region. initView registers on EventBus, styles the status bar, sets up
 * the menu list and calls initData, and an EventBus MessageSocket with id 104 triggers a reload. A
 * successful response builds the menu from the group names and replaces the detail container with
 * a new SortDetailFragment that holds all groups. Taps on the menu and reports from the detail
 * fragment (through check) both go through setChecked. setChecked keeps the menu highlight, the
 * detail position and the sticky header in step, and isMoved tells a tap-driven scroll apart from
 * a user scroll.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.home.handleHall.CheckListener;
import com.caldanor.vista.ah.module.main.main.home.handleHall.ItemHeaderDecoration;
import com.caldanor.vista.ah.module.main.main.home.handleHall.RvListener;
import com.caldanor.vista.ah.module.main.main.home.handleHall.SortAdapter;
import com.caldanor.vista.ah.module.main.main.home.handleHall.SortBean;
import com.caldanor.vista.ah.module.main.main.home.handleHall.SortDetailFragment;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandleAffairsHallFragment extends LazyBaseFragment implements CheckListener, View.OnClickListener {

    @BindView(R.id.rel_handle_search)
    RelativeLayout rel_handle_search;

    /**
     * 侧边菜单
     */
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;

    private LinearLayoutManager mLinearLayoutManager;
    private SortAdapter mSortAdapter;
    private SortDetailFragment mSortDetailFragment;
    private MainActivity activity;
    private ImmersionBar immersionBar;

    private SortBean mSortBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        this.activity = (MainActivity) activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket message) {
        // Delivered on the main thread. Only id 104 reloads the data, and every other id is
        // ignored.
        switch (message.id) {
            case 104:
                initData();
                break;
            default:
                break;
        }

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so id 104 reloads only reach this
        // fragment after its views are bound.
        EventBus.getDefault().register(this);

        immersionBar = ImmersionBar.with(activity);
        immersionBar.reset().statusBarColor(R.color.red_f93452).fitsSystemWindows(true).init();

        mLinearLayoutManager = new LinearLayoutManager(getContext());

        rvSort.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), OrientationHelper.VERTICAL);
        rvSort.addItemDecoration(dividerItemDecoration);

        initData();
        rel_handle_search.setOnClickListener(this);
    }

    private int targetPosition;

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        // The region comes from UserInfoManager for the host activity, so a region change followed
        // by an id 104 message fetches that region's apps.
        params.put("regionCode", UserInfoManager.getRegionCode(activity));

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/queryLocalApps", "gethandleaffairs", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Content is built only for code "P00000" with non-null data; other results and
                // every error callback leave the page (and the bean its menu reads) as it is. An
                // answer that comes after the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                SortBean sortBean = new Gson().fromJson(result, SortBean.class);
                if (sortBean != null) {
                    if ("P00000".equals(sortBean.getCode())) {
                        if (sortBean.getCategoryOneArray() != null) {
                            mSortBean = sortBean;
                            hidePageLayout();

                            List<SortBean.CategoryOneArrayBean> categoryOneArray = mSortBean.getCategoryOneArray();

                            // Menu labels follow group order, so a menu index equals a group index
                            // in mSortBean.
                            List<String> mySortList = new ArrayList<>();
                            for (int i = 0; i < categoryOneArray.size(); i++) {
                                mySortList.add(categoryOneArray.get(i).getGroupName());
                            }

                            mSortAdapter = new SortAdapter(getContext(), mySortList, new RvListener() {
                                @Override
                                public void onItemClick(int groupPos, int position) {
                                    // Taps are ignored until a detail fragment exists. The check
                                    // passes right after the adapter is set, because
                                    // createFragment runs immediately afterwards.
                                    if (mSortDetailFragment != null) {
                                        // Marks the coming detail scroll as tap-driven, so its
                                        // first scroll report does not move the highlight away
                                        // from the tapped item.
                                        isMoved = true;
                                        targetPosition = position;
                                        setChecked(position, true);
                                    }

                                }
                            });
                            rvSort.setAdapter(mSortAdapter);
                            createFragment(mSortBean.getCategoryOneArray());
                        }
                    }

                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

            }
        });
    }

    public void createFragment(List<SortBean.CategoryOneArrayBean> mArray) {
        FragmentManager fmanager = getActivity().getSupportFragmentManager();
        FragmentTransaction fTransaction = fmanager.beginTransaction();
        mSortDetailFragment = new SortDetailFragment();
        Bundle args = new Bundle();
        // The cast needs the list to be an ArrayList with Parcelable elements. Any other List type
        // throws ClassCastException here.
        args.putParcelableArrayList("right", (ArrayList<? extends Parcelable>) mArray);
        mSortDetailFragment.setArguments(args);
        // The detail fragment reports its visible group back through check, which routes to
        // setChecked with isCheck as given.
        mSortDetailFragment.setListener(this);
        // replace swaps out any detail fragment left from an earlier load, so a reload does not
        // stack fragments.
        fTransaction.replace(R.id.lin_fragment, mSortDetailFragment);
        fTransaction.commit();
    }


    private boolean isMoved;

    private void setChecked(int p, boolean isClick) {
        Log.d("p-------->", String.valueOf(p));
        if (isClick) {
            mSortAdapter.setCheckedPosition(p);//左边菜单选中改变
            //前面各组的条目总数
            int groupSize = 0;
            for (int i = 0; i < p; i++) {
                // setData receives the sum of the app counts of the groups before p, plus p. For
                // example, groups of 3 and 2 apps with p = 2 give 3 + 2 + 2 = 7.
                groupSize = groupSize + mSortBean.getCategoryOneArray().get(i).getAppList().size();
            }
            mSortDetailFragment.setData(groupSize + p);
            // On menu taps, targetPosition was just set to p, so the header tag matches the tapped
            // group.
            ItemHeaderDecoration.setCurrentTag(String.valueOf(targetPosition));//悬停Header

        } else {
            // The first report after a tap only clears the flag and keeps the tapped highlight.
            // Later reports move the highlight, while the header tag follows every report.
            if (isMoved) {
                isMoved = false;
            } else {
                mSortAdapter.setCheckedPosition(p);
            }
            ItemHeaderDecoration.setCurrentTag(String.valueOf(p));
        }
        moveToCenter(p);
    }

    //将选中项移到中间
    private void moveToCenter(int position) {
        //根据当前选中的position计算距离顶部的位置
        View childAt = rvSort.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());

        if (childAt != null) {
            // Scrolls by the child's top minus half the list height. For example, a top at 600 in
            // an 800-high list scrolls by 200, which puts that top at the middle.
            int y = (childAt.getTop() - rvSort.getHeight() / 2);
            //将点击项移至中间
            rvSort.smoothScrollBy(0, y);
        }

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status-bar style whenever the fragment is shown again. It is skipped while
        // immersionBar is still null because initView has not run yet.
        if (hidden == false) {
            if (immersionBar != null) {
                immersionBar.reset().statusBarColor(R.color.red_f93452).fitsSystemWindows(true).init();
            }
        }

    }

    @Override
    public void check(int position, boolean isCheck) {
        setChecked(position, isCheck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_handle_search:
                // The search bar is the only view wired to this listener here, and it opens the
                // search screen.
                startAty(MainFragmentSearchActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so EventBus drops its reference to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_handle_affairs_hall;
    }
}
