/*
 * Connects MilitaryDetailsActivity's annotated fields and its click handler to views from the
 * layout. The constructor looks up each view by id in a source view, assigns it to the activity's
 * field, and for five views installs a listener that forwards clicks to onViewClicked. unbind
 * clears those fields and listeners, and may run only once per instance.
 */
package com.caldanor.vista.ah.module.military.military.activity;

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

public class MilitaryDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; setting it to null is what marks the bindings as cleared.
     */
    private MilitaryDetailsActivity target;

    public MilitaryDetailsActivity_ViewBinding(MilitaryDetailsActivity target) {
        // The one-argument form searches the activity's whole window, using its decor view as the
        // source.
        this(target, target.getWindow().getDecorView());
    }

    public MilitaryDetailsActivity_ViewBinding(final MilitaryDetailsActivity target, View source) {
        this.target = target;


        // The required lookup throws when the id is absent or the view has another type; the
        // description string names the field in that message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        // Clickable views are found once, cast to the field's type, and the raw view is kept so
        // unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread message, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title_bg = Utils.findRequiredViewAsType(source, R.id.tv_title_bg, "field 'tv_title_bg'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollViewForScroll.class);
        target.contact_tv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contact_tv'", TextView.class);
        target.contact_number_tv = Utils.findRequiredViewAsType(source, R.id.contact_number_tv, "field 'contact_number_tv'", TextView.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'slidingTabLayout'", MySlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
        view = Utils.findRequiredView(source, R.id.rl_more_info, "field 'rlMoreInfo' and method 'onViewClicked'");
        target.rlMoreInfo = Utils.castView(view, R.id.rl_more_info, "field 'rlMoreInfo'", RelativeLayout.class);
        rlMoreInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivDefaultBanner = Utils.findRequiredViewAsType(source, R.id.iv_default_banner, "field 'ivDefaultBanner'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_rating, "field 'llRating' and method 'onViewClicked'");
        target.llRating = Utils.castView(view, R.id.ll_rating, "field 'llRating'", LinearLayout.class);
        llRatingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
        // iv_call has no field in the activity, so only its listener is bound and the view kept.
        view =Utils.findRequiredView(source, R.id.iv_call,"method 'onViewClicked'");
        ivCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    //绑定了点击事件的view
    private View tvAddressView;
    private View ivBackView;
    private View rlMoreInfoView;
    private View llRatingView;
    private View ivCallView;


    @Override
    public void unbind() {
        MilitaryDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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
        target.contact_number_tv = null;
        target.slidingTabLayout = null;
        target.viewPager = null;
        target.rlMoreInfo = null;
        target.ivDefaultBanner = null;
        target.tvScore = null;
        target.llRating = null;
        target.tvRate = null;
        target.materalHeader =null;

        // Each stored clickable view loses its listener, whose anonymous class refers to target,
        // and then the stored reference is dropped.
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlMoreInfoView.setOnClickListener(null);
        rlMoreInfoView = null;
        llRatingView.setOnClickListener(null);
        llRatingView = null;
        ivCallView.setOnClickListener(null);
        ivCallView = null;

    }
}
