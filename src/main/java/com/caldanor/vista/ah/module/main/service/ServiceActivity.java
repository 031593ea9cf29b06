/*
 * Shows a full screen of service categories fetched from the server, grouped into up to three
 * titled sections in a vertical RecyclerView. initView creates an empty list, passes it to
 * ServiceMenuNewAdapter and calls getData. The success callback refills that same list in place
 * and notifies the adapter, so the activity and the adapter must keep sharing one list instance.
 * The progress dialog shown in initView is dismissed by the success, error and network-error
 * callbacks. onDestroy cancels the request by its tag.
 */
package com.caldanor.vista.ah.module.main.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.home.MainMenuAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreDataBean;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述: 全部服务
 */
public class ServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created and shown in initView before the first request. The network-error retry creates a
     * new one if this is null.
     */
    private ProgressDialog dialog;

    private ServiceFragmentNew.RefreshReceiver refreshReceiver;

    @BindView(R.id.junxiu_list)
    RecyclerView junxiuList;

    private MyServiceAdapter adapter;

    private ServiceMenuNewAdapter menuNewAdapter;

    private MainMenuAdapter junXiuAdapter;

    private ArrayList<MoreItemBean> myServiceData;

    private RequestManager glide;

    /**
     * Each element is a map with a single entry, from a section title to that section's items. The
     * order of the list is the order in which the sections are shown.
     */
    private List<HashMap<String, ArrayList<MoreItemBean>>> data;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the @BindView ids in this activity's window, so the views must
        // exist by the time it runs.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_service;
    }

    @Override
    public void initView() {
        tvTitle.setText("全部服务");

        // Load-more is turned off because the whole list arrives in one request with no paging
        // parameters.
        smartRefresh.setEnableLoadMore(false);
        dialog = new ProgressDialog(mContext);
        // Shown before getData starts, and stays until a response callback dismisses it.
        dialog.show(mContext, "", true, null);
        glide = Glide.with(this);

        data = new ArrayList<>();
        junxiuList.setLayoutManager(new LinearLayoutManager(mContext));
        // data is passed by reference. getData changes this same list rather than replacing it,
        // which is why notifyDataSetChanged alone redraws the sections.
        menuNewAdapter = new ServiceMenuNewAdapter(mContext, R.layout.fragment_service_news_menu, data, glide);
        junxiuList.setAdapter(menuNewAdapter);
        getData();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Requests the services for the current region, with the region code appended to the request
     * path. The tag "GET_MORE_DATA" lets onDestroy cancel the request. Each callback first returns
     * if the activity is finishing, so no callback touches the views of a closing screen.
     */
    private void getData() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more" + UserInfoManager.getCurrentRegionCode(mContext), "GET_MORE_DATA", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The response counts as a success only if its code is "P00000" and its data is
                // non-null. Any other response shows the empty-state page instead.
                MoreDataBean bean = new Gson().fromJson(data, MoreDataBean.class);
                if (bean.getCode().equals("P00000") && bean.getData() != null) {
                    MoreDataBean.DataBean serviceData = bean.getData();
                    // Clearing before adding makes a repeated load replace the sections instead of
                    // appending duplicates.
                    ServiceActivity.this.data.clear();
                    // Example: bg has 3 items, sh is null and jt has 2. data then ends with two
                    // maps, the first keyed by the bg title and the second by the jt title. A null
                    // or empty group adds no section.
                    HashMap<String, ArrayList<MoreItemBean>> map = new HashMap<>();
                    if (serviceData.getType().getBg() != null && serviceData.getType().getBg().size() != 0) {
                        // The cast works because Gson fills List fields with ArrayList instances.
                        map.put("部级服务", (ArrayList<MoreItemBean>) serviceData.getType().getBg());
                        ServiceActivity.this.data.add(map);
                    }
                    HashMap<String, ArrayList<MoreItemBean>> map1 = new HashMap<>();
                    if (serviceData.getType().getSh() != null && serviceData.getType().getSh().size() != 0) {
                        map1.put("社会化服务", (ArrayList<MoreItemBean>) serviceData.getType().getSh());
                        ServiceActivity.this.data.add(map1);
                    }
                    HashMap<String, ArrayList<MoreItemBean>> map2 = new HashMap<>();
                    if (serviceData.getType().getJt() != null && serviceData.getType().getJt().size() != 0) {
                        map2.put("智能化服务", (ArrayList<MoreItemBean>) serviceData.getType().getJt());
                        ServiceActivity.this.data.add(map2);
                    }
                    menuNewAdapter.notifyDataSetChanged();
                } else {
                    // data is not touched on this path, so any sections from an earlier load stay
                    // in the adapter.
                    showPageLayout(R.drawable.icon_empty_other, "暂无服务", false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String data) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Shows the server's error message as a toast and leaves the list and page state
                // as they were.
                ToastUtils.getInstance().toast(data);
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
                // The retry on the network-error page reopens the progress dialog, creating one if
                // needed, and runs the whole request again.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog == null) dialog = new ProgressDialog(mContext);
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
                // A token error sends the same request again without dismissing the dialog.
                // Whichever callback runs next dismisses it.
                getData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The id check means only iv_back finishes the activity, even though this method is
        // public.
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by the same tag stops a request that is still in flight from calling back
        // after the screen is destroyed.
        OkGoUtils.getInstance().cancel("GET_MORE_DATA");
    }
}
