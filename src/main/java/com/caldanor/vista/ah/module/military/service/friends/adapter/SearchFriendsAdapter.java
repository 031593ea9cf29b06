/*
 * Binds one search-result row per FriendBean: name, a sex badge and age, and a click hook on the
 * message button. It also builds a nested tag list by splitting the friend's comma-separated tag
 * string and handing the parts to a new FriendsLablesAdapter.
 */
package com.caldanor.vista.ah.module.military.service.friends.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.military.service.friends.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {

  private Context context;

  public SearchFriendsAdapter(Context context, int layoutResId, List<FriendBean> data) {
    super(layoutResId, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, FriendBean item) {
    helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getName()));
    LinearLayout ll_sex = helper.getView(R.id.ll_sex);
    TextView tv_sex = helper.getView(R.id.tv_sex);
    // Only "男" and "女" set a badge. Any other value clears the background and icon.
    if ("男".equals(item.getSex())) {
      ll_sex.setBackgroundResource(R.drawable.man_shape);
      helper.setImageResource(R.id.iv_sex, R.drawable.icon_sex_man);
    } else if ("女".equals(item.getSex())) {
      ll_sex.setBackgroundResource(R.drawable.woman_shape);
      helper.setImageResource(R.id.iv_sex, R.drawable.icon_sex_woman);
    } else {
      ll_sex.setBackgroundResource(0);
      helper.setImageResource(R.id.iv_sex, 0);
    }
    // The text beside the sex icon holds the age, not the sex.
    tv_sex.setText(TextUtil.isEmptyConvert(item.getAge()));
    // Taps on tv_message go to the adapter's item-child click listener rather than the row click.
    helper.addOnClickListener(R.id.tv_message);
    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
    // A new layout manager and tag adapter are set on every bind, because recycled rows would
    // otherwise keep the previous friend's tags.
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    String tag = item.getTag();
    ArrayList<String> list = new ArrayList<>();
    // A null or empty tag leaves the list empty. For example, "a,b" gives ["a","b"] and "a" gives
    // ["a"]. split drops trailing empty parts, so "a,b," gives ["a","b"], but ",a" gives ["","a"].
    if (!TextUtil.isEmpty(tag)) {
      if (tag.contains(",")) {//多个标签
        String[] s = tag.split(",");
        for (int i = 0; i < s.length; i++) {
          list.add(s[i]);
        }
      } else {
        list.add(tag);
      }
    }
    FriendsLablesAdapter adapter = new FriendsLablesAdapter(R.layout.layout_friends_lable, list);
    recyclerView.setAdapter(adapter);
  }
}
