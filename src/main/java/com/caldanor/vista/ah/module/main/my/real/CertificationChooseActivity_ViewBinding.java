/*
 * Wires CertificationChooseActivity to its layout for ButterKnife. The constructor looks up the
 * four bound views and attaches debounced click listeners to the back button and the two rows,
 * each forwarding to onViewClicked. unbind reverses this and can run only once per binding.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CertificationChooseActivity_ViewBinding implements Unbinder {
  private CertificationChooseActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewLlIdCard;

  private View viewLlFace;

  public CertificationChooseActivity_ViewBinding(CertificationChooseActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationChooseActivity_ViewBinding(final CertificationChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and puts
    // the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tvFace'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. All three views share onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_card, "method 'onViewClicked'");
    viewLlIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face, "method 'onViewClicked'");
    viewLlFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationChooseActivity target = this.target;
    // A second unbind finds the target already null and throws, so it must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvIdCard = null;
    target.tvFace = null;
    target.smartRefresh = null;

    // Clearing the listeners releases the anonymous listeners that hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlIdCard.setOnClickListener(null);
    viewLlIdCard = null;
    viewLlFace.setOnClickListener(null);
    viewLlFace = null;
  }
}
