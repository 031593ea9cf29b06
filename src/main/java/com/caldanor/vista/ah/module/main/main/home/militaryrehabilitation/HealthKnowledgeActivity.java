/*
 * Shows a paged, pull-to-refresh list of information items fetched over HTTP, plays each row's
 * audio through one shared player, and opens a tapped item in WebLinkActivity. initView wires the
 * adapter, the audio callback, the item-click handler and the refresh and load-more listeners,
 * then calls initData for page 1. A refresh resets page to 1 and replaces the list through
 * showData; load-more increments page and appends through LoadMore. applicationId, thisPosition
 * and post record which row owns the player. clickView, clickPosition and clickId let
 * onActivityResult bump the read count of the row that was opened.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.MainInformationListBean;
import com.caldanor.vista.ah.module.main.main.home.MainNewsAdapter;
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

public class HealthKnowledgeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    /**
     * 1-based page number sent with each request; load-more increments it before calling LoadMore,
     * and LoadMore's error and non-success paths decrement it back.
     */
    private int page = 1;
    /**
     * Page size sent as the limit query parameter.
     */
    private int limit = 10;

    /**
     * Appended to the request URL path and passed to the adapter.
     */
    private String type = "yszs";
    private MainNewsAdapter mainNewsAdapter;

    /**
     * Backing list for the adapter; it is cleared and appended in place rather than replaced, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    /**
     * Row view, index and id captured on the last item tap, so onActivityResult can update that
     * row's read count.
     */
    private View clickView;
    private int clickPosition;
    private String clickId;
    private ProgressDialog dialog;
    private RequestManager glide;
    /**
     * Id of the item whose audio was last started; null until the first playback.
     */
    private String applicationId;
    MediaPlayerUtils mMediaPlayerUtils;
    /**
     * Index of the row that owns the player, used to reset its status when another row's audio
     * starts.
     */
    private int thisPosition = 0;
    /**
     * Index of the last row whose audio control was pressed; the item-click handler marks this row
     * paused.
     */
    private int post;

    @Override
    public int initLayout() {
        return R.layout.activity_health_knowledage;
    }

    @Override
    public void initView() {
        tvTitle.setText("养生知识");
        getDurationBase("jxsh_yszs");
        dialog = new ProgressDialog(mContext);
        // Stays up until the first initData callback dismisses it.
        dialog.show(mContext, "", true, null);
        glide = Glide.with(this);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMediaPlayerUtils = new MediaPlayerUtils();
        // statusPlay: 0 = stopped, 1 = playing, 2 = paused
        mainNewsAdapter = new MainNewsAdapter(mContext, showData, type, glide, new MainNewsAdapter.OnAudioListener() {
            @Override
            public void onAudio(int pos) {
                post = pos;
                mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
                    @Override
                    public void onSeekBarProgress(int progress) {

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

                // Same item as the current owner: a playing row is paused (status 2); a paused row
                // resumes (1); a finished row (0) restarts from its URI. For example, tapping a
                // playing row gives 2, and tapping it again gives 1.
                if (showData.get(pos).getId().equals(applicationId)) {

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
                    // Different item: stop the previous audio and reset its row first; the size
                    // check covers a list that shrank after a refresh.
                    if (applicationId != null) {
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
        mainNewsAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mainNewsAdapter);
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isFastClick()) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Audio is paused before leaving the list; the row at post is marked paused only
                // if something was playing and that index still exists.
                if (mMediaPlayerUtils.isPlaying() && post < showData.size())
                    showData.get(post).setStatusPlay(2);
                mMediaPlayerUtils.pause();
                mainNewsAdapter.notifyDataSetChanged();
                map.put("link", showData.get(position).getUrl());
                String typeName = showData.get(position).getTypeName();
                // Falls back to the fixed title when the item has no type name.
                map.put("titleName", TextUtil.isEmpty(typeName) ? "养生知识" : typeName);
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", showData.get(position).getId());
                map.put("itemTitle", showData.get(position).getTitle());
                map.put("type", "home");
                map.put("bigType", "news");
                // Only the first comma-separated cover picture is passed on as picUrl.
                String coverPictures = showData.get(position).getCoverPictures();
                if (!TextUtil.isEmpty(coverPictures)) {
                    String[] split = coverPictures.split(",");
                    if (split.length > 0) {
                        map.put("picUrl", split[0]);
                    }
                }
                // Request code 1001 is the one onActivityResult checks.
                startAtyForResult(WebLinkActivity.class, map, 1001);
                // Recorded after the launch and read when the result comes back.
                clickView = view;
                clickPosition = position;
                clickId = showData.get(position).getId();
            }
        });
        initData();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always reloads page 1, and showData replaces the whole list.
                page = 1;
                initData();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, so each failure path in LoadMore has to
                // roll it back.
                page++;
                LoadMore();
            }
        });
    }

    /**
     * Requests the current page with limit and region code under the tag
     * GET_MAIN_INFORMATION_LIST, which onDestroy cancels. On success the raw body goes to
     * showData; every other outcome dismisses the dialog and stops the refresh animation. Each
     * callback returns early once the activity is finishing.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/information/" + type,
                "GET_MAIN_INFORMATION_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null)
                            dialog.dialogDismiss();
                        showData(response);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null)
                            dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        // A server error replaces the content with the empty-data page layout.
                        showPageLayout(R.drawable.icon_empty_news,"暂无数据",false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null)
                            dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        // A network failure is shown through the adapter's net-error state
                        // instead.
                        mainNewsAdapter.setNetError(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null)
                            dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                    }
                });
    }

    /**
     * Last parsed response, written by both showData and LoadMore.
     */
    private MainInformationListBean newsInformationBean;

    /**
     * Parses the body with Gson. With the expected code and a non-empty list, it replaces the rows
     * and enables load-more only while currPage differs from totalPage: currPage 1 of 3 keeps it
     * on, and 3 of 3 turns it off. An empty list clears the rows and sets the adapter's empty
     * state. Any other code shows the server message in a toast.
     */
    private void showData(String response) {
        smartRefresh.finishRefresh();
        // Removes any empty-data layout left over from an earlier failed load.
        hidePageLayout();
        newsInformationBean = new Gson().fromJson(response, MainInformationListBean.class);
        if (newsInformationBean != null) {
            if ("P00000".equals(newsInformationBean.getCode())) {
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
                    showData.clear();
                    mainNewsAdapter.notifyDataSetChanged();
                    mainNewsAdapter.setEmpty(true);
                    smartRefresh.setEnableLoadMore(false);
                }
            } else {
                ToastUtils.getInstance().toast("" + newsInformationBean.getMsg());
            }
        } else {
            ToastUtils.getInstance().toast("数据加载失败");
        }
    }

    /**
     * Sends the same request as initData for the already incremented page, but appends the rows
     * and finishes the footer animation instead of the header.
     */
    public void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/information/" + type,
                "GET_MAIN_INFORMATION_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }

                        newsInformationBean = new Gson().fromJson(response, MainInformationListBean.class);
                        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                                // Appends to the existing rows; earlier pages stay in place.
                                showData.addAll(newsInformationBean.getData().getList());
                                mainNewsAdapter.notifyDataSetChanged();
                                // Reaching the last page tells the footer that no more data
                                // remains.
                                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A non-success code disables further loading and rolls back page.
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
                        ToastUtils.getInstance().toast(HealthKnowledgeActivity.this.getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back)
            finishAty();
    }

    /**
     * Any result for request 1001 adds one to the tapped row's read count, both in its TextView
     * and in the item. This happens only if the same id is still at that index, so a list
     * refreshed in the meantime is left alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && clickId != null && clickPosition < showData.size()
                && clickId.equals(showData.get(clickPosition).getId())) {
            int visitation = showData.get(clickPosition).getVisitation();
            ((TextView) clickView.findViewById(R.id.tv_read_count)).setText(String.valueOf(visitation + 1));
            showData.get(clickPosition).setVisitation(visitation + 1);
        }
    }


    /**
     * Cancels in-flight list requests by their shared tag and stops the player if it is still
     * running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGoUtils.getInstance().cancel("GET_MAIN_INFORMATION_LIST");
        if (mMediaPlayerUtils != null) {
            if (mMediaPlayerUtils.isRunning()) {
                mMediaPlayerUtils.stop();
                mMediaPlayerUtils = null;
            }
        }
    }
}
