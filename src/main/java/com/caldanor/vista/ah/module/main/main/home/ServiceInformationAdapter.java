/*
 * Fills each row of a quick-adapter list from a menu entry: the row's text comes from the module
 * name and its image background from the module icon.
 */
package com.caldanor.vista.ah.module.main.main.home;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.activity.bean.MainMenuBeanNew;

import java.util.List;

public class ServiceInformationAdapter extends BaseQuickAdapter<MainMenuBeanNew, BaseViewHolder> {
    private RequestManager glide;

    public ServiceInformationAdapter(int layoutResId, List<MainMenuBeanNew> datas, RequestManager glide2) {
        super(layoutResId, datas);
        glide = glide2;
    }

    /**
     * Called for each row being bound; the icon is applied as a view background, so getModuleIcon
     * must return a drawable resource id.
     */
    protected void convert(BaseViewHolder helper, MainMenuBeanNew item) {
        helper.setText(R.id.tv_menu_item, item.getModuleName());
        helper.getView(R.id.iv_menu_item).setBackgroundResource(item.getModuleIcon());
    }
}
