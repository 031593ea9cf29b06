/*
 * Renders each organ item as a row that shows its name and a radio button whose checked state
 * comes from the item's check flag.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class InformationNoticePersonAdapter extends BaseQuickAdapter<NoticeOrganBean.DataBean.ListBean, BaseViewHolder> {

    public InformationNoticePersonAdapter(int layoutResId, @Nullable List<NoticeOrganBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeOrganBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getOrganName());
        // The radio button is reported to the host's child-click listener. Its checked state is
        // reset from the item on each bind, so a change must update isCheck and refresh the list.
        helper.addOnClickListener(R.id.rb_button);
        ((RadioButton)helper.getView(R.id.rb_button)).setChecked(item.isCheck());
    }

}
