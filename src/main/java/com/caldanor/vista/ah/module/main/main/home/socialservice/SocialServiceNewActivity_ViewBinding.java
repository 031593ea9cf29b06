/*
 * Connects SocialServiceNewActivity's three view fields and its back-button click to views found
 * under a source view; by default that source is the window's decor view. unbind reverses this by
 * clearing the target, nulling the three fields and removing the click listener. A second call to
 * unbind throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SocialServiceNewActivity_ViewBinding implements Unbinder {
  private SocialServiceNewActivity target;

  /**
   * The back button view, kept so unbind can remove its listener.
   */
  private View view2131296781;

  public SocialServiceNewActivity_ViewBinding(SocialServiceNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialServiceNewActivity_ViewBinding(final SocialServiceNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has the wrong type; the quoted string
    // names the member for that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRvSocialList = Utils.findRequiredViewAsType(source, R.id.rv_social_list, "field 'mRvSocialList'", RecyclerView.class);
    target.mSrlSocalRefresh = Utils.findRequiredViewAsType(source, R.id.srl_socal_refresh, "field 'mSrlSocalRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SocialServiceNewActivity target = this.target;
    // Clearing target first makes any repeated call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRvSocialList = null;
    target.mSrlSocalRefresh = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
