/*
 * Binds each popup list item into a single text view, which shows the item name on a fixed
 * gray_f3f3f3 background with its text color chosen by the item's checked flag. A checked item
 * uses the color set through setTextColor if any, otherwise red_f13232. An unchecked item is
 * always black_141414.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.employment.bean.PopUpWindowItemBean;

import java.util.List;

/**
 * 弹窗右侧列表的adapter
 */
public class InnerPopupListRightAdapter extends BaseQuickAdapter<PopUpWindowItemBean, BaseViewHolder> {
    /**
     * Color resource id for checked items; -1 means none was set, so convert falls back to
     * red_f13232.
     */
    private int textColor = -1;
    private int drawable = -1;

    /**
     * Takes a color resource id, not a color value, because convert resolves it through
     * getResources().getColor.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setCheckedDrawable(int drawable) {
        this.drawable = drawable;
    }

    public InnerPopupListRightAdapter(int layoutResId, List<PopUpWindowItemBean> popUpWindowItemBeans) {
        super(layoutResId, popUpWindowItemBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopUpWindowItemBean popUpWindowItemBean) {
        holder.setBackgroundColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.gray_f3f3f3));
        holder.setText(R.id.tv_item_name, popUpWindowItemBean.getItemName());
        //选中的状态显示不一样
        if (popUpWindowItemBean.isCheckedStaus()) {
            if (textColor != -1) {
                holder.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(textColor));
            } else {
                holder.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.red_f13232));
            }
        } else {
            holder.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.black_141414));
        }
    }
}
