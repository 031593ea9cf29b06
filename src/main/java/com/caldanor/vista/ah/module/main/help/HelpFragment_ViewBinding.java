/*
 * Butter Knife binding for HelpFragment. The constructor looks up four views in the source view by
 * id and stores them in the fragment's fields. The findRequired calls throw if a view is absent or
 * has the wrong type. It then routes send-button clicks through a DebouncingOnClickListener to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the click listener.
 */
package com.caldanor.vista.ah.module.main.help;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * The send view is kept so unbind can remove the listener attached in the constructor.
   */
  private View view2131296863;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewAsk = Utils.findRequiredViewAsType(source, R.id.recyclerView_ask, "field 'recyclerViewAsk'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClicked'");
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAsk = null;
    target.recyclerView = null;
    target.edInput = null;
    target.nestedScrollView = null;

    view2131296863.setOnClickListener(null);
    view2131296863 = null;
  }
}
