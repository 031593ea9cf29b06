/*
 * Shows a fixed list of two training entries in a RecyclerView and a title-bar region picker whose
 * data is loaded once from a region endpoint. initView fills the list before building its adapter,
 * then starts the region request; the popup object exists only after that request succeeds with
 * data, so tapping the city control earlier shows a loading toast instead. In the popup, the left
 * list holds provinces and the right list holds the cities of the chosen province; picking a city
 * stores its code in inputLocation, updates the title label and closes the popup. Back closes an
 * open popup before leaving, and onDestroy cancels the pending region request by its tag.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.popup.TrainingPopUpWindowForDoubleList;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.bean.CityListBean;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListLeftAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListRightAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.TrainingOrganAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.PopUpWindowItemBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.TrainingBean;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Screen state lives in fields shared by the view setup, the click handler and the region
 * callbacks; the popup fields further down are written only from the region request's success
 * callback.
 */
public class TrainingOrganActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_city)
    ImageView ivCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;

    private TrainingOrganAdapter organAdapter;
    /**
     * The same list instance is handed to the adapter and read by the phone-icon handler, so a row
     * position indexes both identically.
     */
    private ArrayList<TrainingBean> trainingList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_training_organ;
    }

    @Override
    public void initView() {
        // Filling the list before the adapter is created at the adapter line means the first
        // layout already shows both entries and no notify call is needed.
        initData();
        tvTitle.setText("承训机构");
        // The picker starts from the saved region; only a tap in the right-hand list replaces this
        // value later.
        inputLocation = UserInfoManager.getCurrentRegionCode(mContext);
        // The saved region name is shown with every lowercase "c" removed, the same transform
        // applied when a city is picked.
        tvCity.setText(UserInfoManager.getCurrentRegionName(mContext).replace("c", ""));
        initLocationPopup();

        // Both pull gestures are turned off because the list is built locally and has nothing to
        // reload or page.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        organAdapter = new TrainingOrganAdapter(R.layout.item_training_organ, trainingList);
        recyclerView.setAdapter(organAdapter);

        organAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row index is sent to the detail screen, under the key "position"; the
                // bean itself is not passed.
                Map<String, Object> map = new HashMap<>();
                map.put("position", position);
                startAty(TrainingOrganDetailActivity.class, map);
            }
        });
        organAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_tel:
                        // Reads the phone of the tapped row; when TextUtil reports it empty, a
                        // toast is shown instead of dialing.
                        String phone = trainingList.get(position).getPhone();
                        if (!TextUtil.isEmpty(phone)){
                            Utils.callPhone(mContext,phone);
                        }else {
                            ToastUtils.getInstance().toast("暂无联系方式");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Appends two fixed entries each time it runs, so a second call would duplicate them in the
     * shared list.
     */
    private void initData() {
        //添加数据
        TrainingBean bean = new TrainingBean();
        bean.setName("北京市华电高级培训中心");
        bean.setLoaction("北京市密云区溪翁庄镇环湖南路49号");
        bean.setContent("所有培训项目均需设置不少于6学时的“立德树人”师德师风专题培训课程，学习领会习近平总书记关于教育重要论述，践行社会主义核心价值观，落实新时代教师职业行为准则。\n" +
                "培训方案设计应从庆阳市中小学幼儿园教师发展需求出发，注重农村中小学幼儿园教师教育教学实际。针对各类参训对象，科学设计培训项目方案，远程培训项目要将网络研修与校本研修相结合，做好线下研修和实践指导。\n" +
                "培训课程要按照“国培计划”课程标准，紧紧围绕基础教育课程改革重点难点问题，以问题为中心，以案例为载体。要将教师专业标准、师德教育、信息技术应用等作为必修内容。\n" +
                "培训方式方法要符合在职教师学习的特点，积极推进实践性培训，强化基于教学现场、走进真实课堂的培训环节，采取案例式、探究式、参与式、情景式、研讨式等多种方式展开培训，培训结束时设置考试环节，巩固培训效果。\n" +
                "根据项目特点组建学科结构合理、教育理念先进、教学方法新颖、富有创新精神的高水平的专家团队。其中，学科首席专家须具备高级专业技术职务，较深的学术造诣，在全国范围内有一定的影响力；省域外专家原则上不少于35%，一线优秀教师、教研员原则上不少于50%。");
        bean.setPhone("010-69017777");
        bean.setTime("2018.08.10-2021.12.25");
        bean.setProfessional("3");
        bean.setAdmissions("35");
        trainingList.add(bean);

        TrainingBean bean1 = new TrainingBean();
        bean1.setName("北京市平谷区精英未来学校");
        bean1.setLoaction("北京市平谷区兴谷开发区兴谷西路18号");
        bean1.setContent("培训方式方法要符合在职教师学习的特点，积极推进实践性培训，强化基于教学现场、走进真实课堂的培训环节，采取案例式、探究式、参与式、情景式、研讨式等多种方式展开培训，培训结束时设置考试环节，巩固培训效果。\n" +
                "根据项目特点组建学科结构合理、教育理念先进、教学方法新颖、富有创新精神的高水平的专家团队。其中，学科首席专家须具备高级专业技术职务，较深的学术造诣，在全国范围内有一定的影响力；省域外专家原则上不少于35%，一线优秀教师、教研员原则上不少于50%。" +
                "所有培训项目均需设置不少于6学时的“立德树人”师德师风专题培训课程，学习领会习近平总书记关于教育重要论述，践行社会主义核心价值观，落实新时代教师职业行为准则。\n" +
                "培训方案设计应从庆阳市中小学幼儿园教师发展需求出发，注重农村中小学幼儿园教师教育教学实际。针对各类参训对象，科学设计培训项目方案，远程培训项目要将网络研修与校本研修相结合，做好线下研修和实践指导。\n" +
                "培训课程要按照“国培计划”课程标准，紧紧围绕基础教育课程改革重点难点问题，以问题为中心，以案例为载体。要将教师专业标准、师德教育、信息技术应用等作为必修内容。\n");
        bean1.setPhone("13800000000");
        bean1.setTime("2019.01.01-2023.12.29");
        bean1.setProfessional("8");
        bean1.setAdmissions("60");
        trainingList.add(bean1);
    }

    /**
     * Back first closes an open region popup and only finishes the screen when no popup is
     * showing.
     */
    @OnClick({R.id.iv_back, R.id.ll_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (popUpWindowLocation != null && popUpWindowLocation.isShowing()) {
                    popUpWindowLocation.dismiss();
                } else {
                    finishAty();
                }
                break;
            case R.id.ll_city:
                // The popup stays null until the region request succeeds with a non-empty list;
                // since the error callbacks do nothing, a failed load keeps this branch showing
                // the loading toast.
                if (popUpWindowLocation != null) {
                    popUpWindowLocation.showPopupWindow(rlTitle);
                    // The blue highlight set here is reset to gray by the dismiss listener
                    // registered when the popup is built.
                    tvCity.setTextColor(getResources().getColor(R.color.blue_0070f9));
                    ivCity.setImageResource(R.drawable.icon_sort_arrow_blue_down);
                } else {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
        }
    }

    /**
     * 城市选择
     */
    private TrainingPopUpWindowForDoubleList popUpWindowLocation;
    /**
     * Province rows as name/code/regParentCode maps; index 0 is always the "all" placeholder added
     * before any real province.
     */
    private List<Map<String, String>> provinceData = new ArrayList<>();
    /**
     * Parallel to provinceData: element i holds the city rows of province i, so a left-list
     * position can be used directly as an index here.
     */
    private List<List<Map<String, String>>> cityData = new ArrayList<>();
    private List<CityListBean.DataBean> showData;
    private List<PopUpWindowItemBean> dataLeft, dataRight;
    private String inputLocation = "";
    /**
     * Indexes into provinceData and the chosen cityData list that start checked; they stay 0, the
     * placeholders, when the saved region is not found.
     */
    private int defaultProvince = 0;
    private int defaultCity = 0;
    private boolean locationTokenRetried = false;

    /**
     * 初始化地区选择数据
     */
    private void initLocationPopup() {
        // The level parameter is passed as the string "2"; the tag below is what onDestroy uses to
        // cancel this request.
        Map<String, Object> params = new HashMap<>();
        params.put("level", "2");

        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-uac/manager/v1/getRegionInfo", "GET_LOCATION_LIST", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // A response that arrives while the screen is closing is dropped before any popup
                // is built.
                if (isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                CityListBean cityListBean = gson.fromJson(result, CityListBean.class);
                if (cityListBean != null) {
                    // Nothing is built unless the parsed code equals "P00000" and the data list is
                    // non-empty; otherwise the popup stays null.
                    if ("P00000".equals(cityListBean.getCode())) {
                        if (cityListBean.getData() != null && cityListBean.getData().size() > 0) {
                            dataLeft = new ArrayList<>();
                            dataRight = new ArrayList<>();
                            showData = cityListBean.getData();

                            // Adding an "all" entry to both lists at index 0 keeps provinceData
                            // and cityData aligned, so province i always pairs with cityData
                            // element i.
                            Map<String, String> mapProvince0 = new HashMap<>();
                            mapProvince0.put("name", "全部");
                            mapProvince0.put("code", "");
                            mapProvince0.put("regParentCode", "");
                            provinceData.add(mapProvince0);

                            List<Map<String, String>> cityList = new ArrayList<>();
                            Map<String, String> mapCity0 = new HashMap<>();
                            mapCity0.put("name", "全部");
                            mapCity0.put("code", "");
                            mapCity0.put("regParentCode", "");
                            cityList.add(mapCity0);
                            cityData.add(cityList);

                            for (int i = 0; i < showData.size(); i++) {
                                // Entries whose regParent equals "000000" are treated as
                                // provinces; for each one the inner loop scans the whole list
                                // again to collect its children.
                                if ("000000".equals(showData.get(i).getRegParent())) {
                                    Map<String, String> mapProvince = new HashMap<>();
                                    String pName = showData.get(i).getRegName();
                                    String pCode = showData.get(i).getRegCode();
                                    String pParentCode = showData.get(i).getRegCode();
                                    mapProvince.put("name", pName);
                                    mapProvince.put("code", pCode);
                                    mapProvince.put("regParentCode", pParentCode);
                                    provinceData.add(mapProvince);

                                    List<Map<String, String>> cityListP = new ArrayList<>();
                                    for (int j = 0; j < showData.size(); j++) {
                                        if (pCode.equals(showData.get(j).getRegParent())) {
                                            Map<String, String> mapCity = new HashMap<>();
                                            String cName = showData.get(j).getRegName();
                                            String cCode = showData.get(j).getRegCode();
                                            String cParentCode = showData.get(j).getRegParent();
                                            mapCity.put("name", cName);
                                            mapCity.put("code", cCode);
                                            mapCity.put("regParentCode", cParentCode);
                                            cityListP.add(mapCity);
                                            // When a child's code matches the saved region, both
                                            // positions are recorded. Example: if it is the third
                                            // child of the second real province, provinceData then
                                            // has 3 rows (placeholder plus two) and cityListP has
                                            // 3, giving defaultProvince 2 and defaultCity 2.
                                            if (UserInfoManager.getCurrentRegionCode(mContext).equals(cCode)) {
                                                defaultCity = cityListP.size() - 1;
                                                defaultProvince = provinceData.size() - 1;
                                            }
                                        }
                                    }
                                    // A province with no children gets itself as its only city
                                    // row, so selecting it never leaves the right list empty.
                                    if (cityListP.size() == 0) {
                                        Map<String, String> mapCity = new HashMap<>();
                                        mapCity.put("name", pName);
                                        mapCity.put("code", pCode);
                                        mapCity.put("regParentCode", pParentCode);
                                        cityListP.add(mapCity);
                                    }
                                    cityData.add(cityListP);
                                }
                            }

                            // Left-list beans copy each province's name and code; only the row at
                            // defaultProvince starts checked.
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
                            // The right list initially shows the cities of defaultProvince, with
                            // defaultCity checked.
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

                            InnerPopupListLeftAdapter left = new InnerPopupListLeftAdapter(R.layout.popup_for_list_item_new, dataLeft);
                            left.setTextColor(R.color.blue_0070f9);
                            InnerPopupListRightAdapter right = new InnerPopupListRightAdapter(R.layout.popup_for_list_item_new, dataRight);
                            right.setTextColor(R.color.blue_0070f9);
                            // The second value returned by ScreenUtils.getWindowWH is passed to
                            // the popup constructor along with both data lists and adapters.
                            int[] location = ScreenUtils.getWindowWH(TrainingOrganActivity.this);
                            popUpWindowLocation = new TrainingPopUpWindowForDoubleList(mContext, location[1], dataLeft, dataRight, left, right);
                            // Dismissing by any route, including a city tap or the back button,
                            // resets the label and arrow changed when the popup opened.
                            popUpWindowLocation.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    tvCity.setTextColor(getResources().getColor(R.color.gray_666666));
                                    ivCity.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                                }
                            });
                            // A province tap checks only that row, then refills dataRight in place
                            // from cityData at the same position; clearing and refilling the same
                            // list instance lets the right adapter see the change after its
                            // notify.
                            left.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                                    for (int i = 0; i < dataLeft.size(); i++) {
                                        dataLeft.get(i).setCheckedStaus(false);
                                    }
                                    dataLeft.get(position).setCheckedStaus(true);
                                    adapter1.notifyDataSetChanged();

                                    List<Map<String, String>> newSubData = cityData.get(position);
                                    // With check set to -1 no city row matches, so the refilled
                                    // right list opens with nothing checked.
                                    defaultCity = -1;
                                    int check = defaultCity;

                                    dataRight.clear();
                                    for (int i = 0; i < newSubData.size(); i++) {
                                        PopUpWindowItemBean bean = new PopUpWindowItemBean();
                                        bean.setItemName(newSubData.get(i).get("name"));
                                        if (i == check) {
                                            bean.setCheckedStaus(true);
                                        } else {
                                            bean.setCheckedStaus(false);
                                        }
                                        bean.setId(newSubData.get(i).get("code"));
                                        dataRight.add(bean);
                                    }
                                    right.notifyDataSetChanged();
                                }
                            });
                            // A city tap checks only that row, stores its code as the current
                            // location and updates the label; for an "all" row the stored code is
                            // the empty string.
                            right.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter12, View view, int position) {
                                    for (int i = 0; i < dataRight.size(); i++) {
                                        dataRight.get(i).setCheckedStaus(false);
                                    }
                                    dataRight.get(position).setCheckedStaus(true);
                                    right.notifyDataSetChanged();

                                    inputLocation = dataRight.get(position).getId();
                                    tvCity.setText(dataRight.get(position).getItemName().replace("c", ""));
                                    // Dismissing here also fires the dismiss listener, returning
                                    // the title control to its gray state.
                                    if (popUpWindowLocation != null) {
                                        popUpWindowLocation.dismiss();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            // Server and network errors are ignored, leaving the popup unbuilt and the city
            // control on its loading toast.
            @Override
            public void onError(String errCode) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // A token error repeats the whole request once; a further token error is not
                // retried.
                if (isFinishing() || locationTokenRetried) {
                    return;
                }
                locationTokenRetried = true;
                initLocationPopup();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by the request's tag stops a late response once the screen is gone; the
        // isFinishing checks cover responses that arrive while it is closing.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_LOCATION_LIST");
    }
}
