/*
 * Butter Knife binding for ChangeTelActivity. The constructor finds each view under the given root
 * and writes it into the activity's fields. Clicks on four views go to the activity's single
 * onViewClicked handler. unbind later nulls those fields and removes the listeners. Between the
 * two calls the activity and the clickable views are held in fields, so unbind must come after
 * construction and only once.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class ChangeTelActivity_ViewBinding implements Unbinder {
    /**
     * Lets unbind tell whether the bindings were already cleared. The view fields below keep the
     * clickable views so their listeners can be removed.
     */
    private ChangeTelActivity target;
    private View view7f090682;
    private View view7f090633;
    private View view7f09062b;
    private View view7f09020d;

    public ChangeTelActivity_ViewBinding(ChangeTelActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeTelActivity_ViewBinding(final ChangeTelActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edInputPassword = Utils.findRequiredViewAsType(source, R.id.ed_input_password, "field 'edInputPassword'", EditText.class);
        target.llPartOne = Utils.findRequiredViewAsType(source, R.id.ll_part_one, "field 'llPartOne'", LinearLayout.class);
        target.edInputTel = Utils.findRequiredViewAsType(source, R.id.ed_input_tel, "field 'edInputTel'", EditText.class);
        target.edInputCode = Utils.findRequiredViewAsType(source, R.id.ed_input_code, "field 'edInputCode'", EditText.class);
        // A required lookup throws, quoting the description, if the id is missing. A layout
        // without any of these views therefore fails here, during binding.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view7f090682 = view;
        // The debouncing listener drops clicks that arrive before the previous click's re-enable
        // is posted back, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPartTwo = Utils.findRequiredViewAsType(source, R.id.ll_part_two, "field 'llPartTwo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view7f090633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view7f09062b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon has no activity field, only a listener, so unbind has nothing to clear for
        // it except that listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeTelActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.edInputPassword = null;
        target.llPartOne = null;
        target.edInputTel = null;
        target.edInputCode = null;
        target.tvGetCode = null;
        target.llPartTwo = null;
        target.tvConfirm = null;
        target.tvCommit = null;

        // Removing the listeners means the views no longer reference the anonymous listeners,
        // which capture the activity.
        view7f090682.setOnClickListener(null);
        view7f090682 = null;
        view7f090633.setOnClickListener(null);
        view7f090633 = null;
        view7f09062b.setOnClickListener(null);
        view7f09062b = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
