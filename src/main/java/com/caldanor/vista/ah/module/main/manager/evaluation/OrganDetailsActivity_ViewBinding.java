/*
 * Connects OrganDetailsActivity's four text views and its list to layout views by id. Taps on the
 * back icon go to the no-argument onViewClicked through a debouncing listener. The one-argument
 * constructor looks the views up in the window's decor view, so the activity's content must
 * already be set. unbind nulls every bound field and removes the click listener; a second call
 * throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class OrganDetailsActivity_ViewBinding implements Unbinder {
    private OrganDetailsActivity target;

    private View ivBackView;

    public OrganDetailsActivity_ViewBinding(OrganDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrganDetailsActivity_ViewBinding(final OrganDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, and its
        // message names the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOrganTitle = Utils.findRequiredViewAsType(source, R.id.tv_organ_title, "field 'mTvOrganTitle'", TextView.class);
        target.mTvOrganScore = Utils.findRequiredViewAsType(source, R.id.tv_organ_score, "field 'mTvOrganScore'", TextView.class);
        target.mTvOrganNum = Utils.findRequiredViewAsType(source, R.id.tv_organ_num, "field 'mTvOrganNum'", TextView.class);
        target.mRvOrganList = Utils.findRequiredViewAsType(source, R.id.rv_organ_list, "field 'mRvOrganList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is dropped, because the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrganDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvOrganTitle = null;
        target.mTvOrganScore = null;
        target.mTvOrganNum = null;
        target.mRvOrganList = null;

        // ivBackView is kept only so that unbind can detach this listener.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
