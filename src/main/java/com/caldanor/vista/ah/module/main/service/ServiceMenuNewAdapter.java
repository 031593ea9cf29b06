/*
 * Renders the sections of a menu screen. Each row's item is a map from a section title to its
 * apps, shown as a title, an optional hint and a nested four-column grid driven by
 * MainMenuLocalAdapter. Tapping a grid entry hands the app's id, type, name and redirect URI to
 * the hosting BaseActivity.
 */
package com.caldanor.vista.ah.module.main.service;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.home.MainMenuLocalAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceMenuNewAdapter extends BaseQuickAdapter<HashMap<String, ArrayList<MoreItemBean>>, BaseViewHolder> {

    private RequestManager glide;
    /**
     * Must be a BaseActivity, because the item click handler casts it; any other Context throws
     * ClassCastException on the first tap.
     */
    private Context mContext;

    public ServiceMenuNewAdapter(Context mContext, int layoutResId, List<HashMap<String, ArrayList<MoreItemBean>>> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, ArrayList<MoreItemBean>> item) {
        TextView titleTv = helper.getView(R.id.tv_name);
        TextView descTv = helper.getView(R.id.tv_desc);
        // Reset on every bind because the row view is recycled.
        titleTv.setTextColor(Color.parseColor("#141414"));
        RecyclerView gridView = helper.getView(R.id.list);

        // Each pass replaces the title, hint, layout manager and adapter set by the pass before,
        // so a map with several keys shows only the key that HashMap iteration yields last. An
        // empty map leaves those views as the recycled row had them.
        for (String key : item.keySet()) {
            titleTv.setText(key);
            // Only the "Recently used" and "My apps" sections get a hint (long-press drag to add,
            // long press to delete). Other sections hide the hint view so a recycled row doesn't
            // keep it.
            if("最近使用".equals(key)) {
                descTv.setVisibility(View.VISIBLE);
                descTv.setText("长按拖动加入我的应用");
            } else if("我的应用".equals(key)) {
                descTv.setVisibility(View.VISIBLE);
                descTv.setText("长按删除我的应用");
            } else {
                descTv.setVisibility(View.GONE);
            }
            // 内容
            gridView.setLayoutManager(new GridLayoutManager(mContext, 4));
            // A new nested adapter is built on every bind over this key's list, so the grid always
            // matches the current item.
            MainMenuLocalAdapter adapter = new MainMenuLocalAdapter(mContext, R.layout.fragment_main_menu_item_new, item.get(key), glide);
            gridView.setAdapter(adapter);
            adapter.setOnItemClickListener((a, view, position) -> {
                MoreItemBean bean = (MoreItemBean) a.getItem(position);
                ((BaseActivity) mContext).setClickDetails(bean.getAppId(), bean.getAppType(), bean.getAppName(), bean.getRedirectUri());
            });
        }
    }
}
