/*
 * Shows a paged list of news items for the organId passed in the arguments and plays each item's
 * voice clip through one shared MediaPlayerUtils. initActivity fetches the current page and
 * replaces dataAll with it, setting the adapter's empty or error flags; loadMore appends the next
 * page and steps page back on failure. The audio callback uses applicationId and thisPosition to
 * track the current clip, and sets statusPlay to 1 when playing, 2 when paused and 0 when stopped
 * or finished. Tapping an item pauses audio and opens WebLinkActivity for a result. On return, the
 * item's visitation count goes up by one in place.
 */
package com.caldanor.vista.ah.module.military.military.fragment;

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
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveNewsBean;
import com.caldanor.vista.ah.module.military.military.adapter.MilitaryDetailsDynamicAdapter;
import com.minlukj.mediaplaylib.MediaPlayInfoListener;
import com.minlukj.mediaplaylib.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFragment extends LazyBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private RequestManager glide;
    /**
     * Page to request next, starting at 1. onLoadMore increments it before loadMore runs, and
     * loadMore's error callbacks decrement it so a retry asks for the same page.
     */
    private int page=1;
    private int limit=10;
    /**
     * List handed to the adapter at construction and mutated by the load callbacks, the audio
     * callback and onActivityResult, each followed by notifyDataSetChanged.
     */
    private List<ExclusiveNewsBean.DataBean.ListBean> dataAll=new ArrayList<>();
    private  MilitaryDetailsDynamicAdapter militaryDetailsActivityAdapter;
    /**
     * Lets lazyLoad fetch data only on its first call.
     */
    private boolean isFirst=true;
    /**
     * Set in onAttach; every network callback checks isFinishing on it before touching views.
     */
    private Activity activity;
    /**
     * Id of the item whose clip was last started; it stays null until the first playback, which
     * tells onAudio there is no earlier clip to stop.
     */
    private  String applicationId;//当前点击的id
    MediaPlayerUtils mMediaPlayerUtils;
    private String organId;
    private  int post;
    /**
     * Passed when opening the detail page so onActivityResult can recognise that return.
     */
    private int REQUEST_CODE=1001;
    private View clickView;
    /**
     * Adapter position of the last opened item, read in onActivityResult to update its read count.
     */
    private int clickPosition;
    /**
     * Position of the item owning the current clip, used to reset or pause that row when another
     * row starts or a detail page opens.
     */
    private int thisPosition=0;//点击当前音乐位置
    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);
        activity=activity1;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_dynamic_layout;
    }


    /**
     * Reads organId, builds the list, adapter and listeners; no data is requested here, that
     * starts from lazyLoad.
     */
    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            organId=arguments.getString("organId");
        }

            glide = Glide.with(this);

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(linearLayoutManager);
        mMediaPlayerUtils = new MediaPlayerUtils();
        // The listener passed here receives the position of the row whose audio control was
        // tapped.
        militaryDetailsActivityAdapter=new MilitaryDetailsDynamicAdapter(getContext(), dataAll, "", glide, new MilitaryDetailsDynamicAdapter.OnAudioListener() {
            @Override
            public void onAudio(int pos) {
                post=pos;
                // The player listener is replaced on each tap and captures that tap's pos, so
                // completion resets the row tapped most recently to status 0.
                mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        dataAll.get(pos).setStatusPlay(0);
                        militaryDetailsActivityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(MediaPlayer mp, int what, int extra) {

                    }

                    @Override
                    public void onSeekBarProgress(int duration) {

                    }

                    @Override
                    public void onSeekComplete(MediaPlayer mp) {

                    }
                });
                // Tapping the current clip's row toggles it: for example, tapping row 3 while it
                // plays pauses it and sets status 2, and tapping again resumes it and sets status
                // 1.
                if (dataAll.get(pos).getId().equals(applicationId)){
                    if (mMediaPlayerUtils.isPlaying()){
                        mMediaPlayerUtils.pause();
                        dataAll.get(pos).setStatusPlay(2);
                        militaryDetailsActivityAdapter.notifyDataSetChanged();
                    }else {
                        //未播放
                        if (dataAll.get(pos).getStatusPlay()==0){
                            //开始播放
                            applicationId=dataAll.get(pos).getId();
                            // Status 0 while not playing means the clip finished, so its voice URI
                            // is set again and started instead of resumed.
                            thisPosition=pos;
                            mMediaPlayerUtils.setNetPath(dataAll.get(pos).getVoiceUri());
                            mMediaPlayerUtils.start();
                            dataAll.get(pos).setStatusPlay(1);
                            militaryDetailsActivityAdapter.notifyDataSetChanged();
                        }else {
                            //继续播放
                            mMediaPlayerUtils.resume();
                            // Status 2 means paused, so the existing clip is resumed.
                            dataAll.get(pos).setStatusPlay(1);
                            militaryDetailsActivityAdapter.notifyDataSetChanged();
                        }

                    }
                }else {
                    // A different row was tapped, so any earlier clip is stopped and its row at
                    // thisPosition marked 0 before the new one starts. For example, with row 1
                    // playing, tapping row 4 sets row 1 to 0 and row 4 to 1.
                    if (applicationId!=null){
                        mMediaPlayerUtils.stop();
                        dataAll.get(thisPosition).setStatusPlay(0);
                        militaryDetailsActivityAdapter.notifyDataSetChanged();
                    }
                    //开始播放
                    applicationId=dataAll.get(pos).getId();
                    thisPosition=pos;
                    mMediaPlayerUtils.setNetPath(dataAll.get(pos).getVoiceUri());
                    mMediaPlayerUtils.start();
                    dataAll.get(pos).setStatusPlay(1);
                    militaryDetailsActivityAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(militaryDetailsActivityAdapter);

        //加载更多监听
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request; the error branches of loadMore undo this.
                page++;
                loadMore();
            }
        });

        militaryDetailsActivityAdapter.setOnItemClickListener(new MilitaryDetailsDynamicAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Map<String, Object> map = new HashMap<>();
                // Pauses a playing clip before leaving and marks its row 2, so a later tap on it
                // resumes it.
                if (mMediaPlayerUtils.isPlaying()) {
                    mMediaPlayerUtils.pause();
                    dataAll.get(thisPosition).setStatusPlay(2);
                    militaryDetailsActivityAdapter.notifyDataSetChanged();
                }
                // Extras passed to WebLinkActivity for the tapped item.
                map.put("link", dataAll.get(position).getUrl());
                map.put("titleName", getString(R.string.information_details));
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", dataAll.get(position).getId());
                map.put("itemTitle", dataAll.get(position).getTitle());
                map.put("type","home");
                map.put("bigType","news");
                String coverPictures = dataAll.get(position).getCoverPictures();
                if (!TextUtil.isEmpty(coverPictures)) {
                    // picUrl is the first comma-separated cover picture, so "a.jpg,b.jpg" gives
                    // a.jpg.
                    String[] split = coverPictures.split(",");
                    // A string made only of commas splits into an empty array, because split drops
                    // trailing empty strings; this check covers that case.
                    if (split.length > 0) {
                        map.put("picUrl", split[0]);
                    }
                }
                startAtyForResult(WebLinkActivity.class,REQUEST_CODE,map);
                // Stored after launching so onActivityResult knows which row to update.
                clickView = v;
                clickPosition = position;
            }
        });

        militaryDetailsActivityAdapter.setOnErrorItemClickListener(new MilitaryDetailsDynamicAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ToastUtils.getInstance().toast("加载数据");
                // Tapping the adapter's error row reruns initActivity with the current page value.
                initActivity();
            }
        });
    }

    /**
     * Stops the player and drops it if it reports running when the view is torn down.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (mMediaPlayerUtils!=null&&mMediaPlayerUtils.isRunning()){
            mMediaPlayerUtils.stop();
            mMediaPlayerUtils=null;
        }
    }

    /**
     * Only the first call fetches, guarded by isFirst. Pull-to-refresh is disabled on every call,
     * which leaves pull-up loading as the only gesture.
     */
    @Override
    protected void lazyLoad() {
        if (isFirst){
            isFirst=false;
            smartRefresh.setEnableRefresh(false);
            initActivity();
        }else {
            smartRefresh.setEnableRefresh(false);
        }
    }

    /**
     * Requests the page held in page and, on success, replaces the whole list. It is called from
     * lazyLoad, from the error-row tap and from its own token-error callback.
     */
    private void initActivity(){
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("organId",organId);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/getMilitaryNews",
                "GET_MILITARY_NEWS", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Callbacks can arrive after the host activity has begun finishing, so
                        // they return before touching views.
                        if (activity.isFinishing()){
                            return;
                        }
                        smartRefresh.finishRefresh();
                        hidePageLayout();
                        ExclusiveNewsBean exclusiveNewsBean = new Gson().fromJson(result, ExclusiveNewsBean.class);
                        if (exclusiveNewsBean != null && "P00000".equals(exclusiveNewsBean.getCode())) {
                            // For a non-empty list, the contents are replaced and load-more stays
                            // on unless this is the last page; currPage 2 of totalPage 2 turns it
                            // off.
                            if (exclusiveNewsBean.getData()!=null&&exclusiveNewsBean.getData().getList() != null&&exclusiveNewsBean.getData().getList().size()>0) {
                                dataAll.clear();
                                dataAll.addAll( exclusiveNewsBean.getData().getList());
                                if (exclusiveNewsBean.getData().getTotalPage()==exclusiveNewsBean.getData().getCurrPage()){
                                    smartRefresh.setEnableLoadMore(false);
                                }else {
                                    smartRefresh.setEnableLoadMore(true);
                                }
                                militaryDetailsActivityAdapter.setEmpty(false);
                                militaryDetailsActivityAdapter.setNetError(false);
                                militaryDetailsActivityAdapter.notifyDataSetChanged();
                            } else {
                                // A missing or empty list turns paging off and shows the adapter's
                                // empty state.
                                smartRefresh.setEnableLoadMore(false);
                                militaryDetailsActivityAdapter.setEmpty(true);
                                militaryDetailsActivityAdapter.notifyDataSetChanged();
                            }

                        } else if (exclusiveNewsBean != null && !"P00000".equals(exclusiveNewsBean.getCode())) {
                            // A parsed response with any other code shows the server message; if
                            // nothing could be parsed, a generic toast is shown instead.
                            ToastUtils.getInstance().toast("" + exclusiveNewsBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String result) {
                        if (activity.isFinishing()){
                            return;
                        }
                        smartRefresh.finishRefresh();
                        // A request error shows the empty state instead of a toast.
                        militaryDetailsActivityAdapter.setEmpty(true);
                        militaryDetailsActivityAdapter.notifyDataSetChanged();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()){
                            return;
                        }
                        smartRefresh.finishRefresh();
                        // A network failure shows the adapter's error row, and tapping that row
                        // retries.
                        militaryDetailsActivityAdapter.setNetError(true);
                        militaryDetailsActivityAdapter.notifyDataSetChanged();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()){
                            return;
                        }
                        // A token error repeats the same request.
                        initActivity();
                    }
                });
    }

    /**
     * Fetches page and appends it to dataAll. Unlike initActivity, it never clears dataAll or
     * changes the adapter's empty or error flags.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("organId",organId);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/getMilitaryNews",
                "GET_MILITARY_NEWS", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()){
                            return;
                        }
                        ExclusiveNewsBean exclusiveNewsBean = new Gson().fromJson(result, ExclusiveNewsBean.class);
                        // Only a successful, non-empty page is appended. When currPage equals
                        // totalPage (for example page 3 of 3), the footer is marked as having no
                        // more data.
                        if (exclusiveNewsBean != null && "P00000".equals(exclusiveNewsBean.getCode())&&exclusiveNewsBean.getData() != null&&exclusiveNewsBean.getData().getList() != null&&exclusiveNewsBean.getData().getList().size()>0) {
                            dataAll.addAll(exclusiveNewsBean.getData().getList());
                            militaryDetailsActivityAdapter.notifyDataSetChanged();
                            if (exclusiveNewsBean.getData().getTotalPage()==exclusiveNewsBean.getData().getCurrPage()){
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }else {
                                smartRefresh.finishLoadMore();
                            }
                        }else {
                            // Any other response, including an empty page, ends the load and turns
                            // load-more off without rolling page back.
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String result) {
                        if (activity.isFinishing()){
                            return;
                        }
                        // Undoes the increment from onLoadMore, so a failed page 3 sets page back
                        // to 2 and the next pull asks for page 3 again.
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(""+result);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()){
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()){
                            return;
                        }
                        // A token error repeats the same page, leaving page unchanged.
                        loadMore();
                    }
                });
    }

    /**
     * Runs for this request code whatever the resultCode. It adds one to the opened item's
     * visitation (12 becomes 13) and writes the new count into the row if that row is laid out.
     * The size check skips the update if the list no longer reaches clickPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && clickPosition < dataAll.size()) {
            int countNum = dataAll.get(clickPosition).getVisitation() + 1;
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(clickPosition);
            if (holder != null) {
                TextView tvReadCount = holder.itemView.findViewById(R.id.tv_read_count);
                if (tvReadCount != null) {
                    tvReadCount.setText(countNum + "");
                }
            }
            // The model is updated as well, so a later rebind shows the new count even if no
            // holder was found.
            dataAll.get(clickPosition).setVisitation(countNum);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests under the tag that both initActivity and loadMore use.
        OkGoUtils.getInstance().cancel("GET_MILITARY_NEWS");
    }
}
