/*
 * Binds the views of VisitingAddActivity's layout onto the activity's fields and routes clicks on
 * the back icon, the title-bar text and the time field to the activity's onViewClicked. The
 * constructor looks up each view by id under a root view and fails if any view is missing or has
 * the wrong type. It keeps the three clickable views so that unbind can detach their listeners.
 * unbind may run only once; it nulls the activity's fields and the stored views so the bound
 * layout is no longer referenced.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class VisitingAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private VisitingAddActivity target;

  /**
   * Holds the back icon view only so that unbind can remove its click listener.
   */
  private View view2131296781;
  private View view2131298140;
  private View view2131298125;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's
   * current content.
   */
  public VisitingAddActivity_ViewBinding(VisitingAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitingAddActivity_ViewBinding(final VisitingAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296781 = view;
    // The listener is debounced, so a quick second tap that arrives before the first has been
    // handled does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view with id tv_title_text is stored in the tvRight field; the id, not the field name,
    // decides which view is bound.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_title_text, "field 'tvRight'", TextView.class);
    view2131298140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131298125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tvVideoDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitingAddActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etInfo = null;
    target.tvNum = null;
    target.etName = null;
    target.etCard = null;
    target.tvTime = null;
    target.recyclerView = null;
    target.tvEndTime = null;
    target.tvVideoDuration = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
    view2131298125.setOnClickListener(null);
    view2131298125 = null;
  }
}
