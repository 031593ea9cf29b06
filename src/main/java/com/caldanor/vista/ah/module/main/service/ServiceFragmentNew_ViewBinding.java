/*
 * Binds the views of ServiceFragmentNew to its layout. The constructor looks up two lists, a label
 * and the refresh layout from the inflated source view and assigns them to the fragment's fields.
 * It also routes clicks on the add entry to onViewClicked. unbind undoes this and is valid once
 * per constructor call; a second call throws.
 */
package com.caldanor.vista.ah.module.main.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceFragmentNew_ViewBinding implements Unbinder {
    private ServiceFragmentNew target;

    /**
     * Kept only so unbind can detach the click listener, since the fragment has no field for this
     * view.
     */
    private View serviceAddView;

    public ServiceFragmentNew_ViewBinding(final ServiceFragmentNew target, View source) {
        this.target = target;

        // Each lookup throws at once, naming the field, if the layout lacks the id or holds a view
        // of another type, so a layout change cannot silently leave a field null.
        target.listTop = Utils.findRequiredViewAsType(source, R.id.listTop, "field 'listTop'", RecyclerView.class);
        target.listTopNone = Utils.findRequiredViewAsType(source, R.id.listTopNone, "field 'listTopNone'", TextView.class);
        target.junxiuList = Utils.findRequiredViewAsType(source, R.id.junxiu_list, "field 'junxiuList'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_service_add, "method 'onViewClicked'");
        serviceAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listTop = null;
        target.listTopNone = null;
        target.junxiuList = null;
        target.smartRefresh = null;

        serviceAddView.setOnClickListener(null);
        serviceAddView = null;
    }
}
