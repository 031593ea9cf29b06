/*
 * Shows a paged list of news items in a pull-to-refresh RecyclerView and lets each item play its
 * audio clip in place; the server endpoint is chosen by the "type" argument. initView wires the
 * adapter, the audio-toggle and item-click listeners, and load-more. lazyLoad installs the refresh
 * path, which runs initData with page 1, and showData replaces the list with the result, while
 * LoadMore appends the next page. Playback state is shared by the single MediaPlayerUtils,
 * applicationId and thisPosition, and mirrored into each item's statusPlay (0 stopped or finished,
 * 1 playing, 2 paused) so the adapter can redraw rows. Opening an item pauses audio and starts a
 * web page for result, and onActivityResult then raises that item's read count.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ACacheUtils;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.minlukj.mediaplaylib.MediaPlayInfoListener;
import com.minlukj.mediaplaylib.MediaPlayerUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPolicyNewsFragmentBD extends LazyBaseFragment{

    //刷新
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    //特殊样式的Header
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    //脚表
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    //显示列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //资讯信息bean
    private MainInformationListBean newsInformationBean;
    /**
     * Page size sent as "limit" with every list request.
     */
    private final int limit = 10;
    /**
     * One-based page index: reset to 1 on refresh, raised before LoadMore and stepped back when
     * that load fails, so a failed page is asked for again next time.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; it is always changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps reading this same instance.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    private RequestManager glide;
    /**
     * One player for all rows, so starting one clip has to stop the clip loaded before it.
     */
    MediaPlayerUtils mMediaPlayerUtils;
    private Activity activity;
    /**
     * Request code for the detail page; onActivityResult reacts only to this value.
     */
    private int REQUEST_CODE = 1001;
    private ProgressDialog dialog;
    private MainNewsAdapter mainNewsAdapter;
    private String type;
    private String name;
    /**
     * Lets lazyLoad set up the refresh only once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Tab position from the arguments; tab 0 is the one whose list JSON is cached under
     * "mainFirstFragmentJson".
     */
    private int position;
    /**
     * Data index of the last opened item, already shifted for the header row; read back in
     * onActivityResult.
     */
    private int clickPosition;
    private View clickView;
    /**
     * Data index of the item last tapped for audio; stop() and the item-click handler mark this
     * row as paused.
     */
    private int post;
    /**
     * Data index of the clip currently loaded in the player, so its row can be reset to 0 when
     * another clip starts.
     */
    private int thisPosition = 0;
    //当前播放音频所属条目的id
    private String applicationId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so every network callback can check isFinishing before touching views.
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a running player is stopped and dropped; clearing applicationId makes the next tap
        // count as a new clip.
        if (mMediaPlayerUtils != null && mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.stop();
            mMediaPlayerUtils = null;
            applicationId = null;
        }
    }

    //暂停音频
    public void stop() {
        // Pauses rather than stops and marks the row with status 2, so a later tap on the same
        // item resumes instead of restarting.
        if (mMediaPlayerUtils != null && mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.pause();
            showData.get(post).setStatusPlay(2);
            mainNewsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh;
    }

    @Override
    public void initView() {
        // Arguments are optional; without them type and name stay null, and every name check takes
        // the no-header branch.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            position = getArguments().getInt("position");
            name = getArguments().getString("name");
        }
        glide = Glide.with(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created once here; the audio callback reuses it and installs a fresh info listener on
        // every tap.
        mMediaPlayerUtils = new MediaPlayerUtils();
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, type, glide, new MainNewsAdapter.OnAudioListener() {
            @Override
            public void onAudio(int adapterPos) {
                // For the "动态" name the adapter draws an extra header row at position 0, so
                // adapter position 3 maps to data index 2; other tabs use adapter positions as
                // indexes directly.
                final int pos = "动态".equals(name) ? adapterPos - 1 : adapterPos;
                post = pos;
                // Replaced on each tap, so onCompletion resets the row of the item tapped last,
                // captured here as pos.
                mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {

                    }

                    @Override
                    public void onSeekComplete(MediaPlayer mp) {

                    }

                    @Override
                    public void onSeekBarProgress(int time) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        showData.get(pos).setStatusPlay(0);
                        mainNewsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(MediaPlayer mp, int what, int extra) {

                    }
                });
                // Tapping the clip already loaded toggles it: pause while playing, otherwise
                // resume or reload.
                if (showData.get(pos).getId().equals(applicationId)) {
                    if (mMediaPlayerUtils.isPlaying()) {
                        mMediaPlayerUtils.pause();
                        showData.get(pos).setStatusPlay(2);
                        mainNewsAdapter.notifyDataSetChanged();
                    } else {
                        // Status 0 means the clip finished, so it is loaded again from its voice
                        // URI; status 2 means paused, and resume continues from the stopped point.
                        if (showData.get(pos).getStatusPlay() == 0) {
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
                    // A different item was tapped: stop the loaded clip and reset its row first;
                    // the size check covers a refresh that shortened the list after thisPosition
                    // was stored.
                    if (applicationId != null) {
                        mMediaPlayerUtils.stop();
                        if (thisPosition < showData.size())
                            showData.get(thisPosition).setStatusPlay(0);
                        mainNewsAdapter.notifyDataSetChanged();
                    }
                    // Then the tapped item becomes the loaded clip and starts from its voice URI.
                    applicationId = showData.get(pos).getId();
                    thisPosition = pos;
                    mMediaPlayerUtils.setNetPath(showData.get(pos).getVoiceUri());
                    mMediaPlayerUtils.start();
                    showData.get(pos).setStatusPlay(1);
                    mainNewsAdapter.notifyDataSetChanged();
                }
            }
        });
        // Turns on the adapter's extra header row, which is why positions are shifted by one for
        // this name in the audio and click handlers.
        if ("动态".equals(name)) {
            List<MainBannerBean.DataBean.RegionBannnerListBean> listTemp = new ArrayList<>();
            MainBannerBean.DataBean.RegionBannnerListBean bean = new MainBannerBean.DataBean.RegionBannnerListBean();
            bean.setBannerLink("");
            listTemp.add(bean);
            mainNewsAdapter.setTwoViewHeader(true);
        }
        // Stable ids let the RecyclerView keep row identity across the many notifyDataSetChanged
        // calls made during playback.
        mainNewsAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mainNewsAdapter);
        // Load-more only fires once the list fills the screen, and over-scroll drag and bounce are
        // off.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);

        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // The "hotNews" list starts with load-more off; showData can still turn it on later from
        // the page counts.
        if ("hotNews".equals(type)) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            smartRefresh.setEnableLoadMore(true);
        }
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Map<String, Object> paramsMap = new HashMap<>();
                // Audio is paused before leaving for the detail page, and the last tapped audio
                // row is marked as paused.
                mMediaPlayerUtils.pause();
                showData.get(post).setStatusPlay(2);
                mainNewsAdapter.notifyDataSetChanged();
                MainInformationListBean.DataPageBean.ListBean listBean;
                // Same header offset as the audio callback: adapter position 1 is data index 0 for
                // this name.
                if ("动态".equals(name)) {
                    listBean = showData.get(pos - 1);
                    clickPosition = pos - 1;
                } else {
                    listBean = showData.get(pos);
                    clickPosition = pos;
                }
                paramsMap.put("link", listBean.getUrl());
                paramsMap.put("titleName", getString(R.string.information_details));
                paramsMap.put("hasShare", true);
                paramsMap.put("hasCollect", true);
                paramsMap.put("itemId", listBean.getId());
                paramsMap.put("itemTitle", listBean.getTitle());
                paramsMap.put("type", "home");
                paramsMap.put("bigType", "news");
                String coverPictures = listBean.getCoverPictures();
                // Only the first comma-separated cover picture is passed as picUrl; "a.jpg,b.jpg"
                // gives "a.jpg".
                if (!TextUtil.isEmpty(coverPictures)) {
                    String[] split = coverPictures.split(",");
                    if (split.length > 0)
                        paramsMap.put("picUrl", split[0]);
                }
                // Started for result so onActivityResult can update the read count through
                // clickPosition and clickView.
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, paramsMap);
                clickView = v;
            }
        });
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Tapped from the adapter's error row: on tab 0 the cached list JSON is
                // overwritten with an empty string, a progress dialog is shown (built on first
                // use) and the list is requested again with the current page.
                if (position == 0) {
                    //清空首页缓存的Json数据
                    ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", "");
                }
                if (dialog == null) {
                    dialog = new ProgressDialog(getContext());
                }
                dialog.show(getContext(), "", true, null);
                initData();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is raised before the request; every failure path in LoadMore lowers it
                // again.
                page = page + 1;
                LoadMore();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Only the first lazy load starts the automatic refresh and installs the listener; later
        // pull-downs use the same listener, which resets page to 1 before reloading.
        if (isFirst) {
            isFirst = false;
            smartRefresh.autoRefresh();
            smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    page = 1;
                    initData();
                }
            });
        }
    }


    /**
     * 检查网络状态
     *
     * @param context  页面上下文（获取不到传null）
     * @param callback 网络错误回调（页面上下文传null时，传null）
     * @return 有网络返回true，没有返回false
     */
    private static boolean checkNetWorkState(Context context, OkGoUtils.onErrorNetResult callback) {
        // Returns false and fires the callback only when no network is available; a null callback
        // is skipped.
        if (!NetUtils.isNetworkAvailable(context)) {
            if (callback != null) callback.onErrorNet();
            return false;
        }
        return true;
    }

    //下载音频文件并播放
    public void GetFile(String liveUrl, String tag, String mapKey, Map<String, Object> map, OkGoUtils.onErrorNetResult onErrorNetResult, int position) {
        // Nothing is requested while offline; the callback handles that case.
        if (checkNetWorkState(getContext(), onErrorNetResult)) {
            GetRequest<File> request = OkGo.get(liveUrl);
            request.tag(tag);
            HttpHeaders headers = new HttpHeaders();
            boolean isLogin = UserInfoManager.getLoginState(getContext());
            // Logged-in users send their token and identity headers; guests send the visit token
            // with the other headers empty.
            if (isLogin) {
                headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
                headers.put("userId", UserInfoManager.getUserId(getContext()));
                headers.put("organId", UserInfoManager.getOrginId(getContext()));
                headers.put("role", UserInfoManager.getRoles(getContext()));
                headers.put("cantCode", UserInfoManager.getCantCode(getContext()));
                request.headers(headers);
            } else {
                headers.put("Authorization", UserInfoManager.getVisitToken(getContext()));
                headers.put("userId", "");
                headers.put("organId", "");
                headers.put("role", "");
                headers.put("cantCode", "");
                request.headers(headers);
            }
            // With mapKey the whole map goes as one JSON parameter under that key; without it each
            // entry becomes its own parameter, its value turned into text with String.valueOf.
            if (map != null) {
                if (mapKey != null) {
                    request.params(mapKey, Utils.mapToJson(map), new boolean[0]);
                } else {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        request.params(entry.getKey(), String.valueOf(entry.getValue()), new boolean[0]);
                    }
                }

            }
            // The downloaded file is played locally and the row at position is marked as playing;
            // thisPosition is updated so the next switch resets this row.
            request.execute(new FileCallback() {
                @Override
                public void onSuccess(Response<File> response) {
                    try {
                        thisPosition = position;
                        mMediaPlayerUtils.setFilePlay(response.body());
                        mMediaPlayerUtils.start();
                        showData.get(position).setStatusPlay(1);
                        FileInputStream fileInputStream = new FileInputStream(response.body());
                        fileInputStream.close();
                        mainNewsAdapter.notifyDataSetChanged();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Loads the banner for this tab and then the list; the "政策" tab omits moduleCode. A server
     * error still loads the list, while no network shows the adapter's error row without loading
     * it.
     */
    private void getBanner() {
        Map<String, Object> paramsMap = new HashMap<>();
        if (!"政策".equals(name))
            paramsMap.put("moduleCode", type);
        paramsMap.put("laborId", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/selBannerList",
                "GET_MAIN_LABLES_LIST", null, paramsMap,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing())
                            return;
                        MainBannerBean mainBannerBean = new Gson().fromJson(result, MainBannerBean.class);
                        // A response without a banner list gives the adapter an empty list, so no
                        // earlier banners stay on screen.
                        if (mainBannerBean != null && "P00000".equals(mainBannerBean.getCode())) {
                            if (mainBannerBean.getData() != null && mainBannerBean.getData().getRegionBannnerList() != null) {
                                mainNewsAdapter.setBannerData((ArrayList<MainBannerBean.DataBean.RegionBannnerListBean>) mainBannerBean.getData().getRegionBannnerList());
                            } else {
                                mainNewsAdapter.setBannerData(new ArrayList<MainBannerBean.DataBean.RegionBannnerListBean>());
                            }
                        } else {
                            // A parsed response with a different code shows the server's message;
                            // a null parse result shows a generic failure toast.
                            if (mainBannerBean != null && !"P00000".equals(mainBannerBean.getCode())) {
                                ToastUtils.getInstance().toast("" + mainBannerBean.getMsg());
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        }
                        // The list reload runs whatever the banner outcome was, always from page
                        // 1.
                        page = 1;
                        initData();
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String message) {
                        if (activity.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        // A banner error still loads the list, using the current page.
                        initData();
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        mainNewsAdapter.setNetError(true);
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing())
                            return;
                    }
                });
    }

    //首次请求，刷新才能请求

    private void initData() {
        // Requests the current page of this tab's list, with type as the last path segment of the
        // endpoint. Success hands the raw body to showData; a server error ends the refresh and
        // shows the empty page; no network switches the adapter to its error row, which offers a
        // retry; a token error only ends the refresh.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("limit", limit);
        paramsMap.put("page", page);
        paramsMap.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + type,
                "GET_MAIN_INFORMATION_LIST", null, paramsMap,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Each callback returns early once the activity is finishing, so no view
                        // is touched after it closes.
                        if (activity.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        showData(result);
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String message) {
                        if (activity.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        showPageLayout(R.drawable.icon_empty_news, "暂无数据");
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        mainNewsAdapter.setNetError(true);
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                    }
                });
    }

    //设置数据
    private void showData(String result) {
        // The refresh indicator and any empty page left by an earlier error are cleared before
        // parsing.
        smartRefresh.finishRefresh();
        hidePageLayout();
        newsInformationBean = new Gson().fromJson(result, MainInformationListBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
            // A non-empty page replaces the whole list; appending is done only in LoadMore.
            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                // Only tab 0 caches the raw response, under the same key the error row clears.
                if (position == 0) {
                    //缓存首页数据
                    ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", result);
                }
                showData.clear();
                showData.addAll(newsInformationBean.getData().getList());
                mainNewsAdapter.notifyDataSetChanged();

                // Load-more is switched off when the server's current page equals its total, e.g.
                // currPage 3 of totalPage 3; otherwise it is switched on and the no-more-data flag
                // left by an earlier LoadMore is cleared.
                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                    smartRefresh.setNoMoreData(false);
                }
                mainNewsAdapter.setEmpty(false);
                mainNewsAdapter.setNetError(false);
            } else {
                showData.clear();
                // An empty result clears the list; the "动态" tab keeps the empty flag off, while
                // the other tabs switch the adapter to its empty state.
                if ("动态".equals(name)) {
                    mainNewsAdapter.setEmpty(false);
                } else {
                    mainNewsAdapter.setEmpty(true);
                }
                mainNewsAdapter.notifyDataSetChanged();
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            // A failure code leaves the current list as it is and only shows a toast.
            if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
                ToastUtils.getInstance().toast("" + newsInformationBean.getMsg());
            } else {
                ToastUtils.getInstance().toast("数据加载失败");
            }
        }
    }

    //加载更多

    public void LoadMore() {
        // Asks for the page already raised by the load-more listener and appends the result to
        // showData.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("limit", limit);
        paramsMap.put("page", page);
        paramsMap.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + type,
                "GET_MAIN_INFORMATION_LIST", null, paramsMap,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                result -> {
                    if (activity.isFinishing())
                        return;
                    newsInformationBean = new Gson().fromJson(result, MainInformationListBean.class);
                    if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                        if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                            showData.addAll(newsInformationBean.getData().getList());
                            mainNewsAdapter.notifyDataSetChanged();
                            // The footer ends with no-more-data on the last page or an empty page;
                            // that state lasts until a refresh in showData clears it.
                            if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A failure code turns load-more off and steps the page back.
                        smartRefresh.setEnableLoadMore(false);
                        page--;
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String message) {
                        if (activity.isFinishing())
                            return;
                        // Each error path steps the page back, so if page 3 fails page returns to
                        // 2 and the next pull asks for 3 again.
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + message);
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing())
                            return;
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing())
                            return;
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail page started with REQUEST_CODE counts, whatever its result code; the
        // read count is raised on the visible row's TextView and in the data, so a rebind shows
        // the same number.
        if (requestCode == REQUEST_CODE) {
            int visitation = showData.get(clickPosition).getVisitation();
            ((TextView) clickView.findViewById(R.id.tv_read_count)).setText(visitation + 1 + "");
            showData.get(clickPosition).setVisitation(visitation + 1);
        }
    }
}
