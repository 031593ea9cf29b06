/*
 * Attaches an OftenServiceActivity's view fields to views looked up by id under a source view, and
 * sends back-button clicks to the activity's onViewClicked. unbind later undoes all of it. The
 * constructor must run after the activity's layout is in place, because every lookup is required
 * and throws if its id is absent. unbind works only once: a second call finds target null and
 * throws.
 */
package com.caldanor.vista.ah.module.main.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

@UiThread
public class OftenServiceActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so that activity's fields can be cleared. A null value marks this binding
     * as already unbound.
     */
    private OftenServiceActivity target;

    /**
     * Kept only so unbind can remove the listener it put on the back button.
     */
    private View view2131296781;

    @UiThread
    public OftenServiceActivity_ViewBinding(OftenServiceActivity target) {
        // The window's decor view is the search root, so a view anywhere in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OftenServiceActivity_ViewBinding(final OftenServiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts the view to the given class. The quoted
        // text names the field in the exception thrown when the view is missing or has a different
        // type.
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recentlyList = Utils.findRequiredViewAsType(source, R.id.recently_list, "field 'recentlyList'", RecyclerView.class);
        target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", RecyclerView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.view, "field 'viewContainer'", LinearLayout.class);
        target.ivMenuItem = Utils.findRequiredViewAsType(source, R.id.iv_menu_item, "field 'ivMenuItem'", ImageView.class);
        target.tvMenuItem = Utils.findRequiredViewAsType(source, R.id.tv_menu_item, "field 'tvMenuItem'", TextView.class);
        target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", RelativeLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.llMy = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'llMy'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296781 = view;
        // The debouncing listener drops clicks that come in quick succession, so a fast double tap
        // on back reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OftenServiceActivity target = this.target;
        // This guard is what makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classicsFooter = null;
        target.smartRefresh = null;
        target.tvTitle = null;
        target.recentlyList = null;
        target.myList = null;
        target.tvDel = null;
        target.viewContainer = null;
        target.ivMenuItem = null;
        target.tvMenuItem = null;
        target.mainPage = null;
        target.ll = null;
        target.llMy = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
    }
}
