/*
 * Binds HotLineFragment's views from an inflated layout and routes clicks on the phone, video and
 * chat views to its onViewClicked. The constructor fills every annotated field, failing fast if a
 * required view is missing or of the wrong type. It keeps the three clickable views so unbind can
 * detach their listeners. unbind may run only once: it clears the fragment's fields and the
 * listeners, then drops the target.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HotLineFragment_ViewBinding implements Unbinder {
  private HotLineFragment target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View telCallView;
  private View videoCallView;
  private View chartView;

  public HotLineFragment_ViewBinding(HotLineFragment target, View source) {
    this.target = target;

    View telCall;
    // findRequiredView throws with the given description if the id is absent, and castView checks
    // the type; the raw view is kept for the listener.
    target.ivTelCall = Utils.castView((telCall = Utils.findRequiredView(source, R.id.iv_tel_call, "field 'ivTelCall' and method 'onViewClicked'")), R.id.iv_tel_call, "field 'ivTelCall'", ImageView.class);
    telCallView = telCall;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onViewClicked call.
    telCall.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View videoCall;
    target.ivVideoCall = Utils.castView((videoCall = Utils.findRequiredView(source, R.id.iv_video_call, "field 'ivVideoCall' and method 'onViewClicked'")), R.id.iv_video_call, "field 'ivVideoCall'", ImageView.class);
    videoCallView = videoCall;
    videoCall.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    View chart;
    target.rlChart = Utils.castView((chart = Utils.findRequiredView(source, R.id.rl_chart, "field 'rlChart' and method 'onViewClicked'")), R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
    chartView = chart;
    chart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    HotLineFragment target = this.target;
    // A null target marks an earlier unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTelCall = null;
    target.ivVideoCall = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.materalHeader = null;
    target.rlChart = null;
    target.tvTime = null;
    target.tvMessage = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    telCallView.setOnClickListener(null);
    telCallView = null;
    videoCallView.setOnClickListener(null);
    videoCallView = null;
    chartView.setOnClickListener(null);
    chartView = null;
  }
}
