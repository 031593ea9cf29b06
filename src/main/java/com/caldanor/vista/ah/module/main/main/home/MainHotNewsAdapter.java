/*
 * Feeds a RecyclerView of news items and picks one of three row layouts per item from its
 * comma-separated cover pictures and content type, or replaces the whole list with a single empty
 * or network-error row. getItemViewType chooses the type code, onCreateViewHolder inflates the
 * matching layout and caches its child views in a holder, and onBindViewHolder fills that holder
 * from mData at the bound position. The isEmpty and isNetError flags are read by both getItemCount
 * and getItemViewType, so the single-row state always has exactly one row with a matching type.
 * Row taps and error-text taps are passed out through two listener interfaces.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;

import java.util.List;

public class MainHotNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Stored by reference from the constructor, so later changes the caller makes to this list are
     * what getItemCount and binding read.
     */
    private List<NewsBean.DataBean.ResultBean.ListBean> mData;
    private OnDetailItemClickListener mOnDetailItemClickListener;
    private OnErrorItemClickListener mOnErrorItemClickListener;

    /**
     * When true, the list shows one empty-state row (type -1) no matter what mData holds; it takes
     * precedence over isNetError.
     */
    private boolean isEmpty = false;
    /**
     * When true and isEmpty is false, the list shows one network-error row (type -2).
     */
    private boolean isNetError = false;
    /**
     * Shared Glide request manager used for every cover image loaded in onBindViewHolder.
     */
    private RequestManager glide;

    public MainHotNewsAdapter(Context context, List<NewsBean.DataBean.ResultBean.ListBean> data,RequestManager glide) {
        this.mData = data;
        this.mContext = context;
        this.glide = glide;
    }

    /**
     * May be left unset; row taps then do nothing because each click handler checks for null.
     */
    public void setOnItemClickListener(OnDetailItemClickListener listener) {
        mOnDetailItemClickListener = listener;
    }

    public void setOnErrorItemClickListener(OnErrorItemClickListener listener) {
        mOnErrorItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes come from getItemViewType: 0 three pictures, 1 one picture, 2 no picture, -2
        // network error, -1 empty.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic, null);
            ViewHolderType1 holder = new ViewHolderType1(view);
            holder.tv_type_1_info = (TextView) view.findViewById(R.id.tv_type_1_info);
            holder.iv_type_1_1 = (ImageView) view.findViewById(R.id.iv_type_1_1);
            holder.iv_type_1_2 = (ImageView) view.findViewById(R.id.iv_type_1_2);
            holder.iv_type_1_3 = (ImageView) view.findViewById(R.id.iv_type_1_3);
            holder.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            // The tv_author view is reused as the tab-name tag and forced visible, because the
            // same layout id may be hidden elsewhere.
            holder.tv_tag = (TextView) view.findViewById(R.id.tv_author);
            holder.tv_tag.setVisibility(View.VISIBLE);
            return holder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            ViewHolderType2 holder = new ViewHolderType2(view);
            holder.tv_type_2_info = (TextView) view.findViewById(R.id.tv_type_2_info);
            holder.iv_type_2 = (ImageView) view.findViewById(R.id.iv_type_2);
            holder.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_tag = (TextView) view.findViewById(R.id.tv_author);
            holder.tv_tag.setVisibility(View.VISIBLE);
            return holder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            ViewHolderType5 holder = new ViewHolderType5(view);
            holder.tv_type_3_info = (TextView) view.findViewById(R.id.tv_type_3_info);
            holder.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_tag = (TextView) view.findViewById(R.id.tv_author);
            holder.tv_tag.setVisibility(View.VISIBLE);
            return holder;
        } else if (viewType == -2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net, null);
            // Inflating with a null parent drops the layout's own root size, so a full-width,
            // 300dp-high size is set explicitly, converted to pixels by ScreenUtils.dip2px.
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300.0F)));
            ViewHolderType3 holderError = new ViewHolderType3(view);
            holderError.tv_error = (TextView) view.findViewById(R.id.tv_error);
            return holderError;
        } else if (viewType == -1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300.0F)));
            ViewHolderType4 holderEmpty = new ViewHolderType4(view);
            holderEmpty.tv_message = (TextView) view.findViewById(R.id.tv_message);
            holderEmpty.iv_message = (ImageView) view.findViewById(R.id.iv_message);
            return holderEmpty;
        }
        // Fallback for any type code not handled above; it inflates the empty-state layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300.0F)));
        ViewHolderType4 holderEmpty = new ViewHolderType4(view);
        holderEmpty.tv_message = (TextView) view.findViewById(R.id.tv_message);
        return holderEmpty;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is read once at bind time and captured by the click handlers below, so a
        // tap reports the position the row had when it was last bound.
        final int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof ViewHolderType1) {
            final ViewHolderType1 holderType1 = (ViewHolderType1) holder;
            holderType1.tv_type_1_info.setText(mData.get(position).getTitle());
            holderType1.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // Only the text before the first space is shown; for example, a createTime of "A B"
            // displays as "A".
            String[] timeStr = String.valueOf(mData.get(position).getCreateTime()).split(" ");
            if (timeStr.length > 0) {
                holderType1.tv_time.setText(timeStr[0]);
            } else {
                holderType1.tv_time.setText(String.valueOf(mData.get(position).getCreateTime()));
            }
            holderType1.tv_tag.setText(String.valueOf(mData.get(position).getTabName()));
            // Cover URLs are comma-separated; getItemViewType picks this layout only for three or
            // more entries, so pic_url[0] to pic_url[2] exist on the else branch.
            String pic_url[] = mData.get(position).getCoverPictures().split(",");
            if (pic_url.length == 2) {
                GlideShowUtils.GlidePicture(glide, pic_url[0], holderType1.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, pic_url[1], holderType1.iv_type_1_2, R.drawable.news_more_default, true);
                // INVISIBLE rather than GONE keeps the third slot's space, so the two shown images
                // keep their positions.
                holderType1.iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                GlideShowUtils.GlidePicture(glide, pic_url[0], holderType1.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, pic_url[1], holderType1.iv_type_1_2, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, pic_url[2], holderType1.iv_type_1_3, R.drawable.news_more_default, true);
                // Set back to visible because a recycled holder may have had the third image
                // hidden by an earlier bind.
                holderType1.iv_type_1_3.setVisibility(View.VISIBLE);
            }
            holderType1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType2) {
            ViewHolderType2 holderType2 = (ViewHolderType2) holder;
            holderType2.tv_type_2_info.setText(mData.get(position).getTitle());
            holderType2.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            String[] timeStr = String.valueOf(mData.get(position).getCreateTime()).split(" ");
            if (timeStr.length > 0) {
                holderType2.tv_time.setText(timeStr[0]);
            } else {
                holderType2.tv_time.setText(String.valueOf(mData.get(position).getCreateTime()));
            }
            holderType2.tv_tag.setText(String.valueOf(mData.get(position).getTabName()));
            String pic_url[] = mData.get(position).getCoverPictures().split(",");
            // Only the first comma-separated cover URL is shown, with news_single_default as the
            // placeholder image.
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(pic_url[0]), holderType2.iv_type_2, R.drawable.news_single_default, true);
            mData.get(position).getContentType();
            holderType2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType5) {
            ViewHolderType5 holderType5 = (ViewHolderType5) holder;
            holderType5.tv_type_3_info.setText(mData.get(position).getTitle());
            holderType5.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            String[] timeStr = String.valueOf(mData.get(position).getCreateTime()).split(" ");
            if (timeStr.length > 0) {
                holderType5.tv_time.setText(timeStr[0]);
            } else {
                holderType5.tv_time.setText(String.valueOf(mData.get(position).getCreateTime()));
            }
            // The no-picture row binds only title, read count, date and tag; it loads no images.
            holderType5.tv_tag.setText(String.valueOf(mData.get(position).getTabName()));
            holderType5.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType3) {
            ViewHolderType3 holderError = (ViewHolderType3) holder;
            // Only the error text is clickable, and the callback carries no position because this
            // row stands for the whole list.
            holderError.tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(view);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType4) {
            ViewHolderType4 holderEmpty = (ViewHolderType4) holder;
            // The empty row gets a fixed message and the icon_empty_study image on each bind.
            holderEmpty.tv_message.setText("暂无数据");
            holderEmpty.iv_message.setImageResource(R.drawable.icon_empty_study);
        }
    }

    @Override
    public int getItemCount() {
        // isEmpty is checked first, so if both flags are set the empty row is shown; either flag
        // yields exactly one row.
        if (isEmpty) {
            return 1;
        } else if (isNetError) {
            return 1;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: in either single-row state only position 0 is requested,
        // and mData is not read.
        if (isEmpty) {
            return -1;
        } else if (isNetError) {
            return -2;
        }
        // Examples: covers "a,b,c" give 0; covers "a" with contentType "img" or "video" give 1;
        // "a" with "unImg" gives 2.
        String type = mData.get(position).getCoverPictures();
        if (type != null) {
            if ((type.split(",").length) >= 3) {
                return 0;
            }
            String contentType = mData.get(position).getContentType();
            if ("img".equals(contentType)) {
                return 1;
            } else if ("unImg".equals(contentType)) {
                return 2;
            } else if ("video".equals(contentType)) {
                return 1;
            }
        }
        // Reached when coverPictures is null or contentType matches none of the three values, so
        // such items use the no-picture row.
        return 2;
    }

    /**
     * Holder for type 0; its views are looked up once in onCreateViewHolder and reused on every
     * bind.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        TextView tv_type_1_info;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;

        public ViewHolderType1(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView tv_type_2_info;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;
        ImageView iv_type_2;

        public ViewHolderType2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 2, the no-picture row, despite its class number.
     */
    public static class ViewHolderType5 extends RecyclerView.ViewHolder {
        TextView tv_type_3_info;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;

        public ViewHolderType5(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type -2, the network-error page.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_error;

        public ViewHolderType3(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type -1 and for any unrecognised type code.
     */
    public static class ViewHolderType4 extends RecyclerView.ViewHolder {
        TextView tv_message;
        ImageView iv_message;

        public ViewHolderType4(View itemView) {
            super(itemView);
        }
    }

    public interface OnErrorItemClickListener {
        void onItemClick(View view);
    }

    /**
     * adapterPosition is the position captured when the row was last bound.
     */
    public interface OnDetailItemClickListener {
        void onItemClick(View view, int adapterPosition);
    }

    /**
     * Only stores the flag and does not notify the RecyclerView, so the caller must trigger a
     * refresh for the change to show.
     */
    public void setEmpty(boolean empty) {
        this.isEmpty = empty;
    }

    public void setNetError(boolean netError) {
        this.isNetError = netError;
    }
}
