/*
 * Shows a list of StudyBean entries as RecyclerView rows, choosing among six content layouts, a
 * network-error row and an empty row. getItemViewType reads each entry's getType value, or -1 when
 * the empty flag is set. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that holder from the entry at the same position. Row taps go to the
 * detail listener with the position and entry, taps on the error text go to the error listener,
 * and taps on the audio area go to the audio listener with a position. The data list and the empty
 * flag are read again each time the RecyclerView asks for counts and types, while each listener
 * field is read only when a tap happens.
 */
package com.caldanor.vista.ah.module.main.my.collection;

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
import com.caldanor.vista.ah.module.military.study.StudyBean;

import java.util.List;

/**
 * @Description: 新闻列表
 */
public class MyCollectNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed, not copied; every bind reads its entry by position, and the positions
     * handed to the listeners index into this list.
     */
    private List<StudyBean> mData;
    private Context mContext;
    private MyCollectNewsAdapter.OnDetailItemClickListener mOnDetailItemClickListener;//条目点击监听
    private MyCollectNewsAdapter.OnErrorItemClickListener mOnErrorItemClickListener;//页面提示点击监听

    /**
     * When true the adapter reports a single row of type -1, the empty-data row, and does not look
     * at mData for counts or types; starts false.
     */
    private boolean isEmpty = false;
    /**
     * Request manager handed to GlideShowUtils for every image load in the rows.
     */
    private RequestManager glide;
    /**
     * Stays null when the three-argument constructor is used, in which case taps on the audio area
     * do nothing.
     */
    private OnAudioListener onAudioListener;

    //无播报
    public MyCollectNewsAdapter(Context context, List<StudyBean> data, RequestManager glide) {
        mData = data;
        this.mContext = context;
        this.glide = glide;
    }

    //有播报
    public MyCollectNewsAdapter(Context context, List<StudyBean> data, RequestManager glide,OnAudioListener listener) {
        mData = data;
        this.mContext = context;
        this.glide = glide;
        onAudioListener = listener;
    }

    /**
     * 设置详情点击监听
     */
    public void setOnItemClickListener(MyCollectNewsAdapter.OnDetailItemClickListener mOnItemClickListener) {
        this.mOnDetailItemClickListener = mOnItemClickListener;
    }

    /**
     * 设置网络错误点击监听
     */
    public void setOnErrorItemClickListener(MyCollectNewsAdapter.OnErrorItemClickListener mOnItemClickListener) {
        this.mOnErrorItemClickListener = mOnItemClickListener;
    }

    /**
     * Maps view types to layouts: 0 three pictures, 1 one picture, 2 no picture, 3 large picture,
     * 4 video, 5 large video, -2 network error, -1 empty; any other value falls through to the
     * empty layout at the end. For types 0 to 2 the views are looked up here and stored on the
     * holder, while types 3 to 5 look them up in their holder constructors.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // With a null parent the layout's root size attributes are not applied to the returned
            // view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic, null);
            ViewHolderThreePic holder = new ViewHolderThreePic(view);
            holder.tv_type_1_info = view.findViewById(R.id.tv_type_1_info);
            holder.iv_type_1_1 = view.findViewById(R.id.iv_type_1_1);
            holder.iv_type_1_2 = view.findViewById(R.id.iv_type_1_2);
            holder.iv_type_1_3 = view.findViewById(R.id.iv_type_1_3);
            holder.tv_read_count = view.findViewById(R.id.tv_read_count);
            holder.tv_read = view.findViewById(R.id.tv_read);
            // The read count and its label are hidden once per holder here, so binding text into
            // tv_read_count later does not make it visible.
            holder.tv_read_count.setVisibility(View.GONE);
            holder.tv_read.setVisibility(View.GONE);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_author = view.findViewById(R.id.tv_author);
            holder.tv_author.setVisibility(View.VISIBLE);
            holder.imageSuona = view.findViewById(R.id.image_suona);
            holder.txtAudio = view.findViewById(R.id.txt_audio);
            holder.lin_suona = view.findViewById(R.id.lin_suona);
            return holder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            ViewHolderOnePic holder = new ViewHolderOnePic(view);
            holder.tv_type_2_info = view.findViewById(R.id.tv_type_2_info);
            holder.iv_type_2 = view.findViewById(R.id.iv_type_2);
            holder.tv_read_count = view.findViewById(R.id.tv_read_count);
            holder.tv_read_count.setVisibility(View.GONE);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_author = view.findViewById(R.id.tv_author);
            holder.tv_author.setVisibility(View.VISIBLE);
            holder.imageSuona = view.findViewById(R.id.image_suona);
            holder.txtAudio = view.findViewById(R.id.txt_audio);
            holder.lin_suona = view.findViewById(R.id.lin_suona);

            return holder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            ViewHolderNoPic holder = new ViewHolderNoPic(view);
            holder.tv_type_3_info = view.findViewById(R.id.tv_type_3_info);
            holder.tv_read_count = view.findViewById(R.id.tv_read_count);
            holder.tv_read_count.setVisibility(View.GONE);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_author = view.findViewById(R.id.tv_author);
            holder.tv_author.setVisibility(View.VISIBLE);
            holder.imageSuona = view.findViewById(R.id.image_suona);
            holder.txtAudio = view.findViewById(R.id.txt_audio);
            holder.lin_suona = view.findViewById(R.id.lin_suona);
            return holder;
        }else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_study_item_bigpic, null);
            // These holders find and configure their own views in their constructors.
            return new ViewHolderOnePicBig(view);
        }else if (viewType == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_study_item_video_one, null);
            return new ViewHolderOneVideo(view);
        }else if (viewType == 5) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_study_item_video_big, null);
            return new ViewHolderOneVideoBig(view);
        }else if (viewType == -2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net, null);
            // Fixed to full width and 300dp tall, converted to pixels for the current screen
            // density, since the root inflated without a parent carries no layout params of its
            // own.
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300.0F)));
            ViewHolderErrorNet holder = new ViewHolderErrorNet(view);
            holder.tv_error = view.findViewById(R.id.tv_error);
            return holder;
        } else if (viewType == -1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300.0F)));
            ViewHolderNoData holder = new ViewHolderNoData(view);
            holder.tv_message = view.findViewById(R.id.tv_message);
            return holder;
        }
        // Fallback for any type not listed above, built the same way as the -1 empty row, so an
        // unknown getType value shows the empty message.
        View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300.0F)));
        ViewHolderNoData holder = new ViewHolderNoData(view);
        holder.tv_message = view.findViewById(R.id.tv_message);
        return holder;
    }

    /**
     * Fills one holder according to its class rather than the view type number; each content
     * branch sets text and images and reattaches click listeners, because holders are reused for
     * other positions. The detail listener gets the position parameter, while the audio listener
     * gets adapterPosition read at the start of the bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Read once at bind time and captured by the audio click handlers below; the detail
        // handlers use the position parameter instead.
        final int adapterPosition = viewHolder.getAdapterPosition();
        // The empty row needs no entry from mData, so it returns before the list is read; with the
        // empty flag set, mData may hold nothing.
        if (viewHolder instanceof ViewHolderNoData) {
            ((ViewHolderNoData) viewHolder).tv_message.setText("暂无数据");
            return;
        }
        // The item is read before the holder type is checked, so this runs for the error row too.
        final StudyBean item = mData.get(position);
        // Comma-separated image addresses; the picture rows split it, so it must be non-null for
        // types 0, 1, 3, 4 and 5.
        String images = item.getCoverPictures();
        if (viewHolder instanceof ViewHolderThreePic) {
            ViewHolderThreePic holder = (ViewHolderThreePic) viewHolder;
            holder.tv_author.setText(item.getSource());
            holder.tv_type_1_info.setText(item.getTitle());
            holder.tv_read_count.setText(String.valueOf(item.getVisitation()));
            // The time is turned into a String and formatted by Utils.getTime before display.
            String str1 = String.valueOf(mData.get(position).getTime());
            holder.tv_time.setText(Utils.getTime(str1));
            // Fewer than three pieces take the first branch. Three or more go to the else branch,
            // which reads str[2] directly.
            String[] str = images.split(",");
            // For "a,b" the split gives two pieces, so the first two images load and the third
            // view is hidden but keeps its space; for "a" the length check passes an empty string
            // for the second image.
            if (str.length < 3) {
                GlideShowUtils.GlidePicture(glide, str[0], holder.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, str.length > 1 ? str[1] : "", holder.iv_type_1_2, R.drawable.news_more_default, true);
                holder.iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                // Spaces are removed from the second and third pieces only: "a, b, c" splits into
                // "a", " b", " c" and yields "a", "b", "c", while a space before the first address
                // would be kept. Pieces beyond the third are ignored.
                String str2 = str[1].replace(" ", "");
                String str3 = str[2].replace(" ", "");
                GlideShowUtils.GlidePicture(glide, str[0], holder.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, str2, holder.iv_type_1_2, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, str3, holder.iv_type_1_3, R.drawable.news_more_default, true);
                // Set back to visible because a recycled holder may have had this view hidden by
                // the fewer-than-three branch.
                holder.iv_type_1_3.setVisibility(View.VISIBLE);
            }
            // Captures this bind's position and entry; the listener field itself is read when the
            // tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, position, item);
                    }
                }
            });
            // The speaker icon and its label show only when the entry has a voice address;
            // INVISIBLE keeps their space in the row.
            if (TextUtil.isEmpty(item.getVoiceUri())){
                holder.imageSuona.setVisibility(View.INVISIBLE);
                holder.txtAudio.setVisibility(View.INVISIBLE);
            }else {
                holder.imageSuona.setVisibility(View.VISIBLE);
                holder.txtAudio.setVisibility(View.VISIBLE);
            }

            // Entries of item type "appworks" hide the whole audio area whatever the voice address
            // holds; the comparison is null-safe because the constant is on the left.
            if ("appworks".equals(item.getItemType())){
                holder.lin_suona.setVisibility(View.INVISIBLE);
            }else {
                holder.lin_suona.setVisibility(View.VISIBLE);
            }

            // Play status 1 shows the pause icon and "暂停"; any other value shows the play icon and
            // "播报", so the row shows whatever state the entry held at its last bind.
            if (item.getStatusPlay() ==1){
                holder.imageSuona.setImageResource(R.drawable.audiopause);
                holder.txtAudio.setText("暂停");
            }else {
                holder.imageSuona.setImageResource(R.drawable.audioplay);
                holder.txtAudio.setText("播报");
            }
            // Passes only the position captured at bind time, not the entry.
            holder.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAudioListener != null) {
                        onAudioListener.onAudio(adapterPosition);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderOnePic) {
            final ViewHolderOnePic holder = (ViewHolderOnePic) viewHolder;
            holder.tv_type_2_info.setText(item.getTitle());
            holder.tv_read_count.setText(String.valueOf(item.getVisitation()));
            String str1 = String.valueOf(mData.get(position).getTime());
            holder.tv_time.setText(Utils.getTime(str1));
            holder.tv_author.setText(item.getSource());
            String[] str = images.split(",");
            // Only the first image address is used; TextUtil.isEmptyConvert is applied to it
            // before the load, with the single-picture placeholder.
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(str[0]), holder.iv_type_2, R.drawable.news_single_default, true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, position, item);
                    }
                }
            });
            // Same audio rules as the three-picture row, checked in a different order; the two
            // checks touch different views, so the order does not change the result.
            if ("appworks".equals(item.getItemType())){
                holder.lin_suona.setVisibility(View.INVISIBLE);
            }else {
                holder.lin_suona.setVisibility(View.VISIBLE);
            }
            if (TextUtil.isEmpty(item.getVoiceUri())){
                holder.imageSuona.setVisibility(View.INVISIBLE);
                holder.txtAudio.setVisibility(View.INVISIBLE);
            }else {
                holder.imageSuona.setVisibility(View.VISIBLE);
                holder.txtAudio.setVisibility(View.VISIBLE);
            }
            if (item.getStatusPlay() ==1){
                holder.imageSuona.setImageResource(R.drawable.audiopause);
                holder.txtAudio.setText("暂停");
            }else {
                holder.imageSuona.setImageResource(R.drawable.audioplay);
                holder.txtAudio.setText("播报");
            }
            holder.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAudioListener != null) {
                        onAudioListener.onAudio(adapterPosition);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderNoPic) {
            final ViewHolderNoPic holder = (ViewHolderNoPic) viewHolder;
            // The no-picture row reads no images, so its cover string is never split.
            holder.tv_author.setText(item.getSource());
            holder.tv_type_3_info.setText(item.getTitle());
            holder.tv_read_count.setText(String.valueOf(item.getVisitation()));
            String str1 = String.valueOf(mData.get(position).getTime());
            holder.tv_time.setText(Utils.getTime(str1));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, position, item);
                    }
                }
            });
            if ("appworks".equals(item.getItemType())){
                holder.lin_suona.setVisibility(View.INVISIBLE);
            }else {
                holder.lin_suona.setVisibility(View.VISIBLE);
            }
            if (TextUtil.isEmpty(item.getVoiceUri())){
                holder.imageSuona.setVisibility(View.INVISIBLE);
                holder.txtAudio.setVisibility(View.INVISIBLE);
            }else {
                holder.imageSuona.setVisibility(View.VISIBLE);
                holder.txtAudio.setVisibility(View.VISIBLE);
            }
            if (item.getStatusPlay() ==1){
                holder.imageSuona.setImageResource(R.drawable.audiopause);
                holder.txtAudio.setText("暂停");
            }else {
                holder.imageSuona.setImageResource(R.drawable.audioplay);
                holder.txtAudio.setText("播报");
            }
            holder.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAudioListener != null) {
                        onAudioListener.onAudio(adapterPosition);
                    }
                }
            });
        }else if (viewHolder instanceof ViewHolderOnePicBig) {
            // Binds only title, formatted time, source and the first image; this holder has no
            // audio controls.
            ViewHolderOnePicBig holder = (ViewHolderOnePicBig) viewHolder;

            holder.tv_title.setText(item.getTitle());
            String str1 = String.valueOf(mData.get(position).getTime());
            holder.tv_time.setText(Utils.getTime(str1));
            holder.tv_author.setText(item.getSource());
            String[] str = images.split(",");
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(str[0]), holder.iv_pic, R.drawable.icon_activity_item_default, true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, position, item);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderOneVideo) {
            ViewHolderOneVideo  holder = (ViewHolderOneVideo) viewHolder;
            holder.tv_title.setText(item.getTitle());
            String str1 = String.valueOf(mData.get(position).getTime());
            holder.tv_time.setText(Utils.getTime(str1));
            holder.tv_author.setText(item.getSource());
            holder.tv_read_count.setText(String.valueOf(item.getVisitation()));
            // The duration is formatted by Utils.getGapTime for the length label.
            holder.tv_video_time.setText(Utils.getGapTime(item.getDuration()));

            String[] str = images.split(",");
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(str[0]), holder.iv_img, R.drawable.icon_activity_item_default, true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, position, item);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderOneVideoBig) {
            ViewHolderOneVideoBig  holder = (ViewHolderOneVideoBig) viewHolder;

            holder.tv_title.setText(item.getTitle());
            // Unlike the other rows, the time is shown as returned, without String.valueOf or
            // Utils.getTime, and no source is set because this holder has no author view.
            holder.tv_time.setText(item.getTime());
            // Set even though the holder hid tv_read_count in its constructor, so the count stays
            // hidden.
            holder.tv_read_count.setText(String.valueOf(item.getVisitation()));
            holder.tv_video_time.setText(Utils.getGapTime(item.getDuration()));
            String[] str = images.split(",");
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(str[0]), holder.iv_pic, R.drawable.icon_activity_item_default, true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(view, position, item);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderErrorNet) {
            // The error row binds only a tap handler on its message text, and the error listener
            // receives just the tapped view.
            ViewHolderErrorNet holder = (ViewHolderErrorNet) viewHolder;
            holder.tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(view);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderNoData) {
            ViewHolderNoData holder = (ViewHolderNoData) viewHolder;
            holder.tv_message.setText("暂无数据");
        }


    }

    /**
     * Reports one row when the empty flag is set, whatever mData holds; otherwise one row per
     * entry.
     */
    @Override
    public int getItemCount() {
        if (isEmpty) {
            return 1;
        } else {
            return mData.size();
        }

    }

    /**
     * Returns each entry's own type number, which onCreateViewHolder maps to a layout; numbers it
     * does not know get the empty layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (isEmpty) {
            return -1;
        } else {
            return mData.get(position).getType();
        }
    }

    /**
     * Only stores the flag; the caller must notify the adapter afterwards for the count and types
     * to be read again.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    //三个图片
    public static class ViewHolderThreePic extends RecyclerView.ViewHolder {
        TextView tv_type_1_info;
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;
        TextView tv_read_count;
        TextView tv_read;
        TextView tv_time;
        TextView tv_author;
        ImageView imageSuona;
        TextView txtAudio;
        LinearLayout  lin_suona;

        public ViewHolderThreePic(View itemView) {
            super(itemView);
        }
    }

    /**
     * One-picture row holder, filled by onCreateViewHolder; lin_suona is typed RelativeLayout
     * here, so the view with that id in the one-picture layout must be one or the cast on
     * assignment fails.
     */
    public static class ViewHolderOnePic extends RecyclerView.ViewHolder {
        TextView tv_type_2_info;
        ImageView iv_type_2;
        TextView tv_read_count;
        TextView tv_read;
        TextView tv_time;
        TextView tv_author;
        ImageView imageSuona;
        TextView txtAudio;
        RelativeLayout lin_suona;

        public ViewHolderOnePic(View itemView) {
            super(itemView);
        }
    }

    /**
     * No-picture row holder, filled by onCreateViewHolder like the other two text-style rows.
     */
    public static class ViewHolderNoPic extends RecyclerView.ViewHolder {
        TextView tv_type_3_info;
        TextView tv_read_count;
        TextView tv_read;
        TextView tv_time;
        TextView tv_author;
        ImageView imageSuona;
        TextView txtAudio;
        LinearLayout lin_suona;

        public ViewHolderNoPic(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds only the tappable error text, assigned in onCreateViewHolder.
     */
    public static class ViewHolderErrorNet extends RecyclerView.ViewHolder {
        TextView tv_error;

        public ViewHolderErrorNet(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared by the empty row and the fallback for unknown types; its message is set on every
     * bind.
     */
    public static class ViewHolderNoData extends RecyclerView.ViewHolder {
        TextView tv_message;

        public ViewHolderNoData(View itemView) {
            super(itemView);
        }
    }
    /**
     * Looks up its own views, hiding the read count and label once and showing the source.
     */
    public static class ViewHolderOnePicBig extends RecyclerView.ViewHolder {
        ImageView  iv_pic;
        TextView  tv_title;
        TextView  tv_time;
        TextView tv_read_count;
        TextView tv_read;
        TextView tv_author;

        public ViewHolderOnePicBig(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_read_count = itemView.findViewById(R.id.tv_read_count);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_read.setVisibility(View.GONE);
            tv_read_count.setVisibility(View.GONE);
            tv_author.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Video row holder that looks up its views itself; the read count set during binding stays
     * hidden because of the GONE set here.
     */
    public static class ViewHolderOneVideo extends RecyclerView.ViewHolder {
        TextView  tv_title;
        TextView  tv_time;
        TextView tv_read_count;
        TextView tv_read;
        ImageView iv_img;
        TextView tv_video_time;
        TextView tv_author;
        public ViewHolderOneVideo(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_read_count = itemView.findViewById(R.id.tv_read_count);
            tv_read = itemView.findViewById(R.id.tv_read);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            tv_author = itemView.findViewById(R.id.tv_author);

            tv_read.setVisibility(View.GONE);
            tv_read_count.setVisibility(View.GONE);
            tv_author.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Large video row holder; it has no source view and hides the read count and its label.
     */
    public static class ViewHolderOneVideoBig extends RecyclerView.ViewHolder {
        ImageView  iv_pic;
        TextView  tv_title;
        TextView  tv_time;
        TextView tv_read_count;
        TextView tv_read;
        TextView tv_video_time;
        public ViewHolderOneVideoBig(View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_read_count = itemView.findViewById(R.id.tv_read_count);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_read.setVisibility(View.GONE);
            tv_read_count.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the tapped row view, the bind-time position and the entry that was bound to that
     * row.
     */
    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position,StudyBean item);
    }

    /**
     * Receives only the tapped error text view.
     */
    public interface OnErrorItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Receives the position captured by getAdapterPosition when the row was bound.
     */
    public interface OnAudioListener {
        void onAudio(int position);
    }

}
