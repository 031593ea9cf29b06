/*
 * Runs the one-page sign-up form. It validates phone, SMS code, the twice-typed password, home
 * region, real name and ID number, and, when the staff radio button is checked, a cascading area
 * and organisation choice plus a staff type; it then posts the form and logs in on success.
 * initView builds three spinner levels for each cascade, wires their listeners and starts the
 * first loads. Each selection records its level, clears the deeper levels and loads the next level
 * by the chosen code. The static checkPhoneCodeAndPassword and register are shared with
 * RegisterPassWordActivity.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.AesEncryptUtil;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.IdCardUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.city.adapter.SpinnerAdapter;
import com.caldanor.vista.ah.module.main.main.city.bean.CantListBean;
import com.caldanor.vista.ah.module.main.main.city.bean.CityListBean;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginFlow;
import com.caldanor.vista.ah.module.main.my.login.activity.SmsCodeHelper;
import com.caldanor.vista.ah.module.main.my.login.bean.SendMessageBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：注册。手机号与短信验证码、登录密码、常住地、真实姓名与身份证号；选择"工作人员"时另填所属区划、
 * 所属机构与人员类型（与 EditInfoActivity 相同的级联选择）。注册成功后自动登录（LoginFlow）。
 * 注册请求：POST json /tyjr-uac/api/v1/register?verification_code=（tag REGISTER_USER）。
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ed_reg_username)
    EditText edRegUsername;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_reg_password)
    EditText edRegPassword;
    @BindView(R.id.ed_reg_password_2)
    EditText edRegPassword2;
    @BindView(R.id.tv_reg_location)
    TextView tvRegLocation;
    @BindView(R.id.tv_get_reg_code)
    TextView tvGetRegCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_fwtk)
    TextView tvFwtk;
    @BindView(R.id.tv_yszc)
    TextView tvYszc;
    @BindView(R.id.ed_reg_name)
    TextView ed_reg_name;
    @BindView(R.id.ed_reg_certNo)
    TextView ed_reg_certNo;
    @BindView(R.id.checkbox_register)
    CheckBox checkbox_register;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.cant_id_layout)
    RelativeLayout cantIdLayout;
    @BindView(R.id.cant_village_layout)
    RelativeLayout cantVillageLayout;
    @BindView(R.id.cant_organ_id_layout)
    RelativeLayout cantOrganIdLayout;
    @BindView(R.id.manager_type_layout)
    RelativeLayout managerTypeLayout;
    @BindView(R.id.ed_reg_managerCantId)
    TextView edRegManagerCantId;
    @BindView(R.id.cant_id_select_layout)
    RelativeLayout cantIdSelectLayout;
    @BindView(R.id.ed_reg_managerCantVillage)
    TextView edRegmanagerCantVillage;
    @BindView(R.id.ed_reg_managerOrganId)
    TextView edRegManagerOrganId;
    @BindView(R.id.organ_id_select_layout)
    RelativeLayout organIdSelectLayout;
    @BindView(R.id.tv_managerType)
    TextView tvManagerType;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.spinner3)
    Spinner spinner3;
    @BindView(R.id.organ_id_spinner1)
    Spinner organIdSpinner1;
    @BindView(R.id.organ_id_spinner2)
    Spinner organIdSpinner2;
    @BindView(R.id.organ_id_spinner3)
    Spinner organIdSpinner3;
    @BindView(R.id.spinner_managerType)
    Spinner spinnerManagerType;

    /**
     * register appends the SMS code to this prefix unescaped, as the value of the
     * verification_code query parameter.
     */
    public static final String REGISTER_URL = "http://203.0.113.10:8001/tyjr-uac/api/v1/register?verification_code=";
    /**
     * Placeholder inserted as the first entry of every cascade level in both the name and code
     * lists, so the indices stay aligned; select treats picking it as clearing that level.
     */
    private static final String PLEASE_CHOOSE = "请选择";
    /**
     * Staff type choices; the chosen label text itself, not its index, is sent as managerType.
     */
    private static final String[] MANAGER_TYPES = {"行政编", "事业编", "退役军人专项岗位", "购买服务人员", "村（社区）两委人员", "其他"};

    /**
     * Shared with SmsCodeHelper and passed to register and the login flow, which show or dismiss
     * it across the request chain.
     */
    private ProgressDialog dialog;
    private SmsCodeHelper smsCode;

    /**
     * 常住地（getRegionInfo）名称与编码
     */
    private final List<String> regionNames = new ArrayList<>();
    private final List<String> regionCodes = new ArrayList<>();
    /**
     * Empty until the region picker returns a code; checkAndRegister blocks submission while it is
     * empty.
     */
    private String regionCode = "";

    /**
     * 区划、机构三级下拉的名称与编码，下标 0-2 对应市、区县、乡镇
     */
    private Spinner[] cantSpinners;
    private Spinner[] organSpinners;
    /**
     * Per-level lists of names and codes, aligned by index; they are filled with three empty lists
     * in initView before any load is started, because the callbacks index them by level.
     */
    private final List<List<String>> cantNames = new ArrayList<>();
    private final List<List<String>> cantCodes = new ArrayList<>();
    private final List<List<String>> organNames = new ArrayList<>();
    private final List<List<String>> organCodes = new ArrayList<>();
    /**
     * Current choice per level; select blanks the chosen level and every deeper one before storing
     * the new value, so changing a higher level never leaves stale deeper choices.
     */
    private final String[] cantChosen = {"", "", ""};
    private final String[] cantChosenCode = {"", "", ""};
    private final String[] organChosen = {"", "", ""};
    private final String[] organChosenCode = {"", "", ""};
    /**
     * Deepest non-empty chosen code of each cascade, recomputed on every selection; while empty it
     * blocks staff registration.
     */
    private String managerCantId = "";
    private String managerOrganId = "";

    @Override
    public int initLayout() {
        return R.layout.activity_register;
    }

    /**
     * The order matters: the per-level lists and spinner arrays must exist before the listeners
     * and the first loadList calls, because the asynchronous callbacks use them.
     */
    @Override
    public void initView() {
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        dialog = new ProgressDialog(mContext);
        smsCode = new SmsCodeHelper(this, tvGetRegCode, dialog);
        cantSpinners = new Spinner[]{spinner1, spinner2, spinner3};
        organSpinners = new Spinner[]{organIdSpinner1, organIdSpinner2, organIdSpinner3};
        // Creates one empty list per level (0 to 2) for each cascade, so get(level) never goes out
        // of range.
        for (int i = 0; i < 3; i++) {
            cantNames.add(new ArrayList<String>());
            cantCodes.add(new ArrayList<String>());
            organNames.add(new ArrayList<String>());
            organCodes.add(new ArrayList<String>());
        }
        // Staff fields start hidden; the radio listener then shows them only while the staff
        // button is checked.
        showWorkerBlock(false);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showWorkerBlock(checkedId == R.id.rb_reg_worker);
            }
        });
        edRegManagerCantId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cantIdSelectLayout.setVisibility(View.VISIBLE);
            }
        });
        edRegManagerOrganId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                organIdSelectLayout.setVisibility(View.VISIBLE);
            }
        });
        // The staff type spinner gets its adapter only on the first tap of the label. The label is
        // hidden at that point, but its text is still what checkAndRegister reads, and the spinner
        // listener keeps it updated.
        tvManagerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvManagerType.setVisibility(View.GONE);
                spinnerManagerType.setVisibility(View.VISIBLE);
                spinnerManagerType.setAdapter(new SpinnerAdapter(RegisterActivity.this, MANAGER_TYPES, R.layout.manager_type_spinner_item));
                spinnerManagerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        tvManagerType.setText(MANAGER_TYPES[position]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        });
        for (int i = 0; i < 3; i++) {
            // Copied into a final local so each anonymous listener keeps its own level.
            final int level = i;
            cantSpinners[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onCantSelected(level, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            organSpinners[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onOrganSelected(level, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        // Starts the home-region fetch and the top level of both cascades; the two literals are
        // passed as the parent CODE for level 0.
        initRegionData();
        loadList(true, 0, "340000000000");
        loadList(false, 0, "O00000000000006097");
    }

    /**
     * Only toggles visibility. Values already chosen in the cascades stay in managerCantId and
     * managerOrganId, but they are sent only when isWorker is true at submit time.
     */
    private void showWorkerBlock(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        cantIdLayout.setVisibility(visibility);
        cantVillageLayout.setVisibility(visibility);
        cantOrganIdLayout.setVisibility(visibility);
        managerTypeLayout.setVisibility(visibility);
    }

    /**
     * Read at submit time rather than cached, so the last radio state decides both validation and
     * userType.
     */
    private boolean isWorker() {
        return radioGroup.getCheckedRadioButtonId() == R.id.rb_reg_worker;
    }

    @OnClick({R.id.tv_reg_location, R.id.tv_get_reg_code, R.id.tv_next, R.id.tv_fwtk, R.id.tv_yszc, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_reg_location:
                KeyBoardUtils.hideSoftKeyBoard(this);
                // If the region list has not arrived yet, the tap restarts the fetch, and the user
                // must tap again once it has loaded.
                if (regionNames.isEmpty()) {
                    ToastUtils.getInstance().toast("数据加载中，请稍后...");
                    initRegionData();
                } else {
                    PickerViewUtils.showLiveRegionPickerView(mContext, "请选择常住地", regionNames, regionCodes, new PickerViewUtils.onPickListenerOneMapPick() {
                        @Override
                        public void onPickOneMap(String province, String code) {
                            tvRegLocation.setText(province);
                            regionCode = code;
                        }
                    }, 0);
                }
                break;
            case R.id.tv_get_reg_code:
                smsCode.getCode(phone(), "该手机号已注册，请直接登录");
                break;
            case R.id.tv_fwtk:
                openWeb("服务条款", "http://203.0.113.10:8001/tyjr/#/serviceTerms");
                break;
            case R.id.tv_yszc:
                openWeb("隐私政策", "http://203.0.113.10:8001/tyjr/#/privacyPolicy");
                break;
            case R.id.tv_next:
                KeyBoardUtils.hideSoftKeyBoard(this);
                checkAndRegister();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the web page activity with the given title and link, sharing and collecting turned off
     * and the title bar shown.
     */
    private void openWeb(String title, String link) {
        Map<String, Object> map = new HashMap<>();
        map.put("link", link);
        map.put("titleName", title);
        map.put("hasShare", false);
        map.put("hasCollect", false);
        map.put("hasTitle", true);
        startAty(WebLinkActivity.class, map);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: phone, code and
     * passwords, home region, name, ID number, then the staff fields when staff is checked, and
     * finally the terms checkbox. Only after all of them pass is the progress dialog shown and
     * register called.
     */
    private void checkAndRegister() {
        String phone = phone();
        String code = EmojiFilterUtils.filterEmoji(edCode.getText().toString().trim());
        String pass = edRegPassword.getText().toString().trim();
        String pass2 = edRegPassword2.getText().toString().trim();
        String name = ed_reg_name.getText().toString().trim();
        String certNo = ed_reg_certNo.getText().toString().trim();
        if (!checkPhoneCodeAndPassword(phone, code, pass, pass2)) {
            return;
        }
        if (TextUtil.isEmpty(regionCode)) {
            ToastUtils.getInstance().toast("请选择常住地");
            return;
        }
        if (TextUtil.isEmpty(name)) {
            ToastUtils.getInstance().toast("请输入您的真实姓名");
            return;
        }
        // A result of 0 from isCorrect counts as valid; any other value is rejected.
        if (TextUtil.isEmpty(certNo) || new IdCardUtils(certNo).isCorrect() != 0) {
            ToastUtils.getInstance().toast("请检查您的身份证号是否正确");
            return;
        }
        // Staff fields go into the map only for staff users; register later adds phone, isEncode
        // and password.
        Map<String, Object> params = new HashMap<>();
        if (isWorker()) {
            if (TextUtil.isEmpty(managerCantId)) {
                ToastUtils.getInstance().toast("请选择所属区划");
                return;
            }
            if (TextUtil.isEmpty(managerOrganId)) {
                ToastUtils.getInstance().toast("请选择所属机构");
                return;
            }
            if (TextUtil.isEmpty(tvManagerType.getText().toString().trim())) {
                ToastUtils.getInstance().toast("请选择人员类型");
                return;
            }
            params.put("managerCantId", managerCantId);
            params.put("managerCantVillage", edRegmanagerCantVillage.getText().toString().trim());
            params.put("managerOrganId", managerOrganId);
            params.put("managerType", tvManagerType.getText().toString().trim());
        }
        if (!checkbox_register.isChecked()) {
            ToastUtils.getInstance().toast("请先阅读并同意服务条款和隐私政策");
            return;
        }
        params.put("regCode", regionCode);
        params.put("name", name);
        params.put("certNo", certNo);
        // userType is "2" for staff and "1" otherwise; RegisterPassWordActivity always sends "1".
        params.put("userType", isWorker() ? "2" : "1");
        dialog.show(mContext, "注册中...", false, null);
        register(this, dialog, params, code, phone, pass);
    }

    /**
     * 校验手机号、验证码与两次输入的密码（本页与 RegisterPassWordActivity 共用）
     */
    static boolean checkPhoneCodeAndPassword(String phone, String code, String pass, String pass2) {
        // Returns false at the first failing check. The password rule lives in
        // Utils.checkPassword, and no toast is shown here when that check fails.
        if (!SmsCodeHelper.isPhone(phone)) {
            ToastUtils.getInstance().toast("请检查输入手机号是否正确");
            return false;
        }
        if (TextUtil.isEmpty(code)) {
            ToastUtils.getInstance().toast("请输入验证码");
            return false;
        }
        if (!Utils.checkPassword(pass)) {
            return false;
        }
        // Both values were trimmed by the callers, so leading or trailing spaces never cause a
        // mismatch.
        if (!pass.equals(pass2)) {
            ToastUtils.getInstance().toast("请检查密码是否一致");
            return false;
        }
        return true;
    }

    /**
     * 提交注册（params 含各页的其余字段，此处补上 phone、isEncode 与加密的 password），成功后以手机号与密码自动登录。
     * 本页与 RegisterPassWordActivity 共用；dialog 为调用方已显示的进度框。
     */
    static void register(final BaseActivity activity, final ProgressDialog dialog, final Map<String, Object> params,
                         final String code, final String phone, final String pass) {
        // Writes into the caller's map, so the same map reused on a token-error retry already
        // holds these keys, and they are simply overwritten.
        params.put("phone", phone);
        params.put("isEncode", "true");
        params.put("password", AesEncryptUtil.encrypt(pass));
        HttpHeaders headers = new HttpHeaders();
        // Authorises with the visitor token from UserInfoManager, which is read again on each
        // retry.
        headers.put("Authorization", UserInfoManager.getVisitToken(activity));
        headers.put("Content-Type", "application/json");
        // The SMS code goes into the URL, not the JSON body; the tag lets onDestroy cancel the
        // request.
        OkGoUtils.getInstance().UserPostJson(REGISTER_URL + code, "REGISTER_USER", headers, null, Utils.mapToJson(params), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Drops the response if the activity is finishing, leaving the dialog to the
                // activity's onDestroy.
                if (activity.isFinishing()) return;
                SendMessageBean bean = new Gson().fromJson(result, SendMessageBean.class);
                // Success only on code "P00000"; a null bean or any other code dismisses the
                // dialog and shows the server message, or a generic failure text when the bean is
                // null.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("注册成功");
                    Map<String, Object> form = new HashMap<>();
                    form.put("grant_type", "password");
                    form.put("username", phone);
                    // Encrypts the plain password again for the login form and passes the
                    // still-showing dialog on to LoginFlow.login.
                    form.put("password", AesEncryptUtil.encrypt(pass));
                    LoginFlow.login(activity, dialog, form, phone, true);
                } else {
                    dialog.dialogDismiss();
                    ToastUtils.getInstance().toast(bean == null ? "注册失败" : bean.getMsg());
                }
            }
        }, LoginFlow.onError(activity, dialog), LoginFlow.onErrorNet(activity, dialog), new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) return;
                // Each token error resends the whole request with the same arguments.
                register(activity, dialog, params, code, phone, pass);
            }
        });
    }

    /**
     * 常住地列表（同 PermanentAddressActivity）
     */
    private void initRegionData() {
        // Replaces both region lists only on a "P00000" response that has data. Other responses
        // and errors leave the previous lists, so an empty list keeps the location tap in retry
        // mode.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-uac/manager/v1/getRegionInfo", "GET_LOCATION_LIST", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String msg) {
                if (isFinishing()) return;
                CityListBean cityListBean = new Gson().fromJson(msg, CityListBean.class);
                if (cityListBean != null && "P00000".equals(cityListBean.getCode()) && cityListBean.getData() != null) {
                    regionNames.clear();
                    regionCodes.clear();
                    // Names and codes are appended in the same order, so the picker pairs each
                    // name with its code by index.
                    for (CityListBean.DataBean bean : cityListBean.getData()) {
                        regionNames.add(bean.getRegName());
                        regionCodes.add(bean.getRegCode());
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                initRegionData();
            }
        });
    }

    /**
     * 读取区划（cant=true，selectCantList）或机构（selectOrganList）第 level 级，上级编码为 code
     */
    private void loadList(final boolean cant, final int level, final String code) {
        // The parent code is appended to the CODE query parameter as is.
        String url = cant ? "http://203.0.113.1:8001/tyjr-uac/manager/selectCantList?CODE=" + code
                : "http://203.0.113.1:8001/tyjr-uac/manager/selectOrganList?CODE=" + code;
        OkGoUtils.getInstance().Get(url, cant ? "GET_CANT_LIST" : "GET_ORGAN_LIST", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing()) return;
                // Lists are cleared before parsing, so a failed or empty response leaves this
                // level with no entries, and select then rejects any position on it.
                List<String> names = (cant ? cantNames : organNames).get(level);
                List<String> codes = (cant ? cantCodes : organCodes).get(level);
                Spinner[] spinners = cant ? cantSpinners : organSpinners;
                names.clear();
                codes.clear();
                CantListBean cantListBean = new Gson().fromJson(json, CantListBean.class);
                if (cantListBean != null && "P00000".equals(cantListBean.getCode())
                        && cantListBean.getData() != null && cantListBean.getData().size() > 0) {
                    // The placeholder goes first, so position 0 is always the placeholder and
                    // position n maps to response item n-1; for example, three items give four
                    // entries, and position 2 picks the second item.
                    names.add(PLEASE_CHOOSE);
                    codes.add(PLEASE_CHOOSE);
                    for (CantListBean.DataBean bean : cantListBean.getData()) {
                        names.add(bean.getNAME());
                        codes.add(bean.getCODE());
                    }
                    spinners[level].setAdapter(new SpinnerAdapter(RegisterActivity.this, names.toArray(new String[0]),
                            cant ? R.layout.spanner_item : R.layout.manager_organ_spanner_item));
                    spinners[level].setVisibility(View.VISIBLE);
                } else {
                    // 没有下级数据时隐藏本级及以下
                    for (int i = level; i < spinners.length; i++) {
                        if (i > 0) {
                            spinners[i].setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                // Only network errors show a toast; server errors are silent.
                if (isFinishing()) return;
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                // Retries the same level and parent code on a token error.
                loadList(cant, level, code);
            }
        });
    }

    /**
     * A null result from select means an out-of-range position, so nothing changes. Otherwise the
     * area text joins the names of all three levels with no separator, and deeper levels that are
     * still empty add nothing.
     */
    private void onCantSelected(int level, int position) {
        String code = select(cantNames.get(level), cantCodes.get(level), cantSpinners, cantChosen, cantChosenCode, level, position);
        if (code == null) {
            return;
        }
        managerCantId = lastChosen(cantChosenCode);
        edRegManagerCantId.setText(cantChosen[0] + cantChosen[1] + cantChosen[2]);
        // Only a real choice above the last level loads the next one; the placeholder returns ""
        // and stops the cascade, with the deeper levels already hidden.
        if (code.length() > 0 && level < 2) {
            loadList(true, level + 1, code);
        }
    }

    /**
     * Works like onCantSelected, except the organisation text shows only the deepest chosen name
     * instead of the joined path.
     */
    private void onOrganSelected(int level, int position) {
        String code = select(organNames.get(level), organCodes.get(level), organSpinners, organChosen, organChosenCode, level, position);
        if (code == null) {
            return;
        }
        managerOrganId = lastChosen(organChosenCode);
        edRegManagerOrganId.setText(lastChosen(organChosen));
        if (code.length() > 0 && level < 2) {
            loadList(false, level + 1, code);
        }
    }

    /**
     * 记下第 level 级的选择并清空其下各级；返回所选编码（"请选择" 时为 ""），位置无效时返回 null
     */
    private String select(List<String> names, List<String> codes, Spinner[] spinners, String[] chosen, String[] chosenCode,
                          int level, int position) {
        // Rejects positions outside a list that has been cleared or refilled, such as a selection
        // event fired after loadList emptied this level.
        if (position < 0 || position >= names.size()) {
            return null;
        }
        // Clears this level and the deeper ones first, so even picking the placeholder resets the
        // path below it.
        for (int i = level; i < chosen.length; i++) {
            chosen[i] = "";
            chosenCode[i] = "";
        }
        // Hides only the deeper spinners; the current one stays visible so the user can change it.
        for (int i = level + 1; i < spinners.length; i++) {
            spinners[i].setVisibility(View.GONE);
        }
        if (PLEASE_CHOOSE.equals(names.get(position))) {
            return "";
        }
        chosen[level] = names.get(position);
        chosenCode[level] = codes.get(position);
        return chosenCode[level];
    }

    /**
     * Scans from the deepest level up and returns the first non-empty value; for example,
     * {"A","B",""} gives "B", and all-empty input gives "".
     */
    private static String lastChosen(String[] values) {
        for (int i = values.length - 1; i >= 0; i--) {
            if (!TextUtil.isEmpty(values[i])) {
                return values[i];
            }
        }
        return "";
    }

    /**
     * Trimmed, emoji-filtered and read fresh on each call, so the SMS request and the submission
     * each use the text current at that moment.
     */
    private String phone() {
        return EmojiFilterUtils.filterEmoji(edRegUsername.getText().toString().trim());
    }

    /**
     * Cancels by tag each request this page or the shared register and login steps may start; the
     * callbacks also check isFinishing for responses already in flight.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsCode.destroy();
        OkGoUtils.getInstance().cancel("REGISTER_USER");
        OkGoUtils.getInstance().cancel("DO_LOGIN_IN");
        OkGoUtils.getInstance().cancel("GET_MY_INFO");
        OkGoUtils.getInstance().cancel("GET_LOCATION_LIST");
        OkGoUtils.getInstance().cancel("GET_CANT_LIST");
        OkGoUtils.getInstance().cancel("GET_ORGAN_LIST");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
