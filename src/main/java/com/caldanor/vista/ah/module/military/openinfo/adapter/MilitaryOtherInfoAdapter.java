/*
 * Displays key/value maps as read-only label and value rows. A dial button appears only on the
 * 联络人手机号 row, and the 身份证号 value is shown through IdCardUtils.idEncrypt. It renders rows exactly
 * as MilitaryInfoAdapter does, using whatever layout id the caller supplies.
 */
package com.caldanor.vista.ah.module.military.openinfo.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.IdCardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;

import java.util.List;
import java.util.Map;

/*! @ClassName     MilitaryOtherInfoAdapter
 *  @Description   其他信息展示适配器
 */
public class MilitaryOtherInfoAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public MilitaryOtherInfoAdapter(int layoutResId, @Nullable List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    /**
     * Key text is always set. The value is cleared, then set only when TextUtil.isEmpty is false for its
     * String.valueOf text.
     */
    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_key, String.valueOf(item.get("key")));
        // Holders are reused, so the button is hidden first. Only the matching key turns it back
        // on and gives it a click handler.
        helper.getView(R.id.call_bt).setVisibility(View.GONE);
        if ("联络人手机号".equals(String.valueOf(item.get("key")))) {
            helper.getView(R.id.call_bt).setVisibility(View.VISIBLE);
            helper.getView(R.id.call_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When tapped, dials this row's value text through Utils.callPhone.
                    Utils.callPhone(mContext, String.valueOf(item.get("value")));
                }
            });
        }
        helper.setText(R.id.tv_value, "");
        // Only the exact key text 身份证号 goes through IdCardUtils.idEncrypt; every other key takes
        // the plain branch.
        if ("身份证号".equals(String.valueOf(item.get("key")))) {
            if (!TextUtil.isEmpty(String.valueOf(item.get("value")))) {
                helper.setText(R.id.tv_value, IdCardUtils.idEncrypt(String.valueOf(item.get("value"))));
            }
        } else {
            if (!TextUtil.isEmpty(String.valueOf(item.get("value")))) {
                helper.setText(R.id.tv_value, String.valueOf(item.get("value")));
            }
        }
    }
}
