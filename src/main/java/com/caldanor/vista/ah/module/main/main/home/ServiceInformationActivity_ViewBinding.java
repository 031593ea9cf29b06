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
    private ServiceInformationActivity target;

    public ServiceInformationActivity_ViewBinding(ServiceInformationActivity target2) {
        // Lookups start from the decor view, so any view in the window can be found.
        this(target2, target2.getWindow().getDecorView());
    }

    public ServiceInformationActivity_ViewBinding(ServiceInformationActivity target2, View source) {
        this.target = target2;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // message names the field.
        target2.menu_place_holder = (ImageView) Utils.findRequiredViewAsType(source, R.id.menu_place_holder, "field 'menu_place_holder'", ImageView.class);
        target2.viewPagerNews = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewPager_news, "field 'viewPagerNews'", ViewPager.class);
        target2.list_place_holder = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.list_place_holder, "field 'list_place_holder'", RelativeLayout.class);
        target2.militaryBanner = (Banner) Utils.findRequiredViewAsType(source, R.id.banner, "field 'militaryBanner'", Banner.class);
        target2.banner_place_holder = (ImageView) Utils.findRequiredViewAsType(source, R.id.banner_place_holder, "field 'banner_place_holder'", ImageView.class);
        target2.main_page = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.main_page, "field 'main_page'", RelativeLayout.class);
        target2.smartRefresh = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target2.classicsFooter = (ClassicsFooter) Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target2.coordinatorLayout = (CoordinatorLayout) Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target2.appbarLayout = (AppBarLayout) Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target2.rl_viewPager = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_viewPager, "field 'rl_viewPager'", RelativeLayout.class);
        target2.toolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target2.toolbarLayout = (CollapsingToolbarLayout) Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target2.militaryViewGroup = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.military_viewGroup, "field 'militaryViewGroup'", LinearLayout.class);
        target2.tabLayout = (MySlidingTabLayout) Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MySlidingTabLayout.class);
        target2.iv_back = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    /**
     * Clears the target first, so a second unbind finds null and throws. The view fields are then
     * set to null so the activity stops holding them.
     */
    @Override
    public void unbind() {
        ServiceInformationActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.menu_place_holder = null;
            target2.viewPagerNews = null;
            target2.list_place_holder = null;
            target2.militaryBanner = null;
            target2.banner_place_holder = null;
            target2.main_page = null;
            target2.smartRefresh = null;
            target2.classicsFooter = null;
            target2.coordinatorLayout = null;
            target2.appbarLayout = null;
            target2.rl_viewPager = null;
            target2.toolbar = null;
            target2.toolbarLayout = null;
            target2.militaryViewGroup = null;
            target2.tabLayout = null;
            target2.iv_back = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
