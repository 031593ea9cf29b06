/*
 * Shows a single-choice list popup over a caller-supplied InnerPopupListAdapter and its rows,
 * sized to the row count and sliding down from above. Both constructors do the same wiring and
 * differ only in the height cap for long lists; the first also records an extra height argument.
 * The adapter, row list, context and RecyclerView are held in static fields, so each new instance
 * replaces them and setData refreshes whichever popup was built last. A tap checks one row, clears
 * the rest, redraws the list and tells the optional listener.
 */
package com.caldanor.vista.ah.core.view.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.PopUpWindowItemBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopUpWindowForList extends BasePopupWindow {

    private static Context mContext;
    private static RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private static List<PopUpWindowItemBean> mData;
    private static InnerPopupListAdapter adapter;
    private static int height;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PopUpWindowForList(Context context,int heigth,List<PopUpWindowItemBean> data, InnerPopupListAdapter adapters) {
        super(context);
        mData = data;
        adapter = adapters;
        mContext = context;
        height = heigth;
        setBackPressEnable(true);
        setAllowDismissWhenTouchOutside(true);
        setAlignBackground(true);
        recyclerView = findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // More than four rows get a fixed 350 dp window to scroll in. Otherwise each row gets 51
        // dp, so 3 rows give 153 dp and an empty list gives 0.
        if(data.size()>4)
        layoutParams.height = ScreenUtils.dip2px(mContext, 350);
        else
            layoutParams.height = ScreenUtils.dip2px(mContext, data.size()*51);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the captured data parameter, which is the same list object as mData at
                // construction, so rows refilled by setData are the ones cleared and checked here.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setCheckedStaus(false);
                }
                data.get(position).setCheckedStaus(true);

                // This adapter is the callback's parameter, the one that was clicked, not the
                // static field, which a later instance may have replaced.
                adapter.notifyDataSetChanged();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position);
            }
        });
    }

    public PopUpWindowForList(Context context, List<PopUpWindowItemBean> data, InnerPopupListAdapter adapters) {
        super(context);
        mData = data;
        adapter = adapters;
        mContext = context;
        setBackPressEnable(true);
        setAllowDismissWhenTouchOutside(true);
        setAlignBackground(true);
        recyclerView = findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Same sizing rule as the other constructor but with a 250 dp cap, so more than four rows
        // scroll inside a shorter list.
        if(data.size()>4)
            layoutParams.height = ScreenUtils.dip2px(mContext, 250);
        else
            layoutParams.height = ScreenUtils.dip2px(mContext, data.size()*51);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setCheckedStaus(false);
                }
                data.get(position).setCheckedStaus(true);

                adapter.notifyDataSetChanged();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position);
            }
        });
    }

    /**
     * Acts on the latest instance. It does nothing before one exists or when given null. The list
     * held in mData is refilled in place with the given rows, so any other holder of it sees the
     * new rows.
     */
    public static void setData(List<PopUpWindowItemBean> mData1) {
        if (recyclerView != null && mData1 != null) {
            // Skipping the refill when the same list is passed matters, because clearing mData
            // would also empty mData1 and addAll would then add nothing.
            if (mData1 != mData) {
                mData.clear();
                mData.addAll(mData1);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_for_list);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Slides by 350 dp whatever height the list was given, so a 3-row list of 153 dp starts
        // well above its own height.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -ScreenUtils.dip2px(getContext(),
                350), 0);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                -ScreenUtils.dip2px(getContext(), 350));
        translateAnimation.setDuration(300);
        return translateAnimation;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
