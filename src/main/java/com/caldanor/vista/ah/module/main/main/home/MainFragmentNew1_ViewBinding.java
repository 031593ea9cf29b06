/*
 * Looks up twenty-three views in an inflated layout by resource id and stores each one in a field
 * of a MainFragmentNew1 instance, cast to the type that field expects. It clears those fields
 * again when the fragment releases its view. The constructor does every lookup at once and keeps
 * the fragment in target, and unbind uses that same reference. Construction must therefore come
 * first, and unbind may run at most once. No listeners are attached here, so this binding only
 * fills fields.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.xw.banner.Banner;

public class MainFragmentNew1_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value means the bindings were
   * already released, which is what the guard in unbind checks.
   */
  private MainFragmentNew1 target;

  /**
   * source is the root view that is searched. Each lookup throws IllegalStateException, naming the
   * quoted field, if the id is missing from source or the view found has a different class. A
   * layout edit that drops or retypes one of these views therefore fails here, when binding,
   * rather than later in use.
   */
  public MainFragmentNew1_ViewBinding(MainFragmentNew1 target, View source) {
    this.target = target;

    target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    target.menu_place_holder = Utils.findRequiredViewAsType(source, R.id.menu_place_holder, "field 'menu_place_holder'", ImageView.class);
    target.viewPagerNews = Utils.findRequiredViewAsType(source, R.id.viewPager_news, "field 'viewPagerNews'", ViewPager.class);
    target.list_place_holder = Utils.findRequiredViewAsType(source, R.id.list_place_holder, "field 'list_place_holder'", RelativeLayout.class);
    // The id and field names differ here: the view with id banner goes into militaryBanner, so
    // renaming either side means changing this line too.
    target.militaryBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'militaryBanner'", Banner.class);
    target.banner_place_holder = Utils.findRequiredViewAsType(source, R.id.banner_place_holder, "field 'banner_place_holder'", ImageView.class);
    target.main_page = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'main_page'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_score_text = Utils.findRequiredViewAsType(source, R.id.tv_score_text, "field 'tv_score_text'", TextView.class);
    target.rl_viewPager = Utils.findRequiredViewAsType(source, R.id.rl_viewPager, "field 'rl_viewPager'", RelativeLayout.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivCityArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_city_arrow_down, "field 'ivCityArrowDown'", ImageView.class);
    target.rlQueryMessage = Utils.findRequiredViewAsType(source, R.id.rl_query_message, "field 'rlQueryMessage'", RelativeLayout.class);
    target.militaryViewGroup = Utils.findRequiredViewAsType(source, R.id.military_viewGroup, "field 'militaryViewGroup'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MySlidingTabLayout.class);
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.marqueeTv, "field 'marqueeTv'", MarqueeTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's view fields are nulled.
    MainFragmentNew1 target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its view hierarchy without keeping the old
    // views reachable; fragment code that reads these fields after unbind sees null.
    target.rl_menu = null;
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
    target.tv_score = null;
    target.tv_score_text = null;
    target.rl_viewPager = null;
    target.recyclerViewMenu = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.rlBg = null;
    target.ivCityArrowDown = null;
    target.rlQueryMessage = null;
    target.militaryViewGroup = null;
    target.tabLayout = null;
    target.marqueeTv = null;
  }
}
