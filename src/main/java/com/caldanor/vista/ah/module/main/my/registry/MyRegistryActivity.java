/*
 * Shows a person's registry profile, either someone else's record (the "books" type, with
 * identifiers taken from intent extras) or the signed-in user's own record (identifiers from
 * UserInfoManager). initView sets up the bars and header, picks the branch, shows the progress
 * dialog and calls initData. initData fetches the profile and housing data and fills the bound
 * views, and every callback first checks isFinishing. Taps open detail screens or the visiting
 * list, or start a video home visit. That path is debounced by clickTime and looks up the caller's
 * and callee's calling accounts before a call. The type, idCard, userId, puserId, dialog and
 * clickTime fields are shared across these steps.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.MyApplication;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.home.WLinkAccountBean;
import com.caldanor.vista.ah.module.main.main.home.WLinkAdminAccountBean;
import com.caldanor.vista.ah.module.main.manager.visiting.PersonalVisitingListActivity;
import com.caldanor.vista.ah.module.main.my.militaryinfo.bean.MilitaryHouseRealDataBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Relies on BaseActivity for the layout hook, page-state helpers (showPageLayout, hidePageLayout,
 * showNetLayout), the immersionBar and videoType fields, and checkPermission; the views bound
 * below are filled mostly by initData.
 */
public class MyRegistryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_house_none)
    TextView tvHouseNone;
    @BindView(R.id.tv_house_more)
    TextView tvHouseMore;


    /**
     * Created in both branches of initView before initData runs, so the success callback can load
     * the server avatar through it.
     */
    private RequestManager glide;
    /**
     * Progress dialog shared by the first load, the offline retry and the video-call requests;
     * startHomeVisit and startCall recreate it if it is null.
     */
    private ProgressDialog dialog;
    /**
     * Intent extra; the value "books" switches initData, initHouseData and two click targets
     * between the extras-supplied idCard and the signed-in user's card number.
     */
    private String type;
    private String mark;
    /**
     * These are filled only from intent extras in the "books" branch; in the signed-in branch they
     * stay null.
     */
    private String puserId, personName, userId, idCard;//puserId视频家访使用的参数;idCard查询人员信息使用的参数
    @BindView(R.id.tv_house_register)
    TextView tvHouseRegister;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_isMarryed)
    TextView tvIsMarryed;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_base_info)
    LinearLayout ll_base_info;
    @BindView(R.id.tv_place)
    TextView tvPlace;

    private String politicCountenance;
    private String organName;

    /**
     * Callee account name and number, filled by callObjetHwAccountInfo when its success response
     * carries data.
     */
    private String mCallObjectAccount = "";
    private String mCallObjectNum = "";

    /**
     * Time of the last accepted or rejected video tap, shared by startHomeVisit and startCall for
     * their one-second debounce; starting at 0 lets the first tap through.
     */
    private long clickTime = 0;

    private String address;//人员始居地
    @BindView(R.id.tv_monetary_supplement)
    TextView tvMonetarySupplement;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_in_time)
    TextView tvInTime;
    @BindView(R.id.tv_purchase_procedures)
    TextView tvPurchaseProcedures;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.ll_house)
    LinearLayout llHouse;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    @Override
    public int initLayout() {
        return R.layout.activity_my_registry;
    }

    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // immersionBar is inherited; reset() drops earlier settings, titleBar keeps tvTitle clear
        // of the status bar, and keyboardEnable lets the layout adjust for the soft keyboard.
        immersionBar = ImmersionBar.with(this);
        immersionBar.reset()
                .titleBar(tvTitle)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        dialog = new ProgressDialog(mContext);
        //下拉刷新是否可用
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);

        // type may be null; the checks append "" so a null type becomes the text "null" and takes
        // the signed-in-user branch.
        type = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("mark")) {
            mark = getIntent().getStringExtra("mark");
        }

        // Viewing another person's record: the bottom action bar is shown for military workers,
        // hidden for managers, and otherwise keeps its layout default.
        if ("books".equals(type + "")) {
            tvTitle.setText("");
            if (Utils.isMilitaryWorker(this)) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                if (Utils.isManager(this)) {
                    llBottom.setVisibility(View.GONE);
                }
            }
            // puserId drives the video visit and visiting list, idCard is the query key, and
            // userId is passed to the base-info screen.
            puserId = getIntent().getStringExtra("puserId");
            personName = getIntent().getStringExtra("personName");
            idCard = getIntent().getStringExtra("idCard");
            userId = getIntent().getStringExtra("userId");
            politicCountenance = getIntent().getStringExtra("politicCountenance");
            organName = getIntent().getStringExtra("organName");

            glide = Glide.with(MyRegistryActivity.this);
            tvName.setText(personName);

        } else {
            //获取用户信息
            tvTitle.setText("");
            llBottom.setVisibility(View.GONE);

            glide = Glide.with(MyRegistryActivity.this);
            // Shows the cached avatar at once; a successful initData replaces it with the server's
            // headAvatar.
            GlideShowUtils.GlidePicture(glide, UserInfoManager.getHeadAvatar(mContext), ivHeader, R.drawable.icon_default_header_my, true);
            // Name fallback: the nickname unless it is empty or the literal text "null", then the
            // real name, then the phone masked by TextUtil.hideStr, then the login name; e.g.
            // nickname "null" with a real name set shows the real name.
            tvName.setText(UserInfoManager.getNickName(mContext));
            if (!TextUtil.isEmpty(UserInfoManager.getNickName(mContext))) {
                if ("null".equals(UserInfoManager.getNickName(mContext))) {
                    tvName.setText(UserInfoManager.getName(mContext));
                } else {
                    tvName.setText(UserInfoManager.getNickName(mContext));
                }
            } else if (!TextUtil.isEmpty(UserInfoManager.getName(mContext))) {
                tvName.setText(UserInfoManager.getName(mContext) + "");
            } else if (!TextUtil.isEmpty(UserInfoManager.getUserPhone(mContext))) {
                tvName.setText(TextUtil.hideStr(UserInfoManager.getUserPhone(mContext), 3, 4));
            } else {
                tvName.setText(UserInfoManager.getLoginName(mContext));
            }
        }

        // The dialog must be shown before initData(true), since isLoading true makes the callbacks
        // close the dialog instead of ending a pull-to-refresh.
        dialog.show(mContext, "", true, null);
        initData(true);

    }


    /**
     * Requests the profile for the chosen idCard plus userId under the tag CADRE_HOME_INFO;
     * isLoading decides whether the callbacks close the progress dialog (true) or end the refresh
     * animation (false).
     */
    private void initData(final boolean isLoading) {
        Map<String, Object> map = new HashMap<String, Object>();
        if ("books".equals(type + "")) {
            map.put("idCard", idCard);
        } else {

            map.put("idCard", UserInfoManager.getCardNum(mContext));
        }

        // In the signed-in branch userId is null, since only the "books" branch sets it.
        map.put("userId", userId);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/cadreHomeInfo", "CADRE_HOME_INFO", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // Skips all view work once the activity is finishing, as the views may already be
                // gone.
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }

                }
                // Clears any empty or offline page left by an earlier attempt before the views are
                // filled.
                hidePageLayout();
                try {
                    // Parsing and view filling share one try, so a malformed body or a null
                    // cadreInfo ends in the generic failure toast.
                    MyRegistryBean bean = new Gson().fromJson(response, MyRegistryBean.class);
                    // P00000 is the success code checked by every response handler in this class.
                    if (bean != null && "P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            MyRegistryBean.DataBean.CadreInfoBean cadreInfo = bean.getData().getCadreInfo();
                            // The 族 suffix is stripped from the nation, so a value of 汉族 shows as
                            // 汉.
                            tvNation.setText(TextUtil.isEmptyConvert(cadreInfo.getNation()).replace("族", ""));
                            tvHouseRegister.setText(TextUtil.isEmptyConvert(cadreInfo.getDomicile()));
                            tvEducation.setText(TextUtil.isEmptyConvert(cadreInfo.getEducationLevel()));
                            tvIsMarryed.setText(TextUtil.isEmptyConvert(cadreInfo.getMaritalStatus()));
                            tvAddress.setText(TextUtil.isEmptyConvert(cadreInfo.getAddress()));
                            address = cadreInfo.getAddress(); //人员的始居地
                            tvPosition.setText(TextUtil.isEmptyConvert(cadreInfo.getPersonType()));
                            GlideShowUtils.GlidePicture(glide, cadreInfo.getHeadAvatar(), ivHeader, R.drawable.icon_default_header_my, true);
                            if (TextUtil.isEmpty(cadreInfo.getAge() + "")) {
                                tvAge.setText("68岁");
                            } else {
                                tvAge.setText(cadreInfo.getAge() + "岁");
                            }
                            if (TextUtil.isEmpty(cadreInfo.getSex())) {
                                tvSex.setText("男");
                            } else {
                                tvSex.setText(cadreInfo.getSex() + "");
                            }
                            // With no housingInfo the detail block is hidden and the no-housing
                            // text shown; otherwise each line gets its label with the raw value
                            // appended.
                            if (bean.getData().getHousingInfo() == null) {
                                llHouse.setVisibility(View.GONE);
                                tvHouseNone.setVisibility(View.VISIBLE);
                                tvHouseNone.setText("暂无住房信息");
                            } else {
                                llHouse.setVisibility(View.VISIBLE);
                                tvHouseNone.setVisibility(View.GONE);
                                MyRegistryBean.DataBean.HousingInfoBean housingInfo = bean.getData().getHousingInfo();
                                tvPlace.setText("是否分配安置住房：" + housingInfo.getIsAssignment());
                                tvMonetarySupplement.setText("货币补差情况：" + housingInfo.getHbbcInfo());
                                tvHouseType.setText("住房类型：" + housingInfo.getHousingType());
                                tvInTime.setText("入住时间：" + housingInfo.getHousingDate());
                                tvPurchaseProcedures.setText("是否办理购房手续：" + housingInfo.getIsGfsx());
                            }
                        } else {
                            // A success code with no data shows the shared empty page without a
                            // retry action.
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                    } else if (bean != null && !"P00000".equals(bean.getCode())) {
                        // A rejected request shows the server's own msg; a null bean, as from an
                        // empty body, falls to the generic text below.
                        ToastUtils.getInstance().toast(bean.getMsg() + "");
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().toast("数据加载失败");
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                // Server errors only stop the loading indicator; no toast or error page is shown.
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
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
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }

                }
                // The offline page's retry re-shows the dialog and repeats the call with the same
                // isLoading, so the repeated callbacks close what the retry opened.
                showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog != null) {
                            dialog.show(mContext, "", true, null);
                        }
                        initData(isLoading);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error repeats the request at once without touching the dialog, so it
                // stays open until a later callback closes it.
                initData(isLoading);
            }
        });

    }


    /**
     * Fetches the housing record (type "house") for the same idCard rule; success with data fills
     * the labelled lines and reveals the block and the "more" link, while any failure, null data,
     * parse error, server error, offline or token error hides them and shows the no-housing text.
     */
    private void initHouseData() {
        Map map = new HashMap();
        if ("books".equals(type + "")) {
            map.put("idCard", idCard);
        } else {
            map.put("idCard", UserInfoManager.getCardNum(mContext)); // 根据id做查询
        }

        map.put("type", "house");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_REAL_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                // This handler owns no dialog, so only the refresh animation is ended.
                smartRefresh.finishRefresh();
                try {
                    MilitaryHouseRealDataBean bean = new Gson().fromJson(response, MilitaryHouseRealDataBean.class);
                    if (bean != null && "P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            MilitaryHouseRealDataBean.DataBean data = bean.getData();
                            tvPlace.setText("是否分配安置住房：" + data.getIsAssignment() + "");
                            tvMonetarySupplement.setText("货币补差情况：" + data.getHbbcInfo() + "");
                            tvHouseType.setText("现住房类型：" + data.getHousingType() + "");
                            tvInTime.setText("入住时间:" + TextUtil.isEmptyConvert(data.getHousingDate()));
                            tvPurchaseProcedures.setText("是否办理购房手续：" + data.getIsGfsx() + "");
                            //设置更多条件可见
                            llHouse.setVisibility(View.VISIBLE);
                            tvHouseNone.setVisibility(View.GONE);
                            tvHouseMore.setVisibility(View.VISIBLE);
                        } else {
                            llHouse.setVisibility(View.GONE);
                            tvHouseMore.setVisibility(View.GONE);
                            tvHouseNone.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llHouse.setVisibility(View.GONE);
                        tvHouseMore.setVisibility(View.GONE);
                        tvHouseNone.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    llHouse.setVisibility(View.GONE);
                    tvHouseMore.setVisibility(View.GONE);
                    tvHouseNone.setVisibility(View.VISIBLE);
                }
            }
        }, error -> {
            if (isFinishing()) {
                return;
            }
            llHouse.setVisibility(View.GONE);
            tvHouseMore.setVisibility(View.GONE);
            tvHouseNone.setVisibility(View.VISIBLE);

        }, () -> {
            if (isFinishing()) {
                return;
            }
            llHouse.setVisibility(View.GONE);
            tvHouseMore.setVisibility(View.GONE);
            tvHouseNone.setVisibility(View.VISIBLE);
        }, () -> {
            if (isFinishing()) {
                return;
            }
            llHouse.setVisibility(View.GONE);
            tvHouseMore.setVisibility(View.GONE);
            tvHouseNone.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Butter Knife routes taps on the five listed view ids here.
     */
    @OnClick({R.id.iv_back, R.id.tv_video, R.id.ll_base_info, R.id.ll_house_info, R.id.tv_visit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_visit:
                // The visiting list gets idCard, name and puserId as its cadre keys; in the
                // signed-in branch all three are null.
                Map<String, Object> mapVisit = new HashMap<>();
                mapVisit.put("idCard", idCard);
                mapVisit.put("cadreName", personName);
                mapVisit.put("cadreId", puserId);
                startAty(PersonalVisitingListActivity.class, mapVisit);
                break;
            case R.id.ll_base_info:
                HashMap<String, Object> map = new HashMap<>();
                // Only the "books" branch passes idCard; the base-info screen receives userId
                // either way.
                if ("books".equals(type + "")) {
                    map.put("idCard", idCard);
                }
                map.put("userId", userId);
                startAty(MyRegistryBaseInfoActivity.class, map);

                break;
            case R.id.ll_house_info:

                HashMap<String, Object> mapParam = new HashMap<>();
                // Unlike the base-info screen, the housing screen gets no userId, only idCard in
                // the "books" branch.
                if ("books".equals(type + "")) {
                    mapParam.put("idCard", idCard);
                }
                startAty(MyRegistryHouseInfoActivity.class, mapParam);

                break;
            case R.id.tv_video:
                // Only military workers may start a video visit, and only when the viewed person
                // has a puserId.
                if (Utils.isMilitaryWorker(mContext)) {
                    if (TextUtil.isEmpty(puserId)) {
                        ToastUtils.getInstance().toast("该用户尚未注册使用退役军人服务APP！");
                        return;
                    }
                    //需要设置回调类型 区分不同的录制页面
                    videoType = "home_visits";
                    // When checkPermission returns false no call is started from here.
                    if (checkPermission()) {
                        MyApplication.getInstance().mIsRollCall = false;
                        startHomeVisit(puserId);
                    }
                } else {
                    ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.worker_toast));
                }


                break;
        }
    }


    /**
     * 发起视频家访，1秒内的重复点击不处理
     */
    public void startHomeVisit(String id) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        // Debounce: a tap within 1000 ms of the previous one only resets clickTime, so steady
        // tapping stays ignored; e.g. taps at 0, 800 and 1500 ms run only the first, because 1500
        // is just 700 ms after 800.
        if (System.currentTimeMillis() - clickTime > 1000) {
            clickTime = System.currentTimeMillis();
            // Without a uuid the caller's account is fetched first; with one, the callee lookup
            // runs directly.
            if (TextUtil.isEmpty(MyApplication.getInstance().uuid)) {
                dialog.show(this, "拨号中...", true, null);
                // Cancelling by tag keeps at most one caller-account request in flight.
                OkGoUtils.getInstance().cancel("WLINK_USERRINFO");
                getWLINKAccount(id);
            } else {
                OkGoUtils.getInstance().cancel("WLINK_USERRINFO");
                dialog.show(this, "拨号中...", true, null);
                //获取呼叫对象的华为账号信息
                callObjetHwAccountInfo(puserId);
            }
        } else {
            clickTime = System.currentTimeMillis();
        }
    }

    /**
     * 获取hwlink账号信息
     */
    public void getWLINKAccount(String id) {
        // With a success code and data, the response stores the login name, password and an
        // isWlinkLogining flag on the application singleton; with a success code but no data it
        // goes on to the callee lookup.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/getHWUserInfo", "WLINK_USERRINFO", null, null, () -> {
        }, response -> {
            Log.e("flag", "wlink response received");
            WLinkAccountBean bean = new Gson().fromJson(response, WLinkAccountBean.class);
            if (bean != null) {
                if ("P00000".equals(bean.getCode())) {
                    WLinkAccountBean.DataBean data = bean.getData();
                    if (data != null) {
                        MyApplication.getInstance().isWlinkLogining = true;
                        MyApplication.getInstance().loginAccount = data.getUserName();
                        MyApplication.getInstance().loginPassword = data.getPassword();
                    } else {
                        //获取呼叫对象的华为账号信息
                        callObjetHwAccountInfo(puserId);
                    }
                }
            }
        }, msg -> {
            // The error message is toasted only while the dialog is still showing; see ToastMsg.
            ToastMsg(msg);
        }, () -> {
            // Offline and token-error outcomes here only close the dialog, without a message.
            if (dialog.isShowing()) {
                dialog.dialogDismiss();
            }
        }, () -> {
            if (dialog.isShowing()) {
                dialog.dialogDismiss();
            }
        });
    }

    /**
     * 获取呼叫对象的 华为账号
     *
     * @param id 用户id
     */
    public void callObjetHwAccountInfo(String id) {
        HashMap map = new HashMap();
        // The callee's id is the only query parameter.
        map.put("userId", id);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/getHWInfoById", "WLINK_ADMIN_ACCOUNT", null, map, () -> {
        }, response -> {
            Log.e("flag", "呼叫对象的华为账号信息 = " + response);
            WLinkAdminAccountBean bean = new Gson().fromJson(response, WLinkAdminAccountBean.class);
            if (bean != null) {
                if ("P00000".equals(bean.getCode())) {

                    WLinkAdminAccountBean.DataBean data = bean.getData();
                    // A success code without data toasts the server msg and leaves the callee
                    // fields unchanged.
                    if (data == null) {
                        ToastUtils.getInstance().toast(bean.getMsg() + "");
                        return;
                    }
                    mCallObjectAccount = data.getName();
                    mCallObjectNum = data.getNumber();

                }
            }
        }, msg -> {
            ToastMsg(msg);
        }, () -> {
            if (dialog.isShowing()) {
                dialog.dialogDismiss();
            }
        }, () -> {
            if (dialog.isShowing()) {
                dialog.dialogDismiss();
            }
        });
    }

    /**
     * Closes the dialog and toasts only when the dialog is showing, so an error that arrives after
     * the dialog has closed shows nothing.
     */
    private void ToastMsg(String msg) {
        if (dialog.isShowing()) {
            dialog.dialogDismiss();
            ToastUtils.getInstance().toast(msg);
        }
    }

    /**
     * Overrides a BaseActivity hook using the same clickTime debounce; a call that passes the
     * one-second check disables tvVideo, so further taps on it are not delivered.
     */
    @Override
    public void startCall() {
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        if (System.currentTimeMillis() - MyRegistryActivity.this.clickTime > 1000) {
            clickTime = System.currentTimeMillis();
            tvVideo.setClickable(false);
        } else {
            clickTime = System.currentTimeMillis();
        }
    }
}
