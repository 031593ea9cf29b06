/*
 * Builds the service tab. It shows a two-column grid of at most four apps for region code
 * "000000", a three-column grid of apps for the user's current region, and, for user type "1", an
 * exclusive organisation card with a phone number. The first load runs initPage for the card and
 * initData for the grids. It stays the same on pull-to-refresh and on a "refresh_service"
 * broadcast. getDepartmentData always continues through isGetArea, which either ends the load or
 * calls getAreaData, and the step that ends the load dismisses the progress dialog and stops the
 * refresh. Grid taps go through initItemClick, which opens a native activity or WebLinkActivity
 * based on the item's appType and appName, while phone and organId filled by the organisation
 * responses are read by the click handler.
 */
package com.caldanor.vista.ah.module.main.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentExperienceActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentNewsActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentServiceActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.TrainingOrganActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialActivity;
import com.caldanor.vista.ah.module.main.main.more.MoreActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveBean;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveDetailActivity;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveStrBean;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationHouseBean;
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

public class ServiceFragment extends BaseFragment {


    /**
     * Host activity captured in onAttach. Every network callback checks activity.isFinishing()
     * before touching views, so responses that arrive after the host starts finishing are dropped.
     */
    private Activity activity;

    @BindView(R.id.rl_department_more)
    RelativeLayout rlDepartmentMore;

    @BindView(R.id.tv_area_more)
    TextView tvAreaMore;

    @BindView(R.id.department_list)
    RecyclerView departmentList;   //部门服务

    @BindView(R.id.area_list)
    RecyclerView areaList;    //地区服务

    /**
     * Backing list of departmentAdapter; the adapter is built on this same reference, so it is
     * cleared and refilled in place rather than reassigned, and holds at most four items after a
     * successful load.
     */
    private List<MoreItemBean> departmentData = new ArrayList<>();

    /**
     * Backing list of areaAdapter, refilled in place with every item of a successful area
     * response.
     */
    private List<MoreItemBean> areaData = new ArrayList<>();

    @BindView(R.id.nodata)
    LinearLayout nodata;      //暂无数据


    @BindView(R.id.tv_exclusive_title)
    TextView tvExclusiveTitle;  //专属机构名称

    @BindView(R.id.tv_exclusive_detail)
    TextView tvExclusiveDetail; //专属机构详情

    @BindView(R.id.ll_exclusive)
    LinearLayout ll_exclusive;

    private RequestManager glide;

    /**
     * Set by initPage, true only when the stored user type is exactly "1"; decides whether
     * getMyMilitary is called or the organisation card is hidden.
     */
    private boolean hasJx = false;      //是否有军休信息
    /**
     * Set by initPage, true only when the stored user type is exactly "2".
     */
    private boolean hasEmployment = false;      //是否有创业，就业信息

    /**
     * Phone of the organisation shown on the card; an empty value makes the phone click show a
     * toast instead of dialling, and every failed or rejected organisation response resets it to
     * empty.
     */
    private String phone="";    //专属机构的联系电话
    /**
     * Organisation id sent as the "organId" extra to ExclusiveDetailActivity; reset to empty
     * together with phone.
     */
    private String organId="";    //专属机构id

    @BindView(R.id.rl_area_more)
    RelativeLayout rlAreaMore;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.tv_line)
    RelativeLayout tvLine;

    @BindView(R.id.ll_area)
    LinearLayout ll_area;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Both adapters are created in initView and must exist before any response handler calls
     * notifyDataSetChanged on them.
     */
    private ServiceMenuAdapter areaAdapter;
    private ServiceDepartmentAdapter departmentAdapter;
    @BindView(R.id.exculsive_phone)
    LinearLayout exculsive_phone;


    /**
     * Created and shown once in initView; each callback null-checks it before dismissing, and
     * whichever callback ends the load dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Created in initView, reapplied in onHiddenChanged and released in onDestroy, so initView
     * must run before either of those is reached.
     */
    private ImmersionBar mImmersionBar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for ImmersionBar.with in initView and the isFinishing checks in all network
        // callbacks.
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_service;
    }


    @Override
    public void initView() {
        // The same bar settings are reapplied in onHiddenChanged, so a change here needs the same
        // change there.
        mImmersionBar = ImmersionBar.with(activity);
        //每个布局文件必须加，用来初始化当前页面的状态栏
        mImmersionBar.reset()
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .barAlpha(0f)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // One Glide request manager tied to this fragment is shared by both adapters for loading
        // item icons.
        glide = Glide.with(this);
        // Registering before any data load means a "refresh_service" broadcast can trigger a
        // reload as soon as the views are bound.
        registerBroadCast();

        // Starts the organisation card lookup before the grid adapters exist; it only touches the
        // card views, so it does not depend on them.
        initPage();

        // The grids are not paged, so only pull-to-refresh is enabled.
        smartRefresh.setEnableLoadMore(false);

        // A pull reruns both load paths; the refresh indicator is stopped by finishRefresh in
        // whichever callback ends a path, and a token-error retry keeps it spinning until the
        // retried request ends.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();

                initPage();

            }
        });

        // Department grid uses two columns, so its four-item cap fills two rows; the area grid
        // below uses three columns with no cap.
        departmentList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        departmentAdapter = new ServiceDepartmentAdapter(R.layout.adapter_department_item_layout, departmentData, glide);
        departmentList.setAdapter(departmentAdapter);

        areaList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        areaAdapter = new ServiceMenuAdapter(R.layout.fragment_main_menu_item, areaData, glide);
        areaList.setAdapter(areaAdapter);

        // The position indexes departmentData directly, which works because the adapter renders
        // that same list.
        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initItemClick(position,"department");
            }
        });

        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initItemClick(position,"area");
            }
        });

        // The dialog is created before initData so the department-to-area chain has a non-null
        // dialog to dismiss when it finishes.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.show(getContext(), "", true, null);

        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){//相当于Fragment的onResume
            mImmersionBar.reset()
                    .fitsSystemWindows(true)
                    .navigationBarColor(R.color.white)
                    .barAlpha(0f)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /**
     * Reads the current region name. The value "全国" hides the whole area section, and any other
     * name is shown as the area title. It then starts the department request, which later decides
     * whether the area request runs.
     */
    private void initData() {
        if("全国".equals(UserInfoManager.getCurrentRegionName(getContext()))){
            ll_area.setVisibility(View.GONE);
        }else{
            tvArea.setText(UserInfoManager.getCurrentRegionName(getContext())+"  地区服务");
            ll_area.setVisibility(View.VISIBLE);
        }
        getDepartmentData();
    }

    /**
     * 点击单个图标
     * @param position
     */
    private void initItemClick(int position,String sourceType) {
        List<MoreItemBean> data=new ArrayList<>();
        if("department".equals(sourceType)){
            data=departmentData;
        }else if("area".equals(sourceType)){
            data=areaData;
        }
        String redirectUri=data.get(position).getRedirectUri();
        String appName=data.get(position).getAppName();
        String appType=data.get(position).getAppType();
        if(TextUtil.isEmpty(appType)){
            return;
        }
        switch (appType){
            case "Native":
                if(!TextUtil.isEmpty(appName)){
                    switch (appName){
                        case "滴滴打车":
                            // DIOpenSDK.showDDPage is given an empty parameter map, so the page
                            // opens with no extra settings.
                            HashMap<String, String> extendParams = new HashMap<String, String>();
                            DIOpenSDK.showDDPage(getActivity(), extendParams);
                            break;
                        case "调查问卷":
                            startAty(QuestionnaireListActivity.class);
                            break;
                        case "军休所地图":
                            startAty(MilitaryListActivity.class);
                            break;
                        case "异地疗养":
                            startAty(RecuperationListActivity.class);
                            break;
                        case "信息公示":
                            startAty(InformationPublicityActivity.class);
                            break;
                        case "文体活动":
                            startAty(RecreationalActivitiesActivity.class);
                            break;
                        case "寻找老战友":
                            startAty(SearchFriendsActivity.class);
                            break;
                        case "就业服务":
                            startAty(EmploymentServiceActivity.class);
                            break;
                        case "创业服务":
                            startAty(EntrepreneurialActivity.class);
                            break;
                        case "政策资讯":
                            startAty(EmploymentNewsActivity.class);
                            break;
                        case "教育培训":
                            startAty(TrainingOrganActivity.class);
                            break;
                        case "经验分享":
                            startAty(EmploymentExperienceActivity.class);
                            break;
                        case "计步服务":
                            startAty(TodayStepActivity.class);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case "H5":
                // One map is filled by whichever case matches and passed as extras to
                // WebLinkActivity, with keys link, titleName and the has* flags.
                Map<String, Object> params = new HashMap<>();
                if(!TextUtil.isEmpty(appName)){
                    switch (appName){
                        // This case and "医疗服务" below open a fixed page instead of the item's
                        // redirectUri, so changing the item's redirectUri on the server has no
                        // effect for these names.
                        case "旅游推荐":
                            params.put("link","http://203.0.113.10:8001/tyjr/#/news");
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            params.put("hasClose", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                        case "火车查询":
                            params.put("link",redirectUri);
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            params.put("hasClose", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                        case "气象服务":
                            params.put("link",redirectUri);
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            params.put("hasClose", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                        case "健康体检":
                            params.put("link",redirectUri);
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            params.put("hasClose", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                        case "快递查询":
                            params.put("link",redirectUri);
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            params.put("hasClose", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                        case "医疗服务":
                            params.put("link","http://203.0.113.10:8001/tyjr/#/medical");
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            params.put("hasClose", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                        // The "就业信息", "军人书屋" and "军人e家" cases put no "hasClose" entry, so
                        // WebLinkActivity receives no value for that key for these three.
                        case "就业信息":
                            params.put("link","http://203.0.113.10:8001/tyjr/#/employee");
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                        case "军人书屋":
                            params.put("link","http://203.0.113.10:8001/tyjr/#/healthy");
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                        case "军人e家":
                            params.put("link","http://203.0.113.10:8001/tyjr/#/healthy");
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                        // Any H5 name not listed above opens the item's own redirectUri with close
                        // enabled, so new H5 items need no code change here.
                        default:
                            params.put("link",redirectUri);
                            params.put("titleName", appName);
                            params.put("hasShare", false);
                            params.put("hasCollect", false);
                            params.put("hasTitle", true);
                            params.put("hasClose", true);
                            startAty(WebLinkActivity.class, params);
                            break;
                    }
                }
                break;
            default:
                // Reached for any appType other than "Native" or "H5", including values with
                // different letter case, since the string switch is exact.
                ToastUtils.getInstance().displayToastShort("正在研发中...");
                break;
        }
    }

    /**
     * Derives hasJx and hasEmployment from the stored user type; an empty type clears both.
     * Example: type "1" makes hasJx true and calls getMyMilitary; type "2" makes hasEmployment
     * true and only hides the card if it is visible.
     */
    private void initPage() {
        String userType = UserInfoManager.getUserType(getContext());
        if(!TextUtil.isEmpty(userType)){
            hasJx = "1".equals(userType);
            hasEmployment = "2".equals(userType);
        }else{
            hasJx = false;
            hasEmployment = false;
        }

        if(hasJx){
            getMyMilitary();//调用获取我的组织接口
        }else{
            if(ll_exclusive.getVisibility()== View.VISIBLE){
                ll_exclusive.setVisibility(View.GONE);
            }
        }

    }



    /**
     * Looks up the user's organisation by the stored ID card number. The tag lets onDestroy cancel
     * it. Its success path dismisses the shared progress dialog and stops the refresh
     * independently of the department/area chain, so whichever path answers first closes the
     * dialog.
     */
    private void getMyMilitary(){
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("idCard",UserInfoManager.getCardNum(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getOrganByIdCard",
                        "GET_MY_MILITARY_LIST_URL_REAL_DATA",
                        null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();

                        try {
                            // Code "P00000" shows the card and fills the title, phone (from
                            // contactNumber) and organId (from organCode). Any other code hides
                            // the card and clears both values, and a null parse result only shows
                            // the load-failure toast.
                            InformationHouseBean bean = new Gson().fromJson(data, InformationHouseBean.class);
                            if (bean != null && "P00000".equals(bean.getCode())) {

                                if(ll_exclusive.getVisibility() == View.GONE){
                                    ll_exclusive.setVisibility(View.VISIBLE);
                                }
                                // The empty-string prefix turns a null organisation name into the
                                // text "null" instead of passing null to setText.
                                tvExclusiveTitle.setText(""+bean.getData().getOrganName());
                                phone=bean.getData().getContactNumber();
                                organId=bean.getData().getOrganCode();

                            }else if(bean != null && !"P00000".equals(bean.getCode())){
                                if(ll_exclusive.getVisibility() == View.VISIBLE){
                                    ll_exclusive.setVisibility(View.GONE);
                                }
                                phone="";
                                organId="";
                            }else{
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        }catch (Exception ex){

                            ExclusiveStrBean responseSBean = new Gson().fromJson(data, ExclusiveStrBean.class);
                            if("P00000".equals(responseSBean.getCode())){
                                if(ll_exclusive.getVisibility() == View.VISIBLE){
                                    ll_exclusive.setVisibility(View.GONE);
                                }
                                phone="";
                                organId="";
                            }else{
                                if(ll_exclusive.getVisibility() == View.VISIBLE){
                                    ll_exclusive.setVisibility(View.GONE);
                                }
                                phone="";
                                organId="";
                            }
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    // The error callbacks of this request only check isFinishing; they leave the
                    // card, the progress dialog and the refresh indicator as they are.
                    @Override
                    public void onError(String data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * 注册广播
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_service");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, filter);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Non-static inner class so it can call the fragment's initData and initPage; on the matching
     * action it reloads the grids and the organisation card exactly as pull-to-refresh does.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_service".equals(intent.getAction())) {
                //刷新UI
                initData();

                initPage();
            }
        }
    }

    /**
     * Assigned in registerBroadCast; onDestroy uses it as the flag for whether to unregister.
     */
    private RefreshReceiver refreshReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(refreshReceiver);
            }
        }
        OkGoUtils.getInstance().cancel("GET_APPLY_LIST");
        OkGoUtils.getInstance().cancel("GET_EXCLUSIVE");
        OkGoUtils.getInstance().cancel("GET_MY_MILITARY_LIST_URL_REAL_DATA");
        mImmersionBar.destroy();
    }


    /**
     * Handles the fixed buttons bound by ButterKnife; views without a matching case are ignored.
     * The section "more" targets open MoreActivity with a region code.
     */
    @OnClick({R.id.ll_jy, R.id.ll_cy, R.id.rl_exclusive, R.id.rl_department_more, R.id.ll_area, R.id.exculsive_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Same activity as the "就业服务" native grid item.
            case R.id.ll_jy://就业服务

                startAty(EmploymentServiceActivity.class);

                break;

            case R.id.ll_cy://创业服务

                startAty(EntrepreneurialActivity.class);

                break;

            // Dials only when an organisation response has supplied a non-empty phone; otherwise a
            // toast reports that no contact is available.
            case R.id.exculsive_phone://点击打电话
                if(TextUtil.isEmpty(phone)){
                    ToastUtils.getInstance().toast("暂无联系方式");
                }else{
                    Utils.callPhone(getContext(),phone);
                }
                break;

            // organId may be empty if no organisation has loaded, though the card that holds this
            // row is then hidden.
            case R.id.rl_exclusive:     //专属组织详情

                Map<String, Object> params = new HashMap<>();
                params.put("organId", organId);//机构id
                startAty(ExclusiveDetailActivity.class, params);
                break;

            case R.id.rl_department_more:
                Map<String, Object> params0 = new HashMap<>();
                // "000000" matches the regionCode used by getDepartmentData, so the full list
                // opens for the same region as the four-item preview.
                params0.put("code", "000000");
                startAty(MoreActivity.class, params0);
                break;

            // ll_area is made non-clickable by getAreaData when the region has no apps, so this
            // branch only runs after a non-empty area response.
            case R.id.ll_area://地区更多
                Map<String, Object> params1 = new HashMap<>();
                params1.put("code", UserInfoManager.getCurrentRegionCode(getContext()));
                startAty(MoreActivity.class, params1);
                break;

        }
    }

    /**
     * Requests the app list for region "000000". A success with code "P00000" and at least one
     * item replaces departmentData with the first four items. Example: 7 items keeps indexes 0 to
     * 3, and 3 items keeps all 3. Any other response leaves the previous grid contents.
     */
    private void getDepartmentData() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/getApplyList?regionCode=000000",
                "GET_APPLY_LIST", null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (activity.isFinishing()) {
                            return;
                        }

                        // Parsing is outside a try block, unlike the organisation requests.
                        ServiceMenuBean bean = new Gson().fromJson(data, ServiceMenuBean.class);
                        if ("P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().size() > 0) {
                            departmentData.clear();
                            List<MoreItemBean> mData = bean.getData();
                            if (mData.size() <= 4) {
                                departmentData.addAll(mData);
                            } else {
                                for (int i = 0; i < 4; i++) {
                                    departmentData.add(mData.get(i));
                                }
                            }

                            departmentAdapter.notifyDataSetChanged();
                        }

                        // The chain moves on to isGetArea whether or not the data was accepted, so
                        // the area section and progress dialog are always handled after this
                        // request.
                        isGetArea();
                    }

                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Server and network errors also continue to isGetArea, so a failed
                        // department load still ends the load or fetches the area list.
                        isGetArea();

                    }

                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        isGetArea();
                    }

                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // On a token error the same request is sent again, and isGetArea waits
                        // until the retry reaches another outcome.
                        getDepartmentData();
                    }
                });

    }

    /**
     * 是否要获取地区信息
     */
    private void isGetArea(){
        if ("全国".equals(UserInfoManager.getCurrentRegionName(getContext()))) {
            if (progressDialog != null) {
                progressDialog.dialogDismiss();
            }
            smartRefresh.finishRefresh();
        }else{
            getAreaData();
        }
    }

    /**
     * Requests the app list for the current region code, under the same tag as the department
     * request.
     */
    private void getAreaData() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/getApplyList?regionCode="+UserInfoManager.getCurrentRegionCode(getContext()),
                    "GET_APPLY_LIST", null, null, new OkGoUtils.onLoadingPage() {
                        @Override
                        public void onLoading() {

                        }
                    }, new OkGoUtils.onSuccessResult() {
                        @Override
                        public void onSuccess(String data) {
                            if (activity.isFinishing()) {
                                return;
                            }
                            if (progressDialog != null) {
                                progressDialog.dialogDismiss();
                            }
                            smartRefresh.finishRefresh();

                            ServiceMenuBean bean = new Gson().fromJson(data, ServiceMenuBean.class);
                            // A success with items shows the "more" label, makes the area header
                            // clickable, replaces areaData and hides the empty view. A success
                            // with zero items does the opposite and clears the grid. Any other
                            // code leaves the grid and the header as they were.
                            if ("P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().size() > 0) {
                                tvAreaMore.setVisibility(View.VISIBLE);
                                ll_area.setClickable(true);
                                areaData.clear();
                                areaData.addAll(bean.getData());
                                areaAdapter.notifyDataSetChanged();
                                nodata.setVisibility(View.GONE);
                            } else if ("P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().size() == 0) {
                                tvAreaMore.setVisibility(View.GONE);
                                ll_area.setClickable(false);
                                areaData.clear();
                                areaAdapter.notifyDataSetChanged();
                                nodata.setVisibility(View.VISIBLE);
                            }
                        }

                    }, new OkGoUtils.onErrorResult() {
                        @Override
                        public void onError(String data) {
                            if (activity.isFinishing()) {
                                return;
                            }
                            if (progressDialog != null) {
                                progressDialog.dialogDismiss();
                            }
                            smartRefresh.finishRefresh();

                        }

                    }, new OkGoUtils.onErrorNetResult() {
                        @Override
                        public void onErrorNet() {
                            if (activity.isFinishing()) {
                                return;
                            }
                            if (progressDialog != null) {
                                progressDialog.dialogDismiss();
                            }
                            smartRefresh.finishRefresh();
                            // Only the network-error path shows a message; the server-error path
                            // just ends the load.
                            ToastUtils.getInstance().toast(getString(R.string.check_net_setting));

                        }

                    }, new OkGoUtils.onErrorTokenResult() {
                        @Override
                        public void onErrorToken() {
                            if (activity.isFinishing()) {
                                return;
                            }
                            // A token error resends the area request, leaving the dialog and
                            // refresh indicator active until the retry finishes.
                            getAreaData();
                        }
                    });

        }

    /**
     * Fetches the organisation with a request that sends no parameters. It uses the same card
     * rules as getMyMilitary but reads phone from contactType and organId from organId. A "P00000"
     * response with null data hides the card like any other rejected response.
     */
    private void getExclusive() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/organ/getInfoToken",
                "GET_EXCLUSIVE", null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();

                        try {
                            ExclusiveBean bean = new Gson().fromJson(data, ExclusiveBean.class);

                            if ("P00000".equals(bean.getCode()) && bean.getData() != null) {

                                if(ll_exclusive.getVisibility() == View.GONE){
                                    ll_exclusive.setVisibility(View.VISIBLE);
                                }
                                // The empty-string prefix turns a null organisation name into the
                                // text "null" instead of passing null to setText.
                                tvExclusiveTitle.setText(""+bean.getData().getOrganName());
                                phone=bean.getData().getContactType();
                                organId=bean.getData().getOrganId();

                            }else {
                                if(ll_exclusive.getVisibility() == View.VISIBLE){
                                    ll_exclusive.setVisibility(View.GONE);
                                }
                                phone="";
                                organId="";
                            }
                        }catch (Exception ex){

                            ExclusiveStrBean responseSBean = new Gson().fromJson(data, ExclusiveStrBean.class);
                            if("P00000".equals(responseSBean.getCode())){
                                if(ll_exclusive.getVisibility() == View.VISIBLE){
                                    ll_exclusive.setVisibility(View.GONE);
                                }
                                phone="";
                                organId="";
                            }else{
                                if(ll_exclusive.getVisibility() == View.VISIBLE){
                                    ll_exclusive.setVisibility(View.GONE);
                                }
                                phone="";
                                organId="";
                            }
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                        // A server error only ends the loading state and leaves the card and the
                        // stored phone and organId unchanged.
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A token error resends this request, with the dialog and refresh
                        // indicator still active until the retry finishes.
                        getExclusive();
                    }
                });

    }

}
