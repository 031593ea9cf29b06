/*
 * Shows each string of the list as one tag row by writing it into the content text view;
 * SearchFriendsAdapter builds one of these per friend from the tag string.
 */
package com.caldanor.vista.ah.module.military.service.friends.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;

import java.util.List;

public class FriendsLablesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public FriendsLablesAdapter(int layoutResId, List<String> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {
    helper.setText(R.id.content, item);
  }
}
