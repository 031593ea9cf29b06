/*
 * Lists visit records page by page from the visit-list service, fifteen per page, optionally
 * filtered by a start date chosen in a picker. The page, limit and visitTime fields together form
 * each request. getData reloads with the current page and replaces the list, while getMoreData
 * appends the next page and steps page back if it fails. Both requests share one cancel tag, which
 * onDestroy uses to drop pending calls. Tapping a row opens VisitingDetailActivity with that
 * record, and coming back from VisitingAddActivity with result code 1003 reloads the first page.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class VisitingListActivity extends BaseActivity {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private RequestManager glide;
    private ProgressDialog dialog;
    private VisitingListAdapter adapter;
    /**
     * This backing list is shared with the adapter; it is changed in place and then followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same object.
     */
    private ArrayList<VisitngBean.DataBean.ListBean> visitingList;
    /**
     * One-based page index; it is reset to 1 before each full reload and incremented before each
     * load-more request.
     */
    private int page = 1;
    private int limit = 15;
    /**
     * Empty means no date filter; otherwise it holds a date in yyyy-MM-dd form set by the picker.
     */
    private String visitTime = "";
    private SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void initView() {
        tvTitle.setText("走访记录");
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        ivRight.setImageResource(R.drawable.icon_select);
        glide = Glide.with(this);
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        // Both pull gestures start disabled; load-more is turned on later by a response that
        // reports more pages.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        visitingList = new ArrayList<>();
        getData();
        // Row taps look up the record by position in visitingList, so the adapter's positions must
        // match that list's order.
        adapter = new VisitingListAdapter(mContext, visitingList, glide, new VisitingListAdapter.OnItemClick() {
            @Override
            public void onClick(int pos) {
                VisitngBean.DataBean.ListBean bean = visitingList.get(pos);
                Intent intent = new Intent(VisitingListActivity.this, VisitingDetailActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request; getMoreData's error paths undo this so that
                // a failed page is requested again next time.
                page = page + 1;
                getMoreData();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_all, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_right:
                KeyBoardUtils.hideSoftKeyBoard(VisitingListActivity.this);
                PickerViewUtils.showTimePicker(mContext, "选择开始时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        // The all link becomes visible once a date is picked and hides again when
                        // tapped, which also clears visitTime.
                        if (tvAll.getVisibility() == View.GONE) {
                            tvAll.setVisibility(View.VISIBLE);
                        }
                        visitTime = myFormat.format(date);
                        dialog.show(mContext, "", true, null);
                        // A new filter always restarts at page 1, so the results for the old
                        // filter are replaced rather than appended.
                        page = 1;
                        getData();
                    }
                }, Calendar.getInstance());
                break;
            case R.id.tv_all:
                if (tvAll.getVisibility() == View.VISIBLE) {
                    tvAll.setVisibility(View.GONE);
                }
                visitTime = "";
                dialog.show(mContext, "", true, null);
                page = 1;
                getData();
                break;
            case R.id.rl_add:
                // The list reloads in onActivityResult when the add screen finishes with result
                // code 1003.
                startAtyForResult(VisitingAddActivity.class, 1003);
                break;
        }
    }

    /**
     * Requests the current page with the current filter and replaces the whole list with the
     * response. It is used for the first load, for filter changes, for retries and after returning
     * from the add screen. The success, error and token callbacks check isFinishing first so that
     * they do not touch the views of a closing activity.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("visitTime", visitTime);
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/visit/getSpList", "MANAGER_VISIT_SP_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String succ) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                VisitngBean visitngBean = new Gson().fromJson(succ, VisitngBean.class);
                // A missing body, a code other than P00000 or missing data each show the empty
                // page and leave the load-more setting as it was.
                if (visitngBean == null || !"P00000".equals(visitngBean.getCode()) || visitngBean.getData() == null) {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                } else {
                    // A null or empty list shows the empty layout; otherwise the list is cleared
                    // first because this response replaces what was shown.
                    if (visitngBean.getData().getList() ==null|| visitngBean.getData().getList().size() == 0) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    } else {
                        visitingList.clear();
                        visitingList.addAll(visitngBean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                    // Example: with totalPage 3 and currPage 1, load-more is enabled; once
                    // currPage reaches 3, it is disabled.
                    if (visitngBean.getData().getCurrPage() == visitngBean.getData().getTotalPage()) {
                        //没有数据
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                }
                // Ends any pull-to-refresh animation whether or not data was found.
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String err) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                showPageLayout(R.drawable.icon_error_loading, "暂无数据", false);
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // The retry on the network-error layout dismisses any open dialog, shows it again
                // and repeats getData with the same page and filter.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        dialog.show(mContext, "", true, null);
                        getData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error re-sends the same request unchanged.
                getData();
            }
        });

    }

    /**
     * Fetches the page set by onLoadMore and appends its records after the earlier pages;
     * load-more stays enabled only while currPage differs from totalPage.
     */
    private void getMoreData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("visitTime", visitTime);
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/visit/getSpList", "MANAGER_VISIT_SP_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String succ) {
                if (isFinishing()) {
                    return;
                }
                VisitngBean visitngBean = new Gson().fromJson(succ, VisitngBean.class);
                if (visitngBean == null || !"P00000".equals(visitngBean.getCode()) || visitngBean.getData() == null) {
                } else {
                    if (visitngBean.getData().getList() != null) {
                        visitingList.addAll(visitngBean.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                    if (visitngBean.getData().getCurrPage() == visitngBean.getData().getTotalPage()) {
                        //没有数据
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                }
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String err) {
                if (isFinishing()) {
                    return;
                }
                // Undoes the increment from onLoadMore: if page 2 fails, page returns to 1 and the
                // next pull asks for page 2 again.
                page = page - 1;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                page = page - 1;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Re-sends the load-more request with the same page number.
                getMoreData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen's result code 1003 triggers a reload from page 1 with the current filter.
        if (resultCode == 1003) {
            //添加走访记录  获取列表数据
            page = 1;
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged MANAGER_VISIT_SP_LIST, a tag that both getData and
        // getMoreData use.
        OkGoUtils.getInstance().cancel("MANAGER_VISIT_SP_LIST");
    }

    @Override
    public int initLayout() {
        return R.layout.layout_visiting;
    }
}
