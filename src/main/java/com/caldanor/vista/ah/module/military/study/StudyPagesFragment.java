/*
 * Loads a paged list of study items for the current region and shows them in a RecyclerView with
 * swipe-to-refresh and load-more. The "type" argument picks the endpoint, the query and whether
 * paging is allowed. Each response is parsed, turned into StudyBean rows with a layout type by
 * formatData, and appended to studyList, the same list the adapter renders. The page, tag, dialog
 * and studyList fields are shared by the request callbacks. initView must run before lazyLoad,
 * which starts the first fetch only once. Tapping a row opens a web or video screen, and the row's
 * read count goes up by one when that screen returns.
 */
package com.caldanor.vista.ah.module.military.study;

import android.app.Activity;
import android.content.Intent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Dec 在线学习  专题页面
 */
public class StudyPagesFragment extends LazyBaseFragment {
    /**
     * These fields are package-visible because the generated binding class assigns them directly.
     */
    @BindView(R.id.recycler_study)
    RecyclerView recyclerStudy;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;


    /**
     * Starts as "recommend" and is replaced by the fragment argument in initView. It decides the
     * endpoint, whether a type parameter is sent, which field fills the author text and whether
     * load-more is allowed.
     */
    private String type = "recommend";
    private StudyPagesAdapter studyAdapter;
    //在线学习的集合
    private StudyListBean studyListBean = new StudyListBean();
    /**
     * The adapter holds this exact instance, so it is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<StudyBean> studyList = new ArrayList<>();

    private final int limit = 10;
    /**
     * The page number starts at 1. Load-more increments it before the request and refresh resets
     * it to 1. A failed later page decrements it, so the next pull asks for the same page again.
     */
    private int page = 1;

    private RequestManager glide;
    private Activity activity;
    /**
     * Makes lazyLoad fetch only on the first call, so the dialog-driven first load happens once.
     */
    private boolean isFirst = true;
    private ProgressDialog dialog;
    /**
     * Each request overwrites this with its endpoint's tag, so onDestroy cancels by the last tag
     * used.
     */
    private String tag = "GET_LIST_BY_REGIONCOE";

    @Override
    public int initLayout() {
        return R.layout.fragment_study_pages;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the network callbacks can check isFinishing before they touch any views.
        this.activity = activity;
    }

    @Override
    public void initView() {
        // Needs arguments that contain "type"; with no arguments bundle this call throws.
        type = getArguments().getString("type");
        recyclerStudy.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerStudy.setFocusableInTouchMode(false);
        recyclerStudy.requestFocus();
        glide = Glide.with(this);
        studyAdapter = new StudyPagesAdapter(getContext(), studyList, glide);
        recyclerStudy.setAdapter(studyAdapter);
        studyAdapter.setOnItemClickListener(new StudyPagesAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, StudyBean studyBean) {
                // Types 0 to 3 are the article layouts from formatData and open the web page with
                // share and collect enabled. Types 4 and 5 are videos and open StudyVideoActivity.
                if (studyBean.getType() == 0 || studyBean.getType() == 1 || studyBean.getType() == 2 || studyBean.getType() == 3) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", studyBean.getUrl());
                    map.put("titleName", "在线学习");
                    map.put("hasShare", true);
                    map.put("hasCollect", true);
                    map.put("itemId", studyBean.getId());
                    map.put("itemTitle", studyBean.getTitle());
                    // Only the first comma-separated cover is passed, so "a.jpg,b.jpg" gives
                    // "a.jpg". The length check matters because "," splits into an empty array.
                    String cps = studyBean.getCoverPictures();
                    if (!TextUtil.isEmpty(cps)) {
                        String[] split = cps.split(",");
                        if (split.length > 0) {
                            map.put("picUrl", split[0]);
                        }
                    }
                    map.put("hasTitle", true);
                    map.put("type", "study");
                    map.put("bigType", "news");
                    // Request code 1001 is what onActivityResult checks before it bumps the read
                    // count.
                    startAtyForResult(WebLinkActivity.class, 1001, map);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("titleName", "在线学习");
                    map.put("itemId", studyBean.getId());
                    map.put("itemTitle", studyBean.getTitle());
                    map.put("type", "video");
                    map.put("link", studyBean.getUrl());
                    map.put("videoUrl", studyBean.getVideoUrl());
                    String cps = studyBean.getCoverPictures();
                    if (!TextUtil.isEmpty(cps)) {
                        String[] split = cps.split(",");
                        if (split.length > 0) {
                            map.put("picUrl", split[0]);
                        }
                    }
                    startAtyForResult(StudyVideoActivity.class, 1001, map);
                }
                // Remembers the tapped row and its bean so onActivityResult can update that row's
                // read count in place.
                clickView = view;
                clickStudy = studyBean;
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. The error path undoes this if the page
                // fails to load.
                page += 1;
                initData(false);
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page back at 1, showData clears the list, so a refresh replaces the rows
                // instead of appending to them.
                page = 1;
                initData(false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Only this first load uses the progress dialog; refresh and load-more use the layout's
        // header and footer instead.
        if (isFirst) {
            isFirst = false;
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
            }
            // The dialog is created once and reused by the network-error retry below.
            dialog.show(getContext(), "", true, null);
            initData(true);
        }
    }

    /**
     * isShowLoading is true when the progress dialog is showing (first load or retry) and false
     * when the refresh header or footer started the load. It decides which indicator each callback
     * closes.
     */
    private void initData(boolean isShowLoading) {
        Map<String, Object> map = new HashMap<>();
        String url;
        // The "recommend" type sends no type filter, so the server returns its default mix.
        if (!"recommend".equals(type)) {
            map.put("type", type);
        }
        // Only "military" uses the list-by-region endpoint. Every other type, including
        // "recommend", uses the info-list endpoint, and the tag is set to match.
        if ("military".equals(type)) {
            tag = "GET_LIST_BY_REGIONCOE";
            url = "http://203.0.113.1:8001/tyjr-study-api/study/study/getListByCityCode";
        } else {
            tag = "STUDY_LIST_RECOMMEND";
            url = "http://203.0.113.1:8001/tyjr-study-api/study/study/getInfoListByCityCode";
        }
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get(url, tag, null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Ignores results that arrive after the host activity has started finishing.
                if (activity.isFinishing()) {
                    return;
                }
                // Removes any empty or network-error placeholder before new data is drawn.
                hidePageLayout();
                showData(isShowLoading, result);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (activity.isFinishing()) {
                    return;
                }
                // On a server error, a failed swipe load closes its header or footer. A failed
                // later page also rolls page back by one.
                if (!isShowLoading) {
                    if (page == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                        page -= 1;
                    }
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // A dialog-driven first page that fails shows the empty placeholder, because
                    // there are no rows to fall back on.
                    if (page == 1) {
                        hidePageLayout();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                    }
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                if (!isShowLoading) {
                    if (page == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                // After a network failure load-more stays off until a successful first page turns
                // it back on. Only page 1 shows the retry layout.
                smartRefresh.setEnableLoadMore(false);
                if (page == 1) {
                    showNetLayout(new LazyBaseFragment.OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            // The retry reshows the dialog and reloads with isShowLoading true, so
                            // this same callback chain handles the outcome.
                            dialog.show(getContext(), "", true, null);
                            initData(true);
                        }
                    });
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // On a token error the same request is sent again. For pages after the first it
                // always uses non-dialog mode, because the footer is what is spinning.
                if (page == 1) {
                    initData(isShowLoading);
                } else {
                    initData(false);
                }
            }
        });
    }

    private void showData(boolean isShowLoading, String result) {
        // The parse result can be null, and the else branch further down handles that.
        studyListBean = new Gson().fromJson(result, StudyListBean.class);
        // Page 1 clears the old rows before anything is added, so a refresh replaces the rows
        // instead of duplicating them.
        if (page == 1) {
            studyList.clear();
            studyAdapter.notifyDataSetChanged();
            if (!isShowLoading)
                smartRefresh.finishRefresh();
            else {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        } else {
            // The footer is closed here first; the branches below may then switch it to the
            // no-more-data state.
            smartRefresh.finishLoadMore();
        }
        // Only a response whose code equals "P00000" is treated as data. Any other code shows the
        // server's message.
        if (studyListBean != null && "P00000".equals(studyListBean.getCode())) {
            if (studyListBean.getData() != null && studyListBean.getData().getList().size() > 0) {
                // "recommend" is one page only, so load-more is always turned off for it.
                if ("recommend".equals(type)) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    // Reaching the last page ends paging. For example, totalPage 3 and currPage 3
                    // on page 3 shows the footer's no-more-data state. Total 1 on page 1 simply
                    // disables load-more.
                    if (studyListBean.getData().getTotalPage() == studyListBean.getData().getCurrPage()) {
                        if (page == 1) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A first page that has more pages re-enables load-more and clears any
                        // earlier no-more-data or disabled state left from a previous refresh.
                        if (page == 1) {
                            smartRefresh.setEnableLoadMore(true);
                            smartRefresh.setNoMoreData(false);
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    }
                }
                studyAdapter.setEmpty(false);
                // Converted rows are appended. On page 1 the list was cleared above, so they
                // replace the old rows.
                studyList.addAll(formatData(studyListBean.getData().getList()));
                studyAdapter.notifyDataSetChanged();
            } else {
                // An empty page stops paging. The placeholder appears only on page 1, so rows
                // already loaded stay visible.
                smartRefresh.setEnableLoadMore(false);
                if (page == 1) {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                }
            }
        } else {
            if (studyListBean != null && !"P00000".equals(studyListBean.getCode())) {
                // A server error code rolls back the load-more increment and shows the server's
                // message.
                if (page > 1)
                    page -= 1;
                ToastUtils.getInstance().toast("" + studyListBean.getMsg());
            } else {
                // An unparseable or empty response also rolls back the page and shows a generic
                // failure toast.
                if (page > 1)
                    page -= 1;
                ToastUtils.getInstance().toast("数据加载失败");
            }
        }
    }

    private void showVideoData(boolean isShowLoading, String result) {
        StudyVideoBean studyVideoBean = new Gson().fromJson(result, StudyVideoBean.class);
        if (!isShowLoading)
            smartRefresh.finishRefresh();
        else {
            if (dialog != null) {
                dialog.dialogDismiss();
            }
        }
        if (studyVideoBean != null && "P00000".equals(studyVideoBean.getCode())) {
            if (studyVideoBean.getData() != null && studyVideoBean.getData().size() > 0) {
                studyList.clear();
                studyList.addAll(formatVideoData(studyVideoBean.getData()));
                studyAdapter.notifyDataSetChanged();
                studyAdapter.setEmpty(false);
                smartRefresh.setEnableLoadMore(false);
            } else {
                if (page == 1) {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                }
            }
        } else {
            if (studyVideoBean != null && !"P00000".equals(studyVideoBean.getCode()))
                ToastUtils.getInstance().toast("" + studyVideoBean.getMsg());
            else
                ToastUtils.getInstance().toast("数据加载失败");
        }
    }

    /**
     * Maps each server row to a StudyBean and picks a layout from its content type, its cover
     * count and its position in this page. Article rows: the first row with exactly one cover gets
     * 3, three or more covers get 0, one or two get 1, none get 2. Video rows: the first row with
     * one cover gets 5, any other row with covers gets 4, and a video row with no covers is not
     * added.
     */
    private ArrayList<StudyBean> formatData(List<StudyListBean.DataBean.ListBean> listBean) {
        ArrayList<StudyBean> list = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            int length = 0;
            String coverPictures = listBean.get(i).getCoverPictures();
            if (!TextUtil.isEmpty(coverPictures)) {
                String[] split = coverPictures.split(",");
                length = split.length;
            }
            StudyBean bean = new StudyBean();
            bean.setId(listBean.get(i).getId());
            bean.setCoverPictures(listBean.get(i).getCoverPictures());
            bean.setTitle(listBean.get(i).getTitle());
            bean.setTime(listBean.get(i).getCreateTime());
            bean.setUrl(listBean.get(i).getUrl());
            bean.setVisitation(listBean.get(i).getVisitation());
            // The author text comes from the row's type field for "recommend" and "military", and
            // from its source field for other tabs.
            if ("recommend".equals(type) || "military".equals(type)) {
                bean.setAuthor("" + listBean.get(i).getType());
            } else {
                bean.setAuthor("" + listBean.get(i).getSource());
            }
            if ("video".equals(listBean.get(i).getContentType())) {
                bean.setDuration(listBean.get(i).getDuration());
                // Here i counts within this response only, so the first row of every loaded page,
                // not just of the whole list, can get the large single-cover layout.
                if (i == 0 && length == 1) {
                    bean.setType(5);
                    bean.setVideoUrl(listBean.get(i).getVideoUrl());
                    list.add(bean);
                } else if (length > 0) {
                    bean.setType(4);
                    bean.setVideoUrl(listBean.get(i).getVideoUrl());
                    list.add(bean);
                }
            } else {
                // Example for an article with cover "a.jpg": at index 0 it gets type 3, and at
                // index 2 it gets type 1.
                if (length == 1 && i == 0) {
                    bean.setType(3);
                    list.add(bean);
                } else if (length >= 3) {
                    bean.setType(0);
                    list.add(bean);
                } else {
                    if (length > 0 && length < 3) {
                        bean.setType(1);
                        list.add(bean);
                    } else {
                        bean.setType(2);
                        list.add(bean);
                    }
                }
            }
        }
        return list;
    }

    private ArrayList<StudyBean> formatVideoData(List<StudyVideoBean.DataBean> dataBean) {
        ArrayList<StudyBean> list = new ArrayList<>();
        for (int i = 0; i < dataBean.size(); i++) {
            int length = 0;
            String coverPictures = dataBean.get(i).getCoverPictures();
            if (!TextUtil.isEmpty(coverPictures)) {
                String[] split = coverPictures.split(",");
                length = split.length;
            }

            if ("video".equals(type)) {
                if (i == 0 && length == 1) {
                    StudyBean bean = new StudyBean();
                    bean.setType(5);
                    bean.setCoverPictures(dataBean.get(i).getCoverPictures());
                    bean.setTitle(dataBean.get(i).getTitle());
                    bean.setVisitation(dataBean.get(i).getVisitation());
                    bean.setTime(dataBean.get(i).getCreateTime());
                    list.add(bean);
                    continue;
                }
                if (length > 0) {
                    StudyBean bean = new StudyBean();
                    bean.setType(4);
                    bean.setTitle(dataBean.get(i).getTitle());
                    bean.setCoverPictures(dataBean.get(i).getCoverPictures());
                    bean.setVisitation(dataBean.get(i).getVisitation());
                    bean.setTime(dataBean.get(i).getCreateTime());
                    list.add(bean);
                    continue;
                }
            }
            // video items without cover pictures fall through to the plain layouts
            if (i == 0 && length == 1) {
                StudyBean bean = new StudyBean();
                bean.setType(3);
                bean.setCoverPictures(dataBean.get(i).getCoverPictures());
                bean.setTitle(dataBean.get(i).getTitle());
                list.add(bean);
            } else if (length > 0) {
                StudyBean bean = new StudyBean();
                bean.setType(1);
                bean.setTitle(dataBean.get(i).getTitle());
                bean.setCoverPictures(dataBean.get(i).getCoverPictures());
                bean.setVisitation(dataBean.get(i).getVisitation());
                bean.setTime(dataBean.get(i).getCreateTime());
                list.add(bean);
            } else {
                StudyBean bean = new StudyBean();
                bean.setType(2);
                bean.setTitle(dataBean.get(i).getTitle());
                bean.setVisitation(dataBean.get(i).getVisitation());
                bean.setTime(dataBean.get(i).getCreateTime());
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Set by the item click listener and read in onActivityResult. They refer to the last row
     * tapped.
     */
    private View clickView;
    private StudyBean clickStudy;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for request code 1001 from either detail screen, whatever the result code was.
        if (requestCode == 1001 && clickStudy != null && clickView != null) {
            int visitation = clickStudy.getVisitation();
            // The count is only raised when the row layout has this TextView. The bean is updated
            // too, so the count stays the same when the row is bound again.
            TextView tv_read_count = clickView.findViewById(R.id.tv_read_count);
            if (tv_read_count != null) {
                visitation += 1;
                tv_read_count.setText(String.valueOf(visitation));
                clickStudy.setVisitation(visitation);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight request under the current tag so no callback runs after the
        // fragment is destroyed.
        OkGoUtils.getInstance().cancel(tag);
    }
}
