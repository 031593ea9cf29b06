/*
 * Connects CertificationOnlineFaceActivity's annotated fields to the views in its layout and
 * routes clicks on the back view to onViewClicked; unbind undoes both.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class CertificationOnlineFaceActivity_ViewBinding implements Unbinder {
  private CertificationOnlineFaceActivity target;

  private View view2131296781;

  public CertificationOnlineFaceActivity_ViewBinding(CertificationOnlineFaceActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationOnlineFaceActivity_ViewBinding(final CertificationOnlineFaceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name in the message if the id is missing or the view has
    // a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.surface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surface_view'", SurfaceView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296781 = view;
    // The debouncing listener ignores a tap that follows too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationOnlineFaceActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.surface_view = null;
    target.tvMessage = null;
    target.rlMain = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
