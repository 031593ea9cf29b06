/*
 * Builds a grouped list from the "right" argument, with one title row per group followed by that
 * group's app rows, and shows it with ClassifyDetailAdapter and an ItemHeaderDecoration that gets
 * both the full rows and the title rows. initView must create the layout manager, adapter and
 * decoration before initData fills the shared mDatas list. setData(pos) scrolls so that row pos
 * sits at the top; when that row is below the visible range, a flag lets the scroll listener
 * finish the alignment after the jump. A tap on an item opens a web page or another activity, and
 * for some items a stored signature is required first or a notice dialog shows.
 */
package com.caldanor.vista.ah.module.main.main.home.handleHall;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLink1Activity;
import com.caldanor.vista.ah.module.main.main.home.PolicyStatuteActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortDetailFragment extends LazyBaseFragment implements com.caldanor.vista.ah.module.main.main.home.handleHall.CheckListener {
    private RequestManager glide;
    private LinearLayoutManager mManager;
    //设置悬停头部条目
    private ItemHeaderDecoration mDecoration;
    private com.caldanor.vista.ah.module.main.main.home.handleHall.CheckListener checkListener;
    /**
     * Set when smoothMoveToPosition had to jump to a row below the visible range. The first scroll
     * callback that sees it clears it and pulls row mIndex to the top, so the alignment runs once.
     */
    private boolean move = false;
    /**
     * Target row of the latest setData call, read again by the scroll listener after the jump.
     */
    private int mIndex = 0;
    /**
     * Every row, titles and apps, in display order. The same list instance is given to the adapter
     * and the decoration, so both see what initData adds.
     */
    private List<RightBean> mDatas = new ArrayList<>();
    /**
     * Only the title rows, one per group, in group order.
     */
    private List<RightBean> oneList = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView mRv;
    private ClassifyDetailAdapter mAdapter;

    @Override
    protected void lazyLoad() {

    }


    private void initData() {
        // getArguments() must be non-null here. A null or empty list leaves mDatas empty and skips
        // the refresh below.
        ArrayList<SortBean.CategoryOneArrayBean> right = getArguments().getParcelableArrayList("right");
        if (right != null && right.size() > 0) {
            for (int i = 0; i < right.size(); i++) {
                // Rows are flattened with the group index as the tag. For example, group A with
                // two apps and group B with one give A-title, A1, A2 (tag "0") and B-title, B1
                // (tag "1"), with oneList holding A-title and B-title, so group B starts at
                // position 3.
                RightBean rightBean = new RightBean(right.get(i).getGroupName());
                rightBean.setTitle(true);
                rightBean.setTitleName(right.get(i).getGroupName());
                rightBean.setTag(String.valueOf(i));
                mDatas.add(rightBean);
                oneList.add(rightBean);
                List<SortBean.CategoryOneArrayBean.CategoryTwoArrayBean> appList = right.get(i).getAppList();
                if (appList != null && appList.size() > 0) {
                    for (int j = 0; j < appList.size(); j++) {
                        RightBean rightBean1 = new RightBean(appList.get(j).getAppName(),
                                appList.get(j).getAppIcon(),appList.get(j).getRedirectUri());
                        rightBean1.setTag(String.valueOf(i));
                        rightBean1.setTitleName(right.get(i).getGroupName());
                        mDatas.add(rightBean1);
                    }
                }
            }
            //将分类添加到头部悬停View
            mDecoration.setData(mDatas, oneList);
            // The adapter already holds mDatas, so a refresh is all that is needed to show the new
            // rows.
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_sort_detail;
    }


    public void setData(int pos) {//接收外部指定要滚动的位置，并滚动当前recyclerview到指定位置
        mIndex = pos;
        // Stopping a running fling first keeps the visible range read in smoothMoveToPosition from
        // shifting under it.
        mRv.stopScroll();
        smoothMoveToPosition(mIndex);
    }

    /**
     * Must be called before initView, which passes the current value to the decoration once. A
     * later call only changes where check() forwards.
     */
    public void setListener(com.caldanor.vista.ah.module.main.main.home.handleHall.CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    //滚动recyclerview到指定pos位置
    private void smoothMoveToPosition(int pos) {
        // Picks one of three moves by comparing pos with the visible range. For example, with rows
        // 3 to 9 visible, pos 2 jumps, pos 5 scrolls by the top of child 2, and pos 12 jumps and
        // then defers the alignment.
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();
        Log.d("first--->", String.valueOf(firstItem));
        Log.d("last--->", String.valueOf(lastItem));
        if (pos <= firstItem) {//分类在mRv的第一个条目之前
            // A row above the visible range ends up at the top edge after this jump, so no further
            // alignment is needed.
            mRv.scrollToPosition(pos);
        } else if (pos <= lastItem) {//分类在mRv的显示范围内
            Log.d("pos---->", pos + "VS" + firstItem);
            // Child views are indexed from the first visible row, so pos - firstItem is its child
            // index. Scrolling by its top offset moves the row to the top edge.
            int top = mRv.getChildAt(pos - firstItem).getTop();
            Log.d("top---->", String.valueOf(top));
            mRv.scrollBy(0, top);
        } else {
            // A row below the range is only brought on screen by this jump. move makes the
            // listener pull it to the top once the new layout exists.
            mRv.scrollToPosition(pos);
            move = true;
        }
    }

    @Override
    public void check(int p, boolean isClick) {//将选中位置回调给外部监听
        // checkListener must have been set through setListener, since it is called without a
        // check.
        checkListener.check(p, isClick);
    }

    @Override
    public void initView() {
        mRv.addOnScrollListener(new RecyclerViewListener());
        mManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(mManager);
        // Tied to this fragment's lifecycle, so image loads follow it.
        glide = Glide.with(this);
        mAdapter = new ClassifyDetailAdapter(getContext(), mDatas, new RvListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Only taps whose item view id is R.id.content are handled. position comes from
                // getAdapterPosition and indexes mDatas, the same list the adapter shows.
                if (viewId == R.id.content) {
                    Map<String, String> mMap = new HashMap<String, String>();
                    // Items are matched by display name. Matched names get their own link
                    // handling, and any other name falls through to opening its redirect URI.
                    if ("双向选岗".equals(mDatas.get(position).getName())) {
                        // For this item, the login name is appended to the redirect URI as a phone
                        // query parameter.
                        mMap.put("link", mDatas.get(position).getRedirectUri()+"?phone="+ UserInfoManager.getLoginName(getContext()));
                        mMap.put("titleName", mDatas.get(position).getName());
                        Log.e("dev", "测试连接地址-==----" + mDatas.get(position).getRedirectUri()+"?phone="+ UserInfoManager.getLoginName(getContext()));
                        startAty(LocalServiceWebLink1Activity.class, mMap);
                    } else if ("就业创业".equals(mDatas.get(position).getName())) {
                        // An empty signature, null included, blocks this item and shows the notice
                        // instead.
                        if (TextUtils.isEmpty(UserInfoManager.getSignature(getContext()))) {
                            getNotice("通知","此服务仅限已完成建档立卡人员访问，请您确认身份信息。");
                        } else {
                            // This item ignores its redirect URI and builds a fixed link carrying
                            // the login name and a system id.
                            mMap.put("link", "http://203.0.113.10:50000/ermsappui" + "?username=" + UserInfoManager.getLoginName(getContext())+"&systemId=AHJYCY");
                            mMap.put("titleName", mDatas.get(position).getName());
                            startAty(LocalServiceWebLink1Activity.class, mMap);
                        }
                    } else if ("政策法规".equals(mDatas.get(position).getName())) {
                            // Opens the activity with no extras, so neither link nor titleName is
                            // passed.
                            startAty(PolicyStatuteActivity.class);
                    } else if ("政务办事".equals(mDatas.get(position).getName())) {
                        // Uses the same signature gate as above, but passes the redirect URI
                        // unchanged; the next two names follow this same pattern.
                        if (TextUtils.isEmpty(UserInfoManager.getSignature(getContext()))) {
                            getNotice("通知","此服务仅限已完成建档立卡人员访问，请您确认身份信息。");
                        } else {
                            mMap.put("link", mDatas.get(position).getRedirectUri());
                            mMap.put("titleName", mDatas.get(position).getName());
                            startAty(LocalServiceWebLink1Activity.class, mMap);
                        }
                    } else if ("光荣牌悬挂".equals(mDatas.get(position).getName())) {
                        if (TextUtils.isEmpty(UserInfoManager.getSignature(getContext()))) {
                            getNotice("通知","此服务仅限已完成建档立卡人员访问，请您确认身份信息。");
                        } else {
                            mMap.put("link", mDatas.get(position).getRedirectUri());
                            mMap.put("titleName", mDatas.get(position).getName());
                            startAty(LocalServiceWebLink1Activity.class, mMap);
                        }
                    } else if ("教育培训".equals(mDatas.get(position).getName())) {
                        if (TextUtils.isEmpty(UserInfoManager.getSignature(getContext()))) {
                            getNotice("通知","此服务仅限已完成建档立卡人员访问，请您确认身份信息。");
                        } else {
                            mMap.put("link", mDatas.get(position).getRedirectUri());
                            mMap.put("titleName", mDatas.get(position).getName());
                            startAty(LocalServiceWebLink1Activity.class, mMap);
                        }
                    } else {
                        // Default for any other name: opens the redirect URI with the item name as
                        // the title, with no signature check.
                        mMap.put("link", mDatas.get(position).getRedirectUri());
                        mMap.put("titleName", mDatas.get(position).getName());
                        startAty(LocalServiceWebLink1Activity.class, mMap);
                    }
                }
            }
        }, glide);
        mRv.setAdapter(mAdapter);
        // The decoration is created after the adapter and receives the same mDatas list, which
        // initData fills with group data.
        mDecoration = new ItemHeaderDecoration(getContext(), mDatas);
        mDecoration.setCheckListener(checkListener);
        mRv.addItemDecoration(mDecoration);
        // Must run last, because initData uses mAdapter and mDecoration, and both are null until
        // the lines above run.
        initData();//先初始化mDatas
    }

    private void getNotice(String string, String content) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Builds a one-off notice dialog from dialog_notice with the given title and body;
            // tapping tv_see dismisses it.
            final Dialog dialog = new Dialog(getContext(), R.style.dialog_normal);
            View view = getLayoutInflater().inflate(R.layout.dialog_notice,
                    null);
            // The content view is added at full width and wrapped height.
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            TextView txtNotice = (TextView) view.findViewById(R.id.txt_notice);
            TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
            TextView tvSee = (TextView) view.findViewById(R.id.tv_see);
            txtNotice.setText(string);
            txtContent.setText(content);
            dialog.show();
            tvSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

    }

    /**
     * Finishes a deferred jump from smoothMoveToPosition. Whichever callback first finds move set
     * clears it, so row mIndex is aligned at most once per jump.
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                //滚动主页面至指定分类title位置
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                // The range check guards getChildAt, which returns null outside 0 to childCount-1.
                // If the row is not laid out, the alignment is dropped.
                if (0 <= n && n < mRv.getChildCount()) {
                    int top = mRv.getChildAt(n).getTop();
                    // scrollBy triggers another onScrolled call, but move is already false, so the
                    // alignment does not repeat.
                    mRv.scrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (move) {
                // Reached only if move is still set when scrolling stops, meaning onScrolled did
                // not handle it first. In this case the alignment is animated.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    move = false;
                    //滚动主页面至指定分类title位置
                    int n = mIndex - mManager.findFirstVisibleItemPosition();
                    Log.d("n---->", String.valueOf(n));
                    if (0 <= n && n < mRv.getChildCount()) {
                        int top = mRv.getChildAt(n).getTop();
                        Log.d("top--->", String.valueOf(top));
                        mRv.smoothScrollBy(0, top);
                    }
                }
            }
        }
    }

}
