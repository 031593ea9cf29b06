/*
 * Binds each ListBean from EntrepreneurialBean into one row of the layout given to the
 * constructor, showing its base name, distance and address and making the call icon tappable.
 * BaseQuickAdapter holds the list and calls convert once for each row it binds.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.bean.EntrepreneurialBean;

import java.util.List;

public class EntrepreneurialBaseListAdapter extends BaseQuickAdapter<EntrepreneurialBean.DataBean.ListBean, BaseViewHolder> {

    public EntrepreneurialBaseListAdapter(@LayoutRes int layoutResId,
                                          @Nullable List<EntrepreneurialBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrepreneurialBean.DataBean.ListBean item) {
        // Each text value goes through TextUtil.isEmptyConvert before it is set, so missing fields
        // are handled there rather than here.
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getBaseName()));
        helper.setText(R.id.tv_distance, TextUtil.isEmptyConvert(item.getDistance()));
        helper.setText(R.id.tv_address, TextUtil.isEmptyConvert(item.getAddress()));
        // Registers iv_call as a child click target, so BaseQuickAdapter reports taps on it to the
        // owner's item-child click listener, apart from whole-row clicks.
        helper.addOnClickListener(R.id.iv_call);
    }
}
