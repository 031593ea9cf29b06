/*
 * Feeds a RecyclerView of news items and picks one of three row layouts per item from its cover
 * pictures and content type. Two flags, isEmpty and isNetError, replace the whole list with one
 * placeholder row: an empty-state page or a network-error page whose text retries through
 * OnErrorItemClickListener. The list is held by reference and the setters never notify, so the
 * owner must change mData or the flags and then call a notify method so that the count and types
 * are recomputed. Row taps go to OnDetailItemClickListener with the position captured at bind
 * time.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.caldanor.vista.ah.module.main.main.home.NewsInformationBean;

import java.util.List;

public class EntrepreneurialNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * isEmpty is checked before isNetError in both getItemCount and getItemViewType, so the empty
     * page wins when both are set.
     */
    private boolean isEmpty = false;
    private boolean isNetError = false;
    private Context mContext;
    /**
     * The list is shared with the caller, who adds or clears items and then notifies; nothing here
     * copies it.
     */
    private List<NewsInformationBean.DataBean.ListBean> mData;
    private OnDetailItemClickListener mOnDetailItemClickListener;
    private OnErrorItemClickListener mOnErrorItemClickListener;
    /**
     * Images are loaded through the caller's Glide RequestManager rather than one made here.
     */
    private RequestManager glide;

    public EntrepreneurialNewsAdapter(Context mContext, List<NewsInformationBean.DataBean.ListBean> list, RequestManager requestManager) {
        this.mData = list;
        this.mContext = mContext;
        this.glide = requestManager;
    }

    public void setOnItemClickListener(OnDetailItemClickListener onDetailItemClickListener) {
        this.mOnDetailItemClickListener = onDetailItemClickListener;
    }

    public void setOnErrorItemClickListener(OnErrorItemClickListener onErrorItemClickListener) {
        this.mOnErrorItemClickListener = onErrorItemClickListener;
    }

    @NonNull
    @Override  // android.support.v7.widget.RecyclerView$Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            // Inflated with a null parent, so the layout params of the XML root are not applied;
            // the two placeholder pages set their own params for that reason.
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_main_news_item_three_pic, null);
            viewHolder = new ViewHolderType1(view);
            ((ViewHolderType1) viewHolder).tv_type_1_info = view.findViewById(R.id.tv_type_1_info);
            ((ViewHolderType1) viewHolder).iv_type_1_1 = view.findViewById(R.id.iv_type_1_1);
            ((ViewHolderType1) viewHolder).iv_type_1_2 = view.findViewById(R.id.iv_type_1_2);
            ((ViewHolderType1) viewHolder).iv_type_1_3 = view.findViewById(R.id.iv_type_1_3);
            ((ViewHolderType1) viewHolder).tv_read_count = view.findViewById(R.id.tv_read_count);
            ((ViewHolderType1) viewHolder).tv_time = view.findViewById(R.id.tv_time);
            ((ViewHolderType1) viewHolder).tv_tag = view.findViewById(R.id.tv_author);
            ((ViewHolderType1) viewHolder).tv_tag.setVisibility(View.VISIBLE);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            viewHolder = new ViewHolderType2(view);
            ((ViewHolderType2) viewHolder).tv_type_2_info = view.findViewById(R.id.tv_type_2_info);
            ((ViewHolderType2) viewHolder).iv_type_2 = view.findViewById(R.id.iv_type_2);
            ((ViewHolderType2) viewHolder).tv_read_count = view.findViewById(R.id.tv_read_count);
            ((ViewHolderType2) viewHolder).tv_time = view.findViewById(R.id.tv_time);
            ((ViewHolderType2) viewHolder).tv_tag = view.findViewById(R.id.tv_author);
            ((ViewHolderType2) viewHolder).tv_tag.setVisibility(View.VISIBLE);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            viewHolder = new ViewHolderType5(view);
            ((ViewHolderType5) viewHolder).tv_type_3_info = view.findViewById(R.id.tv_type_3_info);
            ((ViewHolderType5) viewHolder).tv_read_count = view.findViewById(R.id.tv_read_count);
            ((ViewHolderType5) viewHolder).tv_time = view.findViewById(R.id.tv_time);
            ((ViewHolderType5) viewHolder).tv_tag = view.findViewById(R.id.tv_author);
            ((ViewHolderType5) viewHolder).tv_tag.setVisibility(View.VISIBLE);
        } else if (viewType == -2) {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.page_layout_error_net, null);
            // -1 is MATCH_PARENT width, and the height is 300 dp turned into pixels, so the page
            // fills a fixed block instead of the whole list.
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils.dip2px(this.mContext, 300.0f)));
            viewHolder = new ViewHolderType3(view);
            ((ViewHolderType3) viewHolder).tv_error = view.findViewById(R.id.tv_error);
        } else if (viewType == -1) {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.page_layout_empty, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils.dip2px(this.mContext, 300.0f)));
            viewHolder = new ViewHolderType4(view);
            ((ViewHolderType4) viewHolder).tv_message = view.findViewById(R.id.tv_message);
            ((ViewHolderType4) viewHolder).iv_message = view.findViewById(R.id.iv_message);
        } else {
            // getItemViewType only returns 0, 1, 2, -1 or -2, so the adapter's own type logic
            // never reaches this branch.
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.page_layout_empty, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils.dip2px(this.mContext, 300.0f)));
            viewHolder = new ViewHolderType4(view);
            ((ViewHolderType4) viewHolder).tv_message = view.findViewById(R.id.tv_message);
        }
        return viewHolder;
    }

    @Override  // android.support.v7.widget.RecyclerView$Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The position is read once, at bind time, and the click listeners below use it. Every
        // bind replaces those listeners, so a recycled view never reports an earlier item. The
        // empty holder, handled last, always gets the same fixed text and icon.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (viewHolder instanceof ViewHolderType1) {
            ((ViewHolderType1) viewHolder).tv_type_1_info.setText(this.mData.get(position).getTitle());
            ((ViewHolderType1) viewHolder).tv_read_count.setText(String.valueOf(this.mData.get(position).getVisitation()));
            // Only the part before the first space is shown, so "day time" shows "day".
            // String.valueOf turns a null time into "null". Only a string made entirely of spaces
            // splits into zero parts and reaches the else branch.
            String[] timeParts = String.valueOf(this.mData.get(position).getPublishTime()).split(" ");
            if (timeParts.length > 0) {
                ((ViewHolderType1) viewHolder).tv_time.setText(timeParts[0]);
            } else {
                ((ViewHolderType1) viewHolder).tv_time.setText(String.valueOf(this.mData.get(position).getPublishTime()));
            }
            ((ViewHolderType1) viewHolder).tv_tag.setText(String.valueOf(this.mData.get(position).getSource()));
            // getItemViewType sends an item here only when its pictures split into at least three
            // parts, so the else branch is the one taken and anything after the third picture is
            // ignored. The two-picture branch hides the third slot with INVISIBLE, which keeps its
            // space, and the else branch sets it VISIBLE again for recycled rows.
            String[] pictures = this.mData.get(position).getCoverPictures().split(",");
            if (pictures.length == 2) {
                GlideShowUtils.GlidePicture(this.glide, pictures[0], ((ViewHolderType1) viewHolder).iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(this.glide, pictures[1], ((ViewHolderType1) viewHolder).iv_type_1_2, R.drawable.news_more_default, true);
                ((ViewHolderType1) viewHolder).iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                GlideShowUtils.GlidePicture(this.glide, pictures[0],((ViewHolderType1) viewHolder).iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(this.glide, pictures[1], ((ViewHolderType1) viewHolder).iv_type_1_2, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(this.glide, pictures[2], ((ViewHolderType1) viewHolder).iv_type_1_3, R.drawable.news_more_default, true);
                ((ViewHolderType1) viewHolder).iv_type_1_3.setVisibility(View.VISIBLE);
            }
            // 点击监听事件
            ((ViewHolderType1) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, not when the row is bound, so it
                    // may be set after the rows already exist.
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderType2) {
            ((ViewHolderType2) viewHolder).tv_type_2_info.setText(this.mData.get(position).getTitle());
            ((ViewHolderType2) viewHolder).tv_read_count.setText(String.valueOf(this.mData.get(position).getVisitation()));
            String[] timeParts = String.valueOf(this.mData.get(position).getPublishTime()).split(" ");
            if (timeParts.length > 0) {
                ((ViewHolderType2) viewHolder).tv_time.setText(timeParts[0]);
            } else {
                ((ViewHolderType2) viewHolder).tv_time.setText(String.valueOf(this.mData.get(position).getPublishTime()));
            }
            ((ViewHolderType2) viewHolder).tv_tag.setText(String.valueOf(this.mData.get(position).getSource()));
            // Type 1 rows have fewer than three pictures and content type "img" or "video". Only
            // the first part is used. An empty coverPictures still splits into one empty part, so
            // pictures[0] exists.
            String[] pictures = this.mData.get(position).getCoverPictures().split(",");
            GlideShowUtils.GlidePicture(this.glide, TextUtil.isEmptyConvert(pictures[0]),((ViewHolderType2) viewHolder).iv_type_2, R.drawable.news_single_default, true);
            this.mData.get(position).getContentType();
            ((ViewHolderType2) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderType5) {
            ((ViewHolderType5) viewHolder).tv_type_3_info.setText(this.mData.get(position).getTitle());
            ((ViewHolderType5) viewHolder).tv_read_count.setText(String.valueOf(this.mData.get(position).getVisitation()));
            // The text-only row shows the same title, count, date and source as the others, with
            // no image.
            String[] timeParts = String.valueOf(this.mData.get(position).getPublishTime()).split(" ");
            if (timeParts.length > 0) {
                ((ViewHolderType5) viewHolder).tv_time.setText(timeParts[0]);
            } else {
                ((ViewHolderType5) viewHolder).tv_time.setText(String.valueOf(this.mData.get(position).getPublishTime()));
            }
            ((ViewHolderType5) viewHolder).tv_tag.setText(String.valueOf(this.mData.get(position).getSource()));
            ((ViewHolderType5) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderType3) {
            ((ViewHolderType3) viewHolder).tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only taps on tv_error trigger the retry callback, not taps elsewhere on the
                    // error page.
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(v);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderType4) {
            ((ViewHolderType4) viewHolder).tv_message.setText("暂无数据");
            ((ViewHolderType4) viewHolder).iv_message.setImageResource(R.drawable.icon_empty_study);
        }
    }

    @Override  // android.support.v7.widget.RecyclerView$Adapter
    public int getItemCount() {
        // While either flag is set there is exactly one row, the placeholder, whatever mData
        // holds; otherwise there is one row per item.
        return this.isEmpty ? 1 : this.isNetError ? 1 :this.mData.size();
    }

    @Override  // android.support.v7.widget.RecyclerView$Adapter
    public int getItemViewType(int position) {
        // The flags are checked before mData is read, so a placeholder row never looks up a list
        // item, even when the list is empty.
        if (this.isEmpty) {
            return -1;
        }
        if (this.isNetError) {
            return -2;
        }
        // With a null coverPictures the item falls through to the text-only type 2. "a,b,c" gives
        // type 0. "a" with "img" or "video" gives type 1, and "a" with "unImg" or any other type
        // gives 2.
        String coverPictures = this.mData.get(position).getCoverPictures();
        if (coverPictures != null) {
            if (coverPictures.split(",").length >= 3) {
                return 0;
            }
            String contentType = this.mData.get(position).getContentType();
            if ("img".equals(contentType)) {
                return 1;
            }
            if ("unImg".equals(contentType)) {
                return 2;
            }
            if ("video".equals(contentType)) {
                return 1;
            }
        }
        return 2;
    }


    /**
     * Does not notify. The caller must call a notify method afterwards, or getItemCount and
     * getItemViewType keep their old answers on screen.
     */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    /**
     * Same as setEmpty: the caller must notify after changing it. When isEmpty is also set, the
     * empty page is shown instead.
     */
    public void setNetError(boolean isNetError) {
        this.isNetError = isNetError;
    }

    /**
     * position is the adapter position read when the row was bound.
     */
    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnErrorItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Holder for the three-picture row; its fields are assigned in onCreateViewHolder.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;
        TextView tv_read_count;
        TextView tv_tag;
        TextView tv_time;
        TextView tv_type_1_info;

        public ViewHolderType1(View view) {
            super(view);
        }
    }

    /**
     * Holder for the one-picture row, used for types "img" and "video".
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        ImageView iv_type_2;
        TextView tv_read_count;
        TextView tv_tag;
        TextView tv_time;
        TextView tv_type_2_info;

        public ViewHolderType2(View view) {
            super(view);
        }
    }

    /**
     * Holder for the network-error page; only the retry text is kept.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_error;

        public ViewHolderType3(View view) {
            super(view);
        }
    }

    /**
     * Holder for the empty page; onBindViewHolder sets both of its fields.
     */
    public static class ViewHolderType4 extends RecyclerView.ViewHolder {
        ImageView iv_message;
        TextView tv_message;

        public ViewHolderType4(View view) {
            super(view);
        }
    }

    /**
     * Holder for the text-only row of type 2; its title field is tv_type_3_info.
     */
    public static class ViewHolderType5 extends RecyclerView.ViewHolder {
        TextView tv_read_count;
        TextView tv_tag;
        TextView tv_time;
        TextView tv_type_3_info;

        public ViewHolderType5(View view) {
            super(view);
        }
    }
}
