/*
 * Reuses the questionnaire picture grid adapter for notice and visit-record pictures with no added
 * behaviour: the constructor passes the layout, picture list, Glide request manager and activity
 * straight to the parent.
 */
package com.caldanor.vista.ah.module.main.manager;

import android.app.Activity;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.module.main.my.questionnaire.adapter.QuestionnairePicAdapter;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.PicBean;

import java.util.List;

/**
 * 发布通知、添加走访记录的图片九宫格：类型为 normal 的一项是添加按钮，其余显示图片和删除按钮（pic_close）
 */
public class NoticePicAdapter extends QuestionnairePicAdapter {

    public NoticePicAdapter(int layoutResId, List<PicBean> data, RequestManager glide, Activity context) {
        super(layoutResId, data, glide, context);
    }
}
