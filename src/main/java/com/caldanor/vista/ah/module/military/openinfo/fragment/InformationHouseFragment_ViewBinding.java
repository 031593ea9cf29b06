/*
 * Connects InformationHouseFragment's annotated fields to the views found under a root view, and
 * routes the feedback text view's clicks to onViewClicked. unbind reverses this by clearing every
 * field and the click listener, and it may be called only once.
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

public class InformationHouseFragment_ViewBinding implements Unbinder {
  private InformationHouseFragment target;

  /**
   * The clickable view is held here as well as in the target field, so unbind can still remove its
   * listener after the target's field has been nulled.
   */
  private View tvFeedBaseInfoView;

  public InformationHouseFragment_ViewBinding(final InformationHouseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that includes the given description when the id
    // is missing or the view has the wrong type.
    target.houserName = Utils.findRequiredViewAsType(source, R.id.houser_name, "field 'houserName'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    // The feedback view is looked up once as a plain View and then cast, so the field and the
    // click listener share one instance. Its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_feed_base_info, "field 'tvFeedBaseInfo' and method 'onViewClicked'");
    target.tvFeedBaseInfo = Utils.castView(view, R.id.tv_feed_base_info, "field 'tvFeedBaseInfo'", TextView.class);
    tvFeedBaseInfoView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so onViewClicked runs once for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountDh = Utils.findRequiredViewAsType(source, R.id.tv_count_dh, "field 'tvCountDh'", TextView.class);
    target.tvCountLdmc = Utils.findRequiredViewAsType(source, R.id.tv_count_ldmc, "field 'tvCountLdmc'", TextView.class);
    target.tvCountLcs = Utils.findRequiredViewAsType(source, R.id.tv_count_lcs, "field 'tvCountLcs'", TextView.class);
    target.tvCountJsnd = Utils.findRequiredViewAsType(source, R.id.tv_count_jsnd, "field 'tvCountJsnd'", TextView.class);
    target.tvCountJzmj = Utils.findRequiredViewAsType(source, R.id.tv_count_jzmj, "field 'tvCountJzmj'", TextView.class);
    target.tvCountJgxs = Utils.findRequiredViewAsType(source, R.id.tv_count_jgxs, "field 'tvCountJgxs'", TextView.class);
    target.tvCountCq = Utils.findRequiredViewAsType(source, R.id.tv_count_cq, "field 'tvCountCq'", TextView.class);
    target.tvCountGl = Utils.findRequiredViewAsType(source, R.id.tv_count_gl, "field 'tvCountGl'", TextView.class);
    target.tvCountGlmj = Utils.findRequiredViewAsType(source, R.id.tv_count_glmj, "field 'tvCountGlmj'", TextView.class);
    target.recyclerViewMj = Utils.findRequiredViewAsType(source, R.id.recyclerView_mj, "field 'recyclerViewMj'", RecyclerView.class);
    target.recyclerViewDetial = Utils.findRequiredViewAsType(source, R.id.recyclerView_detial, "field 'recyclerViewDetial'", RecyclerView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.informationHouseLl = Utils.findRequiredViewAsType(source, R.id.information_house_ll, "field 'informationHouseLl'", LinearLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
  }

  /**
   * this.target is nulled before the fields are cleared, so a second call finds it null and
   * throws. After unbind the fragment holds no references to these views.
   */
  @Override
  public void unbind() {
    InformationHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houserName = null;
    target.tvMark = null;
    target.tvFeedBaseInfo = null;
    target.tvCountDh = null;
    target.tvCountLdmc = null;
    target.tvCountLcs = null;
    target.tvCountJsnd = null;
    target.tvCountJzmj = null;
    target.tvCountJgxs = null;
    target.tvCountCq = null;
    target.tvCountGl = null;
    target.tvCountGlmj = null;
    target.recyclerViewMj = null;
    target.recyclerViewDetial = null;
    target.tvBeizhu = null;
    target.tvTitle = null;
    target.smartRefresh = null;
    target.informationHouseLl = null;
    target.materalHeader = null;

    // The listener is detached through the saved view because target.tvFeedBaseInfo has already
    // been set to null above.
    tvFeedBaseInfoView.setOnClickListener(null);
    tvFeedBaseInfoView = null;
  }
}
