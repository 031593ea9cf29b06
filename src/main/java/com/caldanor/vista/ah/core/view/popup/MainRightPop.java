/*
 * Shows a popup panel that slides in from the right edge over 500 ms, with a vertical list of
 * MoreItemBean entries fed through the given RecentlyUsedAppAdapter. Taps on list items are
 * forwarded with their adapter position to an optional OnItemClickListener, and a tap on the
 * view_left area dismisses the popup. The list, adapter, activity and RecyclerView are held in
 * static fields, so the static setData updates whichever popup was constructed most recently.
 */
package com.caldanor.vista.ah.core.view.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.module.main.main.home.RecentlyUsedAppAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MainRightPop extends BasePopupWindow {

    private static List<MoreItemBean> mData;
    private static  Activity mContext;
    private static RecyclerView recyclerView;
    private float screenWidth;
    private static RecentlyUsedAppAdapter adapter;
    private float viewWidth;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public MainRightPop(Activity context, List<MoreItemBean> list, RecentlyUsedAppAdapter recentlyUsedAppAdapter, float screenWidth) {
        super(context);
        this.mData = list;
        this.adapter = recentlyUsedAppAdapter;
        this.mContext = context;
        this.screenWidth = screenWidth;
        viewWidth = ScreenUtils.dip2px(mContext,270);
        setBackPressEnable(true);
        // 外部点击事件是否响应
        setAllowDismissWhenTouchOutside(true);
        // 设置PopupWindow使其充满全屏
        setAlignBackground(true);
        recyclerView = findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams=recyclerView.getLayoutParams();
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height= ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recentlyUsedAppAdapter);
        // onItemClickListener is checked at click time, so a listener set after construction is
        // still used.
        recentlyUsedAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        findViewById(R.id.view_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 给最近使用设置数据源
     */
    public static void setData(List<MoreItemBean> list) {
        // Before any popup has been constructed recyclerView is null, and a null list is ignored.
        // In both cases the call changes nothing.
        if (recyclerView != null&& list != null) {
            mData = list;
            adapter.setNewData(list);
        }
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_main_pop);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The panel starts shifted right by the full screen width given to the constructor and
        // slides to its resting place. The dismiss animation runs the same path in reverse.
        TranslateAnimation translate1 = new TranslateAnimation(screenWidth, 0, 0, 0);
        translate1.setDuration(500);
        return translate1;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation translate2 = new TranslateAnimation(0, screenWidth, 0, 0);
        translate2.setDuration(500);
        return translate2;
    }



}
