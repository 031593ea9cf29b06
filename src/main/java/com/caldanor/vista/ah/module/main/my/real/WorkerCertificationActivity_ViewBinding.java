/*
 * Connects WorkerCertificationActivity's view fields and click handler to the views of its layout,
 * then disconnects them. The constructor looks up twenty view fields in the source tree and sends
 * clicks on rl_real_name, rl_id_card, tv_submit, ll_id_start, ll_id_end and iv_back to the
 * activity's one onViewClicked through debouncing listeners. The six click views are also kept
 * here so unbind can detach their listeners after clearing the fields, and unbind may run only
 * once.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class WorkerCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared and blocks a second unbind.
   */
  private WorkerCertificationActivity target;

  /**
   * Each click view is stored so unbind can remove its listener even after the activity's own
   * fields are nulled.
   */
  private View view7f09050b;

  private View view7f0904f5;

  private View view7f09073f;

  private View view7f090317;

  private View view7f090316;

  private View view7f09020d;

  public WorkerCertificationActivity_ViewBinding(WorkerCertificationActivity target) {
    // Searches the window's decor view, so this needs the activity's layout to be set first;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WorkerCertificationActivity_ViewBinding(final WorkerCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup both finds the view by id and checks its type, so a layout whose view has a
    // different class fails here rather than later in the activity.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.checkbox_agree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkbox_agree'", CheckBox.class);
    // One lookup feeds both the field and its click listener, so the field and the clickable view
    // are the same object.
    view = Utils.findRequiredView(source, R.id.rl_real_name, "field 'rl_real_name' and method 'onViewClicked'");
    target.rl_real_name = Utils.castView(view, R.id.rl_real_name, "field 'rl_real_name'", RelativeLayout.class);
    view7f09050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_card, "field 'rl_id_card' and method 'onViewClicked'");
    target.rl_id_card = Utils.castView(view, R.id.rl_id_card, "field 'rl_id_card'", RelativeLayout.class);
    view7f0904f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only found and cast, with no listener to remove later.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.rl_agree = Utils.findRequiredViewAsType(source, R.id.rl_agree, "field 'rl_agree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f09073f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_top_msg = Utils.findRequiredViewAsType(source, R.id.tv_top_msg, "field 'tv_top_msg'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
    target.ivRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'ivRealName'", ImageView.class);
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
    target.mTvIdStartData = Utils.findRequiredViewAsType(source, R.id.tv_id_startData, "field 'mTvIdStartData'", TextView.class);
    // The start and end date rows are clickable containers, while their text views are bound
    // separately as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_id_start, "field 'mLlIdStart' and method 'onViewClicked'");
    target.mLlIdStart = Utils.castView(view, R.id.ll_id_start, "field 'mLlIdStart'", LinearLayout.class);
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIdEndData = Utils.findRequiredViewAsType(source, R.id.tv_id_endData, "field 'mTvIdEndData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_id_end, "field 'mLlIdEnd' and method 'onViewClicked'");
    target.mLlIdEnd = Utils.castView(view, R.id.ll_id_end, "field 'mLlIdEnd'", LinearLayout.class);
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field on the activity; its only reference is the one kept here, used solely
    // to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkerCertificationActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The twenty fields are nulled on the activity, so any activity code that runs after unbind
    // will see null views.
    target.tv_title = null;
    target.tv_id_card = null;
    target.tv_real_name = null;
    target.checkbox_agree = null;
    target.rl_real_name = null;
    target.rl_id_card = null;
    target.tvType = null;
    target.recyclerViewType = null;
    target.rl_agree = null;
    target.tv_submit = null;
    target.tv_top_msg = null;
    target.tv_msg = null;
    target.rlType = null;
    target.tv_fail = null;
    target.ivRealName = null;
    target.ivIdCard = null;
    target.mTvIdStartData = null;
    target.mLlIdStart = null;
    target.mTvIdEndData = null;
    target.mLlIdEnd = null;

    // Listeners are detached before the references are dropped, so the views stop forwarding
    // clicks to the unbound activity.
    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
    view7f09073f.setOnClickListener(null);
    view7f09073f = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
