/*
 * Assigns each view field of the fragment by looking up its id in the given root view, and makes
 * clicks on the tv_feed_base_info view call the fragment's onViewClicked. The constructor binds
 * and unbind releases: unbind clears every view field, detaches the click listener, and drops the
 * fragment reference, so a second unbind throws.
 */
package com.caldanor.vista.ah.module.military.openinfo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationPersonFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; a null value marks the bindings as already cleared.
     */
    private InformationPersonFragment target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View tvFeedBaseInfoView;

    public InformationPersonFragment_ViewBinding(final InformationPersonFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookup throws if the id is missing from source or the view has a
        // different type; the string names the field in that error.
        target.peopleName1 = Utils.findRequiredViewAsType(source, R.id.people_name_1, "field 'peopleName1'", TextView.class);
        target.peopleDec1 = Utils.findRequiredViewAsType(source, R.id.people_dec_1, "field 'peopleDec1'", TextView.class);
        target.peopleList1 = Utils.findRequiredViewAsType(source, R.id.people_list_1, "field 'peopleList1'", RecyclerView.class);
        target.peopleName2 = Utils.findRequiredViewAsType(source, R.id.people_name_2, "field 'peopleName2'", TextView.class);
        target.peopleDec2 = Utils.findRequiredViewAsType(source, R.id.people_dec_2, "field 'peopleDec2'", TextView.class);
        target.peopleList2 = Utils.findRequiredViewAsType(source, R.id.people_list_2, "field 'peopleList2'", RecyclerView.class);
        target.people1_ln = Utils.findRequiredViewAsType(source, R.id.people1_ln, "field 'people1_ln'", LinearLayout.class);
        target.people2_ln = Utils.findRequiredViewAsType(source, R.id.people2_ln, "field 'people2_ln'", LinearLayout.class);
        target.personRl = Utils.findRequiredViewAsType(source, R.id.person_rl, "field 'personRl'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
        view = Utils.findRequiredView(source, R.id.tv_feed_base_info, "method 'onViewClicked'");
        tvFeedBaseInfoView = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so rapid
        // taps do not repeat onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InformationPersonFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call to unbind fails the check above.
        this.target = null;

        target.peopleName1 = null;
        target.peopleDec1 = null;
        target.peopleList1 = null;
        target.peopleName2 = null;
        target.peopleDec2 = null;
        target.peopleList2 = null;
        target.people1_ln = null;
        target.people2_ln = null;
        target.personRl = null;
        target.smartRefresh = null;
        target.materalHeader = null;

        // Removing the listener ends the link from the view to the fragment's click handler.
        tvFeedBaseInfoView.setOnClickListener(null);
        tvFeedBaseInfoView = null;
    }
}
