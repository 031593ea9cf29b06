/*
 * Shows a popup with two single-choice lists, each driven by a caller-supplied adapter over its
 * own row list, and reports taps on either list through separate listeners. A tap clears every row
 * of that side's list, checks the tapped row, redraws that adapter and then calls that side's
 * listener if one is set. The two sides share no selection state, so picking on the left leaves
 * the right unchanged. The popup slides 800 dp down into view and back up over 450 ms.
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

public class TrainingPopUpWindowForDoubleList extends BasePopupWindow {

    private RecyclerView recyclerView_left,recyclerView_right;
    private OnItemClickListenerLeft onItemClickListenerLeft;
    private OnItemClickListenerRight onItemClickListenerRight;
    /**
     * Each instance keeps its own lists, and its click handlers read only those.
     */
    private List<PopUpWindowItemBean> mDataLeft,mDataRight;
    private static int height;

    public void setOnItemClickListenerLeft(OnItemClickListenerLeft onItemClickListener) {
        this.onItemClickListenerLeft = onItemClickListener;
    }

    public void setOnItemClickListenerRight(OnItemClickListenerRight onItemClickListener) {
        this.onItemClickListenerRight = onItemClickListener;
    }

    /**
     * The row lists must be the ones the adapters display, because the handlers change check flags
     * in these lists and then only redraw the adapters.
     */
    public TrainingPopUpWindowForDoubleList(Context context, int heigth, List<PopUpWindowItemBean> dataLeft, List<PopUpWindowItemBean> dataRight
    , InnerPopupListLeftAdapter adpterLeft, InnerPopupListRightAdapter adapterRight) {
        super(context);
        height = heigth;
        mDataLeft = dataLeft;
        mDataRight = dataRight;
        setBackPressEnable(true);
        setAllowDismissWhenTouchOutside(true);
        setAlignBackground(true);
        recyclerView_left = findViewById(R.id.recyclerView_left);
        recyclerView_left.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_left.setAdapter(adpterLeft);
        adpterLeft.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every left row before checking the tapped one, so exactly one left row is
                // checked afterwards. The position must lie within mDataLeft.
                for (int i = 0; i < mDataLeft.size(); i++) {
                    mDataLeft.get(i).setCheckedStaus(false);
                }
                mDataLeft.get(position).setCheckedStaus(true);

                adapter.notifyDataSetChanged();
                if (onItemClickListenerLeft != null)
                    onItemClickListenerLeft.onItemClickLeft(view, position);
            }
        });
        //设置recyclerview
        recyclerView_right = findViewById(R.id.recyclerView_right);
        // Wired the same way as the left list but against mDataRight and the right listener, so
        // the two selections stay independent.
        recyclerView_right.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_right.setAdapter(adapterRight);
        adapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mDataRight.size(); i++) {
                    mDataRight.get(i).setCheckedStaus(false);
                }
                mDataRight.get(position).setCheckedStaus(true);

                adapter.notifyDataSetChanged();
                if (onItemClickListenerRight != null)
                    onItemClickListenerRight.onItemClickRight(view, position);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.training_popup_for_double_list);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // 800 dp is the slide distance for both show and dismiss, so the window starts and ends
        // that far above its resting place.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -ScreenUtils.dip2px(getContext(),
                800), 0);
        translateAnimation.setDuration(450);
        return translateAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                -ScreenUtils.dip2px(getContext(), 800));
        translateAnimation.setDuration(450);
        return translateAnimation;
    }


    public interface OnItemClickListenerLeft {
        void onItemClickLeft(View view, int position);
    }

    public interface OnItemClickListenerRight {
        void onItemClickRight(View view, int position);
    }
}
