/*
 * Builds the military home tab: an auto-playing banner of two images with a row of dot indicators,
 * and a short notice list loaded from the server into MainNoticeAdapter. initView attaches the
 * adapter to the shared dataList, sets up the banner and starts the notice request; lazyLoad is
 * empty, so loading happens in initView. The banner's page listener switches the dot images that
 * initPointer creates, and tapping a banner image or the more link opens another screen. Network
 * callbacks stop once the host activity is finishing, and a token failure triggers one repeat
 * request, tracked by tokenRetried.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.CustomRoundedImageLoader;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.headline.activity.HeadLineActivity;
import com.xw.banner.Banner;
import com.xw.banner.Transformer;
import com.xw.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMilitaryFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_more_service)
    LinearLayout llMoreService;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_exclusive)
    LinearLayout llExclusive;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * Captured in onAttach and used as the context for the adapter, the layout manager and the
     * region lookup, and for the isFinishing checks.
     */
    private Activity activity;
    private MainNoticeAdapter adapter;
    /**
     * List shared with MainNoticeAdapter. getNews changes it in place and then notifies the
     * adapter, and no shown code replaces the object.
     */
    private ArrayList<NewsInformationBean.DataBean.ListBean> dataList = new ArrayList<>();

    /**
     * One dot per banner image, indexed by page position; initPointer fills it before the page
     * listener first reads it.
     */
    private ImageView[] imageViews;

    /**
     * Guards the single retry after a token failure and is cleared on each successful response, so
     * a later token failure can retry again.
     */
    private boolean tokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_main_military;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        adapter = new MainNoticeAdapter(activity, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        initBanner();
        getNews();
    }

    @Override
    protected void lazyLoad() {

    }

    private void initBanner() {
        // banner 样式
        banner.setBannerStyle(6);
        // banner 圆角图片加载器
        banner.setImageLoader(new CustomRoundedImageLoader());
        // banner 图片
        List<String> list = new ArrayList<>();
        // banner 标题
        ArrayList<String> titles = new ArrayList<>();
        // banner 跳转地址
        ArrayList<String> linkList = new ArrayList<>();
        linkList.add("http://www.mva.gov.cn/sy/zt/xxzfq/index.html");
        list.add("http://www.mva.gov.cn/xinwen/dfdt/201910/W020191017587993807916.jpg");
        list.add("http://www.mva.gov.cn/sy/tpxw/201908/W020190814591312960438.jpg");
        // 初始化小圆点
        initPointer(list.size());
        banner.setImages(list);
        banner.setBannerTitles(titles);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // 5 * 1000 ms gives five seconds between automatic page changes.
        banner.setDelayTime(5 * 1000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Each banner tap opens WebLinkActivity with a title bar and without share or
                // collect options.
                Map<String, Object> map = new HashMap<>();
                if (position == 0) {
                    map.put("link", "http://www.mva.gov.cn/sy/zt/xxzfq/index.html");
                } else {
                    map.put("link", "http://www.mva.gov.cn/sy/zt/xxzfq/index.html");
                }
                map.put("titleName", "资讯详情");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                startAty(WebLinkActivity.class, map);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Marks the dot at pos as selected and every other dot as normal, so exactly one
                // is highlighted. With two images and pos 1, dot 1 becomes dot_selected and dot 0
                // becomes dot_normal.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[pos].setImageResource(R.drawable.dot_selected);
                    if (pos != i) {
                        imageViews[i].setImageResource(R.drawable.dot_normal);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner.start();
    }

    /**
     * Rebuilds the indicator row from scratch: removeAllViews runs first, so a second call does
     * not append another set of dots. Each dot is dp_12 wide and dp_5 high, and dot 0 starts
     * selected to match the banner's first page.
     */
    private void initPointer(int mList) {
        imageViews = new ImageView[mList];
        viewGroup.removeAllViews();
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = new ImageView(getContext());
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int) this.getResources().getDimension(R.dimen.dp_12), (int) this.getResources().getDimension(R.dimen.dp_5));
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageViews[i].setLayoutParams(linearParams);
            if (i == 0) {
                imageViews[i].setImageResource(R.drawable.dot_selected);
            } else {
                imageViews[i].setImageResource(R.drawable.dot_normal);
            }
            viewGroup.addView(imageViews[i]);
        }
    }

    private void getNews() {
        Map<String, Object> paramsMap = new HashMap<>();
        // Asks for page 1 with limit 1, filtered by the user's current region code.
        paramsMap.put("limit", 1);
        paramsMap.put("page", 1);
        paramsMap.put("regionCode", UserInfoManager.getCurrentRegionCode(activity));

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/noticeList", "GET_MAIN_NOTICE_LIST", null, paramsMap, new OkGoUtils.onLoadingPage() {

            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                hidePageLayout();
                tokenRetried = false;
                NewsInformationBean bean = new Gson().fromJson(result, NewsInformationBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        dataList.clear();
                        // At most three notices are shown: with more than three, only indices 0 to
                        // 2 are copied, otherwise the whole list is. A null or empty list leaves
                        // the earlier items in place, because clear runs only inside the non-empty
                        // branch.
                        if (bean.getData().getList().size() > 3) {
                            dataList.add(bean.getData().getList().get(0));
                            dataList.add(bean.getData().getList().get(1));
                            dataList.add(bean.getData().getList().get(2));
                        } else {
                            dataList.addAll(bean.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (activity.isFinishing()) {
                    return;
                }
                // An error hides the page layout but leaves dataList and the adapter unchanged.
                hidePageLayout();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // The request is repeated at most once until a success clears tokenRetried, so two
                // token failures in a row end without further requests.
                if (!tokenRetried) {
                    tokenRetried = true;
                    getNews();
                }
            }
        });
    }

    @OnClick({R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // The more link opens HeadLineActivity with no parameters.
                startAty(HeadLineActivity.class);
                break;
            default:
                break;
        }
    }
}
