/*
 * Shows a party fee payment screen with a list of fee records and a year label that opens a popup
 * list of years. initView styles the system bars, fills the record list with two fixed entries
 * through PartyFeeAdapter, and builds the year entries once with initPopList. The popup is created
 * on the first tap of the year label and reused after that. Picking a year moves the single
 * checked mark and rewrites the label; it does not change the fee list.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.popup.PopUpWindowForList;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.PopUpWindowItemBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能描述:党费缴纳
 */
public class PartyFeeActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_year)
    TextView tvYear;
    /**
     * Backing list handed to PartyFeeAdapter; the adapter shows whatever this list holds.
     */
    private List<PartyFeeBean> data;
    private PartyFeeAdapter adapter;
    /**
     * Stays null until the first tap on tvYear, then is kept so later taps only show it again.
     */
    private PopUpWindowForList popUpWindow;
    /**
     * Year entries shared by the popup and its adapter; exactly one entry is checked at any time,
     * and the current year is checked at start.
     */
    private ArrayList<PopUpWindowItemBean> popList = new ArrayList<>();

    @Override
    public void initView() {
        // Content is not padded for the system bars, status bar text is drawn dark, and the
        // navigation bar takes colorPrimary.
        immersionBar = ImmersionBar.with(this);
        immersionBar.reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.colorPrimary)
                .init();
        data = new ArrayList<>();
        PartyFeeBean bean;
        bean = new PartyFeeBean();
        bean.setTitle("党费缴纳");
        bean.setMoney("+30.00");
        bean.setTime("2020-01-07 08:35");
        data.add(bean);
        bean = new PartyFeeBean();
        bean.setTitle("党费缴纳");
        bean.setMoney("+20.00");
        bean.setTime("2020-01-02 09:35");
        data.add(bean);
        adapter = new PartyFeeAdapter(R.layout.adapter_party_fee_item, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // popList must be filled before the first tap on tvYear, because the popup and its adapter
        // are built from it.
        initPopList();
        // The empty page appears only when the record list has no entries.
        if (data.isEmpty()) {
            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
        }
    }

    /**
     * Adds one entry per year, from the current year down to 1971, because the loop stops before
     * startYear. The entry count is endYear minus 1970. Each entry uses the year string as both id
     * and label, and only the first entry, the current year, starts checked.
     */
    private void initPopList() {
        //年份弹框列表：从当前年份倒序到1971年
        //获取当前年份
        int endYear = Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        int startYear = 1970;
        for (int i = endYear; i > startYear; i--) {
            PopUpWindowItemBean bean = new PopUpWindowItemBean();
            if (i == endYear) {
                bean.setCheckedStaus(true);
            } else {
                bean.setCheckedStaus(false);
            }
            bean.setId(i + "");
            bean.setItemName(i + "");
            popList.add(bean);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_party_fee;
    }


    /**
     * Receives taps on the back arrow and the year label through the debounced listeners set in
     * PartyFeeActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_year:
                //弹框
                //1.初始化适配器：这个也是用户自定义的
                if (popUpWindow != null) {
                    // Reuses the popup built on an earlier tap, so selection state from before is
                    // kept.
                    popUpWindow.showPopupWindow(tvYear);
                } else {
                    InnerPopupListAdapter adapter = new InnerPopupListAdapter(R.layout.popup_for_list_item, popList);
                    adapter.setTextColor(R.color.blue_0070f9);
                    adapter.setCheckedDrawable(R.drawable.icon_blue_gou);
                    popUpWindow = new PopUpWindowForList(mContext, popList, adapter);
                    popUpWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                    // Clears every checked flag before setting the tapped one, so only one year
                    // stays checked. The adapter parameter here is the popup's list adapter that
                    // received the tap.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            //重置所有对象的check状态
                            for (int i = 0; i < popList.size(); i++) {
                                popList.get(i).setCheckedStaus(false);
                            }
                            //赋值
                            popList.get(position).setCheckedStaus(true);
                            //刷新列表
                            adapter.notifyDataSetChanged();
                            //隐藏弹框
                            if (popUpWindow != null) {
                                popUpWindow.dismiss();
                            }
                            // The label becomes the chosen item name followed by 年.
                            tvYear.setText(popList.get(position).getItemName() + "年");
                        }
                    });
                    popUpWindow.showPopupWindow(tvYear);
                }
                break;
            default:
                break;
        }
    }
}
