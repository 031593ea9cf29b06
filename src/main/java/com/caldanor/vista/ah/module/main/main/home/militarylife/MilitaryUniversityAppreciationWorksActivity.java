/*
 * Shows a paged list of works that supports pull-to-refresh and load-more, and opens a detail web
 * page when an item is clicked. getWorks requests page mPage with 10 items per page and the
 * current region. On success it stores the page number returned by RecyclerUtils.loadMore and ends
 * load-more once the server's current page reaches its total. Refresh and the network-retry button
 * both reset mPage to 1 before calling getWorks. Every callback returns early once the activity is
 * finishing, and onDestroy cancels the request through its tag.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.adapter.MilitaryUniversityAppreciationWorksAdapter;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.MilitaryUniversityBean;
import com.caldanor.vista.ah.trtc.utils.RecyclerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 军休大学作品鉴赏：作品卡片列表，下拉刷新、滑到底部加载更多，点击打开作品详情网页
 */
public class MilitaryUniversityAppreciationWorksActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;

    private MilitaryUniversityAppreciationWorksAdapter mAdapter;
    /**
     * Page sent to the server. It starts at 1, is reset to 1 on refresh or retry, and is otherwise
     * replaced with whatever loadMore returns after each successful page.
     */
    private int mPage = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_military_university_appreciation_works;
    }

    @Override
    public void initView() {
        tvTitle.setText("作品鉴赏");
        // The second title text is hidden on this screen.
        tvTitleText.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MilitaryUniversityAppreciationWorksAdapter(R.layout.item_university_appreciation_works,
                new ArrayList<MilitaryUniversityBean.DataBean.ListBean>(), Glide.with(this), this);
        // Passing recyclerView lets the adapter detect when the user has scrolled to the end and
        // call getWorks for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getWorks();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, Object> map = new HashMap<>();
                // The item's id is appended to the detail route, so an item with a null id
                // produces a link ending in "null".
                map.put("link", "http://203.0.113.10:8001/tyjr/#/momentDetail/" + mAdapter.getItem(position).getId());
                map.put("titleName", "作品鉴赏");
                // Flags for WebLinkActivity: no share or collect buttons, but a title bar and
                // close button.
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                map.put("hasClose", true);
                startAty(WebLinkActivity.class, map);
            }
        });
        RecyclerUtils.getInstance().initRefresh(smartRefresh, new RecyclerUtils.OnRefresh() {
            @Override
            public void onRefresh() {
                // Resets to the first page before fetching, so loadMore receives page 1.
                mPage = 1;
                getWorks();
            }
        });
        // Initial load of the first page, after the adapter and refresh handler are in place.
        getWorks();
    }

    /**
     * 作品列表（第 mPage 页）
     */
    private void getWorks() {
        HashMap<String, Object> params = new HashMap<>();
        // Page size of 10; this must stay in step with how loadMore advances mPage.
        params.put("limit", 10);
        params.put("page", mPage);
        params.put("isDisplay", "0");
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        // The "WORKS_URL" tag is what onDestroy cancels, so it must match there.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-workmate-api/workmate/list/all", "WORKS_URL", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                // Skips updating views when the response arrives while the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // Removes any network-error page shown earlier, so items become visible again
                // after a successful retry.
                hidePageLayout();
                MilitaryUniversityBean bean = null;
                // A malformed body leaves bean null. That takes the else branch, which ends
                // load-more without a toast.
                try {
                    bean = new Gson().fromJson(s, MilitaryUniversityBean.class);
                } catch (Exception e) {
                }
                // Only code "P00000" with a data block counts as success.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    mPage = RecyclerUtils.getInstance().loadMore(mAdapter, mPage, bean.getData().getList(), recyclerView, R.layout.layout_empty_view);
                    // Ends load-more when the server reports the last page; for example, totalPage
                    // 3 and currPage 3 stops further requests. An empty result with totalPage 0
                    // and currPage 1 also stops.
                    if (bean.getData().getTotalPage() <= bean.getData().getCurrPage()) {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    if (bean != null) {
                        // Concatenating with "" turns a null msg into the text "null" instead of
                        // passing null to toast.
                        ToastUtils.getInstance().toast("" + bean.getMsg());
                    }
                    mAdapter.loadMoreEnd();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast(error);
                // Marks the load-more footer as failed instead of ended, so more pages can still
                // be requested.
                mAdapter.loadMoreFail();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                mAdapter.loadMoreFail();
                // The full-page retry layout appears only when nothing has loaded yet; otherwise
                // the items already loaded stay visible.
                if (mAdapter.getData().isEmpty()) {
                    showNetLayout(false, new OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            // Retry restarts from the first page.
                            mPage = 1;
                            getWorks();
                        }
                    });
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error ends load-more without showing a message here.
                mAdapter.loadMoreEnd();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight so its callbacks do not run after destroy.
        OkGoUtils.getInstance().cancel("WORKS_URL");
    }
}
