/*
 * A paged news list fragment: on its first lazy load it auto-refreshes, which fetches page 1 of
 * the information list for `type` and the current region, and replaces the rows; pulling up
 * fetches later pages and appends them. Rows live in `showData`, the same list object the adapter
 * was built with, so every path edits it in place and then calls notifyDataSetChanged. Audio
 * playback is driven by `applicationId`, `thisPosition`, `post` and each row's play status (0
 * default, 1 playing, 2 paused). Tapping a row pauses audio and opens WebLinkActivity for a
 * result; on return the tapped row's read count goes up by one. When `name` is "动态" the adapter
 * shows an extra header row, so adapter positions are shifted by one against `showData` indices.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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

public class MainPolicyNewsFragmentGG extends LazyBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    /**
     * Module code from the arguments. It is appended to the list endpoint path and passed to the
     * adapter, and the value "hotNews" turns off load-more.
     */
    private String type;
    /**
     * Tab index from the arguments. Only tab 0 caches its first-page JSON under
     * "mainFirstFragmentJson", and only tab 0 clears that cache when the error row is tapped.
     */
    private int position;

    /**
     * Page size sent with every list request, both on refresh and on load-more.
     */
    private final int limit = 10;
    /**
     * One-based page number. A refresh resets it to 1. Load-more increments it before the request,
     * and each load-more failure path decrements it again, so the next pull asks for the same
     * page.
     */
    private int page = 1;
    private ProgressDialog dialog;
    private Activity activity;
    /**
     * Last parsed list response; both refresh and load-more overwrite it.
     */
    private MainInformationListBean newsInformationBean;
    private MainNewsAdapter mainNewsAdapter;
    /**
     * Shared with the adapter through its constructor and never reassigned, so clear/addAll here
     * are what the adapter renders after notifyDataSetChanged.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    /**
     * Tab name from the arguments. "动态" adds a header row, which shifts positions; "政策" drops
     * moduleCode from the banner request.
     */
    private String name;

    MediaPlayerUtils mMediaPlayerUtils;//音频控制类
    private RequestManager glide; //图片加载类
    /**
     * Id of the item currently loaded in the player, or null when nothing is loaded. Comparing it
     * with the tapped item decides between toggling the same track and switching to a new one.
     */
    private String applicationId;//点击记录id
    /**
     * `showData` index of the most recent audio tap. stop() and row clicks mark this row as
     * paused.
     */
    private int post;//音频播放点击的位置
    private int REQUEST_CODE = 1001;
    /**
     * Set on each row click and read in onActivityResult to update that row's read count.
     */
    private int clickPosition;
    private View clickView;
    /**
     * Makes lazyLoad do its work once per fragment instance.
     */
    private boolean isFirst = true;

    /**
     * Keeps the host activity so the network callbacks can check isFinishing() before touching
     * views.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Releases the player only when it is running, and clears `applicationId` so a later tap
     * starts a fresh track instead of toggling the old one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMediaPlayerUtils != null) {
            if (mMediaPlayerUtils.isRunning()) {
                mMediaPlayerUtils.stop();
                mMediaPlayerUtils = null;
                applicationId = null;
            }
        }
    }

    /**
     * Public pause hook for the host. It pauses a running player and sets row `post` to status 2
     * so the adapter draws the paused state.
     */
    public void stop() {
        if (mMediaPlayerUtils != null) {
            if (mMediaPlayerUtils.isRunning()) {
                mMediaPlayerUtils.pause();
                // 播放状态：0 默认，1 播放中，2 暂停
                showData.get(post).setStatusPlay(2);
                mainNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh;
    }

    /**
     * Arguments are read before the adapter is built, because `type` is a constructor argument of
     * the adapter.
     */
    @Override
    public void initView() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
            position = getArguments().getInt("position");
            name = getArguments().getString("name");
        }
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMediaPlayerUtils = new MediaPlayerUtils();
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, type, glide, new MainNewsAdapter.OnAudioListener() {
            @Override
            public void onAudio(int adapterPos) {
                // Converts the adapter position to a data index. In the "动态" tab the header takes
                // adapter position 0, so a tap on adapter position 3 plays `showData` index 2.
                final int pos = "动态".equals(name) ? adapterPos - 1 : adapterPos;
                post = pos;
                // The listener is replaced on every tap and captures `pos`, so when playback
                // finishes it resets the most recently tapped row to status 0.
                mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
                    @Override
                    public void onSeekBarProgress(int length) {
                    }

                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        showData.get(pos).setStatusPlay(0);//默认状态
                        mainNewsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                    }

                    @Override
                    public void onError(MediaPlayer mp, int what, int extra) {
                    }
                });
                // Same item as the loaded one. If it is playing, it pauses. If it is not playing
                // and its status is 0 (set by onCompletion), the URL is reloaded and played from
                // the start; otherwise playback resumes.
                if (showData.get(pos).getId().equals(applicationId)) {
                    if (mMediaPlayerUtils.isPlaying()) {
                        mMediaPlayerUtils.pause();
                        showData.get(pos).setStatusPlay(2);
                        mainNewsAdapter.notifyDataSetChanged();
                    } else {//记录存在，暂停状态
                        if (showData.get(pos).getStatusPlay() == 0) {//默认状态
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
                } else {//不存在
                    // A different item. Any loaded track is stopped first and its row is reset to
                    // 0. The size check covers a refresh that shortened the list since that track
                    // started.
                    if (applicationId != null) {//先停止
                        mMediaPlayerUtils.stop();
                        if (thisPosition < showData.size()) {
                            showData.get(thisPosition).setStatusPlay(0);//默认状态
                        }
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
        // In the "动态" tab the adapter gets the two-view header, which is the source of the
        // minus-one offsets in the audio and click handlers.
        if ("动态".equals(name)) {
            List stringList = new ArrayList<MainBannerBean.DataBean.RegionBannnerListBean>();
            MainBannerBean.DataBean.RegionBannnerListBean ad = new MainBannerBean.DataBean.RegionBannnerListBean();
            ad.setBannerLink("");
            stringList.add(ad);
            mainNewsAdapter.setTwoViewHeader(true);
        }
        // Stable ids let RecyclerView keep track of row identity across the full-list
        // notifyDataSetChanged calls used throughout.
        mainNewsAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mainNewsAdapter);

        // Stops load-more from firing when the rows do not fill the screen, and turns off
        // over-scroll drag and bounce.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // The "hotNews" module is a single page, so pull-up paging is turned off for it.
        if ("hotNews".equals(type)) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            smartRefresh.setEnableLoadMore(true);
        }
        // Before leaving, audio is paused and row `post` is marked paused. The adapter position is
        // then mapped to a data index with the same "动态" offset used for audio, and the detail
        // page is started with REQUEST_CODE so onActivityResult can bump the read count.
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                int bannerPos = pos;
                Map<String, Object> params = new HashMap<>();
                mMediaPlayerUtils.pause();
                showData.get(post).setStatusPlay(2);
                mainNewsAdapter.notifyDataSetChanged();
                //跳转到详情
                MainInformationListBean.DataPageBean.ListBean listBean = null;
                if ("动态".equals(name)) {
                    listBean = showData.get(bannerPos - 1);
                    clickPosition = bannerPos - 1;
                } else {
                    listBean = showData.get(bannerPos);
                    clickPosition = bannerPos;
                }
                params.put("link", listBean.getUrl());
                params.put("titleName", getString(R.string.information_details));
                params.put("hasShare", true);
                params.put("hasCollect", true);
                params.put("itemId", listBean.getId());
                params.put("itemTitle", listBean.getTitle());
                params.put("type", "home");
                params.put("bigType", "news");
                // Cover pictures arrive as one comma-separated string, and only the first entry is
                // passed as the share picture; for example "a.jpg,b.jpg" gives "a.jpg".
                String coverPictures = listBean.getCoverPictures();
                if (!TextUtil.isEmpty(coverPictures)) {
                    String[] arr = coverPictures.split(",");
                    if (arr.length > 0) {
                        String imageUrl = arr[0];
                        params.put("picUrl", imageUrl);
                    }
                }
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, params);
                clickView = view;
            }
        });
        // Retry from the network-error row. Tab 0 first empties its cached JSON, then a progress
        // dialog is shown, reused if one exists, and the current `page` is reloaded.
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                if (position == 0) {
                    ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", "");
                }
                if (dialog == null) {
                    dialog = new ProgressDialog(MainPolicyNewsFragmentGG.this.getContext());
                }
                dialog.show(MainPolicyNewsFragmentGG.this.getContext(), "", true, null);
                initData();
            }
        });
        // The page is incremented before LoadMore reads it; LoadMore's failure callbacks undo the
        // increment.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                LoadMore();
            }
        });
    }

    /**
     * Runs its body only on the first lazy load. autoRefresh starts the header animation, and the
     * refresh listener resets to page 1 and reloads on this and every later pull-down.
     */
    @Override
    protected void lazyLoad() {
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
     * Row index of the track currently loaded in the player. It is reset to status 0 when another
     * track takes over, and GetFile sets it.
     */
    private int thisPosition = 0;

    /**
     * Returns false and calls the optional network-error callback when no network is available, so
     * callers can return early without sending a request.
     */
    private static boolean checkNetWorkState(Context context, OkGoUtils.onErrorNetResult onError) {
        boolean networkAvailable = NetUtils.isNetworkAvailable(context);
        if (!networkAvailable) {
            if (onError != null) {
                onError.onErrorNet();
            }
            return false;
        }
        return true;
    }

    /**
     * Downloads a file with OkGo and plays it from disk for the row at `position`. Logged-in users
     * send their token plus user, organ, role and cantCode headers; other users send the visit
     * token with those four headers empty.
     */
    public void GetFile(String abstractUrl, String tag, String paramsName,
                        Map<String, Object> params, OkGoUtils.onErrorNetResult onError, int position) {
        if (!checkNetWorkState(getContext(), onError)) {
            return;
        }
        GetRequest<File> request = OkGo.get(abstractUrl);
        request.tag(tag);
        HttpHeaders headers = new HttpHeaders();
        if (UserInfoManager.getLoginState(getContext())) {
            headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
            headers.put("userId", UserInfoManager.getUserId(getContext()));
            headers.put("organId", UserInfoManager.getOrginId(getContext()));
            headers.put("role", UserInfoManager.getRoles(getContext()));
            headers.put("cantCode", UserInfoManager.getCantCode(getContext()));
            request.headers(headers);
        }else {
            headers.put("Authorization", UserInfoManager.getVisitToken(getContext()));
            headers.put("userId", "");
            headers.put("organId", "");
            headers.put("role", "");
            headers.put("cantCode", "");
            request.headers(headers);
        }
        // With `paramsName` set, the whole map is sent as one parameter serialized by
        // Utils.mapToJson. Otherwise each entry becomes its own parameter through String.valueOf,
        // so a null value is sent as the text "null".
        if (params != null) {
            if (paramsName != null) {
                String s = Utils.mapToJson(params);
                request.params(paramsName, s);
            } else {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    request.params(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        request.execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                File body = null;
                try {
                    thisPosition = position;
                    body = response.body();
                    mMediaPlayerUtils.setFilePlay(body);
                    mMediaPlayerUtils.start();
                    showData.get(position).setStatusPlay(1);
                    new FileInputStream(body).close();
                    mainNewsAdapter.notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the banner list for the current region, adding moduleCode except in the "政策" tab. A
     * success response sets the adapter's banners, or an empty list when none come back, then
     * loads page 1. A general error still loads the list; a network error shows the adapter's
     * error row instead.
     */
    private void getBanner() {
        Map<String, Object> params = new HashMap<>();
        if (!"政策".equals(name)) {
            params.put("moduleCode", type);
        }
        params.put("laborId", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/selBannerList",
                "GET_MAIN_LABLES_LIST", null,
                params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        MainBannerBean mainBannerBean = new Gson().fromJson(json, MainBannerBean.class);
                        // Banners are accepted only when the response code equals "P00000". Any
                        // other code shows the server message as a toast, and a null parse shows
                        // the generic failure toast.
                        if (mainBannerBean != null && "P00000".equals(mainBannerBean.getCode())) {
                            if (mainBannerBean.getData() != null && mainBannerBean.getData().getRegionBannnerList() != null) {
                                mainNewsAdapter.setBannerData((ArrayList) mainBannerBean.getData().getRegionBannnerList());
                            } else {
                                mainNewsAdapter.setBannerData(new ArrayList());
                            }
                        } else {
                            if (mainBannerBean != null && !"P00000".equals(mainBannerBean.getCode())) {
                                ToastUtils.getInstance().toast(mainBannerBean.getMsg() + "");
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        }
                        page = 1;
                        initData();
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        initData();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        mainNewsAdapter.setNetError(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * Requests page `page` of the list. Success hands the JSON to showData, a general error shows
     * the empty-news page, a network error switches the adapter to its error row, and a token
     * error only ends the refresh animation. Each callback returns early if the activity is
     * finishing.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + type,
                "GET_MAIN_INFORMATION_LIST", null,
                params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        showData(json);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        showPageLayout(R.drawable.icon_empty_news, "暂无数据");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        mainNewsAdapter.setNetError(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                });
    }

    /**
     * 显示主页政策
     *
     * @param json
     */
    private void showData(String json) {
        smartRefresh.finishRefresh();
        hidePageLayout();
        newsInformationBean = new Gson().fromJson(json, MainInformationListBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                if (position == 0) {
                    ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", json);
                }
                showData.clear();
                showData.addAll(newsInformationBean.getData().getList());
                mainNewsAdapter.notifyDataSetChanged();
                // Load-more stays on only when more pages exist. For example, totalPage 3 and
                // currPage 1 enables it and clears the no-more-data flag, while 3 and 3 disables
                // it.
                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                    smartRefresh.setNoMoreData(false);
                }
                mainNewsAdapter.setEmpty(false);
                mainNewsAdapter.setNetError(false);
            } else {
                // An empty first page clears the rows. The empty state is shown in every tab
                // except "动态", whose header row still has content to show.
                showData.clear();
                if ("动态".equals(name)) {
                    mainNewsAdapter.setEmpty(false);
                } else {
                    mainNewsAdapter.setEmpty(true);
                }
                mainNewsAdapter.notifyDataSetChanged();
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            // For a response that is not a success, the toast is the only effect: the rows already
            // shown stay as they were.
            if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
                ToastUtils.getInstance().toast(newsInformationBean.getMsg() + "");
            } else {
                ToastUtils.getInstance().toast("数据加载失败");
            }
        }
    }

    /**
     * 上拉
     */
    public void LoadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + type,
                "GET_MAIN_INFORMATION_LIST", null,
                params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, json -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    newsInformationBean = new Gson().fromJson(json, MainInformationListBean.class);
                    if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                        if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                            showData.addAll(newsInformationBean.getData().getList());
                            mainNewsAdapter.notifyDataSetChanged();
                            //更新加载更多的状态
                            if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A response with a code other than "P00000" turns paging off entirely
                        // rather than just finishing this load.
                        smartRefresh.setEnableLoadMore(false);
                        page--;
                    }
                }, new OkGoUtils.onErrorResult() {

                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(msg + "");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    /**
     * Any result for REQUEST_CODE counts as one more read, whatever resultCode is. The count is
     * raised locally in both the row data and the visible `tv_read_count` view, without reloading,
     * so 41 becomes 42.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            int readCount = showData.get(clickPosition).getVisitation();
            TextView tvReadCount = (TextView) clickView.findViewById(R.id.tv_read_count);
            readCount++;
            tvReadCount.setText(String.valueOf(readCount));
            showData.get(clickPosition).setVisitation(readCount);
        }
    }
}
