/*
 * Finds seventeen views in an inflated layout by resource id, casts each to its expected type and
 * assigns it to a field of a MainFragmentNew2. It nulls those fields again on unbind. The fragment
 * reference kept in target ties the two steps together: construction sets it, and unbind clears it
 * and refuses to run a second time. Only fields are bound; no click handlers are set.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.xw.banner.Banner;

public class MainFragmentNew2_ViewBinding implements Unbinder {
  private MainFragmentNew2 target;

  /**
   * If any id below is missing from source, or is found with another view class, the lookup throws
   * IllegalStateException with the quoted field description, so the layout must contain every one
   * of these ids.
   */
  public MainFragmentNew2_ViewBinding(MainFragmentNew2 target, View source) {
    this.target = target;

    target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    target.list_place_holder = Utils.findRequiredViewAsType(source, R.id.list_place_holder, "field 'list_place_holder'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.recyclerView_banner = Utils.findRequiredViewAsType(source, R.id.recyclerView_banner, "field 'recyclerView_banner'", RecyclerView.class);
    target.militaryViewGroup = Utils.findRequiredViewAsType(source, R.id.military_viewGroup, "field 'militaryViewGroup'", LinearLayout.class);
    // marqueeTv is bound as AutoVerticalViewView, so the view with id marqueeTv in this layout has
    // to be that class for the cast to succeed.
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.marqueeTv, "field 'marqueeTv'", AutoVerticalViewView.class);
    target.rv_first = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rv_first'", RecyclerView.class);
    // The layout id is banner1 while the field is titleBanner; both sides must change together.
    target.titleBanner = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'titleBanner'", Banner.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TextView.class);
    target.rel_search = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'rel_search'", RelativeLayout.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_weather = Utils.findRequiredViewAsType(source, R.id.txt_weather, "field 'txt_weather'", TextView.class);
    target.rel_scan = Utils.findRequiredViewAsType(source, R.id.rel_scan, "field 'rel_scan'", RelativeLayout.class);
    target.recyclerView_preferent = Utils.findRequiredViewAsType(source, R.id.recyclerView_preferent, "field 'recyclerView_preferent'", RecyclerView.class);
    target.txt_more_preferent = Utils.findRequiredViewAsType(source, R.id.txt_more_preferent, "field 'txt_more_preferent'", TextView.class);
  }

  @Override
  public void unbind() {
    MainFragmentNew2 target = this.target;
    // Throws if unbind already ran, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the views held by the fragment once its layout is torn down.
    target.rl_menu = null;
    target.list_place_holder = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.recyclerViewMenu = null;
    target.recyclerView_banner = null;
    target.militaryViewGroup = null;
    target.marqueeTv = null;
    target.rv_first = null;
    target.titleBanner = null;
    target.txt_more = null;
    target.rel_search = null;
    target.txt_city = null;
    target.txt_weather = null;
    target.rel_scan = null;
    target.recyclerView_preferent = null;
    target.txt_more_preferent = null;
  }
}
