/*
 * Shows each preset question map as one list row, putting only its "Q" value, passed through
 * TextUtil.isEmptyConvert, into the row's text view.
 */
package com.caldanor.vista.ah.module.main.help;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;
import java.util.Map;

public class HelpAskAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public HelpAskAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv_item, TextUtil.isEmptyConvert(item.get("Q")));
    }

}
