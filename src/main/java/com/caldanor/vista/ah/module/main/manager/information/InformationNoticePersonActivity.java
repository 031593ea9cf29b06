/*
 * Lets the user pick the organisations that receive a notice from a paged server list, and returns
 * the choice to the calling screen. initView sets up the list, shows a progress dialog and loads
 * page 1 through getPersonList. Pull-to-refresh reloads page 1 and replaces the rows, while
 * load-more advances page and getMoreData appends the next page. The activity and the adapter
 * share personList, whose per-row check flag is changed by single-row taps and by the select-all
 * button, and each change is followed by notifyDataSetChanged. Tapping the right-hand text joins
 * the checked rows into comma-separated names and ids for the result, and onDestroy cancels
 * outstanding requests by their shared tag.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class InformationNoticePersonActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.all_organ)
    RadioButton allOrgan;
    @BindView(R.id.all_leader)
    RadioButton allLeader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Progress dialog shown on the first load and on network retry; getPersonList's callbacks
     * dismiss it.
     */
    private ProgressDialog dialog;
    /**
     * Backing list handed to the adapter; it is cleared and refilled but never replaced, so the
     * adapter keeps seeing the same object.
     */
    private ArrayList<NoticeOrganBean.DataBean.ListBean> personList;
    private InformationNoticePersonAdapter adapter;
    /**
     * Checked states of the two radio buttons, tracked by hand because a RadioButton does not
     * uncheck itself when tapped again; the click handlers flip these flags and set the button
     * from them. organ_all also decides whether pages loaded later start out checked.
     */
    private boolean leader_all = false, organ_all = false;
    /**
     * Page sent with each request. Refresh resets it to 1, load-more raises it before requesting,
     * and any failure lowers it back so the same page is asked for next time.
     */
    private int page = 1;
    private int limit = 15;

    @Override
    public int initLayout() {
        return R.layout.activity_notice_person_layout;
    }

    @Override
    public void initView() {
        personList = new ArrayList<>();
        tvTitle.setText("请选择接收机构");
        tvRight.setText("完成");
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InformationNoticePersonAdapter(R.layout.item_notice_person_layout, personList);
        recyclerView.setAdapter(adapter);
        getPersonList();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap gives single selection: the tapped row toggles and every other row is
                // unchecked, so at most one row stays checked. Select-all is turned off because
                // the list is no longer all checked.
                if (view.getId() == R.id.rb_button) {
                    organ_all = false;
                    allOrgan.setChecked(false);
                    for (int i = 0; i < personList.size(); i++) {
                        NoticeOrganBean.DataBean.ListBean listBean = personList.get(i);
                        if (position == i) {
                            listBean.setCheck(!listBean.isCheck());
                            personList.set(i, listBean);
                        } else {
                            listBean.setCheck(false);
                            personList.set(i, listBean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        allLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("flag", "allLeader" + leader_all);
                // Flips the flag and mirrors it into the button, so a second tap unchecks it.
                leader_all = !leader_all;
                allLeader.setChecked(leader_all);
            }
        });

        allOrgan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                organ_all = !organ_all;
                Log.e("flag", "organ_all" + organ_all);
                allOrgan.setChecked(organ_all);
                // Checks or unchecks every loaded row to match the new select-all state; rows from
                // pages loaded later follow the flag in getMoreData.
                if (organ_all) {
                    for (int i = 0; i < personList.size(); i++) {
                        NoticeOrganBean.DataBean.ListBean listBean = personList.get(i);
                        listBean.setCheck(true);
                        personList.set(i, listBean);
                    }
                } else {
                    for (int i = 0; i < personList.size(); i++) {
                        NoticeOrganBean.DataBean.ListBean listBean = personList.get(i);
                        listBean.setCheck(false);
                        personList.set(i, listBean);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, and getPersonList replaces the whole list.
                page = 1;
                getPersonList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; getMoreData lowers it again if the page fails to
                // load.
                page++;
                getMoreData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_right:
                // Checked rows are joined in list order, e.g. rows A (id 1) and C (id 3) checked
                // give names "A,C" and ids "1,3"; with nothing checked, both stay empty strings.
                String names = "";
                String ids = "";
                for (int i = 0; i < personList.size(); i++) {
                    NoticeOrganBean.DataBean.ListBean bean = personList.get(i);
                    if (bean.isCheck()) {
                        if (TextUtil.isEmpty(names)) {
                            names = bean.getOrganName();
                        } else {
                            names = names + "," + bean.getOrganName();
                        }

                        if (TextUtil.isEmpty(ids)) {
                            ids = bean.getOrganId();
                        } else {
                            ids = ids + "," + bean.getOrganId();
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("names", names);
                intent.putExtra("ids", ids);
                // The caller receives result code 1001 with the names and ids extras; leaving
                // through iv_back sets no result.
                setResult(1001, intent);
                finishAty();
                break;
            default:
                break;
        }
    }

    /**
     * 请求接收机构列表
     */
    private void getPersonList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        String url = "http://203.0.113.10:8001/tyjr-manager-api/manager/notice/chooseOrgan";
        OkGoUtils.getInstance().Get(url, "MANAGER_NOTICE_CHOOSE_ORGAN", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Callbacks can arrive after the user leaves, so work on the views of a finishing
                // activity is skipped.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                NoticeOrganBean bean = new Gson().fromJson(result, NoticeOrganBean.class);
                // Rows are replaced only when the response parses, carries the code P00000 and has
                // data; otherwise the empty page is shown and personList keeps its current rows.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    personList.clear();
                    // New rows start unchecked, so select-all is reset to match them.
                    organ_all = false;
                    allOrgan.setChecked(false);
                    personList.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Load-more is offered only while pages remain; e.g. currPage 2 of totalPage 2
                    // turns it off.
                    if (bean.getData().getCurrPage() == bean.getData().getTotalPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                } else {
                    showPageLayout(R.drawable.icon_empty_other, "暂无通知", false);
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String e) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                showPageLayout(R.drawable.icon_error_loading, "暂无通知", false);
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                smartRefresh.finishRefresh();
                // The retry button shows the progress dialog again and reloads with the current
                // page value.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        dialog.show(mContext, "", true, null);
                        getPersonList();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Repeats the same request with the same page.
                getPersonList();
            }
        });
    }

    /**
     * 加载下一页接收机构
     */
    private void getMoreData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        String url = "http://203.0.113.10:8001/tyjr-manager-api/manager/notice/chooseOrgan";
        OkGoUtils.getInstance().Get(url, "MANAGER_NOTICE_CHOOSE_ORGAN", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                NoticeOrganBean bean = new Gson().fromJson(result, NoticeOrganBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    // The cast relies on the parsed list being an ArrayList, which is what Gson
                    // produces for a List field.
                    ArrayList<NoticeOrganBean.DataBean.ListBean> list = (ArrayList<NoticeOrganBean.DataBean.ListBean>) bean.getData().getList();
                    // With select-all on, newly appended rows are checked too, so the selection
                    // keeps covering the whole list.
                    if (organ_all) {
                        for (int i = 0; i < list.size(); i++) {
                            NoticeOrganBean.DataBean.ListBean listBean = list.get(i);
                            listBean.setCheck(true);
                            list.set(i, listBean);
                        }
                    }
                    personList.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (bean.getData().getCurrPage() == bean.getData().getTotalPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                } else {
                    // Undoes the increment from onLoadMore so the next load-more asks for this
                    // page again.
                    page--;
                }
                // Ends the load-more animation whether or not rows were added.
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String e) {
                if (isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Retries with the same page value, which onLoadMore has already raised.
                getMoreData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the first-page and next-page requests use this tag, so this one call cancels either
        // if it is still running.
        OkGoUtils.getInstance().cancel("MANAGER_NOTICE_CHOOSE_ORGAN");
    }
}
