/*
 * Shows a list of plain strings in a RecyclerView: the constructor takes the row layout and
 * backing list, and convert writes each string, passed through TextUtil.isEmptyConvert, into
 * tv_item.
 */
package com.caldanor.vista.ah.module.main.my.real.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

public class WorkerTypeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public WorkerTypeAdapter( int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_item, TextUtil.isEmptyConvert(item));

    }
}
