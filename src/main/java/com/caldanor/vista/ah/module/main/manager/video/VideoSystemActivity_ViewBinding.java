/*
 * Connects VideoSystemActivity's title and grid fields to their views and sends back-button clicks
 * to onViewClicked. unbind clears the fields, detaches the listener and can run only once.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class VideoSystemActivity_ViewBinding implements Unbinder {
  private VideoSystemActivity target;

  private View view2131296781;

  public VideoSystemActivity_ViewBinding(VideoSystemActivity target) {
    // Looks views up under the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public VideoSystemActivity_ViewBinding(final VideoSystemActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back view is looked up only for its click listener; nothing keeps it except the private
    // reference that unbind needs to detach the listener.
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
    VideoSystemActivity target = this.target;
    // Throws on a repeated call, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
  }
}
