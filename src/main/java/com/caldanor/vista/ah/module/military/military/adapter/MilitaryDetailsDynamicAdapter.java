/*
 * Shows a news list in a RecyclerView using three row layouts, three-picture, one-picture and
 * text-only, plus one-row placeholders for "no data" and "network error". getItemCount and
 * getItemViewType check the isEmpty and isNetError flags first; when either is set, the list is a
 * single placeholder row and mData is not read. Otherwise getItemViewType picks the row type from
 * the number of comma-separated cover URLs and the content type. onCreateViewHolder inflates that
 * layout and caches its subviews in a holder, and onBindViewHolder fills the holder from mData.
 * onBindViewHolder also wires taps to the item, error and audio listeners. After changing a flag
 * or the list, the caller must notify the adapter so rows are rebuilt.
 */
package com.caldanor.vista.ah.module.military.military.adapter;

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
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveNewsBean;

import java.util.List;

public class MilitaryDetailsDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list reference is kept as is, so later changes the caller makes to it show up
     * here once the adapter is notified.
     */
    private List<ExclusiveNewsBean.DataBean.ListBean> mData;
    private Context mContext;
    private OnDetailItemClickListener mOnDetailItemClickListener;
    private OnErrorItemClickListener mOnErrorItemClickListener;

    /**
     * When true, this flag wins over isNetError in both getItemCount and getItemViewType.
     */
    private boolean isEmpty = false;//暂无数据
    private boolean isNetError = false;//网络错误
    private RequestManager glide;
    /**
     * Chooses the source of each row's tag text in onBindViewHolder: "hotNews" or "tyjrswb" uses
     * the tab name, and every other value, null included, uses the source.
     */
    private String type;
    /**
     * Receives the row position when a row's broadcast area is tapped. It may be null, in which
     * case the tap does nothing.
     */
    private OnAudioListener onAudioListener;
    public MilitaryDetailsDynamicAdapter(Context context, List<ExclusiveNewsBean.DataBean.ListBean> mData, String type,RequestManager glide, OnAudioListener onAudioListener) {
        this.mData = mData;
        this.mContext = context;
        this.glide = glide;
        this.type = type;
        this.onAudioListener = onAudioListener;
    }

    public void setOnItemClickListener(OnDetailItemClickListener onDetailItemClickListener) {
        this.mOnDetailItemClickListener = onDetailItemClickListener;
    }

    public void setOnErrorItemClickListener(OnErrorItemClickListener onErrorItemClickListener) {
        this.mOnErrorItemClickListener = onErrorItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {//多图
            // The view is inflated with a null parent, so the root's layout_* attributes from the
            // XML are not applied to it.
            View viewType1 = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic, null);
            final ViewHolderType1 holder = new ViewHolderType1(viewType1);
            holder.tv_type_1_info = viewType1.findViewById(R.id.tv_type_1_info);
            holder.iv_type_1_1 = viewType1.findViewById(R.id.iv_type_1_1);
            holder.iv_type_1_2 = viewType1.findViewById(R.id.iv_type_1_2);
            holder.iv_type_1_3 = viewType1.findViewById(R.id.iv_type_1_3);
            holder.tv_read_count = viewType1.findViewById(R.id.tv_read_count);
            holder.tv_time = viewType1.findViewById(R.id.tv_time);
            holder.tv_tag = viewType1.findViewById(R.id.tv_author);
            // The author/tag view is forced visible in each of the three news row types, because
            // onBindViewHolder always fills it.
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.imageSuona = viewType1.findViewById(R.id.image_suona);
            holder.txtAudio = viewType1.findViewById(R.id.txt_audio);
            holder.lin_suona = viewType1.findViewById(R.id.lin_suona);
            return holder;
        } else if (viewType == 1) {//单图
            //如果是1的话  就是一大图带标题和读数
            View viewType2 = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            final ViewHolderType2 holder = new ViewHolderType2(viewType2);
            holder.tv_type_2_info = viewType2.findViewById(R.id.tv_type_2_info);
            holder.iv_type_2 = viewType2.findViewById(R.id.iv_type_2);
            holder.tv_read_count = viewType2.findViewById(R.id.tv_read_count);
            holder.tv_time = viewType2.findViewById(R.id.tv_time);
            holder.tv_tag = viewType2.findViewById(R.id.tv_author);
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.imageSuona = viewType2.findViewById(R.id.image_suona);
            holder.txtAudio = viewType2.findViewById(R.id.txt_audio);
            holder.lin_suona = viewType2.findViewById(R.id.lin_suona);
            return holder;
        } else if (viewType == 2) {//无图
            //如果是2的话  就是只有标题和读数
            View viewType3 = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            final ViewHolderType5 holder = new ViewHolderType5(viewType3);
            holder.tv_type_3_info = viewType3.findViewById(R.id.tv_type_3_info);
            holder.tv_read_count = viewType3.findViewById(R.id.tv_read_count);
            holder.tv_time = viewType3.findViewById(R.id.tv_time);
            holder.tv_tag = viewType3.findViewById(R.id.tv_author);
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.imageSuona = viewType3.findViewById(R.id.image_suona);
            holder.txtAudio = viewType3.findViewById(R.id.txt_audio);
            holder.lin_suona = viewType3.findViewById(R.id.lin_suona);
            return holder;
        } else if (viewType == -2) {//网络错误
            //网络错误布局
            View view_error_net = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net, null);
            // The error row's height is fixed at 300 dp, converted to pixels by ScreenUtils, while
            // its width matches the parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300));
            view_error_net.setLayoutParams(layoutParams);
            ViewHolderType3 viewHolderType3 = new ViewHolderType3(view_error_net);
            viewHolderType3.tv_error = view_error_net.findViewById(R.id.tv_error);
            return viewHolderType3;
        } else if (viewType == -1) {//暂无数据
            //空视图布局
            View view_empty = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            // The empty placeholder uses the same fixed 300 dp height as the error row.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300));
            view_empty.setLayoutParams(layoutParams2);
            ViewHolderType4 viewHolderType4 = new ViewHolderType4(view_empty);
            viewHolderType4.tv_message = view_empty.findViewById(R.id.tv_message);
            viewHolderType4.iv_message = view_empty.findViewById(R.id.iv_message);
            return viewHolderType4;
        } else {
            //空视图布局
            View view_empty = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300));
            view_empty.setLayoutParams(layoutParams2);
            ViewHolderType4 viewHolderType4 = new ViewHolderType4(view_empty);
            viewHolderType4.tv_message = view_empty.findViewById(R.id.tv_message);
            return viewHolderType4;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each click listener below reports this position, captured at bind time, rather than
        // looking the position up when the tap happens.
        final int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof ViewHolderType1) {
            ViewHolderType1 type1 = (ViewHolderType1) holder;
            type1.tv_type_1_info.setText(mData.get(position).getTitle());
            type1.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // Only the text before the first space is shown, e.g. "X Y" shows "X". The length
            // check fails only for text made only of spaces, which splits into no pieces; in that
            // case the raw value is shown.
            String[] strDate = String.valueOf(mData.get(position).getCreateTime()).split(" ");
            if (strDate.length > 0) {
                type1.tv_time.setText(strDate[0]);
            } else {
                type1.tv_time.setText(String.valueOf(mData.get(position).getCreateTime()));
            }
            // The staff_news branch and the final else both show the source, so only hotNews and
            // tyjrswb change the tag.
            if ("staff_news".equals(type)) {
                type1.tv_tag.setText(String.valueOf(mData.get(position).getSource()));
            } else if ("hotNews".equals(type) || "tyjrswb".equals(type)) {
                type1.tv_tag.setText(String.valueOf(mData.get(position).getTabName()));
            } else {
                type1.tv_tag.setText(String.valueOf(mData.get(position).getSource()));
            }
            String[] urlList = mData.get(position).getCoverPictures().split(",");
            if (urlList.length == 2) {
                GlideShowUtils.GlidePicture(glide, urlList[0], type1.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, urlList[1], type1.iv_type_1_2, R.drawable.news_more_default, true);
                type1.iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                // This row type is chosen only when the cover field splits into at least three
                // URLs, so the first three are shown and any extra ones are ignored, e.g.
                // "a,b,c,d" shows a, b and c.
                GlideShowUtils.GlidePicture(glide, urlList[0], type1.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, urlList[1], type1.iv_type_1_2, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, urlList[2], type1.iv_type_1_3, R.drawable.news_more_default, true);
                // Holders are recycled, so the third image is set back to VISIBLE here in case an
                // earlier bind hid it.
                type1.iv_type_1_3.setVisibility(View.VISIBLE);
            }
            type1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
            // INVISIBLE keeps the space the audio controls take, so the row layout does not shift
            // between items with and without a voice URI.
            if (TextUtil.isEmpty(mData.get(position).getVoiceUri())){
                type1.imageSuona.setVisibility(View.INVISIBLE);
                type1.txtAudio.setVisibility(View.INVISIBLE);
            }else{
                type1.imageSuona.setVisibility(View.VISIBLE);
                type1.txtAudio.setVisibility(View.VISIBLE);
            }
            // A statusPlay of 1 shows the pause icon with "暂停", and any other value shows the play
            // icon with "播报". To flip a row, the caller changes statusPlay and notifies the
            // adapter.
            if(mData.get(position).getStatusPlay()==1){
                type1.imageSuona.setImageResource(R.drawable.audiopause);
                type1.txtAudio.setText("暂停");
            }else{
                type1.imageSuona.setImageResource(R.drawable.audioplay);
                type1.txtAudio.setText("播报");
            }
            // The tap target is the lin_suona container rather than the icon, so a tap anywhere in
            // the audio area reaches onAudio.
            type1.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onAudioListener!=null){
                        onAudioListener.onAudio(adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType2) {
            ViewHolderType2 type2 = (ViewHolderType2) holder;
            type2.tv_type_2_info.setText(mData.get(position).getTitle());
            type2.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            String[] strDate = String.valueOf(mData.get(position).getCreateTime()).split(" ");
            if (strDate.length > 0) {
                type2.tv_time.setText(strDate[0]);
            } else {
                type2.tv_time.setText(String.valueOf(mData.get(position).getCreateTime()));
            }
            if ("staff_news".equals(type)) {
                type2.tv_tag.setText(String.valueOf(mData.get(position).getSource()));
            } else if ("hotNews".equals(type) || "tyjrswb".equals(type)) {
                type2.tv_tag.setText(String.valueOf(mData.get(position).getTabName()));
            } else {
                type2.tv_tag.setText(String.valueOf(mData.get(position).getSource()));
            }
            // This row type is reached only when getCoverPictures is non-null with fewer than
            // three parts and the content type is "img" or "video", so only the first URL is used.
            String[] s = mData.get(position).getCoverPictures().split(",");
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(s[0]), type2.iv_type_2, R.drawable.news_single_default, true);
            mData.get(position).getContentType();
            type2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
            if (TextUtil.isEmpty(mData.get(position).getVoiceUri())){
                type2.imageSuona.setVisibility(View.INVISIBLE);
                type2.txtAudio.setVisibility(View.INVISIBLE);
            }else{
                type2.imageSuona.setVisibility(View.VISIBLE);
                type2.txtAudio.setVisibility(View.VISIBLE);
            }
            if(mData.get(position).getStatusPlay()==1){
                type2.imageSuona.setImageResource(R.drawable.audiopause);
                type2.txtAudio.setText("暂停");
            }else{
                type2.imageSuona.setImageResource(R.drawable.audioplay);
                type2.txtAudio.setText("播报");
            }
            type2.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onAudioListener!=null){
                        onAudioListener.onAudio(adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType5) {
            ViewHolderType5 type3 = (ViewHolderType5) holder;
            // The text-only row has no image, and it also serves items whose cover field is null
            // or whose content type is not recognised.
            String[] strDate = String.valueOf(mData.get(position).getCreateTime()).split(" ");
            type3.tv_type_3_info.setText(mData.get(position).getTitle());
            type3.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            if (strDate.length > 0) {
                type3.tv_time.setText(strDate[0]);
            } else {
                type3.tv_time.setText(String.valueOf(mData.get(position).getCreateTime()));
            }
            if ("staff_news".equals(type)) {
                type3.tv_tag.setText(String.valueOf(mData.get(position).getSource()));
            } else if ("hotNews".equals(type) || "tyjrswb".equals(type)) {
                type3.tv_tag.setText(String.valueOf(mData.get(position).getTabName()));
            } else {
                type3.tv_tag.setText(String.valueOf(mData.get(position).getSource()));
            }
            type3.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
            if (TextUtil.isEmpty(mData.get(position).getVoiceUri())){
                type3.imageSuona.setVisibility(View.INVISIBLE);
                type3.txtAudio.setVisibility(View.INVISIBLE);
            }else{
                type3.imageSuona.setVisibility(View.VISIBLE);
                type3.txtAudio.setVisibility(View.VISIBLE);
            }
            if(mData.get(position).getStatusPlay()==1){
                type3.imageSuona.setImageResource(R.drawable.audiopause);
                type3.txtAudio.setText("暂停");
            }else{
                type3.imageSuona.setImageResource(R.drawable.audioplay);
                type3.txtAudio.setText("播报");
            }
            // The text-only row offers the same audio toggle as the picture rows, so an item with
            // a voice URI can be played whatever its layout.
            type3.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onAudioListener!=null){
                        onAudioListener.onAudio(adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType3) {
            ((ViewHolderType3) holder).tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(view);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType4) {
            ViewHolderType4 viewType4 = (ViewHolderType4) holder;
            // The empty placeholder always shows this fixed message and icon, whatever type the
            // adapter was built with.
            viewType4.tv_message.setText("暂无数据");
            viewType4.iv_message.setImageResource(R.drawable.icon_empty_study);
        }
    }

    @Override
    public int getItemCount() {
        // A placeholder always counts as exactly one row, whether or not mData is empty.
        if (isEmpty) {
            return 1;
        } else if (isNetError) {
            return 1;
        } else {
            return mData.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The check order matters: "no data" comes first, then the network error, and only then is
        // mData indexed.
        if (isEmpty)
            return -1;
        if (isNetError)
            return -2;
        // Traced cases: "a,b,c" gives 0; "a" with content type "img" or "video" gives 1; "a" with
        // "unImg" gives 2. A null cover field, or any other content type including null, falls
        // through to 2.
        String images = mData.get(position).getCoverPictures();
        if (images != null) {
            if (images.split(",").length >= 3) {
                return 0;
            } else {
                String modeType = mData.get(position).getContentType();
                if ("img".equals(modeType)) {//图文
                    return 1;
                } else if ("unImg".equals(modeType)) {//纯文字
                    return 2;
                } else if ("video".equals(modeType)) {//视频
                    return 1;
                }
            }
        }
        return 2;
    }

    /**
     * 纯文字 类型2，表示只有标题类型
     */
    public static class ViewHolderType5 extends RecyclerView.ViewHolder {
        /**
         * These views are looked up once in onCreateViewHolder and assigned directly by the
         * adapter, because the fields are package-visible.
         */
        TextView tv_type_3_info;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;
        ImageView imageSuona;
        LinearLayout lin_suona;
        TextView txtAudio;
        public ViewHolderType5(View itemView) {
            super(itemView);
        }
    }


    public static class ViewHolderType4 extends RecyclerView.ViewHolder {
        /**
         * Holder for the "no data" placeholder row. iv_message is looked up only in the viewType
         * -1 branch of onCreateViewHolder.
         */
        TextView tv_message;
        ImageView iv_message;

        public ViewHolderType4(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        /**
         * Holder for the network-error placeholder; only its error text is cached and given a
         * listener.
         */
        TextView tv_error;

        public ViewHolderType3(View itemView) {
            super(itemView);
        }
    }


    /**
     * 多图 类型0,表示三张图片类型
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        /**
         * The three image views are filled in order from the first three cover URLs.
         */
        TextView tv_type_1_info;
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;
        ImageView imageSuona;
        LinearLayout lin_suona;
        TextView txtAudio;
        public ViewHolderType1(View itemView) {
            super(itemView);
        }
    }

    /**
     * 单图 类型1，表示一张图片类型
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView tv_type_2_info;
        ImageView iv_type_2;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;
        ImageView imageSuona;
        /**
         * Unlike the other holders, this field is a RelativeLayout, so the one-picture layout's
         * lin_suona must be that class; a different class fails the cast when the holder is
         * created.
         */
        RelativeLayout lin_suona;
        TextView txtAudio;
        public ViewHolderType2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Setting this alone changes nothing on screen until the adapter is notified; while true, it
     * hides both the data and any network error.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * This flag has effect only while isEmpty is false, and it shows one error row in place of the
     * data.
     */
    public void setNetError(boolean netError) {
        isNetError = netError;
    }

    /**
     * item点击事件接口
     */
    public interface OnDetailItemClickListener {
        /**
         * The position passed here is the adapter position captured when the row was last bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 错误点击事件接口
     */
    public interface OnErrorItemClickListener {
        /**
         * No position is passed, because the error placeholder is the list's only row.
         */
        void onItemClick(View view);
    }

    /**
     * 播报点击事件接口
     */
    public interface OnAudioListener {
        /**
         * The position passed here is the bind-time adapter position of the row whose audio area
         * was tapped.
         */
        void onAudio(int position);
    }

}
