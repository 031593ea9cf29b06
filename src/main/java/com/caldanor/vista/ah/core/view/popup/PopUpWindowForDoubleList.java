/*
 * Shows a popup that slides down from above, holding two side-by-side lists of PopUpWindowItemBean
 * entries, each driven by an adapter the caller passes in. Tapping a row in either list makes it
 * the only checked row in that list, refreshes that adapter, and then forwards the view and
 * position to the matching optional listener. The two constructors build the same lists and differ
 * only in sizing: one stores a height in a static field, the other fixes both lists at 250 dp.
 */
package com.caldanor.vista.ah.core.view.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListLeftAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListRightAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.PopUpWindowItemBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopUpWindowForDoubleList extends BasePopupWindow {
    private PopUpWindowForDoubleList.OnItemClickListenerLeft onItemClickListenerLeft;
    private PopUpWindowForDoubleList.OnItemClickListenerRight onItemClickListenerRight;
    /**
     * Static, so a value written by one instance is seen by every instance of this class.
     */
    private  static int  height;
    private  static int defaultProvince;
    /**
     * The click handlers rewrite the checked flags in these lists using positions reported by the
     * adapters. Each list must therefore hold the rows its adapter shows, or get(position) can
     * throw.
     */
    private List<PopUpWindowItemBean> mDataLeft;
    private List<PopUpWindowItemBean> mDataRight;
    private RecyclerView recyclerView_left;
    private RecyclerView recyclerView_right;

    public void setOnItemClickListenerLeft(OnItemClickListenerLeft onItemClickListenerLeft) {
        this.onItemClickListenerLeft = onItemClickListenerLeft;
    }

    public void setOnItemClickListenerRight(OnItemClickListenerRight onItemClickListenerRight) {
        this.onItemClickListenerRight = onItemClickListenerRight;
    }

    public interface OnItemClickListenerLeft {
        void onItemClickLeft(View v, int position);
    }

    public interface OnItemClickListenerRight {
        void onItemClickRight(View v, int position);
    }

    /**
     * h is stored in the static height field and is not applied to the lists here, unlike the
     * other constructor, which sets both lists to 250 dp.
     */
    public PopUpWindowForDoubleList(Context context, int h, int defaultProvince, List<PopUpWindowItemBean> mDataLeft, final List<PopUpWindowItemBean> mDataRight, InnerPopupListLeftAdapter innerPopupListLeftAdapter, InnerPopupListRightAdapter innerPopupListRightAdapter) {
        super(context);
        this.height = h;
        this.mDataLeft = mDataLeft;
        this.mDataRight = mDataRight;
        setBackPressEnable(true);
        // 外部点击事件是否响应
        setAllowDismissWhenTouchOutside(true);
        // 设置PopupWindow使其充满全屏
        setAlignBackground(true);
        recyclerView_left = findViewById(R.id.recyclerView_left);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView_left.setLayoutManager(linearLayoutManager);
        recyclerView_left.setAdapter(innerPopupListLeftAdapter);
        // Puts row defaultProvince at the top of the left list with offset 0. This only scrolls
        // and does not mark that row as checked.
        linearLayoutManager.scrollToPositionWithOffset(defaultProvince, 0);
        innerPopupListLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared before the tapped row is set. For
                // example, with row 1 checked in a list of three, tapping row 2 leaves only row 2
                // checked, and notifyDataSetChanged then redraws all rows so the old check
                // disappears.
                for (int i = 0; i < PopUpWindowForDoubleList.this.mDataLeft.size(); i++) {
                    PopUpWindowForDoubleList.this.mDataLeft.get(i).setCheckedStaus(false);
                }
                PopUpWindowForDoubleList.this.mDataLeft.get(position).setCheckedStaus(true);
                adapter.notifyDataSetChanged();
                // The caller hears about the tap only after the flags and display are updated, so
                // it can read the new checked state.
                if (onItemClickListenerLeft != null) {
                    onItemClickListenerLeft.onItemClickLeft(view, position);
                }
            }
        });
        recyclerView_right = findViewById(R.id.recyclerView_right);
        recyclerView_right.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_right.setAdapter(innerPopupListRightAdapter);
        innerPopupListRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Applies the same single-selection rule to mDataRight.
                for (int i = 0; i < PopUpWindowForDoubleList.this.mDataRight.size(); i++) {
                    PopUpWindowForDoubleList.this.mDataRight.get(i).setCheckedStaus(false);
                }
                PopUpWindowForDoubleList.this.mDataRight.get(position).setCheckedStaus(true);
                adapter.notifyDataSetChanged();
                if (onItemClickListenerRight != null) {
                    onItemClickListenerRight.onItemClickRight(view, position);
                }
            }

        });
    }

    /**
     * Does the same wiring as the other constructor but without the static height. Instead, both
     * lists get a fixed height of 250 dp at the end.
     */
    public PopUpWindowForDoubleList(Context context, int defaultProvince, List<PopUpWindowItemBean> mDataLeft, final List<PopUpWindowItemBean> mDataRight, InnerPopupListLeftAdapter innerPopupListLeftAdapter, InnerPopupListRightAdapter innerPopupListRightAdapter) {
        super(context);
        this.mDataLeft = mDataLeft;
        this.mDataRight = mDataRight;
        setBackPressEnable(true);
        // 外部点击事件是否响应
        setAllowDismissWhenTouchOutside(true);
        // 设置PopupWindow使其充满全屏
        setAlignBackground(true);
        recyclerView_left = findViewById(R.id.recyclerView_left);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView_left.setLayoutManager(linearLayoutManager);
        recyclerView_left.setAdapter(innerPopupListLeftAdapter);
        linearLayoutManager.scrollToPositionWithOffset(defaultProvince, 0);
        innerPopupListLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Applies the same single-selection update as in the other constructor.
                for (int i = 0; i < PopUpWindowForDoubleList.this.mDataLeft.size(); i++) {
                    PopUpWindowForDoubleList.this.mDataLeft.get(i).setCheckedStaus(false);
                }
                PopUpWindowForDoubleList.this.mDataLeft.get(position).setCheckedStaus(true);
                adapter.notifyDataSetChanged();
                if (onItemClickListenerLeft != null) {
                    onItemClickListenerLeft.onItemClickLeft(view, position);
                }
            }
        });
        recyclerView_right = findViewById(R.id.recyclerView_right);
        recyclerView_right.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_right.setAdapter(innerPopupListRightAdapter);
        innerPopupListRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < PopUpWindowForDoubleList.this.mDataRight.size(); i++) {
                    PopUpWindowForDoubleList.this.mDataRight.get(i).setCheckedStaus(false);
                }
                PopUpWindowForDoubleList.this.mDataRight.get(position).setCheckedStaus(true);
                adapter.notifyDataSetChanged();
                if (onItemClickListenerRight != null) {
                    onItemClickListenerRight.onItemClickRight(view, position);
                }
            }

        });
        // 设置recyclerView的高度为250dp
        recyclerView_left.getLayoutParams().height = ScreenUtils.dip2px(context, 250);
        // Only the layout params objects are changed here. The new heights take effect when the
        // lists are next laid out, such as when the popup is shown.
        recyclerView_right.getLayoutParams().height = ScreenUtils.dip2px(context, 250);
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.popup_for_double_list);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from 350 dp above its resting place down to 0 over 300 ms. The (int) casts on
        // 0.0f simply yield 0.
        TranslateAnimation inAnim = new TranslateAnimation(
                (int) 0.0f, (int) 0.0f,
                -ScreenUtils.dip2px(getContext(), 350),
                0.0f);
        inAnim.setDuration(300);
        return inAnim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Runs the reverse path, moving up by 350 dp over 300 ms as the popup closes.
        TranslateAnimation outAnim = new TranslateAnimation(
                (int) 0.0f, (int) 0.0f,
                (int) 0f,
                -ScreenUtils.dip2px(getContext(), 350));
        outAnim.setDuration(300);
        return outAnim;
    }


}
