/*
 * A lazily loaded screen with a horizontal strip of app entries fetched from the server and a
 * vertical news list built locally from two fixed items. The first lazyLoad shows a progress
 * dialog and starts both loads, and pull-to-refresh repeats them. Tapping an entry routes on its
 * appType and appName, either to WebLinkActivity with a parameter map or to a native activity.
 * Both adapters hold appList and showData by reference, so the code changes those lists in place
 * and then calls notifyDataSetChanged. Network callbacks return early when the host activity is
 * finishing, and a token error re-issues the same request.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import android.app.Activity;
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
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentServiceActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialActivity;
import com.caldanor.vista.ah.module.main.main.home.HomeAppBean;
import com.caldanor.vista.ah.module.main.main.home.MainInformationListBean;
import com.caldanor.vista.ah.module.main.main.home.MainNewsAdapter;
import com.caldanor.vista.ah.module.main.main.home.building.PovertyAlleviationActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;
import com.caldanor.vista.ah.module.military.service.friends.SearchFriendsActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalActivitiesActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The four view fields are injected by MilitaryServiceStudyFragment_ViewBinding, so their ids must
 * match the layout returned by initLayout.
 */
public class MilitaryServiceStudyFragment extends LazyBaseFragment {
    @BindView(R.id.app_view)
    RecyclerView appView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Kept from onAttach so adapters, the dialog and every network callback can use it, including
     * the isFinishing checks.
     */
    private Activity activity;
    private MilitaryServiceAppAdapter appAdapter;
    private MainNewsAdapter mainNewsAdapter;
    private RequestManager glide;
    /**
     * Shared by reference with appAdapter, so reloads clear and refill this same list rather than
     * replacing it.
     */
    private ArrayList<MoreItemBean> appList=new ArrayList<>();
    /**
     * Created only in the first lazyLoad and null before that, which is why every callback checks
     * for null before dismissing it.
     */
    private ProgressDialog dialog;
    private int page=1;
    private int limit=10;
    /**
     * Lets lazyLoad run the initial load only once; later reloads come only from pull-to-refresh.
     */
    private boolean isFirst=true;
    /**
     * Passed to MainNewsAdapter as its list type.
     */
    private String type="study";
    /**
     * Backing list of mainNewsAdapter, shared by reference and rebuilt in place by initNewsData.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    private View clickView;
    private int clickPosition;

    @Override
    public int initLayout() {
        return R.layout.fragment_common_service;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    @Override
    public void initView() {
        // One Glide RequestManager tied to this fragment is shared by both adapters.
        glide=Glide.with(this);
        // Only pull-down refresh is enabled; there is no load-more gesture.
        smartRefresh.setEnableLoadMore(false);
        tvTitle.setText("学习推荐");
        appAdapter=new MilitaryServiceAppAdapter(activity, appList, glide, new MilitaryServiceAppAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Drops a tap that comes too soon after the last one, so one entry is not opened
                // twice.
                if (isFastClick()) {
                    return;
                }

                // The position indexes appList directly because the adapter renders exactly that
                // list.
                MoreItemBean bean=appList.get(position);
                setClickDetails(bean.getAppId(),bean.getAppType(),bean.getAppName(),bean.getRedirectUri());

            }
        });
        // A horizontal manager turns the app entries into a side-scrolling strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        appView.setLayoutManager(layoutManager);
        appView.setAdapter(appAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, type, glide);
        recyclerView.setAdapter(mainNewsAdapter);


        // A refresh resets page to 1 and reruns both loads. getAPP's callbacks end the refresh
        // animation, and initNewsData finishes at once because it makes no request.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getAPP();
                initNewsData();
            }
        });
    }
    /**
     * Sends a GET with type "xue". On success the body is parsed into HomeAppBean, and its data
     * goes into the strip only when code is "P00000" and data is non-null. Each outcome ends the
     * refresh and, except the token case, dismisses the dialog.
     */
    private void getAPP(){

        HashMap<String,Object> map=new HashMap<>();
        map.put("type","xue");
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more","GET_MORE_DATA", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The response can arrive after the host activity is closing, so views are
                        // left alone in that case.
                        if (activity.isFinishing()){
                            return;
                        }
                        if (dialog!=null){
                            dialog.dialogDismiss();
                        }
                        // The list is cleared before the code is checked, so a response with any
                        // other code leaves appList empty.
                        appList.clear();
                        smartRefresh.finishRefresh();
                        HomeAppBean bean=new Gson().fromJson(result,HomeAppBean.class);
                        if (bean.getCode().equals("P00000") && bean.getData()!=null){
                            appList.addAll(bean.getData());
                            appAdapter.notifyDataSetChanged();

                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()){
                            return;
                        }
                        smartRefresh.finishRefresh();

                        if (dialog!=null){
                            dialog.dialogDismiss();
                        }
                        // A server-side error only shows a toast, and nothing is retried.
                        ToastUtils.getInstance().toast("获取应用数据失败");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()){
                            return;
                        }
                        if (dialog!=null){
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        // On a network failure the net-error layout is shown, and its retry action
                        // reruns only getAPP, not the news list.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                getAPP();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()){
                            return;
                        }
                        // A token error re-issues the same request without touching the dialog or
                        // the refresh state, so a later callback has to close them.
                        getAPP();
                    }
                });
    }

    /**
     * 最近使用应用
     * @param appId
     */
    private void addLatelApp(String appId) {
        // Posts the appId as recently used. Only the token-error callback acts, retrying the same
        // appId, and the other outcomes are ignored.
        Map<String,Object> map=new HashMap<>();
        map.put("appId",appId);
        OkGoUtils.getInstance()
                .POST("http://203.0.113.10:8001/tyjr-app-api/application/index/saveLatelyUsed","SAVE_LATELY_USED", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()){
                            return;
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()){
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()){
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()){
                            return;
                        }
                        addLatelApp(appId);
                    }
                });
    }

    /**
     * 具体应用入口跳转
     */
    private void setClickDetails(String appId, String appType, String appName,String redirectUri) {
        // An empty appType does nothing. "H5" opens WebLinkActivity, "Native" starts a screen, and
        // any other type shows a toast.
        if (!TextUtil.isEmpty(appType)){
            switch (appType){
                case "H5":


                    // Every H5 case fills the same keys: link, titleName, hasShare and hasCollect
                    // set to false, and hasTitle set to true. Most cases also set hasClose to
                    // true, but three of them leave it out.
                    Map<String,Object> map=new HashMap<>();
                    if (!TextUtil.isEmpty(appName)){
                        switch (appName){
                            case "军人书屋":
                                // This case uses a fixed link and ignores redirectUri. Like the
                                // two other fixed-link cases that leave out hasClose, it passes no
                                // close flag.
                                map.put("link","http://203.0.113.10:8001/tyjr/#/healthy");
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                startAty(WebLinkActivity.class, map);
                                break;
                            case "健康体检":
                                // The link comes from the server's redirectUri for this entry.
                                map.put("link",redirectUri);
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                map.put("hasClose",true);
                                startAty(WebLinkActivity.class, map);
                                break;
                            case "气象服务":
                                map.put("link",redirectUri);
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                map.put("hasClose",true);
                                startAty(WebLinkActivity.class, map);
                                break;
                            case "医疗服务":
                                map.put("link","http://203.0.113.10:8001/tyjr/#/medical");
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                map.put("hasClose",true);
                                startAty(WebLinkActivity.class, map);
                                break;
                            case "快递查询":
                                map.put("link",redirectUri);
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                map.put("hasClose",true);
                                startAty(WebLinkActivity.class, map);
                                break;
                            case "火车查询":
                                map.put("link",redirectUri);
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                map.put("hasClose",true);
                                startAty(WebLinkActivity.class, map);
                                break;
                            case "军人e家":
                                map.put("link","http://203.0.113.10:8001/tyjr/#/healthy");
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                startAty(WebLinkActivity.class, map);
                                break;
                            case "旅游推荐":
                                map.put("link","http://203.0.113.10:8001/tyjr/#/news");
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                map.put("hasClose",true);
                                startAty(WebLinkActivity.class, map);
                                break;
                            case "就业信息":
                                map.put("link","http://203.0.113.10:8001/tyjr/#/employee");
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                startAty(WebLinkActivity.class, map);
                                break;
                            // Any H5 name not listed opens its redirectUri with the close flag
                            // set, the same way the named redirectUri cases do.
                            default:
                                map.put("link",redirectUri);
                                map.put("titleName",appName);
                                map.put("hasShare", false);
                                map.put("hasCollect",false);
                                map.put("hasTitle",true);
                                map.put("hasClose",true);
                                startAty(WebLinkActivity.class, map);
                        }
                    }


                    break;
                case "Native":
                    // An empty appName does nothing, and a name not listed shows a toast instead
                    // of opening a screen.
                    if (!TextUtil.isEmpty(appName)){
                        switch (appName) {
                            case "异地疗养":
                                startAty(RecuperationListActivity.class);
                                break;
                            case "附近军休所":
                                startAty(MilitaryListActivity.class);
                                break;
                            case "调查问卷":
                                startAty(QuestionnaireListActivity.class);
                                break;
                            case "滴滴打车":
                                // DIOpenSDK.showDDPage is opened with an empty parameter map.
                                Map<String, String> map3 = new HashMap<>();
                                DIOpenSDK.showDDPage(activity, map3);

                                break;
                            case "运动计步":
                                startAty(TodayStepActivity.class);
                                break;
                            case "创业服务":
                                startAty(EntrepreneurialActivity.class);
                                break;
                            case "就业服务":
                                startAty(EmploymentServiceActivity.class);
                                break;
                            case "一键呼叫":
                                // Utils.callPhone is given a fixed number held in the code, not a
                                // value from the app entry.
                                Utils.callPhone(activity, "01000000000");
                                break;
                            case "视频家访":

                                break;
                            case "文体活动":// 文体活动
                                startAty(RecreationalActivitiesActivity.class);
                                break;
                            case "信息公示":
                                startAty(InformationPublicityActivity.class);
                                break;
                            case "寻找战友":
                                startAty(SearchFriendsActivity.class);
                                break;
                            case "扶贫解困":
                                startAty(PovertyAlleviationActivity.class);
                                break;
                            case "捐资助学":
                                startAty(EducationHelpActivity.class);
                                break;
                            default:
                                ToastUtils.getInstance().displayToastShort("正在研发中...");
                        }
                    }

                    break;
                // Any appType other than "H5" or "Native" only shows a toast.
                default:ToastUtils.getInstance().displayToastShort("正在研发中...");
            }
        }
    }
    /**
     * Runs the first load when the base class decides the fragment is visible. The isFirst flag
     * makes later calls do nothing.
     */
    @Override
    protected void lazyLoad() {
        if (isFirst){
            isFirst=false;
            dialog=new ProgressDialog(activity);
            // The dialog is dismissed by getAPP's success, error and net-error callbacks.
            // initNewsData never touches it.
            dialog.show(activity,"",true,null);
            getAPP();
            initNewsData();
        }
    }

    /**
     * Builds the news list locally without a request. Clearing it first keeps the count at two
     * after each refresh instead of growing to four, six and so on.
     */
    private void initNewsData() {
        showData.clear();
        MainInformationListBean.DataPageBean.ListBean bean = new MainInformationListBean.DataPageBean.ListBean();
        bean.setTitle("第七季“青年大学习”网上主题团课第六期来了！");
        bean.setVisitation(128);
        bean.setPublishTime("2019-12-03");
        bean.setContentType("img");
        bean.setCoverPictures("study");
        // The status field is given a drawable resource id for this item's picture.
        bean.setStatus(R.drawable.study_img1);
        showData.add(bean);


        MainInformationListBean.DataPageBean.ListBean bean1 = new MainInformationListBean.DataPageBean.ListBean();
        bean1.setTitle("英语学习如何才能更高效？ 听语言专家来支招 ");
        bean1.setVisitation(58);
        bean1.setPublishTime("2019-11-29");
        bean1.setContentType("img");
        bean1.setCoverPictures("study");
        bean1.setStatus(R.drawable.study_img3);
        showData.add(bean1);
        // The adapter is notified once, after both items are in the list.
        mainNewsAdapter.notifyDataSetChanged();
    }
}
