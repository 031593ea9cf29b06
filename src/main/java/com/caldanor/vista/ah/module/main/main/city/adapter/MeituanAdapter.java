/*
 * City list adapter built on CommonAdapter that writes each MeiTuanBean's city name into a single
 * TextView.
 */
package com.caldanor.vista.ah.module.main.main.city.adapter;

import android.content.Context;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.city.bean.MeiTuanBean;
import com.caldanor.vista.ah.module.main.main.city.utils.CommonAdapter;
import com.caldanor.vista.ah.module.main.main.city.utils.ViewHolder;

import java.util.List;

/**
 * 城市列表adapter
 */
public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {

    public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MeiTuanBean cityBean) {
        // 排序用的"c"前缀不显示
        String city = cityBean.getCity() == null ? "" : cityBean.getCity();
        // A null city becomes an empty string, and one leading 'c' is removed, so "cBeijing" shows
        // as "Beijing" while a name without the prefix is shown unchanged.
        holder.setText(R.id.tvCity, city.startsWith("c") ? city.substring(1) : city);
    }
}
