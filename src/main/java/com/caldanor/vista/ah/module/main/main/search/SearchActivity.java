/*
 * Search screen for news items. Submitting the input stores an emoji-filtered copy in searchStr,
 * and initData then fetches page 1 by title, limit, page and region code and replaces the list.
 * onLoadMoreData fetches the next page and appends to the same appNewsData list that the adapter
 * renders. Whether the input is empty sets model, which decides whether the button closes the
 * screen or searches. Each row can play a voice clip through one shared MediaPlayerUtils, with
 * applicationId and thisPosition tracking the clip last started. Tapping a row opens a web detail
 * screen, and returning from it raises that row's read count.
 */
package com.caldanor.vista.ah.module.main.main.search;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.search.adapter.SearchNewsAdapter;
import com.caldanor.vista.ah.module.main.main.search.bean.SearchBean;
import com.lzy.okgo.OkGo;
import com.minlukj.mediaplaylib.MediaPlayInfoListener;
import com.minlukj.mediaplaylib.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    private RequestManager glide;

    /**
     * 0 while the input is empty, so the button closes the screen; 1 once it has text, so the
     * button runs a search.
     */
    private int model = 0;
    /**
     * Data block of the most recent successful response, from either the first-page or the
     * load-more request.
     */
    private SearchBean.DataBean data;
    /**
     * Backing list handed to the adapter; it is only mutated in place, so the adapter keeps seeing
     * the current results after each notifyDataSetChanged.
     */
    private List<SearchBean.DataBean.ListBean> appNewsData = new ArrayList<>();
    /**
     * Matched in onActivityResult to recognise a return from the detail screen.
     */
    private int REQUEST_CODE = 1001;
    /**
     * Row view last tapped; its read-count text is edited directly when the detail screen returns.
     */
    private View clickView;
    private ProgressDialog dialog;
    /**
     * One-based page index; load more increments it before the request, and each load-more failure
     * path decrements it back.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Query captured when a search is submitted, so later typing does not change the query that
     * paging sends.
     */
    private String searchStr;
    private int clickPosition;

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        btnListener();
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        mMediaPlayerUtils = new MediaPlayerUtils();
        // The audio callback handles three cases: pausing the clip that is playing, resuming or
        // restarting the loaded clip, or stopping it and starting another row's clip. statusPlay
        // is set to 0 after stop or completion, 1 after start or resume, and 2 after pause.
        searchNewsAdapter = new SearchNewsAdapter(mContext, appNewsData, glide, new SearchNewsAdapter.OnAudioListener() {
            @Override
            public void onAudio(final int pos) {
                // Remembers the last audio-tapped row so a row click can pause and mark it before
                // leaving the screen.
                post = pos;
                // The listener is replaced on every tap, so the completion callback resets the row
                // that was tapped most recently.
                mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
                    @Override
                    public void onSeekBarProgress(int progress) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Guard against the list having shrunk, for example after a new search,
                        // since playback began.
                        if (pos < appNewsData.size()) {
                            appNewsData.get(pos).setStatusPlay(0);
                        }
                        searchNewsAdapter.notifyDataSetChanged();
                    }


                    @Override
                    public void onBufferingUpdate(MediaPlayer player, int percent) {
                    }

                    @Override
                    public void onSeekComplete(MediaPlayer player) {
                    }

                    @Override
                    public void onError(MediaPlayer player, int what, int extra) {
                    }
                });
                // Same item as the clip already loaded into the player, so toggle it instead of
                // loading it again.
                if (appNewsData.get(pos).getId().equals(applicationId)) {
                    //正在播放
                    if (mMediaPlayerUtils.isPlaying()) {
                        //暂停
                        mMediaPlayerUtils.pause();
                        appNewsData.get(pos).setStatusPlay(2);
                        searchNewsAdapter.notifyDataSetChanged();
                    } else {
                        //已经暂停
                        if (appNewsData.get(pos).getStatusPlay() == 0) {
                            //播放
                            applicationId = appNewsData.get(pos).getId();
                            thisPosition = pos;
                            mMediaPlayerUtils.setNetPath(appNewsData.get(pos).getVoiceUri());
                            mMediaPlayerUtils.start();
                            appNewsData.get(pos).setStatusPlay(1);
                            searchNewsAdapter.notifyDataSetChanged();
                        } else {//暂停
                            //播放
                            mMediaPlayerUtils.resume();
                            appNewsData.get(pos).setStatusPlay(1);
                            searchNewsAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Another clip is loaded. Stop it and reset its row before starting this one;
                    // for example, playing row 2 then tapping row 5 leaves row 2 at 0 and row 5 at
                    // 1, with thisPosition set to 5.
                    if (null != applicationId) {
                        mMediaPlayerUtils.stop();
                        if (thisPosition < appNewsData.size()) {
                            appNewsData.get(thisPosition).setStatusPlay(0);
                        }
                        searchNewsAdapter.notifyDataSetChanged();
                    }
                    applicationId = appNewsData.get(pos).getId();
                    thisPosition = pos;
                    mMediaPlayerUtils.setNetPath(appNewsData.get(pos).getVoiceUri());
                    mMediaPlayerUtils.start();
                    appNewsData.get(pos).setStatusPlay(1);
                    searchNewsAdapter.notifyDataSetChanged();
                }
            }
        });
        searchNewsAdapter.setHasStableIds(true);
        recyclerView.setAdapter(searchNewsAdapter);
        searchNewsAdapter.setOnItemClickLitener(new SearchNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Map<String, Object> map = new HashMap<>();
                // Playback is paused before opening details, and the last audio row is shown as
                // paused only if it was playing.
                mMediaPlayerUtils.pause();
                if (post < appNewsData.size() && appNewsData.get(post).getStatusPlay() == 1) {
                    appNewsData.get(post).setStatusPlay(2);
                }
                searchNewsAdapter.notifyDataSetChanged();
                // These entries are the arguments passed to WebLinkActivity through
                // startAtyForResult.
                map.put("link", appNewsData.get(position).getUrl());
                map.put("titleName", getString(R.string.information_details));
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", appNewsData.get(position).getId());
                map.put("itemTitle", appNewsData.get(position).getTitle());
                map.put("type", "home");
                map.put("bigType", "news");
                String coverPictures = appNewsData.get(position).getCoverPictures();
                if (!TextUtil.isEmpty(coverPictures)) {
                    // coverPictures is a comma-separated list and only the first entry is sent;
                    // "a.jpg,b.jpg" gives picUrl "a.jpg".
                    String[] split = coverPictures.split(",");
                    if (split.length > 0) {
                        map.put("picUrl", split[0]);
                    }
                }

                startAtyForResult(WebLinkActivity.class, map, REQUEST_CODE);
                // Stored for onActivityResult, which uses them to update this row's read count.
                clickView = view;
                clickPosition =position;
            }
        });
        // Load more stays off until a first-page response reports more pages than the current one.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request goes out, and the failure handlers in
                // onLoadMoreData roll it back.
                page++;
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh restarts at page 1, and initData replaces the list rather than
                // appending to it.
                page = 1;
                initData();
            }
        });
    }

    /**
     * Clicks on the clear icon and on the cancel/search button both come here.
     */
    @OnClick({R.id.iv_clean, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Clearing the text fires the text watcher's empty branch, which also resets model
                // to 0 and empties the list.
                edSearchInput.setText("");
                hidePageLayout();
                break;
            case R.id.tv_btn:
                if (model == 0) {
                    finishAty();
                } else if (model == 1) {
                    // The query is taken from the input at submit time, and page resets to 1 for a
                    // fresh search.
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    page = 1;
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);
                    initData();
                }
                break;
        }
    }

    private void btnListener() {
        // Opens the soft keyboard on the input after an 800 ms delay.
        KeyBoardUtils.showSoftKeyBoardDelay(edSearchInput, 800);
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input turns the button into cancel, hides the clear icon and drops the
                // shown results.
                if (TextUtil.isEmpty(s.toString())) {
                    tvBtn.setText(R.string.cancel);
                    ivClean.setVisibility(View.GONE);
                    model = 0;
                    appNewsData.clear();
                    searchNewsAdapter.notifyDataSetChanged();
                    hidePageLayout();
                } else {
                    tvBtn.setText(R.string.search);
                    model = 1;
                    if (ivClean.getVisibility() == View.GONE) {
                        ivClean.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard's search action behaves like the search button and also hides the keyboard.
        // Returning true consumes the action, and any other action returns false.
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    page = 1;
                    KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);
                    initData();
                    return true;
                }
                return false;
            }

        });
    }

    private void initData() {

        // With no query there is nothing to fetch, so only the refresh spinner is stopped.
        if (TextUtil.isEmpty(searchStr)) {
            smartRefresh.finishRefresh();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("title", searchStr);
        params.put("limit", limit);
        params.put("page", page);
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(this));
        String url = "http://203.0.113.10:8001/tyjr-app-api/application/information/title";
        // The "GET_MAIN_SEARCH" tag lets onDestroy cancel this request and the load-more request.
        OkGoUtils.getInstance().Get(url, "GET_MAIN_SEARCH", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // Responses that arrive while the activity is finishing are ignored so no views
                // are touched.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (null != dialog)
                    dialog.dialogDismiss();
                SearchBean searchBean = new Gson().fromJson(response, SearchBean.class);
                // Only a response whose code equals "P00000" and that carries data changes the
                // list; in every case the refresh spinner is stopped afterwards.
                if (searchBean != null && "P00000".equals(searchBean.getCode()) && searchBean.getData() != null) {
                    data = searchBean.getData();
                    List<SearchBean.DataBean.ListBean> list = data.getList();
                    if (null != list && list.size() > 0) {
                        hidePageLayout();
                        // A first-page result replaces the whole list.
                        appNewsData.clear();
                        appNewsData.addAll(list);
                        searchNewsAdapter.notifyDataSetChanged();
                        // On the last page, load more stays disabled. Otherwise the no-more-data
                        // flag left by an earlier search is cleared and load more is enabled; for
                        // example, totalPage 3 and currPage 1 enables it.
                        if (data.getTotalPage() == data.getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setNoMoreData(false);
                            smartRefresh.setEnableLoadMore(true);
                        }
                    } else {
                        showPageLayout(R.drawable.icon_empty_news, "暂无相关数据", false);
                    }
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                if (null != dialog)
                    dialog.dialogDismiss();
                showPageLayout(R.drawable.icon_empty_news, "暂无相关数据", false);
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (null != dialog)
                    dialog.dialogDismiss();
                smartRefresh.finishRefresh();
                // A network failure shows a retry layout whose click restarts the search at page 1
                // with the progress dialog.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog == null) {
                            dialog = new ProgressDialog(mContext);
                        }
                        dialog.show(mContext, null, true, null);
                        page = 1;
                        initData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }

                // token过期重新刷
                initData();
            }
        });
    }

    /**
     * 上拉刷新
     */
    private void onLoadMoreData() {
        // Same parameters as initData, with page already advanced by the load-more listener.
        Map<String, Object> params = new HashMap<>();
        params.put("title", searchStr);
        params.put("limit", limit);
        params.put("page", page);
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(this));
        String url = "http://203.0.113.10:8001/tyjr-app-api/application/information/title";
        OkGoUtils.getInstance().Get(url, "GET_MAIN_SEARCH", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                SearchBean searchBean = new Gson().fromJson(response, SearchBean.class);
                if (searchBean != null && "P00000".equals(searchBean.getCode()) && searchBean.getData() != null) {
                    hidePageLayout();
                    data = searchBean.getData();
                    List<SearchBean.DataBean.ListBean> list = data.getList();
                    if (null != list && list.size() > 0) {
                        // Later pages are appended after the rows already shown.
                        appNewsData.addAll(list);
                        searchNewsAdapter.notifyDataSetChanged();
                        if (data.getTotalPage() == data.getCurrPage()) {
                            // Once the current page reaches the total, the footer switches to its
                            // no-more-data state.
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        // An empty page stops the footer and turns load more off.
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                // Undo the increment so the next attempt requests the same page again; for
                // example, page 2 becomes 3 for the request and returns to 2 on failure.
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                page--;
                smartRefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code from the detail screen, as long as the tapped row still exists
        // in the list.
        if (requestCode == REQUEST_CODE && clickView != null && clickPosition < appNewsData.size()) {
            // The stored visitation is converted through Double and truncated to int; 12.0 becomes
            // 12, and 13 is then shown and stored.
            int visitation = Double.valueOf(appNewsData.get(clickPosition).getVisitation()).intValue();
            TextView viewById = (TextView) clickView.findViewById(R.id.tv_read_count);
            viewById.setText(String.valueOf(visitation + 1));
            appNewsData.get(clickPosition).setVisitation(visitation + 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag keeps pending search responses from reaching this activity after
        // destroy.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MAIN_SEARCH");
        // Playback is stopped, and the helper dropped, only when the player reports it is running.
        if (mMediaPlayerUtils != null && mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.stop();
            mMediaPlayerUtils = null;
        }
    }

    /**
     * Created in initView and shared by the audio callback, row clicks, text watcher and response
     * handlers.
     */
    private SearchNewsAdapter searchNewsAdapter;
    MediaPlayerUtils mMediaPlayerUtils;
    /**
     * Id of the clip currently loaded in the player; null until the first clip starts.
     */
    private String applicationId;
    /**
     * Position of the row whose audio button was tapped last.
     */
    private int post;
    /**
     * Row index of the clip identified by applicationId, used to reset that row when a different
     * clip starts.
     */
    private int thisPosition = 0;
}
