/*
 * Shows a horizontal menu of String labels and gives each cell the icon that matches its label;
 * the label text itself is not bound here.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class EntrepreneurialHorizontalMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EntrepreneurialHorizontalMenuAdapter(@LayoutRes int layoutResId,
                                                @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Labels are matched exactly. A label other than these three sets no image, so a recycled
        // cell keeps the icon it showed last.
        if ("经验交流".equals(item)) {
            helper.setImageResource(R.id.iv_menu, R.drawable.icon_entre_jyjl);
        } else if ("创业案例".equals(item)) {
            helper.setImageResource(R.id.iv_menu, R.drawable.icon_entre_cyal);
        } else if ("实训基地".equals(item)) {
            helper.setImageResource(R.id.iv_menu, R.drawable.icon_entre_sxjd);
        }
    }
}
