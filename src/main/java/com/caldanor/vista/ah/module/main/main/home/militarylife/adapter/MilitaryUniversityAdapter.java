/*
 * RecyclerView adapter that shows art listings, or a single empty-state row instead. The caller's
 * list is read directly by onBindViewHolder and getItemCount. setEmpty switches both the count and
 * the view type, and RecyclerView re-queries them only after a notify call. Each item row shows a
 * type label, an optional image loaded through the injected Glide request manager, a title and a
 * visit count. A tap is forwarded with the bound position to the registered listener.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.home.MainNewsAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowBean;

import java.util.List;

public class MilitaryUniversityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list reference is stored as-is. Later changes to that list appear on the next
     * count query or bind.
     */
    private List<ArtShowBean.DataBean.ListBean> data;
    /**
     * When true, the adapter reports exactly one row of view type -1, whatever the list holds.
     */
    private boolean isEmpty = false;
    private RequestManager glide;

    public MilitaryUniversityAdapter(Context context, List<ArtShowBean.DataBean.ListBean> lineUpData, RequestManager glide) {
        this.mContext = context;
        this.data = lineUpData;
        this.glide = glide;
    }

    /**
     * Typed with MainNewsAdapter's listener interface, so callers pass an implementation of that
     * type. While it is null, row clicks do nothing.
     */
    private MainNewsAdapter.OnDetailItemClickListener mOnDetailItemClickListener;

    public void setmOnDetailItemClickListener(MainNewsAdapter.OnDetailItemClickListener mOnDetailItemClickListener) {
        this.mOnDetailItemClickListener = mOnDetailItemClickListener;
    }

    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only flips the flag. getItemCount and getItemViewType read it on their next call.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns -1 only in empty mode.
        if (viewType == -1) {
            // Inflating with a null parent drops the root's XML layout attributes. The params set
            // below therefore fix the empty view to full width and a height derived from 300f via
            // ScreenUtils.dip2px.
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300f)));
            return new EmptyView(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_military_university, null);
            RecyclerView.ViewHolder viewHolder = new ItemView(view);

            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Empty-state holders get no binding, so the empty layout shows its static content.
        if (holder instanceof ItemView) {
            final ItemView itemView = (ItemView) holder;
            // In normal mode the count equals data.size(), so position is a valid index into data.
            ArtShowBean.DataBean.ListBean itemBean = data.get(position);
            // A null type becomes the text "null", which matches no case below.
            String type = itemBean.getType() + "";
            // Maps known type codes to display labels. Any other value clears the label text.
            if ("onlineClass".equals(type)) {
                itemView.tv_lable.setText("线上课堂");
            } else if ("dance".equals(type)) {
                itemView.tv_lable.setText("舞蹈");
            } else if ("calligraphy".equals(type)) {
                itemView.tv_lable.setText("书画");
            } else if ("music".equals(type)) {
                itemView.tv_lable.setText("音乐");
            }else if ("photography".equals(type)) {
                itemView.tv_lable.setText("摄影");
            } else {
                itemView.tv_lable.setText("");
            }
            // An empty URL hides the image. The other branch sets VISIBLE again, because a
            // recycled holder may still be GONE from an earlier row.
            if (TextUtil.isEmpty(itemBean.getImageUrl())) {
                itemView.iv_img.setVisibility(View.GONE);
            } else {
                itemView.iv_img.setVisibility(View.VISIBLE);
                GlideShowUtils.GlidePicture(glide,itemBean.getImageUrl(), itemView.iv_img, R.drawable.news_single_default, true);
            }
            itemView.tv_title.setText(itemBean.getTitle());
            itemView.tv_browse.setText(itemBean.getVisitation()+"浏览");
            // A new listener replaces the old one on each bind. It reports the position given to
            // this bind call.
            itemView.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Outside empty mode the count is data.size(), so data must be non-null then.
        if (isEmpty) {
            return 1;
        } else {
            return data.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // All rows share one type, -1 in empty mode and 1 otherwise, so onCreateViewHolder's else
        // branch covers every item row.
        if (isEmpty) {
            return -1;
        }
        return 1;
    }


    /**
     * ButterKnife.bind fills these fields in the constructor through the matching ItemView binding
     * class. That requires the fields to be non-private.
     */
    static class ItemView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_lable)
        TextView tv_lable;
        @BindView(R.id.tv_browse)
        TextView tv_browse;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public ItemView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same pattern for the empty layout's image and message views. onBindViewHolder never touches
     * them.
     */
    static class EmptyView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_message)
        ImageView iv_message;
        @BindView(R.id.tv_message)
        TextView  tv_message;

        public EmptyView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
