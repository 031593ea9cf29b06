/*
 * Lets the user search for apps by keyword, list the matches and open the tapped entry. The text
 * watcher switches tv_btn between closing the screen and searching. A search from the button, the
 * keyboard or a pull-to-refresh runs initData. initData sends the emoji-filtered keyword and the
 * city code from the launching intent, then refills the appNewsData list that the adapter draws
 * from. Item taps read that same list by position and route by app type and name to a web page, a
 * native screen or setClickDetails. onDestroy cancels both request tags.
 */
package com.caldanor.vista.ah.module.main.main.more;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentServiceActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialActivity;
import com.caldanor.vista.ah.module.main.main.more.adapter.MoreSearchAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreSearchBean;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;
import com.caldanor.vista.ah.module.military.service.friends.SearchFriendsActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalActivitiesActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe：搜索
 */
public class MoreSearchActivity extends BaseActivity {

    /**
     * Filled in by MoreSearchActivity_ViewBinding. Its label switches between cancel and search as
     * the input field empties or fills.
     */
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * Pull-to-refresh reruns the search from page 1, and initData ends the refresh when the
     * request settles. Load-more is switched off in initView.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    private RequestManager glide;
    /**
     * Written only by the text watcher in btnListener and read only by the tv_btn click.
     */
    private int model = 0;//0是返回，1是搜索
    private MoreSearchAdapter moreSearchAdapter;
    /**
     * This activity owns the list and hands it to the adapter once. The list is cleared and
     * refilled in place and never replaced, so notifyDataSetChanged is enough, and item clicks
     * index into the same rows that are drawn.
     */
    private List<MoreSearchBean.DataBean.QueryBean> appNewsData = new ArrayList<>();
    /**
     * Holds the data part of the last successful search response and is written only in initData.
     */
    private MoreSearchBean.DataBean data;
    private int REQUEST_CODE = 1001;
    /**
     * The emoji-filtered keyword from the last keyboard search or button search. It is still null
     * if a pull-to-refresh comes before any search.
     */
    private String searchStr;
    /**
     * page and limit are sent only by onLoadMoreData. page goes back to 1 on each new search or
     * refresh, but initData does not send it.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Overwritten in initView by the "code" intent extra, so it becomes null if the launcher
     * passed none. It is sent as obode and as regionCode.
     */
    private String code = "";//城市代码

    @Override
    public int initLayout() {
        return R.layout.activity_more_search;
    }

    @Override
    public void initView() {
        // Runs before the adapter exists. That is fine because the text watcher touches
        // moreSearchAdapter only when the text changes later.
        btnListener();
        glide = Glide.with(this);
        code = getIntent().getStringExtra("code");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the same list instance plus a Glide request manager tied to this
        // activity's lifecycle.
        moreSearchAdapter = new MoreSearchAdapter(R.layout.activity_more_search_item, appNewsData, glide);
        recyclerView.setAdapter(moreSearchAdapter);
        moreSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type, redirect URI and name come from the tapped row. A tap on a row with an
                // empty app type does nothing.
                String appType = appNewsData.get(position).getAppType();
                String url = appNewsData.get(position).getRedirectUri();
                String name = appNewsData.get(position).getAppName();
                if (!TextUtil.isEmpty(appType)) {
                    switch (appType) {
                        // Every H5 entry opens WebLinkActivity with share and collect off and a
                        // title bar. The first five names use fixed pages on the app server
                        // instead of the row's redirect URI. All names except 就业信息, 军人书屋 and 军人e家
                        // also pass hasClose. An empty name opens nothing.
                        case "H5":
                            Map<String, Object> map = new HashMap<>();
                            if (!TextUtil.isEmpty(name)) {
                                switch (name) {
                                    case "就业信息":
                                        map.put("link", "http://203.0.113.10:8001/tyjr/#/employee");
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                    case "医疗服务":
                                        map.put("link", "http://203.0.113.10:8001/tyjr/#/medical");
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        map.put("hasClose", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                    case "军人书屋":
                                        map.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                    case "军人e家":
                                        // Opens the same fixed page as 军人书屋.
                                        map.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                    case "旅游推荐":
                                        map.put("link", "http://203.0.113.10:8001/tyjr/#/news");
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        map.put("hasClose", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                    case "气象服务":
                                        // From this case on, including default, the link is the
                                        // row's own redirect URI, so these named cases behave
                                        // exactly like default.
                                        map.put("link", url);
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        map.put("hasClose", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                    case "健康体检":
                                        map.put("link", url);
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        map.put("hasClose", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                    case "快递查询":
                                        map.put("link", url);
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        map.put("hasClose", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                    case "火车查询":
                                        map.put("link", url);
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        map.put("hasClose", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                    default:
                                        map.put("link", url);
                                        map.put("titleName", name);
                                        map.put("hasShare", false);
                                        map.put("hasCollect", false);
                                        map.put("hasTitle", true);
                                        map.put("hasClose", true);
                                        startAty(WebLinkActivity.class, map);
                                        break;
                                }
                            }
                            break;
                        case "Native":

                            // An empty name opens nothing; a name not listed below goes to setClickDetails.
                            if (!TextUtil.isEmpty(name)) {
                                switch (name) {
                                    // Each name here opens a fixed screen. Two labels stacked on
                                    // one case are alternative names for the same screen.
                                    case "滴滴打车":
                                        HashMap<String, String> map1 = new HashMap<>();
                                        DIOpenSDK.showDDPage(mContext, map1);
                                        break;
                                    case "信息公示":
                                        startAty(InformationPublicityActivity.class);
                                        break;
                                    case "军休所地图":
                                    case "附近军休所":
                                        startAty(MilitaryListActivity.class);
                                        break;
                                    case "寻找老战友":
                                    case "寻找战友":
                                        startAty(SearchFriendsActivity.class);
                                        break;
                                    case "就业服务":
                                        startAty(EmploymentServiceActivity.class);
                                        break;
                                    case "创业服务":
                                        startAty(EntrepreneurialActivity.class);
                                        break;
                                    case "调查问卷":
                                        startAty(QuestionnaireListActivity.class);
                                        break;
                                    case "计步服务":
                                    case "运动计步":
                                        startAty(TodayStepActivity.class);
                                        break;
                                    case "异地疗养":
                                        startAty(RecuperationListActivity.class);
                                        break;
                                    case "文体活动":
                                        startAty(RecreationalActivitiesActivity.class);
                                        break;
                                    default:
                                        setClickDetails(appNewsData.get(position).getAppId(), appType, name, url);
                                        break;
                                }
                            }
                            break;
                        default:
                            // Any app type other than H5 or Native only shows a short not-ready
                            // toast.
                            ToastUtils.getInstance().displayToastShort("正在研发中...");
                            break;
                    }
                }
            }
        });
        // With load-more off, the footer does not start onLoadMore while this setting stands.
        smartRefresh.setEnableLoadMore(false);
        //上拉加载回调
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request, so the first load-more after a search asks
                // for page 2.
                page++;
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at page 1 and searches again with the current searchStr.
                page = 1;
                initData();
            }
        });
        // Fires for every editor action, not only search. It stores the emoji-filtered text and
        // searches only on the search action or a key press; other actions return false so the
        // keyboard's default handling still happens.
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //过滤表情
                searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                // A soft-keyboard search gives IME_ACTION_SEARCH. A non-null key event comes from
                // a key press, and only its down event counts, so one press starts at most one
                // search.
                if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    page = 1;
                    initData();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * The view binding routes clicks on both views here through debouncing listeners.
     */
    @OnClick({R.id.iv_clean, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                // model is 0 while the field is empty, so the button closes the screen. With text
                // present, it re-reads and filters the field before searching.
                if (model == 0) {
                    finishAty();
                } else if (model == 1) {
                    //过滤表情
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    initData();
                }
                break;
            case R.id.iv_clean:
                // Clearing the text makes afterTextChanged see an empty field. That switches the
                // button back to cancel, empties the list and hides the page layout.
                edSearchInput.setText("");
                break;
        }
    }

    // listen text change and search button click.
    private void btnListener() {
        KeyBoardUtils.showSoftKeyBoardDelay(edSearchInput, 800);
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including setText from the clean button. Emptying the
                // field discards earlier results, while typing only arms the button and never
                // searches by itself.
                if (TextUtil.isEmpty(editable.toString())) {
                    tvBtn.setText(R.string.cancel);
                    model = 0;
                    appNewsData.clear();
                    moreSearchAdapter.notifyDataSetChanged();
                    hidePageLayout();
                } else {
                    tvBtn.setText(R.string.search);
                    model = 1;
                }
            }
        });
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    initData();
                    return true;
                }
                return false;
            }
        });
    }

    // 应用搜索
    private void initData() {
        // The keyboard is hidden on every search, whichever way the search started.
        KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", searchStr);
        // The city code from the intent goes out under the key obode and may be null.
        map.put("obode", code);
        // onDestroy cancels this request by its tag GET_APP_SEARCH. The loading callback is empty.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/queryApplication", "GET_APP_SEARCH", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // A response can arrive after the user leaves. The isFinishing check keeps it from
                // touching views of a closing activity.
                if (isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                // Gson returns null for an empty body, which is why the result is null-checked.
                MoreSearchBean moreSearchBean = gson.fromJson(result, MoreSearchBean.class);
                if (moreSearchBean != null) {
                    // Only code "P00000" with non-null data changes the list. Any other response
                    // leaves the list as it was; the refresh is ended below in every case.
                    if ("P00000".equals(moreSearchBean.getCode())) {
                        if (moreSearchBean.getData() != null) {
                            // Clears any earlier empty-state page before new rows or a new empty
                            // page are shown.
                            hidePageLayout();
                            data = moreSearchBean.getData();
                            List<MoreSearchBean.DataBean.QueryBean> appNews = data.getQuery();
                            if (appNews != null && appNews.size() > 0) {
                                // A non-empty result replaces the old rows entirely. For example,
                                // 3 earlier rows and 5 new ones leave 5 rows.
                                appNewsData.clear();
                                appNewsData.addAll(appNews);
                                moreSearchAdapter.notifyDataSetChanged();
                            } else {
                                // An empty or null query list shows the empty-state page and
                                // leaves appNewsData untouched.
                                showPageLayout(R.drawable.icon_empty_other, "暂无相关数据", false);
                            }
                        }
                    }
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                // The server's error text is shown as a toast only when there is some. Either way
                // the refresh has already ended.
                if (!TextUtil.isEmpty(msg)) {
                    ToastUtils.getInstance().displayToastShort(msg);
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                // Network and token failures only end the refresh and show no message.
                if (!isFinishing()) {
                    smartRefresh.finishRefresh();
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (!isFinishing()) {
                    smartRefresh.finishRefresh();
                }
            }
        });
    }

    // 信息检索
    private void onLoadMoreData() {
        // Asks for one page of information titles matching searchStr. It uses limit and the page
        // counter that onLoadMore has already advanced, for example page 2 with limit 10.
        Map<String, Object> map = new HashMap<>();
        map.put("title", searchStr);
        map.put("limit", limit);
        map.put("page", page);
        map.put("regionCode", code);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/title", "GET_MAIN_SEARCH", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {


            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {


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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight request from either search by the tag it was sent with.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MAIN_SEARCH");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_APP_SEARCH");
    }
}
