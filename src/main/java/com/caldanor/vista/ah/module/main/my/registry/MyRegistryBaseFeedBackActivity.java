/*
 * Loads one user's registry record and shows four of its fields (name, political status, home
 * address, service management unit) as editable rows. initView sets up the list and a progress
 * dialog, reads an optional idCard extra and calls initData. initData requests the record, keeps
 * the returned DataBean in data, and appends one row map per field to mapOrgan, which backs the
 * adapter. Submitting needs data to be loaded. personFeedBack then compares the adapter's rows
 * with data and opens UploadPhotoActivity with the new values only if something changed. A return
 * with result code 1001 closes this screen. doFeedBack posts a JSON body to a feedback endpoint
 * and closes the screen on success.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.main.my.userinfo.UploadPhotoActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoEditAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRegistryBaseFeedBackActivity extends BaseActivity {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_level)
    TextView tvCompanyLevel;
    @BindView(R.id.recyclerView_company)
    RecyclerView recyclerViewCompany;

    /**
     * Filled only when the idCard extra is non-empty; otherwise it stays null.
     */
    private String idCard;

    private ProgressDialog dialog;

    /**
     * Each entry is a row with a "key" label and a "value" text. Rows are appended here after a
     * successful load, and the adapter is then notified.
     */
    private List<Map<String, Object>> mapOrgan = new ArrayList<>();

    private MilitaryInfoEditAdapter militaryInfoEditAdapterCompany;


    /**
     * Null until a successful load with non-null data. The submit handler refuses to go on while
     * it is null.
     */
    private MyRegistryBaseBean.DataBean data;


    @Override
    public int initLayout() {
        return R.layout.activity_information_submit_info;
    }


    @Override
    public void initView() {
        // Shown before the request starts. Each initData callback except the token one dismisses
        // it.
        dialog = new ProgressDialog(mContext);
        dialog.show(this, "", true, null);

        recyclerViewCompany.setLayoutManager(new LinearLayoutManager(this));
        militaryInfoEditAdapterCompany = new MilitaryInfoEditAdapter(this, mapOrgan);
        recyclerViewCompany.setAdapter(militaryInfoEditAdapterCompany);
        tvSubmit.setTextColor(getResources().getColor(R.color.black_353535));
        // The submit button reads as a "next step" action, because submitting leads to the upload
        // screen rather than sending data directly.
        tvSubmit.setText("下一步");
        tvCompanyTitle.setText("请修改信息");

        if (getIntent() != null) {
            if (!TextUtil.isEmpty(getIntent().getStringExtra("idCard"))) {
                idCard = getIntent().getStringExtra("idCard");
            }

        }
        initData();
    }


    /**
     * 按当前用户 ID 查询基本信息并填充可修改项
     */
    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // The content parameter is the Base64 form of the userId extra when that extra is
        // non-empty, otherwise of the logged-in user's id.
        map.put("content", Base64Utils.enCode(TextUtil.isEmpty(getIntent().getStringExtra("userId")) ? UserInfoManager.getUserId(mContext) : getIntent().getStringExtra("userId")));
        String url = "http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoListByUserId";
        // The tag lets onDestroy cancel this request if the screen closes while it is still in
        // flight.
        OkGoUtils.getInstance().Get(url, "GEGISTRY_BASE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // Each callback returns early once the activity is finishing, so it never touches
                // the dialog or views of a closing screen.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                MyRegistryBaseBean baseBean = new Gson().fromJson(json, MyRegistryBaseBean.class);
                // "P00000" is the code treated as success. A success with null data shows the
                // empty page instead of rows.
                if (baseBean != null && "P00000".equals(baseBean.getCode())) {
                    if (baseBean.getData() != null) {
                        data = baseBean.getData();
                        // These labels must match the ones personFeedBack checks exactly, because
                        // that method maps each label back to its request key by string
                        // comparison.
                        Map<String, Object> mapName = new HashMap<>();
                        mapName.put("key", "姓名");
                        mapName.put("value", TextUtil.isEmptyConvert(data.getName()));
                        mapOrgan.add(mapName);
                        Map<String, Object> mapNation = new HashMap<>();
                        mapNation.put("key", "政治面貌");
                        mapNation.put("value", TextUtil.isEmptyConvert(data.getPoliticCountenance()));
                        mapOrgan.add(mapNation);
                        Map<String, Object> mapAddress = new HashMap<>();
                        mapAddress.put("key", "家庭住址");
                        mapAddress.put("value", TextUtil.isEmptyConvert(data.getAddress()));
                        mapOrgan.add(mapAddress);
                        Map<String, Object> mapOrganName = new HashMap<>();
                        mapOrganName.put("key", "服务管理单位");
                        mapOrganName.put("value", TextUtil.isEmptyConvert(data.getOrganName()));
                        mapOrgan.add(mapOrganName);
                        militaryInfoEditAdapterCompany.notifyDataSetChanged();
                    } else {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                } else if (baseBean != null && !"P00000".equals(baseBean.getCode())) {
                    ToastUtils.getInstance().toast("" + baseBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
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
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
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
                // The retry button shows the dialog again and repeats the whole request.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        dialog.show(MyRegistryBaseFeedBackActivity.this, "", true, null);
                        initData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error the same request is issued again straight away.
                initData();
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_submit:
                // Without loaded data there is nothing to compare the edits against, so submission
                // stops here with a toast.
                if (data == null) {
                    ToastUtils.getInstance().toast("数据为空");
                    return;
                }
                personFeedBack();
                break;
        }
    }

    private void personFeedBack() {
        String itemId = String.valueOf(data.getId());
        List<Map<String, Object>> addDataPersonAndCompany = new ArrayList<>();

        Map<String, Object> inputNewInfo = new HashMap<>();
        String keyTo = "";
        boolean isChange = false;

        // These are the rows as the adapter holds them, including any edits the user made in the
        // list.
        List<Map<String, Object>> addDataPersonAndCompany2 = militaryInfoEditAdapterCompany.getData();
        for (int y = 0; y < addDataPersonAndCompany2.size(); y++) {
            Map<String, Object> map2 = addDataPersonAndCompany2.get(y);
            // Concatenating with "" turns a null label or value into the text "null" instead of
            // throwing.
            String key2 = map2.get("key") + "";
            String value2 = map2.get("value") + "";
            // 与原值相同，或清空了原本有值的项，都不算修改
            if (key2.equals("姓名")) {
                keyTo = "name";
                // Example: if the original name is "A", then an edited value of "A" or "" counts
                // as unchanged. If the original is "A" and the edited value is "B", isChange
                // becomes true.
                if (value2.equals(data.getName()) || TextUtil.isEmpty(value2) && !TextUtil.isEmpty(data.getName())) {
                } else {
                    isChange = true;
                }
            } else if (key2.equals("政治面貌")) {
                keyTo = "politicCountenance";
                if (value2.equals(data.getPoliticCountenance()) || TextUtil.isEmpty(value2) && !TextUtil.isEmpty(data.getPoliticCountenance())) {
                } else {
                    isChange = true;
                }
            } else if (key2.equals("家庭住址")) {
                keyTo = "address";
                if (value2.equals(data.getAddress()) || TextUtil.isEmpty(value2) && !TextUtil.isEmpty(data.getAddress())) {
                } else {
                    isChange = true;
                }
            } else if (key2.equals("服务管理单位")) {
                keyTo = "organName";
                if (value2.equals(data.getOrganName()) || TextUtil.isEmpty(value2) && !TextUtil.isEmpty(data.getOrganName())) {
                } else {
                    isChange = true;
                }
            }
            // Every row's value is put into the map, changed or not, under the API key chosen by
            // its label. The next screen therefore receives all four fields.
            inputNewInfo.put(keyTo, value2);
        }
        // If no row differs from the loaded record, the user is asked to edit something and
        // nothing is launched.
        if (!isChange) {
            ToastUtils.getInstance().toast("请填写需要修改的信息");
            return;
        }
        Intent intent = new Intent(mContext, UploadPhotoActivity.class);
        // The HashMap goes in as a Serializable extra. The type extra 2, the record id and the
        // change flag go with it, and request code 1001 is used.
        intent.putExtra("data", (Serializable) inputNewInfo);
        intent.putExtra("type", 2);
        intent.putExtra("itemId", itemId);
        intent.putExtra("isChange", isChange);
        startActivityForResult(intent, 1001);
    }

    /**
     * 反馈信息
     */
    private void doFeedBack(String json) {
        String url = "http://203.0.113.10:8001/tyjr-military-api/military/feedback/addInformation";
        // The JSON string is sent as the request body under its own tag. That tag is not the one
        // onDestroy cancels.
        OkGoUtils.getInstance().UpJson(url, "GET_INFORMATION_FEEDBACK", json, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                NormalBean baseBean = new Gson().fromJson(json, NormalBean.class);
                // On the success code the screen closes after a toast; on any other code the
                // server's message is shown.
                if (baseBean != null && "P00000".equals(baseBean.getCode())) {
                    ToastUtils.getInstance().toast("反馈成功");
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(baseBean.getMsg()));
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("" + msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // A token error resends the same JSON body.
                doFeedBack(json);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the load request is cancelled here, by its tag.
        OkGoUtils.getInstance().cancel("GEGISTRY_BASE");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when the child returns result code 1001; any other result leaves
        // it open.
        if (resultCode==1001){
            finishAty();
        }

    }
}
