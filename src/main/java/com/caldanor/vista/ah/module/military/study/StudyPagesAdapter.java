/*
 * Feeds a RecyclerView with study list rows, choosing one of several row layouts per item from the
 * integer that each bean's getType() returns, and filling it with title, visit count, time, author
 * and cover images. getItemViewType picks the code, onCreateViewHolder inflates the matching
 * layout and wraps it in one of the nested holder classes, and onBindViewHolder fills that holder
 * by testing its class. The isEmpty flag, set through setEmpty, replaces the whole list with one
 * placeholder row and keeps mData from being read. Row taps go to the detail listener together
 * with the bean, and taps on the network-error text go to the error listener; both listeners are
 * looked up at click time.
 */
package com.caldanor.vista.ah.module.military.study;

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
import com.caldanor.vista.ah.core.util.Utils;

import java.util.List;

/**
 * View type codes handled here: 0 three images, 1 one image, 2 no image, 3 large image, 4 video
 * with small image, 5 video with large image, -2 network error, -1 empty; any other code gets the
 * empty layout.
 */
public class StudyPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, getItemCount reports exactly one row and getItemViewType returns -1 for it, so
     * the only row is the empty placeholder and mData is never indexed.
     */
    private boolean isEmpty = false;

    /**
     * Kept by reference, not copied, so edits the owner makes to this list show up here once the
     * RecyclerView is told to refresh.
     */
    private List<StudyBean> mData;
    private Context mContext;
    /**
     * Passed to GlideShowUtils for every image load in onBindViewHolder.
     */
    private RequestManager glide;

    public StudyPagesAdapter(Context context, List<StudyBean> data, RequestManager glide) {
        mData = data;
        mContext = context;
        this.glide = glide;
    }

    public interface OnDetailItemClickListener {
        void onItemClick(View view, StudyBean studyBean);
    }

    /**
     * Null until setOnItemClickListener is called; taps before then do nothing because each click
     * handler checks it.
     */
    private OnDetailItemClickListener mOnDetailItemClickListener;

    public void setOnItemClickListener(OnDetailItemClickListener onItemClickListener) {
        this.mOnDetailItemClickListener = onItemClickListener;
    }

    /**
     * Receives only the tapped view, which is the tv_error text on the network error row.
     */
    public interface OnErrorItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Null until setOnErrorItemClickListener is called; the error click handler checks it on each
     * tap.
     */
    private OnErrorItemClickListener mOnErrorItemClickListener;

    public void setOnErrorItemClickListener(OnErrorItemClickListener onItemClickListener) {
        this.mOnErrorItemClickListener = onItemClickListener;
    }

    /**
     * Each branch inflates its layout with no parent, so the XML root's layout attributes are not
     * applied; that is why the error and empty branches give their views an explicit size.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {//三图
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic, null);
            ViewHolderThreePic holder = new ViewHolderThreePic(view);
            holder.tv_type_1_info = view.findViewById(R.id.tv_type_1_info);
            holder.iv_type_1_1 = view.findViewById(R.id.iv_type_1_1);
            holder.iv_type_1_2 = view.findViewById(R.id.iv_type_1_2);
            holder.iv_type_1_3 = view.findViewById(R.id.iv_type_1_3);
            holder.tv_read_count = view.findViewById(R.id.tv_read_count);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_author = view.findViewById(R.id.tv_author);
            // Every content branch makes the author view visible, so author text shows no matter
            // what visibility the layout sets by default.
            holder.tv_author.setVisibility(View.VISIBLE);
            return holder;
        } else if (type == 1) {//一图
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            ViewHolderOnePic holder = new ViewHolderOnePic(view);
            holder.tv_type_2_info = view.findViewById(R.id.tv_type_2_info);
            holder.iv_type_2 = view.findViewById(R.id.iv_type_2);
            holder.tv_read_count = view.findViewById(R.id.tv_read_count);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_author = view.findViewById(R.id.tv_author);
            holder.tv_author.setVisibility(View.VISIBLE);
            return holder;
        } else if (type == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            ViewHolderNoPic holder = new ViewHolderNoPic(view);
            holder.tv_type_3_info = view.findViewById(R.id.tv_type_3_info);
            holder.tv_read_count = view.findViewById(R.id.tv_read_count);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_author = view.findViewById(R.id.tv_author);
            holder.tv_author.setVisibility(View.VISIBLE);
            return holder;
        } else if (type == 3) {//大图
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_study_item_bigpic, null);
            ViewHolderOnePicBig holder = new ViewHolderOnePicBig(view);
            holder.tv_author = view.findViewById(R.id.tv_author);
            holder.tv_author.setVisibility(View.VISIBLE);
            return holder;
        } else if (type == 4) {//一图视频
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_study_item_video_one, null);
            ViewHolderOneVideo holder = new ViewHolderOneVideo(view);
            // The ViewHolderOneVideo and ViewHolderOneVideoBig constructors do not look up
            // tv_author, so this lookup (and the one for type 5) is the only place that field is
            // filled; for type 3 it repeats the constructor's lookup.
            holder.tv_author = view.findViewById(R.id.tv_author);
            holder.tv_author.setVisibility(View.VISIBLE);
            return holder;
        } else if (type == 5) {//大图视频
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_study_item_video_big, null);
            ViewHolderOneVideoBig holder = new ViewHolderOneVideoBig(view);
            holder.tv_author = view.findViewById(R.id.tv_author);
            holder.tv_author.setVisibility(View.VISIBLE);
            return holder;
        } else if (type == -2) {//网络错误
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net, null);
            // Full width and a fixed height of 300 dp converted to pixels by ScreenUtils, so the
            // error block keeps a set size inside the list.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300));
            view.setLayoutParams(params);
            ViewHolderErrorNet errorNet = new ViewHolderErrorNet(view);
            errorNet.tv_error = view.findViewById(R.id.tv_error);
            return errorNet;
        } else if (type == -1) {//没有数据
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300));
            view.setLayoutParams(params);
            ViewHolderNoData errorNet = new ViewHolderNoData(view);
            errorNet.tv_message = view.findViewById(R.id.tv_message);
            return errorNet;
        } else {//未知类型，按没有数据显示
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300));
            view.setLayoutParams(params);
            ViewHolderNoData errorNet = new ViewHolderNoData(view);
            errorNet.tv_message = view.findViewById(R.id.tv_message);
            return errorNet;
        }
    }

    /**
     * Picks the branch by the holder's class rather than the view type, so each branch relies on
     * onCreateViewHolder having made the matching class. Each content branch reads the bean at
     * position and installs a new click listener, because a holder is reused for other positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getAdapterPosition();
        // Read once for all branches and null when isEmpty is set; no branch reads it in that
        // case, because the empty state yields only a ViewHolderNoData holder.
        String coverpictures = isEmpty ? null : mData.get(position).getCoverPictures();
        if (holder instanceof ViewHolderThreePic) {
            ViewHolderThreePic threeHolder = (ViewHolderThreePic) holder;
            threeHolder.tv_type_1_info.setText(mData.get(position).getTitle());
            threeHolder.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // Keeps only the text before the first space of the time value, so "A B" shows "A". A
            // value made only of spaces splits to an empty array, since trailing empty strings are
            // dropped, and then the else branch shows the raw value.
            String[] s = String.valueOf(mData.get(position).getTime()).split(" ");
            if (s.length > 0) {
                threeHolder.tv_time.setText(s[0]);
            } else {
                threeHolder.tv_time.setText(String.valueOf(mData.get(position).getTime()));
            }
            threeHolder.tv_author.setText(String.valueOf(mData.get(position).getAuthor()));
            threeHolder.tv_author.setText(String.valueOf(mData.get(position).getAuthor()));
            // The cover string is a comma-separated list; with exactly two entries the third image
            // is hidden, otherwise entries 1 and 2 are read, so this layout needs at least three
            // entries.
            String[] split = coverpictures.split(",");
            if (split.length == 2) {
                GlideShowUtils.GlidePicture(glide, split[0], threeHolder.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, split[1], threeHolder.iv_type_1_2, R.drawable.news_more_default, true);
                // INVISIBLE rather than GONE keeps the third slot's space, so the two shown images
                // keep the widths they would have in a three-image row.
                threeHolder.iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                // Spaces are removed from the second and third entries only, so "a, b, c" loads
                // "a", "b" and "c"; a space inside the first entry would stay.
                String substring = split[1].replace(" ", "");
                String substring1 = split[2].replace(" ", "");
                GlideShowUtils.GlidePicture(glide, split[0], threeHolder.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, substring, threeHolder.iv_type_1_2, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, substring1, threeHolder.iv_type_1_3, R.drawable.news_more_default, true);
                // Needed because the holder may be recycled from a two-image row that made this
                // view invisible.
                threeHolder.iv_type_1_3.setVisibility(View.VISIBLE);
            }
            // The listener captures the position this bind was called with and reports whatever
            // bean mData holds at that index when clicked; a later rebind replaces it with a fresh
            // listener.
            threeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, mData.get(position));
                    }
                }
            });
        } else if (holder instanceof ViewHolderOnePic) {
            ViewHolderOnePic oneHolder = (ViewHolderOnePic) holder;
            oneHolder.tv_type_2_info.setText(mData.get(position).getTitle());
            oneHolder.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            String[] s = String.valueOf(mData.get(position).getTime()).split(" ");
            if (s.length > 0) {
                oneHolder.tv_time.setText(s[0]);
            } else {
                oneHolder.tv_time.setText(String.valueOf(mData.get(position).getTime()));
            }
            oneHolder.tv_author.setText(String.valueOf(mData.get(position).getAuthor()));
            String mCoverpicture = coverpictures;
            String[] split = mCoverpicture.split(",");
            // Single-image rows use only the first comma-separated entry, passed through
            // TextUtil.isEmptyConvert before loading.
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(split[0]), oneHolder.iv_type_2, R.drawable.news_single_default, true);
            oneHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, mData.get(position));
                    }
                }
            });
        } else if (holder instanceof ViewHolderNoPic) {
            ViewHolderNoPic noPic = (ViewHolderNoPic) holder;
            noPic.tv_type_3_info.setText(mData.get(position).getTitle());
            noPic.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            String[] s = String.valueOf(mData.get(position).getTime()).split(" ");
            if (s.length > 0) {
                noPic.tv_time.setText(s[0]);
            } else {
                noPic.tv_time.setText(String.valueOf(mData.get(position).getTime()));
            }
            noPic.tv_author.setText(String.valueOf(mData.get(position).getAuthor()));
            noPic.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, mData.get(position));
                    }
                }
            });
        } else if (holder instanceof ViewHolderOnePicBig) {
            ViewHolderOnePicBig big = (ViewHolderOnePicBig) holder;
            big.tv_title.setText(mData.get(position).getTitle());
            // Joining with "" gives the same text as the String.valueOf calls in the other
            // branches.
            big.tv_read_count.setText(mData.get(position).getVisitation() + "");
            String[] s = String.valueOf(mData.get(position).getTime()).split(" ");
            if (s.length > 0) {
                big.tv_time.setText(s[0]);
            } else {
                big.tv_time.setText(String.valueOf(mData.get(position).getTime()));
            }
            big.tv_author.setText(String.valueOf(mData.get(position).getAuthor()));
            String[] split = coverpictures.split(",");
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(split[0]), big.iv_pic, R.drawable.news_single_default, true);
            big.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, mData.get(position));
                    }
                }
            });

        } else if (holder instanceof ViewHolderOneVideo) {
            ViewHolderOneVideo video = (ViewHolderOneVideo) holder;
            video.tv_title.setText(mData.get(position).getTitle());
            String[] s = String.valueOf(mData.get(position).getTime()).split(" ");
            if (s.length > 0) {
                video.tv_time.setText(s[0]);
            } else {
                video.tv_time.setText(String.valueOf(mData.get(position).getTime()));
            }
            video.tv_author.setText(String.valueOf(mData.get(position).getAuthor()));
            video.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // The video length label shows the bean's duration as formatted by Utils.getGapTime.
            video.tv_video_time.setText(Utils.getGapTime(mData.get(position).getDuration()));
            String[] split = coverpictures.split(",");
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(split[0]), video.iv_img, R.drawable.news_single_default, true);
            video.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, mData.get(position));
                    }
                }
            });
        } else if (holder instanceof ViewHolderOneVideoBig) {
            ViewHolderOneVideoBig big = (ViewHolderOneVideoBig) holder;
            big.tv_title.setText(mData.get(position).getTitle());
            String[] s = String.valueOf(mData.get(position).getTime()).split(" ");
            if (s.length > 0) {
                big.tv_time.setText(s[0]);
            } else {
                String str = String.valueOf(mData.get(position).getTime());
                big.tv_time.setText(str);
            }
            big.tv_author.setText(String.valueOf(mData.get(position).getAuthor()));
            big.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            big.tv_video_time.setText(Utils.getGapTime(mData.get(position).getDuration()));

            String[] split = coverpictures.split(",");
            String s1 = TextUtil.isEmptyConvert(split[0]);
            GlideShowUtils.GlidePicture(glide, s1, big.iv_pic, R.drawable.news_single_default, true);
            big.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, mData.get(position));
                    }
                }
            });
        } else if (holder instanceof ViewHolderErrorNet) {
            ViewHolderErrorNet errorNet = (ViewHolderErrorNet) holder;
            // Only the tv_error text is clickable, not the whole row, and the listener field is
            // read when tapped, so a listener set after binding still gets the tap.
            errorNet.tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(view);
                    }
                }
            });
        } else if (holder instanceof ViewHolderNoData) {
            ViewHolderNoData errorNet = (ViewHolderNoData) holder;
            // Fixed message for the empty row; the error row gets no text here and keeps its
            // layout's own.
            errorNet.tv_message.setText("暂无数据");
        }
    }


    @Override
    public int getItemCount() {
        // Empty mode shows a single placeholder row no matter how many items mData holds.
        if (isEmpty) {
            return 1;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty) {
            return -1;
        }
        // Each bean's getType() is the view type code as is, so only values 0 to 5 get a content
        // layout; -2 gives the error row and anything else the empty row.
        return mData.get(position).getType();
    }

    /**
     * Changes only the flag; count and types change when the RecyclerView next queries them, for
     * example after the owner calls a notify method.
     */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    //三图
    public static class ViewHolderThreePic extends RecyclerView.ViewHolder {
        /**
         * These views are looked up in onCreateViewHolder, not in the constructor.
         */
        TextView tv_type_1_info;
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_author;

        public ViewHolderThreePic(View view) {
            super(view);
        }
    }


    //一图
    public static class ViewHolderOnePic extends RecyclerView.ViewHolder {
        /**
         * Filled by onCreateViewHolder after construction, like every view in this holder.
         */
        TextView tv_type_2_info;
        ImageView iv_type_2;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_author;

        public ViewHolderOnePic(View view) {
            super(view);
        }
    }

    //无图
    public static class ViewHolderNoPic extends RecyclerView.ViewHolder {
        /**
         * Filled by onCreateViewHolder; this layout has no image view.
         */
        TextView tv_type_3_info;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_author;

        public ViewHolderNoPic(View view) {
            super(view);
        }
    }


    //一图大图
    public static class ViewHolderOnePicBig extends RecyclerView.ViewHolder {
        /**
         * This holder finds all its views in its constructor; onCreateViewHolder then looks up
         * tv_author again.
         */
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_time;
        TextView tv_read_count;
        TextView tv_author;

        public ViewHolderOnePicBig(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_read_count = view.findViewById(R.id.tv_read_count);
            tv_author = view.findViewById(R.id.tv_author);
        }
    }


    //一图视频
    public static class ViewHolderOneVideo extends RecyclerView.ViewHolder {
        /**
         * The constructor fills every view except tv_author, which onCreateViewHolder assigns.
         */
        TextView tv_title;
        TextView tv_time;
        TextView tv_read_count;
        ImageView iv_img;
        TextView tv_video_time;
        TextView tv_author;

        public ViewHolderOneVideo(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_read_count = view.findViewById(R.id.tv_read_count);
            iv_img = view.findViewById(R.id.iv_img);
            tv_video_time = view.findViewById(R.id.tv_video_time);
        }
    }


    //一图视频大图
    public static class ViewHolderOneVideoBig extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_video_time;
        TextView tv_title;
        TextView tv_time;
        TextView tv_read_count;
        TextView tv_author;

        /**
         * Like ViewHolderOneVideo, tv_author is left for onCreateViewHolder to assign.
         */
        public ViewHolderOneVideoBig(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_video_time = view.findViewById(R.id.tv_video_time);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_read_count = view.findViewById(R.id.tv_read_count);
        }
    }


    //网络错误
    public static class ViewHolderErrorNet extends RecyclerView.ViewHolder {
        /**
         * Assigned in onCreateViewHolder; onBindViewHolder only attaches a click listener to it
         * and never sets its text.
         */
        TextView tv_error;

        public ViewHolderErrorNet(View view) {
            super(view);
        }
    }

    //没有数据
    public static class ViewHolderNoData extends RecyclerView.ViewHolder {
        /**
         * Assigned in onCreateViewHolder and given its fixed text in onBindViewHolder.
         */
        TextView tv_message;

        public ViewHolderNoData(View view) {
            super(view);
        }
    }

}
