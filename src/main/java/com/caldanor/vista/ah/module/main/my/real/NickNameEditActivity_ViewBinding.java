/*
 * Binds NickNameEditActivity's title text, input field and clear icon to their layout views.
 * Clicks on the clear icon, cancel and finish views all go to one onViewClicked method, which
 * tells them apart by view id; unbind clears the fields and all three listeners.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class NickNameEditActivity_ViewBinding implements Unbinder {
  private NickNameEditActivity target;

  private View view2131296793;

  private View view2131297806;

  private View view2131297914;

  public NickNameEditActivity_ViewBinding(NickNameEditActivity target) {
    // Every lookup searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NickNameEditActivity_ViewBinding(final NickNameEditActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    // The clear icon is both a bound field and a click target, so it is found once, cast to
    // ImageView and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onViewClicked'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    view2131296793 = view;
    // Each listener passes the clicked view through, which lets the switch in onViewClicked see
    // which id was tapped; debouncing drops a tap that follows too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view2131297914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NickNameEditActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ed_input = null;
    target.iv_clean = null;

    // Each view reference is kept only so its listener can be removed here, releasing the
    // activity.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131297806.setOnClickListener(null);
    view2131297806 = null;
    view2131297914.setOnClickListener(null);
    view2131297914 = null;
  }
}
