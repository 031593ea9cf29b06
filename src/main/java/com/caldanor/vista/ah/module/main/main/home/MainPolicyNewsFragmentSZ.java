/*
 * Shows one column of news items in a RecyclerView inside a pull-to-refresh layout, loading pages
 * of `limit` items from an information endpoint whose path ends with the `type` argument. The
 * first lazyLoad triggers an auto refresh, so initData fetches page 1 and showData replaces the
 * list. Load-more increments `page`, and LoadMore appends the results, stepping `page` back when
 * the request fails. One MediaPlayerUtils is shared by every row: applicationId and thisPosition
 * track the loaded track, and each item's statusPlay (0 stopped, 1 playing, 2 paused) drives the
 * adapter. When `name` is 动态 the adapter carries an extra header row, so adapter positions are one
 * higher than showData indices.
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

/**
 * The fields below are injected by ButterKnife from the include_rv_has_refresh layout, so initView
 * and every callback that touches them must run only after binding.
 */
@SuppressWarnings("All")
public class MainPolicyNewsFragmentSZ extends LazyBaseFragment {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    /**
     * Id of the item currently loaded in the player, or null when nothing is loaded. A tapped
     * item's id is compared with it to choose between pause/resume on the same item and switching
     * to another item.
     */
    private String applicationId;

    private RequestManager glide;

    private MainNewsAdapter mainNewsAdapter;

    /**
     * Comes from the arguments. It is appended to the request path and sent as moduleCode by
     * getBanner, and "hotNews" turns load-more off.
     */
    private String type;
    /**
     * Column name from the arguments. 动态 switches on the adapter header and the minus-one position
     * shift; 政策 makes getBanner omit moduleCode.
     */
    private String name;
    /**
     * Created lazily by the error-row retry and dismissed by the request callbacks when it is
     * non-null.
     */
    private ProgressDialog dialog;
    /**
     * Kept from onAttach so the network callbacks can check isFinishing before touching views.
     */
    private Activity activity;
    /**
     * Column index from the arguments. Only index 0 writes its list JSON to the
     * mainFirstFragmentJson cache, or clears it on retry.
     */
    private int position;
    /**
     * showData index of the last tapped audio item. stop() and the item click use it to mark that
     * row as paused.
     */
    private int post;

    /**
     * 公用的资讯bean
     */
    private MainInformationListBean newsInformationBean;

    /**
     * 单页条目数
     */
    private final int limit = 10;
    /**
     * 当前页码
     */
    private int page = 1;

    /**
     * Mutated in place and never reassigned after being handed to the adapter. Each change to it
     * or to an item's statusPlay is followed by notifyDataSetChanged.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();

    /**
     * Passed to startAtyForResult on item click and matched in onActivityResult to update the read
     * count.
     */
    private int REQUEST_CODE = 1001;
    /**
     * clickView and clickPosition are recorded on item click so onActivityResult knows which row
     * and which data item to update.
     */
    private View clickView;
    private int clickPosition;

    /**
     * Makes only the first lazyLoad call start an auto refresh; later calls keep the list already
     * shown.
     */
    private boolean isFirst = true;

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored before any request is made; the callbacks use it for their isFinishing guard.
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is stopped and the player dropped only when it is running. An idle player and
        // its applicationId are left in place.
        if (mMediaPlayerUtils != null && mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.stop();
            mMediaPlayerUtils = null;
            applicationId = null;
        }
    }

    /**
     * Public pause hook. The item at `post` gets status 2, so a later tap on the same item takes
     * the resume branch instead of restarting.
     */
    public void stop() {
        if (mMediaPlayerUtils != null && mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.pause();
            showData.get(post).setStatusPlay(2);
            mainNewsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // Without arguments, type, name and position keep their defaults. The name checks are
        // written constant-first, so a null name does not throw.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            position = getArguments().getInt("position");
            name = getArguments().getString("name");
        }
        // Glide.with(fragment) ties image requests to this fragment's lifecycle.
        glide = Glide.with(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A fresh player is created on every initView. The audio listener reads the field at tap
        // time, so it always uses the current instance.
        mMediaPlayerUtils = new MediaPlayerUtils();


        // Receives an adapter position and turns it into a showData index. From there it either
        // toggles the current track or stops it and starts the tapped one.
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, type, glide, new MainNewsAdapter.OnAudioListener() {
            @Override
            public void onAudio(int adapterPos) {
                // With the 动态 header, adapter position 3 maps to showData index 2; in other
                // columns the two are equal.
                final int pos = "动态".equals(name) ? adapterPos - 1 : adapterPos;
                post = pos;
                // The info listener is replaced on every tap, so onCompletion always resets the
                // item captured by this tap's `pos`.
                mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Status 0 after completion makes the next tap on the same item take the
                        // restart-from-URL branch rather than resume.
                        showData.get(pos).setStatusPlay(0);
                        mainNewsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(MediaPlayer mp, int what, int extra) {

                    }

                    @Override
                    public void onSeekBarProgress(int percent) {

                    }

                    @Override
                    public void onSeekComplete(MediaPlayer mp) {

                    }
                });

                // Same item as the loaded track. It pauses if playing, restarts if it had finished
                // (status 0), and otherwise resumes.
                if (showData.get(pos).getId().equals(applicationId)) {
                    if (mMediaPlayerUtils.isPlaying()) {
                        mMediaPlayerUtils.pause();
                        showData.get(pos).setStatusPlay(2);
                        mainNewsAdapter.notifyDataSetChanged();
                    } else {
                        if (showData.get(pos).getStatusPlay() == 0) {
                            applicationId = showData.get(pos).getId();
                            thisPosition = pos;
                            mMediaPlayerUtils.setNetPath(showData.get(pos).getVoiceUri());//设置网络播放连接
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
                    // A different item was tapped. The old track is stopped and its row reset to
                    // 0, but only if thisPosition is still inside the list, which may have shrunk
                    // after a refresh.
                    if (applicationId != null) {
                        mMediaPlayerUtils.stop();
                        if (thisPosition < showData.size()) {
                            showData.get(thisPosition).setStatusPlay(0);
                        }
                        mainNewsAdapter.notifyDataSetChanged();
                    }
                    // The new item becomes the loaded track, and its remote voice URI is streamed
                    // from the start.
                    applicationId = showData.get(pos).getId();
                    thisPosition = pos;
                    mMediaPlayerUtils.setNetPath(showData.get(pos).getVoiceUri());//设置网络播放连接
                    mMediaPlayerUtils.start();
                    showData.get(pos).setStatusPlay(1);
                    mainNewsAdapter.notifyDataSetChanged();
                }
            }
        });

        //如果是动态的栏目需要添加头 
        if ("动态".equals(name)) {
            List<MainBannerBean.DataBean.RegionBannnerListBean> regionBannnerList = new ArrayList<>();
            MainBannerBean.DataBean.RegionBannnerListBean dataBean = new MainBannerBean.DataBean.RegionBannnerListBean();
            dataBean.setBannerLink("");
            regionBannnerList.add(dataBean);
            // Turns on the extra header row that causes the position-minus-one mapping in the
            // audio and item-click listeners.
            mainNewsAdapter.setTwoViewHeader(true);
        }
        mainNewsAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mainNewsAdapter);

        // Load-more does not fire while the list is shorter than the screen, and over-scroll drag
        // and bounce are off.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // The hotNews column is treated as a single page; other columns start with load-more on,
        // and showData then adjusts it from the page counts.
        if ("hotNews".equals(type)) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            smartRefresh.setEnableLoadMore(true);
        }

        //点击条目跳到详情
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                Map<String, Object> map = new HashMap<>();
                // Audio is paused before opening the detail screen, and row `post` is marked
                // paused so it can be resumed later.
                if (mMediaPlayerUtils.isPlaying()) {
                    mMediaPlayerUtils.pause();
                    showData.get(post).setStatusPlay(2);
                    mainNewsAdapter.notifyDataSetChanged();
                }
                MainInformationListBean.DataPageBean.ListBean data;
                // Same header shift as the audio listener: under 动态, adapter position 1 is
                // showData index 0.
                if ("动态".equals(name)) {
                    data = showData.get(position1 - 1);
                    clickPosition = position1 - 1;
                } else {
                    data = showData.get(position1);
                    clickPosition = position1;
                }
                map.put("link", data.getUrl());
                map.put("titleName", getString(R.string.information_details));
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", data.getId());
                map.put("itemTitle", data.getTitle());
                map.put("type", "home");
                map.put("bigType", "news");
                // Only the first comma-separated cover picture is passed on; for example
                // "a.jpg,b.jpg" sends "a.jpg". An empty field sends no picUrl.
                String coverPictures = data.getCoverPictures();
                if (!TextUtil.isEmpty(coverPictures)) {
                    String[] split = coverPictures.split(",");
                    if (split.length > 0) {
                        map.put("picUrl", split[0]);
                    }
                }
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);
                // The tapped view is kept so onActivityResult can update its read-count text
                // directly.
                clickView = view;
            }
        });

        //点击加载失败
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Column 0 clears its cached JSON before retrying. The retry reloads with the
                // current `page` value, not page 1.
                if (position == 0) {
                    ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", "");
                }
                if (dialog == null) {
                    dialog = new ProgressDialog(getContext());
                }
                dialog.show(getContext(), "", true, null);
                initData();
            }
        });

        //动态加载更多页
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // `page` moves forward before the request. LoadMore steps it back on failure, so
                // the next pull asks for the same page again.
                page++;
                LoadMore();
            }
        });

        //动态下拉刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts from page 1, and showData then replaces the whole
                // list.
                page = 1;
                initData();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            // autoRefresh runs the refresh listener, which performs the first initData.
            smartRefresh.autoRefresh();
        }
    }

    /**
     * Returns false and calls the callback, if one is given, when no network is available. Callers
     * then skip the request entirely.
     */
    private static boolean checkNetWorkState(Context context, OkGoUtils.onErrorNetResult errorNetResult) {
        if (!NetUtils.isNetworkAvailable(context)) {
            if (errorNetResult != null) {
                errorNetResult.onErrorNet();
            }
            return false;
        }
        return true;
    }

    /**
     * showData index of the row loaded in the player. It is bounds-checked before reuse because
     * refreshes can shrink the list.
     */
    private int thisPosition = 0;
    MediaPlayerUtils mMediaPlayerUtils;

    /**
     * Downloads a file with the same auth headers used by the signed-in or visitor session, then
     * plays it locally and marks row `p` as playing.
     */
    public void GetFile(String URL, String tag, String jsonParams, Map<String, Object> map, OkGoUtils.onErrorNetResult errorNetResult, int p) {
        if (checkNetWorkState(getContext(), errorNetResult)) {
            GetRequest<File> file = OkGo.<File>get(URL);
            file.tag(tag);
            HttpHeaders headers = new HttpHeaders();
            // Signed-in users send their token and identity headers. Visitors send the visit token
            // and empty values for the other four headers.
            if (UserInfoManager.getLoginState(getContext())) {
                headers.put("Authorization", UserInfoManager.getUserToken(getContext()));
                headers.put("userId", UserInfoManager.getUserId(getContext()));
                headers.put("organId", UserInfoManager.getOrginId(getContext()));
                headers.put("role", UserInfoManager.getRoles(getContext()));
                headers.put("cantCode", UserInfoManager.getCantCode(getContext()));
                file.headers(headers);
            } else {
                headers.put("Authorization", UserInfoManager.getVisitToken(getContext()));
                headers.put("userId", "");
                headers.put("organId", "");
                headers.put("role", "");
                headers.put("cantCode", "");
                file.headers(headers);
            }
            // When jsonParams is non-null, the whole map goes as one JSON string under that name;
            // otherwise each entry is sent as its own string parameter.
            if (map != null) {
                if (jsonParams != null) {
                    file.params(jsonParams, Utils.mapToJson(map));
                } else {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        file.params(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            file.execute(new FileCallback() {
                @Override
                public void onSuccess(Response<File> response) {
                    try {
                        // thisPosition is set to `p` so a later switch to another item resets this
                        // row.
                        thisPosition = p;
                        mMediaPlayerUtils.setFilePlay(response.body());
                        mMediaPlayerUtils.start();
                        showData.get(p).setStatusPlay(1);
                        new FileInputStream(response.body()).close();
                        mainNewsAdapter.notifyDataSetChanged();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Loads the column's banners into the adapter and then the first page of the list. So the list
     * load starts only after the banner request has answered.
     */
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        // The 政策 column requests banners without a moduleCode; every column sends the current
        // region code as laborId.
        if (!"政策".equals(name)) {
            map.put("moduleCode", type);
        }
        map.put("laborId", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/selBannerList",
                "GET_MAIN_LABLES_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The fragment's Activity may be finishing by the time the response
                        // arrives; every callback returns early then so views are not updated.
                        if (activity.isFinishing()) {
                            return;
                        }
                        Gson gson = new Gson();
                        MainBannerBean bean = gson.fromJson(result, MainBannerBean.class);
                        // Only code P00000 counts as success. A null banner list gives an empty
                        // list, so the adapter never receives null.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null && bean.getData().getRegionBannnerList() != null) {
                                mainNewsAdapter.setBannerData((ArrayList<MainBannerBean.DataBean.RegionBannnerListBean>) bean.getData().getRegionBannnerList());
                            } else {
                                mainNewsAdapter.setBannerData(new ArrayList<>());
                            }
                        } else if (bean != null && !"P00000".equals(bean.getCode())) {
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                        // Whatever the banner outcome, the list is then reloaded from page 1.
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
                        // A failed banner request still loads the list, but keeps the current
                        // `page`.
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
                        // With no network the list request is skipped, and the adapter's net-error
                        // row is shown instead.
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
     * 公用的资讯页面请求
     */
    private void initData() {
        // Requests `page`, which the refresh listener and getBanner set to 1 beforehand. The
        // error-row retry calls it with the page value as it stands.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + type,
                "GET_MAIN_INFORMATION_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Parsing and list replacement happen in showData, after the progress
                        // dialog is closed.
                        showData(result);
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
                        // A server error ends the refresh spinner and swaps the content for the
                        // empty-news page layout.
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
                        // Network loss keeps the old rows and shows the adapter's net-error row.
                        mainNewsAdapter.setNetError(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // A token error only closes the dialog and ends the spinner; the list is
                        // left unchanged.
                        smartRefresh.finishRefresh();
                    }
                });
    }


    private void showData(String result) {
        // The spinner is ended and the page layout hidden before parsing, so the non-success
        // branches below leave the old list on screen.
        smartRefresh.finishRefresh();
        hidePageLayout();
        Gson gson = new Gson();
        newsInformationBean = gson.fromJson(result, MainInformationListBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                // Only column 0 caches the raw JSON under mainFirstFragmentJson, and only when the
                // page has items.
                if (position == 0 && newsInformationBean != null) {
                    ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", result);
                }

                // A refresh replaces the list rather than appending, so pull-down never duplicates
                // rows.
                showData.clear();
                showData.addAll(newsInformationBean.getData().getList());
                mainNewsAdapter.notifyDataSetChanged();

                //达到总页数则不再加载更多
                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                    // Load-more turns off when currPage equals totalPage. For example, totalPage 3
                    // with currPage 1 keeps it on and clears any no-more-data flag left by an
                    // earlier LoadMore.
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                    smartRefresh.setNoMoreData(false);
                }
                mainNewsAdapter.setEmpty(false);
                mainNewsAdapter.setNetError(false);
            } else {
                // An empty page clears the list and disables load-more. Under 动态 the empty marker
                // stays off; other columns show it.
                showData.clear();
                if ("动态".equals(name)) {
                    mainNewsAdapter.setEmpty(false);
                } else {
                    mainNewsAdapter.setEmpty(true);
                }
                mainNewsAdapter.notifyDataSetChanged();
                smartRefresh.setEnableLoadMore(false);
            }
        } else if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
            // A non-P00000 code shows the server message, and the list keeps its earlier rows.
            ToastUtils.getInstance().toast("" + newsInformationBean.getMsg());
        } else {
            ToastUtils.getInstance().toast("数据加载失败");
        }
    }


    /**
     * 加载更多
     */
    public void LoadMore() {
        // Called after the load-more listener has already incremented `page`.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + type,
                "GET_MAIN_INFORMATION_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        Gson gson = new Gson();
                        newsInformationBean = gson.fromJson(result, MainInformationListBean.class);
                        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                                // Appends the new page to the rows already shown.
                                showData.addAll(newsInformationBean.getData().getList());
                                mainNewsAdapter.notifyDataSetChanged();

                                //达到总页数则不再加载更多
                                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                                    // The last page ends loading with the no-more-data footer;
                                    // otherwise the footer resets for the next pull.
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // An empty page also ends with no more data, without stepping
                                // `page` back.
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A non-success code turns load-more off and steps `page` back to the
                            // last page that loaded.
                            smartRefresh.setEnableLoadMore(false);
                            page--;
                            smartRefresh.finishLoadMore();
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Failure steps `page` back so the failed page is requested again on the
                        // next load-more.
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + msg);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        // With no network, a "check network settings" message is shown.
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A token error steps `page` back and ends the footer without any message.
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked. On return from the detail page, the tapped row's
        // visitation goes up by one on screen and in its data, so a rebind shows the same count;
        // for example, 41 becomes 42.
        if (requestCode == REQUEST_CODE) {
            int visitation = showData.get(clickPosition).getVisitation();
            ((TextView) clickView.findViewById(R.id.tv_read_count)).setText((visitation + 1) + "");
            showData.get(clickPosition).setVisitation(visitation + 1);
        }
    }

}
