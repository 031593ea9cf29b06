/*
 * Butter Knife binding for UserPersonalDataActivity. The constructor finds each bound view under a
 * root view, assigns the activity's fields, and sends clicks on five views to onViewClicked
 * through debouncing listeners. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind then clears the activity's view fields, and a second call throws.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.CircleImageView;

public class UserPersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserPersonalDataActivity target;

  /**
   * Kept only so unbind can remove this listener.
   */
  private View viewIvHeader;

  private View viewTvState;

  private View viewTvSave;

  private View viewIvBack;

  private View viewRlNickName;

  public UserPersonalDataActivity_ViewBinding(UserPersonalDataActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserPersonalDataActivity_ViewBinding(final UserPersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'onViewClicked'");
    target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
    viewIvHeader = view;
    // A debouncing listener ignores further clicks until the pending one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onViewClicked'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    viewTvState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_back has only a method binding, so no activity field is assigned, only the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onViewClicked'");
    viewRlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserPersonalDataActivity target = this.target;
    // Fails fast on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_header = null;
    target.tv_nickname = null;
    target.tv_state = null;
    target.tv_save = null;

    // Removing listeners drops the views' references to the activity through the anonymous click
    // listeners.
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewTvState.setOnClickListener(null);
    viewTvState = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlNickName.setOnClickListener(null);
    viewRlNickName = null;
  }
}
