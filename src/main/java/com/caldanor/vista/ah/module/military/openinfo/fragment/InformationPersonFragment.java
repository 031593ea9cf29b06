/*
 * Shows a paged list of staff records for the current user's card number in a RecyclerView inside
 * a pull-to-refresh layout. lazyLoad runs the first fetch once and covers it with a progress
 * dialog. A pull-down resets page to 1 and calls initData, which replaces the list. A pull-up
 * increments page and calls loadMore, which appends. Both requests share page, limit, dataList,
 * the adapter and one request tag, and onDestroy cancels that tag; every callback returns early
 * once the host activity is finishing.
 */
package com.caldanor.vista.ah.module.military.openinfo.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryPersonAdapter;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationPersonRealDataBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 军事-人员信息
 */
public class InformationPersonFragment extends LazyBaseFragment {
    @BindView(R.id.people_name_1)
    TextView peopleName1;
    @BindView(R.id.people_dec_1)
    TextView peopleDec1;
    @BindView(R.id.people_list_1)
    RecyclerView peopleList1;
    @BindView(R.id.people_name_2)
    TextView peopleName2;
    @BindView(R.id.people_dec_2)
    TextView peopleDec2;
    @BindView(R.id.people_list_2)
    RecyclerView peopleList2;
    @BindView(R.id.people1_ln)
    LinearLayout people1_ln;
    @BindView(R.id.people2_ln)
    LinearLayout people2_ln;
    @BindView(R.id.person_rl)
    RecyclerView personRl;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    /**
     * Built in initView over dataList, so both request paths change that list in place and then
     * call notifyDataSetChanged.
     */
    private MilitaryPersonAdapter personAdapter;

    /**
     * Created on first lazyLoad; it is shown and dismissed only on the path where isLoading is
     * true.
     */
    private ProgressDialog dialog;
    private String organId, organName;

    private String personTypeId = "";
    private List<Map<String, Object>> mapPerson1 = new ArrayList<>();
    private List<Map<String, Object>> mapPerson2 = new ArrayList<>();
    /**
     * The same list instance the adapter displays; initData clears and refills it, loadMore
     * appends to it.
     */
    private List<InformationPersonRealDataBean.DataBean.RowsBean> dataList = new ArrayList<>();

    private Activity activity;
    /**
     * Makes lazyLoad start the initial fetch only the first time it is called.
     */
    private boolean isFirst = true;
    /**
     * page is 1-based and is sent with limit as the page size; page * limit is compared with the
     * server's totalCount to decide whether more pages exist, e.g. totalCount 25 leaves load-more
     * on at page 2 (20) and turns it off at page 3 (30).
     */
    private int page = 1, limit = 10;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the asynchronous callbacks can check isFinishing before touching views.
        this.activity = activity;
    }

    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));

        personRl.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing dataList itself, not a copy, is what lets later in-place edits reach the list on
        // screen.
        personAdapter = new MilitaryPersonAdapter(R.layout.adapter_military_person_item, dataList);

        // Stops the list from taking part in nested scrolling with its parent.
        personRl.setNestedScrollingEnabled(false);
        personRl.setAdapter(personAdapter);

        //智能刷新
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; loadMore's failure callbacks step it
                // back.
                page++;
                loadMore(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing false makes the callbacks end the refresh animation instead of
                // dismissing the dialog.
                page = 1;
                initData(false);

            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_information_person;
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
            }
            // Shown before initData(true), whose callbacks dismiss it.
            dialog.show(getContext(), "", true, null);
            initData(true);
        }
    }

    @OnClick(R.id.tv_feed_base_info)
    public void onViewClicked() {
    }

    /**
     * 获取各个分类 人员数据
     */
    private void initData(boolean isLoading) {
        // Request parameters: card number from UserInfoManager, the fixed type "staff", and the
        // current page and page size.
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", UserInfoManager.getCardNum(getContext()));
        map.put("type", "staff");
        map.put("page", page);
        map.put("limit", limit);
        // The tag string is the key onDestroy cancels by, and loadMore uses the same one.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_PERSON_DATA", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        // Once the activity is finishing, nothing below runs, so no views are
                        // touched.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // isLoading picks which indicator to end: true for the first load behind
                        // the dialog, false for a pull-to-refresh.
                        if (!isLoading) {//下拉刷新
                            //刷新完成
                            smartRefresh.finishRefresh();
                        } else {
                            //隐藏加载框
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        hidePageLayout();
                        // Any exception while parsing or binding falls to the catch and shows the
                        // empty page.
                        try {
                            InformationPersonRealDataBean informationPersonBean = new Gson().fromJson(json, InformationPersonRealDataBean.class);
                            // Only a response whose code equals this literal is treated as holding
                            // rows; any other code goes to the toast branch.
                            if (informationPersonBean != null && "P00000".equals(informationPersonBean.getCode())) {
                                if (informationPersonBean.getData() != null && informationPersonBean.getData().getRows() != null
                                        && informationPersonBean.getData().getRows().size() > 0) {
                                    // Switches pull-up loading on or off for the new first page;
                                    // setNoMoreData(false) clears a no-more-data state left by an
                                    // earlier loadMore.
                                    if (informationPersonBean.getData().getTotalCount() <= page * limit) {
                                        smartRefresh.setEnableLoadMore(false);
                                    } else {
                                        smartRefresh.setEnableLoadMore(true);
                                        smartRefresh.setNoMoreData(false);
                                    }

                                    InformationPersonRealDataBean.DataBean dataBeanX = informationPersonBean.getData();
                                    // Clear then addAll replaces the list rather than appending,
                                    // because this path always starts from page 1.
                                    dataList.clear();
                                    dataList.addAll(dataBeanX.getRows());
                                    personAdapter.notifyDataSetChanged();
                                    // Organ code and name are taken from the first row; the size
                                    // check above guarantees it exists.
                                    organId = dataBeanX.getRows().get(0).getOrganCode();
                                    organName = dataBeanX.getRows().get(0).getOrganName();
                                    personTypeId = "";
                                } else {
                                    // A successful response with null or empty rows shows the
                                    // empty-page layout.
                                    showPageLayout(R.drawable.icon_empty_other, "无人员信息");
                                }
                            } else {
                                // A bean with another code shows its msg; a null bean, e.g. from
                                // empty JSON, shows the generic failure toast.
                                if (informationPersonBean != null && !"P00000".equals(informationPersonBean.getCode())) {
                                    ToastUtils.getInstance().toast("" + informationPersonBean.getMsg());
                                } else {
                                    ToastUtils.getInstance().toast("数据加载失败");
                                }
                            }
                        } catch (Exception e) {
                            showPageLayout(R.drawable.icon_empty_other, "无人员信息");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        // On a refresh error only the animation is ended; the empty page appears
                        // only when the first load fails.
                        if (!isLoading) {//下拉刷新
                            //刷新完成
                            smartRefresh.finishRefresh();
                        } else {
                            //隐藏加载框
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (!isLoading) {//下拉刷新
                            //刷新完成
                            smartRefresh.finishRefresh();
                        } else {
                            //隐藏加载框
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // The network-error layout offers a retry that repeats the same call with
                        // the same isLoading flag.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isLoading) {
                                    // Only the first-load path shows the dialog again, matching
                                    // how it is dismissed.
                                    dialog.show(getContext(), "", true, null);
                                }
                                initData(isLoading);

                            }
                        });
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        //重新请求
                        initData(isLoading);

                    }
                });
    }

    /**
     * 加载更多列表
     *
     * @param isLoading
     */
    private void loadMore(boolean isLoading) {
        // Same parameters as initData; page already holds the incremented value.
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", UserInfoManager.getCardNum(getContext()));
        map.put("type", "staff");
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_PERSON_DATA", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // The pull-up listener always passes false, so this finishes the refresh
                        // state instead of dismissing a dialog.
                        if (!isLoading) {//下拉刷新
                            //刷新完成
                            smartRefresh.finishRefresh();
                        } else {
                            //隐藏加载框
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        hidePageLayout();
                        InformationPersonRealDataBean informationPersonBean = new Gson().fromJson(json, InformationPersonRealDataBean.class);
                        if (informationPersonBean != null && "P00000".equals(informationPersonBean.getCode())) {
                            if (informationPersonBean.getData() != null && informationPersonBean.getData().getRows() != null) {
                                InformationPersonRealDataBean.DataBean dataBeanX = informationPersonBean.getData();
                                // Rows are appended after those already shown instead of replacing
                                // them.
                                dataList.addAll(dataBeanX.getRows());
                                personAdapter.notifyDataSetChanged();
                                // At the last page the footer ends in its no-more-data state, e.g.
                                // totalCount 25 at page 3.
                                if (informationPersonBean.getData().getTotalCount() <= page * limit) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // Null rows end the load and switch pull-up loading off.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else {
                            if (informationPersonBean != null && !"P00000".equals(informationPersonBean.getCode())) {
                                ToastUtils.getInstance().toast("" + informationPersonBean.getMsg());
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                            // After an error toast the footer is still released, so the user can
                            // pull again.
                            smartRefresh.finishLoadMore();
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        // Stepping page back means the next pull-up asks for the same page again,
                        // e.g. a failed page 3 returns to 2 and the next pull makes it 3.
                        if (!isLoading) {//下拉刷新
                            //刷新完成
                            page--;
                            smartRefresh.finishLoadMore();
                        } else {
                            //隐藏加载框
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Page is stepped back here as well, so the retry button below must
                        // advance it again.
                        if (!isLoading) {//下拉刷新
                            //刷新完成
                            page--;
                            smartRefresh.finishLoadMore();
                        } else {
                            //隐藏加载框
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isLoading) {
                                    dialog.show(getContext(), "", true, null);
                                } else {
                                    // Restores the page number that was stepped back above, so the
                                    // retry requests the page that failed.
                                    page++;
                                }
                                loadMore(isLoading);
                            }
                        });
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        // A token error re-runs loadMore with the same page and flag.
                        if (activity.isFinishing()) {
                            return;
                        }
                        //重新请求
                        loadMore(isLoading);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under the tag both fetch methods use, so no callback
        // arrives after destruction.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_PERSON_DATA");
    }
}
