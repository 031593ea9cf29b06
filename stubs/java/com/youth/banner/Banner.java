// Stand-in for youth banner 1.4 (com.youth.banner) (not served): a looping ViewPager of pictures filled by the given ImageLoader, with auto-play, an indicator/title bar and page clicks.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    /** How many rounds of the pictures the pager holds, so it can go on in both directions. */
    private static final int LOOP = 1000;

    protected final ViewPager viewPager;
    private final LinearLayout indicator;
    private final LinearLayout titleBar;
    private final TextView titleView;
    private final TextView numView;
    private final LinearLayout titleIndicator;
    private final TextView titleNumView;

    protected int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int delayTime = BannerConfig.TIME;
    private boolean isAutoPlay = BannerConfig.IS_AUTO_PLAY;
    private int indicatorGravity = BannerConfig.CENTER;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int count;
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && playing) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count * LOOP) {
                    viewPager.setCurrentItem(startItem(), false);
                } else {
                    // The smooth scroll uses ViewPager's own duration here, whereas the library's
                    // Banner sets its own scroll time through a custom Scroller.
                    viewPager.setCurrentItem(next, true);
                }
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs only reach FrameLayout here, while the library's Banner also reads its own XML
     * attributes from them (delay, auto-play, scroll time, indicator size and drawables, image
     * scale type and more), so a Banner set up in layout XML behaves the same as one built in
     * code.
     */
    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams ilp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ilp.bottomMargin = dp(10);
        ilp.leftMargin = dp(10);
        ilp.rightMargin = dp(10);
        addView(indicator, ilp);

        numView = new TextView(context);
        numView.setTextColor(Color.WHITE);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        numView.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numBg = new GradientDrawable();
        numBg.setColor(0x66000000);
        numBg.setCornerRadius(dp(10));
        numView.setBackground(numBg);
        LayoutParams nlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        nlp.bottomMargin = dp(10);
        nlp.rightMargin = dp(10);
        addView(numView, nlp);

        titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0x44000000);
        titleBar.setPadding(dp(10), 0, dp(10), 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        titleIndicator = new LinearLayout(context);
        titleIndicator.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.addView(titleIndicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        titleNumView = new TextView(context);
        titleNumView.setTextColor(Color.WHITE);
        titleNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleBar.addView(titleNumView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36), Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(this);
        applyStyle();
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        if (transformer == null || transformer == Transformer.DefaultTransformer.class) {
            viewPager.setPageTransformer(false, null);
            return this;
        }
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            viewPager.setPageTransformer(false, null);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** BannerConfig.LEFT, CENTER or RIGHT: where the dots sit. */
    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Told of page changes with the picture's own index (0 to size-1). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    /** Shows the pictures given so far from the first, with the chosen style, and starts auto-play if asked. */
    public Banner start() {
        count = imageUrls.size();
        applyStyle();
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(startItem(), false);
        showPage(0);
        if (isAutoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        playing = true;
        handler.removeCallbacks(task);
        if (count > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(task);
    }

    private int startItem() {
        return count > 1 ? count * (LOOP / 2) : 0;
    }

    private int toRealPosition(int position) {
        return count == 0 ? 0 : position % count;
    }

    private boolean showsDots() {
        return bannerStyle == BannerConfig.CIRCLE_INDICATOR || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;
    }

    /** Shows or hides the indicator views for the chosen style; called from the constructor and start(). */
    protected void applyStyle() {
        boolean dots = showsDots() && count > 1;
        boolean withTitle = bannerStyle == BannerConfig.NUM_INDICATOR_TITLE || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;
        indicator.setVisibility(dots && bannerStyle == BannerConfig.CIRCLE_INDICATOR ? VISIBLE : GONE);
        numView.setVisibility(bannerStyle == BannerConfig.NUM_INDICATOR && count > 0 ? VISIBLE : GONE);
        titleBar.setVisibility(withTitle && count > 0 ? VISIBLE : GONE);
        titleIndicator.setVisibility(dots && withTitle ? VISIBLE : GONE);
        titleNumView.setVisibility(bannerStyle == BannerConfig.NUM_INDICATOR_TITLE ? VISIBLE : GONE);
        LayoutParams ilp = (LayoutParams) indicator.getLayoutParams();
        switch (indicatorGravity) {
            case BannerConfig.LEFT:
                ilp.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case BannerConfig.RIGHT:
                ilp.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            default:
                ilp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        indicator.setLayoutParams(ilp);
        fillDots(indicator);
        fillDots(titleIndicator);
    }

    private void fillDots(LinearLayout parent) {
        parent.removeAllViews();
        if (parent.getVisibility() != VISIBLE) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            lp.gravity = Gravity.CENTER_VERTICAL;
            parent.addView(dot, lp);
        }
    }

    private static void markDots(LinearLayout parent, int selected) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            parent.getChildAt(i).setBackground(d);
        }
    }

    private void showPage(int real) {
        markDots(indicator, real);
        markDots(titleIndicator, real);
        String num = (real + 1) + "/" + count;
        numView.setText(num);
        titleNumView.setText(num);
        // A missing title shows as empty text here, while the library's Banner throws at start()
        // when a title style is used and the counts of titles and images differ.
        titleView.setText(real < titles.size() ? titles.get(real) : "");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay && count > 1) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(task);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playing) {
                handler.removeCallbacks(task);
                handler.postDelayed(task, delayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(task);
            if (count > 1) {
                handler.postDelayed(task, delayTime);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null && count > 0) {
            pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (count == 0) {
            return;
        }
        int real = toRealPosition(position);
        showPage(real);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(real);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count > 1 ? count * LOOP : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // This stub makes and fills a page view each time the pager asks for one, so
            // displayImage runs again whenever a page is rebuilt, while the library's Banner
            // creates all its page views and calls displayImage once for each of them in start().
            final int real = toRealPosition(position);
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (view == null) {
                view = new ImageView(getContext());
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(real), view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(real);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
