/*
 * Shows a paged list of information items of type zyzj in a pull-to-refresh list. Tapping a row
 * opens its link in a web page screen, and a row can also play its voice clip in place. The first
 * lazyLoad enables refresh and starts it; the refresh listener resets page to 1 and calls
 * initData, which replaces the list, while scrolling to the end increments page and calls
 * LoadMore, which appends rows. Both requests use the same request tag, which onDestroy cancels.
 * One MediaPlayerUtils serves every row: applicationId and thisPosition track which item holds the
 * player, and each item's statusPlay drives its row state through the adapter.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.MainInformationListBean;
import com.caldanor.vista.ah.module.main.main.home.MainNewsAdapter;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
import com.minlukj.mediaplaylib.MediaPlayInfoListener;
import com.minlukj.mediaplaylib.MediaPlayerUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationalLifeFragment extends LazyBaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;


    private MainNewsAdapter mainNewsAdapter;

    /**
     * Page number sent with each request, starting at 1; the load-more listener raises it before
     * LoadMore runs, and LoadMore's failure branches lower it again.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Backing list handed to the adapter and changed in place, so each change is followed by
     * notifyDataSetChanged for the adapter to see it.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    private MainInformationListBean newsInformationBean;
    private RequestManager glide;
    private ProgressDialog dialog;
    /**
     * Makes lazyLoad set up refresh and the first load only once per fragment instance.
     */
    private boolean isFirst = true;
    private Activity activity;
    private int position;
    private View clickView;
    private int clickPosition;
    /**
     * Id of the item last loaded into the player; null until the first play, and reset to null
     * when a running player is stopped in onDestroyView.
     */
    private String applicationId;
    /**
     * Position of the last row tapped for audio, which stop() marks as paused.
     */
    private int post;
    MediaPlayerUtils mMediaPlayerUtils;
    /**
     * Appended to the request path to choose the information category, and also passed to the
     * adapter.
     */
    private String type = "zyzj";
    /**
     * Row index of the item loaded into the player, kept so that a tap on another row can reset
     * the old row's status to 0.
     */
    private int thisPosition = 0;

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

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
        EventBus.getDefault().unregister(this);
    }

    /**
     * 暂停播放
     */

    public void stop() {
        if (mMediaPlayerUtils != null) {
            if (mMediaPlayerUtils.isRunning()) {
                mMediaPlayerUtils.pause();
                showData.get(post).setStatusPlay(2);
                mainNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     *接收到消息的监听器，暂停语音播放
     * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket messageEvent) {
        switch (messageEvent.id) {
            case 112:
                stop();
                break;
        }
    }
    /**
     * 组件初始化
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        glide = Glide.with(activity);

        if (getArguments() != null)
            position = getArguments().getInt("position");

        dialog = new ProgressDialog(activity);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMediaPlayerUtils = new MediaPlayerUtils();
        mainNewsAdapter = new MainNewsAdapter(getContext(),showData,type,glide, new MainNewsAdapter.OnAudioListener() {
            @Override
            public void onAudio(int pos) {
                post = pos;
                // The listener is replaced on every tap, and its completion callback captures pos,
                // so a finished clip resets the row tapped last to status 0.
                mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
                        @Override
                        public void onSeekBarProgress(int dur) {
                        }

                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        }

                        @Override
                        public void onSeekComplete(MediaPlayer mp) {

                        }

                        @Override
                        public void onError(MediaPlayer mp, int what, int extra) {

                        }

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            showData.get(pos).setStatusPlay(0);
                            mainNewsAdapter.notifyDataSetChanged();
                        }
                });
                // Same item as the one loaded: pause it, resume it, or restart it, depending on
                // the player and the row status.
                if (showData.get(pos).getId().equals(applicationId)) {
                if (mMediaPlayerUtils.isPlaying()) {
                    mMediaPlayerUtils.pause();
                    showData.get(pos).setStatusPlay(2);
                    mainNewsAdapter.notifyDataSetChanged();
                } else {
                    // Status 0 here means the clip already finished, so the source is set again
                    // and played from the start instead of resumed.
                    if (showData.get(pos).getStatusPlay()==0) {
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
                    // A different item: stop whatever was loaded and reset the old row, with a
                    // bounds check because a refresh may have shortened the list.
                    if (applicationId!=null){
                    mMediaPlayerUtils.stop();
                    if (thisPosition < showData.size())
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

        recyclerView.setAdapter(mainNewsAdapter);
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        // Refresh stays off until lazyLoad, so a pull does nothing before the first load is set
        // up.
        smartRefresh.setEnableRefresh(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));

        //item点击
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("link", showData.get(position).getUrl());
                map.put("titleName", TextUtil.isEmpty(showData.get(position).getTypeName()) ?
                        getString(R.string.information_details) : showData.get(position).getTypeName());
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", showData.get(position).getId());
                map.put("itemTitle", showData.get(position).getTitle());
                map.put("type", "home");
                map.put("bigType", "news");
                String coverUrl = showData.get(position).getCoverPictures();
                if (!TextUtil.isEmpty(coverUrl)) {
                    // coverPictures is comma-separated and only the first entry becomes picUrl;
                    // for example "a.jpg,b.jpg" gives a.jpg.
                    String[] s = coverUrl.split(",");
                    if (s.length > 0) {
                        map.put("picUrl", s[0]);
                    }
                }
                startAtyForResult(WebLinkActivity.class, 1001, map);

                clickView = view;
                clickPosition = position;
            }
        });
        //点击加载失败重新加载数据
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                if (dialog == null) dialog = new ProgressDialog(getContext());
                dialog.show(getContext(), "", true, null);
                initData();
            }
        });

        //上拉加载
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                LoadMore();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            smartRefresh.setEnableRefresh(true);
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
     * 获取数据
     */

    private void initData() {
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
                        if (activity.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        showData(result);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (activity.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        showPageLayout(R.drawable.icon_empty_news, "暂无数据");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        mainNewsAdapter.setNetError(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) return;
                        initData();
                    }
                });
    }

    /**
     * Replaces the whole list with the new result. Load-more is enabled only when currPage differs
     * from totalPage: page 1 of 3 enables it, page 1 of 1 disables it. An empty list clears the
     * rows and sets the adapter's empty state, while a non-matching code or a null parse only
     * shows a toast and keeps the current rows.
     */
    private void showData(String result) {
        smartRefresh.finishRefresh();
        // Removes any empty-state page left by an earlier initData error before the new result is
        // shown.
        hidePageLayout();
        newsInformationBean = new Gson().fromJson(result, MainInformationListBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                showData.clear();
                showData.addAll(newsInformationBean.getData().getList());
                mainNewsAdapter.notifyDataSetChanged();
                if (newsInformationBean.getData().getTotalPage() == (newsInformationBean.getData().getCurrPage())) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                    smartRefresh.setNoMoreData(false);
                }
                mainNewsAdapter.setEmpty(false);
                mainNewsAdapter.setNetError(false);
            } else {
                showData.clear();
                mainNewsAdapter.notifyDataSetChanged();
                mainNewsAdapter.setEmpty(true);
                smartRefresh.setEnableLoadMore(false);
            }
        } else if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
            ToastUtils.getInstance().toast("" + newsInformationBean.getMsg());
        } else {
            ToastUtils.getInstance().toast("数据加载失败");
        }
    }

    /**
     * 加载更多
     */

    public void LoadMore() {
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
                        if (activity.isFinishing())
                            return;
                        newsInformationBean = new Gson().fromJson(result, MainInformationListBean.class);
                        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                                showData.addAll(newsInformationBean.getData().getList());
                                mainNewsAdapter.notifyDataSetChanged();
                                if (newsInformationBean.getData().getTotalPage() == (newsInformationBean.getData().getCurrPage())) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A response with a non-matching code or a null parse disables further
                            // loading and moves page back by one.
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                            page -= 1;
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (activity.isFinishing())
                            return;
                        // Moves page back by one so the next load-more asks for the same page
                        // again.
                        page -= 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + errorMsg);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing())
                            return;
                        page -= 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing())
                            return;

                        // A token error sends the same request again without moving page back.
                        LoadMore();
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Cancels pending requests sent under the tag that initData and LoadMore both use.
        super.onDestroy();
        OkGoUtils.getInstance().cancel("GET_MAIN_INFORMATION_LIST");
    }
}
