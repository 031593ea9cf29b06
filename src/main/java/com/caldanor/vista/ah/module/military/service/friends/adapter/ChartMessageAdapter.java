/*
 * RecyclerView adapter for a chat thread, showing each ChartMessageBean as one row with either a
 * left or a right bubble. Two holder types are declared, a person header and a message row.
 * getItemViewType returns MESSAGE for every position, and onCreateViewHolder always builds a
 * MessageViewHolder, so only the message branch of onBindViewHolder runs. The list reference
 * passed in is stored, not copied, so the item count follows whatever the caller puts in that
 * list.
 */
package com.caldanor.vista.ah.module.military.service.friends.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.view.CircleImageView;
import com.caldanor.vista.ah.module.military.service.friends.bean.ChartDetailBean;
import com.caldanor.vista.ah.module.military.service.friends.bean.ChartMessageBean;

import java.util.ArrayList;

public class ChartMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View-type codes; getItemViewType returns MESSAGE for every position.
   */
  public static final int PERSON = 1; //头部个人信息类型
  public static final int MESSAGE = 2; //消息聊天
  private ChartDetailBean.DataBean userBean;
  private ArrayList<ChartMessageBean> messageList = new ArrayList<>();
  private Context mContext;
  private RequestManager glide;

  public ChartMessageAdapter(ChartDetailBean.DataBean userBean, ArrayList<ChartMessageBean> messageList, Context context, RequestManager glide) {
    this.userBean = userBean;
    this.messageList = messageList;
    this.mContext = context;
    this.glide = glide;
  }

  /**
   * This constructor leaves userBean null.
   */
  public ChartMessageAdapter(ArrayList<ChartMessageBean> messageList, Context context, RequestManager glide) {
    this.messageList = messageList;
    this.mContext = context;
    this.glide = glide;
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Every view type inflates the same chat row layout.
    View view = View.inflate(mContext, R.layout.adapter_chart_message_item, null);
    return new MessageViewHolder(view);
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // No PersonViewHolder is ever created, so this branch is never reached and position maps
    // straight to a messageList index with no header offset.
    if (holder instanceof PersonViewHolder) {//头部信息

    } else if (holder instanceof MessageViewHolder) {//消息
      ChartMessageBean bean = messageList.get(position);
      MessageViewHolder holder2 = (MessageViewHolder) holder;
      // Location "左" selects the left bubble; any other value, including null, selects the right
      // one. Both branches set both visibilities because holders are recycled, so a row last used
      // for the other side must hide that bubble.
      if ("左".equals(bean.getLocation())) {
        holder2.chart_left.setVisibility(View.VISIBLE);
        holder2.chart_right.setVisibility(View.GONE);
        holder2.left_content.setText(bean.getContent());
        // Both sides load getSetImg into the visible header, with the default header drawable as
        // the fallback.
        GlideShowUtils.GlidePicture(glide, bean.getSetImg(), holder2.left_header, R.drawable.icon_default_header, true);
      } else {
        holder2.chart_right.setVisibility(View.VISIBLE);
        holder2.chart_left.setVisibility(View.GONE);
        holder2.right_content.setText(bean.getContent());
        // Same picture source as the left branch, but loaded into the right-hand header.
        GlideShowUtils.GlidePicture(glide, bean.getSetImg(), holder2.right_header, R.drawable.icon_default_header, true);
      }
    }

  }

  @Override
  public int getItemCount() {
    return messageList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The position is ignored, and every row is a message row.
    return MESSAGE;
  }

  /**
   * Header holder whose fields are filled by the generated binding class when ButterKnife.bind
   * runs in the constructor.
   */
  static class PersonViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_location)
    TextView tv_location;

    public PersonViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Each message row holds both bubbles, and onBindViewHolder switches which one is visible.
   */
  static class MessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.left_content)
    TextView left_content;
    @BindView(R.id.right_content)
    TextView right_content;
    @BindView(R.id.left_header)
    CircleImageView left_header;//左边头像
    @BindView(R.id.right_header)
    CircleImageView right_header;//右边头像

    @BindView(R.id.chart_left)
    RelativeLayout chart_left;
    @BindView(R.id.chart_right)
    RelativeLayout chart_right;

    public MessageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
