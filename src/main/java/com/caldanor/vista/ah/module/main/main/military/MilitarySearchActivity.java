/*
 * Runs a keyword search over activities and lists the results. Typed text switches the right-hand
 * button between cancel and search. That button or the keyboard's search action removes emoji from
 * the text, resets page to 1 and calls initData, which loads the first page and replaces the list
 * shown by SearchActivityAdapter. onLoadMoreData fetches later pages and appends them, sharing the
 * page, searchStr and data fields and one request tag that onDestroy cancels. Tapping a row opens
 * a details or web screen for a result, and the tapped row and view are kept so onActivityResult
 * can raise its view count by one.
 */
package com.caldanor.vista.ah.module.main.main.military;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
import com.caldanor.vista.ah.module.military.service.recreational.bean.RecreationalActivitiesBean;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 */

public class MilitarySearchActivity extends BaseActivity {
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_clean)
    ImageView ivClean;

    /**
     * Created on the first search and reused afterwards; the success and error callbacks dismiss
     * it.
     */
    private ProgressDialog dialog;
    private RequestManager glide;
    /**
     * Set only by afterTextChanged: 0 while the field is empty and 1 otherwise. onViewClicked
     * reads it to decide whether tv_btn closes the screen or runs a search.
     */
    private int model = 0;//状态model=0为取消模式，model=1为搜索模式
    /**
     * Holds the emoji-filtered query from the last submitted search, not the live text. Both
     * loaders send it as the title parameter, so text typed without submitting does not change
     * later pages.
     */
    private String searchStr;//搜索跑关键词

    /**
     * This is the same list instance the adapter was built with, so it is changed in place with
     * clear and addAll and followed by notifyDataSetChanged; it is never reassigned.
     */
    private List<RecreationalActivitiesBean.DataBean.ListBean> appNewsData = new ArrayList<>();
    private SearchActivityAdapter searchNewsAdapter;
    /**
     * Set on every row tap, together with clickPosition, and read by onActivityResult to find the
     * row whose view count should rise.
     */
    private View clickView;
    private int clickPosition;
    /**
     * Latest page metadata; getTotalPage and getCurrPage decide whether more pages can be loaded.
     */
    private RecreationalActivitiesBean.DataBean data;
    private int REQUEST_CODE = 1001;
    /**
     * Page numbers start at 1. onLoadMore raises page before requesting, and onLoadMoreData lowers
     * it again on any failure so the next attempt asks for the same page.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    public void initView() {
        edSearchInput.setHint("搜索活动");
        btnListener();
        // The Glide request manager is tied to this activity and handed to the adapter for loading
        // cover images.
        glide = Glide.with(MilitarySearchActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        searchNewsAdapter = new SearchActivityAdapter(R.layout.fragment_excusive_item, appNewsData, glide);
        recyclerView.setAdapter(searchNewsAdapter);
        searchNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //通过链接跳转
                Map<String, Object> params = new HashMap<>();
                // The row's type picks the target. "join" opens the details screen with the id and
                // deleted flag, and "tour" and "quse" open a web page with their own title. Any
                // other type opens nothing, but the position and view are still recorded below.
                if ("join".equals(appNewsData.get(position).getType())) {
                    String deleted = appNewsData.get(position).getDeleted();
                    params.put("activityId", TextUtil.isEmptyConvert(appNewsData.get(position).getId() + ""));
                    params.put("deleted", deleted);
                    startAtyForResult(RecreationalAtyDetailsActivity.class, params, REQUEST_CODE);
                } else if ("tour".equals(appNewsData.get(position).getType())) {
                    params.put("link", appNewsData.get(position).getLink() + "");
                    params.put("titleName", "旅游推荐");
                    params.put("hasShare", false);
                    params.put("hasCollect", false);
                    params.put("hasTitle", true);
                    params.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, params, REQUEST_CODE);
                } else if ("quse".equals(appNewsData.get(position).getType())) {
                    params.put("link", appNewsData.get(position).getLink() + "");
                    params.put("titleName", "调查问卷");
                    params.put("hasShare", false);
                    params.put("hasCollect", false);
                    params.put("hasTitle", true);
                    params.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, params, REQUEST_CODE);
                }
                // Recorded after the launch so that onActivityResult can find the row that was
                // opened.
                clickPosition = position;
                clickView = view;
            }
        });
        // Load more stays off until a first-page response reports that more pages remain.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onLoadMoreData rolls it back if the
                // request fails.
                page++;
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1. Before any search, initData only ends the
                // refresh animation.
                page = 1;
                initData();
            }
        });
    }

    @OnClick({R.id.iv_clean, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                //清理edittext填如的内容
                edSearchInput.setText("");
                break;
            case R.id.tv_btn:
                // In mode 0 the button reads cancel and closes the screen. In mode 1 it reads
                // search and submits the current text.
                if (model == 0) {
                    //返回上一级界面
                    finishAty();
                } else if (model == 1) {
                    //输入内容之后点击搜索按钮进行搜索
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    // Resetting to page 1 makes initData replace the list instead of adding to it.
                    page = 1;
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);
                    initData();
                }
                break;
        }
    }

    private void btnListener() {
        // Opens the keyboard after a delay of 800 so the user can type at once.
        KeyBoardUtils.showSoftKeyBoardDelay(edSearchInput, 800);

        //搜索工具
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text, including through iv_clean, switches back to cancel mode and
                // hides the clear icon. Any text switches to search mode and shows the icon.
                if (TextUtil.isEmpty(s.toString())) {
                    tvBtn.setText(R.string.cancel);
                    model = 0;
                    ivClean.setVisibility(View.GONE);
                } else {
                    tvBtn.setText(R.string.search);
                    model = 1;
                    if (ivClean.getVisibility() == View.GONE) {
                        ivClean.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    page = 1;
                    // Unlike the button path, this path also hides the soft keyboard before
                    // searching.
                    KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);
                    initData();
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        // With no submitted query, for example a pull-to-refresh before the first search, it only
        // stops the refresh indicator and sends no request.
        if (TextUtil.isEmpty(searchStr)) {
            smartRefresh.finishRefresh();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("title", searchStr);
        params.put("page", page);
        params.put("limit", limit);
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        // This tag is shared with onLoadMoreData and cancelled in onDestroy.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfo", "GET_RECREATION_ACTIVITIES_LIST_URL", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {

            @Override
            public void onSuccess(String strContent) {
                // Skips all view work once the activity is finishing; the other callbacks use the
                // same guard.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The refresh indicator is stopped before parsing, so it ends even when the
                // response is rejected.
                smartRefresh.finishRefresh();
                RecreationalActivitiesBean recreationalActivities = new Gson().fromJson(strContent, RecreationalActivitiesBean.class);
                if (recreationalActivities != null) {
                    // Only a response whose code equals "P00000" and that has data changes the
                    // screen. Any other response leaves the current list as it was.
                    if ("P00000".equals(recreationalActivities.getCode())) {
                        if (recreationalActivities.getData() != null) {
                            data = recreationalActivities.getData();
                            List<RecreationalActivitiesBean.DataBean.ListBean> list = data.getList();
                            // A non-empty page replaces the whole list. An empty page shows the
                            // empty-state layout instead.
                            if (list != null && list.size() > 0) {
                                hidePageLayout();
                                appNewsData.clear();
                                appNewsData.addAll(list);
                                searchNewsAdapter.notifyDataSetChanged();
                                // With totalPage 3 and currPage 1, load more is turned on. With
                                // totalPage 1 and currPage 1, it is turned off.
                                if (data.getTotalPage() == data.getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    // Clears any no-more-data state left on the footer by an
                                    // earlier search that reached its last page.
                                    smartRefresh.setNoMoreData(false);
                                    smartRefresh.setEnableLoadMore(true);
                                }
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无相关数据", false);
                            }
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {

            @Override
            public void onError(String strError) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A server error only stops the dialog and the refresh; the list is left
                // untouched.
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {

            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A network failure shows a retry layout. Tapping it shows the dialog again and
                // reloads from page 1.
                showNetLayout(false, new OnErrorNetListener() {

                    @Override
                    public void onErrorNetClick() {
                        // 点击重新加载
                        if (dialog == null) {
                            dialog = new ProgressDialog(mContext);
                        }
                        dialog.show(mContext, null, true, null);
                        page = 1;
                        initData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {

            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Reissues the same first-page request with the current searchStr and page.
                initData();
            }
        });
    }

    /**
     * Appends the next page of results. It has no empty-query check and runs only from onLoadMore,
     * which is enabled after a successful first page.
     */
    private void onLoadMoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("title", searchStr);
        params.put("page", page);
        params.put("limit", limit);
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfo", "GET_RECREATION_ACTIVITIES_LIST_URL", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {

            @Override
            public void onSuccess(String strContent) {
                if (isFinishing()) {
                    return;
                }
                RecreationalActivitiesBean recreationalActivities = new Gson().fromJson(strContent, RecreationalActivitiesBean.class);
                if (recreationalActivities != null) {
                    if ("P00000".equals(recreationalActivities.getCode())) {
                        if (recreationalActivities.getData() != null) {
                            hidePageLayout();
                            data = recreationalActivities.getData();
                            List<RecreationalActivitiesBean.DataBean.ListBean> list = data.getList();
                            if (list != null && list.size() > 0) {
                                // New items go after the existing ones, so earlier pages stay in
                                // the list.
                                appNewsData.addAll(list);
                                searchNewsAdapter.notifyDataSetChanged();
                                // With page 3 of 3, the footer shows its no-more-data end state.
                                // With page 2 of 3, loading simply finishes and more can be
                                // pulled.
                                if (data.getTotalPage() == data.getCurrPage()) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // An empty page ends loading and turns load more off for the rest
                                // of this search.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {

            @Override
            public void onError(String strError) {
                if (isFinishing()) {
                    return;
                }
                // Undoes the increment from onLoadMore. For example, a failed request for page 3
                // sets page back to 2, so the next pull asks for 3 again.
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {

            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorTokenResult() {

            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code. It needs a remembered view and a position still inside the
        // list, which a newer search may have shortened.
        if (requestCode == REQUEST_CODE && clickView != null && clickPosition < appNewsData.size()) {
            // The count is read through Double.valueOf and truncated, so 12.0 becomes 12 and then
            // 13 is shown.
            int old = Double.valueOf(appNewsData.get(clickPosition).getVisitation()).intValue();
            // Edits the remembered row view directly instead of rebinding the whole list.
            TextView tv_num = (TextView) clickView.findViewById(R.id.tv_num);
            int now = old + 1;
            tv_num.setText(String.valueOf(now) + "人浏览");
            // The new count is also stored in the item, so later rebinding shows the same number.
            appNewsData.get(clickPosition).setVisitation(now);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the shared tag so no callback arrives after the
        // screen is gone.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_RECREATION_ACTIVITIES_LIST_URL");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }
}
