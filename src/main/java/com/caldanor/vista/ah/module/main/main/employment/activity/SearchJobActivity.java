/*
 * Runs a job-search screen: a keyword box plus four filter tabs (salary, location, industry, and a
 * combined education and experience tab) drive a paged list of job postings. initView shows the
 * saved region, wires the list and pull-to-refresh, and starts five lookup requests, one for each
 * filter's options; each popup is built in that request's success callback. Choosing an option in
 * a popup writes one shared filter field and calls initJob, which reloads page one with every
 * current filter; loadMoreJob sends the same filters with the next page number and appends the
 * results. The combined popup needs both the education and the experience lists, so whichever of
 * those two responses arrives second builds it. No job request runs inside initView; the list
 * first fills on a search, a filter choice or a pull-to-refresh.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.core.view.popup.PopUpWindowForDoubleList;
import com.caldanor.vista.ah.core.view.popup.PopUpWindowForIndustry;
import com.caldanor.vista.ah.core.view.popup.PopUpWindowForJobSearchMore;
import com.caldanor.vista.ah.core.view.popup.PopUpWindowForList;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.bean.CityListBean;
import com.caldanor.vista.ah.module.main.main.employment.adapter.EmploymentJobAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListLeftAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListRightAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.EmploymentJobBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.PopUpWindowItemBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.QueryByTypeBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeEducationBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeIndustryBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeSalaryBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.SearchJobMoreBean;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Views are bound by ButterKnife from R.layout.activity_search_job, which initLayout returns;
 * BaseActivity calls initLayout and initView and provides mContext plus the showPageLayout and
 * hidePageLayout helpers used below.
 */
public class SearchJobActivity extends BaseActivity {
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.iv_xz)
    ImageView ivXz;
    @BindView(R.id.ll_xz)
    LinearLayout llXz;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_hy)
    TextView tvHy;
    @BindView(R.id.iv_hy)
    ImageView ivHy;
    @BindView(R.id.ll_hy)
    LinearLayout llHy;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Mode of the right-hand button, set by the text watcher in btnListener: 0 while the search
     * box is empty (the button cancels and closes the screen), 1 once it has text (the button runs
     * a search).
     */
    private int model = 0;
    /**
     * One-based page number shared by initJob and loadMoreJob; initJob resets it to 1, onLoadMore
     * increments it before the request, and each loadMoreJob error callback decrements it again so
     * a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Page size sent with every job request; the server's totalPage and currPage values are
     * compared against each other to decide whether more pages exist.
     */
    private int limit = 10;

    /**
     * Backing list of the job adapter, which holds this same list object, so it is changed in
     * place: initJob clears and refills it, loadMoreJob appends to it, and both then call
     * notifyDataSetChanged.
     */
    private List<EmploymentJobBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private EmploymentJobAdapter employmentJobAdapter;
    /**
     * Created lazily the first time a search is started and reused afterwards; initJob's callbacks
     * dismiss it when the request ends.
     */
    private ProgressDialog dialog;
    /**
     * Keyword sent as the "name" parameter; it is updated only when a search is run from the
     * keyboard action or the search button, so typing alone does not change the filter.
     */
    private String searchStr;
    /**
     * Id of the chosen salary item; while it is empty no filterStr parameter is sent, once set it
     * is wrapped as the salary entry of a small map and serialised.
     */
    private String inputSalary = "";
    /**
     * Code sent as cityCode; it starts as the user's saved region code and is replaced by the id
     * of the city picked in the right-hand location list.
     */
    private String inputLocation = "";
    private String inputEducation = "";
    /**
     * Raw region list from the location response, scanned twice to split it into first-level
     * entries and their children.
     */
    private List<CityListBean.DataBean> showData;
    /**
     * Left-hand location rows as name, code and regParentCode maps; index 0 is always the "全部" row
     * with empty code, and every later row lines up with the entry at the same index in cityData.
     */
    private List<Map<String, String>> provinceData = new ArrayList<>();
    /**
     * For each row of provinceData, the list of rows shown on the right when that row is picked;
     * the two lists are filled in lockstep, so a left position can be used directly as an index
     * here.
     */
    private List<List<Map<String, String>>> cityData = new ArrayList<>();
    private List<ResumeSalaryBean.DataBean> dataSalary = new ArrayList<>();
    private List<ResumeEducationBean.DataBean> dataEducation = new ArrayList<>();
    private List<QueryByTypeBean.DataBean> dataExp = new ArrayList<>();
    /**
     * Display items for the location popup's two adapters; dataRight is cleared and refilled
     * whenever a different left row is chosen.
     */
    private List<PopUpWindowItemBean> dataLeft;
    private List<PopUpWindowItemBean> dataRight;
    /**
     * Index of the left row and of the right row matching the user's saved region code; both stay
     * 0 (the "全部" rows) when no city code matches.
     */
    private int defaultProvince = 0;
    private int defaultCity = 0;
    private PopUpWindowForList popUpWindowSalary;
    private PopUpWindowForDoubleList popUpWindowLocation;
    private PopUpWindowForList popUpWindowEducation;
    private PopUpWindowForIndustry popUpWindowForIndustry;
    /**
     * Education code returned by the combined popup on dismiss; the prepended "不限" entry has an
     * empty code.
     */
    private String education = "";
    /**
     * Industry key from the industry popup, sent as tradeTypeCode.
     */
    private String tradeTypeCode = "";
    /**
     * Experience code taken from the combined popup's result, sent as workExperience.
     */
    private String workExperience = "";
    /**
     * Built once, by whichever of the education and experience callbacks finds both lists filled;
     * the null checks in those callbacks stop a second build.
     */
    private PopUpWindowForJobSearchMore popUpWindowForJobSearchMore;

    private List<ResumeIndustryBean.DataBean> dataIndustry = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_search_job;
    }

    @Override
    public void initView() {
        // The saved region code becomes the initial cityCode filter, so the first job query is
        // already limited to the user's region.
        inputLocation = UserInfoManager.getCurrentRegionCode(mContext);
        // Every lowercase "c" is removed from the region name before display; the same removal is
        // applied when a city is picked from the popup.
        tvLocation.setText(UserInfoManager.getCurrentRegionName(mContext).replace("c", ""));
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives dataAll itself rather than a copy, which is why the request
        // callbacks only mutate dataAll and notify.
        employmentJobAdapter = new EmploymentJobAdapter(R.layout.adapter_employment_job, dataAll);
        recyclerView.setAdapter(employmentJobAdapter);
        btnListener();
        // Pull-up loads the next page and pull-down reloads page one; after the listener, five
        // lookup requests are fired independently, and their order of completion does not matter
        // except for the combined popup.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so loadMoreJob sends the next page; a failed
                // request undoes this in its error callbacks.
                page++;
                loadMoreJob();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the filter bar visible only when the list already has rows; with
                // an empty list initJob(false) hides it. For example, pulling down on an empty
                // result hides the bar until the next search or filter choice.
                page = 1;
                if (dataAll.size() > 0) {
                    initJob(true);
                } else {
                    initJob(false);
                }
            }
        });
        //薪资要求
        initSalaryRangePopup();
        //省市
        initLocationPopup();
        //学历
        initEducationRangePopup();
        //行业
        initIndustry();
        //工作经验
        initExp();
    }

    /**
     * Loads the experience options and, if the education options are already present, builds the
     * combined popup; initEducationRangePopup holds the mirror-image code for the case where
     * education arrives last.
     */
    private void initExp() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "experience");
        // The "QUERY_BY_TYPE" tag lets onDestroy cancel this request if the screen closes while it
        // is in flight.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/queryByType", "QUERY_BY_TYPE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Skips all view work once the activity is finishing, so a late response cannot
                // touch views being torn down.
                if (isFinishing()) {
                    return;
                }
                QueryByTypeBean exp = new Gson().fromJson(result, QueryByTypeBean.class);

                if (exp != null) {
                    if ("P00000".equals(exp.getCode())) {
                        // Experience items are stored as returned; unlike education, no "不限" entry
                        // is prepended here.
                        dataExp.addAll(exp.getData());
                        // Only when education has loaded too can both sections be built; otherwise
                        // the education callback will build the popup later using this dataExp.
                        if (dataEducation != null && dataEducation.size() > 0) {
                            // The education callback may already have built the popup; returning
                            // here keeps one instance and one dismiss listener.
                            if (popUpWindowForJobSearchMore != null) {
                                return;
                            }
                            List<Map<String, Object>> moreList = new ArrayList<>();

                            // Each section is a map with a "name" title and a "data" list of
                            // value, code and isCheck maps; the popup receives two sections,
                            // education first and experience second.
                            Map map1 = new HashMap<>();
                            List list1 = new ArrayList();
                            for (int i = 0; i < dataEducation.size(); i++) {
                                Map map2 = new HashMap<>();
                                map2.put("value", dataEducation.get(i).getValue());
                                map2.put("code", dataEducation.get(i).getCode());
                                // Every option starts unchecked; the popup itself tracks what the
                                // user ticks and reports it through getStr.
                                map2.put("isCheck", false);
                                list1.add(map2);
                            }
                            map1.put("name", "学历");
                            map1.put("data", list1);
                            moreList.add(map1);

                            Map map2 = new HashMap<>();
                            List list2 = new ArrayList();
                            for (int i = 0; i < dataExp.size(); i++) {
                                Map map3 = new HashMap<>();
                                map3.put("value", dataExp.get(i).getValue());
                                map3.put("code", dataExp.get(i).getCode());
                                map3.put("isCheck", false);
                                list2.add(map3);
                            }
                            map2.put("name", "工作经验");
                            map2.put("data", list2);
                            moreList.add(map2);
                            // The popup is only constructed here; it is shown from the ll_more
                            // click handler, which shows a loading toast while this field is still
                            // null.
                            popUpWindowForJobSearchMore = new PopUpWindowForJobSearchMore(mContext, moreList);
                            popUpWindowForJobSearchMore.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // The popup's result is a JSON string parsed into
                                    // SearchJobMoreBean, whose checked codes become the education
                                    // and experience filters even when nothing new was ticked.
                                    String str = popUpWindowForJobSearchMore.getStr();
                                    SearchJobMoreBean bean = new Gson().fromJson(str, SearchJobMoreBean.class);
                                    workExperience = bean.getCheckExpCode();
                                    education = bean.getCheckEduCode();

                                    String checkExpName = bean.getCheckExpName();
                                    String checkEduName = bean.getCheckEduName();
                                    String showStr = "";
                                    // Builds the tab label from the checked names joined by "、":
                                    // with education "本科" and experience "3年" it becomes "本科、3年";
                                    // with only one of them it is that name alone.
                                    if (!TextUtil.isEmpty(checkEduName)) {
                                        showStr += checkEduName;
                                        if (!TextUtil.isEmpty(checkExpName)) {
                                            showStr += "、" + checkExpName;
                                        }
                                    } else if (!TextUtil.isEmpty(checkExpName)) {
                                        showStr += checkExpName;
                                    }
                                    // When neither name is set the tab keeps its previous text
                                    // instead of being blanked.
                                    if (!TextUtil.isEmpty(showStr)) {
                                        tvMore.setText(showStr);
                                    }

                                    // Dismissal returns all four tab titles to gray and all four
                                    // arrows to the up icon, undoing the highlight applied when
                                    // the tab was opened.
                                    tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                                    tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));
                                    tvHy.setTextColor(getResources().getColor(R.color.gray_666666));
                                    tvMore.setTextColor(getResources().getColor(R.color.gray_666666));

                                    ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    ivHy.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    ivMore.setImageResource(R.drawable.icon_sort_arrow_gray_up);

                                    // Every dismissal reruns the query from page one, even when
                                    // the selection is unchanged.
                                    initJob(true);
                                }
                            });
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            // On a token error the same lookup is requested again by recursion, unless the screen
            // is finishing; the other error callbacks do nothing, so the popup simply stays
            // unavailable.
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                initExp();
            }
        });
    }

    /**
     * Loads the industry list and builds the industry popup, whose item click sets tradeTypeCode
     * and reloads the jobs.
     */
    private void initIndustry() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/getIndustry", "GET_INDUSTRY", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResumeIndustryBean industryBean = new Gson().fromJson(result, ResumeIndustryBean.class);
                if (industryBean != null) {
                    if ("P00000".equals(industryBean.getCode())) {
                        if (industryBean.getData() != null && industryBean.getData().size() > 0) {
                            // Cleared before refilling so the list handed to the popup holds only
                            // this response.
                            dataIndustry.clear();
                            dataIndustry.addAll(industryBean.getData());
                            popUpWindowForIndustry = new PopUpWindowForIndustry(mContext, dataIndustry);
                            // Closing the popup resets the salary, location and industry tab
                            // colors and arrows.
                            popUpWindowForIndustry.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                                    tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));
                                    tvHy.setTextColor(getResources().getColor(R.color.gray_666666));

                                    ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    ivHy.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                }
                            });
                            popUpWindowForIndustry.setOnItemClickListener(new PopUpWindowForIndustry.OnItemClickListener() {
                                @Override
                                public void onItemClick(String key, String value) {
                                    popUpWindowForIndustry.dismiss();
                                    tvHy.setText(value);
                                    tradeTypeCode = key;
                                    initJob(true);
                                }
                            });
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                initIndustry();
            }
        });
    }

    private void btnListener() {
        // Opens the keyboard on the search box after an 800 ms delay, giving the screen time to
        // lay out first.
        KeyBoardUtils.showSoftKeyBoardDelay(edSearchInput, 800);
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches the right-hand button between cancel and search on each edit; for
                // example, deleting the last character sets model back to 0, so the next tap
                // closes the screen.
                if (TextUtil.isEmpty(s.toString())) {
                    tvBtn.setText(R.string.cancel);
                    model = 0;
                } else {
                    tvBtn.setText(R.string.search);
                    model = 1;
                }
            }
        });
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for other actions leaves
                // them to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Emoji are stripped from the typed text before it is stored as the keyword.
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
                    // The progress dialog is created once and shown again for each search; initJob
                    // dismisses it on success and on error.
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);
                    initJob(true);
                    // Returning true marks the action as handled, so the editor does not process
                    // it further.
                    return true;
                }
                return false;
            }
        });
        // Opens the details screen for the tapped row, passing both the whole row object as a
        // Serializable extra and its id; the cast assumes the row bean class implements
        // Serializable.
        employmentJobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, EmploymentJobDetails.class);
                intent.putExtra("data", (Serializable) dataAll.get(position));
                intent.putExtra("id", dataAll.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Runs a fresh query with every current filter and replaces the list contents; isShowFilter
     * decides whether the filter bar is visible while it runs.
     */
    private void initJob(boolean isShowFilter) {
        // a new query replaces the list, so it always starts from the first page
        page = 1;
        // Only the refresh handler ever passes false, when the list was empty at the time of
        // pulling.
        if (isShowFilter) {
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.GONE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("cityCode", inputLocation);//地区
        map.put("name", searchStr);
        map.put("education", education);//学历
        // Salary is not a plain parameter: when chosen it is put into a map under "salary",
        // serialised by Utils.mapToJson and sent as filterStr; with no salary chosen the key is
        // absent.
        if (!TextUtil.isEmpty(inputSalary)) {
            Map filterMap = new HashMap();
            filterMap.put("salary", inputSalary);//薪资
            map.put("filterStr", Utils.mapToJson(filterMap));
        }
        map.put("tradeTypeCode", tradeTypeCode);//行业
        map.put("workExperience", workExperience);//工作年限
        // Shares the "GET_EMPLOYMENT_JOB" tag with loadMoreJob, so one cancelTag call in onDestroy
        // stops either request.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/position/positionList", "GET_EMPLOYMENT_JOB", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                // Dismissed on every outcome except a token error, which retries and leaves the
                // dialog up until that retry finishes.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Clears any empty-state layout left by a previous query before the result is
                // judged.
                hidePageLayout();
                EmploymentJobBean bean = new Gson().fromJson(result, EmploymentJobBean.class);
                // Rows are used only when the response code matches, data and list are present,
                // and the list has at least one row; any other response falls to the empty-state
                // branch.
                if (bean != null && "P00000".equals(bean.getCode())
                        && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    // Clearing first makes the new first page replace earlier results instead of
                    // adding to them.
                    dataAll.clear();
                    dataAll.addAll(bean.getData().getList());
                    employmentJobAdapter.notifyDataSetChanged();
                    // When the current page equals the total page count, pull-up is switched off;
                    // for example totalPage 3 and currPage 1 enables it and clears the
                    // no-more-data flag left by an earlier query.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    // Shows the "暂无数据" empty-state layout over the refresh view when the query
                    // produced no usable rows.
                    showPageLayout(R.id.smartRefresh, 0, R.drawable.icon_empty_other, "暂无数据", false, null);
                }
                // Ends the pull-down animation whether or not rows arrived; each error callback
                // also calls it so the spinner never stays up.
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorResult() {
            // Request and network failures only dismiss the dialog and stop the refresh animation;
            // the list keeps whatever it showed before.
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            // A token error reruns the whole query with the same visibility flag, and page is
            // reset to 1 again inside initJob.
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                initJob(isShowFilter);
            }
        });
    }

    /**
     * Fetches the page already advanced by onLoadMore with the same filter parameters as initJob
     * and appends the rows to dataAll.
     */
    private void loadMoreJob() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("cityCode", inputLocation);//地区
        map.put("name", searchStr);
        map.put("education", education);//学历
        if (!TextUtil.isEmpty(inputSalary)) {
            Map filterMap = new HashMap();
            filterMap.put("salary", inputSalary);//薪资
            map.put("filterStr", Utils.mapToJson(filterMap));
        }
        map.put("tradeTypeCode", tradeTypeCode);//行业
        map.put("workExperience", workExperience);//工作年限
        // Same endpoint, tag and parameters as initJob; only the page value differs, so the two
        // must be changed together if a filter is added.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/position/positionList", "GET_EMPLOYMENT_JOB", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                EmploymentJobBean bean = new Gson().fromJson(result, EmploymentJobBean.class);
                if (bean != null && "P00000".equals(bean.getCode())
                        && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {

                    // Appends instead of clearing, so earlier pages stay above the new rows.
                    dataAll.addAll(bean.getData().getList());
                    employmentJobAdapter.notifyDataSetChanged();
                    // On the last page the footer is finished in its no-more-data state; otherwise
                    // it is just finished so another pull-up can follow.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or unusable page ends the footer and disables pull-up; page stays
                    // at the advanced value until the next initJob resets it.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                // Undoes the increment from onLoadMore, so the next pull-up asks for the same page
                // again; for example a failure while loading page 3 sets page back to 2.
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
            // Unlike initJob, a token error here is not retried; it is treated like the other
            // failures and the page number is rolled back.
            @Override
            public void onErrorToken() {
                page--;
                smartRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Handles the clear icon, the cancel or search button and the four filter tabs; each tab hides
     * the keyboard, shows its popup anchored under the filter bar and highlights only its own
     * title and arrow.
     */
    @OnClick({R.id.iv_clean, R.id.tv_btn, R.id.ll_xz, R.id.ll_location, R.id.ll_more, R.id.ll_hy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Emptying the text fires the text watcher, which switches the button back to
                // cancel mode.
                edSearchInput.setText("");
                break;
            case R.id.tv_btn:
                // Mode 0 closes the screen; mode 1 runs the same steps as the keyboard search
                // action, except that the keyboard is not hidden.
                if (model == 0) {
                    finishAty();
                } else if (model == 1) {
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);
                    initJob(true);
                }
                break;
            // Opens the salary popup; the highlight set here is undone by that popup's dismiss
            // listener.
            case R.id.ll_xz:
                KeyBoardUtils.hideSoftKeyBoard(SearchJobActivity.this);
                // Each popup field stays null until its lookup request succeeds, so a tap before
                // then only shows the loading toast.
                if (popUpWindowSalary != null) {
                    popUpWindowSalary.showPopupWindow(llSearch);

                    tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvXz.setTextColor(getResources().getColor(R.color.blue_0070f9));
                    tvHy.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvMore.setTextColor(getResources().getColor(R.color.gray_666666));

                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivXz.setImageResource(R.drawable.icon_sort_arrow_blue_down);
                    ivHy.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivMore.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                } else {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
            case R.id.ll_location:
                KeyBoardUtils.hideSoftKeyBoard(SearchJobActivity.this);
                if (popUpWindowLocation != null) {
                    popUpWindowLocation.showPopupWindow(llSearch);

                    tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvLocation.setTextColor(getResources().getColor(R.color.blue_0070f9));
                    tvHy.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvMore.setTextColor(getResources().getColor(R.color.gray_666666));

                    ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_blue_down);
                    ivHy.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivMore.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                } else {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
            case R.id.ll_hy:
                KeyBoardUtils.hideSoftKeyBoard(SearchJobActivity.this);
                if (popUpWindowForIndustry != null) {
                    popUpWindowForIndustry.showPopupWindow(llSearch);

                    tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvHy.setTextColor(getResources().getColor(R.color.blue_0070f9));
                    tvMore.setTextColor(getResources().getColor(R.color.gray_666666));

                    ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivHy.setImageResource(R.drawable.icon_sort_arrow_blue_down);
                    ivMore.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                } else {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
            case R.id.ll_more: {
                KeyBoardUtils.hideSoftKeyBoard(SearchJobActivity.this);
                if (popUpWindowForJobSearchMore != null) {
                    popUpWindowForJobSearchMore.showPopupWindow(llSearch);

                    tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvHy.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvMore.setTextColor(getResources().getColor(R.color.blue_0070f9));

                    ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivHy.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivMore.setImageResource(R.drawable.icon_sort_arrow_blue_down);
                } else {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Loads the education options, prepends a "不限" option, and builds the combined popup here when
     * the experience options have already arrived.
     */
    private void initEducationRangePopup() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "education");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/getEdu", "GET_EDU", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResumeEducationBean eduBean = new Gson().fromJson(result, ResumeEducationBean.class);
                if (eduBean != null) {
                    if ("P00000".equals(eduBean.getCode())) {
                        if (eduBean.getData() != null && eduBean.getData().size() > 0) {
                            dataEducation.clear();
                            // The extra first entry has an empty code, so choosing it in the
                            // combined popup sends an empty education filter.
                            ResumeEducationBean.DataBean data = new ResumeEducationBean.DataBean();
                            data.setValue("不限");
                            data.setCode("");
                            dataEducation.add(data);
                            dataEducation.addAll(eduBean.getData());
                            // Mirror of the check in initExp: the combined popup is built by
                            // whichever of the two callbacks runs second, and the null check below
                            // keeps it from being built twice.
                            if (dataExp != null && dataExp.size() > 0) {
                                if (popUpWindowForJobSearchMore != null) {
                                    return;
                                }
                                List<Map<String, Object>> moreList = new ArrayList<>();

                                Map map1 = new HashMap<>();
                                List list1 = new ArrayList();
                                for (int i = 0; i < dataEducation.size(); i++) {
                                    Map map2 = new HashMap<>();
                                    map2.put("value", dataEducation.get(i).getValue());
                                    map2.put("code", dataEducation.get(i).getCode());
                                    map2.put("isCheck", false);
                                    list1.add(map2);
                                }
                                map1.put("name", "学历");
                                map1.put("data", list1);
                                moreList.add(map1);

                                Map map2 = new HashMap<>();
                                List list2 = new ArrayList();
                                for (int i = 0; i < dataExp.size(); i++) {
                                    Map map3 = new HashMap<>();
                                    map3.put("value", dataExp.get(i).getValue());
                                    map3.put("code", dataExp.get(i).getCode());
                                    map3.put("isCheck", false);
                                    list2.add(map3);
                                }
                                map2.put("name", "工作经验");
                                map2.put("data", list2);
                                moreList.add(map2);
                                popUpWindowForJobSearchMore = new PopUpWindowForJobSearchMore(mContext, moreList);
                                popUpWindowForJobSearchMore.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        String str = popUpWindowForJobSearchMore.getStr();
                                        SearchJobMoreBean bean = new Gson().fromJson(str, SearchJobMoreBean.class);
                                        workExperience = bean.getCheckExpCode();
                                        education = bean.getCheckEduCode();

                                        String checkExpName = bean.getCheckExpName();
                                        String checkEduName = bean.getCheckEduName();
                                        String showStr = "";
                                        if (!TextUtil.isEmpty(checkEduName)) {
                                            showStr += checkEduName;
                                            if (!TextUtil.isEmpty(checkExpName)) {
                                                showStr += "、" + checkExpName;
                                            }
                                        } else if (!TextUtil.isEmpty(checkExpName)) {
                                            showStr += checkExpName;
                                        }
                                        if (!TextUtil.isEmpty(showStr)) {
                                            tvMore.setText(showStr);
                                        }

                                        tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                                        tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));
                                        tvHy.setTextColor(getResources().getColor(R.color.gray_666666));
                                        tvMore.setTextColor(getResources().getColor(R.color.gray_666666));

                                        ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                        ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                        ivHy.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                        ivMore.setImageResource(R.drawable.icon_sort_arrow_gray_up);

                                        initJob(true);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // As with the other lookups, only a token error triggers another attempt; a plain
                // or network failure leaves the combined popup unbuilt.
                initEducationRangePopup();
            }
        });
    }

    /**
     * 薪资范围
     */
    private void initSalaryRangePopup() {
        // Loads the salary ranges, converts them to checkable list items and builds the salary
        // popup; no parameters are sent.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/getSalaryRange", "GET_SALARY", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                ResumeSalaryBean salaryBean = new Gson().fromJson(result, ResumeSalaryBean.class);
                if (salaryBean != null) {
                    if ("P00000".equals(salaryBean.getCode())) {

                        if (salaryBean.getData() != null && salaryBean.getData().size() > 0) {
                            dataSalary.clear();
                            dataSalary.addAll(salaryBean.getData());
                            List<PopUpWindowItemBean> dataSalaryShow = new ArrayList<>();
                            // Each display item copies the range text as its label and the range
                            // id, which later becomes inputSalary.
                            for (int i = 0; i < dataSalary.size(); i++) {
                                PopUpWindowItemBean bean = new PopUpWindowItemBean();
                                bean.setItemName(dataSalary.get(i).getRange());
                                bean.setCheckedStaus(false);
                                bean.setId(dataSalary.get(i).getId());
                                dataSalaryShow.add(bean);
                            }
                            InnerPopupListAdapter adapter = new InnerPopupListAdapter(R.layout.popup_for_list_item, dataSalaryShow);
                            adapter.setTextColor(R.color.blue_0070f9);
                            adapter.setCheckedDrawable(R.drawable.icon_blue_gou);
                            // The second value from ScreenUtils.getWindowWH is passed to the popup
                            // as a size argument; the same call is used for the location popup.
                            popUpWindowSalary = new PopUpWindowForList(mContext, ScreenUtils.getWindowWH(SearchJobActivity.this)[1], dataSalaryShow, adapter);
                            popUpWindowSalary.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                                    tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));

                                    ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    ivHy.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    tvHy.setTextColor(getResources().getColor(R.color.gray_666666));
                                    ivMore.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    tvMore.setTextColor(getResources().getColor(R.color.gray_666666));
                                }
                            });

                            // A tap checks only the tapped row, stores its id as the salary
                            // filter, shows its label on the tab, closes the popup and reloads
                            // page one.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // dataSalary and dataSalaryShow are built one-to-one, so using
                                    // the size of either covers every display row.
                                    for (int i = 0; i < dataSalary.size(); i++) {
                                        dataSalaryShow.get(i).setCheckedStaus(false);
                                    }
                                    dataSalaryShow.get(position).setCheckedStaus(true);
                                    adapter.notifyDataSetChanged();
                                    // The id, not the label, is what initJob wraps into filterStr.
                                    inputSalary = dataSalaryShow.get(position).getId();
                                    tvXz.setText(dataSalaryShow.get(position).getItemName());
                                    if (popUpWindowSalary != null) {
                                        popUpWindowSalary.dismiss();
                                    }
                                    initJob(true);
                                }
                            });
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                initSalaryRangePopup();
            }
        });
    }

    /**
     * 省市
     */
    private void initLocationPopup() {
        // Loads regions and turns them into a two-column picker: first-level entries on the left,
        // their children on the right, each column topped by a "全部" row with an empty code.
        Map<String, Object> map = new HashMap<>();
        // The level value is sent as given and the response is used as a flat list linked by
        // parent codes.
        map.put("level", "2");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-uac/manager/v1/getRegionInfo", "GET_LOCATION_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                CityListBean cityListBean = new Gson().fromJson(result, CityListBean.class);
                if (cityListBean != null) {
                    if ("P00000".equals(cityListBean.getCode())) {
                        if (cityListBean.getData() != null && cityListBean.getData().size() > 0) {

                            dataLeft = new ArrayList<>();
                            dataRight = new ArrayList<>();

                            // The first "全部" row is added to both provinceData and cityData before
                            // the loop, keeping the two lists index-aligned.
                            showData = cityListBean.getData();
                            Map m1 = new HashMap();
                            m1.put("name", "全部");
                            m1.put("code", "");
                            m1.put("regParentCode", "");
                            provinceData.add(m1);

                            List<Map<String, String>> mList1 = new ArrayList<>();
                            Map m2 = new HashMap();
                            m2.put("name", "全部");
                            m2.put("code", "");
                            m2.put("regParentCode", "");
                            mList1.add(m2);
                            cityData.add(mList1);

                            for (int i = 0; i < showData.size(); i++) {
                                // Entries whose parent code equals this fixed value become
                                // left-hand rows; every other entry is reached only as a child in
                                // the inner scan.
                                if ("000000".equals(showData.get(i).getRegParent())) {

                                    Map map = new HashMap();
                                    String name = showData.get(i).getRegName();
                                    String code = showData.get(i).getRegCode();
                                    // For a left-hand row the regParentCode key is filled with the
                                    // entry's own code.
                                    String parentCode = showData.get(i).getRegCode();
                                    map.put("name", name);
                                    map.put("code", code);
                                    map.put("regParentCode", parentCode);
                                    provinceData.add(map);

                                    List<Map<String, String>> mList = new ArrayList<>();
                                    for (int j = 0; j < showData.size(); j++) {
                                        // The inner scan goes over the whole list for each left
                                        // row, collecting entries whose parent code equals this
                                        // row's code, in list order.
                                        if (code.equals(showData.get(j).getRegParent())) {
                                            Map cityMap = new HashMap();
                                            String cityName = showData.get(j).getRegName();
                                            String cityCode = showData.get(j).getRegCode();
                                            String regParentCode = showData.get(j).getRegParent();
                                            cityMap.put("name", cityName);
                                            cityMap.put("code", cityCode);
                                            cityMap.put("regParentCode", regParentCode);
                                            mList.add(cityMap);

                                            // When a child's code equals the saved region code,
                                            // its position is recorded in both columns; for
                                            // example the second child of the third first-level
                                            // entry gives defaultCity 1 and defaultProvince 3,
                                            // since the "全部" row occupies index 0.
                                            if (UserInfoManager.getCurrentRegionCode(mContext).equals(cityCode)) {
                                                defaultCity = mList.size() - 1;
                                                defaultProvince = provinceData.size() - 1;
                                            }
                                        }
                                    }
                                    // A first-level entry with no children gets itself as its only
                                    // right-hand row, so it can still be chosen and its own code
                                    // sent as cityCode.
                                    if (mList.size() == 0) {
                                        Map m = new HashMap();
                                        m.put("name", name);
                                        m.put("code", code);
                                        m.put("regParentCode", parentCode);
                                        mList.add(m);
                                    }
                                    cityData.add(mList);
                                }
                            }

                            // The left items are built after the loop so the row at
                            // defaultProvince can start checked.
                            for (int i = 0; i < provinceData.size(); i++) {
                                PopUpWindowItemBean bean = new PopUpWindowItemBean();
                                bean.setItemName(provinceData.get(i).get("name"));
                                if (i == defaultProvince) {
                                    bean.setCheckedStaus(true);
                                } else {
                                    bean.setCheckedStaus(false);
                                }
                                bean.setId(provinceData.get(i).get("code"));
                                dataLeft.add(bean);
                            }

                            // The right column initially shows the children of the default left
                            // row, with the default city checked.
                            for (int i = 0; i < cityData.get(defaultProvince).size(); i++) {
                                PopUpWindowItemBean bean = new PopUpWindowItemBean();
                                bean.setItemName(cityData.get(defaultProvince).get(i).get("name"));
                                if (i == defaultCity) {
                                    bean.setCheckedStaus(true);
                                } else {
                                    bean.setCheckedStaus(false);
                                }
                                bean.setId(cityData.get(defaultProvince).get(i).get("code"));
                                dataRight.add(bean);
                            }

                            InnerPopupListLeftAdapter adapter = new InnerPopupListLeftAdapter(R.layout.popup_for_list_item_new, dataLeft);
                            adapter.setTextColor(R.color.blue_0070f9);
                            InnerPopupListRightAdapter adapterRight = new InnerPopupListRightAdapter(R.layout.popup_for_list_item_new, dataRight);
                            adapterRight.setTextColor(R.color.blue_0070f9);

                            // Receives defaultProvince so the popup can open with the user's own
                            // region selected on the left.
                            popUpWindowLocation = new PopUpWindowForDoubleList(mContext, ScreenUtils.getWindowWH(SearchJobActivity.this)[1], defaultProvince, dataLeft, dataRight, adapter, adapterRight);
                            popUpWindowLocation.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                                    tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));

                                    ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    ivHy.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    tvHy.setTextColor(getResources().getColor(R.color.gray_666666));
                                    ivMore.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                    tvMore.setTextColor(getResources().getColor(R.color.gray_666666));
                                }
                            });

                            // Choosing a left row checks only that row and replaces the right
                            // column with its children, each unchecked; the filter is not changed
                            // until a right row is chosen.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    for (int i = 0; i < dataLeft.size(); i++) {
                                        dataLeft.get(i).setCheckedStaus(false);
                                    }
                                    dataLeft.get(position).setCheckedStaus(true);
                                    adapter.notifyDataSetChanged();

                                    List<Map<String, String>> cityList = cityData.get(position);
                                    // Setting defaultCity to -1 matches no index in the loop
                                    // below, so every new right row starts unchecked.
                                    defaultCity = -1;

                                    dataRight.clear();
                                    for (int i = 0; i < cityList.size(); i++) {
                                        PopUpWindowItemBean bean = new PopUpWindowItemBean();
                                        bean.setItemName(cityList.get(i).get("name"));
                                        if (i == defaultCity) {
                                            bean.setCheckedStaus(true);
                                        } else {
                                            bean.setCheckedStaus(false);
                                        }
                                        bean.setId(cityList.get(i).get("code"));
                                        dataRight.add(bean);
                                    }
                                    adapterRight.notifyDataSetChanged();
                                }
                            });

                            // Choosing a right row stores its code as inputLocation, shows its
                            // name on the tab with every lowercase "c" removed, closes the popup
                            // and reloads page one; the "全部" row sends an empty code.
                            adapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    for (int i = 0; i < dataRight.size(); i++) {
                                        dataRight.get(i).setCheckedStaus(false);
                                    }
                                    dataRight.get(position).setCheckedStaus(true);
                                    adapterRight.notifyDataSetChanged();
                                    inputLocation = dataRight.get(position).getId();
                                    tvLocation.setText(dataRight.get(position).getItemName().replace("c", ""));
                                    if (popUpWindowLocation != null) {
                                        popUpWindowLocation.dismiss();
                                    }
                                    initJob(true);
                                }
                            });
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                initLocationPopup();
            }
        });
    }


    /**
     * Cancels every request tag this screen uses; callbacks that still run are also stopped by
     * their isFinishing checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One tag covers both the first-page query and load-more, since both use
        // "GET_EMPLOYMENT_JOB".
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_EMPLOYMENT_JOB");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_EDU");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SALARY");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_LOCATION_LIST");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "QUERY_BY_TYPE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_INDUSTRY");
    }
}
