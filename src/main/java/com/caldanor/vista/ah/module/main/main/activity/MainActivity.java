package com.caldanor.vista.ah.module.main.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.hotline.HotLineFragment;
import com.caldanor.vista.ah.module.main.localservice.LocalServiceFragment;
import com.caldanor.vista.ah.module.main.main.activity.ceshi.CeShiFragment;
import com.caldanor.vista.ah.module.main.main.home.HandleAffairsHallFragment;
import com.caldanor.vista.ah.module.main.main.home.MainFragmentNew;
import com.caldanor.vista.ah.module.main.main.message.SystemNoReadBean;
import com.caldanor.vista.ah.module.main.main.my.MyFragment;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部标签（首页、办事大厅、热线、应用、便民服务、我的），每个标签一个 Fragment。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_handle)
    LinearLayout ll_handle;
    @BindView(R.id.ll_hotline)
    RelativeLayout llHotline;
    @BindView(R.id.hot_message)
    TextView hotMessage;
    @BindView(R.id.ll_ceshi)
    LinearLayout ll_ceshi;
    @BindView(R.id.ll_my)
    LinearLayout llMy;

    private final Fragment[] fragments = new Fragment[6];
    private View[] tabs;
    private int current = -1;
    private RegionReceiver regionReceiver;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabs = new View[]{llMain, ll_handle, llHotline, ll_ceshi, llMy, findViewById(R.id.ll_local)};
        tabs[5].setOnClickListener(this::onViewClicked);
        EventBus.getDefault().register(this);
        regionReceiver = new RegionReceiver();
        registerReceiver(regionReceiver, new IntentFilter("main_refresh"));
        showTab(0);
        getSystemCount();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main:
                showTab(0);
                break;
            case R.id.ll_handle:
                showTab(1);
                break;
            case R.id.ll_hotline:
                showTab(2);
                break;
            case R.id.ll_ceshi:
                showTab(3);
                break;
            case R.id.ll_my:
                showTab(4);
                break;
            case R.id.ll_local:
                showTab(5);
                break;
            default:
                break;
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            fragments[current].setUserVisibleHint(false);
            tabs[current].setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        fragments[index].setUserVisibleHint(true);
        tabs[index].setSelected(true);
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MainFragmentNew();
            case 1:
                return new HandleAffairsHallFragment();
            case 2:
                return new HotLineFragment();
            case 3:
                return new CeShiFragment();
            case 5:
                return new LocalServiceFragment();
            default:
                return new MyFragment();
        }
    }

    /**
     * 当前地区有无本地服务：有则显示本地服务标签
     */
    public void setLocalService(boolean hasLocalService) {
        ll_ceshi.setVisibility(hasLocalService ? View.VISIBLE : View.GONE);
    }

    /**
     * 热线未读消息数，显示在热线标签的小红点上
     */
    public void showMessageDot(int count) {
        hotMessage.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        hotMessage.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void getSystemCount() {
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/message/notReadCount", "NO_READ_COUNT", null, null,
                () -> {
                }, response -> {
                    if (isFinishing()) return;
                    SystemNoReadBean bean = new Gson().fromJson(response, SystemNoReadBean.class);
                    if (bean != null && "P00000".equals(bean.getCode())) {
                        showMessageDot(bean.getData());
                    }
                }, error -> {
                }, () -> {
                }, () -> {
                    if (!isFinishing()) getSystemCount();
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket message) {
        // 101：所选城市有本地服务，102：没有
        if (message.id == 101) {
            setLocalService(true);
        } else if (message.id == 102) {
            setLocalService(false);
        }
    }

    /**
     * 选择城市后（main_refresh 广播）通知办事大厅按新地区刷新
     */
    private class RegionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new MessageSocket(104, null, null, null));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(regionReceiver);
        OkGoUtils.getInstance().cancel("NO_READ_COUNT");
        super.onDestroy();
    }
}
