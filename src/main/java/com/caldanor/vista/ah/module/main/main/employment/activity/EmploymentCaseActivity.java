/*
 * Shows a paged, pull-to-refresh list of employment cases from a list endpoint and opens a web
 * page or video screen for a tapped item. initView builds the adapter over the shared studyList,
 * wires refresh and load-more to reset or advance the page counter, and starts the first load
 * under a progress dialog. initData's success path hands the JSON to showData, which clears the
 * list on page 1, appends the items converted by formatData and sets the load-more state from the
 * reported page counts. Both detail screens use request code 1001, so onActivityResult can raise
 * the tapped row's read count; onDestroy cancels requests tagged with listTag.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.Intent;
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
import com.caldanor.vista.ah.module.military.study.StudyBean;
import com.caldanor.vista.ah.module.military.study.StudyListBean;
import com.caldanor.vista.ah.module.military.study.StudyPagesAdapter;
import com.caldanor.vista.ah.module.military.study.StudyVideoActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmploymentCaseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private RequestManager glide;
    private StudyPagesAdapter studyAdapter;
    private ProgressDialog dialog;
    /**
     * Page size sent with every request. The page number starts at 1, is reset to 1 on refresh and
     * incremented before each load-more, and is stepped back when a later page fails so the next
     * load-more asks for the same page again.
     */
    private final int limit = 10;
    private int page = 1;
    private StudyListBean studyListBean = new StudyListBean();
    private ArrayList<StudyBean> studyList = new ArrayList<>();
    /**
     * The tapped row's view and bean are kept until the detail screen returns, so onActivityResult
     * can update that row's read count in place.
     */
    private View clickView;
    private StudyBean clickStudy;
    /** Title, WebLinkActivity type, list endpoint and request tag; EntrepreneurialCaseActivity sets its own. */
    protected int titleRes = R.string.jobCase;
    protected String caseType = "jobCase";
    protected String listUrl = "http://203.0.113.10:8001/tyjr-employment-api/employment/employcase/getList";
    protected String listTag = "EMPLOY_CASE_LIST";

    @Override
    public int initLayout() {
        return R.layout.activity_entrepreneurial_case;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(titleRes));
        dialog = new ProgressDialog(mContext);
        // This dialog is the loading indicator for the first load; whenever initData runs with
        // isLoading true, the dialog is closed instead of the refresh header or footer.
        dialog.show(mContext, "", true, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        glide = Glide.with(this);
        studyAdapter = new StudyPagesAdapter(mContext, studyList, glide);
        recyclerView.setAdapter(studyAdapter);
        studyAdapter.setOnItemClickListener(new StudyPagesAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, StudyBean bean) {
                // types 0-3 are article layouts shown in the web view, others are videos
                if (bean.getType() == 0 || bean.getType() == 1 || bean.getType() == 2 || bean.getType() == 3) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", bean.getUrl());
                    map.put("titleName", getString(titleRes));
                    map.put("hasShare", true);
                    map.put("hasCollect", true);
                    map.put("itemId", bean.getId());
                    map.put("itemTitle", bean.getTitle());
                    // Only the first entry of the comma-separated cover list is passed as picUrl.
                    // For example, "a.jpg,b.jpg" gives "a.jpg". When TextUtil.isEmpty reports the
                    // list empty, picUrl is not set.
                    String coverPictures = bean.getCoverPictures();
                    if (!TextUtil.isEmpty(coverPictures)) {
                        String[] coverPicture = coverPictures.split(",");
                        if (coverPicture.length > 0) {
                            String cover = coverPicture[0];
                            map.put("picUrl", cover);
                        }
                    }
                    map.put("hasTitle", true);
                    map.put("type", caseType);
                    map.put("bigType", "news");
                    startAtyForResult(WebLinkActivity.class, map, 1001);
                } else {
                    // Types 4 and 5 from formatData reach this branch. It passes videoUrl with the
                    // fixed type "video", and unlike the article branch it sets no share, collect
                    // or title flags.
                    Map<String, Object> map = new HashMap<>();
                    map.put("titleName", getString(titleRes));
                    map.put("itemId", bean.getId());
                    map.put("itemTitle", bean.getTitle());
                    map.put("type", "video");
                    map.put("link", bean.getUrl());
                    map.put("videoUrl", bean.getVideoUrl());
                    String coverPictures = bean.getCoverPictures();
                    if (!TextUtil.isEmpty(coverPictures)) {
                        String[] coverPicture = coverPictures.split(",");
                        if (coverPicture.length > 0) {
                            String cover = coverPicture[0];
                            map.put("picUrl", cover);
                        }
                    }
                    startAtyForResult(StudyVideoActivity.class, map, 1001);
                }
                // The row is recorded after the launch call. onActivityResult reads it only when
                // the result arrives.
                clickView = view;
                clickStudy = bean;
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page without the dialog, so the footer is the
                // indicator that gets closed.
                page++;
                initData(false);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. showData then clears the old rows before adding the
                // new ones.
                page = 1;
                initData(false);
            }
        });
        initData(true);
    }

    /**
     * isLoading is true only for the first load and for the retry from the network-error page.
     * Every callback uses it to decide whether to close the progress dialog or the refresh header
     * or footer.
     */
    private void initData(final boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        map.put("limit", limit);
        map.put("page", page);
        // The tag listTag lets onDestroy cancel this request.
        OkGoUtils.getInstance().Get(listUrl, listTag, null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String success) {
                // Callbacks that arrive after the activity starts finishing are ignored, so they
                // never touch views that are being torn down.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                showData(isLoading, success);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                // For a pull action, a failed refresh just closes the header, while a failed
                // load-more rolls the page back and closes the footer. For the first load, the
                // dialog is dismissed and page 1 shows the empty layout.
                if (!isLoading) {
                    if (page == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    if (page == 1) {
                        hidePageLayout();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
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
                // After a network failure, load-more is switched off. On page 1, the network-error
                // layout offers a retry that shows the dialog again and reloads with isLoading
                // true.
                smartRefresh.setEnableLoadMore(false);
                if (page == 1) {
                    showNetLayout(false, new OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            dialog.show(mContext, "", true, null);
                            initData(true);
                        }
                    });
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error reissues the request for the current page. Page 1 keeps the
                // original indicator mode, and later pages always use the footer mode.
                if (page == 1) {
                    initData(isLoading);
                } else {
                    initData(false);
                }
            }
        });
    }

    private void showData(boolean isLoading, String success) {
        Gson gson = new Gson();
        // The whole bean is replaced on each response. Gson returns null for an empty body, and
        // the null checks below handle that case.
        studyListBean = gson.fromJson(success, StudyListBean.class);
        // On page 1, the old rows are cleared and the indicator is closed before the response code
        // is checked, so a page-1 response always starts from an empty list.
        if (page == 1) {
            studyList.clear();
            studyAdapter.notifyDataSetChanged();
            if (!isLoading) {
                smartRefresh.finishRefresh();
            } else {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        } else {
            smartRefresh.finishLoadMore();
        }
        if (studyListBean != null && "P00000".equals(studyListBean.getCode())) {
            if (studyListBean.getData() != null && studyListBean.getData().getList().size() > 0) {
                // The last page is reached when totalPage equals currPage. For example, with
                // totalPage 3 and currPage 3 on page 3, the footer shows no more data, while a
                // one-page result switches load-more off entirely. Otherwise page 1 turns
                // load-more back on and clears any earlier no-more-data state.
                if (studyListBean.getData().getTotalPage() == studyListBean.getData().getCurrPage()) {
                    if (page == 1) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (page == 1) {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
                studyAdapter.setEmpty(false);
                studyList.addAll(formatData(studyListBean.getData().getList()));
                studyAdapter.notifyDataSetChanged();
            } else {
                // An empty list switches load-more off. The empty layout is shown only on page 1,
                // so rows already loaded stay visible.
                smartRefresh.setEnableLoadMore(false);
                if (page == 1) {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }
            }
        } else {
            // A null bean or a non-success code rolls a later page back. The toast shows the
            // server's message when a bean exists, and a generic failure text otherwise.
            if (studyListBean != null && !"P00000".equals(studyListBean.getCode())) {
                if (page > 1) {
                    page--;
                }
                ToastUtils.getInstance().toast("" + studyListBean.getMsg());
            } else {
                if (page > 1) {
                    page--;
                }
                ToastUtils.getInstance().toast("数据加载失败");
            }
        }
    }

    /**
     * Maps each server item to a StudyBean and picks its layout type from the content type, the
     * position and the cover count. A video at index 0 with one cover gets type 5, any other video
     * with covers gets type 4, and a video with no cover is dropped. Other items get type 3 at
     * index 0 with one cover, type 0 with three or more covers, type 1 with one or two, and type 2
     * with none. The index counts within this page's response only, so the first item of each page
     * qualifies.
     */
    private ArrayList<StudyBean> formatData(List<StudyListBean.DataBean.ListBean> originList) {
        ArrayList<StudyBean> studyBeans = new ArrayList<>();
        for (int k = 0; k < originList.size(); k++) {
            String coverPictures = originList.get(k).getCoverPictures();
            int length = 0;
            if (!TextUtil.isEmpty(coverPictures)) {
                String[] coverPicture = coverPictures.split(",");
                length = coverPicture.length;
            }
            StudyBean studyBean = new StudyBean();
            studyBean.setId(originList.get(k).getId());
            studyBean.setCoverPictures(originList.get(k).getCoverPictures());
            studyBean.setTitle(originList.get(k).getTitle());
            studyBean.setTime(originList.get(k).getCreateTime());
            studyBean.setUrl(originList.get(k).getUrl());
            studyBean.setVisitation(originList.get(k).getVisitation());
            // String concatenation turns a null source into the text "null".
            studyBean.setAuthor("" + originList.get(k).getSource());
            if ("video".equals(originList.get(k).getContentType())) {
                studyBean.setDuration(originList.get(k).getDuration());
                if (k == 0 && length == 1) {
                    studyBean.setType(5);
                    studyBean.setVideoUrl(originList.get(k).getVideoUrl());
                    studyBeans.add(studyBean);
                } else if (length > 0) {
                    studyBean.setType(4);
                    studyBean.setVideoUrl(originList.get(k).getVideoUrl());
                    studyBeans.add(studyBean);
                }
            } else {
                if (length == 1 && k == 0) {
                    studyBean.setType(3);
                    studyBeans.add(studyBean);
                } else {
                    if (length >= 3) {
                        studyBean.setType(0);
                        studyBeans.add(studyBean);
                    } else if (length > 0 && length < 3) {
                        studyBean.setType(1);
                        studyBeans.add(studyBean);
                    } else {
                        studyBean.setType(2);
                        studyBeans.add(studyBean);
                    }
                }
            }
        }
        return studyBeans;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1001 raises the stored count by one, shows it in the row's
        // tv_read_count and saves it on the bean. For example, a visitation of 7 becomes 8.
        // Nothing changes if the row has no such view.
        if (requestCode == 1001 && clickStudy != null && clickView != null) {
            int visitation = clickStudy.getVisitation();
            TextView tvReadCount = (TextView) clickView.findViewById(R.id.tv_read_count);
            if (tvReadCount != null) {
                tvReadCount.setText(String.valueOf(++visitation));
                clickStudy.setVisitation(visitation);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by listTag stops pending list requests once the screen is destroyed.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), listTag);
    }
}
