/*
 * Binds the left-hand column of a filter popup. Each row shows its option name. The checked row
 * gets a light gray background and a highlight text colour, and the other rows get a white
 * background and black text.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.employment.bean.PopUpWindowItemBean;

import java.util.List;

/**
 * 内部pop 搜索筛选PopupWindow 左侧 adapter
 */
public class InnerPopupListLeftAdapter extends BaseQuickAdapter<PopUpWindowItemBean, BaseViewHolder> {

    /**
     * A colour resource id, with -1 meaning none set, in which case checked rows use the default
     * red; it is resolved when a row binds.
     */
    private int textColor = -1;
    private int drawable = -1;

    public InnerPopupListLeftAdapter(int layoutResId, List<PopUpWindowItemBean> data) {
        super(layoutResId, data);
    }

    public void setTextColor(int textColorId) {
        this.textColor = textColorId;
    }

    public void setCheckedDrawable(int drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopUpWindowItemBean item) {
        helper.setText(R.id.tv_item_name, item.getItemName());
        if (item.isCheckedStaus()) {
            //选中状态
            helper.setBackgroundColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.gray_f3f3f3));
            // The custom colour applies only to checked rows, and a change reaches only rows bound
            // afterwards.
            if (textColor != -1) {
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(textColor));
            } else {
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.red_f13232));
            }
        } else {
            //未选中
            helper.setBackgroundColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.black_141414));
        }
    }
}
