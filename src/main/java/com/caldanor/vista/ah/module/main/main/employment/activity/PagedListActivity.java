/*
 * Generic paged list screen: it fetches pages of T, ten at a time, from a URL given by the
 * subclass and shows them in a RecyclerView, with a pull-to-refresh layout for reload and
 * load-more. page is the shared cursor. Refresh resets it to 1, load-more increments it before the
 * request, and failed requests step it back so the next attempt asks for the same page. Page 1
 * replaces dataAll and later pages append to it. The adapter from createAdapter is expected to
 * display dataAll, and the request tag is cancelled in onDestroy.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResultBean;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页列表页（应聘进度、招聘会、创业基地列表）的共同部分：下拉刷新回到第 1 页并替换列表，上拉加载下一页并追加。
 * 子类给出标题、接口、请求标签、空列表提示、条目类型、适配器、额外参数和点击。视图由 PagedListActivity_ViewBinding 绑定。
 */
public abstract class PagedListActivity<T> extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Item clicks use the adapter position directly as an index here, so the adapter's rows must
     * match this list one to one.
     */
    protected List<T> dataAll = new ArrayList<>();
    private BaseQuickAdapter<T, ?> adapter;
    /**
     * Never drops below 1: only values above 1 are decremented on failure.
     */
    private int page = 1;
    private int limit = 10;
    private final String title;
    private final String url;
    private final String tag;
    private final String emptyText;
    /**
     * Built in the constructor because generic erasure hides T at runtime; for itemClass Foo it
     * describes ResultBean<ResultBean.PageBean<Foo>>, which Gson needs in order to create Foo
     * objects rather than maps.
     */
    private final Type type;

    protected PagedListActivity(String title, String url, String tag, String emptyText, Class<T> itemClass) {
        this.title = title;
        this.url = url;
        this.tag = tag;
        this.emptyText = emptyText;
        this.type = TypeToken.getParameterized(ResultBean.class, TypeToken.getParameterized(ResultBean.PageBean.class, itemClass).getType()).getType();
    }

    /**
     * 显示 dataAll 的适配器
     */
    protected abstract BaseQuickAdapter<T, ?> createAdapter();

    /**
     * 点击一行
     */
    protected abstract void openItem(T item);

    /**
     * limit、page 以外的请求参数
     */
    protected void putParams(Map<String, Object> params) {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_paged_list;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created only here, after the views are bound, and is reused for every
        // page.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openItem(dataAll.get(position));
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed request steps it back so the
                // next pull asks for the same page again.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        // The first load asks for page 1.
        initData();
    }

    /**
     * 第 1 页替换列表，之后的页追加
     */
    private void initData() {
        Map<String, Object> mapData = new HashMap<>();
        // Subclass parameters go in first, so limit and page overwrite any same-named keys.
        putParams(mapData);
        mapData.put("limit", limit);
        mapData.put("page", page);
        OkGoUtils.getInstance().Get(url, tag, null, mapData, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                // Both indicators are closed because the callback does not know whether a refresh
                // or a load-more started it.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                ResultBean<ResultBean.PageBean<T>> model = new Gson().fromJson(result, type);
                // Anything other than code "P00000" with a non-null list counts as failure and
                // takes the else branch.
                if (model != null && "P00000".equals(model.getCode()) && model.getData() != null && model.getData().getList() != null) {
                    if (page == 1) {
                        dataAll.clear();
                    }
                    dataAll.addAll(model.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The empty layout appears only when the whole list is empty, for example when
                    // page 1 returns zero items; an empty later page keeps the existing rows.
                    if (dataAll.size() == 0) {
                        showPageLayout(R.drawable.icon_empty_other, emptyText, false);
                    } else {
                        hidePageLayout();
                    }
                    // For example, totalPage 3 with currPage 3 stops load-more with a no-more
                    // footer; setNoMoreData(false) turns it back on after a refresh reaches a page
                    // with more to come.
                    if (model.getData().getTotalPage() <= model.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    // For example, a load-more to page 3 that fails returns page to 2; page 1 is
                    // left as is.
                    if (page > 1) {
                        page--;
                    }
                    // Shows the server message, or a fixed text when the body could not be parsed.
                    ToastUtils.getInstance().toast(model != null ? "" + model.getMsg() : "数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (isFinishing()) {
                    return;
                }
                // Same rollback as above, but without a toast.
                if (page > 1) {
                    page--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Retries with the current page unchanged.
                initData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request under this screen's tag.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag);
    }
}
