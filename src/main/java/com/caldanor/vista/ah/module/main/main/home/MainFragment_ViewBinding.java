/*
 * Binds MainFragment's views and click handlers in ButterKnife's generated style. The constructor
 * looks up eleven views under the given root and stores them in the fragment's fields. It then
 * gives ll_city, iv_search and main_card debounced click listeners that all forward to
 * target.onViewClicked, which must tell the clicks apart by view id. unbind nulls the fields,
 * detaches the three listeners and may run only once.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View view7f0902ef;
    private View view7f09025e;
    private View view7f0903a5;

    public MainFragment_ViewBinding(final MainFragment target,
            View source) {
        this.target = target;

        // Reused as a temporary for each clickable view before it is stored in its field.
        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'",
                Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tv_name, "field 'tvName'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source,
                R.id.tab_layout, "field 'tabLayout'", MySlidingTabLayout.class);
        target.viewPagerNews = Utils.findRequiredViewAsType(source,
                R.id.viewPager_news, "field 'viewPagerNews'", ViewPager.class);

        target.classicsFooter = Utils.findRequiredViewAsType(source,
                R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source,
                R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);

        target.tv_city = Utils.findRequiredViewAsType(source,
                R.id.tv_city, "field 'tv_city'", TextView.class);

        target.current_weather_tv = Utils.findRequiredViewAsType(source,
                R.id.current_weather_tv, "field 'current_weather_tv'", TextView.class);

        target.main_nodata = Utils.findRequiredViewAsType(source,
                R.id.main_nodata, "field 'main_nodata'", LinearLayout.class);
        target.banner_title = Utils.findRequiredViewAsType(source,
                R.id.banner_title, "field 'banner_title'", TextView.class);
        target.viewGroup = Utils.findRequiredViewAsType(source,
                R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
        // Utils.findRequiredView throws if the view is absent; the description string names the
        // bound method for that error message.
        view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
        view7f0902ef = view;
        // DebouncingOnClickListener passes a click on to doClick only outside ButterKnife's
        // debounce window, so rapid repeat taps are dropped rather than each reaching
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view7f09025e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.main_card, "method 'onViewClicked'");
        view7f0903a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) {
            // A second unbind throws, since the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.banner = null;
        target.tvName = null;
        target.tabLayout = null;
        target.viewPagerNews = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.tv_city = null;
        target.current_weather_tv = null;
        target.main_nodata = null;
        target.banner_title = null;
        target.viewGroup = null;

        // Removing the listeners drops their references to target, and the view fields are then
        // cleared too.
        view7f0902ef.setOnClickListener(null);
        view7f0902ef = null;
        view7f09025e.setOnClickListener(null);
        view7f09025e = null;
        view7f0903a5.setOnClickListener(null);
        view7f0903a5 = null;
    }
}
