/*
 * Binds the registry activity's view fields to views found by id, and sends clicks on five views
 * to the activity's onViewClicked. The constructor looks up each required view and casts it to the
 * field's type. It keeps the five clickable views in fields of its own so that unbind can later
 * clear the activity's fields and remove those listeners. unbind can run only once, because it
 * nulls target and checks target first.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity for the span between construction and unbind, and keeps its own references to
 * each view that got a click listener.
 */
public class MyRegistryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds it null and throws instead of clearing
   * fields twice.
   */
  private MyRegistryActivity target;

  /**
   * The five click views are stored here because ll_house_info and tv_visit have no field on the
   * activity, and unbind still needs all five to detach their listeners.
   */
  private View viewTvVideo;
  private View viewIvBack;
  private View viewLlBaseInfo;
  private View viewLlHouseInfo;
  private View viewTvVisit;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public MyRegistryActivity_ViewBinding(MyRegistryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRegistryActivity_ViewBinding(final MyRegistryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has the id or if the view is not of the given
    // class. The quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvMonetarySupplement = Utils.findRequiredViewAsType(source, R.id.tv_monetary_supplement, "field 'tvMonetarySupplement'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_in_time, "field 'tvInTime'", TextView.class);
    target.tvPurchaseProcedures = Utils.findRequiredViewAsType(source, R.id.tv_purchase_procedures, "field 'tvPurchaseProcedures'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    // The view is looked up once, then cast for the field and also stored for listener removal, so
    // the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    viewTvVideo = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls onViewClicked once. The handler tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.tvHouseRegister = Utils.findRequiredViewAsType(source, R.id.tv_house_register, "field 'tvHouseRegister'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvIsMarryed = Utils.findRequiredViewAsType(source, R.id.tv_isMarryed, "field 'tvIsMarryed'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llHouse = Utils.findRequiredViewAsType(source, R.id.ll_house, "field 'llHouse'", LinearLayout.class);
    target.tvHouseNone = Utils.findRequiredViewAsType(source, R.id.tv_house_none, "field 'tvHouseNone'", TextView.class);
    target.tvHouseMore = Utils.findRequiredViewAsType(source, R.id.tv_house_more, "field 'tvHouseMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.ll_base_info, "field 'll_base_info' and method 'onViewClicked'");
    target.ll_base_info = Utils.castView(view, R.id.ll_base_info, "field 'll_base_info'", LinearLayout.class);
    viewLlBaseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is needed only as a click target. Nothing is assigned on the activity, but it must
    // still exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_house_info, "method 'onViewClicked'");
    viewLlHouseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit, "method 'onViewClicked'");
    viewTvVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field so the activity holds no views after teardown. It throws
   * IllegalStateException if called again.
   */
  @Override
  public void unbind() {
    MyRegistryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPlace = null;
    target.tvMonetarySupplement = null;
    target.tvHouseType = null;
    target.tvInTime = null;
    target.tvPurchaseProcedures = null;
    target.llBottom = null;
    target.smartRefresh = null;
    target.tvVideo = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvPosition = null;
    target.tvNation = null;
    target.tvHouseRegister = null;
    target.tvEducation = null;
    target.tvIsMarryed = null;
    target.tvAddress = null;
    target.llHouse = null;
    target.tvHouseNone = null;
    target.tvHouseMore = null;
    target.ivBack = null;
    target.materalHeader = null;
    target.ll_base_info = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    viewTvVideo.setOnClickListener(null);
    viewTvVideo = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlBaseInfo.setOnClickListener(null);
    viewLlBaseInfo = null;
    viewLlHouseInfo.setOnClickListener(null);
    viewLlHouseInfo = null;
    viewTvVisit.setOnClickListener(null);
    viewTvVisit = null;
  }
}
