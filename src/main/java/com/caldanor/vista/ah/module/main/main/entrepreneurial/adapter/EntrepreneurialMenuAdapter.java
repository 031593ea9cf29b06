/*
 * Binds a list of maps into menu cells, reading a "name" string for the text and an "icon"
 * drawable id for the image.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;
import java.util.Map;

public class EntrepreneurialMenuAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public EntrepreneurialMenuAdapter(@LayoutRes int layoutResId,
                                      @Nullable List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // item即为一个Map
        helper.setText(R.id.tv_item, TextUtil.isEmptyConvert((String) item.get("name")));
        // The "icon" value is unboxed to int, so every map must hold an Integer under that key; a
        // missing key gives null and the cast throws NullPointerException.
        helper.setImageResource(R.id.iv_item, (int) item.get("icon"));
    }
}
