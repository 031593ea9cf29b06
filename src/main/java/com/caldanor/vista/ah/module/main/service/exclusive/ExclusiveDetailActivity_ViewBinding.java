/*
 * Connects the activity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * activity. For the five clickable views it also installs a debouncing listener that forwards to
 * onViewClicked, and keeps those views in its own fields so unbind can detach the listeners.
 * unbind nulls every bound field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.service.exclusive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.core.view.MyViewPager;
import com.caldanor.vista.ah.core.view.NestedScrollViewForScroll;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;

public class ExclusiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null and uses that as the already-unbound
     * marker.
     */
    private ExclusiveDetailActivity target;

    /**
     * Views that received click listeners, held so unbind can remove the listeners.
     */
    private View view7f0905ef;
    private View view7f09020d;
    private View view7f090501;
    private View view7f090357;
    private View view7f090211;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public ExclusiveDetailActivity_ViewBinding(ExclusiveDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The description strings name the field or method, and findRequired lookups fail with an
     * exception carrying them when a view id is missing or has another type.
     */
    public ExclusiveDetailActivity_ViewBinding(final ExclusiveDetailActivity target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        // tv_address is both a field and a click target, so it is looked up as a plain View, cast
        // for the field, and the same View gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view7f0905ef = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click from any
        // such listener is still being handled in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_title_bg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tv_title_bg'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollViewForScroll.class);
        target.contact_tv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contact_tv'", TextView.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'slidingTabLayout'", MySlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
        view = Utils.findRequiredView(source, R.id.rl_more_info, "field 'rlMoreInfo' and method 'onViewClicked'");
        target.rlMoreInfo = Utils.castView(view, R.id.rl_more_info, "field 'rlMoreInfo'", RelativeLayout.class);
        view7f090501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDefaultBanner = Utils.findRequiredViewAsType(source, R.id.iv_default_banner, "field 'ivDefaultBanner'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_rating, "field 'llRating' and method 'onViewClicked'");
        target.llRating = Utils.castView(view, R.id.ll_rating, "field 'llRating'", LinearLayout.class);
        view7f090357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        // iv_call has no field, only the click handler, so just the listener is attached and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_call, "method 'onViewClicked'");
        view7f090211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExclusiveDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise null already-cleared references
        // and detach missing listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity holds no view references after unbinding.
        target.banner = null;
        target.tvName = null;
        target.tvDistance = null;
        target.tvAddress = null;
        target.tvContent = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.tv_title = null;
        target.iv_back = null;
        target.tv_title_bg = null;
        target.nestedScrollView = null;
        target.contact_tv = null;
        target.slidingTabLayout = null;
        target.viewPager = null;
        target.rlMoreInfo = null;
        target.ivDefaultBanner = null;
        target.tvScore = null;
        target.llRating = null;
        target.materalHeader = null;
        target.tvRate = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        view7f0905ef.setOnClickListener(null);
        view7f0905ef = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
        view7f090501.setOnClickListener(null);
        view7f090501 = null;
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
        view7f090211.setOnClickListener(null);
        view7f090211 = null;
    }
}
