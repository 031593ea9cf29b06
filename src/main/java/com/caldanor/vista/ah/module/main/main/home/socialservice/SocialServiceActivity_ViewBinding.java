/*
 * Binds SocialServiceActivity's title, list and refresh-layout fields from a root view, and routes
 * the back button to its no-argument onViewClicked. unbind nulls those fields, removes the
 * listener, and throws if called a second time.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SocialServiceActivity_ViewBinding implements Unbinder {
  private SocialServiceActivity target;

  private View view2131296781;

  @UiThread
  public SocialServiceActivity_ViewBinding(SocialServiceActivity target) {
    // The decor view is used as the lookup root, so all of the activity's views can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialServiceActivity_ViewBinding(final SocialServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // initRecy uses mRvSocialList and mSrlSocalRefresh right away, so they must be bound before
    // initView runs.
    target.mRvSocialList = Utils.findRequiredViewAsType(source, R.id.rv_social_list, "field 'mRvSocialList'", RecyclerView.class);
    target.mSrlSocalRefresh = Utils.findRequiredViewAsType(source, R.id.srl_socal_refresh, "field 'mSrlSocalRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    // Debouncing means a rapid double tap on back calls finishAty only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // There is no argument because SocialServiceActivity's handler does not need the clicked
        // view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialServiceActivity target = this.target;
    // Fails on a second unbind, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRvSocialList = null;
    target.mSrlSocalRefresh = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
