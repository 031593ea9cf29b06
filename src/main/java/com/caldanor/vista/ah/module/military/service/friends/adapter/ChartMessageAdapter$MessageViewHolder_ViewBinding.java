/*
 * Butter Knife binding for the chat message row holder. The constructor looks up the six bubble
 * and avatar views by id in the row and stores them on the holder. unbind nulls them again, and
 * each binding object can be unbound only once.
 */
package com.caldanor.vista.ah.module.military.service.friends.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.CircleImageView;

public class ChartMessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private ChartMessageAdapter.MessageViewHolder target;

  public ChartMessageAdapter$MessageViewHolder_ViewBinding(ChartMessageAdapter.MessageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name is used in that error message.
    target.left_content = Utils.findRequiredViewAsType(source, R.id.left_content, "field 'left_content'", TextView.class);
    target.right_content = Utils.findRequiredViewAsType(source, R.id.right_content, "field 'right_content'", TextView.class);
    target.left_header = Utils.findRequiredViewAsType(source, R.id.left_header, "field 'left_header'", CircleImageView.class);
    target.right_header = Utils.findRequiredViewAsType(source, R.id.right_header, "field 'right_header'", CircleImageView.class);
    target.chart_left = Utils.findRequiredViewAsType(source, R.id.chart_left, "field 'chart_left'", RelativeLayout.class);
    target.chart_right = Utils.findRequiredViewAsType(source, R.id.chart_right, "field 'chart_right'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChartMessageAdapter.MessageViewHolder target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, which is what makes any later call fail the
    // check above.
    this.target = null;

    target.left_content = null;
    target.right_content = null;
    target.left_header = null;
    target.right_header = null;
    target.chart_left = null;
    target.chart_right = null;
  }
}
