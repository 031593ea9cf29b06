/*
 * Connects TipicSubjectActivity's title, list and refresh views and routes back-button clicks to
 * onViewClicked; unbind clears these and may run only once.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TipicSubjectActivity_ViewBinding implements Unbinder {
  private TipicSubjectActivity target;

  private View backClickView;

  public TipicSubjectActivity_ViewBinding(TipicSubjectActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TipicSubjectActivity_ViewBinding(final TipicSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'mRvTopicList'", RecyclerView.class);
    target.mSmRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'mSmRefresh'", SmartRefreshLayout.class);
    // iv_back has no field of its own; the view is stored only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TipicSubjectActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvTopicList = null;
    target.mSmRefresh = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
