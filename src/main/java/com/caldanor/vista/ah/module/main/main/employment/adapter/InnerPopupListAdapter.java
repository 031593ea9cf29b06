/*
 * Binds filter options in a popup list. Each row shows its name, a check-mark image that is
 * visible only when the option is checked, and a text colour chosen by the checked state. Callers
 * can replace the default check drawable and the checked text colour through the two setters.
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.employment.bean.PopUpWindowItemBean;

import java.util.List;

/**
 * 内部pop 搜索筛选PopupWindow
 */
public class InnerPopupListAdapter extends BaseQuickAdapter<PopUpWindowItemBean, BaseViewHolder> {

    /**
     * -1 means not set, and convert then falls back to the defaults. Both values are resource ids
     * resolved when a row binds, so a change reaches only rows bound afterwards.
     */
    private int textColor = -1;
    private int drawable = -1;

    public InnerPopupListAdapter(int layoutResId, List<PopUpWindowItemBean> data) {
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
        if (drawable != -1) {
            helper.setBackgroundRes(R.id.iv_item_gou, drawable);
        } else {
            // The check image is set on every row; only its visibility depends on the checked
            // state, and setVisible false keeps its space.
            helper.setBackgroundRes(R.id.iv_item_gou, R.drawable.icon_city_gou);
        }
        if (item.isCheckedStaus()) {
            //选中状态
            helper.setVisible(R.id.iv_item_gou, true);
            if (textColor != -1) {
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(textColor));
            } else {
                helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.red_f13232));
            }
        } else {
            //未选中
            helper.setVisible(R.id.iv_item_gou, false);
            // Unchecked rows always use the fixed black colour, whatever setTextColor was given.
            helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.black_141414));
        }
    }
}
