/*
 * Feeds a RecyclerView of search-result news rows. Each row gets one of three item layouts (three
 * pictures, one picture or no picture), chosen from its comma-separated cover picture list and
 * content type, and every row uses an empty-page layout while the empty flag is set.
 * getItemViewType decides the type, and onCreateViewHolder inflates the matching layout and stores
 * its views in a holder class. onBindViewHolder then copies title, read count, publish time,
 * source and audio state from mData into that holder. Row taps, audio-area taps and error-page
 * taps go to three optional listeners, each checked for null at tap time, and picture views keep
 * the URL they last loaded in their tag so a rebind with the same URL skips the load.
 */
package com.caldanor.vista.ah.module.main.main.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.main.main.search.bean.SearchBean;

import java.util.List;

public class SearchNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows shown by the adapter, kept as the caller's own list reference, so caller edits appear
     * after a RecyclerView notify call; every bind and type lookup indexes into it by position.
     */
    private List<SearchBean.DataBean.ListBean> mData;
    private Context mContext;
    private OnErrorItemClickListener mOnErrorItemClickListener;
    private OnDetailItemClickListener mOnDetailItemClickListener;
    /**
     * While true, getItemViewType returns -1 for every position, so rows use the empty-page
     * layout; the item count still comes from mData.
     */
    private boolean isEmpty = false;

    /**
     * Glide request manager handed to GlideShowUtils for every cover picture load.
     */
    private RequestManager glide;
    /**
     * Receives audio-area taps; it stays null with the three-argument constructor, and then those
     * taps do nothing.
     */
    private OnAudioListener onAudioListener;

    public SearchNewsAdapter(Context cxt, List<SearchBean.DataBean.ListBean> mData, RequestManager glide) {
        this.mData = mData;
        this.mContext = cxt;
        this.glide = glide;
    }


    public SearchNewsAdapter(Context cxt, List<SearchBean.DataBean.ListBean> mData, RequestManager glide, OnAudioListener onAudioListener) {
        this.mData = mData;
        this.mContext = cxt;
        this.glide = glide;
        this.onAudioListener = onAudioListener;
    }

    /**
     * 定义点击事件
     */

    public interface OnErrorItemClickListener {
        /**
         * Receives taps on the error page's tv_error view.
         */
        void onItemClick(View view);
    }

    /**
     * May be set at any time, because the bound click listener reads this field when the tap
     * happens, so no rebind is needed.
     */
    public void setOnErrorItemClickListener(OnErrorItemClickListener onItemClickListener) {
        this.mOnErrorItemClickListener = onItemClickListener;
    }

    /**
     * Same late-binding rule as the error listener: row click listeners read the field at tap
     * time.
     */
    public void setOnItemClickLitener(OnDetailItemClickListener onDetailItemClickListener) {
        this.mOnDetailItemClickListener = onDetailItemClickListener;
    }

    /**
     * Receives row taps, with the row's adapter position at the time of the tap.
     */
    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Maps view types to layouts: 0 three-picture, 1 one-picture, 2 no-picture, -1 empty page, -2
     * network error page; any other value falls back to the one-picture layout with only title,
     * picture, read count and time looked up. Every layout is inflated with a null parent, so the
     * root's XML layout params are not applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic, null);
            ViewHolderType1 viewHolder = new ViewHolderType1(view);
            viewHolder.tv_type_1_info = view.findViewById(R.id.tv_type_1_info);
            viewHolder.iv_type_1_1 = view.findViewById(R.id.iv_type_1_1);
            viewHolder.iv_type_1_2 = view.findViewById(R.id.iv_type_1_2);
            viewHolder.iv_type_1_3 = view.findViewById(R.id.iv_type_1_3);
            viewHolder.tv_read_count = view.findViewById(R.id.tv_read_count);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);

            viewHolder.tv_author = view.findViewById(R.id.tv_author);
            // The source label is made visible once when the holder is created, not on each bind.
            viewHolder.tv_author.setVisibility(View.VISIBLE);

            viewHolder.imageSuona = view.findViewById(R.id.image_suona);
            viewHolder.txtAudio = view.findViewById(R.id.txt_audio);
            viewHolder.lin_suona = view.findViewById(R.id.lin_suona);
            return viewHolder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            ViewHolderType2 viewHolder = new ViewHolderType2(view);
            viewHolder.tv_type_2_info = view.findViewById(R.id.tv_type_2_info);
            viewHolder.iv_type_2 = view.findViewById(R.id.iv_type_2);
            viewHolder.tv_read_count = view.findViewById(R.id.tv_read_count);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);

            viewHolder.tv_author = view.findViewById(R.id.tv_author);

            viewHolder.imageSuona = view.findViewById(R.id.image_suona);
            viewHolder.txtAudio = view.findViewById(R.id.txt_audio);
            viewHolder.lin_suona = view.findViewById(R.id.lin_suona);
            return viewHolder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            ViewHolderType5 viewHolder = new ViewHolderType5(view);
            viewHolder.tv_type_3_info = view.findViewById(R.id.tv_type_3_info);
            viewHolder.tv_read_count = view.findViewById(R.id.tv_read_count);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);

            viewHolder.tv_author = view.findViewById(R.id.tv_author);
            viewHolder.tv_author.setVisibility(View.VISIBLE);
            viewHolder.imageSuona = view.findViewById(R.id.image_suona);
            viewHolder.txtAudio = view.findViewById(R.id.txt_audio);
            viewHolder.lin_suona = view.findViewById(R.id.lin_suona);
            return viewHolder;
        } else if (viewType == -2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net, null);
            // With no parent at inflation, the error page gets explicit params: full width and 300
            // dp high, converted to pixels through ScreenUtils.dip2px.
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType3 viewHolder = new ViewHolderType3(view);
            viewHolder.tv_error = view.findViewById(R.id.tv_error);
            return viewHolder;
        } else if (viewType == -1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            // The empty page uses the same fixed 300 dp height as the error page.
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType4 viewHolder = new ViewHolderType4(view);
            viewHolder.tv_message = view.findViewById(R.id.tv_message);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            ViewHolderType2 viewHolder = new ViewHolderType2(view);
            viewHolder.tv_type_2_info = view.findViewById(R.id.tv_type_2_info);
            viewHolder.iv_type_2 = view.findViewById(R.id.iv_type_2);
            viewHolder.tv_read_count = view.findViewById(R.id.tv_read_count);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            return viewHolder;
        }


    }

    /**
     * Branches on the holder class made in onCreateViewHolder; each content branch reads
     * mData.get(position) for title, read count, time, source and audio state.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The click listeners below read the holder's adapter position when tapped and ignore
        // taps while it is RecyclerView.NO_POSITION.


        if (holder instanceof ViewHolderType1) {
            ViewHolderType1 viewHolder = (ViewHolderType1) holder;
            viewHolder.tv_type_1_info.setText(mData.get(position).getTitle());
            // The read count is taken as a double and cast to int, which truncates: a visitation
            // of 1234.7 shows as 1234.
            viewHolder.tv_read_count.setText(String.valueOf((int) (Double.valueOf(mData.get(position).getVisitation()).doubleValue())));
            // The publish time is normalized with TextUtil.isEmptyConvert before Utils.getTime
            // formats it.
            viewHolder.tv_time.setText(Utils.getTime(TextUtil.isEmptyConvert(mData.get(position).getPublishTime())));
            String coverPictures = mData.get(position).getCoverPictures();


            String[] s = coverPictures.split(",");
            if (s != null && s.length > 0) {
                // With two entries the third slot is set INVISIBLE, which keeps its space in the
                // row.
                if (s.length == 2) {
                    // Each ImageView's tag holds the normalized URL it last loaded, and a load
                    // starts only when the new URL differs, so rebinding a recycled holder with
                    // the same URL does not restart the load. The tag is cleared before the load
                    // and set to the URL after it.
                    String tag0 = (String) viewHolder.iv_type_1_1.getTag();
                    String tag1 = (String) viewHolder.iv_type_1_2.getTag();
                    if (!TextUtil.isEmptyConvert(s[0]).equals(tag0)) {
                        viewHolder.iv_type_1_1.setTag(null);
                        GlideShowUtils.GlidePicture(glide, s[0], viewHolder.iv_type_1_1, R.drawable.news_more_default, true);
                        viewHolder.iv_type_1_1.setTag(TextUtil.isEmptyConvert(s[0]));
                    }
                    if (!TextUtil.isEmptyConvert(s[1]).equals(tag1)) {
                        viewHolder.iv_type_1_2.setTag(null);
                        GlideShowUtils.GlidePicture(glide, s[1], viewHolder.iv_type_1_2, R.drawable.news_more_default, true);
                        viewHolder.iv_type_1_2.setTag(TextUtil.isEmptyConvert(s[1]));
                    }
                    viewHolder.iv_type_1_3.setVisibility(View.INVISIBLE);
                } else {
                    // Three or more entries: only the first three fill the slots, so five URLs
                    // show the first three and ignore the rest.
                    String tag0 = (String) viewHolder.iv_type_1_1.getTag();
                    String tag1 = (String) viewHolder.iv_type_1_2.getTag();
                    String tag2 = (String) viewHolder.iv_type_1_3.getTag();
                    if (!TextUtil.isEmptyConvert(s[0]).equals(tag0)) {
                        viewHolder.iv_type_1_1.setTag(null);
                        GlideShowUtils.GlidePicture(glide, s[0], viewHolder.iv_type_1_1, R.drawable.news_more_default, true);
                        viewHolder.iv_type_1_1.setTag(TextUtil.isEmptyConvert(s[0]));
                    }
                    if (!TextUtil.isEmptyConvert(s[1]).equals(tag1)) {
                        viewHolder.iv_type_1_2.setTag(null);
                        GlideShowUtils.GlidePicture(glide, s[1], viewHolder.iv_type_1_2, R.drawable.news_more_default, true);
                        viewHolder.iv_type_1_2.setTag(TextUtil.isEmptyConvert(s[1]));
                    }
                    if (!TextUtil.isEmptyConvert(s[2]).equals(tag2)) {
                        viewHolder.iv_type_1_3.setTag(null);
                        GlideShowUtils.GlidePicture(glide, s[2], viewHolder.iv_type_1_3, R.drawable.news_more_default, true);
                        viewHolder.iv_type_1_3.setTag(TextUtil.isEmptyConvert(s[2]));
                    }

                    // Restores the third slot, which an earlier two-picture bind of this recycled
                    // holder may have hidden.
                    viewHolder.iv_type_1_3.setVisibility(View.VISIBLE);
                }
            }

            // Reads the adapter position at tap time instead of capturing position, because
            // inserts or removals after this bind shift the row without a rebind; NO_POSITION,
            // reported while the holder is removed or awaiting layout, is ignored.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    if (mOnDetailItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnDetailItemClickListener.onItemClick(view, pos);
                    }
                }
            });

            viewHolder.tv_author.setText(mData.get(position).getSource());

            // Audio controls are hidden with INVISIBLE, not GONE, so rows with and without a voice
            // URI keep the same layout.
            if (TextUtil.isEmpty(mData.get(position).getVoiceUri())) {
                viewHolder.imageSuona.setVisibility(View.INVISIBLE);
                viewHolder.txtAudio.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.imageSuona.setVisibility(View.VISIBLE);
                viewHolder.txtAudio.setVisibility(View.VISIBLE);
            }

            // statusPlay 1 shows the pause icon with the label 暂停; any other value shows the play
            // icon with 播报.
            if (mData.get(position).getStatusPlay() == 1) {
                viewHolder.imageSuona.setImageResource(R.drawable.audiopause);
                viewHolder.txtAudio.setText("暂停");
            } else {
                viewHolder.imageSuona.setImageResource(R.drawable.audioplay);
                viewHolder.txtAudio.setText("播报");
            }
            // The audio tap reports only the tap-time position, under the same NO_POSITION check
            // as the row tap; the listener looks up the row from that index.
            viewHolder.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = holder.getAdapterPosition();
                    if (onAudioListener != null && pos != RecyclerView.NO_POSITION) {
                        onAudioListener.onAudio(pos);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType2) {
            // One-picture branch: only the first cover entry is used, so an img row with
            // "a.jpg,b.jpg" shows a.jpg and ignores b.jpg.
            ViewHolderType2 viewHolder = (ViewHolderType2) holder;
            viewHolder.tv_type_2_info.setText(mData.get(position).getTitle());
            viewHolder.tv_read_count.setText(String.valueOf((int) (Double.valueOf(mData.get(position).getVisitation()).doubleValue())));
            viewHolder.tv_time.setText(Utils.getTime(TextUtil.isEmptyConvert(mData.get(position).getPublishTime())));
            String coverPictures = mData.get(position).getCoverPictures();

            String[] s = coverPictures.split(",");
            // Same URL-in-tag check as the three-picture branch, but with the single-picture
            // placeholder drawable.
            String tag0 = (String) viewHolder.iv_type_2.getTag();
            if (!TextUtil.isEmptyConvert(s[0]).equals(tag0)) {
                viewHolder.iv_type_2.setTag(null);
                GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(s[0]), viewHolder.iv_type_2, R.drawable.news_single_default, true);
                viewHolder.iv_type_2.setTag(TextUtil.isEmptyConvert(s[0]));
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    if (mOnDetailItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnDetailItemClickListener.onItemClick(view, pos);
                    }
                }
            });


            // Source, audio visibility, play state and the audio tap follow the same rules as the
            // three-picture branch.
            viewHolder.tv_author.setText(mData.get(position).getSource());
            if (TextUtil.isEmpty(mData.get(position).getVoiceUri())) {
                viewHolder.imageSuona.setVisibility(View.INVISIBLE);
                viewHolder.txtAudio.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.imageSuona.setVisibility(View.VISIBLE);
                viewHolder.txtAudio.setVisibility(View.VISIBLE);
            }

            if (mData.get(position).getStatusPlay() == 1) {
                viewHolder.imageSuona.setImageResource(R.drawable.audiopause);
                viewHolder.txtAudio.setText("暂停");
            } else {
                viewHolder.imageSuona.setImageResource(R.drawable.audioplay);
                viewHolder.txtAudio.setText("播报");
            }
            viewHolder.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = holder.getAdapterPosition();
                    if (onAudioListener != null && pos != RecyclerView.NO_POSITION) {
                        onAudioListener.onAudio(pos);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType5) {
            // No-picture branch: no cover pictures are read, so there is no tag bookkeeping.
            ViewHolderType5 viewHolder = (ViewHolderType5) holder;
            viewHolder.tv_type_3_info.setText(mData.get(position).getTitle());
            viewHolder.tv_read_count.setText(String.valueOf((int) (Double.valueOf(mData.get(position).getVisitation()).doubleValue())));
            viewHolder.tv_time.setText(Utils.getTime(TextUtil.isEmptyConvert(mData.get(position).getPublishTime())));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    if (mOnDetailItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnDetailItemClickListener.onItemClick(view, pos);
                    }
                }
            });

            viewHolder.tv_author.setText(mData.get(position).getSource());
            if (TextUtil.isEmpty(mData.get(position).getVoiceUri())) {
                viewHolder.imageSuona.setVisibility(View.INVISIBLE);
                viewHolder.txtAudio.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.imageSuona.setVisibility(View.VISIBLE);
                viewHolder.txtAudio.setVisibility(View.VISIBLE);
            }
            if (mData.get(position).getStatusPlay() == 1) {
                viewHolder.imageSuona.setImageResource(R.drawable.audiopause);
                viewHolder.txtAudio.setText("暂停");
            } else {
                viewHolder.imageSuona.setImageResource(R.drawable.audioplay);
                viewHolder.txtAudio.setText("播报");
            }
            viewHolder.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = holder.getAdapterPosition();
                    if (onAudioListener != null && pos != RecyclerView.NO_POSITION) {
                        onAudioListener.onAudio(pos);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType3) {
            // The error page binds no row data; it only wires tv_error to the error listener,
            // checked for null at tap time.
            ViewHolderType3 viewHolder = (ViewHolderType3) holder;
            viewHolder.tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(view);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType4) {
            ViewHolderType4 viewHolder = (ViewHolderType4) holder;
            // The empty page shows a fixed 暂无数据 message and has no click handling.
            viewHolder.tv_message.setText("暂无数据");
        }
    }

    /**
     * The row count is the size of mData; the empty flag does not change it.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Picks the layout per row from coverPictures and contentType. Cases: empty or null
     * coverPictures gives 2; "a,b,c" gives 0 whatever the content type; "a" or "a,b" with content
     * type img or video gives 1; with unImg, any other value or null it gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (isEmpty) {
            return -1;
        } else {
            String coverPictures = mData.get(position).getCoverPictures();
            if (TextUtil.isEmpty(coverPictures)) {
                return 2;
            } else {

                String[] s = coverPictures.split(",");
                // Zero entries come from a string of only commas, since split drops trailing empty
                // pieces: "," gives an empty array and so type 2.
                if (coverPictures == null || s.length <= 0) {
                    return 2;
                } else {
                    if (s.length >= 3) {
                        return 0;
                    } else {
                        String mimeType = mData.get(position).getContentType();
                        // The constant is on the left of equals, so a null content type safely
                        // falls through to the default type 2.
                        if ("img".equals(mimeType)) {
                            return 1;
                        } else if ("unImg".equals(mimeType)) {
                            return 2;
                        } else if ("video".equals(mimeType)) {
                            return 1;
                        } else {
                            return 2;
                        }


                    }
                }
            }
        }
    }

    /**
     * Only stores the flag; types are recomputed after the caller issues a RecyclerView notify
     * call.
     */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    /**
     * Holder for view type 0: three picture slots, title, read count, time, source label and audio
     * controls.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        ImageView iv_type_1_1, iv_type_1_2, iv_type_1_3;
        TextView tv_type_1_info, tv_read_count, tv_time;

        TextView tv_author, txtAudio;
        ImageView imageSuona;
        LinearLayout lin_suona;

        public ViewHolderType1(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 1 and for unknown types; here the audio container is a RelativeLayout,
     * unlike the other content holders.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        ImageView iv_type_2;
        TextView tv_type_2_info, tv_read_count, tv_time;

        TextView tv_author, txtAudio;
        ImageView imageSuona;
        RelativeLayout lin_suona;

        public ViewHolderType2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type -2, the network error page.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_error;

        public ViewHolderType3(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type -1, the empty page.
     */
    public static class ViewHolderType4 extends RecyclerView.ViewHolder {
        TextView tv_message;

        public ViewHolderType4(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 2, the no-picture row; its title field uses the type_3 view id.
     */
    public static class ViewHolderType5 extends RecyclerView.ViewHolder {
        TextView tv_type_3_info, tv_read_count, tv_time;
        TextView tv_author, txtAudio;
        ImageView imageSuona;
        LinearLayout lin_suona;

        public ViewHolderType5(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position of a row whose audio area was tapped.
     */
    public interface OnAudioListener {
        void onAudio(int position);
    }
}
