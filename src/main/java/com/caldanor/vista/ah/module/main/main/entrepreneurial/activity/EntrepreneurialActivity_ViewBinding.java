/*
 * Connects EntrepreneurialActivity's annotated fields and its click handler to the views in its
 * layout, and undoes that on unbind. The constructor looks each view up by id in the source view,
 * casts it to the field's type and assigns it. For the five clickable ids it also stores the view
 * in a field and attaches a debouncing listener that forwards to onViewClicked. unbind clears the
 * activity's fields, detaches those listeners and drops the stored views, and it may run only
 * once.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;

public class EntrepreneurialActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses this to detect a second call.
     */
    private EntrepreneurialActivity target;

    /**
     * The five view fields keep the clickable views so unbind can remove their listeners. In
     * assignment order they hold iv_back, rl_experience, ll_jyjl, ll_cyal and ll_sxjd.
     */
    private View view2131296781;

    private View view2131297513;

    private View view2131297063;

    private View view2131297021;

    private View view2131297137;

    /**
     * Binds against the window's decor view, so the activity's content layout must already be set,
     * or the required lookups fail.
     */
    public EntrepreneurialActivity_ViewBinding(EntrepreneurialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EntrepreneurialActivity_ViewBinding(final EntrepreneurialActivity target, View source) {
        this.target = target;

        View view;
        // iv_back is both a field and a click target, so it is found once and then cast
        // separately. The description names both roles for the exception thrown if the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296781 = view;
        // DebouncingOnClickListener ignores clicks arriving right after one it has just handled,
        // so a rapid double tap does not call onViewClicked twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvBannerCount1 = Utils.findRequiredViewAsType(source, R.id.tv_banner_count_1, "field 'tvBannerCount1'", TextView.class);
        target.tvBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_banner_count, "field 'tvBannerCount'", TextView.class);
        target.tvBannerCount2 = Utils.findRequiredViewAsType(source, R.id.tv_banner_count_2, "field 'tvBannerCount2'", TextView.class);
        target.rlBannerCount = Utils.findRequiredViewAsType(source, R.id.rl_banner_count, "field 'rlBannerCount'", RelativeLayout.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.viewPagerNews = Utils.findRequiredViewAsType(source, R.id.viewPager_news, "field 'viewPagerNews'", ViewPager.class);
        target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.rl_viewPager, "field 'rlViewPager'", RelativeLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The remaining four ids are click-only: no activity field, just the stored view and a
        // listener. The listener passes the clicked view, so onViewClicked can switch on its id.
        view = Utils.findRequiredView(source, R.id.rl_experience, "method 'onViewClicked'");
        view2131297513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jyjl, "method 'onViewClicked'");
        view2131297063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cyal, "method 'onViewClicked'");
        view2131297021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sxjd, "method 'onViewClicked'");
        view2131297137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EntrepreneurialActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to the views. Activity code that touches them after
        // this point sees null.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.mainTitle = null;
        target.banner = null;
        target.tvBannerCount1 = null;
        target.tvBannerCount = null;
        target.tvBannerCount2 = null;
        target.rlBannerCount = null;
        target.rlBanner = null;
        target.rlMain = null;
        target.tabLayout = null;
        target.appbarLayout = null;
        target.viewPagerNews = null;
        target.rlViewPager = null;
        target.smartRefresh = null;
        target.classicsFooter = null;
        target.recyclerView = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the activity.
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131297513.setOnClickListener(null);
        view2131297513 = null;
        view2131297063.setOnClickListener(null);
        view2131297063 = null;
        view2131297021.setOnClickListener(null);
        view2131297021 = null;
        view2131297137.setOnClickListener(null);
        view2131297137 = null;
    }
}
