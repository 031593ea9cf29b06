/*
 * Adds nothing to PersonalVisitingListAdapter; its constructor passes context, rows, Glide and the
 * click callback straight through, so rows bind exactly the same way.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * 走访记录时间轴列表（与个人走访记录列表相同）
 */
public class VisitingListAdapter extends PersonalVisitingListAdapter {

    public VisitingListAdapter(Context context, List<VisitngBean.DataBean.ListBean> data, RequestManager glide, OnItemClick onItemClick) {
        super(context, data, glide, onItemClick);
    }
}
