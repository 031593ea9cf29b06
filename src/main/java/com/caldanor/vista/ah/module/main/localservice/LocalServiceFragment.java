/*
 * Shows a three-column grid of local service apps fetched from the server for the user's region.
 * The list is reloaded on pull-down, on an EventBus message with id 1, and each time the fragment
 * is shown again. initView registers for events, builds the adapter once around dataBeanList and
 * starts the first fetch. getQueryLoaclApp refills that same list in place and notifies the
 * adapter, so the grid and the click handler read the same items. onDestroy cancels pending
 * requests by their tag and unregisters from EventBus, pairing with initView.
 */
package com.caldanor.vista.ah.module.main.localservice;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.dialog.ShowBottomDialog;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.ah.module.main.localservice.adapter.LocalServiceAdapter;
import com.caldanor.vista.ah.module.main.localservice.bean.LocalServiceBean;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*   便民服务
*
*
* */
public class LocalServiceFragment  extends LazyBaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    private LocalServiceAdapter localServiceAdapter;
    private RequestManager glide;
    /**
     * Host set in onAttach by casting to MainActivity, so attaching to any other activity throws
     * ClassCastException.
     */
    private MainActivity activity;
    /**
     * The one list handed to the adapter; getQueryLoaclApp clears and refills it instead of
     * replacing it, so the adapter keeps seeing current data and click positions index into it.
     */
    private List<LocalServiceBean.DataBean> dataBeanList=new ArrayList<>();
    private ShowBottomDialog bottomDialog ;
    private ProgressDialog dialog;
    private ImmersionBar immersionBar;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity) activity;

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket messageSocket) {
        // Delivered on the main thread because the reload touches views; messages with any id
        // other than 1 are ignored.
        if (messageSocket.id==1){
            getQueryLoaclApp();
        }
    }
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView() {
        // Registration is needed for onGetMessage to receive messages and is undone in onDestroy.
        EventBus.getDefault().register(this);
        glide = Glide.with(this);
        dialog = new ProgressDialog(activity);
        LogUtils.e("flag",(activity.isDestroyed())+"-----"+activity.isFinishing());
        // The progress dialog stays up until one of the request callbacks in getQueryLoaclApp
        // dismisses it.
        dialog.show(activity,"",true,null);
        immersionBar = ImmersionBar.with(activity);
        immersionBar.reset().fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .barAlpha(0f)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        //上拉加载
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // Schedules the refresh animation to end after 1500 ms even if no response comes back;
            // the request callbacks also end it when a response arrives.
            refreshLayout.finishRefresh(1500);
            getQueryLoaclApp();
        });
        // Keeps the layout manager, adapter, spacing decoration and click listener from being
        // added twice if initView runs again while the adapter survives; a second decoration would
        // double the gaps.
        if (localServiceAdapter==null){
            recycler.setLayoutManager(new GridLayoutManager(activity, 3));
            localServiceAdapter= new LocalServiceAdapter(R.layout.fragment_local_service_item, dataBeanList, glide);
            recycler.setAdapter(localServiceAdapter);
            recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Must match the GridLayoutManager span count of 3. Positions 0, 3 and 6 give
                    // 0 under % 3 and get no left gap, while positions 1 and 2 get 10 dp on the
                    // left; every item gets 10 dp below.
                    int spanCount = 3;
                    outRect.left = ScreenUtils.dip2px(activity, 10);
                    outRect.bottom = ScreenUtils.dip2px(activity, 10);
                    // 第一列 left 为 0
                    if (parent.getChildLayoutPosition(view) % spanCount == 0) {
                        outRect.left = 0;
                    }
                }
                });
            localServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Name and id are stored before the redirect URI is checked, so they are saved
                    // even when the tap ends with the failure toast.
                    UserInfoManager.setServerName(activity,dataBeanList.get(i).getAppName());
                    UserInfoManager.setServerIds(activity,dataBeanList.get(i).getAppId());
                    if (TextUtil.isEmpty(dataBeanList.get(i).getRedirectUri())){
                        ToastUtils.getInstance().toast("获取应用地址失败");
                        return;
                    }
                    // An isAuth of "0" opens the bottom dialog with the item's id, message, name,
                    // icon and URI; "1" opens the link page directly with serverType "1"; any
                    // other value does nothing.
                    if ("0".equals(dataBeanList.get(i).getIsAuth())){
                        bottomDialog = new ShowBottomDialog();
                        bottomDialog.BottomDialog(activity,"1",dataBeanList.get(i).getAppId(),dataBeanList.get(i).getMessage(),"1",dataBeanList.get(i).getAppName(),dataBeanList.get(i).getAppIcon(),"",dataBeanList.get(i).getRedirectUri());
                    }else if ("1".equals(dataBeanList.get(i).getIsAuth())){
                        Map<String,Object> map = new HashMap<>();
                        map.put("link",dataBeanList.get(i).getRedirectUri());
                        map.put("serverType","1");
                        startAty(LocalServiceWebLinkActivity.class,map);
                    }

                }

            });
        }
        getQueryLoaclApp();
    }

    private void getQueryLoaclApp() {
        Map<String,Object> map = new HashMap<>();
        // Region code is picked in order: the current region code if not empty, then the stored
        // region code, then the fixed default.
        if (!isTrimEmpty(UserInfoManager.getCurrentRegionCode(activity))){
            map.put("regionCode",UserInfoManager.getCurrentRegionCode(activity));
        }else {
            if (isTrimEmpty(UserInfoManager.getRegionCode(activity))){
                map.put("regionCode","110000");
            }else {
            map.put("regionCode",UserInfoManager.getRegionCode(activity));
        }
        }
        // The tag given here is what onDestroy cancels by; the loading callback does nothing.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/queryLocalApps", "QUERY_LOCAL_APP", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String success) {
                // Returns early once the host activity is finishing, so no dialog or view is
                // touched while it closes; the other callbacks open with the same check.
                if (((Activity) activity).isFinishing()){
                    return;
                }
                if (dialog!=null){
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                LocalServiceBean loaclServerBean = new Gson().fromJson(success,LocalServiceBean.class);
                // The list changes only when the code matches this value and data is non-null; any
                // other response leaves the previous grid on screen.
                if (loaclServerBean.getCode().equals("P00000")){
                    if (loaclServerBean.getData()!=null){
                        dataBeanList.clear();
                        dataBeanList.addAll(loaclServerBean.getData());
                        localServiceAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                // Failure paths only close the dialog and stop the refresh animation, so the grid
                // keeps its last data.
                if (((Activity) activity).isFinishing()){
                    return;
                }
                if (dialog!=null){
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (((Activity) activity).isFinishing()){
                    return;
                }
                if (dialog!=null){
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (((Activity) activity).isFinishing()){
                    return;
                }
                if (dialog!=null){
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }
        });
    }


    /**
     * 隐藏状态改变
     * hidden true不显示
     * hidden false显示
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //显示
            immersionBar.reset().fitsSystemWindows(true)
                    .navigationBarColor(R.color.white)
                    .barAlpha(0f)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f).init();
            // A fresh fetch runs every time the fragment becomes visible.
            getQueryLoaclApp();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any fetch still pending under this tag before unregistering from EventBus.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(),"QUERY_LOCAL_APP");
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int initLayout() {
        // Layout id returned to LazyBaseFragment; it must contain the four ids bound by
        // LocalServiceFragment_ViewBinding.
        return R.layout.fragment_local_service;
    }
}
