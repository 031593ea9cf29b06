/*
 * Feeds a RecyclerView list of information items, picking one of several row layouts for each
 * position and filling it from a list of beans. getItemViewType chooses the layout from the state
 * flags, the header state, and each item's cover picture list and content type. onCreateViewHolder
 * inflates the matching layout and wires its views, and onBindViewHolder fills them and attaches
 * click handlers that call back to listeners set by the owner. The empty and network-error flags
 * replace the whole list with one placeholder row. When the banner list is non-empty or the
 * two-view header is on, row 0 is a header and each data row sits one place after its index in the
 * data list.
 */
package com.caldanor.vista.ah.module.main.main.home;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideRoundTransform;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.CornerImageView;
import com.caldanor.vista.ah.core.view.CornerImageViewAll;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The type string given at construction selects per-screen behaviour: "enjoy" turns every
 * non-header row into a video row, and the other values decide which bean field fills the tag text
 * and whether it is shown.
 */
public class MainNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list reference as given. Count, type and bind calls all read it live, so
     * any change to it must be followed by a RecyclerView refresh.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> mData;
    /**
     * Only its size is read here: a non-empty list adds a banner row at position 0 and shifts the
     * data rows by one. It starts empty, so no banner row appears until setBannerData gives a
     * non-empty list.
     */
    private ArrayList<MainBannerBean.DataBean.RegionBannnerListBean> bannerDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Glide request manager passed to the GlideShowUtils calls; the one-picture and study paths
     * load through Glide.with(mContext) instead.
     */
    private RequestManager glide;
    private OnErrorItemClickListener mOnErrorItemClickListener;
    private OnDetailItemClickListener mOnDetailItemClickListener;
    private String type;
    /**
     * isEmpty is checked before isNetError in both getItemCount and getItemViewType; either flag
     * reduces the list to a single placeholder row.
     */
    private boolean isEmpty = false;
    private boolean isNetError = false;
    private boolean isBanner = false;
    private boolean isTwoViewHeader = false;
    private OnAudioListener onAudioListener;
    private String autoStr;

    /**
     * Keeps the list passed in. It must not be null, because count, type and bind code call size()
     * on it. Nothing is refreshed here, so the caller notifies the RecyclerView afterwards.
     */
    public void setBannerData(ArrayList<MainBannerBean.DataBean.RegionBannnerListBean> bannerDatas) {
        this.bannerDatas = new ArrayList<>();
        this.bannerDatas = bannerDatas;
    }

    /**
     * Turns on a header row at position 0 with two tappable images; like the other setters, it
     * does not refresh the list.
     */
    public void setTwoViewHeader(boolean isTwoViewHeader) {
        this.isTwoViewHeader = isTwoViewHeader;
    }

    /**
     * Without an audio listener, taps on a row's audio area do nothing, because each audio handler
     * checks for null first.
     */
    public MainNewsAdapter(Context context, List<MainInformationListBean.DataPageBean.ListBean> data, String type,
                           RequestManager glide) {
        this.mData = data;
        this.mContext = context;
        this.glide = glide;
        this.type = type;
    }

    public MainNewsAdapter(Context context, List<MainInformationListBean.DataPageBean.ListBean> data, String type,
                           RequestManager glide, OnAudioListener onAudioListener) {
        this.mData = data;
        this.mContext = context;
        this.glide = glide;
        this.type = type;
        this.onAudioListener = onAudioListener;
    }

    /**
     * The listener receives the tapped view and the adapter position of the row, not the index in
     * the data list.
     */
    public void setOnItemClickListener(OnDetailItemClickListener onItemClickListener) {
        mOnDetailItemClickListener = onItemClickListener;
    }

    public void setOnErrorItemClickListener(OnErrorItemClickListener onItemClickListener) {
        mOnErrorItemClickListener = onItemClickListener;
    }

    /**
     * Maps each view type from getItemViewType to a layout and holder: 0 three pictures, 1 one
     * picture, 2 no picture, 3 banner, 4 video, 5 two-view header, -2 network error, -1 empty. The
     * three-picture, one-picture, no-picture, banner, error and empty holders are filled here with
     * findViewById, so a missing id shows up as a null field at bind time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            // Inflating with a null parent means the root layout parameters written in the XML are
            // not applied to this row.
            View typeView = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic, null);
            ViewHolderType1 viewHolder = new ViewHolderType1(typeView);
            viewHolder.tv_type_1_info = typeView.findViewById(R.id.tv_type_1_info);
            viewHolder.iv_type_1_1 = typeView.findViewById(R.id.iv_type_1_1);
            viewHolder.iv_type_1_2 = typeView.findViewById(R.id.iv_type_1_2);
            viewHolder.iv_type_1_3 = typeView.findViewById(R.id.iv_type_1_3);
            viewHolder.tv_read_count = typeView.findViewById(R.id.tv_read_count);
            viewHolder.tv_time = typeView.findViewById(R.id.tv_time);
            viewHolder.tv_tag = typeView.findViewById(R.id.tv_author);
            // The tag label starts visible; onBindViewHolder may hide it again depending on type
            // and source.
            viewHolder.tv_tag.setVisibility(View.VISIBLE);
            viewHolder.iv_zhiding = typeView.findViewById(R.id.iv_zhiding);
            viewHolder.imageSuona = typeView.findViewById(R.id.image_suona);
            viewHolder.txtAudio = typeView.findViewById(R.id.txt_audio);
            viewHolder.lin_suona = typeView.findViewById(R.id.lin_suona);
            return viewHolder;
        } else if (i == 1) {
            View typeView = null;
            //Type one picture
            typeView = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            ViewHolderType2 viewHolder = new ViewHolderType2(typeView);
            viewHolder.tv_type_2_info = typeView.findViewById(R.id.tv_type_2_info);
            viewHolder.iv_type_2 = typeView.findViewById(R.id.iv_type_2);
            viewHolder.tv_read_count = typeView.findViewById(R.id.tv_read_count);
            viewHolder.tv_time = typeView.findViewById(R.id.tv_time);
            viewHolder.tv_tag = typeView.findViewById(R.id.tv_author);
            viewHolder.tv_tag.setVisibility(View.VISIBLE);
            viewHolder.iv_zhiding = typeView.findViewById(R.id.iv_zhiding);
            viewHolder.imageSuona = typeView.findViewById(R.id.image_suona);
            viewHolder.txtAudio = typeView.findViewById(R.id.txt_audio);
            viewHolder.lin_suona = typeView.findViewById(R.id.lin_suona);
            return viewHolder;
        } else if (i == 2) {
            View typeView = null;
            //Type no picture
            typeView = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            ViewHolderType5 viewHolder = new ViewHolderType5(typeView);
            viewHolder.tv_type_3_info = typeView.findViewById(R.id.tv_type_3_info);
            viewHolder.tv_read_count = typeView.findViewById(R.id.tv_read_count);
            viewHolder.tv_time = typeView.findViewById(R.id.tv_time);
            viewHolder.tv_tag = typeView.findViewById(R.id.tv_author);
            viewHolder.tv_tag.setVisibility(View.VISIBLE);
            viewHolder.iv_zhiding = typeView.findViewById(R.id.iv_zhiding);
            viewHolder.imageSuona = typeView.findViewById(R.id.image_suona);
            viewHolder.txtAudio = typeView.findViewById(R.id.txt_audio);
            viewHolder.lin_suona = typeView.findViewById(R.id.lin_suona);
            return viewHolder;
        } else if (i == 3) {
            View typeView = null;
            //Type banner
            typeView = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_banner, null);
            ViewHolderType6 view = new ViewHolderType6(typeView);
            view.banner = typeView.findViewById(R.id.banner);
            view.banner_title = typeView.findViewById(R.id.banner_title);
            view.tv_left_num = typeView.findViewById(R.id.tv_left_num);
            view.tv_right_num = typeView.findViewById(R.id.tv_right_num);
            view.iv_img = typeView.findViewById(R.id.iv_img);
            return view;
        } else if (i == 4) {
            View typeView = null;
            //Type Video
            typeView = LayoutInflater.from(mContext).inflate(R.layout.adapter_thematic_education, null);
            // ViewHolderVideo binds its own fields through ButterKnife and shows its play icon in
            // its constructor.
            return new ViewHolderVideo(typeView);
        } else if (i == 5) {
            View typeView = null;
            //Type two view header
            typeView = LayoutInflater.from(mContext).inflate(R.layout.item_news_two_view_layout, null);
            // ViewHolderTwoViewHeader binds its two images through ButterKnife, and its click
            // handlers are attached in onBindViewHolder.
            return new ViewHolderTwoViewHeader(typeView);
        } else if (i == -2) {
            View typeView = null;
            typeView = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net, null);
            // With a null parent the placeholder takes no size from its layout file, so a
            // full-width box 300dp high is set here; ScreenUtils.dip2px turns the dp value into
            // pixels for this context.
            typeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType3 viewHolder = new ViewHolderType3(typeView);
            viewHolder.tv_error = typeView.findViewById(R.id.tv_error);
            return viewHolder;
        } else if (i == -1) {
            View typeView = null;
            typeView = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            // Same fixed 300dp height as the error row, so both placeholders take the same space.
            typeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType4 viewHolder = new ViewHolderType4(typeView);
            viewHolder.tv_message = typeView.findViewById(R.id.tv_message);
            viewHolder.iv_message = typeView.findViewById(R.id.iv_message);
            return viewHolder;
        } else {
            View typeView = null;
            typeView = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            typeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300)));
            ViewHolderType4 viewHolder = new ViewHolderType4(typeView);
            viewHolder.tv_message = typeView.findViewById(R.id.tv_message);
            return viewHolder;
        }
    }

    /**
     * Dispatches on the holder class rather than on i. Every data row first turns the position
     * into a data index, subtracting one when a header row occupies position 0. Example: with a
     * non-empty banner list and three items, the count is 4, and position 2 binds mData.get(1).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Taken at bind time and captured by every click handler below, so listeners get the
        // adapter position including any header offset; to reach the item, callers subtract one
        // when a header is shown. It can be RecyclerView.NO_POSITION (-1) while an update is
        // pending.
        final int adapterPosition = viewHolder.getAdapterPosition();
        if (viewHolder instanceof ViewHolderVideo) {
            ViewHolderVideo holder = (ViewHolderVideo) viewHolder;
            MainInformationListBean.DataPageBean.ListBean data = null;
            // Either header condition gives the same one-place shift, and only one extra row is
            // ever counted even when both are set.
            if (isTwoViewHeader) {
                data = mData.get(i - 1);
            } else {
                if (bannerDatas.size() > 0) {
                    data = mData.get(i - 1);
                } else {
                    data = mData.get(i);
                }
            }

            holder.tv_title.setText(data.getTitle());
            boolean overheadFlag = data.getOverheadFlag() == 1 ? true : false;
            holder.tv_organ_name.setText(data.getSource());
            // getStatus holds a drawable resource id for the cover; it is shown at once and also
            // passed to GlideShowUtils.
            holder.iv_img.setImageResource(data.getStatus());
            // The visit count is concatenated with a fixed suffix.
            holder.tv_visit.setText(data.getVisitation() + "浏览");
            GlideShowUtils.GlidePicture(glide, data.getStatus(), holder.iv_img);

        } else if (viewHolder instanceof ViewHolderType1) {
            ViewHolderType1 data_holder = (ViewHolderType1) viewHolder;
            MainInformationListBean.DataPageBean.ListBean informationListBean = null;
            if (isTwoViewHeader) {
                informationListBean = mData.get(i - 1);
            } else {
                if (bannerDatas.size() > 0) {
                    informationListBean = mData.get(i - 1);
                } else {
                    informationListBean = mData.get(i);
                }
            }
            data_holder.tv_type_1_info.setText(informationListBean.getTitle());

            // An overhead flag of 1 shows the iv_zhiding marker and any other value hides it;
            // setting both states also resets a recycled holder.
            if (informationListBean.getOverheadFlag() == 1) {
                data_holder.iv_zhiding.setVisibility(View.VISIBLE);
            } else {
                data_holder.iv_zhiding.setVisibility(View.GONE);
            }

            String voiceUri = informationListBean.getVoiceUri();
            boolean isEmpty = TextUtil.isEmpty(voiceUri) ? true : false;

            // A getStatusPlay of 1 shows the pause drawable and label, and anything else shows the
            // play drawable and label. The row therefore mirrors the state kept in the bean, and
            // the owner changes that field and rebinds to switch it.
            if (informationListBean.getStatusPlay() == 1) {
                data_holder.imageSuona.setImageResource(R.drawable.audiopause);
                data_holder.txtAudio.setText("暂停");
            } else {
                data_holder.imageSuona.setImageResource(R.drawable.audioplay);
                data_holder.txtAudio.setText("播报");
            }

            // The listener is replaced on every bind, so a recycled row reports the position it
            // was last bound to.
            data_holder.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAudioListener != null) {
                        onAudioListener.onAudio(adapterPosition);
                    }
                }
            });
            data_holder.tv_read_count.setText(String.valueOf(informationListBean.getVisitation()));
            String time = String.valueOf(informationListBean.getPublishTime());
            // Publish time is turned into a string first and then formatted by Utils.getTime.
            data_holder.tv_time.setText(Utils.getTime(time));
            // Tag text depends on type: staff_news uses the source, hotNews and tyjrswb the tab
            // name, swb and dd the type name, and any other type the source, hidden when empty.
            // Each text gets a #f7f7f7 background span across its whole length.
            if ("staff_news".equals(type)) {
                data_holder.tv_tag.setVisibility(View.VISIBLE);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(informationListBean.getSource()));
                stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#f7f7f7")), 0,
                        String.valueOf(informationListBean.getSource()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                data_holder.tv_tag.setText(stringBuilder);
            } else if ("hotNews".equals(type) || "tyjrswb".equals(type)) {
                data_holder.tv_tag.setVisibility(View.VISIBLE);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(informationListBean.getTabName()));
                stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#f7f7f7")), 0,
                        String.valueOf(informationListBean.getTabName()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                data_holder.tv_tag.setText(stringBuilder);
            } else if ("swb".equals(type) || "dd".equals(type)) {
                data_holder.tv_tag.setVisibility(View.VISIBLE);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(informationListBean.getTypeName()));
                stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#f7f7f7")), 0,
                        String.valueOf(informationListBean.getTypeName()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                data_holder.tv_tag.setText(stringBuilder);
            } else {
                if (TextUtil.isEmpty(informationListBean.getSource())) {
                    data_holder.tv_tag.setVisibility(View.GONE);
                } else {
                    data_holder.tv_tag.setVisibility(View.VISIBLE);
                }
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(informationListBean.getSource()));
                stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#f7f7f7")), 0,
                        String.valueOf(informationListBean.getSource()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                data_holder.tv_tag.setText(stringBuilder);
            }
            // Cover paths are a comma-separated string; split drops trailing empty entries, so
            // "a,b," gives two entries.
            String[] picPaths = informationListBean.getCoverPictures().split(",");

            // With exactly two paths, the third image is made INVISIBLE, which keeps its space in
            // the layout, unlike GONE; otherwise the first three paths are loaded and any further
            // ones are ignored.
            if (picPaths.length == 2) {
                // Each image view's tag holds the path last requested for it. A load runs only
                // when the new path differs, so rebinding the same item does not restart its
                // request. TextUtil.isEmptyConvert is applied both to the compared value and to
                // the stored tag, so the two match.
                String tag1 = (String) (data_holder.iv_type_1_1.getTag());
                String tag2 = (String) (data_holder.iv_type_1_2.getTag());
                if (!TextUtil.isEmptyConvert(picPaths[0]).equals(tag1)) {
                    // The tag is cleared before the load and set after it, so it names the latest
                    // request.
                    data_holder.iv_type_1_1.setTag(null);
                    GlideShowUtils.GlidePicture(glide, picPaths[0], data_holder.iv_type_1_1, R.drawable.news_more_default, true);
                    data_holder.iv_type_1_1.setTag(TextUtil.isEmptyConvert(picPaths[0]));
                }
                if (!TextUtil.isEmptyConvert(picPaths[1]).equals(tag2)) {
                    data_holder.iv_type_1_2.setTag(null);
                    GlideShowUtils.GlidePicture(glide, picPaths[1], data_holder.iv_type_1_2, R.drawable.news_more_default, true);
                    data_holder.iv_type_1_2.setTag(TextUtil.isEmptyConvert(picPaths[1]));
                }
                data_holder.iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                String tag1 = (String) (data_holder.iv_type_1_1.getTag());
                String tag2 = (String) (data_holder.iv_type_1_2.getTag());
                String tag3 = (String) (data_holder.iv_type_1_3.getTag());
                if (!TextUtil.isEmptyConvert(picPaths[0]).equals(tag1)) {
                    data_holder.iv_type_1_1.setTag(null);
                    GlideShowUtils.GlidePicture(glide, picPaths[0], data_holder.iv_type_1_1, R.drawable.news_more_default, true);
                    data_holder.iv_type_1_1.setTag(TextUtil.isEmptyConvert(picPaths[0]));
                }
                if (!TextUtil.isEmptyConvert(picPaths[1]).equals(tag2)) {
                    data_holder.iv_type_1_2.setTag(null);
                    GlideShowUtils.GlidePicture(glide, picPaths[1], data_holder.iv_type_1_2, R.drawable.news_more_default, true);
                    data_holder.iv_type_1_2.setTag(TextUtil.isEmptyConvert(picPaths[1]));
                }
                if (!TextUtil.isEmptyConvert(picPaths[2]).equals(tag3)) {
                    data_holder.iv_type_1_3.setTag(null);
                    GlideShowUtils.GlidePicture(glide, picPaths[2], data_holder.iv_type_1_3, R.drawable.news_more_default, true);
                    data_holder.iv_type_1_3.setTag(TextUtil.isEmptyConvert(picPaths[2]));
                }
                // Set back to VISIBLE because a recycled holder may have hidden it on a two-path
                // item.
                data_holder.iv_type_1_3.setVisibility(View.VISIBLE);
            }


            // Whole-row taps go to the detail listener with the captured adapter position.
            data_holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderType2) {
            ViewHolderType2 data_holder = (ViewHolderType2) viewHolder;
            MainInformationListBean.DataPageBean.ListBean informationListBean = null;
            if (isTwoViewHeader) {
                informationListBean = mData.get(i - 1);
            } else {
                if (bannerDatas.size() > 0) {
                    informationListBean = mData.get(i - 1);
                } else {
                    informationListBean = mData.get(i);
                }
            }
            data_holder.tv_type_2_info.setText(informationListBean.getTitle());
            if (informationListBean.getOverheadFlag() == 1) {
                data_holder.iv_zhiding.setVisibility(View.VISIBLE);
            } else {
                data_holder.iv_zhiding.setVisibility(View.GONE);
            }
            String voiceUri = informationListBean.getVoiceUri();
            boolean isEmpty = TextUtil.isEmpty(voiceUri) ? true : false;

            if (informationListBean.getStatusPlay() == 1) {
                data_holder.imageSuona.setImageResource(R.drawable.audiopause);
                data_holder.txtAudio.setText("暂停");
            } else {
                data_holder.imageSuona.setImageResource(R.drawable.audioplay);
                data_holder.txtAudio.setText("播报");
            }

            data_holder.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAudioListener != null) {
                        autoStr = "1";
                        onAudioListener.onAudio(adapterPosition);
                    }
                }
            });
            data_holder.tv_read_count.setText(String.valueOf(informationListBean.getVisitation()));
            String time = String.valueOf(informationListBean.getPublishTime());
            data_holder.tv_time.setText(Utils.getTime(time));
            // Study rows hide the tag and load the drawable resource from getStatus, rounded by
            // GlideRoundTransform. The tag check compares that number as a string, so the same
            // drawable is not loaded again.
            if ("study".equals(type)) {
                data_holder.tv_tag.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 6));
                String tag = (String) (data_holder.iv_type_2.getTag());
                if (!String.valueOf(informationListBean.getStatus()).equals(tag)) {
                    data_holder.iv_type_2.setTag(null);
                    Glide.with(mContext).load(Integer.valueOf(informationListBean.getStatus())).apply(options).into(data_holder.iv_type_2);
                    data_holder.iv_type_2.setTag(String.valueOf(informationListBean.getStatus()));
                }
            } else {
                // Plain text is set here, without the background span that the other row kinds
                // use.
                if ("staff_news".equals(type)) {
                    data_holder.tv_tag.setVisibility(View.VISIBLE);
                    data_holder.tv_tag.setText(String.valueOf(informationListBean.getSource()));
                } else if ("hotNews".equals(type) || "tyjrswb".equals(type)) {
                    data_holder.tv_tag.setVisibility(View.VISIBLE);
                    data_holder.tv_tag.setText(String.valueOf(informationListBean.getTabName()));
                } else if ("swb".equals(type) || "dd".equals(type)) {
                    data_holder.tv_tag.setVisibility(View.VISIBLE);
                    data_holder.tv_tag.setText(String.valueOf(informationListBean.getTypeName()));
                } else if ("wei".equals(type)) {
                    data_holder.tv_tag.setVisibility(View.GONE);
                } else {
                    if (TextUtil.isEmpty(informationListBean.getSource())) {
                        data_holder.tv_tag.setVisibility(View.GONE);
                    } else {
                        data_holder.tv_tag.setVisibility(View.VISIBLE);
                    }
                    data_holder.tv_tag.setText(String.valueOf(informationListBean.getSource()));
                }
                // Only the first cover path is loaded, rounded through GlideRoundTransform, with
                // news_single_default set as both placeholder and error drawable; the same tag
                // check as the three-picture rows skips reloading an unchanged path.
                String[] picPaths = informationListBean.getCoverPictures().split(",");
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 6));
                options.placeholder(R.drawable.news_single_default);
                options.error(R.drawable.news_single_default);

                String tag = (String) (data_holder.iv_type_2.getTag());
                if (!TextUtil.isEmptyConvert(picPaths[0]).equals(tag)) {
                    data_holder.iv_type_2.setTag(null);
                    Glide.with(mContext).load(TextUtil.isEmptyConvert(picPaths[0])).apply(options).into(data_holder.iv_type_2);
                    data_holder.iv_type_2.setTag(TextUtil.isEmptyConvert(picPaths[0]));
                }
            }


            data_holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderType5) {
            ViewHolderType5 data_holder = (ViewHolderType5) viewHolder;
            MainInformationListBean.DataPageBean.ListBean informationListBean = null;
            if (isTwoViewHeader) {
                informationListBean = mData.get(i - 1);
            } else {
                if (bannerDatas.size() > 0) {
                    informationListBean = mData.get(i - 1);
                } else {
                    informationListBean = mData.get(i);
                }
            }
            data_holder.tv_type_3_info.setText(informationListBean.getTitle());
            if (informationListBean.getOverheadFlag() == 1) {
                data_holder.iv_zhiding.setVisibility(View.VISIBLE);
            } else {
                data_holder.iv_zhiding.setVisibility(View.GONE);
            }
            String voiceUri = informationListBean.getVoiceUri();
            boolean isEmpty = TextUtil.isEmpty(voiceUri) ? true : false;

            if (informationListBean.getStatusPlay() == 1) {
                data_holder.imageSuona.setImageResource(R.drawable.audiopause);
                data_holder.txtAudio.setText("暂停");
            } else {
                data_holder.imageSuona.setImageResource(R.drawable.audioplay);
                data_holder.txtAudio.setText("播报");
            }
            data_holder.lin_suona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAudioListener != null) {
                        onAudioListener.onAudio(adapterPosition);
                    }
                }
            });
            data_holder.tv_read_count.setText(String.valueOf(informationListBean.getVisitation()));
            String time = String.valueOf(informationListBean.getPublishTime());
            data_holder.tv_time.setText(Utils.getTime(time));
            // study and wei hide the tag; the other types choose source, tab name or type name in
            // the same way as the three-picture rows.
            if ("study".equals(type) || "wei".equals(type)) {
                data_holder.tv_tag.setVisibility(View.GONE);
            } else {
                if ("staff_news".equals(type)) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(informationListBean.getSource()));
                    stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#f7f7f7")), 0,
                            String.valueOf(informationListBean.getSource()).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    data_holder.tv_tag.setText(stringBuilder);
                    data_holder.tv_tag.setVisibility(View.VISIBLE);
                } else if ("hotNews".equals(type) || "tyjrswb".equals(type)) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(informationListBean.getTabName()));
                    stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#f7f7f7")), 0,
                            String.valueOf(informationListBean.getTabName()).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    data_holder.tv_tag.setText(stringBuilder);
                    data_holder.tv_tag.setVisibility(View.VISIBLE);
                } else if ("swb".equals(type) || "dd".equals(type)) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(informationListBean.getTypeName()));
                    stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#f7f7f7")), 0,
                            String.valueOf(informationListBean.getTypeName()).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    data_holder.tv_tag.setText(stringBuilder);
                    data_holder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtil.isEmpty(informationListBean.getSource())) {
                        data_holder.tv_tag.setVisibility(View.GONE);
                    } else {
                        data_holder.tv_tag.setVisibility(View.VISIBLE);
                    }
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(informationListBean.getSource()));
                    stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#f7f7f7")), 0,
                            String.valueOf(informationListBean.getSource()).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    data_holder.tv_tag.setText(stringBuilder);
                }
            }


            data_holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderTwoViewHeader) {
            // Both listeners are replaced on each bind. Each opens an activity through mContext,
            // which must therefore be a BaseActivity, or the cast throws ClassCastException.
            ViewHolderTwoViewHeader headerView = (ViewHolderTwoViewHeader) viewHolder;
            headerView.iv_jgxl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).startAty(InstitutionTourActivity.class);
                }
            });
            headerView.iv_zyq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).startAty(WarEpidemicActivity.class);
                }
            });
        } else if (viewHolder instanceof ViewHolderType6) {
            // Only iv_img gets a listener; the banner, its title and the number views are looked
            // up at creation but not filled here.
            ViewHolderType6 view = (ViewHolderType6) viewHolder;
            view.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).startAty(InstitutionTourActivity.class);
                }
            });

        } else if (viewHolder instanceof ViewHolderType3) {
            // The error text forwards taps to the error listener, if one is set.
            ViewHolderType3 view = (ViewHolderType3) viewHolder;
            view.tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(v);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderType4) {
            // The empty row always shows the same fixed message and icon_empty_news.
            ViewHolderType4 view = (ViewHolderType4) viewHolder;
            view.tv_message.setText("暂无数据");
            view.iv_message.setImageResource(R.drawable.icon_empty_news);
        }
    }

    /**
     * Example: no flags, a banner list of two and ten items give 11; no flags, no banner and no
     * header give 10; isEmpty or isNetError gives 1 whatever the data holds.
     */
    @Override
    public int getItemCount() {
        if (isEmpty) {
            return 1;
        }
        if (isNetError) {
            return 1;
        }
        if (isTwoViewHeader) {
            // 两个入口界面
            return mData.size() + 1;
        } else {
            if (bannerDatas.size() > 0) {
                //带入口界面
                return mData.size() + 1;
            } else {
                return mData.size();
            }
        }
    }

    /**
     * Checks run in a fixed order: empty, network error, banner at 0, two-view header at 0, then
     * "enjoy", then the item's pictures. Because the banner check comes first, a banner list takes
     * position 0 from the two-view header.
     */
    @Override
    public int getItemViewType(int position) {
        if (isEmpty) {
            return -1;
        }
        if (isNetError) {
            return -2;
        }

        if (bannerDatas.size() > 0 && position == 0) {
            return 3;
        }

        if (isTwoViewHeader && position == 0) {
            return 5;
        }

        // enjoy makes every remaining row a video row, without looking at the item.
        if ("enjoy".equals(type)) {
            return 4;
        } else {
            MainInformationListBean.DataPageBean.ListBean informationListBean = null;
            if (isTwoViewHeader) {
                informationListBean = mData.get(position - 1);
            } else {
                if (bannerDatas.size() > 0) {
                    informationListBean = mData.get(position - 1);
                } else {
                    informationListBean = mData.get(position);
                }
            }

            // Null cover pictures give the no-picture row. Otherwise three or more comma-separated
            // entries give the three-picture row, and fewer entries fall to the content type: img
            // and video give the one-picture row, while unImg and anything else give the
            // no-picture row. Example: "a,b" with content type video gives 1.
            String pictures = informationListBean.getCoverPictures();

            if (pictures != null) {
                String[] element = pictures.split(",");
                if (element.length >= 3) {
                    return 0;
                } else {
                    String multimediaType = informationListBean.getContentType();
                    if ("img".equals(multimediaType)) {
                        return 1;
                    } else if ("unImg".equals(multimediaType)) {
                        return 2;
                    } else if ("video".equals(multimediaType)) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            } else {
                return 2;
            }
        }
    }

    /**
     * Neither flag setter refreshes the list, and count and types change at once, so
     * notifyDataSetChanged follows them.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setNetError(boolean netError) {
        isNetError = netError;
    }


    /**
     * Three-picture row holder; its fields are filled by onCreateViewHolder with findViewById, not
     * by ButterKnife.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        TextView tv_type_1_info;
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;
        TextView iv_zhiding;
        ImageView imageSuona;
        TextView txtAudio;
        LinearLayout lin_suona;

        public ViewHolderType1(View itemView) {
            super(itemView);
        }
    }

    /**
     * One-picture row holder; here lin_suona is a RelativeLayout, unlike the LinearLayout in the
     * other two data rows, so the layout must match that class.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView tv_type_2_info;
        CornerImageViewAll iv_type_2;
        ImageView imageSuona;
        TextView txtAudio;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;
        TextView iv_zhiding;
        RelativeLayout lin_suona;

        public ViewHolderType2(View itemView) {
            super(itemView);
        }
    }


    /**
     * Network-error row holder; only tv_error is used, to forward taps.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_error;

        public ViewHolderType3(View itemView) {
            super(itemView);
        }
    }

    /**
     * Empty row holder; iv_message is looked up only for view type -1.
     */
    public static class ViewHolderType4 extends RecyclerView.ViewHolder {
        TextView tv_message;
        ImageView iv_message;

        public ViewHolderType4(View itemView) {
            super(itemView);
        }
    }

    /**
     * No-picture row holder, filled with findViewById in onCreateViewHolder.
     */
    public static class ViewHolderType5 extends RecyclerView.ViewHolder {
        TextView tv_type_3_info;
        TextView tv_read_count;
        ImageView imageSuona;
        TextView txtAudio;
        TextView tv_time;
        TextView tv_tag;
        TextView iv_zhiding;
        LinearLayout lin_suona;

        public ViewHolderType5(View itemView) {
            super(itemView);
        }
    }

    /**
     * Banner row holder; only iv_img is used at bind time.
     */
    public static class ViewHolderType6 extends RecyclerView.ViewHolder {
        Banner banner;
        TextView banner_title;
        TextView tv_left_num;
        TextView tv_right_num;
        ImageView iv_img;

        public ViewHolderType6(View itemView) {
            super(itemView);
        }
    }

    /**
     * Bound through ButterKnife in its constructor. The Unbinder returned by bind is not kept, so
     * the fields stay set for the holder's whole life.
     */
    public static class ViewHolderTwoViewHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_jgxl)
        ImageView iv_jgxl;
        @BindView(R.id.iv_zyq)
        ImageView iv_zyq;

        public ViewHolderTwoViewHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        CornerImageView iv_img;

        @BindView(R.id.iv_play)
        ImageView iv_play;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_organ_name)
        TextView tv_organ_name;

        @BindView(R.id.tv_visit)
        TextView tv_visit;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // iv_play is made visible once, when the holder is created; binding never changes it.
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called with the tapped error text view.
     */
    public interface OnErrorItemClickListener {
        void onItemClick(View view);
    }

    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Called with the adapter position of the row whose audio area was tapped.
     */
    public interface OnAudioListener {
        void onAudio(int position);
    }
}
