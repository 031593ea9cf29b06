/*
 * Shows one category of news items, selected by the `type` argument, as a paged list with
 * pull-to-refresh, load-more, per-row audio playback and a tap-through to a web page. `initView`
 * builds the adapter and listeners. On first visibility, `lazyLoad` enables refresh and triggers
 * it, which calls `initData` for page 1; `showData` then replaces the list. Load-more increments
 * `page` and `LoadMore` appends the next page. `showData` is shared with the adapter and changed
 * only through notify calls. `applicationId`, `thisPosition` and `post` track which row owns the
 * player. EventBus registration in `initView` is paired with unregistration in `onDestroyView`.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.app.Activity;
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

/**
 * 军旅生活
 * 干休所
 */

public class MilitaryRetreatFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    private MainNewsAdapter mainNewsAdapter;
    private MainInformationListBean newsInformationBean;
    private RequestManager glide;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private final int limit = 10;//每页条数
    /**
     * One-based page for the next request: refresh resets it to 1, load-more increments it before
     * `LoadMore`, and each `LoadMore` failure path decrements it back so the same page is asked
     * for again.
     */
    private int page = 1;//页数
    private ProgressDialog dialog;
    private Activity activity;
    /**
     * Matches the detail launch to its result in `onActivityResult`.
     */
    private int REQUEST_CODE = 1001;
    /**
     * Replaced by the "type" argument whenever arguments exist, even with null if that key is
     * missing, which sends `initView` to the empty page.
     */
    private String type = "xjdx";
    private View clickView;
    /**
     * Row index and item id saved at tap time; `onActivityResult` only updates the row if that
     * index still holds the same id.
     */
    private int clickPosition;
    private String clickId;
    /**
     * Makes the refresh setup in `lazyLoad` happen once; `initView` also reads it to decide
     * whether refresh is enabled on a recreated view.
     */
    private boolean isFirst = true;
    MediaPlayerUtils mMediaPlayerUtils;
    /**
     * Backing list handed to the adapter; refresh clears and refills it, load-more appends to it.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    /**
     * Id of the item whose audio was last started; null means no track is loaded.
     */
    private String applicationId;
    /**
     * Row of `applicationId`, so that row can be reset to status 0 when a different row starts
     * playing.
     */
    private int thisPosition = 0;
    /**
     * Row from the most recent audio tap; `stop`, `onPause` and the item click use it to mark that
     * row paused (status 2).
     */
    private int post;

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    /**
     * Only a running player is stopped and dropped here. Unregistering matches the registration in
     * `initView`, which happens even when `type` is empty.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMediaPlayerUtils != null && mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.stop();
            mMediaPlayerUtils = null;
            applicationId = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pauses rather than stops, and sets status 2 so the row's next audio tap resumes instead of
     * restarting.
     */
    public void stop() {
        if (mMediaPlayerUtils != null && mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.pause();
            showData.get(post).setStatusPlay(2);
            mainNewsAdapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket messageSocket) {
        // Only message id 111 has an effect; every other id is ignored.
        switch (messageSocket.id) {
            case 111:
                stop();
                break;
        }
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
        // Registration comes before the empty-type return, so the unregister in `onDestroyView`
        // always has a matching register.
        EventBus.getDefault().register(this);
        // With no type, no adapter or player is created and the method ends on the empty page.
        if (TextUtil.isEmpty(type)) {
            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            return;
        }
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMediaPlayerUtils = new MediaPlayerUtils();
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, type, glide, new MainNewsAdapter.OnAudioListener() {
            @Override
            public void onAudio(final int pos) {
                // Saved so later pause paths can mark this row.
                post = pos;
                // A new listener is set on every tap. Its `onCompletion` resets the tapped row to
                // status 0, so the next tap on that row takes the restart branch rather than
                // resume.
                mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
                    @Override
                    public void onSeekBarProgress(int progress) {

                    }

                    @Override
                    public void onError(MediaPlayer mp, int what, int extra) {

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
                });
                // Trace for one row: on the first tap `applicationId` differs, so the else branch
                // starts it (status 1). Tap again while it plays: pause (status 2). Tap again:
                // status is 2, so resume (status 1). After the track completes the status is 0, so
                // the next tap reloads the URL and starts again.
                if (showData.get(pos).getId().equals(applicationId)) {
                    //点击同个音频
                    if (mMediaPlayerUtils.isPlaying()) {
                        mMediaPlayerUtils.pause();
                        showData.get(pos).setStatusPlay(2);
                        mainNewsAdapter.notifyDataSetChanged();
                    } else {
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

                    // A different row was tapped. The previous track is stopped and its row, found
                    // through `thisPosition`, is set back to 0 before the new one starts.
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
        mainNewsAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mainNewsAdapter);
        // Load-more stays off when the list is too short to fill the screen.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        // Refresh stays off until lazyLoad enables it on first visibility. A view recreated after
        // that gets it enabled here.
        smartRefresh.setEnableRefresh(!isFirst);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {

            @Override
            public void onItemClick(View child, int position) {
                // Extras for `WebLinkActivity`: link, title, share and collect flags, item id and
                // title, the fixed type tags, and an optional picture URL.
                Map<String, Object> map = new HashMap<>();
                // Audio is paused before leaving so it does not keep playing behind the detail
                // page.
                if (mMediaPlayerUtils.isRunning()) {
                    mMediaPlayerUtils.pause();
                    showData.get(post).setStatusPlay(2);
                    mainNewsAdapter.notifyDataSetChanged();
                }
                map.put("link", showData.get(position).getUrl());
                String channelName = showData.get(position).getTypeName();
                // Falls back to a fixed title when the item has no type name.
                map.put("titleName", TextUtil.isEmpty(channelName) ? "先进典型" : channelName);
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", showData.get(position).getId());
                map.put("itemTitle", showData.get(position).getTitle());
                map.put("type", "home");
                map.put("bigType", "news");
                // Only the first entry of the comma-separated cover list is passed on. For
                // "a.jpg,b.jpg", picUrl is "a.jpg".
                String coverPictures = showData.get(position).getCoverPictures();
                if (!TextUtil.isEmpty(coverPictures)) {
                    String[] split = coverPictures.split(",");
                    if (split.length > 0) {
                        map.put("picUrl", split[0]);
                    }
                }
                // The row is recorded after launching; `onActivityResult` reads these values on
                // return.
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);
                clickView = child;
                clickPosition = position;
                clickId = showData.get(position).getId();
            }
        });
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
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
                // The increment is undone by `LoadMore` if that request fails.
                page++;
                LoadMore();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Runs its body only on the first visible call with a type. The refresh listener always
        // resets `page` to 1, so a pull reloads from the first page.
        if (isFirst && !TextUtil.isEmpty(type)) {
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

    private void initData() {
        // Sends limit and page. If the arguments carry a non-empty "tabType", that value and the
        // argument "regionCode" are sent. Otherwise, including when there are no arguments, the
        // region comes from `UserInfoManager`.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        if (getArguments() != null) {
            String tabType = getArguments().getString("tabType");
            if (tabType == null || TextUtil.isEmpty(tabType)) {
                map.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
            } else {
                String regionCode = getArguments().getString("regionCode");
                map.put("tabType", tabType);
                map.put("regionCode", regionCode);
            }
        } else {
            map.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        }
        // The endpoint path ends with `type`, so each category has its own URL.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + type, "GET_MAIN_INFORMATION_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String str) {
                // Callbacks can arrive after the host activity starts finishing, so UI work is
                // skipped then.
                if (activity.isFinishing()) {
                    return;
                }
                // The dialog exists only after a retry from the error row.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showData(str);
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
                // A server-side error replaces the list with the empty page.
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
                // A network failure flags the adapter, which then offers the retry row wired to
                // `OnErrorItemClickListener`.
                mainNewsAdapter.setNetError(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // A token error repeats the same request with the same parameters.
                initData();
            }
        });
    }

    /**
     * Ends the refresh animation and parses the response; "P00000" is the only code treated as
     * success.
     */
    private void showData(String str) {
        smartRefresh.finishRefresh();
        hidePageLayout();
        newsInformationBean = new Gson().fromJson(str, MainInformationListBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {

            // The list is replaced, so playback tied to the old rows ends here.
            if (mMediaPlayerUtils != null && applicationId != null) {
                mMediaPlayerUtils.stop();
                applicationId = null;
            }
            // A non-empty page replaces the list. Load-more is turned off when `totalPage` equals
            // `currPage`. For example, total 3 and current 1 keeps it on and clears any earlier
            // no-more-data state.
            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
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
                // A successful but empty response clears the rows, puts the adapter in its empty
                // state and disables load-more.
                showData.clear();
                mainNewsAdapter.notifyDataSetChanged();
                mainNewsAdapter.setEmpty(true);
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            // A parsed response with another code shows the server message; an unparsable response
            // shows a generic failure text.
            if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
                ToastUtils.getInstance().toast(newsInformationBean.getMsg() + "");
            } else {
                ToastUtils.getInstance().toast("数据加载失败");
            }
        }
    }

    /**
     * Builds the same query as `initData` using the already incremented `page`, and appends the
     * results instead of replacing them.
     */
    public void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        if (getArguments() != null) {
            String tabType = getArguments().getString("tabType");
            if (tabType == null || TextUtil.isEmpty(tabType)) {
                map.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
            } else {
                String regionCode = getArguments().getString("regionCode");
                map.put("tabType", tabType);
                map.put("regionCode", regionCode);
            }
        } else {
            map.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        }
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + type, "GET_MAIN_INFORMATION_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String str) {
                if (activity.isFinishing()) {
                    return;
                }
                // No refresh state is touched here; only the load-more footer is finished.
                newsInformationBean = new Gson().fromJson(str, MainInformationListBean.class);
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                    if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                        showData.addAll(newsInformationBean.getData().getList());
                        mainNewsAdapter.notifyDataSetChanged();
                        // For example, current page 3 of 3 ends with the no-more-data footer,
                        // while page 2 of 3 just finishes so more can load.
                        if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A non-success code turns load-more off and restores `page`.
                    smartRefresh.setEnableLoadMore(false);
                    page--;
                }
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
                // Retries with the same `page`, which is still incremented.
                LoadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts as a visit. The count is written to the model and the list is
        // rebound, so the row shows the new number.
        if (requestCode == REQUEST_CODE) {
            // The id check stops the count from going to a different item if a refresh changed the
            // rows while the detail page was open.
            if (showData != null && clickPosition < showData.size()
                    && showData.get(clickPosition).getId().equals(clickId)) {
                int visitation = showData.get(clickPosition).getVisitation();
                showData.get(clickPosition).setVisitation(visitation + 1);
                mainNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pauses running audio when the fragment leaves the foreground and marks row `post` as paused,
     * so the next tap on that row resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMediaPlayerUtils != null && mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.pause();
            showData.get(post).setStatusPlay(2);
            mainNewsAdapter.notifyDataSetChanged();
        }
    }
}
