/*
 * Binds MainFragmentNew fields to views of its inflated layout and sends clicks on eight of those
 * views to the fragment's single onViewClicked method. Two views, tv_city and rl_more, are stored
 * in fields and also given listeners, while six others only get listeners. This binding keeps its
 * own reference to each clickable view so that unbind can remove the listener again. unbind must
 * run once, after construction: it nulls the fragment's sixteen fields, detaches all eight
 * listeners and drops the held views.
 */
package com.caldanor.vista.ah.module.main.main.home;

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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.xw.banner.Banner;

public class MainFragmentNew_ViewBinding implements Unbinder {
  private MainFragmentNew target;

  /**
   * Views that received a click listener, kept only so unbind can call setOnClickListener(null) on
   * them; the fragment has no field for six of them.
   */
  private View tvCityView;
  private View rlMoreView;
  private View llSearchView;
  private View llNewsContainerView;
  private View llServiceView;
  private View llExclusiveView;
  private View llPartyServiceView;
  private View rlGonggaoView;

  /**
   * target is final because each anonymous listener captures it; until unbind detaches the
   * listeners, every clickable view keeps the fragment reachable.
   */
  public MainFragmentNew_ViewBinding(final MainFragmentNew target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is first fetched untyped, so the same
    // instance can be cast for the field and also receive the listener; the description names both
    // uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a rapid double tap reaches onViewClicked once. Every listener here
    // passes the clicked view, so onViewClicked has to tell the sources apart by that view, for
    // example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    // The id is military_banner but the field is militaryBanner; layout and field names must be
    // changed together.
    target.militaryBanner = Utils.findRequiredViewAsType(source, R.id.military_banner, "field 'militaryBanner'", Banner.class);
    target.militaryViewGroup = Utils.findRequiredViewAsType(source, R.id.military_viewGroup, "field 'militaryViewGroup'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onViewClicked'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    // The id nomore_iv fills the field ivNomore, so the two names do not mirror each other.
    target.ivNomore = Utils.findRequiredViewAsType(source, R.id.nomore_iv, "field 'ivNomore'", ImageView.class);
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.tvGonggaoOne = Utils.findRequiredViewAsType(source, R.id.tv_gonggao_one, "field 'tvGonggaoOne'", TextView.class);
    target.tvGonggaoTwo = Utils.findRequiredViewAsType(source, R.id.tv_gonggao_two, "field 'tvGonggaoTwo'", TextView.class);
    // Only the view is fetched, with no cast, because the fragment has no field for it; the
    // reference kept in llSearchView is the only handle for removing the listener later.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news_container, "method 'onViewClicked'");
    llNewsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exclusive, "method 'onViewClicked'");
    llExclusiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_party_service, "method 'onViewClicked'");
    llPartyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gonggao, "method 'onViewClicked'");
    rlGonggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local and cleared at once, so a repeat call throws before touching any view.
    MainFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the sixteen fields set in the constructor are cleared; the six listener-only views have
    // no fragment field to reset.
    target.tvCity = null;
    target.smartRefresh = null;
    target.materalHeader = null;
    target.militaryBanner = null;
    target.militaryViewGroup = null;
    target.recyclerView = null;
    target.tvMore = null;
    target.ivMore = null;
    target.rl_more = null;
    target.classicsFooter = null;
    target.recyclerCommon = null;
    target.ivNomore = null;
    target.tvCommon = null;
    target.llBanner = null;
    target.tvGonggaoOne = null;
    target.tvGonggaoTwo = null;

    // Removing each listener breaks the path from the view back to the fragment captured in the
    // listener, and then the binding's own reference is dropped; this covers all eight views that
    // got listeners in the constructor.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llNewsContainerView.setOnClickListener(null);
    llNewsContainerView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llExclusiveView.setOnClickListener(null);
    llExclusiveView = null;
    llPartyServiceView.setOnClickListener(null);
    llPartyServiceView = null;
    rlGonggaoView.setOnClickListener(null);
    rlGonggaoView = null;
  }
}
