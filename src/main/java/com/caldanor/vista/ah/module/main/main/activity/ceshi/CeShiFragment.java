/*
 * Shows a three-column grid of entries fetched from a dictionary endpoint, and opens an entry's
 * value as a link in a web activity when tapped. initView registers with EventBus, shows a
 * progress dialog, styles the system bars and sets up pull-to-refresh. If no adapter exists yet,
 * it also sets up the adapter, item spacing and click handler, then starts the first fetch. The
 * same fetch runs on pull-to-refresh, whenever the fragment is shown again, and when a
 * MessageSocket with id 1 arrives on the main thread. onDestroy cancels requests tagged GETCESHI
 * and unregisters from EventBus.
 */
package com.caldanor.vista.ah.module.main.main.activity.ceshi;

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
import com.google.gson.reflect.TypeToken;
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
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLink3Activity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CeShiFragment extends LazyBaseFragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    private MainActivity activity;
    private ProgressDialog dialog;
    private CeShiAdapter ceShiAdapter;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned; notifyDataSetChanged then shows the new rows.
     */
    private List<CeShiBean> dataBeanList = new ArrayList<>();
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    private ImmersionBar immersionBar;
    private RequestManager glide;

    @Override
    public void onAttach(Activity attachedActivity) {
        super.onAttach(attachedActivity);
        // The cast requires a MainActivity host; any other host throws ClassCastException here.
        this.activity = (MainActivity) attachedActivity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket socket) {
        // Only id 1 causes a reload; messages with any other id are ignored.
        if (socket.id == 1) {
            getQueryLoaclApp();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_local_service;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Bound to this fragment's lifecycle and handed to the adapter for its image loads.
        glide = Glide.with(this);
        dialog = new ProgressDialog(activity);
        LogUtils.e("flag", activity.isDestroyed() + "-----" + activity.isFinishing());
        // Each of the four fetch result callbacks dismisses this dialog, as long as the activity
        // is not finishing.
        dialog.show(activity, "", true, null);


        immersionBar = ImmersionBar.with(activity);
        immersionBar.reset().fitsSystemWindows(true).navigationBarColor(R.color.white).barAlpha(0).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f)
                .init();

        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        //禁止加载更多
        smartRefresh.setEnableLoadMore(false);
        //允许下拉刷新
        smartRefresh.setEnableRefresh(true);

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // The indicator is told to close after 1500 ms; each fetch callback also calls
            // finishRefresh when a response or error arrives.
            refreshLayout.finishRefresh(1500);
            getQueryLoaclApp();
        });

        // The guard stops a second initView run from adding another decoration, which would stack
        // the spacing, or replacing the adapter and listener.
        if (ceShiAdapter == null) {
            recycler.setLayoutManager(new GridLayoutManager(activity, 3));
            ceShiAdapter = new CeShiAdapter(R.layout.fragment_local_service_item, dataBeanList, glide);
            recycler.setAdapter(ceShiAdapter);
            recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every cell gets 10 dp, converted to pixels, of space on its left and bottom.
                    outRect.left = ScreenUtils.dip2px(activity, 10);
                    outRect.bottom = ScreenUtils.dip2px(activity, 10);
                    // first column has no left gap
                    if (parent.getChildLayoutPosition(view) % 3 == 0) {
                        // With one span per item, positions 0, 3, 6 give remainder 0 and lose the
                        // left gap; position 4 gives 1 and keeps it.
                        outRect.left = 0;
                    }
                }
            });
            ceShiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The code is stored as the server name before the value is checked, so it is
                    // saved even when the link turns out to be empty.
                    UserInfoManager.setServerName(activity, dataBeanList.get(position).getCode());
                    if (TextUtil.isEmpty(dataBeanList.get(position).getValue())) {
                        ToastUtils.getInstance().toast("获取应用地址失败");
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("link", dataBeanList.get(position).getValue());
                        // The entry's value is passed to the web activity under the key link.
                        startAty(LocalServiceWebLink3Activity.class, map);
                    }
                }
            });
        }
        getQueryLoaclApp();
    }

    /**
     * 获取应用
     */
    private void getQueryLoaclApp() {
        // The request carries the tag GETCESHI, which onDestroy uses to cancel it; the loading
        // callback does nothing.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/sysdict/queryByType?type=appTestServer",
                "GETCESHI", null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // All UI work is skipped once the activity is finishing.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();

                        Gson gson = new Gson();
                        // The body is parsed as a JSON array of CeShiBean; an empty body gives
                        // null, handled below, while a body that is not an array throws
                        // JsonSyntaxException.
                        List<CeShiBean> dataBeans = gson.fromJson(result, new TypeToken<List<CeShiBean>>() {
                        }.getType());
                        if (dataBeans == null || dataBeans.size() == 0) {
                            // On an empty result the previous rows stay in dataBeanList and
                            // showPageLayout is called with the empty icon and message.
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        } else {
                            // Clearing and refilling in place keeps the list the adapter holds
                            // current.
                            dataBeanList.clear();
                            dataBeanList.addAll(dataBeans);
                            ceShiAdapter.notifyDataSetChanged();
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String erroMsg) {
                        // The failure callbacks only close the dialog and the refresh indicator,
                        // leaving the current rows unchanged.
                        if (activity.isFinishing()) {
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
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();

                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the fragment reapplies the same bar styling as initView and fetches
        // the entries again.
        if (!hidden) {
            immersionBar.reset().fitsSystemWindows(true).navigationBarColor(R.color.white).barAlpha(0).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f)
                    .init();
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
        // Cancels requests still pending under the tag used in getQueryLoaclApp.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GETCESHI");
        EventBus.getDefault().unregister(this);
    }
}
