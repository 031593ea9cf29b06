/*
 * Shows a paged list of activities for one organization, loaded from a remote endpoint inside a
 * pull-to-refresh layout. initView reads the organId argument and wires the adapter over the
 * dataAll list. The first lazyLoad triggers a refresh, which reloads page 1 and replaces the list,
 * while load-more increments page and appends to it. Tapping a row opens either a web page or a
 * details screen for a result, and remembers the tapped view and position so onActivityResult can
 * bump that row's visit count in place. Requests made for both refresh and load-more share one
 * cancel tag, which is cancelled in onDestroy.
 */
package com.caldanor.vista.ah.module.military.military.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.military.military.adapter.MilitaryDetailsActivityAdapter;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
import com.caldanor.vista.ah.module.military.service.recreational.bean.RecreationalActivitiesBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitysFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private Activity activity;
    private RequestManager glide;
    private MilitaryDetailsActivityAdapter militaryDetailsActivityAdapter;
    /**
     * page is 1-based and holds the page last requested. Load-more increments it before sending,
     * and the failure handlers step it back.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * dataAll is handed to the adapter at construction and afterwards only mutated, each time
     * followed by notifyDataSetChanged so the list redraws.
     */
    private List<RecreationalActivitiesBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private String organId;
    /**
     * Lets only the first lazyLoad call start a refresh.
     */
    private boolean isFirst = true;

    /**
     * clickView and clickPosition hold the row last tapped. onActivityResult reads both, so an
     * item click must have happened before a REQUEST_CODE result arrives.
     */
    private View clickView;
    private int clickPosition;
    private int REQUEST_CODE = 1001;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the network callbacks can check isFinishing before touching any views.
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_dynamic_layout;
    }

    @Override
    public void initView() {
        // Without arguments organId stays null and is put into the request parameters as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            organId = bundle.getString("organId");
        }
        glide = Glide.with(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        militaryDetailsActivityAdapter = new MilitaryDetailsActivityAdapter(R.layout.adapter_military_details_aty_item, dataAll, glide);
        recyclerView.setAdapter(militaryDetailsActivityAdapter);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request. If it fails, the error handlers step it back
                // so the next pull asks for the same page again.
                page++;
                loadMore();
            }
        });

        militaryDetailsActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose type is "quse" open their link in WebLinkActivity with a fixed title,
                // a title bar, and sharing and collecting turned off. Every other type opens the
                // details screen keyed by the row id.
                if ("quse".equals(dataAll.get(position).getType())) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("link", String.valueOf(dataAll.get(position).getLink()));
                    params.put("titleName", "调查问卷");
                    params.put("hasShare", false);
                    params.put("hasCollect", false);
                    params.put("hasTitle", true);
                    params.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, REQUEST_CODE, params);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("activityId", TextUtil.isEmptyConvert(String.valueOf(dataAll.get(position).getId())));
                    startAtyForResult(RecreationalAtyDetailsActivity.class, REQUEST_CODE, params);
                }
                // Remembered for onActivityResult, which updates the visit count shown on this
                // row.
                clickView = view;
                clickPosition = position;
            }

        });

    }


    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            // Only the first call enables pull-to-refresh and starts an automatic refresh. Later
            // calls turn pull-to-refresh off.
            smartRefresh.setEnableRefresh(true);
            smartRefresh.autoRefresh();
            smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // a refresh always starts again from the first page
                    page = 1;
                    initActivity();
                }
            });
        } else {
            smartRefresh.setEnableRefresh(false);
        }

    }

    /**
     * Loads the current page and replaces dataAll with the result. Load-more stays enabled only
     * while currPage differs from totalPage: totalPage 3 with currPage 1 leaves it on, while a
     * single page reported as 1 of 1 turns it off.
     */
    private void initActivity() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("organId", organId);
        params.put("type", "poverty");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfoByOrganId", "GET_RECREATION_ACTIVITIES_URL", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // The callback can arrive after the host activity has started finishing, and
                // returning early avoids touching its views.
                if (activity.isFinishing()) {
                    return;
                }
                // The refresh indicator is stopped and any empty or error page is hidden before
                // parsing, so every later branch starts from a settled screen.
                smartRefresh.finishRefresh();
                hidePageLayout();
                RecreationalActivitiesBean baseBean = new Gson().fromJson(result, RecreationalActivitiesBean.class);
                // "P00000" is the only code treated as success. Any other code shows the server's
                // msg as a toast, and a null parse result shows a generic failure toast; in both
                // cases dataAll is left unchanged.
                if (baseBean != null && "P00000".equals(baseBean.getCode())) {
                    if (baseBean.getData() != null && baseBean.getData().getList() != null && baseBean.getData().getList().size() > 0) {
                        dataAll.clear();
                        dataAll.addAll(baseBean.getData().getList());
                        militaryDetailsActivityAdapter.notifyDataSetChanged();
                        if (baseBean.getData().getTotalPage() == baseBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    } else {
                        // An empty or missing list shows the empty-page layout and turns off
                        // load-more, but does not clear rows already in dataAll.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else if (baseBean != null && !"P00000".equals(baseBean.getCode())) {
                    ToastUtils.getInstance().toast("" + baseBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (activity.isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                // A server-side error shows the empty-page layout, while a network failure below
                // only stops the refresh indicator.
                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // A token error re-issues the same request with the unchanged page. Each further
                // token error repeats it again, with no limit in this code.
                initActivity();
            }
        });
    }

    /**
     * Fetches the already incremented page and appends it to dataAll. When currPage equals
     * totalPage the footer finishes in its no-more-data state; otherwise it finishes normally so
     * the user can pull again.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("organId", organId);
        params.put("type", "poverty");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfoByOrganId", "GET_RECREATION_ACTIVITIES_URL", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                // Unlike a refresh, an empty list or a non-success response here ends loading and
                // disables further load-more without stepping page back.
                RecreationalActivitiesBean baseBean = new Gson().fromJson(result, RecreationalActivitiesBean.class);
                if (baseBean != null && "P00000".equals(baseBean.getCode())) {
                    if (baseBean.getData() != null && baseBean.getData().getList() != null && baseBean.getData().getList().size() > 0) {
                        dataAll.addAll(baseBean.getData().getList());
                        militaryDetailsActivityAdapter.notifyDataSetChanged();
                        if (baseBean.getData().getTotalPage() == baseBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (activity.isFinishing()) {
                    return;
                }
                // Stepping back keeps page equal to the last page actually appended. For example,
                // a failed page 3 returns page to 2, so the next pull requests page 3 again.
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + error);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // Retries with the same page value, because page was not decremented on this path.
                loadMore();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 获取阅读量并更新
         */
        if (requestCode == REQUEST_CODE) {
            // Any result for REQUEST_CODE counts as a visit, whatever the resultCode. The count is
            // read from the data, incremented, written to the remembered row view and saved back
            // so a rebind shows the same value: 5 becomes "6浏览" on screen and 6 in dataAll.
            int count = dataAll.get(clickPosition).getVisitation();
            TextView tvReadCount = (TextView) clickView.findViewById(R.id.tv_read_count);
            tvReadCount.setText(++count + "浏览");
            dataAll.get(clickPosition).setVisitation(count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests made under the shared tag, covering both initActivity and
        // loadMore.
        OkGoUtils.getInstance().cancel("GET_RECREATION_ACTIVITIES_URL");
    }
}
