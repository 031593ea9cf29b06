/*
 * Binds the views of the housing fragment's layout to its fields through ButterKnife, and sends
 * clicks on the feedback text to MilitaryHouseFragment.onViewClicked, which opens the feedback
 * screen. The constructor must run after the layout is inflated, because every lookup is required
 * and fails when an id is missing. unbind clears all the fields and the click listener and can be
 * called only once.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MilitaryHouseFragment_ViewBinding implements Unbinder {
    private MilitaryHouseFragment target;

    /**
     * Holds the feedback text view after binding so that unbind can still remove its click
     * listener.
     */
    private View view7f090676;

    public MilitaryHouseFragment_ViewBinding(final MilitaryHouseFragment target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the click method because this one view serves both;
        // a layout without tv_feed_base_info fails here at bind time.
        view = Utils.findRequiredView(source, R.id.tv_feed_base_info, "field 'tvFeedBaseInfo' and method 'onViewClicked'");
        target.tvFeedBaseInfo = Utils.castView(view, R.id.tv_feed_base_info, "field 'tvFeedBaseInfo'", TextView.class);
        view7f090676 = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so fast repeat
        // taps do not reach onViewClicked again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivFeed = Utils.findRequiredViewAsType(source, R.id.iv_feed, "field 'ivFeed'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyLevel = Utils.findRequiredViewAsType(source, R.id.tv_company_level, "field 'tvCompanyLevel'", TextView.class);
        target.recyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.recyclerView_company, "field 'recyclerViewCompany'", RecyclerView.class);
        target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.informationBaseLl = Utils.findRequiredViewAsType(source, R.id.information_base_ll, "field 'informationBaseLl'", LinearLayout.class);
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    }

    @Override
    public void unbind() {
        MilitaryHouseFragment target = this.target;
        // Clearing target before the fields makes any later call fail here instead of nulling the
        // fragment's fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFeedBaseInfo = null;
        target.ivFeed = null;
        target.tvCompanyName = null;
        target.tvCompanyLevel = null;
        target.recyclerViewCompany = null;
        target.mainPage = null;
        target.smartRefresh = null;
        target.informationBaseLl = null;
        target.materalHeader = null;

        // The listener is removed through the held view because the fragment's tvFeedBaseInfo has
        // just been set to null.
        view7f090676.setOnClickListener(null);
        view7f090676 = null;
    }
}
