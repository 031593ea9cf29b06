/*
 * Fills the four text views of an adapter row holder from the row's inflated view and clears them
 * again on unbind. The constructor looks each view up by id and casts it to the field's type,
 * throwing if it is absent or of another class, so the item layout must contain all four ids.
 * unbind may run once per binding.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.MarqueeText;

public class ServiceTargerManageAdapter$InnerHolder_ViewBinding implements Unbinder {
  private ServiceTargerManageAdapter.InnerHolder target;

  public ServiceTargerManageAdapter$InnerHolder_ViewBinding(ServiceTargerManageAdapter.InnerHolder target,
      View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.target_manage_rank, "field 'tvRank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.target_manage_name, "field 'tvName'", MarqueeText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.target_manage_num, "field 'tvNum'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.target_manage_length, "field 'tvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceTargerManageAdapter.InnerHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvLength = null;
  }
}
