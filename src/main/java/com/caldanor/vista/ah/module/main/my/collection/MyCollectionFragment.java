/*
 * Shows a paged, pull-to-refresh list of the user's collected items of the news big type, and
 * opens each item in a web or video detail screen. The first fetch runs from lazyLoad behind a
 * progress dialog. A pull-down resets page to 1 and initInfoData replaces the list, while a
 * pull-up advances page and loadMoreInfoData appends to it. Both pass the server rows through
 * formatData, whose numeric type picks the row layout and later the click target. showDataInfo is
 * the same list object the adapter holds, so every change to it is followed by an adapter notify
 * call. Both requests share one tag, which onDestroy cancels.
 */
package com.caldanor.vista.ah.module.main.my.collection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.military.study.StudyBean;
import com.caldanor.vista.ah.module.military.study.StudyVideoActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    private Activity activity;
    private RequestManager glide;
    private MyCollectNewsAdapter myCollectNewsAdapter;

    private ProgressDialog dialog;

    /**
     * Page size, sent as limit with every request.
     */
    private int limit = 10;
    /**
     * Page number, starting at 1. onLoadMore increments it before loadMoreInfoData reads it, and
     * that request's error callbacks decrement it so the next pull-up asks for the same page
     * again. formatData also reads it to tell whether the rows belong to the first page.
     */
    private int page = 1;

    private int clickPosition;
    private View clickView;
    /**
     * Request code used to launch both detail screens; onActivityResult checks only the result
     * code.
     */
    private int REQUEST_CODE_INFO = 1001;

    /**
     * Shared by reference with the adapter, so it is cleared and refilled rather than replaced,
     * and each change must be followed by a notify call.
     */
    private List<StudyBean> showDataInfo = new ArrayList<>();
    /**
     * Cleared on the first lazyLoad call so the dialog-backed initial fetch runs only once per
     * fragment instance.
     */
    private boolean isFirst = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the network callbacks can check isFinishing before touching views after the
        // screen has started closing.
        this.activity = activity;
    }

    @Override
    public void initView() {

        glide = Glide.with(this);

        Utils.hideSmartFreshFooter(classicsFooter);

        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        //初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //初始化Adapter
        myCollectNewsAdapter = new MyCollectNewsAdapter(getContext(), showDataInfo, glide);
        recyclerView.setAdapter(myCollectNewsAdapter);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance before the request so loadMoreInfoData sends the next page number.
                page++;
                loadMoreInfoData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so the refresh reloads from the first page; initInfoData then replaces the
                // whole list.
                page = 1;
                initInfoData(false);//false为下拉刷新加载页面
            }
        });

        myCollectNewsAdapter.setOnItemClickListener(new MyCollectNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position, StudyBean itemData) {
                // itemType holds the server's string type, copied in formatData, while getType()
                // below is the numeric layout code that formatData assigned.
                String itemType = itemData.getItemType();
                // 类型0-3为图文，其余为视频
                if (itemData.getType() == 0
                        || itemData.getType() == 1
                        || itemData.getType() == 2
                        || itemData.getType() == 3) {
                    Map<String, Object> paramsInfo = new HashMap<>();
                    String link = itemData.getUrl();
                    link.replace("tyjr","tyjr-test");
                    // Items of type appworks get a link built from a fixed detail address plus
                    // their id instead of their stored URL.
                    if ("appworks".equals(itemData.getItemType())) {
                        link = "http://203.0.113.10:8001/tyjr/#/momentDetail/" + itemData.getId();
                    }
                    paramsInfo.put("link", link);

                    // Title choice: video and study items get the online-learning title, four
                    // known types use string resources, and any other type falls back to the
                    // my-collection title.
                    if ("video".equals(itemType) || "study".equals(itemType)) {
                        paramsInfo.put("titleName", "在线学习");
                    } else {
                        if ("jobCase".equals(itemType)) {
                            paramsInfo.put("titleName", getString(R.string.jobCase));
                        } else if ("pioneerCase".equals(itemType)) {
                            paramsInfo.put("titleName", getString(R.string.pioneerCase));
                        } else if ("employservice".equals(itemType)) {
                            paramsInfo.put("titleName", getString(R.string.employservice));
                        } else if ("entrepreneurship".equals(itemType)) {
                            paramsInfo.put("titleName", getString(R.string.entrepreneurship));
                        } else {
                            paramsInfo.put("titleName", "我的收藏");
                        }
                    }

                    paramsInfo.put("hasShare", true);
                    paramsInfo.put("hasCollect", true);//设置收藏
                    paramsInfo.put("itemId", itemData.getId());
                    paramsInfo.put("itemTitle", itemData.getTitle());//设置标题
                    String coverPictures = itemData.getCoverPictures();
                    // Only the first of the comma-separated cover URLs is passed, so "a.jpg,b.jpg"
                    // gives picUrl a.jpg; an empty value leaves picUrl out of the map.
                    if (!TextUtil.isEmpty(coverPictures)) {
                        String[] coverPicturesList = coverPictures.split(",");
                        if (coverPicturesList.length > 0) {
                            paramsInfo.put("picUrl", coverPicturesList[0]);
                        }
                    }
                    paramsInfo.put("hasTitle", true);
                    paramsInfo.put("type", itemData.getItemType());//当前大项type
                    paramsInfo.put("bigType", itemData.getBigType());//当前大类type
                    paramsInfo.put("isCollect", "1");

                    startAtyForResult(WebLinkActivity.class, REQUEST_CODE_INFO, paramsInfo);
                } else {
                    // Video rows always send type video, whatever their stored type, together with
                    // the video URL and the release status.
                    Map<String, Object> paramsInfo = new HashMap<>();
                    paramsInfo.put("titleName", "在线学习");
                    paramsInfo.put("itemId", itemData.getId());
                    paramsInfo.put("itemTitle", itemData.getTitle());//设置标题
                    paramsInfo.put("type", "video");
                    paramsInfo.put("link", itemData.getUrl());
                    paramsInfo.put("videoUrl", itemData.getVideoUrl());
                    paramsInfo.put("releaseStatus", itemData.getStatus());
                    String coverPictures = itemData.getCoverPictures();
                    if (!TextUtil.isEmpty(coverPictures)) {
                        String[] coverPicturesList = coverPictures.split(",");
                        if (coverPicturesList.length > 0) {
                            paramsInfo.put("picUrl", coverPicturesList[0]);
                        }
                    }
                    startAtyForResult(StudyVideoActivity.class, REQUEST_CODE_INFO, paramsInfo);
                }
                clickView = view;
                clickPosition = position;
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Later calls do nothing, so after the first load only a pull-to-refresh fetches the list
        // again.
        if (isFirst) {
            isFirst = false;

            // The dialog is created once and reused, including by the network-error retry in
            // initInfoData.
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
            }
            dialog.show(getContext(), "", true, null);
            initInfoData(true);//true为数据加载时显示对话框
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my_collection;
    }

    /**
     * 初始化新闻数据
     *
     * @param isLoading true为数据加载时显示对话框，false为默认为下拉刷新时加载页面
     */
    private void initInfoData(final boolean isLoading) {
        // Requests the page currently held in page, which is 1 on first load and after a refresh.
        // isLoading tells each callback whether to dismiss the dialog (first load) or end the
        // refresh animation (pull-down).
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("limit", limit);
        paramsInfo.put("page", page);
        paramsInfo.put("bigType", "news");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/praise/me/collection/record", "GET_MY_COLLECT_NEWS"
                , null, paramsInfo
                , new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Callbacks can arrive after the hosting activity has begun finishing;
                        // returning early keeps them off its views.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if(!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        hidePageLayout();

                        MyCollectInfoBean myCollectInfoBean = new Gson().fromJson(result, MyCollectInfoBean.class);
                        if (myCollectInfoBean != null) {
                            if (myCollectInfoBean.getList() != null && myCollectInfoBean.getList().size() > 0) {
                                // Clear and refill so a refresh replaces rows instead of appending
                                // them, while keeping the list object the adapter holds.
                                showDataInfo.clear();
                                showDataInfo.addAll(formatData(myCollectInfoBean.getList()));
                                myCollectNewsAdapter.notifyDataSetChanged();

                                // On the last page, load more is switched off. Otherwise it is
                                // switched back on and any no-more-data state left by
                                // loadMoreInfoData is reset. For example, totalPage 3 with
                                // currPage 1 keeps load more enabled.
                                if (myCollectInfoBean.getTotalPage() == myCollectInfoBean.getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                // A missing or empty list shows the empty-state page instead of
                                // rows.
                                showPageLayout(R.drawable.icon_empty_news, "暂无收藏");
                            }
                        } else {
                            // A null result from Gson, for example from an empty body, is reported
                            // with a failure toast.
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A failed pull-down only ends the refresh animation. A failed first load
                        // dismisses the dialog and shows the no-data page.
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            showPageLayout(R.drawable.icon_empty_news, "暂无数据");
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if(!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Shows the network-error page; tapping it retries with the same
                        // isLoading, re-showing the dialog first when this was the initial load.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isLoading) {
                                    dialog.show(getContext(), "", true, null);
                                }
                                initInfoData(isLoading);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // On a token error, the same request is simply issued again in the same
                        // mode.
                        initInfoData(isLoading);
                    }
                });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreInfoData() {
        // Sends the same query as initInfoData for the incremented page, but appends the rows and
        // drives the footer state instead of the dialog or refresh header.
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("limit", limit);
        paramsInfo.put("page", page);
        paramsInfo.put("bigType", "news");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/praise/me/collection/record", "GET_MY_COLLECT_NEWS"
                , null, paramsInfo
                , new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        MyCollectInfoBean myCollectInfoBean = new Gson().fromJson(result, MyCollectInfoBean.class);
                        if (myCollectInfoBean != null && myCollectInfoBean.getList() != null && myCollectInfoBean.getList().size() > 0) {
                            showDataInfo.addAll(formatData(myCollectInfoBean.getList()));
                            myCollectNewsAdapter.notifyDataSetChanged();
                            // On the last page, the footer switches to its no-more-data state; a
                            // later successful refresh clears that with setNoMoreData(false).
                            if (myCollectInfoBean.getTotalPage() == myCollectInfoBean.getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // An empty page stops loading and disables load more; a later refresh
                            // can enable it again.
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Undo the increment from onLoadMore so the failed page is requested again
                        // on the next pull-up.
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + error);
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
                        // Retries with page unchanged, so the same page is requested again.
                        loadMoreInfoData();
                    }
                });
    }

    /**
     * 格式化数据
     */
    private ArrayList<StudyBean> formatData(List<MyCollectInfoBean.ListBean> listBeans) {
        // Converts server rows into display rows and assigns each a layout code from its cover
        // count and position. The first row of page 1 can get a large single-cover layout.
        ArrayList<StudyBean> studyBeans = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            // Number of comma-separated cover URLs; an empty value leaves it at 0.
            int coverPicturesLen = 0;
            String coverPictures = listBeans.get(i).getCoverPictures();
            if (!TextUtil.isEmpty(coverPictures)) {
                String[] coverPicturesList = coverPictures.split(",");
                coverPicturesLen = coverPicturesList.length;
            }

            StudyBean studyBean = new StudyBean();
            studyBean.setId(listBeans.get(i).getItemId());
            studyBean.setCoverPictures(listBeans.get(i).getCoverPictures());
            studyBean.setTitle(listBeans.get(i).getItemTitle());
            studyBean.setTime(listBeans.get(i).getCreateTime());
            studyBean.setUrl(listBeans.get(i).getUrl());
            studyBean.setBigType(listBeans.get(i).getBigType());
            // The server's string type becomes itemType, which the click handler uses to choose
            // titles and the appworks link.
            studyBean.setItemType(listBeans.get(i).getType());
            studyBean.setStatus(listBeans.get(i).getReleaseStatus() + "");
            // Rows with an empty source get a fixed default source name.
            if (TextUtil.isEmpty(listBeans.get(i).getSource())) {
                studyBean.setSource("退役军人事务部");
            } else {
                studyBean.setSource(listBeans.get(i).getSource() + "");
            }
            // Video rows are those of type video or with any video URL. They get code 5 when they
            // are the first row of page 1 with exactly one cover, otherwise 4 when they have at
            // least one cover.
            if ("video".equals(listBeans.get(i).getType()) || !TextUtil.isEmpty(listBeans.get(i).getVideoUrl())) {
                //视频
                studyBean.setDuration(listBeans.get(i).getDuration());
                if (page == 1 && i == 0 && coverPicturesLen == 1) {
                    studyBean.setType(5);
                    studyBean.setVideoUrl(listBeans.get(i).getVideoUrl());
                    studyBeans.add(studyBean);
                } else {
                    // A video row with no cover is not added, so the result can be shorter than
                    // the input.
                    if (coverPicturesLen > 0) {
                        studyBean.setType(4);
                        studyBean.setVideoUrl(listBeans.get(i).getVideoUrl());
                        studyBeans.add(studyBean);
                    }
                }
            } else {
                // Non-video rows get code 3 as the first row of page 1 with one cover, 1 for one
                // or two covers, 0 for three or more, and 2 for none. For example, covers "a,b,c"
                // on page 2 give code 0.
                if (coverPicturesLen == 1 && page == 1 && i == 0) {
                    studyBean.setType(3);
                    studyBeans.add(studyBean);
                } else {
                    if (coverPicturesLen > 0 && coverPicturesLen < 3) {
                        studyBean.setType(1);
                        studyBeans.add(studyBean);
                    } else {
                        if (coverPicturesLen >= 3) {
                            studyBean.setType(0);
                            studyBeans.add(studyBean);
                        } else {
                            studyBean.setType(2);
                            studyBeans.add(studyBean);
                        }
                    }
                }
            }
        }
        return studyBeans;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1033 with a non-empty itemId removes the matching row from the list; any
        // other result code is ignored.
        if (resultCode == 1033) {
            String itemId = data.getStringExtra("itemId");
            if (!TextUtil.isEmpty(itemId)) {
                for (int i = 0; i < showDataInfo.size(); i++) {
                    StudyBean studyBean = showDataInfo.get(i);
                    if (studyBean.getId().equals(itemId)) {
                        showDataInfo.remove(studyBean);
                        myCollectNewsAdapter.notifyItemRemoved(i);
                        myCollectNewsAdapter.notifyDataSetChanged();
                        // Only the first row with that id is removed; returning also stops the
                        // loop over the list that has just shrunk.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight requests of both initInfoData and loadMoreInfoData, which share
        // this tag, so their callbacks do not run for a destroyed fragment.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MY_COLLECT_NEWS");
    }
}
