/*
 * Shows a list of training bases held in memory, with a two-column region picker loaded from the
 * network above it. initView fills the list, wires its tap handlers and starts the region request
 * through initLocationPopup. When that request succeeds, the parsed regions become parallel
 * province and city tables. The left and right popup lists are built from those tables, and the
 * popup is created. Until then the city button only shows a toast, and onDestroy cancels the
 * request by its tag so late callbacks are dropped.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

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

public class TrainingBaseActivity extends BaseActivity {


    /**
     * Views injected by ButterKnife from the activity_training_organ layout; they are usable only
     * after the base activity has bound them, which must happen before initView runs.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_city)
    ImageView ivCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TrainingOrganAdapter organAdapter;

    private ArrayList<String> datas = new ArrayList<>();

    //名字数据源左侧
    private List<PopUpWindowItemBean> dataLeft;
    //名字数据源右侧
    private List<PopUpWindowItemBean> dataRight;
    //地区数据源
    private List<CityListBean.DataBean> showData;

    //位置二级数据源
    private List<Map<String, String>> provinceData = new ArrayList<>();
    /**
     * Parallel to provinceData: the entry at index i holds the city rows shown on the right when
     * province row i is picked, so both lists must be appended in the same order.
     */
    private List<List<Map<String, String>>> cityData = new ArrayList<>();
    //默认地址位置选择
    private int defaultProvince = 0;
    /**
     * Indexes into provinceData and cityData of the row to pre-check; both stay 0 (the leading
     * all-regions row) unless a city code equals the user's current region code.
     */
    private int defaultCity = 0;

    /**
     * Null until the region request succeeds, which is why every use checks it first.
     */
    private TrainingPopUpWindowForDoubleList popUpWindowLocation;

    /**
     * Region code last chosen in the right-hand list; it starts as the user's current region code
     * and only a right-hand tap changes it.
     */
    private String inputLocation = "";//选中的地区code

    @Override
    public void initView() {
        // The two training bases are built in memory here rather than fetched, so the list and its
        // order are fixed for every user.
        TrainingBean bean = new TrainingBean();
        bean.setName("北京劳动保障职业学院");
        bean.setLoaction("北京市朝阳区惠新东街5号(南校区)");
        bean.setContent("北京劳动保障职业学院隶属于北京市人力资源和社会保障局，于1986年正式招生。建院三十年来，秉承“质量为本，创新为魂”的办学理念，围绕“精心、精致、精品”的办学方针，依托行业优势，以就业为导向，为首都经济建设培养了大量高素质技能型专门人才。2007年，经北京市人力资源和社会保障局（原北京市劳动和社会保障局）批准为北京市职业技能公共实训基地。该基地可开展的实训职业（工种）为：数控车工（四级、三级、二级）、数控铣工（四级、三级、二级）、加工中心操作工（四级、三级、二级）、汽车修理工(四级、三级、二级）、计算机操作员（四级、三级）、计算机维修工（四级、三级）、计算机网络管理员（四级、三级、二级）、家政服务员（四级、三级）、养老护理员（四级、三级、二级）、制冷设备维修工（四级、三级、二级）、智能楼宇管理师（四级、三级、二级）、电梯安装维修工（四级、三级、二级）。");
        bean.setPhone("64942133");
        bean.setTime("2018.08.10-2021.12.25");
        bean.setProfessional("7");
        bean.setAdmissions("200");
        trainingList.add(bean);

        TrainingBean bean1 = new TrainingBean();
        bean1.setName("首钢技师学院");
        bean1.setLoaction("北京市石景山区晋元庄路6号");
        bean1.setContent("首钢技师学院公共实训基地是2007年北京市劳动局首批挂牌“北京市职业技能公共实训基地”的学院之一，涵盖焊工、冷作钣金工、变电设备安装工、变配电室值班电工、多媒体作品制作员、化学检验工、机修钳工7个职业类别。学院占地面积16.7万平方米，建筑面积9.7万平方米，实习实训场地总面积达1.6万平方米，校内实训场地78个，实训教学仪器设备值8229.5万元，拥有实训工位2653个。我院公共实训基地建设、日常教学和培训、机构运行已具有扎实的工作基础，充分发挥了实训基地功能作用。在学生技能实训、技能鉴定取证、应用技术研发、社会公共培训、产品生产加工等方面起到了带动、引领的作用。");
        bean1.setPhone("59805728");
        bean1.setTime("2019.01.01-2023.12.29");
        bean1.setProfessional("8");
        bean1.setAdmissions("180");
        trainingList.add(bean1);

        // The city label shows the stored region name with every "c" removed; the same replace is
        // applied when a city is later picked.
        tvTitle.setText("实训基地");
        inputLocation = UserInfoManager.getCurrentRegionCode(mContext);
        tvCity.setText(UserInfoManager.getCurrentRegionName(mContext).replace("c", ""));
        //加载地区列表
        initLocationPopup();

        // Both refresh and load-more are turned off because the list is never reloaded.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        organAdapter = new TrainingOrganAdapter(R.layout.item_training_organ, trainingList);
        recyclerView.setAdapter(organAdapter);
        // Passes only the tapped row index to the detail screen, so the detail screen must resolve
        // that index against the same list order.
        organAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> mapPara = new HashMap<>();
                mapPara.put("position", position);
                startAty(TrainingBaseDetailActivity.class, mapPara);
            }
        });

        organAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the phone icon inside a row reacts; a blank phone number gives a toast
                // instead of starting a call.
                if (view.getId() == R.id.iv_tel) {
                    String mobile = trainingList.get(position).getPhone();
                    if (!TextUtil.isEmpty(mobile)) {
                        Utils.callPhone(mContext, mobile);
                    } else {
                        ToastUtils.getInstance().toast("暂无联系方式");
                    }
                }
            }
        });
    }

    /**
     * Initialised when the object is constructed, so it is already non-null when initView adds to
     * it even though it is declared further down.
     */
    private ArrayList<TrainingBean> trainingList = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_training_organ;
    }

    /**
     * Back first closes an open region popup and finishes the activity only when none is showing.
     * The city button opens the popup under the title bar and turns the label and arrow blue, and
     * the dismiss listener set in initLocationPopup turns them gray again.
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
                // The popup exists only after a successful region response, so until then, or
                // after a failure, a loading toast is shown instead.
                if (popUpWindowLocation != null) {
                    popUpWindowLocation.showPopupWindow(rlTitle);
                    tvCity.setTextColor(getResources().getColor(R.color.blue_0070f9));
                    ivCity.setImageResource(R.drawable.icon_sort_arrow_blue_down);
                } else {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
        }
    }

    private void initLocationPopup() {
        String url = "http://203.0.113.10:8001/tyjr-uac/manager/v1/getRegionInfo";
        Map<String, Object> params = new HashMap<>();
        // The level parameter is sent as the string "2"; the response is tagged GET_LOCATION_LIST
        // so onDestroy can cancel it.
        params.put("level", "2");
        OkGoUtils.getInstance().Get(
                url,
                "GET_LOCATION_LIST",
                null,
                params,
                () -> {
                },
                (object) ->// 获取成功回调
                {
                    // The callback can arrive after the user has left, so it returns before
                    // touching any views.
                    if (isFinishing()) return;
                    //解析地区数据
                    Gson gson = new Gson();
                    CityListBean bean = null;
                    bean = gson.fromJson(object, CityListBean.class);
                    // Data is used only when the response code equals "P00000" and the list is
                    // non-empty; otherwise the popup stays null and the city button keeps showing
                    // the loading toast.
                    if (bean != null && "P00000".equals(bean.getCode())) {
                        if (bean.getData() == null || bean.getData().size() <= 0) {
                            return;
                        }
                        dataLeft = new ArrayList<>();
                        dataRight = new ArrayList<>();
                        showData = bean.getData();

                        // A leading all-regions row with an empty code is added to both tables,
                        // which shifts every real province to index i+1 in provinceData and
                        // cityData alike.
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("name", "全部");
                        map1.put("code", "");
                        map1.put("regParentCode", "");
                        provinceData.add(map1);

                        List<Map<String, String>> citys1 = new ArrayList<>();
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("name", "全部");
                        map2.put("code", "");
                        map2.put("regParentCode", "");
                        citys1.add(map2);
                        cityData.add(citys1);

                        // Rows whose parent code is "000000" are taken as provinces. For each one,
                        // a nested scan over the whole list collects the rows whose parent is that
                        // province's code as its cities, which costs n×n comparisons for n rows.
                        for (int i = 0; i < showData.size(); i++) {
                            if ("000000".equals(showData.get(i).getRegParent())) {//省级
                                Map<String, String> map = new HashMap<>();

                                String regName = showData.get(i).getRegName();
                                String regCode = showData.get(i).getRegCode();
                                String regParentCode = showData.get(i).getRegCode();

                                map.put("name", regName);
                                map.put("code", regCode);
                                map.put("regParentCode", regParentCode);
                                provinceData.add(map);

                                List<Map<String, String>> citys = new ArrayList<>();
                                for (int j = 0; j < showData.size(); j++) {
                                    if (regCode.equals(showData.get(j).getRegParent())) {//市级
                                        Map<String, String> map3 = new HashMap<>();

                                        String regName2 = showData.get(j).getRegName();
                                        String regCode2 = showData.get(j).getRegCode();
                                        String regParentCode2 = showData.get(j).getRegParent();

                                        map3.put("name", regName2);
                                        map3.put("code", regCode2);
                                        map3.put("regParentCode", regParentCode2);
                                        citys.add(map3);
                                        // Example: if the current region code matches the second
                                        // city of the first real province, defaultCity becomes 1
                                        // and defaultProvince becomes 1, because row 0 is the
                                        // all-regions entry.
                                        if (UserInfoManager.getCurrentRegionCode(mContext).equals(regCode2)) {//记录默认项
                                            defaultCity = citys.size() - 1;
                                            defaultProvince = provinceData.size() - 1;
                                        }
                                    }
                                }
                                // A province with no cities gets itself as its only city row, so
                                // the right list is never empty and picking that row sets
                                // inputLocation to the province code.
                                if (citys.size() == 0) {
                                    Map<String, String> map3 = new HashMap<>();
                                    map3.put("name", regName);
                                    map3.put("code", regCode);
                                    map3.put("regParentCode", regParentCode);
                                    citys.add(map3);
                                }
                                cityData.add(citys);
                            }
                        }

                        // The left items copy name and code from provinceData, so the position of
                        // a left item is also its index into cityData.
                        for (int i = 0; i < provinceData.size(); i++) {
                            PopUpWindowItemBean itemBean = new PopUpWindowItemBean();
                            itemBean.setItemName(provinceData.get(i).get("name"));
                            if (i == defaultProvince) {
                                itemBean.setCheckedStaus(true);
                            } else {
                                itemBean.setCheckedStaus(false);
                            }
                            itemBean.setId(provinceData.get(i).get("code"));
                            dataLeft.add(itemBean);
                        }

                        // The right list starts with the cities of the default province, with the
                        // default city checked.
                        for (int i = 0; i < cityData.get(defaultProvince).size(); i++) {
                            PopUpWindowItemBean itemBean = new PopUpWindowItemBean();
                            itemBean.setItemName(cityData.get(defaultProvince).get(i).get("name"));
                            if (i == defaultCity) {
                                itemBean.setCheckedStaus(true);
                            } else {
                                itemBean.setCheckedStaus(false);
                            }
                            itemBean.setId(cityData.get(defaultProvince).get(i).get("code"));
                            dataRight.add(itemBean);
                        }

                        InnerPopupListLeftAdapter adapter = new InnerPopupListLeftAdapter(R.layout.popup_for_list_item_new, dataLeft);
                        adapter.setTextColor(R.color.blue_0070f9);

                        InnerPopupListRightAdapter adapterRight = new InnerPopupListRightAdapter(R.layout.popup_for_list_item_new, dataRight);
                        adapterRight.setTextColor(R.color.blue_0070f9);

                        // The popup height passed in is the second value returned by
                        // ScreenUtils.getWindowWH for this activity, and the same dataLeft and
                        // dataRight lists are shared with the two adapters.
                        popUpWindowLocation = new TrainingPopUpWindowForDoubleList(mContext, ScreenUtils.getWindowWH(TrainingBaseActivity.this)[1], dataLeft, dataRight, adapter, adapterRight);
                        popUpWindowLocation.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                tvCity.setTextColor(getResources().getColor(R.color.gray_666666));
                                ivCity.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                            }
                        });

                        // Picking a province moves the check mark on the left and rebuilds
                        // dataRight in place from cityData at that position, so the right adapter
                        // still refers to the same list. Neither inputLocation nor the label
                        // changes here.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                                for (int i = 0; i < dataLeft.size(); i++) {
                                    dataLeft.get(i).setCheckedStaus(false);
                                }
                                dataLeft.get(position).setCheckedStaus(true);
                                adapter1.notifyDataSetChanged();

                                List<Map<String, String>> m = cityData.get(position);
                                // Setting the index to -1 means no city row is checked after the
                                // province changes, until the user taps one.
                                defaultCity = -1;
                                dataRight.clear();

                                for (int i = 0; i < m.size(); i++) {
                                    PopUpWindowItemBean itemBean = new PopUpWindowItemBean();
                                    itemBean.setItemName(m.get(i).get("name"));
                                    if (i == defaultCity) {
                                        itemBean.setCheckedStaus(true);
                                    } else {
                                        itemBean.setCheckedStaus(false);
                                    }
                                    itemBean.setId(m.get(i).get("code"));
                                    dataRight.add(itemBean);
                                }

                                adapterRight.notifyDataSetChanged();
                            }
                        });

                        // Picking a city is the only step that commits a choice: it checks that
                        // row, stores its code in inputLocation, updates the label and closes the
                        // popup.
                        adapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < dataRight.size(); i++) {
                                    dataRight.get(i).setCheckedStaus(false);
                                }
                                dataRight.get(position).setCheckedStaus(true);
                                adapterRight.notifyDataSetChanged();
                                //记录选中的地区
                                inputLocation = dataRight.get(position).getId();
                                tvCity.setText(dataRight.get(position).getItemName().replace("c", ""));

                                if (popUpWindowLocation != null) {
                                    popUpWindowLocation.dismiss();
                                }
                            }
                        });
                    }
                },
                (errMsg) -> // 获取失败回调
                {

                }, () -> {//网络错误

                }, () -> {//token失效
                    // When the token is reported invalid, the whole request is sent again unless
                    // the activity is finishing. provinceData and cityData are not cleared before
                    // the retry.
                    if (isFinishing()) return;
                    this.initLocationPopup();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending region request by its tag so no callback tries to build the popup
        // after the activity is gone.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_LOCATION_LIST");
    }
}
