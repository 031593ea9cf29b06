package com.caldanor.vista.ah.module.military.service.friends;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.service.friends.adapter.SearchFriendsAdapter;
import com.caldanor.vista.ah.module.military.service.friends.bean.FriendBean;
import com.caldanor.vista.ah.module.military.service.friends.bean.FriendListBean;
import com.caldanor.vista.ah.module.military.service.friends.bean.UnReadBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 寻找战友Activity
 */
public class SearchFriendsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_star)
    ImageView iv_star;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    private ArrayList<FriendBean> friendList = new ArrayList<>();
    private SearchFriendsAdapter adapter;
    private ProgressDialog dialog;


    @Override
    public int initLayout() {
        return R.layout.layout_search_friends;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void initView() {
        tvTitle.setText("寻找战友");
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        getDurationBase("wd_lzy");
        dialog = new ProgressDialog(this);
        dialog.show(mContext, "", true, null);
        adapter = new SearchFriendsAdapter(mContext, R.layout.adapter_search_friends_item, friendList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefresh.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_message:
                        FriendBean bean = friendList.get(position);
                        Map<String, String> map = new HashMap<>();
                        map.put("userId", "" + bean.getUserId());
                        map.put("userName", "" + bean.getName());
                        map.put("headAvatar", "" + bean.getHeadAvatar());
                        map.put("friendCard", "" + bean.getIdCard());
                        startAty(ChartDetailActivity.class, map);
                        break;
                }
            }
        });
        initData(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(false);
            }
        });
    }

    private void initData(final boolean isLoading) {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/comrade/getInfoList", "COMRADE_INFO_LIST", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                FriendListBean bean = new Gson().fromJson(s, FriendListBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    if (bean.getData() == null || bean.getData() == null || bean.getData().size() <= 0) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        return;
                    }
                    friendList.clear();
                    friendList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else if (bean != null && !"P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("" + bean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String s) {
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (isLoading) {
                            dialog.show(SearchFriendsActivity.this, "", true, null);
                        }
                        initData(isLoading);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }

            }
        });
    }

    /**
     * 获取是否有未读信息
     */
    private void getUnReadNum() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/comrade/getInfoByState", "COMRADE_STATE", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                if (isFinishing()) {
                    return;
                }
                UnReadBean bean = new Gson().fromJson(s, UnReadBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    if ("无".equals("" + bean.getData())) {
                        iv_star.setVisibility(View.GONE);
                    } else {
                        iv_star.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String s) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();

                }
                smartRefresh.finishRefresh();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        dialog.show(SearchFriendsActivity.this, "", true, null);
                        getUnReadNum();
                    }
                });

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_message, R.id.tv_books})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_message:
                startAty(ChartListActivity.class);
                break;
            case R.id.tv_books:
                startAty(FriendsBooksActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGoUtils.getInstance().cancel("COMRADE_INFO_LIST");
        OkGoUtils.getInstance().cancel("COMRADE_STATE");
    }
}
