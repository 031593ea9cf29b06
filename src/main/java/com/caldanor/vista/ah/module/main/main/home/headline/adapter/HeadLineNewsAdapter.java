/*
 * Shows a list of news items in a RecyclerView using three row layouts: three pictures, one
 * picture, or text only. getItemViewType picks the layout from how many comma-separated cover
 * picture URLs an item has and from its content type. onCreateViewHolder inflates that layout and
 * stores its views in the matching holder, and onBindViewHolder casts the holder back to fill in
 * text, images and the pinned marker. All three methods index the same shared list. Every row
 * passes clicks to the single registered listener, giving the row's current adapter position.
 */
package com.caldanor.vista.ah.module.main.main.home.headline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.main.main.home.NewsInformationBean;

import java.util.List;

/**
 * 新闻adapter
 */
public class HeadLineNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list, stored as given. Every method reads it by index, so the caller
     * must notify the adapter after changing it.
     */
    private List<NewsInformationBean.DataBean.ListBean> mData;
    private Context mContext;
    /**
     * May stay null. Each click handler checks for null before calling it.
     */
    private OnDetailItemClickListener mOnDetailItemClickListener;
    /**
     * Passed into every image load, so the image requests follow the lifecycle that the
     * RequestManager was created for.
     */
    private RequestManager glide;

    public HeadLineNewsAdapter(Context context, List<NewsInformationBean.DataBean.ListBean> list, RequestManager glide) {
        this.mData = list;
        this.mContext = context;
        this.glide = glide;
    }

    /**
     * Replaces any earlier listener. Rows bound before the call use the new one too, because their
     * handlers read the field at click time.
     */
    public void setOnItemClickLitener(OnDetailItemClickListener onItemClickLitener) {
        mOnDetailItemClickListener = onItemClickLitener;
    }

    /**
     * viewType comes from getItemViewType: 0 builds the three-picture holder, 1 the one-picture
     * holder, and any other value the text-only holder. Views are looked up once here and kept in
     * the holder, so binding does not search the view tree again.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {//三图
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic, null);
            ViewHolderType1 type1 = new ViewHolderType1(inflate);
            type1.tv_type_1_info = inflate.findViewById(R.id.tv_type_1_info);
            type1.iv_type_1_1 = inflate.findViewById(R.id.iv_type_1_1);
            type1.iv_type_1_2 = inflate.findViewById(R.id.iv_type_1_2);
            type1.iv_type_1_3 = inflate.findViewById(R.id.iv_type_1_3);
            type1.tv_read_count = inflate.findViewById(R.id.tv_read_count);
            type1.tv_time = inflate.findViewById(R.id.tv_time);
            type1.tv_author = inflate.findViewById(R.id.tv_author);
            // The author label is forced visible here, whatever the layout says; binding only sets
            // its text and never changes this again.
            type1.tv_author.setVisibility(View.VISIBLE);
            type1.iv_zhiding = inflate.findViewById(R.id.iv_zhiding);
            type1.lin_suona = inflate.findViewById(R.id.lin_suona);
            // INVISIBLE, not GONE, so this block still takes up its space in the row.
            type1.lin_suona.setVisibility(View.INVISIBLE);
            return type1;
        } else if (viewType == 1) {//单图
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            ViewHolderType2 type2 = new ViewHolderType2(inflate);
            type2.tv_type_2_info = inflate.findViewById(R.id.tv_type_2_info);
            type2.iv_type_2 = inflate.findViewById(R.id.iv_type_2);
            type2.tv_read_count = inflate.findViewById(R.id.tv_read_count);
            type2.tv_time = inflate.findViewById(R.id.tv_time);
            type2.tv_author = inflate.findViewById(R.id.tv_author);
            type2.tv_author.setVisibility(View.VISIBLE);
            type2.iv_zhiding = inflate.findViewById(R.id.iv_zhiding);
            type2.lin_suona = inflate.findViewById(R.id.lin_suona);
            type2.lin_suona.setVisibility(View.INVISIBLE);

            return type2;
        } else if (viewType == 2) {//无图
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            ViewHolderType3 type3 = new ViewHolderType3(inflate);
            type3.tv_type_3_info = inflate.findViewById(R.id.tv_type_3_info);
            type3.tv_read_count = inflate.findViewById(R.id.tv_read_count);
            type3.tv_time = inflate.findViewById(R.id.tv_time);
            type3.tv_author = inflate.findViewById(R.id.tv_author);
            type3.tv_author.setVisibility(View.VISIBLE);
            type3.iv_zhiding = inflate.findViewById(R.id.iv_zhiding);
            type3.lin_suona = inflate.findViewById(R.id.lin_suona);
            type3.lin_suona.setVisibility(View.INVISIBLE);

            return type3;
        } else {//其他类型，默认为无图样式
            // An unknown viewType falls back to the text-only holder, so onBindViewHolder always
            // gets one of the three holder classes.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            ViewHolderType3 type3 = new ViewHolderType3(inflate);
            type3.tv_type_3_info = inflate.findViewById(R.id.tv_type_3_info);
            type3.tv_read_count = inflate.findViewById(R.id.tv_read_count);
            type3.tv_time = inflate.findViewById(R.id.tv_time);
            type3.tv_author = inflate.findViewById(R.id.tv_author);
            type3.tv_author.setVisibility(View.VISIBLE);
            type3.iv_zhiding = inflate.findViewById(R.id.iv_zhiding);
            type3.lin_suona = inflate.findViewById(R.id.lin_suona);
            type3.lin_suona.setVisibility(View.INVISIBLE);

            return type3;
        }
    }


    /**
     * Fills a recycled holder from mData at position. The instanceof chain must match the holder
     * that onCreateViewHolder built for the same viewType. The third image and the pinned marker
     * are set visible or hidden on every bind, because a reused holder keeps whatever state its
     * previous row left.
     */
    @Override

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // This is read once at bind time, and the click listener does not report this value but
        // reads the position again at the moment of the click.
        final int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof ViewHolderType1) {
            ((ViewHolderType1) holder).tv_type_1_info.setText(TextUtil.isEmptyConvert(mData.get(position).getTitle()));
            String time = String.valueOf(mData.get(position).getVisitation());
            ((ViewHolderType1) holder).tv_read_count.setText(time);
            // The background color span covers the whole source string, so the shading sits behind
            // the text only, not across the full width of the view.
            SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(mData.get(position).getSource()));
            BackgroundColorSpan span = new BackgroundColorSpan(Color.parseColor("#f7f7f7"));
            builder.setSpan(span, 0, String.valueOf(mData.get(position).getSource()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((ViewHolderType1) holder).tv_author.setText(builder);
            String timestamp = String.valueOf(mData.get(position).getPublishTime());

            ((ViewHolderType1) holder).tv_time.setText(Utils.getTime(timestamp));
            // Splitting on commas gives the image URLs. getItemViewType chose this holder only
            // when there were three or more parts, and the indices up to 2 below rely on that. Any
            // parts after the third are not shown.
            String[] imgs = mData.get(position).getCoverPictures().split(",");
            if (imgs.length == 2) {
                GlideShowUtils.GlidePicture(glide, imgs[0], ((ViewHolderType1) holder).iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, imgs[1], ((ViewHolderType1) holder).iv_type_1_2, R.drawable.news_more_default, true);
                ((ViewHolderType1) holder).iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                GlideShowUtils.GlidePicture(glide, imgs[0], ((ViewHolderType1) holder).iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, imgs[1], ((ViewHolderType1) holder).iv_type_1_2, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, imgs[2], ((ViewHolderType1) holder).iv_type_1_3, R.drawable.news_more_default, true);
                ((ViewHolderType1) holder).iv_type_1_3.setVisibility(View.VISIBLE);
            }
            // Only a flag of exactly 1 shows the pinned marker. Any other value hides it with
            // GONE, so it takes no space.
            if (mData.get(position).getOverheadFlag() == 1) {
                ((ViewHolderType1) holder).iv_zhiding.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderType1) holder).iv_zhiding.setVisibility(View.GONE);
            }
            ((ViewHolderType1) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder whose row has been removed, or is not yet laid out, reports
                    // NO_POSITION (-1). Such clicks are dropped instead of being passed to the
                    // listener.
                    if (mOnDetailItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnDetailItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof ViewHolderType2) {
            ((ViewHolderType2) holder).tv_type_2_info.setText(TextUtil.isEmptyConvert(mData.get(position).getTitle()));
            String time = String.valueOf(mData.get(position).getVisitation());
            ((ViewHolderType2) holder).tv_read_count.setText(time);
            ((ViewHolderType2) holder).tv_author.setText(String.valueOf(mData.get(position).getSource()));
            String timestamp = String.valueOf(mData.get(position).getPublishTime());

            ((ViewHolderType2) holder).tv_time.setText(Utils.getTime(timestamp));
            // String.split always returns at least one element, so imgs[0] exists even for an
            // empty string. This holder is only chosen when the picture string is non-null.
            String[] imgs = mData.get(position).getCoverPictures().split(",");
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(imgs[0]), ((ViewHolderType2) holder).iv_type_2, R.drawable.news_single_default, true);
            mData.get(position).getContentType();

            if (mData.get(position).getOverheadFlag() == 1) {
                ((ViewHolderType2) holder).iv_zhiding.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderType2) holder).iv_zhiding.setVisibility(View.GONE);
            }

            ((ViewHolderType2) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnDetailItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });

        } else if (holder instanceof ViewHolderType3) {
            // Text-only rows shade the source the same way as three-picture rows. One-picture rows
            // show the source as plain text without the span.
            SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(mData.get(position).getSource()));
            BackgroundColorSpan span = new BackgroundColorSpan(Color.parseColor("#f7f7f7"));
            builder.setSpan(span, 0, String.valueOf(mData.get(position).getSource()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((ViewHolderType3) holder).tv_author.setText(builder);
            String timestamp = String.valueOf(mData.get(position).getPublishTime());
            ((ViewHolderType3) holder).tv_time.setText(Utils.getTime(timestamp));
            ((ViewHolderType3) holder).tv_type_3_info.setText(mData.get(position).getTitle());
            String time = String.valueOf(mData.get(position).getVisitation());
            ((ViewHolderType3) holder).tv_read_count.setText(time);
            ((ViewHolderType3) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnDetailItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            if (mData.get(position).getOverheadFlag() == 1) {
                ((ViewHolderType3) holder).iv_zhiding.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderType3) holder).iv_zhiding.setVisibility(View.GONE);
            }

        }

    }

    /**
     * The row count is the list size, read fresh on every call.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 根据内容是否有图片、是否有多个图片区分布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Example: "a,b,c" gives 3 parts and type 0 whatever the content type. "a" with content
        // type img or video gives 1. unImg, any other type, or a null picture string gives 2.
        // Java's split drops trailing empty parts, so "a,b," counts as 2 parts, not 3.
        String coverPictures = mData.get(position).getCoverPictures();
        if (coverPictures != null) {
            String[] imgs = coverPictures.split(",");
            if (imgs.length >= 3) {
                return 0;
            }
            // The content type matters only when there are fewer than three pictures.
            String type = mData.get(position).getContentType();
            if ("img".equals(type)) {
                return 1;
            }
            if ("unImg".equals(type)) {
                return 2;
            }
            if ("video".equals(type)) {
                return 1;
            }
        }
        // Reached for a null picture string and for an unrecognised content type.
        return 2;
    }

    /***********
     * 三张图的viewHolder
     *********/
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        /**
         * The constructor sets none of these fields. onCreateViewHolder assigns all of them before
         * it returns the holder.
         */
        TextView tv_type_1_info;
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_author;
        TextView iv_zhiding;
        /**
         * findViewById's result is cast to LinearLayout here, so the three-picture layout must
         * declare lin_suona as one, or creating the holder throws ClassCastException.
         */
        LinearLayout lin_suona;

        public ViewHolderType1(View inflate) {
            super(inflate);
        }
    }

    /***********
     * 一张图的viewHolder
     *********/
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView tv_type_2_info;
        ImageView iv_type_2;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_author;
        /**
         * The one-picture holder expects a RelativeLayout under the same id, so that layout must
         * declare lin_suona with this type.
         */
        RelativeLayout lin_suona;
        TextView iv_zhiding;

        public ViewHolderType2(View inflate) {
            super(inflate);
        }
    }

    /***********
     * 无图样式的viewHolder
     *********/
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_type_3_info;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_author;
        TextView iv_zhiding;
        LinearLayout lin_suona;

        public ViewHolderType3(View inflate) {
            super(inflate);
        }
    }

    /**
     * position is the adapter position of the row at the moment it was clicked.
     */
    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position);
    }
}
