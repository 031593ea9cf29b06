/*
 * Base fragment whose data loading has two entry points: onActivityCreated calls lazyLoad when the
 * page is already visible, and setUserVisibleHint calls it on each switch to visible once a view
 * exists. The viewCreated flag ties the two together, and the wrapper FrameLayout lives as long as
 * the fragment instance, not its view. Alongside loading sit independent helpers: navigation, a
 * PageLayoutHelper overlay on the wrapper, a one-second click guard, a seconds counter driven by
 * fRxTimer that onDestroy cancels, and call entry points that check permissions before showing a
 * toast.
 */
package com.caldanor.vista.ah.module.common.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.PageLayoutHelper;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.font.RxTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 懒加载 Fragment 基类：视图创建后、对用户可见时调用 lazyLoad（每次变为可见都会调用）。视图只创建一次：
 * 分页适配器移除后再次加入同一个 Fragment 时，沿用已加载数据的视图，并在其上重新绑定、再次调用 initView。
 * 另有页面跳转、页面状态层、应用入口跳转、停留计时与通话入口。
 */
public abstract class LazyBaseFragment extends Fragment {

    /**
     * startAtyForResult 默认请求码
     */
    public static final int DEFAULT_REQUEST_CODE = 1001;
    /**
     * 视频通话权限请求码
     */
    public static final int CALL_PERMISSION_CODE = 4096;
    /**
     * startCall goes on only when both are granted; any that is missing is requested with
     * CALL_PERMISSION_CODE.
     */
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * 通话计时
     */
    public RxTimer fRxTimer = new RxTimer();
    /**
     * 计时的秒数
     */
    public String fStrTime = "0";
    /**
     * 视频通话结束回到页面时需要记录时长
     */
    public boolean mIsResumeVideo = false;

    /**
     * Survives onDestroyView, so a later onCreateView returns the same tree with its loaded
     * content.
     */
    private FrameLayout rootFrame;
    /**
     * True from the end of onCreateView until onDestroyView; it keeps setUserVisibleHint from
     * calling lazyLoad while no view exists, for example when a pager sets the hint before
     * creating the view.
     */
    private boolean viewCreated = false;
    private final PageLayoutHelper pageLayoutHelper = new PageLayoutHelper();
    /**
     * Time in epoch milliseconds of the last click that isFastClick let through; it starts at 0,
     * so the first click passes.
     */
    private long lastClickTime;
    /**
     * Number of ticks since getStartTime last reset it; fStrTime holds the same value as text.
     */
    private long seconds;

    public abstract int initLayout();

    public abstract void initView();

    /**
     * 对用户可见时加载数据
     */
    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the existing layout instead of inflating
        // a fresh one.
        if (rootFrame == null) {
            rootFrame = new FrameLayout(inflater.getContext());
            rootFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rootFrame.addView(inflater.inflate(initLayout(), container, false), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Child 0 is the subclass layout added first above; binding on every call points the
        // fields into the reused views again.
        ButterKnife.bind(this, rootFrame.getChildAt(0));
        initView();
        // Set only after binding and initView, so a lazyLoad triggered by setUserVisibleHint finds
        // the views ready.
        viewCreated = true;
        return rootFrame;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a page that is visible from the start; getUserVisibleHint defaults to true, so
        // outside a pager lazyLoad runs here on each onActivityCreated.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three must hold: the page becomes visible, a view is live and the fragment is
        // attached; a false hint never loads.
        if (isVisibleToUser && viewCreated && isAdded()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call; rootFrame itself is kept for reuse.
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelled here rather than in onDestroyView, so timing continues while only the view is
        // gone.
        fRxTimer.cancel();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- 页面跳转

    public void startAty(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startAty(Class<?> cls, Map<String, ?> map) {
        startActivity(BaseActivity.buildIntent(getActivity(), cls, map));
    }

    public void startAtyForResult(Class<?> cls) {
        startActivityForResult(new Intent(getActivity(), cls), DEFAULT_REQUEST_CODE);
    }

    public void startAtyForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    public void startAtyForResult(Class<?> cls, int requestCode, Map<String, ?> map) {
        startActivityForResult(BaseActivity.buildIntent(getActivity(), cls, map), requestCode);
    }

    public void startAtyForResult(Class<?> cls, Map<String, ?> map) {
        startActivityForResult(BaseActivity.buildIntent(getActivity(), cls, map), DEFAULT_REQUEST_CODE);
    }

    // ---------------------------------------------------------------- 页面状态

    /**
     * 显示空数据等页面（盖在标题栏以下的内容上）
     */
    public void showPageLayout(int drawableRes, String msg) {
        // Before onCreateView rootFrame is null, and that null is passed to the helper unchanged.
        pageLayoutHelper.showOnRoot(rootFrame, drawableRes, msg, false, false, null);
    }

    public void hidePageLayout() {
        pageLayoutHelper.hide();
    }

    /**
     * 隐藏加载中的页面状态
     */
    public void hideLoadingLayout() {
        // Same call as hidePageLayout; the helper is not told which state to remove.
        pageLayoutHelper.hide();
    }

    /**
     * 显示网络错误页，点击重新加载回调 listener
     */
    public void showNetLayout(final OnErrorNetListener listener) {
        // getString throws on a detached fragment, so nothing is shown when there is no context.
        if (getContext() == null) {
            return;
        }
        pageLayoutHelper.showOnRoot(rootFrame, 0, getString(R.string.base_page_net_error), true, false,
                new PageLayoutHelper.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        if (listener != null) {
                            listener.onErrorNetClick();
                        }
                    }
                });
    }

    public interface OnErrorNetListener {
        void onErrorNetClick();
    }

    // ---------------------------------------------------------------- 其他

    /**
     * 1 秒内的重复点击
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: clicks at 0, 600 and 1200 ms; the second returns true and leaves lastClickTime
        // at 0, so the third passes (1200 − 0 ≥ 1000).
        if (now - lastClickTime < 1000) {
            return true;
        }
        // Only a click that gets through moves the window; blocked clicks do not extend it.
        lastClickTime = now;
        return false;
    }

    public boolean isTrimEmpty(String s) {
        // True for null, for "" and for whitespace-only text such as three spaces; trim removes
        // the leading and trailing whitespace first.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 打开一个应用入口（交给所在的 BaseActivity）。
     * appId 声明为 Object：几个子类自带同名的 private (String, String, String, String) 方法，
     * 这样它们与本方法是重载而不是覆盖。
     */
    public void setClickDetails(Object appId, String appType, String appName, String redirectUri) {
        // Does nothing when the host is not a BaseActivity, and also when detached, since
        // getActivity is then null and instanceof is false; a non-null appId of any type becomes
        // text, e.g. Integer 42 becomes "42".
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setClickDetails(appId == null ? null : String.valueOf(appId),
                    appType, appName, redirectUri);
        }
    }

    // ---------------------------------------------------------------- 计时与通话

    /**
     * 开始计时：fStrTime 从 0 起每秒加 1
     */
    public void getStartTime() {
        // Cancels any earlier run and resets both counters, so calling again starts over at 0.
        fRxTimer.cancel();
        seconds = 0;
        fStrTime = "0";
        // Every 1000 ms the callback adds one, e.g. after three ticks seconds is 3 and fStrTime is
        // "3".
        fRxTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                seconds++;
                fStrTime = String.valueOf(seconds);
            }
        });
    }

    /**
     * 热线电话：通话服务不在本应用中，给出提示
     */
    public void startTelCall(boolean isCall, String targetId) {
        ToastUtils.getInstance().toast(getString(R.string.base_page_tel_unavailable));
    }

    /**
     * 视频通话：先申请相机和录音权限（请求码 4096），通话服务不在本应用中，给出提示
     */
    public void startCall(boolean isVideo, String targetId) {
        // Both the permission check and getString need a context, so a detached fragment returns
        // before either.
        if (getContext() == null) {
            return;
        }
        // Collects only what is not yet granted, e.g. camera granted and audio not gives just
        // RECORD_AUDIO.
        List<String> missing = new ArrayList<>();
        for (String permission : CALL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Requested through the fragment, so the answer goes to this fragment's
            // onRequestPermissionsResult with code 4096; this call ends here without a toast.
            requestPermissions(missing.toArray(new String[0]), CALL_PERMISSION_CODE);
            return;
        }
        // Reached only when both permissions are already granted.
        ToastUtils.getInstance().toast(getString(R.string.base_page_call_unavailable));
    }
}
