/*
 * Shows the registry base-info screen. initView reads idCard and userId from the launching intent,
 * picks the title by Utils.isMilitary, shows a progress dialog and calls initData(true). initData
 * sends a GET with the Base64-encoded user id under the tag GEGISTRY_BASE. Its success callback
 * turns the response's DataBean into four key/value maps in mapBase, which the RecyclerView's
 * MilitaryInfoAdapter renders. Pull-to-refresh reruns initData(false), and the isLoading flag
 * decides whether each callback ends the refresh animation or dismisses the dialog. onDestroy
 * cancels by the same tag, and the title text button opens the feedback screen with the same
 * intent extras.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.Base64Utils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 注册本基本信息页面
 */
public class MyRegistryBaseInfoActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_feed_base_info)
    TextView tvFeedBaseInfo;
    @BindView(R.id.iv_feed)
    ImageView ivFeed;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.people1_ln)
    LinearLayout people1Ln;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;

    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    /**
     * Taken from the intent extra and only forwarded to the feedback screen; the request in
     * initData never sends it.
     */
    private String idCard;
    /**
     * When null, initData encodes UserInfoManager.getUserId(mContext) instead, so the screen falls
     * back to the current user's own record.
     */
    private String userId;
    private MilitaryInfoAdapter militaryInfoAdapter;
    /**
     * The adapter is built with this list in initView; initData clears and refills this same
     * instance before calling notifyDataSetChanged.
     */
    private List<Map<String, Object>> mapBase = new ArrayList<>();

    private boolean isFirst = true;
    /**
     * Created once in initView before the first load. It is shown only for loads with isLoading
     * true, and those loads' callbacks dismiss it.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_my_registry_base_info;
    }

    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        idCard = getIntent().getStringExtra("idCard");
        userId = getIntent().getStringExtra("userId");
        final String type = "wd_zcb";
        getDurationBase(type);

        // The adapter starts with an empty mapBase; rows only appear after initData's success
        // callback fills the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryInfoAdapter = new MilitaryInfoAdapter(R.layout.adapter_military_house_item, mapBase);
        recyclerView.setAdapter(militaryInfoAdapter);
        // A refresh passes false, so the callbacks finish the refresh animation and leave the
        // dialog alone.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(false);
            }
        });
        // Non-military users get the staff title, and the feedback entry is hidden, so
        // onViewClicked's tv_title_text case can only fire for military users.
        if (Utils.isMilitary(mContext)) {
            tvTitle.setText("我的注册表");
            tvTitleText.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("工作人员注册表");
            tvTitleText.setVisibility(View.GONE);
        }
        if (dialog ==null){
            dialog = new ProgressDialog(mContext);
        }
        dialog.show(mContext, "", true, null);
        // The first load passes true, so whichever callback runs dismisses the dialog shown just
        // above.
        initData(true);
    }

    /**
     * Picks the id to send: Base64 of the intent's userId if present, otherwise of the stored user
     * id. isLoading is captured by every callback and by the network-retry listener.
     */
    private void initData(final boolean isLoading) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (userId != null) {
            String userBase64 = Base64Utils.enCode(userId);
            params.put("content", userBase64);
            Log.d("192", "initData: " + userBase64);
        } else {
            String userBase64 = Base64Utils.enCode(UserInfoManager.getUserId(mContext));
            params.put("content", userBase64);
        }
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoListByUserId", "GEGISTRY_BASE", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {


            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // After the activity starts finishing, every callback returns before touching
                // views.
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
                // Clears any empty or error page left by an earlier failed load before the new
                // result is parsed.
                hidePageLayout();
                try {
                    MyRegistryBaseBean myRegistryBaseBean = new Gson().fromJson(result, MyRegistryBaseBean.class);
                    // Only code "P00000" counts as success. Another code toasts the server's msg;
                    // the empty-string prefix turns a null msg into the text "null". A null bean
                    // shows a generic failure toast. Either way the current rows and layout stay
                    // as they were.
                    if (myRegistryBaseBean == null || !"P00000".equals(myRegistryBaseBean.getCode())) {
                        if (myRegistryBaseBean != null && !"P00000".equals(myRegistryBaseBean.getCode())) {
                            ToastUtils.getInstance().toast("" + myRegistryBaseBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                        return;
                    }
                    if (myRegistryBaseBean.getData() != null) {
                        if (baseLl.getVisibility() == View.GONE)
                            baseLl.setVisibility(View.VISIBLE);
                        // Clearing first keeps exactly four rows per successful response (name,
                        // political status, home address, service unit). A refresh after the first
                        // load still leaves 4 rows, not 8.
                        mapBase.clear();
                        MyRegistryBaseBean.DataBean dataBean = myRegistryBaseBean.getData();

                        // INVISIBLE hides the photo but keeps its space in the layout.
                        ivPhoto.setVisibility(View.INVISIBLE);
                        Map<String, Object> map = new HashMap<>();
                        map.put("key", "姓名");
                        map.put("value", TextUtil.isEmptyConvert(dataBean.getName()));
                        mapBase.add(map);

                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("key", "政治面貌");
                        map2.put("value", TextUtil.isEmptyConvert(dataBean.getPoliticCountenance()));
                        mapBase.add(map2);

                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("key", "家庭住址");
                        map3.put("value", TextUtil.isEmptyConvert(dataBean.getAddress()));
                        mapBase.add(map3);

                        Map<String, Object> map4 = new HashMap<>();
                        map4.put("key", "服务管理单位");
                        map4.put("value", TextUtil.isEmptyConvert(dataBean.getOrganName()));
                        mapBase.add(map4);

                        militaryInfoAdapter.notifyDataSetChanged();

                    } else {
                        if (baseLl.getVisibility() == View.VISIBLE)
                            baseLl.setVisibility(View.GONE);
                        showPageLayout(R.drawable.icon_empty_other, "暂无信息",false);
                    }


                } catch (Exception e) {
                    showPageLayout(R.drawable.icon_empty_other, "暂无信息", false);
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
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

                // A server-side error shows the "no data" page instead of the info list.
                showPageLayout(R.drawable.icon_empty_other, "暂无数据",false);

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
                // The retry button reruns initData with the same flag, so a retried first load
                // again goes through the dialog path.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // dialog is non-null here because isLoading is only true for the load
                        // started in initView, after the dialog was created.
                        if (isLoading) dialog.show(mContext, "", true, null);
                        initData(isLoading);
                    }
                });

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {

                }
            }
        });
    }


    /**
     * Back finishes the screen. The title text forwards idCard and userId only when they are
     * non-empty, so the feedback screen may receive an empty map.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                Map<String, String> params = new HashMap<>();
                if (!TextUtil.isEmpty(idCard)) {
                    params.put("idCard", "" + idCard);
                }
                if (!TextUtil.isEmpty(userId)) params.put("userId", userId);
                startAty(MyRegistryBaseFeedBackActivity.class, params);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under the tag that initData passed to Get.
        OkGoUtils.getInstance().cancel("GEGISTRY_BASE");
    }
}
