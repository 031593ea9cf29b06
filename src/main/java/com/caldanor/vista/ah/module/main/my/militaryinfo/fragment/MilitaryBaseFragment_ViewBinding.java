/*
 * Binds the views of a MilitaryBaseFragment layout to the fragment's fields through ButterKnife,
 * and routes clicks on the feedback text to the fragment's onViewClicked. The constructor looks up
 * each view in the source view and assigns it. unbind undoes this by nulling the same fields and
 * detaching the listener, so it must follow construction and can run only once.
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

public class MilitaryBaseFragment_ViewBinding implements Unbinder{
    private MilitaryBaseFragment target;

    /**
     * Holds the clicked view so unbind can remove its listener after the matching target field has
     * been cleared.
     */
    private View view7f090676;

    public MilitaryBaseFragment_ViewBinding(final MilitaryBaseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception that names this field and method when the layout
        // lacks the id, so a layout change surfaces at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.tv_feed_base_info, "field 'tvFeedBaseInfo' and method 'onViewClicked'");
        target.tvFeedBaseInfo = Utils.castView(view, R.id.tv_feed_base_info, "field 'tvFeedBaseInfo'", TextView.class);
        view7f090676 = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivFeed = Utils.findRequiredViewAsType(source, R.id.iv_feed, "field 'ivFeed'", ImageView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.people1Ln = Utils.findRequiredViewAsType(source, R.id.people1_ln, "field 'people1Ln'", LinearLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    }

    @Override
    public void unbind() {
        MilitaryBaseFragment target = this.target;
        // Because target is cleared first, a second call fails here instead of touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFeedBaseInfo = null;
        target.ivFeed = null;
        target.ivPhoto = null;
        target.recyclerView = null;
        target.people1Ln = null;
        target.smartRefresh = null;
        target.baseLl = null;
        target.materalHeader = null;

        view7f090676.setOnClickListener(null);
        view7f090676 = null;
    }
}
