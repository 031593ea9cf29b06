/*
 * Wires a MyFragment to its layout. The constructor looks up each view by id under the given root
 * and stores it in the matching fragment field. It gives nine views click listeners that all
 * forward to the fragment's single onViewClicked. It also keeps those nine views in private fields
 * so that unbind can detach every listener later. unbind may run only once, after construction,
 * and it clears both the fragment's view fields and those listeners.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.CircleImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xw.banner.Banner;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private MyFragment target;

  /**
   * Each of these nine fields holds a view that received a click listener, so that unbind can
   * remove it. They are not read for anything else.
   */
  private View view7f0906e1;

  private View view7f0902c1;

  private View view7f0904bb;

  private View view7f09036d;

  private View view7f0907a1;

  private View view7f0904ba;

  private View view7f0902f1;

  private View view7f0904f3;

  private View view7f09038a;

  /**
   * source is the root view searched for every id. Each lookup throws IllegalStateException if the
   * id is absent, with the quoted text in the message. castView also throws if the view is not of
   * the stated class. So a layout that drops or retypes one of these ids fails here, at bind time,
   * rather than on first use.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    // A view that is both a field and a click target is fetched once without a type. It is then
    // cast for the field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    view7f0906e1 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after an earlier one, across all views using it. So a fast double tap runs
    // onViewClicked once. Because the anonymous class captures target, unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handling use the one-step typed lookup and keep no separate
    // reference.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    target.meBanner = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'meBanner'", Banner.class);
    target.militaryViewGroup = Utils.findRequiredViewAsType(source, R.id.military_viewGroup, "field 'militaryViewGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_set, "field 'lin_set' and method 'onViewClicked'");
    target.lin_set = Utils.castView(view, R.id.lin_set, "field 'lin_set'", LinearLayout.class);
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_feedback, "field 'rel_feedback' and method 'onViewClicked'");
    target.rel_feedback = Utils.castView(view, R.id.rel_feedback, "field 'rel_feedback'", RelativeLayout.class);
    view7f0904bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smrz, "field 'll_smrz' and method 'onViewClicked'");
    target.ll_smrz = Utils.castView(view, R.id.ll_smrz, "field 'll_smrz'", LinearLayout.class);
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_curlant, "field 'txt_curlant' and method 'onViewClicked'");
    target.txt_curlant = Utils.castView(view, R.id.txt_curlant, "field 'txt_curlant'", TextView.class);
    view7f0907a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.lo_worker_info = Utils.findRequiredViewAsType(source, R.id.lo_worker_info, "field 'lo_worker_info'", LinearLayout.class);
    target.lo_cant_organ_info = Utils.findRequiredViewAsType(source, R.id.lo_cant_organ_info, "field 'lo_cant_organ_info'", LinearLayout.class);
    target.tv_cant = Utils.findRequiredViewAsType(source, R.id.tv_cant, "field 'tv_cant'", TextView.class);
    target.tv_organ = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tv_organ'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The last four click targets have no field in the fragment. They are looked up only to attach
    // the listener, and onViewClicked must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rel_browse_records, "method 'onViewClicked'");
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header_view, "method 'onViewClicked'");
    view7f0904f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worker, "method 'onViewClicked'");
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's references to its views so they can be collected once the hierarchy is
   * gone. Every bound field is null afterwards, so fragment code running later must not
   * dereference them.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the guard above still trips even if a later line
    // in this method throws.
    this.target = null;

    target.ivHeader = null;
    target.tv_name = null;
    target.smartRefresh = null;
    target.materalHeader = null;
    target.meBanner = null;
    target.militaryViewGroup = null;
    target.lin_set = null;
    target.rel_feedback = null;
    target.ll_smrz = null;
    target.tv_phone = null;
    target.txt_location = null;
    target.txt_address = null;
    target.txt_curlant = null;
    target.iv_edit = null;
    target.lo_worker_info = null;
    target.lo_cant_organ_info = null;
    target.tv_cant = null;
    target.tv_organ = null;
    target.tv_status = null;

    // Removing each listener drops the anonymous object that holds target. A view that outlives
    // this binding then no longer keeps the fragment reachable or calls into it.
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f0907a1.setOnClickListener(null);
    view7f0907a1 = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
  }
}
