/*
 * Runs a person search within one organisation and shows the matches in a paged list. The search
 * box drives a two-state button through a text watcher, and either that button or the keyboard's
 * search action sets searchStr, resets page to 1 and calls initData, which replaces the list with
 * the first page. Pull-up raises page and calls onLoadMoreData, which appends the next page to
 * manageList and rebuilds personList from it. personList is the one list shared by the adapter,
 * the index bar and the title decoration, so each change to it is followed by updating all three.
 * Both requests carry one tag, which onDestroy cancels.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.MSuspensionDecoration;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.registry.MyRegistryActivity;
import com.lzy.okgo.OkGo;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能描述 人员查询
 */
public class SearchPersonActivity extends BaseActivity {
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    /**
     * Read once from the launching intent and sent as the organCode parameter with every request.
     */
    private String organCode;
    private int model = 0;//0 输入为空，按钮为取消  1 有输入，按钮为搜索
    /**
     * 1-based page number sent with each request; reset to 1 for a new search or a refresh, raised
     * before a load-more and lowered again when that load-more fails.
     */
    private int page = 1;
    /**
     * Sent as pageSize; a reply holding exactly this many rows is taken to mean more pages may
     * follow.
     */
    private int limit = 10;
    private ProgressDialog dialog;

    /**
     * Collects every row loaded for the current search across pages; initData resets it on a
     * non-empty first page and onLoadMoreData appends each further page to it.
     */
    private List<SearchPersonBean.DataBean.ListBean> manageList = new ArrayList<>();
    private List<SearchPersonBean.DataBean.ListBean> searchList = new ArrayList<>();
    /**
     * Emoji-filtered query captured only when a search is started, so refresh and load-more reuse
     * it and editing the box without searching does not change later pages.
     */
    private String searchStr;
    /**
     * Backing list for the adapter, index bar and decoration; it is cleared and refilled in place
     * rather than replaced, so all three keep pointing at the same list object.
     */
    private List<SearchPersonBean.DataBean.ListBean> personList = new ArrayList<>();
    private SearchPersonAdapter adapter;
    private RequestManager glide;

    private LinearLayoutManager mManager;
    private MSuspensionDecoration mDecoration;

    @Override
    public int initLayout() {
        return R.layout.activity_search_person;
    }

    @Override
    public void initView() {
        organCode = getIntent().getStringExtra("organCode");
        btnListener();
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchPersonAdapter(R.layout.item_friends_books, personList, glide);
        recyclerView.setAdapter(adapter);
        // Opens the registry screen for the tapped person, passing their user id twice (as puserId
        // and userId), their name and id card; the id card is joined with an empty string so the
        // map holds a String, and a null value becomes the text "null".
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("type", "books");
            maps.put("puserId", personList.get(position).getUserId());
            maps.put("personName", personList.get(position).getName());
            maps.put("idCard", personList.get(position).getIdCard() + "");
            maps.put("userId", personList.get(position).getUserId());
            maps.put("mark", "netpower");
            startAty(MyRegistryActivity.class, maps);
        });

        //初始化悬停标题装饰
        mDecoration = new MSuspensionDecoration(SearchPersonActivity.this, personList)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics()))
                .setColorTitleBg(getResources().getColor(R.color.gray_f7f7f7))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(R.color.gray_666666))
                .setTitleMarginLeft(ScreenUtils.dip2px(mContext, 15));
        // searchStr has not been assigned yet when this runs; initData only sends a request once
        // TextUtil does not report the query empty.
        initData();
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        //下拉刷新
        smartRefresh.setOnRefreshListener(refreshlayout -> {
            // A refresh restarts from page 1 with the current searchStr, and initData replaces the
            // rows instead of appending them.
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(refreshlayout -> {
            // page is raised before the request; each failure path in onLoadMoreData lowers it
            // again, e.g. page 2 fails, page returns to 1 and the next pull-up asks for 2 again.
            page++;
            onLoadMoreData();
        });
    }

    @OnClick({R.id.tv_btn, R.id.iv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                edSearchInput.setText("");
                break;
            case R.id.tv_btn://该按钮在0和1两个状态下为取消和搜索两件事
                // The text watcher sets model: an empty box makes the button close the screen, any
                // text makes it search.
                if (model == 0) {
                    finishAty();
                } else if (model == 1) {
                    // Same start-of-search steps as the keyboard search action: filter the text,
                    // go back to page 1, show the dialog, request.
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    page = 1;
                    //网络搜索
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);
                    initData();
                }
                break;
            default:
                break;
        }
    }

    private void btnListener() {
        // Opens the soft keyboard on the search box after a delay so the user can type straight
        // away.
        KeyBoardUtils.showSoftKeyBoardDelay(edSearchInput, 800);
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box returns the screen to its starting state: cancel button, no
                // clear icon, empty list and hidden index bar; searchStr keeps the last query, so
                // a pull-to-refresh after clearing repeats it.
                if (TextUtil.isEmpty(s.toString())) {
                    tvBtn.setText(R.string.cancel);
                    ivClean.setVisibility(View.GONE);
                    model = 0;
                    hidePageLayout();
                    personList.clear();
                    adapter.notifyDataSetChanged();
                    // The index bar and decoration get the emptied list again so they redraw
                    // without the old rows.
                    mIndexBar.setmSourceDatas(personList)
                            .invalidate();
                    mDecoration.setmDatas(personList);
                    mTvSideBarHint.setVisibility(View.GONE);
                    mIndexBar.setVisibility(View.GONE);
                } else {
                    tvBtn.setText(R.string.search);
                    model = 1;
                    if (ivClean.getVisibility() == View.GONE) {
                        ivClean.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    page = 1;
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
        // An empty query sends nothing, but the refresh spinner is still stopped so a
        // pull-to-refresh on an empty screen does not stay spinning.
        if (TextUtil.isEmpty(searchStr)) {
            smartRefresh.finishRefresh();
            return;
        }

        // username carries the filtered query; page and pageSize come from page and limit.
        Map<String, Object> params = new HashMap<>();
        params.put("organCode", organCode);
        params.put("page", page);
        params.put("pageSize", limit);
        params.put("username", searchStr);

        // The tag lets onDestroy cancel this request.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/organPerson/selectUser",
                "MANAGER_PERSON_SEARCH", null,
                params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // A reply can arrive after the activity starts finishing; returning here
                        // keeps it from touching the screen's views.
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Old rows are dropped before parsing, so a new first page never mixes
                        // with rows from an earlier search.
                        personList.clear();
                        try {
                            SearchPersonBean beanMain = new Gson().fromJson(result, SearchPersonBean.class);
                            // Only a reply whose code equals this literal is read; any other code,
                            // a null data block or an empty list shows the empty-page layout.
                            if (beanMain != null && "P00000".equals(beanMain.getCode())) {
                                if (beanMain.getData() == null) {
                                    showPageLayout(R.drawable.icon_empty_other, "暂无人员", false);
                                } else {
                                    if (beanMain.getData().getList().size() == 0) {
                                        showPageLayout(R.drawable.icon_empty_other, "暂无人员", false);
                                    } else {
                                        // Reset here so later load-more pages accumulate on top of
                                        // this first page.
                                        manageList.clear();
                                        manageList.addAll(beanMain.getData().getList());
                                        personList.addAll(manageList);
                                        adapter.notifyDataSetChanged();
                                        mIndexBar.setmSourceDatas(personList)
                                                .invalidate();

                                        mDecoration.setmDatas(personList);
                                        mTvSideBarHint.setVisibility(View.GONE);//隐藏
                                        mIndexBar.setVisibility(View.GONE);
                                        // With limit 10, a reply of 10 rows enables pull-up for
                                        // page 2; a reply of 7 rows disables it.
                                        if (beanMain.getData().getList().size() == limit) {
                                            smartRefresh.setEnableLoadMore(true);
                                        } else {
                                            smartRefresh.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无人员", false);
                            }
                        } catch (Exception e) {
                            showPageLayout(R.drawable.icon_empty_other, "暂无人员", false);
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        hidePageLayout();
                        showPageLayout(R.drawable.icon_empty_other, "暂无人员", false);
                        smartRefresh.finishRefresh();
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        smartRefresh.finishRefresh();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Shows a retry layout; tapping it shows the dialog and reruns initData
                        // with the same page and query.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                dialog.show(mContext, "", true, null);
                                initData();
                            }
                        });
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        hidePageLayout();
                        showPageLayout(R.drawable.icon_empty_other, "暂无人员", false);
                        smartRefresh.finishRefresh();
                    }
                });
    }

    /**
     * Requests the page the load-more listener already raised, with the same query and
     * organisation, and on success appends it to what is already shown.
     */
    private void onLoadMoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("organCode", organCode);
        params.put("page", page);
        params.put("pageSize", limit);
        params.put("username", searchStr);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/organPerson/selectUser",
                "MANAGER_PERSON_SEARCH", null,
                params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // personList is rebuilt from all accumulated rows: page 1 had 10 rows,
                        // page 2 returns 4, so manageList holds 14 and personList is refilled with
                        // those 14.
                        personList.clear();
                        SearchPersonBean beanMain = new Gson().fromJson(result, SearchPersonBean.class);
                        if (beanMain != null && "P00000".equals(beanMain.getCode()) && beanMain.getData() != null) {
                            manageList.addAll(beanMain.getData().getList());
                            personList.addAll(manageList);
                            adapter.notifyDataSetChanged();
                            mIndexBar.setmSourceDatas(personList)
                                    .invalidate();
                            mDecoration.setmDatas(personList);
                            mTvSideBarHint.setVisibility(View.GONE);//隐藏
                            mIndexBar.setVisibility(View.GONE);
                            if (beanMain.getData().getList().size() == limit) {
                                smartRefresh.setEnableLoadMore(true);
                            } else {
                                smartRefresh.setEnableLoadMore(false);
                            }
                        }
                        // Runs even when the reply's code or data is rejected, so the load-more
                        // footer stops spinning either way.
                        smartRefresh.finishLoadMore();
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        // Undoes the increment from the load-more listener so the next pull-up
                        // asks for the same page again.
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the search and the load-more request use this tag, so this one call cancels
        // whichever is still in flight.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "MANAGER_PERSON_SEARCH");
    }
}
