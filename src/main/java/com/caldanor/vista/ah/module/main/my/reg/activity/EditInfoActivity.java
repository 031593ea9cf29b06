/*
 * Lets a signed-in user view their management assignment and submit a change of region,
 * organization, village and staff type. initView loads the stored record, which decides which
 * blocks are visible and seeds the submit codes, and then requests the top region and organization
 * levels. Each level is a pair of parallel name and code lists shown in a spinner, with a
 * placeholder at index 0. Picking an entry sets the level type and parent code fields and calls
 * the loader again, which fills the next level when its response arrives. Submit checks the
 * displayed texts, then posts the chosen codes along with the village and type texts.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.RefreshTokenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseNoBarActivity;
import com.caldanor.vista.ah.module.main.main.city.adapter.SpinnerAdapter;
import com.caldanor.vista.ah.module.main.main.city.bean.CantListBean;
import com.caldanor.vista.ah.module.main.main.my.bean.WorkInfoBean;
import com.caldanor.vista.ah.module.main.my.login.bean.EditPersonBean;
import com.caldanor.vista.ah.module.main.my.registry.AddressSelector;
import com.caldanor.vista.ah.module.main.my.registry.CommonPopWindow;
import com.caldanor.vista.ah.module.main.my.registry.OnItemClickListener;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for the form. As a CommonPopWindow.ViewClickListener it receives the popup's inflated
 * view in getChildView, where the address selector is wired.
 */
public class EditInfoActivity extends BaseNoBarActivity implements CommonPopWindow.ViewClickListener {
    /**
     * ButterKnife-bound views. spinner1 to spinner3 are the region levels and organIdSpinner1 to
     * organIdSpinner3 are the organization levels; each is filled by a load method and read by a
     * listener class below.
     */
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.spinner3)
    Spinner spinner3;
    @BindView(R.id.cant_id_layout)
    RelativeLayout cantIdLayout;
    @BindView(R.id.cant_id_select_layout)
    RelativeLayout cantIdSelectLayout;
    @BindView(R.id.spinner_managerType)
    Spinner spinnerManagerType;
    @BindView(R.id.organ_id_spinner1)
    Spinner organIdSpinner1;
    @BindView(R.id.organ_id_spinner2)
    Spinner organIdSpinner2;
    @BindView(R.id.organ_id_spinner3)
    Spinner organIdSpinner3;
    @BindView(R.id.cant_organ_id_layout)
    RelativeLayout cantOrganIdLayout;
    @BindView(R.id.organ_id_select_layout)
    RelativeLayout organIdSelectLayout;
    @BindView(R.id.cant_village_layout)
    RelativeLayout cantVillageLayout;
    @BindView(R.id.manager_type_layout)
    RelativeLayout managerTypeLayout;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ed_reg_managerCantId)
    TextView edRegManagerCantId;
    @BindView(R.id.ed_reg_managerCantVillage)
    TextView edRegmanagerCantVillage;
    @BindView(R.id.ed_reg_managerOrganId)
    TextView edRegManagerOrganId;
    @BindView(R.id.tv_managerType)
    TextView tvManagerType;
    /**
     * Made visible by initPersonInfo when the record has a current region; the _pass text views
     * below show that current assignment.
     */
    @BindView(R.id.lo_pass)
    LinearLayout lo_pass;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    /**
     * Toggled against tv_edit. It is shown whenever the editable form is in use and hidden when
     * only the edit button is offered.
     */
    @BindView(R.id.lo_sub)
    LinearLayout lo_sub;
    @BindView(R.id.ed_reg_managerCantId_pass)
    TextView ed_reg_managerCantId_pass;
    @BindView(R.id.ed_reg_managerCantVillage_pass)
    TextView ed_reg_managerCantVillage_pass;
    @BindView(R.id.ed_reg_managerOrganId_pass)
    TextView ed_reg_managerOrganId_pass;
    @BindView(R.id.tv_managerType_pass)
    TextView tv_managerType_pass;
    /**
     * Hidden together with rl_auditStatus_label whenever the form is reset to blank;
     * tv_auditStatus receives the label for the application status.
     */
    @BindView(R.id.audit_status)
    RelativeLayout audit_status;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_auditStatus)
    TextView tv_auditStatus;
    @BindView(R.id.rl_auditStatus_label)
    RelativeLayout rl_auditStatus_label;
    /**
     * Region label being built for edRegManagerCantId. The two snapshots after it keep the label
     * as it stood after level one and after level two. When a lower spinner goes back to the
     * placeholder, the shorter label is restored from them.
     */
    private String cantIdText = "";
    private String cantQUIdText = "";
    private String cantXZIdText = "";
    //省市区编码
    private String cantCode = "340000000000";
    /**
     * Names and codes are parallel: index i of a name list matches index i of its code list. Both
     * start with the placeholder, so a spinner position indexes the code list directly.
     */
    private List<String> shiDataList = new ArrayList<>();
    private List<String> shiDataCodeList = new ArrayList<>();
    private List<String> qxDataList = new ArrayList<>();
    private List<String> qxDataCodeList = new ArrayList<>();
    private List<String> xzDataList = new ArrayList<>();
    private List<String> xzDataCodeList = new ArrayList<>();
    private ImmersionBar immersionBar;
    /**
     * Organization label. Unlike the region label it holds only the deepest chosen name; the two
     * snapshots keep the level-one and level-two names for the same placeholder restore.
     */
    private String organText = "";
    private String organQUIdText = "";
    private String organXZIdText = "";
    /**
     * Parent code for the organization list request, with the same role as cantCode.
     */
    private String organCode = "O00000000000006097";
    /**
     * These tell the response handlers which level's lists to fill. They are read when the
     * response arrives, not when the request is sent, so each must be set before the matching init
     * call.
     */
    String organType = "organShi";
    String cantType = "cantShi";
    private List<String> organShiDataList = new ArrayList<>();
    private List<String> organShiDataCodeList = new ArrayList<>();
    private List<String> organQxDataList = new ArrayList<>();
    private List<String> organQxDataCodeList = new ArrayList<>();
    private List<String> organXzDataList = new ArrayList<>();
    private List<String> organXzDataCodeList = new ArrayList<>();
    /**
     * Created in initView; the submit failure paths dismiss it when it is non-null.
     */
    private ProgressDialog dialog;
    /**
     * Seeded from the applied record in initPersonInfo. The spinner listeners overwrite the two
     * ids with the deepest chosen code. register sends those two ids but reads the village and
     * staff type from the views.
     */
    private String managerCantId = "";
    private String managerCantVillage = "";
    private String managerOrganId = "";
    private String managerType = "";

    /**
     * Both set in getChildView when the address selector popup's view is delivered.
     */
    private PopupWindow mPopupWindow;
    private AddressSelector addressSelector;
    /**
     * Stopped and destroyed in onDestroy when non-null.
     */
    public AMapLocationClient mLocationClient = null;//定位发起端
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public int initLayout() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initView() {
        LogUtils.e("#####进入了编辑页面");

        immersionBar = ImmersionBar.with(this);
        // Red status bar with fitsSystemWindows(true), so the content is laid out below the bar
        // rather than under it.
        immersionBar.reset()
                .statusBarColor(R.color.red_eb0f0f)    //状态栏颜色
                .fitsSystemWindows(true).init();

        dialog = new ProgressDialog(mContext);
        initPersonInfo();
        registerBtnListener();
        cantType = "cantShi";
        initCantData();

        organType = "organShi";
        initOrganData();
    }


    /**
     * Fetches the stored assignment under the GET_WORKERINFO tag and chooses what to show: the
     * current assignment, the editable form with the pending application, or a blank form. It also
     * copies the applied ids into the fields that register sends.
     */
    private void initPersonInfo() {
        String WORKINFO_LOCATION_URL = "http://203.0.113.1:8001/tyjr-uac/api/user_info/queryResUserManager?userId=";
        OkGoUtils.getInstance().Get(WORKINFO_LOCATION_URL, "GET_WORKERINFO", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // Callbacks can run after the user has left the screen; a finishing activity skips
                // the view updates.
                if (isFinishing()) {
                    return;
                }
                WorkInfoBean workInfoBean = new Gson().fromJson(json, WorkInfoBean.class);
                // Only code P00000 with non-null data changes anything; any other response leaves
                // the layout as inflated.
                if (workInfoBean != null && "P00000".equals(workInfoBean.getCode())) {
                    if (workInfoBean.getData() != null) {
                        WorkInfoBean.DataBean dataBean = workInfoBean.getData();
                        // A non-empty current region id means an assignment exists, so the
                        // read-only block is shown with its names.
                        if (!(dataBean.getManagerCantId() == null || "".equals(dataBean.getManagerCantId()))) {
                            lo_pass.setVisibility(View.VISIBLE);
                            ed_reg_managerCantId_pass.setText(dataBean.getManagerCantName());//内容回显
                            if (dataBean.getManagerCantVillage() != null && !dataBean.getManagerCantVillage().equals("")) {
                                ed_reg_managerCantVillage_pass.setText(dataBean.getManagerCantVillage());
                            } else {
                                // An empty village is shown as hint text, so the view's text stays
                                // empty.
                                ed_reg_managerCantVillage_pass.setHint("空");
                            }
                            ed_reg_managerOrganId_pass.setText(dataBean.getManagerOrganName());
                            tv_managerType_pass.setText(dataBean.getManagerType());
                            LogUtils.e("data.getApplyManagerStatus():", dataBean.getApplyManagerStatus());
                            // Status "1" offers only the edit button. Any other status shows the
                            // form filled with the applied values. In that branch "0" and "2" set
                            // the status label, and any other value leaves the label unchanged.
                            if ("1".equals(dataBean.getApplyManagerStatus())) {//审核通过
                                //显示编辑按钮，隐藏申请内容
                                tv_edit.setVisibility(View.VISIBLE);
                                lo_sub.setVisibility(View.GONE);
                            } else {//未审核通过，显示申请内容
                                tv_edit.setVisibility(View.GONE);
                                lo_sub.setVisibility(View.VISIBLE);

                                edRegManagerCantId.setText(dataBean.getApplyManagerCantName());
                                if (dataBean.getApplyManagerCantVillage() != null && !dataBean.getApplyManagerCantVillage().equals("")) {
                                    edRegmanagerCantVillage.setText(dataBean.getApplyManagerCantVillage());
                                } else {
                                    edRegmanagerCantVillage.setHint("空");
                                }
                                edRegManagerOrganId.setText(dataBean.getApplyManagerOrganName());
                                tvManagerType.setText(dataBean.getApplyManagerType());

                                if ("0".equals(dataBean.getApplyManagerStatus())) {
                                    tv_auditStatus.setText("审核中");
                                } else if ("2".equals(dataBean.getApplyManagerStatus())) {
                                    tv_auditStatus.setText("驳回");
                                }
                            }
                        } else {
                            // There is no current region here. A null or empty application status
                            // means nothing was applied, so the form is blank with hints and the
                            // status rows are hidden. Otherwise the applied values are shown.
                            if (dataBean.getApplyManagerStatus() == null || "".equals(dataBean.getApplyManagerStatus())) {
                                tv_edit.setVisibility(View.GONE);
                                lo_sub.setVisibility(View.VISIBLE);
                                edRegManagerCantId.setText("");
                                edRegManagerCantId.setHint("请选择区划数据");
                                edRegmanagerCantVillage.setText("");
                                edRegmanagerCantVillage.setHint("仅村（社区）工作人员填写（选填）");
                                edRegManagerOrganId.setText("");
                                edRegManagerOrganId.setHint("请选择区划数据");
                                tvManagerType.setText("");
                                tvManagerType.setHint("请选择人员类型");

                                audit_status.setVisibility(View.GONE);
                                rl_auditStatus_label.setVisibility(View.GONE);

                            } else {
                                lo_pass.setVisibility(View.GONE);
                                lo_sub.setVisibility(View.VISIBLE);
                                edRegManagerCantId.setText(dataBean.getApplyManagerCantName());
                                if (dataBean.getApplyManagerCantVillage() != null && !dataBean.getApplyManagerCantVillage().equals("")) {
                                    edRegmanagerCantVillage.setText(dataBean.getApplyManagerCantVillage());
                                } else {
                                    edRegmanagerCantVillage.setHint("空");
                                }
                                edRegManagerOrganId.setText(dataBean.getApplyManagerOrganName());
                                tvManagerType.setText(dataBean.getApplyManagerType());

                                // The status is non-null and non-empty in this branch, so equals
                                // is called on it directly. Status "1" can be shown here because
                                // there is no current region.
                                if (dataBean.getApplyManagerStatus().equals("0")) {
                                    tv_auditStatus.setText("审核中");
                                } else if (dataBean.getApplyManagerStatus().equals("1")) {
                                    tv_auditStatus.setText("审核通过");
                                } else if (dataBean.getApplyManagerStatus().equals("2")) {
                                    tv_auditStatus.setText("驳回");
                                }
                            }
                        }

                        // Both branches end here, so the submit defaults are the applied ids, not
                        // the current ones. Submitting without touching a spinner resends them.
                        managerCantId = dataBean.getApplyManagerCantId();//申请的
                        managerCantVillage = dataBean.getApplyManagerCantVillage();
                        managerOrganId = dataBean.getApplyManagerOrganId();
                        managerType = dataBean.getApplyManagerType();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                // A server error gets a toast; a network failure on this request does nothing.
                ToastUtils.getInstance().toast(getString(R.string.net_error));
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
                // A token error repeats the same request by calling this method again, so each
                // token error sends one more request.
                initPersonInfo();
            }
        });

    }

    /**
     * Wires the edit button and the three fields that open pickers.
     */
    private void registerBtnListener() {
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏控件
                tv_edit.setVisibility(View.GONE);
                lo_sub.setVisibility(View.VISIBLE);

                edRegManagerCantId.setText("");
                edRegManagerCantId.setHint("请选择区划数据");
                edRegmanagerCantVillage.setText("");
                edRegmanagerCantVillage.setHint("仅村（社区）工作人员填写（选填）");
                edRegManagerOrganId.setText("");
                edRegManagerOrganId.setHint("请选择区划数据");
                tvManagerType.setText("");
                tvManagerType.setHint("请选择人员类型");

                audit_status.setVisibility(View.GONE);
                rl_auditStatus_label.setVisibility(View.GONE);

            }
        });

        edRegManagerCantId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the region picker and attaches fresh listeners to all three spinners on
                // each click, replacing any earlier ones.
                cantIdSelectLayout.setVisibility(View.VISIBLE);
                spinner1.setOnItemSelectedListener(new Spinner1ClickListener());
                spinner2.setOnItemSelectedListener(new Spinner2ClickListener());
                spinner3.setOnItemSelectedListener(new Spinner3ClickListener());
            }
        });

        edRegManagerOrganId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same for the organization picker and its three spinners.
                organIdSelectLayout.setVisibility(View.VISIBLE);
                organIdSpinner1.setOnItemSelectedListener(new organIdSpinner1ClickListener());
                organIdSpinner2.setOnItemSelectedListener(new organIdSpinner2ClickListener());
                organIdSpinner3.setOnItemSelectedListener(new organIdSpinner3ClickListener());
            }
        });

        tvManagerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps the text for a spinner of six fixed staff types. The adapter is built from
                // the same array, so position indexes types directly. The chosen label is copied
                // back into tvManagerType, which register sends.
                tvManagerType.setVisibility(View.GONE);
                spinnerManagerType.setVisibility(View.VISIBLE);
                String[] types = {"行政编", "事业编", "退役军人专项岗位", "购买服务人员", "村（社区）两委人员", "其他"};
                SpinnerAdapter adapter = new SpinnerAdapter(EditInfoActivity.this, types,
                        R.layout.manager_type_spinner_item);
                spinnerManagerType.setAdapter(adapter);
                spinnerManagerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        tvManagerType.setText(types[position]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });

    }

    /**
     * Rebuilds spinner1 from shiDataList. Passing an array of the list's size to toArray yields
     * the String[] the adapter takes. initCantData calls it only after refilling the list.
     */
    public void loadShi() {
        String[] items = new String[shiDataList.size()];
        String[] names = shiDataList.toArray(items);
        SpinnerAdapter adapter = new SpinnerAdapter(EditInfoActivity.this, names,
                R.layout.spanner_item);
        spinner1.setAdapter(adapter);
        spinner1.setTag("spinner1");
    }

    /**
     * Region level two, built from qxDataList with the same conversion as loadShi.
     */
    public void loadQX() {
        String[] items = new String[qxDataList.size()];
        String[] names = qxDataList.toArray(items);
        SpinnerAdapter adapter = new SpinnerAdapter(EditInfoActivity.this, names,
                R.layout.spanner_item);
        spinner2.setAdapter(adapter);
        spinner2.setTag("spinner2");
    }

    /**
     * Region level three, built from xzDataList.
     */
    public void loadXZ() {
        String[] items = new String[xzDataList.size()];
        String[] names = xzDataList.toArray(items);
        SpinnerAdapter adapter = new SpinnerAdapter(EditInfoActivity.this, names,
                R.layout.spanner_item);
        spinner3.setAdapter(adapter);
        spinner3.setTag("spinner3");
    }

    /**
     * Organization level one, using the organization item layout. The tag names which spinner it
     * is, as for the region spinners.
     */
    public void loadOrganShi() {
        String[] items = new String[organShiDataList.size()];
        String[] names = organShiDataList.toArray(items);
        SpinnerAdapter adapter = new SpinnerAdapter(EditInfoActivity.this, names,
                R.layout.manager_organ_spanner_item);
        organIdSpinner1.setAdapter(adapter);
        organIdSpinner1.setTag("organIdSpinner1");
    }

    /**
     * Organization level two; after this call initOrganData shows the spinner and moves it to the
     * placeholder.
     */
    public void loadOrganQX() {
        String[] items = new String[organQxDataList.size()];
        String[] names = organQxDataList.toArray(items);
        SpinnerAdapter adapter = new SpinnerAdapter(EditInfoActivity.this, names,
                R.layout.manager_organ_spanner_item);
        organIdSpinner2.setAdapter(adapter);
        organIdSpinner2.setTag("organIdSpinner2");
    }

    /**
     * Organization level three; after this call initOrganData shows the spinner.
     */
    public void loadOrganXZ() {
        String[] items = new String[organXzDataList.size()];
        String[] names = organXzDataList.toArray(items);
        SpinnerAdapter adapter = new SpinnerAdapter(EditInfoActivity.this, names,
                R.layout.manager_organ_spanner_item);
        organIdSpinner3.setAdapter(adapter);
        organIdSpinner3.setTag("organIdSpinner3");
    }

    /**
     * Back finishes the activity. Next hides the keyboard and checks the displayed texts in order:
     * region, then organization, then staff type. It stops at the first failure with a toast, and
     * the village is optional. register runs only when all three pass; for example, an empty
     * organization text toasts and returns even when a region is chosen.
     */
    @OnClick({R.id.tv_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_next:
                KeyBoardUtils.hideSoftKeyBoard(this);
                // These locals shadow the fields of the same names. They hold the visible labels
                // for validation, while register still sends the id fields.
                String managerCantId = edRegManagerCantId.getText().toString().trim();
                String managerCantVillage = edRegmanagerCantVillage.getText().toString().trim();
                String managerOrganId = edRegManagerOrganId.getText().toString().trim();
                String managerType = tvManagerType.getText().toString().trim();

                // Rejects both empty text and the placeholder label itself.
                if (TextUtil.isEmpty(managerCantId) || managerCantId.equals("请选择")) {
                    ToastUtils.getInstance().toast("请选择所属区划");
                    return;
                }

                if (TextUtil.isEmpty(managerOrganId) || managerOrganId.equals("请选择")) {
                    ToastUtils.getInstance().toast("请选择所属机构");
                    return;
                }

                if (TextUtil.isEmpty(managerType)) {
                    ToastUtils.getInstance().toast("请选择人员类型");
                    return;
                }

                register();

                break;
        }
    }

    /**
     * Requests the children of cantCode under the GET_CANT_LIST tag. On a non-empty success it
     * refills the name and code lists of the level named by cantType, each starting with the
     * placeholder, and rebuilds that spinner. For example, cantType "cantQX" with three entries
     * gives qxDataList the placeholder plus three names, and positions 1 to 3 map to the three
     * codes.
     */
    private void initCantData() {
        LogUtils.e("###cantCode", cantCode);
        String cantLocationUrl = "http://203.0.113.1:8001/tyjr-uac/manager/selectCantList?CODE=" + cantCode;
        OkGoUtils.getInstance().Get(cantLocationUrl, "GET_CANT_LIST", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing()) {
                    return;
                }
                LogUtils.e("####初始化区划数据json:", json);
                CantListBean cantListBean = new Gson().fromJson(json, CantListBean.class);
                // Success needs code P00000 and a non-empty data list; anything else is treated as
                // having no children.
                if (cantListBean != null && "P00000".equals(cantListBean.getCode())
                        && cantListBean.getData() != null && cantListBean.getData().size() > 0) {
                    List<CantListBean.DataBean> cantDataList = cantListBean.getData();
                    if ("cantShi".equals(cantType)) {
                        shiDataList.clear();
                        shiDataCodeList.clear();
                        shiDataList.add("请选择");
                        shiDataCodeList.add("请选择");
                        for (int i = 0; i < cantDataList.size(); i++) {
                            shiDataList.add(cantDataList.get(i).getNAME());
                            shiDataCodeList.add(cantDataList.get(i).getCODE());
                        }
                        loadShi();
                    } else if ("cantQX".equals(cantType)) {
                        qxDataList.clear();
                        qxDataCodeList.clear();
                        qxDataList.add("请选择");
                        qxDataCodeList.add("请选择");
                        for (int i = 0; i < cantDataList.size(); i++) {
                            qxDataList.add(cantDataList.get(i).getNAME());
                            qxDataCodeList.add(cantDataList.get(i).getCODE());
                        }
                        loadQX();
                    } else if ("cantXZ".equals(cantType)) {
                        xzDataList.clear();
                        xzDataCodeList.clear();
                        xzDataList.add("请选择");
                        xzDataCodeList.add("请选择");
                        for (int i = 0; i < cantDataList.size(); i++) {
                            xzDataList.add(cantDataList.get(i).getNAME());
                            xzDataCodeList.add(cantDataList.get(i).getCODE());
                        }
                        loadXZ();
                    }

                } else {
                    // With no children, a level-two request clears and hides spinner2, and every
                    // case clears level three and hides spinner3. So a city without districts
                    // hides both lower spinners, while a district without towns hides only
                    // spinner3. INVISIBLE keeps the spinners' space in the layout.
                    if ("cantQX".equals(cantType)) {
                        qxDataList.clear();
                        qxDataCodeList.clear();
                        spinner2.setVisibility(View.INVISIBLE);
                    }
                    xzDataList.clear();
                    xzDataCodeList.clear();
                    spinner3.setVisibility(View.INVISIBLE);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                // Server errors and network failures get different toasts.
                ToastUtils.getInstance().toast(getString(R.string.net_error));
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error retries by calling this method again with whatever cantType and
                // cantCode hold at that moment.
                initCantData();
            }
        });

    }

    /**
     * Organization version of initCantData, keyed by organType and organCode under the
     * GET_ORGAN_LIST tag. Unlike the region version, it shows the refilled spinner itself. When
     * there are no children it hides with GONE and also clears the organization levels below.
     */
    private void initOrganData() {
        String organLocationUrl = "http://203.0.113.1:8001/tyjr-uac/manager/selectOrganList?CODE=" + organCode;
        OkGoUtils.getInstance().Get(organLocationUrl, "GET_ORGAN_LIST", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing()) {
                    return;
                }
                CantListBean cantListBean = new Gson().fromJson(json, CantListBean.class);
                if (cantListBean != null && "P00000".equals(cantListBean.getCode())
                        && cantListBean.getData() != null && cantListBean.getData().size() > 0) {
                    List<CantListBean.DataBean> cantDataList = cantListBean.getData();
                    if ("organShi".equals(organType)) {
                        organShiDataList.clear();
                        organShiDataCodeList.clear();
                        organShiDataList.add("请选择");
                        organShiDataCodeList.add("请选择");
                        for (int i = 0; i < cantDataList.size(); i++) {
                            organShiDataList.add(cantDataList.get(i).getNAME());
                            organShiDataCodeList.add(cantDataList.get(i).getCODE());
                        }
                        loadOrganShi();
                    } else if ("organQX".equals(organType)) {
                        organQxDataList.clear();
                        organQxDataCodeList.clear();
                        organQxDataList.add("请选择");
                        organQxDataCodeList.add("请选择");
                        for (int i = 0; i < cantDataList.size(); i++) {
                            organQxDataList.add(cantDataList.get(i).getNAME());
                            organQxDataCodeList.add(cantDataList.get(i).getCODE());
                        }
                        loadOrganQX();
                        // Made visible here rather than in the listener, then moved to the
                        // placeholder so no entry is preselected.
                        organIdSpinner2.setVisibility(View.VISIBLE);
                        organIdSpinner2.setSelection(0);
                    } else if ("organXZ".equals(organType)) {
                        organXzDataList.clear();
                        organXzDataCodeList.clear();
                        organXzDataList.add("请选择");
                        organXzDataCodeList.add("请选择");
                        for (int i = 0; i < cantDataList.size(); i++) {
                            organXzDataList.add(cantDataList.get(i).getNAME());
                            organXzDataCodeList.add(cantDataList.get(i).getCODE());
                        }
                        loadOrganXZ();
                        organIdSpinner3.setVisibility(View.VISIBLE);
                    }
                } else {//没有下级数据时清空并隐藏所有下级
                    // With no children, a level-two request clears and hides levels two and three,
                    // and a level-three request clears and hides level three only. A level-one
                    // request changes nothing.
                    if ("organQX".equals(organType)) {
                        organQxDataList.clear();
                        organQxDataCodeList.clear();
                        organXzDataList.clear();
                        organXzDataCodeList.clear();
                        organIdSpinner2.setVisibility(View.GONE);
                        organIdSpinner3.setVisibility(View.GONE);
                    } else if ("organXZ".equals(organType)) {
                        organXzDataList.clear();
                        organXzDataCodeList.clear();
                        organIdSpinner3.setVisibility(View.GONE);
                    }

                }
            }
        }, new OkGoUtils.onErrorResult() {
            // Server errors for this list show no toast.
            @Override
            public void onError(String msg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error retries with the current organType and organCode.
                initOrganData();
            }
        });

    }


    /**
     * Listener for region level one. The placeholder clears the label and hides the lower
     * spinners. A real entry shows spinner2 on its placeholder and takes the entry's code as both
     * the submit id and the next parent code. It then switches cantType to level two and requests
     * the districts.
     */
    public class Spinner1ClickListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //获取选择的内容
            String str = (String) parent.getItemAtPosition(position);
            if (str.equals("请选择")) {
                cantIdText = "";
                spinner2.setVisibility(View.INVISIBLE);
                spinner3.setVisibility(View.INVISIBLE);
            } else {
                cantIdText = str;
                spinner2.setVisibility(View.VISIBLE);
                spinner2.setSelection(0);
                // Position maps straight into shiDataCodeList because both lists hold the
                // placeholder at index 0. Picking position 2 takes the code of the second server
                // entry.
                managerCantId = shiDataCodeList.get(position);
                cantType = "cantQX";
                cantCode = shiDataCodeList.get(position);

                initCantData();
            }
            // Snapshot of the level-one label, which Spinner2 builds on.
            cantQUIdText = cantIdText;
            //赋值
            edRegManagerCantId.setText(cantIdText);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Listener for region level two. The placeholder falls back to the level-one label and the
     * city code and hides spinner3. A real entry appends its name, takes its code and requests the
     * towns.
     */
    public class Spinner2ClickListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //获取选择的内容
            String str = (String) parent.getItemAtPosition(position);
            if (str.equals("请选择")) {
                cantIdText = cantQUIdText;
                managerCantId = shiDataCodeList.get(spinner1.getSelectedItemPosition());
                //隐藏村控件
                spinner3.setVisibility(View.INVISIBLE);
            } else {
                // Region labels are joined across levels with no separator: city "A" then district
                // "B" shows "AB".
                cantIdText = cantQUIdText + str;
                spinner3.setVisibility(View.VISIBLE);
                managerCantId = qxDataCodeList.get(position);
                cantType = "cantXZ";
                cantCode = qxDataCodeList.get(position);

                initCantData();
            }
            // Snapshot that Spinner3 uses to rebuild its label.
            cantXZIdText = cantIdText;
            //赋值
            edRegManagerCantId.setText(cantIdText);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Listener for region level three. A real entry appends its name and takes the town code. The
     * placeholder restores the level-two label and falls back to the deepest code chosen above.
     */
    public class Spinner3ClickListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //获取选择的内容
            String str = (String) parent.getItemAtPosition(position);
            if (str.equals("请选择")) {
                cantIdText = cantXZIdText;
                int qxPos = spinner2.getSelectedItemPosition();
                // Uses the district code when a district is chosen (position above 0), else the
                // city code. With spinner2 on 0 and spinner1 on 3, the id becomes
                // shiDataCodeList.get(3).
                managerCantId = qxPos > 0 ? qxDataCodeList.get(qxPos) : shiDataCodeList.get(spinner1.getSelectedItemPosition());
            } else {
                cantIdText = cantXZIdText + str;
                managerCantId = xzDataCodeList.get(position);
            }
            //赋值
            edRegManagerCantId.setText(cantIdText);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    /**
     * Listener for organization level one. The placeholder clears the label and hides the lower
     * spinners. A real entry takes its code as the submit id and the next parent code and requests
     * level two; that response shows spinner two.
     */
    public class organIdSpinner1ClickListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String str = (String) parent.getItemAtPosition(position);
            if (str.equals("请选择")) {
                organText = "";
                organIdSpinner2.setVisibility(View.INVISIBLE);
                organIdSpinner3.setVisibility(View.INVISIBLE);
            } else {
                // The organization label holds only the deepest chosen name, not a joined path.
                organText = str;
                managerOrganId = organShiDataCodeList.get(position);

                organCode = organShiDataCodeList.get(position);
                organType = "organQX";
                initOrganData();
            }
            organQUIdText = organText;
            edRegManagerOrganId.setText(organText);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    public class organIdSpinner2ClickListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String str = (String) parent.getItemAtPosition(position);
            if (str.equals("请选择")) {
                organText = organQUIdText;
                // The placeholder on level two falls back to the level-one name and code and hides
                // level three.
                managerOrganId = organShiDataCodeList.get(organIdSpinner1.getSelectedItemPosition());
                organIdSpinner3.setVisibility(View.INVISIBLE);
            } else {
                // A real entry takes its code as the submit id and the next parent code, then
                // requests level three.
                organText = str;
                managerOrganId = organQxDataCodeList.get(position);
                organCode = organQxDataCodeList.get(position);
                organType = "organXZ";
                initOrganData();
            }
            // Snapshot of the level-two name, restored by the level-three placeholder.
            organXZIdText = organText;
            edRegManagerOrganId.setText(organText);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Listener for organization level three. A real entry takes its code. The placeholder falls
     * back to the level-two name and to the code at organIdSpinner2's position.
     */
    public class organIdSpinner3ClickListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String str = (String) parent.getItemAtPosition(position);
            if (str.equals("请选择")) {
                organText = organXZIdText;
                managerOrganId = organQxDataCodeList.get(organIdSpinner2.getSelectedItemPosition());
            } else {
                organText = str;
                managerOrganId = organXzDataCodeList.get(position);

            }
            edRegManagerOrganId.setText(organText);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    /**
     * Submits the change under the CHANGE_INFO tag. The body takes the two ids from the fields set
     * by initPersonInfo or the spinners, and the village and staff type from the view texts. Code
     * P00000 toasts and finishes. S20003 shows the server message and restores the button. Any
     * other response does the same with a fallback message and then starts a token refresh.
     */
    private void register() {
        String REGISTER_LOCATION_URL = "http://203.0.113.1:8001/tyjr-uac/api/user_info/changeUserManager";
        Map<String, Object> params = new HashMap<>();
        params.put("managerCantId", managerCantId);
        params.put("managerCantVillage", edRegmanagerCantVillage.getText().toString());
        params.put("managerOrganId", managerOrganId);
        params.put("managerType", tvManagerType.getText().toString());
        HttpHeaders headers = new HttpHeaders();
        // The token is read on every call, so a resubmit after a token error builds fresh headers.
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));//token令牌
        headers.put("Content-Type", "application/json");

        // The map is serialized by Utils.mapToJson and sent as the body, matching the JSON
        // Content-Type header.
        String postValueString = Utils.mapToJson(params);
        OkGoUtils.getInstance().UserPostJson(REGISTER_LOCATION_URL, "CHANGE_INFO", headers, null,
                postValueString,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (isFinishing()) {
                            return;
                        }
                        EditPersonBean editPersonBean = new Gson().fromJson(json, EditPersonBean.class);
                        if (editPersonBean != null && "P00000".equals(editPersonBean.getCode())) {
                            ToastUtils.getInstance().toast("修改成功");
                            finishAty();
                        } else if (editPersonBean != null && "S20003".equals(editPersonBean.getCode())) {
                            ToastUtils.getInstance().toast(editPersonBean.getMsg());
                            // Restores the submit button's enabled state and red background and
                            // closes the dialog.
                            tvNext.setEnabled(true);
                            tvNext.setBackgroundColor(getResources().getColor(R.color.red_e60012));
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        } else {
                            tvNext.setEnabled(true);
                            tvNext.setBackgroundColor(getResources().getColor(R.color.red_e60012));
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            // Uses the server message when there is one; a null bean or an empty
                            // message takes the fixed failure text.
                            ToastUtils.getInstance().toast(editPersonBean != null && !TextUtil.isEmpty(editPersonBean.getMsg()) ? editPersonBean.getMsg() : "修改失败");
                            // Starts a token refresh; the empty callback ignores its result.
                            RefreshTokenUtils.refreshToken(mContext, new RefreshTokenUtils.onRefreshListener() {
                                @Override
                                public void onRefresh(boolean success) {

                                }
                            });
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // A server error dismisses the dialog, toasts and restores the button.
                        ToastUtils.getInstance().toast(getString(R.string.net_error));
                        tvNext.setEnabled(true);
                        tvNext.setBackgroundColor(getResources().getColor(R.color.red_e60012));
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        // A network failure gives the same toast and restores the button.
                        ToastUtils.getInstance().toast(getString(R.string.net_error));
                        tvNext.setEnabled(true);
                        tvNext.setBackgroundColor(getResources().getColor(R.color.red_e60012));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // A token error resubmits by calling register again, which rebuilds the
                        // body from the current fields and views.
                        register();
                    }
                });

    }

    /**
     * 注销定位
     */
    @Override
    protected void onDestroy() {
        // After the base teardown, pending requests are cancelled by tag through OkGoUtils,
        // including the four this class sends.
        super.onDestroy();
        OkGoUtils.getInstance().cancel("USER_CHECK_PHONE_REG");
        OkGoUtils.getInstance().cancel("REGISTER_USER");
        OkGoUtils.getInstance().cancel("DO_LOGIN_IN");
        OkGoUtils.getInstance().cancel("GET_MY_INFO");
        OkGoUtils.getInstance().cancel("GET_SMS_CODE");
        OkGoUtils.getInstance().cancel("GET_LOCATION_LIST");
        OkGoUtils.getInstance().cancel("GET_WORKERINFO");
        OkGoUtils.getInstance().cancel("GET_CANT_LIST");
        OkGoUtils.getInstance().cancel("GET_ORGAN_LIST");
        OkGoUtils.getInstance().cancel("CHANGE_INFO");
        // The location client is stopped and released only when it was created.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Closes the progress dialog if it was created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs when CommonPopWindow hands over its view, and handles only the address selector layout.
     * The popup and selector are kept in fields so the close icon and the third tab can dismiss
     * the popup.
     */
    @Override
    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        if (layoutResId == R.layout.pop_address_selector_bottom) {
            ImageView ivClose = view.findViewById(R.id.img_guanbi);
            addressSelector = view.findViewById(R.id.address);
            mPopupWindow = popupWindow;
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭
                    mPopupWindow.dismiss();
                }
            });
            dealWithAddressSelector();
        }
    }

    /**
     * Configures a three-tab selector, with an accent color for the line and selected text and
     * black for empty text. Picking an entry stores its name in province by tab index, and a pick
     * on the third tab also dismisses the popup. Choosing a tab loads the matching organization
     * name list.
     */
    private void dealWithAddressSelector() {
        final String[] province = new String[3];
        addressSelector.setTabAmount(3);
        addressSelector.setLineColor(Color.parseColor("#D5A872"));
        addressSelector.setTextEmptyColor(Color.parseColor("#000000"));
        addressSelector.setListTextSelectedColor(Color.parseColor("#D5A872"));
        addressSelector.setTextSelectedColor(Color.parseColor("#D5A872"));

        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CantListBean.DataBean data, int tabPosition, int position) {
                // The tab index is the province slot: tab 0 fills province[0], and tab 2 fills
                // province[2] and closes the popup.
                switch (tabPosition) {
                    case 0:
                        // 省份
                        province[0] = data.getNAME();
                        CantListBean.DataBean dataBeanShi = (CantListBean.DataBean) selector.getCities().get(position);
                        break;
                    case 1:
                        // 城市
                        province[1] = data.getNAME();
                        CantListBean.DataBean dataBeanQX = (CantListBean.DataBean) selector.getCities().get(position);
                        break;
                    case 2:
                        // 城镇
                        province[2] = data.getNAME();
                        CantListBean.DataBean dataBeanXZ = (CantListBean.DataBean) selector.getCities().get(position);
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });

        //添加Tab选择监听
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                int position = tab.getIndex();
                switch (position) {
                    case 0:
                        // 省份

                        selector.setCities(organShiDataList);
                        break;
                    case 1:
                        // 城市

                        selector.setCities(organQxDataList);
                        break;
                    case 2:
                        // 城镇

                        selector.setCities(organXzDataList);
                        break;

                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });

    }

}
