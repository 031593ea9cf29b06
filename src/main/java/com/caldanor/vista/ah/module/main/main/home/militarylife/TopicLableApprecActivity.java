/*
 * Shows a two-column grid of works for one project, loaded 15 per page from a single list
 * endpoint, and opens a web page for a tapped work. initView reads the projectId extra, sets up
 * the grid and calls isFirstRequest(true). Pull-to-refresh makes the same call, and the adapter's
 * load-more callback calls isFirstRequest(false). That method updates the shared mPage and
 * mIsFrist before setDetailsData sends the request, and the response handlers use mIsFrist to
 * either replace the list or append to it. loadFail rolls back the page step of a failed
 * load-more.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.adapter.TopicLableApprecAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.NewWorksBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class TopicLableApprecActivity extends BaseActivity {

    /**
     * Extra key for the project id; without the extra, mProjectId stays empty and is still sent.
     */
    public static final String PROJECTID = "projectId";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_topic_list)
    RecyclerView mRvTopicList;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout mSmRefresh;
    private TopicLableApprecAdapter mAdapter;
    private ProgressDialog dialog;
    /**
     * 1-based page number of the latest request, kept in step by isFirstRequest and loadFail.
     */
    private int mPage = 1;
    private int mLimit = 15;
    private String mProjectId = "";
    /**
     * Tells whether the request in flight is a first page; the response handlers branch on it.
     */
    private boolean mIsFrist = true;

    @Override
    public int initLayout() {
        return R.layout.activity_topic_lable;
    }
    @Override
    public void initView() {
        mTvTitle.setText("专题详情");
        if (getIntent().hasExtra(PROJECTID)) {
            mProjectId = getIntent().getStringExtra(PROJECTID);
        }
        initRecy();
        isFirstRequest(true);
    }
    private void initRecy() {
        mAdapter = new TopicLableApprecAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this,2, GridLayoutManager.VERTICAL, false);
        mRvTopicList.setLayoutManager(layoutManager);
        mRvTopicList.setAdapter(mAdapter);
        //刷新数据
        mSmRefresh.setOnRefreshListener(refreshLayout -> {
            // Ends the refresh animation after 1000 ms, whenever the data arrives.
            refreshLayout.finishRefresh(1000);
            isFirstRequest(true);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            isFirstRequest(false);
        }, mRvTopicList);
        // The web page address is built from the tapped item's id. WebLinkActivity receives flags
        // that turn off share and collect and turn on the title bar and close button.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewWorksBean.DataBean.ListBean listBean = mAdapter.getItem(position);
            Map<String,Object> map=new HashMap<>();
            map.put("link", "http://203.0.113.10:8001/tyjr/#/momentDetail/"+listBean.getId());
            map.put("titleName", "作品鉴赏");
            map.put("hasShare", false);
            map.put("hasCollect" ,false);
            map.put("hasTitle", true);
            map.put("hasClose", true);
            startAty(WebLinkActivity.class,map);
        });
    }

    /**
     * Example: refresh asks for page 1 and the next load-more asks for page 2. If that fails,
     * mPage returns to 1, so a retry asks for page 2 again.
     */
    public void isFirstRequest(boolean isFrist) {
        mIsFrist = isFrist;
        if (mIsFrist) {
            mPage = 1;
        } else {
            mPage++;
        }
        setDetailsData();
    }

    private void setDetailsData() {
        // The dialog is created on the first request and reused; the response paths dismiss it.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only paging and the project id are sent as parameters.
        params.put("page", mPage);
        params.put("limit", mLimit);
        params.put("projectId", mProjectId);
        String url = "http://203.0.113.10:8001/tyjr-workmate-api/workmate/list/all";
        // The three callbacks after the success handler all call loadFail, and only the first also
        // toasts its message.
        OkGoUtils.getInstance().Get(url, "ART_SHOW", null, params, () -> {
        }, (data) -> {
            // Once the activity is finishing, the response is ignored so that no views are
            // touched.
            if (isFinishing()) {
                return;
            }
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            NewWorksBean message = new Gson().fromJson(data, NewWorksBean.class);
            // Only code "P00000" reaches the list handling; any other code is treated like an
            // empty result.
            if (message.getCode().equals("P00000")) {
                if (message.getData() != null && message.getData().getList() != null) {
                    // A first page replaces the data. An empty first page clears it and shows the
                    // empty layout in the RecyclerView's parent.
                    if (mIsFrist) {
                        if (message.getData().getList().isEmpty()) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvTopicList.getParent());
                        } else {
                            mAdapter.setNewData(message.getData().getList());
                        }
                    } else {
                        // An empty later page ends paging; otherwise the items are appended and
                        // loadMoreComplete re-arms load-more.
                        if (message.getData().getList().isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.addData(message.getData().getList());
                            mAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A missing data object or list is treated as an empty list.
                    if (mIsFrist) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvTopicList.getParent());
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            } else {
                if (mIsFrist) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvTopicList.getParent());
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, (data) -> {
            loadFail();
            ToastUtils.getInstance().toast(data);
        }, () -> {
            loadFail();
        }, () -> {
            loadFail();
        });
    }

    /**
     * Marks load-more as failed so another load can be triggered. A failed load-more steps mPage
     * back so the retry requests the same page.
     */
    private void loadFail() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
        // A first-page request already reset mPage to 1, so nothing is undone in that case.
        if (!mIsFrist) {
            mPage--;
        }
        mAdapter.loadMoreFail();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
