/*
 * Lists city names and gives the entry equal to the city passed in at construction a highlighted
 * background, while every other entry gets the selector background.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class MainFragmentCityAdapter extends BaseQuickAdapter<CityBean.DataBean, BaseViewHolder> {
    private String city;

    public MainFragmentCityAdapter(int layoutResId, List<CityBean.DataBean> data,String city) {
        super(layoutResId, data);
        this.city = city;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.DataBean item) {
        TextView txt_city = helper.getView(R.id.txt_city);
        txt_city.setText(item.getRegName());
        // The city field must be non-null; both branches set a background, so a recycled view
        // never keeps the highlight from a row it showed before.
        if (city.equals(item.getRegName())){
            txt_city.setBackgroundResource(R.drawable.sh_all_ye_12);
        }else{
            txt_city.setBackgroundResource(R.drawable.select_city_style);
        }
    }
}
