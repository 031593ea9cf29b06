/*
 * Base fragment that inflates the subclass layout from initLayout, wraps it in a full-size
 * FrameLayout, binds ButterKnife fields and then calls initView. The wrapper is the fragment's
 * view, and one PageLayoutHelper draws state overlays on it or on a container inside it. The
 * navigation helpers go through startActivity or startActivityForResult, building the intent with
 * BaseActivity.buildIntent when a map of extras is given and using DEFAULT_REQUEST_CODE when no
 * code is passed. onDestroyView hides the overlay and then releases the bindings.
 */
package com.caldanor.vista.ah.module.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.PageLayoutHelper;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局与 ButterKnife 绑定、页面跳转、页面状态层。
 * 布局外包一层 FrameLayout，页面状态层盖在其上。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * startAtyForResult 默认请求码
     */
    public static final int DEFAULT_REQUEST_CODE = 1001;

    /**
     * Null before onCreateView; the state methods hand it to the helper as the host to cover.
     */
    private FrameLayout rootFrame;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView; set to null after
     * unbinding so a second call skips it.
     */
    private Unbinder unbinder;
    /**
     * One helper per fragment, so hidePageLayout and onDestroyView act on the same helper the show
     * methods used.
     */
    private final PageLayoutHelper pageLayoutHelper = new PageLayoutHelper();

    public abstract int initLayout();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container for its layout params but not attached (false), because
        // it is added to rootFrame just below.
        View view = inflater.inflate(initLayout(), container, false);
        rootFrame = new FrameLayout(inflater.getContext());
        rootFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Binds against the inflated layout rather than the wrapper, and runs before initView so
        // bound fields are already set inside it.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The wrapper, not the inflated layout, becomes the fragment view that getView later
        // returns.
        return rootFrame;
    }

    @Override
    public void onDestroyView() {
        // Order matters: the overlay is hidden first, then bound fields are released, then the
        // superclass tears the view down.
        pageLayoutHelper.hide();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    // ---------------------------------------------------------------- 页面跳转

    public void startAty(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * The map entries become intent extras through BaseActivity.buildIntent.
     */
    public void startAty(Class<?> cls, Map<String, ?> map) {
        startActivity(BaseActivity.buildIntent(getActivity(), cls, map));
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult with
     * request code 1001.
     */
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
        // No retry listener is passed, so this form has nothing to call back.
        pageLayoutHelper.showOnRoot(rootFrame, drawableRes, msg, false, false, null);
    }

    /**
     * 在指定容器中显示页面状态
     *
     * @param type 1：网络错误（带重新加载）；其他：普通提示
     */
    public void showPageLayout(int containerId, int type, int drawableRes, String msg, final OnErrorNetListener listener) {
        // Before onCreateView rootFrame is null, so container is null and the else branch below
        // runs.
        View container = rootFrame == null ? null : rootFrame.findViewById(containerId);
        PageLayoutHelper.OnRetryListener retry = retryOf(listener);
        // type 1 passes true for the network-error form; any other type, such as 0 or 2, passes
        // false.
        if (container instanceof ViewGroup) {
            pageLayoutHelper.showInContainer((ViewGroup) container, drawableRes, msg, type == 1, retry);
        } else {
            // Falls back to covering the whole page when the id is not found or names a view that
            // is not a ViewGroup, such as a TextView.
            pageLayoutHelper.showOnRoot(rootFrame, drawableRes, msg, type == 1, false, retry);
        }
    }

    public void hidePageLayout() {
        pageLayoutHelper.hide();
    }

    /**
     * 显示网络错误页，点击重新加载回调 listener
     */
    public void showNetLayout(final OnErrorNetListener listener) {
        // getString needs an attached fragment and throws otherwise, so a detached fragment
        // returns here without showing anything.
        if (getContext() == null) {
            return;
        }
        pageLayoutHelper.showOnRoot(rootFrame, 0, getString(R.string.base_page_net_error), true, false, retryOf(listener));
    }

    /**
     * A null listener still yields a callback object, which then does nothing on retry.
     */
    private static PageLayoutHelper.OnRetryListener retryOf(final OnErrorNetListener listener) {
        return new PageLayoutHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                if (listener != null) {
                    listener.onErrorNetClick();
                }
            }
        };
    }

    /**
     * Called when the reload action on a network-error overlay is used.
     */
    public interface OnErrorNetListener {
        void onErrorNetClick();
    }
}
