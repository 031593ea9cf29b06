/*
 * Displays key/value maps as read-only rows, with one label and one value per map. A call button
 * appears only on the row whose key is 联络人手机号. BaseQuickAdapter reuses holders across rows, so
 * every bind first resets the button and the value before setting them for this row.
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

/*! @ClassName     MilitaryInfoAdapter
 *  @Description   干休所基础信息适配器
 */
public class MilitaryInfoAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {


    public MilitaryInfoAdapter(int layoutResId, @Nullable List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_key, String.valueOf(item.get("key")));
        // Hidden by default, so a holder reused from the phone row does not keep its button on
        // other rows.
        helper.getView(R.id.call_bt).setVisibility(View.GONE);
        if ("联络人手机号".equals(String.valueOf(item.get("key")))) {
            helper.getView(R.id.call_bt).setVisibility(View.VISIBLE);
            helper.getView(R.id.call_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the value of the map captured for this bind and hands it to
                    // Utils.callPhone when tapped.
                    Utils.callPhone(mContext, String.valueOf(item.get("value")));
                }
            });
        }

        // Cleared first, so an empty value leaves a blank field instead of the text from an
        // earlier row.
        helper.setText(R.id.tv_value, "");
        // The 身份证号 row shows its value after IdCardUtils.idEncrypt; every other row shows the
        // value unchanged.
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
