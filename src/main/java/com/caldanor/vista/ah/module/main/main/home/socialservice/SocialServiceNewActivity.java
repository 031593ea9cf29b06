/*
 * Shows the social-service entries as a two-column grid loaded from the server, with a progress
 * dialog on the first load and pull-to-refresh reloading the same list. getSocialData fills the
 * adapter and is called from initView, from the refresh callback and from the EventBus subscriber
 * when a message has id 1. Tapping an entry stores its name and id through UserInfoManager, builds
 * the web page extras and hands them to getServiceUrl. That method either opens the matching web
 * page or shows the bottom authorisation dialog. onDestroy cancels both request tags and removes
 * the EventBus subscription, so registration in initView and unregistration there must stay
 * paired.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.JingDongWebLinkActivity;
import com.caldanor.vista.ah.module.main.dialog.ShowBottomDialog;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
import com.caldanor.vista.ah.trtc.utils.RecyclerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialServiceNewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_social_list)
    RecyclerView mRvSocialList;
    @BindView(R.id.srl_socal_refresh)
    SmartRefreshLayout mSrlSocalRefresh;
    private SocialServiceNewAdapter mAdapter;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Area code from the most recent location fix; it starts empty and only the location listener
     * writes it.
     */
    private String mRegionCode = "";
    /**
     * Created in initView before the first request; getSocialData calls isShowing on it, so it
     * must exist before any load starts.
     */
    private ProgressDialog mDialog;
    /**
     * Bottom authorisation dialog, created on the first entry that is not yet authorised and
     * reused for later ones.
     */
    private ShowBottomDialog showDialog;

    /**
     * 加载布局
     *
     * @return
     */
    @Override
    public int initLayout() {
        return R.layout.activity_social_service_new;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        tvTitle.setText("社会服务");
        // The adapter must exist before getSocialData runs, because every response path writes to
        // it.
        initRecy();
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        // getSocialData shows the dialog only when it is not already showing, so the first load
        // shows it once.
        mDialog.show(this, "", true, null);
        getSocialData();

    }

    /**
     * 订阅者
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket event) {
        // Only event id 1 reloads the list; events with any other id are ignored by this screen.
        if (event.id == 1) {
            getSocialData();
        }
    }

    private void initRecy() {
        // Pull-to-refresh reuses the full load, which also brings up the progress dialog.
        RecyclerUtils.getInstance().initRefresh(mSrlSocalRefresh, () -> {
            getSocialData();
        });
        mAdapter = new SocialServiceNewAdapter(this);
        RecyclerUtils.getInstance().initGridRecycler(this, mRvSocialList, 2, mAdapter,true,false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> map = new HashMap<>();
            // The item comes from the adapter's current data, so position must refer to the list
            // that was last loaded.
            SocialServiceNewBean.DataBean item = mAdapter.getItem(position);
            // Name and id are saved before the address request, so they stay saved even when that
            // request fails.
            UserInfoManager.setServerName(this, item.getRemake());
            UserInfoManager.setServerIds(this, item.getId());
            // Extras for the web page: titled and closable, with sharing and collecting turned
            // off; getServiceUrl later adds link and serverType to the same map.
            map.put("titleName", item.getRemake());
            map.put("hasShare", false);
            map.put("hasCollect", false);
            map.put("hasTitle", true);
            map.put("hasClose", true);
            // Only urlName "shop" goes to the shop page; any other value, including null, goes to
            // LocalServiceWebLinkActivity.
            if ("shop".equals(item.getUrlName())) {
                getAppUrl(map, item.getUrlName(), item.getId(), item.getRemake(), item.getIconImgUri());
            }else {
                getOtherAppUrl(map, item.getUrlName(), item.getId(), item.getRemake(), item.getIconImgUri());
            }
        });


    }

    /**
     * 服务列表
     */
    private void getSocialData() {
        // Keeps the dialog from being shown a second time when initView has already shown it.
        if (!mDialog.isShowing()) {
            mDialog.show(this, "", true, null);
        }
        String url = "http://203.0.113.10:8001/tyjr-app-api/application/social/";
        // The SOCIAL_SERVICE_NEW tag lets onDestroy cancel a request that is still outstanding.
        OkGoUtils.getInstance().Get(url, "SOCIAL_SERVICE_NEW", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, result -> {
            // Stops the callback from touching views once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            mDialog.dialogDismiss();
            try {
                // Malformed JSON throws into the catch below and shows the empty view, just as a
                // failure code does.
                SocialServiceNewBean mSocialServiceNewBean = new Gson().fromJson(result, SocialServiceNewBean.class);
                // Only code P00000 counts as success; setLoadData gets the data list along with
                // the empty-view layout to use when the list has no rows.
                if (mSocialServiceNewBean != null && "P00000".equals(mSocialServiceNewBean.getCode())) {
                    RecyclerUtils.getInstance().setLoadData(mAdapter, mRvSocialList, mSocialServiceNewBean.getData(), R.layout.layout_empty_view);
                } else {
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
                }
            } catch (Exception e) {
                mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
            }
        }, (result) -> {
            // Each of the three failure callbacks hides the dialog and shows the empty view in
            // place of the list.
            mDialog.dialogDismiss();
            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
        }, () -> {
            mDialog.dialogDismiss();
            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
        }, () -> {
            mDialog.dialogDismiss();
            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
        });
    }

    /*下面的程序是初始化定位的，在需要用定位的地方调用即可*/
    private void initLocation() {
        //初始化定位客户端
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(aMapLocation -> {
            // After one fix, the area code is stored, location updates stop and the list is
            // reloaded.
            mRegionCode = aMapLocation.getAdCode();
            LogUtils.e("定位城市code : " + mRegionCode);
            mLocationClient.stopLocation();
            getSocialData();
        });
        mLocationOption = new AMapLocationClientOption();
        // The SignIn purpose preset goes on the option before the option is given to the client.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping first means the following start always begins a new request, even if one
            // was already running.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }


    /**
     * 购物类服务（urlName "shop"）：取地址后在京东页打开
     */
    private void getAppUrl(Map<String, Object> map, String urlName, String id, String name, String icon) {
        getServiceUrl(map, urlName, id, name, icon, JingDongWebLinkActivity.class);
    }

    /**
     * 其他服务：取地址后在本地服务网页打开
     */
    private void getOtherAppUrl(Map<String, Object> map, String urlName, String id, String name, String icon) {
        getServiceUrl(map, urlName, id, name, icon, LocalServiceWebLinkActivity.class);
    }

    /**
     * Asks for the entry's address and whether the user has authorised it. An authorised entry
     * opens at once in page (serverType "2"); otherwise the authorisation dialog is shown, which
     * opens the page itself once the user allows it.
     */
    private void getServiceUrl(final Map<String, Object> map, final String urlName, final String id,
                               final String name, final String icon, final Class<?> page) {
        // The server looks the address up by entry id together with urlName.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("urlName", urlName);
        // The SOCIAL_APP_URL tag is cancelled in onDestroy; the loading callback and the last
        // callback do nothing.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/social/getAppUrl", "SOCIAL_APP_URL", null, params, () -> {
        }, result -> {
            if (isFinishing()) {
                return;
            }
            SocialAppUrlBean bean;
            try {
                // A parse failure leaves bean null, so it takes the same failure path as a bad
                // reply.
                bean = new Gson().fromJson(result, SocialAppUrlBean.class);
            } catch (Exception e) {
                bean = null;
            }
            // A missing bean, a code other than P00000, missing data or an empty link each end
            // with a toast, and nothing is opened.
            if (bean == null || !"P00000".equals(bean.getCode()) || bean.getData() == null
                    || TextUtil.isEmpty(bean.getData().getLink())) {
                ToastUtils.getInstance().toast("获取应用地址失败");
                return;
            }
            String link = bean.getData().getLink();
            // Only isAuth "1" opens the page directly; any other value, including null, goes
            // through the dialog.
            if ("1".equals(bean.getData().getIsAuth())) {
                map.put("link", link);
                map.put("serverType", "2");
                startAty(page, map);
            } else {
                if (showDialog == null) {
                    showDialog = new ShowBottomDialog();
                }
                // The dialog gets the entry id, the server message, name, icon, urlName and link,
                // so it can open the entry later without asking again.
                showDialog.BottomDialog(this, "2", id, bean.getData().getMessage(), "0", name, icon, urlName, link);
            }
        }, error -> {
            // Error text from the request is shown as a toast, but only while the activity is
            // still active.
            if (!isFinishing()) {
                ToastUtils.getInstance().toast(error + "");
            }
        }, () -> {
            if (!isFinishing()) {
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, () -> {
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both tags stops outstanding list and address requests once the screen is
        // gone.
        OkGoUtils.getInstance().cancel("SOCIAL_SERVICE_NEW");
        OkGoUtils.getInstance().cancel("SOCIAL_APP_URL");
        EventBus.getDefault().unregister(this);
    }

    @OnClick(com.caldanor.vista.ah.R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }
}
