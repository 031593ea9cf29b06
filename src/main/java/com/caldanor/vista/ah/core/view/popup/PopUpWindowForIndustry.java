/*
 * Shows a popup with a two-level list of industry groups and their children, slides it down into
 * place, and reports the child the user picks. The constructor sets up a JobIndustryAdapter over
 * the caller's list and handles two adapter callbacks. One callback flips a group's open flag. The
 * other leaves exactly one child checked across all groups and passes its code and name to the
 * listener set with setOnItemClickListener. Both callbacks change the caller's beans in place and
 * then redraw the whole list.
 */
package com.caldanor.vista.ah.core.view.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.module.main.main.employment.adapter.JobIndustryAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeIndustryBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopUpWindowForIndustry extends BasePopupWindow {

    private Context mContext;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PopUpWindowForIndustry(Context context, List<ResumeIndustryBean.DataBean> data) {
        super(context);
        mContext = context;
        setBackPressEnable(true);
        setAllowDismissWhenTouchOutside(true);
        setAlignBackground(true);
        // Done after super(context), since the lookup searches the content view built from
        // popup_for_industry by onCreateContentView.
        recyclerView = findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Fixed at 400 dp whatever the row count, the same distance the show and dismiss
        // animations travel, so the list slides in from one list height above its final place.
        layoutParams.height = ScreenUtils.dip2px(mContext, 400);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        JobIndustryAdapter resumeIndustryAdapter = new JobIndustryAdapter(R.layout.adapter_resume_industry, data);
        recyclerView.setAdapter(resumeIndustryAdapter);
        resumeIndustryAdapter.setOnOpenClickListener(new JobIndustryAdapter.OnOpenItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, boolean expand) {
                // The adapter reports the wanted state and the bean keeps it, so the choice
                // survives the full rebind that follows.
                if (expand) {
                    data.get(groupPosition).setOpen(true);
                } else data.get(groupPosition).setOpen(false);
                resumeIndustryAdapter.notifyDataSetChanged();
            }
        });
        resumeIndustryAdapter.setOnClickListener(new JobIndustryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // Clears every child in every group first, so a pick in one group also unchecks an
                // earlier pick in another. For example, with group 0 child 1 checked, tapping
                // group 2 child 0 leaves only that child checked. Each group's getChild() must be
                // non-null here.
                for (int i = 0; i < data.size(); i++) {
                    List<ResumeIndustryBean.DataBean.ChildBean> child = data.get(i).getChild();
                    for (int j = 0; j < child.size(); j++) {
                        child.get(j).setCheck(false);
                    }
                }
                data.get(groupPosition).getChild().get(childPosition).setCheck(true);
                resumeIndustryAdapter.notifyDataSetChanged();
                String code = data.get(groupPosition).getChild().get(childPosition).getCode();
                String name = data.get(groupPosition).getChild().get(childPosition).getName();
                // Called without a null check, so a listener must be set before any child can be
                // tapped.
                onItemClickListener.onItemClick(code, name);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_for_industry);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -ScreenUtils.dip2px(getContext(),
                400), 0);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                -ScreenUtils.dip2px(getContext(), 400));
        translateAnimation.setDuration(300);
        return translateAnimation;
    }


    public interface OnItemClickListener {
        void onItemClick(String code, String name);
    }
}
