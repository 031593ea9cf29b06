/*
 * Shows a popup of option groups held as maps, lets the user check one option per group, and keeps
 * the codes and names of the picks so they can be read later as JSON. Each group map carries its
 * options as a list under "data". Each option map carries "value", "code" and an "isCheck" flag
 * that the adapter is redrawn from. Group 0 feeds the edu fields and every other group feeds the
 * exp fields, so getStr reflects the latest tap in each of those two slots.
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
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.main.main.employment.adapter.JobMoreAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class PopUpWindowForJobSearchMore extends BasePopupWindow {
    private Context mContext;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    /**
     * These four fields are the popup's selection state, which getStr reads. They keep their
     * initial values until a child in the matching group is tapped.
     */
    private String checkEduCode = "";
    private String checkEduName = "";
    private String checkExpCode = "";
    private String checkExpName = "";

    public PopUpWindowForJobSearchMore(Context context, List<Map<String, Object>> data) {
        super(context);
        mContext = context;
        setBackPressEnable(true);
        setAllowDismissWhenTouchOutside(true);
        setAlignBackground(true);
        recyclerView = findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = ScreenUtils.dip2px(mContext, 350);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        JobMoreAdapter resumeIndustryAdapter = new JobMoreAdapter(R.layout.adapter_resume_industry, data);
        recyclerView.setAdapter(resumeIndustryAdapter);
        resumeIndustryAdapter.setOnClickListener(new JobMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // Unchecked casts: each group map must hold a List of Map under "data", and each
                // option must hold a String under "value", or a ClassCastException is thrown.
                List<Map<String, Object>> childData = (List<Map<String, Object>>) data.get(groupPosition).get("data");
                String check = (String) childData.get(childPosition).get("value");
                // A group is cleared only if it holds an option whose value text equals the tapped
                // one, and the tapped group itself always does. For example, if groups 0 and 1
                // both list an option with the same text, tapping it in group 1 clears both groups
                // and then checks only the tapped one.
                for (int i = 0; i < data.size(); i++) {
                    boolean isHave = false;
                    List<Map<String, Object>> groupData = (List<Map<String, Object>>) data.get(i).get("data");
                    for (int j = 0; j < groupData.size(); j++) {
                        String text = (String) groupData.get(j).get("value");
                        // check must be non-null, since equals is called on it.
                        if (check.equals(text)) isHave = true;
                    }
                    if (isHave) {
                        for (int j = 0; j < groupData.size(); j++) {
                            groupData.get(j).put("isCheck", false);
                        }
                    }
                }
                childData.get(childPosition).put("isCheck", true);
                resumeIndustryAdapter.notifyDataSetChanged();
                // The group index alone picks the slot, so with three or more groups, a tap in any
                // group after 0 overwrites the exp code and name.
                if (groupPosition == 0) {
                    checkEduCode = (String) childData.get(childPosition).get("code");
                    checkEduName = (String) childData.get(childPosition).get("value");
                } else {
                    checkExpCode = (String) childData.get(childPosition).get("code");
                    checkExpName = (String) childData.get(childPosition).get("value");
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_for_more);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -ScreenUtils.dip2px(getContext(),
                350), 0);
        translateAnimation.setDuration(350);
        return translateAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                -ScreenUtils.dip2px(getContext(), 350));
        translateAnimation.setDuration(350);
        return translateAnimation;
    }

    public interface OnItemClickListener {
        void onItemClick(String eduCode, String eduName, String expCode, String expName);
    }

    /**
     * Builds a snapshot of the current picks through Utils.mapToJson under four fixed keys. The
     * map is a HashMap, so the key order that mapToJson sees is not fixed.
     */
    public String getStr() {
        Map<String, Object> map = new HashMap<>();
        map.put("checkEduCode", checkEduCode);
        map.put("checkEduName", checkEduName);
        map.put("checkExpCode", checkExpCode);
        map.put("checkExpName", checkExpName);
        return Utils.mapToJson(map);
    }
}
