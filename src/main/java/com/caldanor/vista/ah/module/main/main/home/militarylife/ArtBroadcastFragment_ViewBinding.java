/*
 * Connects ArtBroadcastFragment's annotated view fields to the views in a given root, matched by
 * id. Clicks on the search row and the more button are routed to onViewClicked. The constructor
 * looks up every view, fails if a required one is missing, and keeps the two clickable views so
 * that unbind can detach their listeners. unbind nulls each bound field and can only succeed once;
 * a second call throws IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArtBroadcastFragment_ViewBinding implements Unbinder {
  private ArtBroadcastFragment target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View llSearchView;
  private View qbBroadcastMoreView;

  /**
   * Each lookup casts to the field's type; a missing id or a view of the wrong type fails here,
   * with the field name in the message.
   */
  public ArtBroadcastFragment_ViewBinding(final ArtBroadcastFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.imagellfd = Utils.findRequiredViewAsType(source, R.id.image_llfd, "field 'imagellfd'", QMUIRadiusImageView.class);
    target.mRvBroadcastList = Utils.findRequiredViewAsType(source, R.id.rv_broadcast_list, "field 'mRvBroadcastList'", RecyclerView.class);
    target.mLlBroadcastTopic = Utils.findRequiredViewAsType(source, R.id.ll_broadcast_topic, "field 'mLlBroadcastTopic'", LinearLayout.class);
    target.mMateralHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'mMateralHeader'", MaterialHeader.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener lets a burst of rapid clicks reach onViewClicked only once, which
    // stops the search screen from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qb_broadcast_more, "field 'qb_broadcast_more' and method 'onViewClicked'");
    target.qb_broadcast_more = Utils.castView(view, R.id.qb_broadcast_more, "field 'qb_broadcast_more'", QMUIRoundButton.class);
    qbBroadcastMoreView = view;
    // The more button shares onViewClicked with the search row, and that method tells the two
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_recom = Utils.findRequiredViewAsType(source, R.id.txt_recom, "field 'txt_recom'", TextView.class);
    target.txt_select_top = Utils.findRequiredViewAsType(source, R.id.txt_select_top, "field 'txt_select_top'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtBroadcastFragment target = this.target;
    // Clearing target first turns any second unbind call into an exception instead of a silent
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.imagellfd = null;
    target.mRvBroadcastList = null;
    target.mLlBroadcastTopic = null;
    target.mMateralHeader = null;
    target.ll_search = null;
    target.txt_search = null;
    target.qb_broadcast_more = null;
    target.txt_recom = null;
    target.txt_select_top = null;

    // Removing the listeners means the views no longer refer to the fragment once the bindings are
    // gone.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    qbBroadcastMoreView.setOnClickListener(null);
    qbBroadcastMoreView = null;
  }
}
