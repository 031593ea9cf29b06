/*
 * Connects an InformationBaseFragment to the views of its inflated layout and later releases them.
 * The constructor looks up each required view by id in the source view, casts it to the field's
 * type and stores it on the target. It also wires two text views to the fragment's onViewClicked
 * handler, and unbind reverses all of this. The constructor must run before the fragment reads any
 * of these fields, and unbind may be called only once.
 */
package com.caldanor.vista.ah.module.military.openinfo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationBaseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private InformationBaseFragment target;

  /**
   * Kept so unbind can detach the click listener; it is the same view object stored in
   * tvFeedBaseInfo.
   */
  private View feedBaseInfoView;
  private View feedPersonView;

  /**
   * Each lookup fails at once if the layout lacks the id or holds a view of another type, so a
   * layout change that drops or retypes one of these ids breaks here rather than later, when the
   * field is used. The string passed with each id only names the field for that failure message.
   */
  public InformationBaseFragment_ViewBinding(final InformationBaseFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because it serves both as the typed field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_feed_base_info, "field 'tvFeedBaseInfo' and method 'onViewClicked'");
    target.tvFeedBaseInfo = Utils.castView(view, R.id.tv_feed_base_info, "field 'tvFeedBaseInfo'", TextView.class);
    feedBaseInfoView = view;
    // Both clickable views share one handler, so onViewClicked must tell them apart by the view
    // passed in, for example by its id. The debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyLevel = Utils.findRequiredViewAsType(source, R.id.tv_company_level, "field 'tvCompanyLevel'", TextView.class);
    target.recyclerViewCompany = Utils.findRequiredViewAsType(source, R.id.recyclerView_company, "field 'recyclerViewCompany'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_feed_person, "field 'tvFeedPerson' and method 'onViewClicked'");
    target.tvFeedPerson = Utils.castView(view, R.id.tv_feed_person, "field 'tvFeedPerson'", TextView.class);
    feedPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCountBz = Utils.findRequiredViewAsType(source, R.id.tv_count_bz, "field 'tvCountBz'", TextView.class);
    target.tvCountHj = Utils.findRequiredViewAsType(source, R.id.tv_count_hj, "field 'tvCountHj'", TextView.class);
    target.tvCountZz = Utils.findRequiredViewAsType(source, R.id.tv_count_zz, "field 'tvCountZz'", TextView.class);
    target.tvCountTx = Utils.findRequiredViewAsType(source, R.id.tv_count_tx, "field 'tvCountTx'", TextView.class);
    target.tvCountDg = Utils.findRequiredViewAsType(source, R.id.tv_count_dg, "field 'tvCountDg'", TextView.class);
    target.tvCountHjry = Utils.findRequiredViewAsType(source, R.id.tv_count_hjry, "field 'tvCountHjry'", TextView.class);
    target.tvCountQs = Utils.findRequiredViewAsType(source, R.id.tv_count_qs, "field 'tvCountQs'", TextView.class);
    target.tvCountLxgb = Utils.findRequiredViewAsType(source, R.id.tv_count_lxgb, "field 'tvCountLxgb'", TextView.class);
    target.tvCountTxgb = Utils.findRequiredViewAsType(source, R.id.tv_count_txgb, "field 'tvCountTxgb'", TextView.class);
    target.tvCountXy = Utils.findRequiredViewAsType(source, R.id.tv_count_xy, "field 'tvCountXy'", TextView.class);
    target.tvCountFs = Utils.findRequiredViewAsType(source, R.id.tv_count_fs, "field 'tvCountFs'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.informationBaseLl = Utils.findRequiredViewAsType(source, R.id.information_base_ll, "field 'informationBaseLl'", LinearLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    InformationBaseFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedBaseInfo = null;
    target.tvCompanyName = null;
    target.tvCompanyLevel = null;
    target.recyclerViewCompany = null;
    target.tvFeedPerson = null;
    target.tvCountBz = null;
    target.tvCountHj = null;
    target.tvCountZz = null;
    target.tvCountTx = null;
    target.tvCountDg = null;
    target.tvCountHjry = null;
    target.tvCountQs = null;
    target.tvCountLxgb = null;
    target.tvCountTxgb = null;
    target.tvCountXy = null;
    target.tvCountFs = null;
    target.tvMark = null;
    target.smartRefresh = null;
    target.informationBaseLl = null;
    target.materalHeader = null;

    // The listeners are removed so these views stop referencing the anonymous listeners, which
    // capture the fragment.
    feedBaseInfoView.setOnClickListener(null);
    feedBaseInfoView = null;
    feedPersonView.setOnClickListener(null);
    feedPersonView = null;
  }
}
