/*
 * Shows a four-column grid of app entries and a paged, pull-to-refresh list of information items,
 * some of which carry playable audio. initView wires both adapters and their listeners, then calls
 * initData for the first list page and getAPP for the grid. Refresh resets the page and reloads
 * both; load-more appends the next page through LoadMore, which rolls the page back on failure.
 * showData backs the list adapter and is changed by network callbacks and by the audio logic,
 * where applicationId, thisPosition and post track the item held by the single MediaPlayerUtils.
 * Opening an item records clickId and clickPosition so onActivityResult can bump that row's visit
 * count on return.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.HomeAppBean;
import com.caldanor.vista.ah.module.main.main.home.MainInformationListBean;
import com.caldanor.vista.ah.module.main.main.home.MainNewsAdapter;
import com.caldanor.vista.ah.module.main.main.home.socialservice.SocialServiceItemAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.minlukj.mediaplaylib.MediaPlayInfoListener;
import com.minlukj.mediaplaylib.MediaPlayerUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 军休康养
 */
public class MilitaryRehabilitationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Vertical list of information items; recyclerView above holds the app grid.
     */
    @BindView(R.id.recyclerViewHealth)
    RecyclerView recyclerViewHealth;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    /**
     * Created in initView and handed to both adapters for image loading.
     */
    private RequestManager glide;
    /**
     * Shown at the start of initView; dismissed by every initData callback and by the
     * network-error path of getAPP.
     */
    private ProgressDialog dialog;

    //请求地址
    private String url = "http://203.0.113.10:8001/tyjr-app-api/application/information/";
    //更多地址
    private String urlMore = "http://203.0.113.10:8001/tyjr-app-api/application/index/more";
    // 资讯列表
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();


    /**
     * One-based page index sent with each list request. Refresh sets it back to 1, and load-more
     * increments it before requesting. LoadMore's failure callbacks decrement it so the next
     * attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Page size, sent as the limit parameter of both list requests.
     */
    private int limit = 10;
    /**
     * Most recent parsed list response, overwritten by both initData (through showData) and
     * LoadMore.
     */
    private MainInformationListBean newsInformationBean;
    private SocialServiceItemAdapter sociologyServiceItemAdapter;
    /**
     * Data for the grid adapter; getAPP clears and refills it on each successful response.
     */
    private ArrayList<MoreItemBean> appList = new ArrayList<>();
    private MainNewsAdapter mainNewsAdapter;
    // 播放标识
    private String applicationId;
    // 播放位置标识
    private int thisPosition = 0;
    // 最近一次点击音频的位置
    private int post;

    /**
     * Appended to url to form the list endpoint, and also passed to MainNewsAdapter.
     */
    private String type = "yszs";
    /**
     * clickPosition, clickView and clickId are recorded when a list item is opened and read back
     * in onActivityResult.
     */
    private int clickPosition;
    private View clickView;
    private String clickId;
    /**
     * One player shared by all rows, so at most one item's audio is loaded at a time.
     */
    MediaPlayerUtils mMediaPlayerUtils;

    @Override
    public int initLayout() {
        return R.layout.activity_military_rehabilitation;
    }

    @Override
    public void initView() {
        tvTitle.setText("军休康养");
        glide= Glide.with(this);
        getDurationBase("jxsh_kytj");

        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));

        dialog = new ProgressDialog(mContext);
        // Shown before any request is sent; initData's callbacks dismiss it once the first list
        // response or error arrives.
        dialog.show(mContext, "", true, null);





        // Four entries per row for the app grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        sociologyServiceItemAdapter=new SocialServiceItemAdapter(R.layout.adapter_social_service_item,appList,glide);
        recyclerView.setAdapter(sociologyServiceItemAdapter);

        sociologyServiceItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes appList with the adapter position, so the two must stay in the same
                // order.
                MoreItemBean moreItemBean = appList.get(position);
                setClickDetails(moreItemBean.getAppId(),moreItemBean.getAppType(),moreItemBean.getAppName(),moreItemBean.getRedirectUri());
            }
        });



        recyclerViewHealth.setLayoutManager(new LinearLayoutManager(mContext));
        // item点击、播放监听
        mMediaPlayerUtils = new MediaPlayerUtils();
        mainNewsAdapter = new MainNewsAdapter(mContext, showData, type, glide, new MainNewsAdapter.OnAudioListener() {
            @Override
            public void onAudio(int pos) {
                // Kept as the last tapped audio row so onPause and the item click handler can mark
                // that row paused.
                post =pos;
                // The listener is replaced on each tap and captures that tap's pos. If item 3 is
                // tapped and then item 5, completion resets status on showData[5].
                mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
                    @Override
                    public void onSeekBarProgress(int seekBarProgress) {

                    }

                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        showData.get(pos).setStatusPlay(0);
                        mainNewsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSeekComplete(MediaPlayer mp) {

                    }

                    @Override
                    public void onError(MediaPlayer mp, int what, int extra) {

                    }
                });
                // A tap on the item already loaded toggles it: pause if playing, otherwise restart
                // or resume depending on its status.
                if (showData.get(pos).getId().equals(applicationId)) {
                    // 正在播放则暂停
                    if (mMediaPlayerUtils.isPlaying()) {
                        mMediaPlayerUtils.pause();
                        showData.get(pos).setStatusPlay(2);
                        mainNewsAdapter.notifyDataSetChanged();
                    } else {
                        // Status 0 is set on completion or after a stop, so the track is loaded
                        // from its URI and started again. Any other status resumes from the paused
                        // point.
                        if (showData.get(pos).getStatusPlay() == 0) {
                            // 从新播放
                            applicationId = showData.get(pos).getId();
                            thisPosition = pos;
                            mMediaPlayerUtils.setNetPath(showData.get(pos).getVoiceUri());
                            mMediaPlayerUtils.start();
                            showData.get(pos).setStatusPlay(1);
                            mainNewsAdapter.notifyDataSetChanged();
                        } else {
                            mMediaPlayerUtils.resume();
                            showData.get(pos).setStatusPlay(1);
                            mainNewsAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A different item was tapped. If something was loaded before (applicationId
                    // not null), it is stopped and its row at thisPosition reset to 0 before the
                    // new track starts. On the very first tap this step is skipped.
                    if (applicationId != null) {
                        mMediaPlayerUtils.stop();
                        showData.get(thisPosition).setStatusPlay(0);
                        mainNewsAdapter.notifyDataSetChanged();
                    }
                    applicationId = showData.get(pos).getId();
                    thisPosition = pos;
                    mMediaPlayerUtils.setNetPath(showData.get(pos).getVoiceUri());
                    mMediaPlayerUtils.start();
                    showData.get(pos).setStatusPlay(1);
                    mainNewsAdapter.notifyDataSetChanged();
                }
            }
        });
        // Declares stable ids for the list adapter before it is attached.
        mainNewsAdapter.setHasStableIds(true);
        recyclerViewHealth.setAdapter(mainNewsAdapter);
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Rapid repeat taps, as judged by isFastClick, are ignored.
                if (isFastClick()) return;

                Map<String, Object> map = new HashMap<>();
                // Audio is paused before the detail screen opens. The post bound check covers a
                // list that has shrunk since that row was tapped.
                if (mMediaPlayerUtils.isPlaying() && post < showData.size()) {
                    mMediaPlayerUtils.pause();
                    showData.get(post).setStatusPlay(2);
                    mainNewsAdapter.notifyDataSetChanged();
                }
                // These entries are passed to WebLinkActivity through startAtyForResult.
                map.put("link", showData.get(position).getUrl());
                String typeName = showData.get(position).getTypeName();
                // Falls back to the information_details string when the item has no type name.
                map.put("titleName", TextUtil.isEmpty(typeName) ? getString(R.string.information_details) : typeName);
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", showData.get(position).getId());   // id
                map.put("itemTitle", showData.get(position).getTitle());  //title
                map.put("type", "home");
                map.put("bigType", "news");
                String coverPictures = showData.get(position).getCoverPictures();
                // Cover pictures are a comma-separated string, and only the first is sent, for
                // example "a.jpg,b.jpg" gives picUrl "a.jpg".
                if (!TextUtil.isEmpty(coverPictures)) {
                    String[] ss = coverPictures.split(",");
                    if (ss.length > 0) {
                        map.put("picUrl", ss[0]);
                    }
                }
                startAtyForResult(WebLinkActivity.class, map, 1001);

                // Saved so onActivityResult can find this row again, including the view whose read
                // count it updates.
                clickView = view;
                clickPosition = position ;
                clickId = showData.get(position).getId();
            }

        });

        // Loads the first list page. getAPP is called at the end of initView for the grid.
        initData();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page first makes initData fetch page 1, and showData then replaces the
                // whole list.
                page = 1;
                getAPP();
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; LoadMore rolls it back on every failure path and
                // on a non-success code.
                page++;
                LoadMore();
            }
        });
        getAPP();
    }

    /**
     * Requests page `page` of url+type with limit and the current region code. The request is
     * tagged GET_MAIN_INFORMATION_LIST so onDestroy can cancel it. Each callback returns early
     * when the activity is finishing, then dismisses the dialog.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit",limit);
        map.put("page",page);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        OkGoUtils.getInstance().Get(url+type,"GET_MAIN_INFORMATION_LIST", null,map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showData(result);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {

                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // A server error replaces the content with the empty-news page layout.
                showPageLayout(R.drawable.icon_empty_news, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // A network failure only flags the list adapter, leaving the current rows in
                // place.
                mainNewsAdapter.setNetError(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Parses a first-page response and replaces showData wholesale. Load-more is enabled only
     * while currPage differs from totalPage. For example, currPage 1 of 3 enables it, while 1 of 1
     * disables it.
     */
    private void showData(String result) {
        smartRefresh.finishRefresh();
        // Clears any empty or error page layout left by an earlier failure.
        hidePageLayout();
        newsInformationBean = new Gson().fromJson(result, MainInformationListBean.class);
        // "P00000" is the success code checked by every response handler in this class.
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) { // 判断请求接口数据是否成功
            if ((newsInformationBean.getData()!= null
                    && newsInformationBean.getData().getList().size() > 0)) {
                showData.clear();
                showData.addAll(newsInformationBean.getData().getList());
                mainNewsAdapter.notifyDataSetChanged();
                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                    smartRefresh.setNoMoreData(false);
                }
                mainNewsAdapter.setEmpty(false);
                mainNewsAdapter.setNetError(false);
            } else {
                // A successful response with no items clears the list, shows the adapter's empty
                // state and turns off load-more.
                showData.clear();
                mainNewsAdapter.notifyDataSetChanged();
                mainNewsAdapter.setEmpty(true);
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            // A non-success code shows the server's message, and a null parse shows a generic
            // failure toast. In both cases the existing rows are left as they were.
            if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
                ToastUtils.getInstance().toast(""+newsInformationBean.getMsg());
            } else {
                ToastUtils.getInstance().toast("数据加载失败");
            }
        }
    }

    /**
     * Fetches the page already incremented by the load-more listener and appends it to showData.
     * It uses the same endpoint, parameters and request tag as initData.
     */
    public void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit",limit);
        map.put("page",page);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        OkGoUtils.getInstance().Get(url+type,"GET_MAIN_INFORMATION_LIST", null,map,  new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                newsInformationBean = new Gson().fromJson(result, MainInformationListBean.class);
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                    if ((newsInformationBean.getData()!= null
                            && newsInformationBean.getData().getList().size() > 0)) {
                        // Appends rather than replaces, so earlier pages stay in the list.
                        showData.addAll(newsInformationBean.getData().getList());
                        mainNewsAdapter.notifyDataSetChanged();
                        // Reaching the last page ends load-more with no-more-data, for example
                        // currPage 3 of totalPage 3.
                        if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        // An empty page is treated as the end of the data.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A non-success code rolls the page back and disables load-more until a later
                    // showData call enables it again.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                    page--;
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                // Rolled back so the next load-more retries the same page number.
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + error);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                page--;
                smartRefresh.finishLoadMore();
            }
        });

    }

    //获取常用应用数据
    private void getAPP() {
        // Requests the app entries with a fixed type parameter, tagged GET_MORE_DATA for
        // cancellation in onDestroy.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type","yi");
        OkGoUtils.getInstance().Get(urlMore, "GET_MORE_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                smartRefresh.finishRefresh();
                // Cleared on every successful response, before the code is checked.
                appList.clear();
                HomeAppBean homeAppBean = new Gson().fromJson(result, HomeAppBean.class);
                if (homeAppBean.getCode().equals("P00000")) {
                    if (homeAppBean.getData() != null) {
                        // When Utils.isMilitary is true, all entries are kept; otherwise any entry
                        // named "体检报告" is dropped.
                        if (Utils.isMilitary(mContext)) {
                            appList.addAll(homeAppBean.getData());
                        } else {
                            List<MoreItemBean> data = homeAppBean.getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (!"体检报告".equals(data.get(i).getAppName())) {
                                    appList.add(data.get(i));
                                }
                            }
                        }
                        sociologyServiceItemAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // The network-error layout's retry calls only getAPP again, not initData.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        getAPP();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
            }
        });
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back icon is bound here, and it closes the screen through finishAty.
        if (view.getId() == R.id.iv_back){
            finishAty();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 1001, and only if the recorded row is still in range and still has
        // the same id. This matters because a refresh while the detail screen was open can shift
        // rows. On a match, visitation 7 becomes 8 both in the row's text and in the data.
        if (requestCode == 1001 && clickId != null && clickPosition < showData.size()
                && clickId.equals(showData.get(clickPosition).getId())) {
            int count = showData.get(clickPosition).getVisitation();
            // Updates the recorded row view directly instead of notifying the adapter.
            TextView tv_read_count = (TextView) clickView.findViewById(R.id.tv_read_count);
            tv_read_count.setText(String.valueOf(count + 1));
            showData.get(clickPosition).setVisitation(count + 1);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both tagged requests so their callbacks are not delivered after destruction.
        OkGoUtils.getInstance().cancel("GET_MAIN_INFORMATION_LIST");
        OkGoUtils.getInstance().cancel("GET_MORE_DATA");
        // The player is stopped and released only if it reports that it is running.
        if (mMediaPlayerUtils != null) {
            if (mMediaPlayerUtils.isRunning()) {
                mMediaPlayerUtils.stop();
                mMediaPlayerUtils = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses running audio when the screen leaves the foreground and marks row post with
        // status 2, so a later tap on that row resumes it.
        if (mMediaPlayerUtils != null) {
            if (mMediaPlayerUtils.isRunning()) {

                mMediaPlayerUtils.pause();
                showData.get(post).setStatusPlay(2);
                mainNewsAdapter.notifyDataSetChanged();
            }
        }
    }
}
