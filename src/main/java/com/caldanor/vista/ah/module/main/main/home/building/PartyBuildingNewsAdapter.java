/*
 * Feeds a RecyclerView with news rows. It can also show a banner carousel at the top, or a single
 * placeholder row for the empty or network-error state. getItemViewType picks a code from the two
 * flags, whether banner data exists, and each item's cover-picture count and content type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder by
 * checking its class. The news list, the banner list and both flags are read on every count and
 * type query, so callers change them and then refresh the RecyclerView. Row clicks go out through
 * two listener interfaces, while banner clicks open WebLinkActivity directly.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideImageLoader;
import com.caldanor.vista.ah.core.util.GlideRoundTransform;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.MainBannerBean;
import com.caldanor.vista.ah.module.main.main.home.MainInformationListBean;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each view type has its own holder class. The holder's fields are looked up once at creation and
 * reused on every bind.
 */
public class PartyBuildingNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by getItemViewType, which puts a banner row at position 0 while this list is
     * non-empty, and by the banner binding and click handler, which index into it page by page.
     */
    private ArrayList<MainBannerBean.DataBean.RegionBannnerListBean> bannerDatas = new ArrayList<>();

    /**
     * The caller's list, held by reference. News rows read it by adapter position. While banners
     * exist, position 0 is the banner row, so the item at index 0 is not drawn as a news row.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> mData;
    private Context mContext;
    private OnDetailItemClickListener mOnDetailItemClickListener;
    private OnErrorItemClickListener mOnErrorItemClickListener;
    /**
     * isEmpty wins over isNetError. Both reduce the adapter to one placeholder row, but isEmpty is
     * checked first in both getItemCount and getItemViewType.
     */
    private boolean isEmpty = false;
    private boolean isNetError = false;
    private boolean isBanner = false;
    /**
     * Used only for the three-picture row. The one-picture row loads through Glide.with(mContext)
     * instead.
     */
    private RequestManager glide;

    /**
     * The banner row casts this context to Activity to read the window size, and to BaseActivity
     * to open links.
     */
    public PartyBuildingNewsAdapter(Context context, List<MainInformationListBean.DataPageBean.ListBean> data, RequestManager mGlide) {
        this.mData = data;
        this.mContext = context;
        this.glide = mGlide;
    }

    /**
     * Replaces the banner list by reference and does not refresh the adapter. The caller must
     * notify the RecyclerView for the banner row to appear or go away.
     */
    public void setBannerData(ArrayList<MainBannerBean.DataBean.RegionBannnerListBean> data) {
        this.bannerDatas = new ArrayList<>();
        this.bannerDatas = data;
    }

    /**
     * With no listener set, rows still take clicks but report nothing, because each click checks
     * for null.
     */
    public void setOnItemClickListener(OnDetailItemClickListener listener) {
        this.mOnDetailItemClickListener = listener;
    }

    public void setOnErrorItemClickListener(OnErrorItemClickListener listener) {
        this.mOnErrorItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes come from getItemViewType: 0 three pictures, 1 one picture, 2 no picture, 3
        // banner, -2 network error, -1 empty. Rows are inflated with a null parent, so the XML
        // root's layout params are not applied; that is why the placeholder rows set their own.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_three_pic, null);
            ViewHolderType1 viewHolderType1 = new ViewHolderType1(view);
            viewHolderType1.tv_type_1_info = (TextView) view.findViewById(R.id.tv_type_1_info);
            viewHolderType1.iv_type_1_1 = (ImageView) view.findViewById(R.id.iv_type_1_1);
            viewHolderType1.iv_type_1_2 = (ImageView) view.findViewById(R.id.iv_type_1_2);
            viewHolderType1.iv_type_1_3 = (ImageView) view.findViewById(R.id.iv_type_1_3);
            viewHolderType1.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            viewHolderType1.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolderType1.tv_tag = (TextView) view.findViewById(R.id.tv_author);
            // tv_tag is bound to the tv_author view and later shows the item's source.
            viewHolderType1.tv_tag.setVisibility(View.VISIBLE);
            return viewHolderType1;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_one_pic, null);
            ViewHolderType2 viewHolderType2 = new ViewHolderType2(view);
            viewHolderType2.tv_type_2_info = (TextView) view.findViewById(R.id.tv_type_2_info);
            viewHolderType2.iv_type_2 = (ImageView) view.findViewById(R.id.iv_type_2);
            viewHolderType2.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            viewHolderType2.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolderType2.tv_tag = (TextView) view.findViewById(R.id.tv_author);
            viewHolderType2.tv_tag.setVisibility(View.VISIBLE);
            return viewHolderType2;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_no_pic, null);
            ViewHolderType5 viewHolderType5 = new ViewHolderType5(view);
            viewHolderType5.tv_type_3_info = (TextView) view.findViewById(R.id.tv_type_3_info);
            viewHolderType5.tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
            viewHolderType5.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolderType5.tv_tag = (TextView) view.findViewById(R.id.tv_author);
            viewHolderType5.tv_tag.setVisibility(View.VISIBLE);
            return viewHolderType5;
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_news_item_banner, null);
            ViewHolderType6 viewHolderType6 = new ViewHolderType6(view);
            viewHolderType6.banner = (Banner) view.findViewById(R.id.banner);
            viewHolderType6.banner_title = (TextView) view.findViewById(R.id.banner_title);
            viewHolderType6.tv_left_num = (TextView) view.findViewById(R.id.tv_left_num);
            viewHolderType6.tv_right_num = (TextView) view.findViewById(R.id.tv_right_num);
            return viewHolderType6;
        } else if (viewType == -2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net, null);
            // Full width and a fixed height of 300 dp converted to pixels, so the single error row
            // fills a visible block in an otherwise empty list.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300));
            view.setLayoutParams(layoutParams);
            ViewHolderType3 viewHolderType3 = new ViewHolderType3(view);
            viewHolderType3.tv_error = (TextView) view.findViewById(R.id.tv_error);
            return viewHolderType3;

        } else if (viewType == -1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300));
            view.setLayoutParams(layoutParams);
            ViewHolderType4 viewHolderType4 = new ViewHolderType4(view);
            viewHolderType4.tv_message = (TextView) view.findViewById(R.id.tv_message);
            viewHolderType4.iv_message = (ImageView) view.findViewById(R.id.iv_message);
            return viewHolderType4;

        } else {
            // Fallback for any other code. getItemViewType returns none besides the six handled
            // above, and this branch reuses the empty layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 300));
            view.setLayoutParams(layoutParams);
            ViewHolderType4 viewHolderType4 = new ViewHolderType4(view);
            viewHolderType4.tv_message = (TextView) view.findViewById(R.id.tv_message);
            return viewHolderType4;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured at bind time. The click listeners below report this value, not the position at
        // click time, so a row reports stale positions until it is rebound after items move.
        final int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof ViewHolderType1) {
            ViewHolderType1 viewHolderType1 = (ViewHolderType1) holder;
            viewHolderType1.tv_type_1_info.setText(mData.get(position).getTitle());
            viewHolderType1.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            // Keeps only the text before the first space, so a publish time made of a date part
            // and a clock part shows just the date part.
            String date = String.valueOf(mData.get(position).getPublishTime());
            String[] dates = date.split(" ");
            if (dates.length > 0) {
                viewHolderType1.tv_time.setText(dates[0]);
            } else {
                viewHolderType1.tv_time.setText(String.valueOf(mData.get(position).getPublishTime()));
            }
            // String.valueOf renders a null source as the text "null".
            viewHolderType1.tv_tag.setText(String.valueOf(mData.get(position).getSource()));
            // The cover is one comma-separated string. Type 0 is chosen only when it splits into
            // at least three parts; for example "a,b,c" loads a, b and c into the three image
            // views in order.
            String[] urls = mData.get(position).getCoverPictures().split(",");
            if (urls.length == 2) {
                GlideShowUtils.GlidePicture(glide, urls[0], viewHolderType1.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, urls[1], viewHolderType1.iv_type_1_2, R.drawable.news_more_default, true);
                // The third slot is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                viewHolderType1.iv_type_1_3.setVisibility(View.INVISIBLE);
            } else {
                GlideShowUtils.GlidePicture(glide, urls[0], viewHolderType1.iv_type_1_1, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, urls[1], viewHolderType1.iv_type_1_2, R.drawable.news_more_default, true);
                GlideShowUtils.GlidePicture(glide, urls[2], viewHolderType1.iv_type_1_3, R.drawable.news_more_default, true);
                // Shown again because a recycled holder may have had it hidden by the two-URL
                // branch.
                viewHolderType1.iv_type_1_3.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });


        } else if (holder instanceof ViewHolderType2) {
            ViewHolderType2 viewHolderType2 = (ViewHolderType2) holder;
            viewHolderType2.tv_type_2_info.setText(mData.get(position).getTitle());
            viewHolderType2.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            String date = String.valueOf(mData.get(position).getPublishTime());
            String[] dates = date.split(" ");
            if (dates.length > 0) {
                viewHolderType2.tv_time.setText(dates[0]);
            } else {
                viewHolderType2.tv_time.setText(String.valueOf(mData.get(position).getPublishTime()));
            }
            viewHolderType2.tv_tag.setText(String.valueOf(mData.get(position).getSource()));
            String[] urls = mData.get(position).getCoverPictures().split(",");
            // Only the first URL is shown, with corners rounded by GlideRoundTransform using the
            // value 6. The URL passes through TextUtil.isEmptyConvert before loading.
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(mContext, 6));
            Glide.with(mContext).load(TextUtil.isEmptyConvert(urls[0])).apply(requestOptions).into(viewHolderType2.iv_type_2);
            mData.get(position).getContentType();

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType5) {
            ViewHolderType5 viewHolderType5 = (ViewHolderType5) holder;
            viewHolderType5.tv_type_3_info.setText(mData.get(position).getTitle());
            viewHolderType5.tv_read_count.setText(String.valueOf(mData.get(position).getVisitation()));
            String date = String.valueOf(mData.get(position).getPublishTime());
            String[] dates = date.split(" ");
            if (dates.length > 0) {
                viewHolderType5.tv_time.setText(dates[0]);
            } else {
                viewHolderType5.tv_time.setText(String.valueOf(mData.get(position).getPublishTime()));
            }
            viewHolderType5.tv_tag.setText(String.valueOf(mData.get(position).getSource()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailItemClickListener != null) {
                        mOnDetailItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
        } else if (holder instanceof ViewHolderType6) {
            // Rebuilt from bannerDatas on every bind, index for index, so bannerTitles.get(i) and
            // bannerDatas.get(i) describe the same page the banner shows at i.
            final List<String> bannerImages = new ArrayList<>();
            final List<String> bannerTitles = new ArrayList<>();
            for (int i = 0; i < bannerDatas.size(); i++) {
                MainBannerBean.DataBean.RegionBannnerListBean bannerBeans = bannerDatas.get(i);
                bannerImages.add(bannerBeans.getBannerUrl());
                bannerTitles.add(bannerBeans.getBannerName());
            }
            final ViewHolderType6 viewHolderType6 = (ViewHolderType6) holder;
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) viewHolderType6.banner.getLayoutParams();
            // Sets the banner width to the first value returned by ScreenUtils.getWindowWH. The
            // casts require mContext to be an Activity and the banner's params to be LinearLayout
            // params.
            int WW = ScreenUtils.getWindowWH((Activity) mContext)[0];
            llParams.width = WW;
            viewHolderType6.banner.setLayoutParams(llParams);
            // The built-in indicator is off because tv_left_num and tv_right_num draw the page
            // counter instead. Auto-play moves to the next page every 5000 ms.
            viewHolderType6.banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            viewHolderType6.banner.setImageLoader(new GlideImageLoader());
            viewHolderType6.banner.setImages(bannerImages);
            viewHolderType6.banner.setBannerTitles(bannerTitles);
            viewHolderType6.banner.setBannerAnimation(Transformer.Default);
            viewHolderType6.banner.isAutoPlay(true);
            viewHolderType6.banner.setDelayTime(5000);

            // The click position indexes bannerDatas as it stands at click time, so the list must
            // still match the images set during this bind.
            viewHolderType6.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Map<String, Object> args = new HashMap<>();
                    String link = bannerDatas.get(position).getBannerLink();
                    // Only a non-empty link opens a page; an empty one makes the click do nothing.
                    if (!TextUtil.isEmpty(link)) {
                        // Any link starting with http is passed on unchanged.
                        if(link.startsWith("http") || link.startsWith("https")){
                            args.put("link", bannerDatas.get(position).getBannerLink());
                        }else{
                            // Relative links are resolved against the server's base path
                            String linkUrl= "http://"+ "203.0.113.10:8001"+ "/tyjr/" + bannerDatas.get(position).getBannerLink();
                            args.put("link", linkUrl);
                        }
                        // Arguments handed to WebLinkActivity through BaseActivity.startAty: a
                        // fixed page title, sharing and collecting off, and a title bar shown. The
                        // call casts mContext to BaseActivity.
                        args.put("titleName", "资讯详情");
                        args.put("hasShare", false);
                        args.put("hasCollect", false);
                        args.put("hasTitle", true);
                        ((BaseActivity) mContext).startAty(WebLinkActivity.class, args);
                    }
                }
            });
            viewHolderType6.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The counter is one-based. With five banners, selecting page index 2 shows
                    // "3" and " / 5" next to the title at that same index.
                    viewHolderType6.banner_title.setText("" + bannerTitles.get(position));
                    viewHolderType6.tv_left_num.setText("" + (position + 1));
                    viewHolderType6.tv_right_num.setText(" / " + bannerTitles.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Reads the first title, which exists because type 3 is only chosen while bannerDatas,
            // the source of these titles, is non-empty.
            viewHolderType6.banner_title.setText("" + bannerTitles.get(0));
            viewHolderType6.banner.start();
            // Both branches give the same result: "1" and " / n" for n banners, for example " / 1"
            // for one and " / 4" for four. This matches the first page before any onPageSelected
            // call.
            if (bannerTitles.size() == 1) {
                viewHolderType6.tv_left_num.setText("1");
                viewHolderType6.tv_right_num.setText(" / 1");
            } else {
                viewHolderType6.tv_left_num.setText("1");
                viewHolderType6.tv_right_num.setText(" / " + bannerTitles.size());
            }
        } else if (holder instanceof ViewHolderType3) {
            ViewHolderType3 viewHolderType3 = (ViewHolderType3) holder;
            // Only the tv_error view is clickable. It passes the clicked view to the error
            // listener with no position, since this row is the list's only one.
            viewHolderType3.tv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnErrorItemClickListener != null) {
                        mOnErrorItemClickListener.onItemClick(v);
                    }
                }
            });

        } else if (holder instanceof ViewHolderType4) {
            ViewHolderType4 viewHolderType4 = (ViewHolderType4) holder;
            // The empty row's text and icon are set on every bind rather than taken from the
            // layout.
            viewHolderType4.tv_message.setText("暂无数据");
            viewHolderType4.iv_message.setImageResource(R.drawable.icon_empty_news);
        }
    }

    @Override
    public int getItemCount() {
        // One placeholder row for either flag, otherwise one row per news item. The banner row is
        // counted within mData.size(), not added to it.
        if (isEmpty) {
            return 1;
        }
        if (isNetError) {
            return 1;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty) {
            return -1;
        }
        if (isNetError) {
            return -2;
        }

        // Position 0 becomes the banner only while banner data exists. Every other position
        // indexes mData directly.
        if (bannerDatas.size() > 0 && position == 0) {
            return 3;
        } else {
            // A null cover string always gives type 2. Three or more comma-separated URLs give
            // the three-picture type 0 before the content type is read. Among the content types,
            // "img" and "video" give 1, while "unImg" and any unknown value give 2.
            String url = mData.get(position).getCoverPictures();
            if (url != null) {
                String[] strings = url.split(",");
                // For example, "a,b,c,d" gives four parts and still yields 0, with only the first
                // three shown. "a,b,," gives two parts, because split drops trailing empty
                // strings, so it falls through to the content type.
                if (strings.length >= 3) {
                    return 0;
                }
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
            return 2;
        }
    }

    /**
     * Only stores the flag. getItemCount and getItemViewType read it on their next call, so the
     * caller must refresh the RecyclerView afterwards.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Stores the flag without refreshing. If isEmpty is also set, the empty row is shown instead
     * of the error row.
     */
    public void setNetError(boolean error) {
        isNetError = error;
    }

    /**
     * Holder for type 0, the three-picture news row. Its fields are assigned in
     * onCreateViewHolder, not in the constructor.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        TextView tv_type_1_info;
        ImageView iv_type_1_1;
        ImageView iv_type_1_2;
        ImageView iv_type_1_3;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;

        public ViewHolderType1(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 1, the one-picture row used for "img" and "video" content.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        TextView tv_type_2_info;
        ImageView iv_type_2;
        TextView tv_read_count;
        TextView tv_time;
        TextView tv_tag;

        public ViewHolderType2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 2, the text-only row, used for "unImg", unknown content types and null
     * covers.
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
     * Holder for type 3, the banner row, with its own title and page counter views.
     */
    public static class ViewHolderType6 extends RecyclerView.ViewHolder {
        Banner banner;
        TextView banner_title;
        TextView tv_left_num;
        TextView tv_right_num;

        public ViewHolderType6(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type -2, the network-error row whose tv_error view takes retry clicks.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        TextView tv_error;

        public ViewHolderType3(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type -1 and for the fallback branch, both built from the empty layout.
     */
    public static class ViewHolderType4 extends RecyclerView.ViewHolder {
        TextView tv_message;
        ImageView iv_message;

        public ViewHolderType4(View itemView) {
            super(itemView);
        }
    }

    /**
     * The position is the adapter position captured at bind time. It counts the banner row when
     * one exists, so it equals the index into mData.
     */
    public interface OnDetailItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Called with the tv_error view that was clicked.
     */
    public interface OnErrorItemClickListener {
        void onItemClick(View view);
    }


}
