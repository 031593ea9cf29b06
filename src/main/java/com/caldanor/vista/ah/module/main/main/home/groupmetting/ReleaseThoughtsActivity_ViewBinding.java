/*
 * Links ReleaseThoughtsActivity's annotated fields to views found under a source view, and sends
 * clicks on the submit and back views to its onViewClicked. The constructor does all lookups at
 * once; unbind reverses them and may run only once.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class ReleaseThoughtsActivity_ViewBinding implements Unbinder {
  private ReleaseThoughtsActivity target;

  private View view2131298111;

  private View view2131296781;

  public ReleaseThoughtsActivity_ViewBinding(ReleaseThoughtsActivity target) {
    // Without an explicit source, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseThoughtsActivity_ViewBinding(final ReleaseThoughtsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown if the view is missing or of the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The view is kept so unbind can remove its listener.
    view2131298111 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseThoughtsActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edInput = null;
    target.recyclerView = null;
    target.tvSubmit = null;
    target.tvCount = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131298111.setOnClickListener(null);
    view2131298111 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
