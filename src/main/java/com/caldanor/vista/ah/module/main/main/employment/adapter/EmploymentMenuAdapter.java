/*
 * Shows menu entries, each a map that holds a display name under "name" and a drawable resource id
 * under "icon".
 */
package com.caldanor.vista.ah.module.main.main.employment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;
import java.util.Map;

public class EmploymentMenuAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public EmploymentMenuAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_item, TextUtil.isEmptyConvert((String) item.get("name")));
        // "icon" must hold an Integer: a missing key fails with NullPointerException on unboxing,
        // and another type fails with ClassCastException.
        helper.setImageResource(R.id.iv_item, (int) item.get("icon"));
    }
}
