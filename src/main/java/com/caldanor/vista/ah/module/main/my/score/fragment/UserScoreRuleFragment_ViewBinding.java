/*
 * Binds and releases one view for a fragment: the constructor looks up the RecyclerView by id in
 * source and stores it on the target, failing if it is missing or of another type; unbind clears
 * it again.
 */
package com.caldanor.vista.ah.module.main.my.score.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class UserScoreRuleFragment_ViewBinding implements Unbinder {
  private UserScoreRuleFragment target;

  public UserScoreRuleFragment_ViewBinding(UserScoreRuleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserScoreRuleFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
