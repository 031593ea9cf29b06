/*
 * Connects NewAppreciationWorksFragment's view fields to views found under a given root, routes
 * clicks on the search row and the more-topics button to its onViewClicked, and undoes all of it
 * in unbind. The constructor needs the inflated layout as source, since every lookup is required.
 * After unbind the fragment holds no bound views and the two click targets hold no listeners.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewAppreciationWorksFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private NewAppreciationWorksFragment target;

    /**
     * These keep the two click targets so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View llSearchView;
    private View qbBroadcastMoreView;

    @UiThread
    public NewAppreciationWorksFragment_ViewBinding(final NewAppreciationWorksFragment target, View source) {
        this.target = target;

        // Each lookup names the field in the error raised when the id is missing or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.imagellfd = Utils.findRequiredViewAsType(source, R.id.image_llfd, "field 'imagellfd'", QMUIRadiusImageView.class);
        target.mRvBroadcastList = Utils.findRequiredViewAsType(source, R.id.rv_broadcast_list, "field 'mRvBroadcastList'", RecyclerView.class);
        target.mLlBroadcastTopic = Utils.findRequiredViewAsType(source, R.id.ll_broadcast_topic, "field 'mLlBroadcastTopic'", LinearLayout.class);
        target.mMateralHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'mMateralHeader'", MaterialHeader.class);
        View ll_search;
        // ll_search is both a field and a click target, so it is looked up once, cast for the
        // field and then given a listener.
        ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
        target.ll_search = Utils.castView(ll_search, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        llSearchView = ll_search;
        // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked,
        // which switches on the view id.
        ll_search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
        View qb_broadcast_more;
        qb_broadcast_more = Utils.findRequiredView(source, R.id.qb_broadcast_more, "field 'qb_broadcast_more' and method 'onViewClicked'");
        target.qb_broadcast_more = Utils.castView(qb_broadcast_more, R.id.qb_broadcast_more, "field 'qb_broadcast_more'", QMUIRoundButton.class);
        qbBroadcastMoreView = qb_broadcast_more;
        qb_broadcast_more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.txt_recom = Utils.findRequiredViewAsType(source, R.id.txt_recom, "field 'txt_recom'", TextView.class);
        target.txt_select_top = Utils.findRequiredViewAsType(source, R.id.txt_select_top, "field 'txt_select_top'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewAppreciationWorksFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so a repeated call fails at the check above instead of
        // clearing twice.
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
        target.imagellfd = null;
        target.mRvBroadcastList = null;
        target.mLlBroadcastTopic = null;
        target.mMateralHeader = null;
        target.ll_search = null;
        target.txt_search = null;
        target.qb_broadcast_more = null;
        target.txt_recom = null;
        target.txt_select_top = null;

        // Removing the listeners drops their references to the fragment.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        qbBroadcastMoreView.setOnClickListener(null);
        qbBroadcastMoreView = null;
    }
}
