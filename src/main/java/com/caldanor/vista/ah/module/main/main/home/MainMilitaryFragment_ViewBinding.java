/*
 * Looks up the views of MainMilitaryFragment's layout into its fields, wires the tv_more click to
 * onViewClicked, and undoes all of it in unbind. Every lookup is required and throws if the id is
 * missing. The constructor must therefore run on an inflated layout that has all eight ids. unbind
 * works once; a second call finds target null and throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.xw.banner.Banner;

public class MainMilitaryFragment_ViewBinding implements Unbinder {
  private MainMilitaryFragment target;

  /**
   * Kept apart from target.tvMore so unbind can still remove the listener after that field has
   * been cleared.
   */
  private View tvMoreView;

  public MainMilitaryFragment_ViewBinding(final MainMilitaryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llMoreService = Utils.findRequiredViewAsType(source, R.id.ll_more_service, "field 'llMoreService'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    target.llExclusive = Utils.findRequiredViewAsType(source, R.id.ll_exclusive, "field 'llExclusive'", LinearLayout.class);
    // One lookup serves both the field and the click listener, and the message names both, so a
    // missing id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener ignores further taps until the current click has been dispatched,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainMilitaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.recyclerView = null;
    target.llMoreService = null;
    target.banner = null;
    target.viewGroup = null;
    target.llService = null;
    target.llNews = null;
    target.llExclusive = null;
    target.tvMore = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
