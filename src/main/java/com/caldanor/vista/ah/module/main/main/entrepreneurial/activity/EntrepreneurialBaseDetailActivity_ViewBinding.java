/*
 * Binds the base detail screen's views and clicks: it looks up seven TextViews by id and stores
 * them in the activity's fields, then wires the back button and the phone row to the activity's
 * single onViewClicked handler. The two clickable views are kept in fields so unbind can detach
 * their listeners. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class EntrepreneurialBaseDetailActivity_ViewBinding implements Unbinder {
    private EntrepreneurialBaseDetailActivity target;

    private View viewIvBack;

    private View viewLlTel;

    /**
     * Searches the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups below find nothing and throw.
     */
    public EntrepreneurialBaseDetailActivity_ViewBinding(EntrepreneurialBaseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EntrepreneurialBaseDetailActivity_ViewBinding(final EntrepreneurialBaseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text only names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Both clickable views call the same handler, so onViewClicked must tell them apart by
        // v.getId(); the debouncing listener drops a repeat tap that arrives before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tel, "method 'onViewClicked'");
        viewLlTel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EntrepreneurialBaseDetailActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvType = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.tvTel = null;
        target.tvIntroduce = null;

        // Detaching the listeners also drops their references to the activity, alongside the
        // cleared fields above.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlTel.setOnClickListener(null);
        viewLlTel = null;
    }
}
