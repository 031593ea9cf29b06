/*
 * Connects each annotated view field of ServiceInformationActivity to its view by id. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup through findRequiredViewAsType fails with an exception naming the field
 * if the view is missing or of the wrong type. unbind clears the same fields and the stored
 * target, so it may be called only once per binding.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.xw.banner.Banner;

public class ServiceInformationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; null afterwards marks the binding as cleared.
     */
    private ServiceInformationActivity target;

    public ServiceInformationActivity_ViewBinding(ServiceInformationActivity target) {
        // Uses the whole window content as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceInformationActivity_ViewBinding(ServiceInformationActivity target, View source) {
        this.target = target;
        // Every lookup is independent and must succeed, so their order does not matter; the quoted
        // text is the field description used in the failure message.
        target.menu_place_holder = Utils.findRequiredViewAsType(source, R.id.menu_place_holder, "field 'menu_place_holder'", ImageView.class);
        target.viewPagerNews = Utils.findRequiredViewAsType(source, R.id.viewPager_news, "field 'viewPagerNews'", ViewPager.class);
        target.list_place_holder = Utils.findRequiredViewAsType(source, R.id.list_place_holder, "field 'list_place_holder'", RelativeLayout.class);
        target.militaryBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'militaryBanner'", Banner.class);
        target.banner_place_holder = Utils.findRequiredViewAsType(source, R.id.banner_place_holder, "field 'banner_place_holder'", ImageView.class);
        target.main_page = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'main_page'", RelativeLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.rl_viewPager = Utils.findRequiredViewAsType(source, R.id.rl_viewPager, "field 'rl_viewPager'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.militaryViewGroup = Utils.findRequiredViewAsType(source, R.id.military_viewGroup, "field 'militaryViewGroup'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MySlidingTabLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        ServiceInformationActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.menu_place_holder = null;
            target.viewPagerNews = null;
            target.list_place_holder = null;
            target.militaryBanner = null;
            target.banner_place_holder = null;
            target.main_page = null;
            target.smartRefresh = null;
            target.classicsFooter = null;
            target.coordinatorLayout = null;
            target.appbarLayout = null;
            target.rl_viewPager = null;
            target.toolbar = null;
            target.toolbarLayout = null;
            target.militaryViewGroup = null;
            target.tabLayout = null;
            target.iv_back = null;
            return;
        }
        // Reached only when unbind has already been called on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
