/*
 * Lets a user pick a region of permanent residence during registration and passes it to the
 * password step. initView reads name and code from the launching Intent and starts the region
 * request. Its success callback fills two parallel lists of region names and codes. The picker on
 * tv_choose reads those lists and sets regionCode, and tv_next forwards regionCode with name and
 * code to RegisterPassWordActivity only after a region has been chosen. The request tag links
 * initData to onDestroy, which cancels the pending request.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.bean.CityListBean;

import java.util.ArrayList;
import java.util.List;

public class PermanentAddressActivity extends BaseActivity {
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * data and dataCode are parallel lists: index i of each comes from the same region entry, so
     * the picker can map a chosen name back to its code. Both grow only in the success callback.
     */
    private List<String> data = new ArrayList<>();
    private List<String> dataCode = new ArrayList<>();
    private String name = "";
    private String code = "";
    /**
     * Stays empty until the picker reports a choice, and tv_next refuses to navigate while it is
     * empty.
     */
    private String regionCode = "";
    private String json;

    public PermanentAddressActivity(){
    }

    @Override
    public void initView() {
        this.name = getIntent().getStringExtra("name");
        this.code = getIntent().getStringExtra("code");
        initData();
    }

    private void initData() {
        String url = "http://203.0.113.10:8001/tyjr-uac/manager/v1/getRegionInfo";
        // The same tag string is passed to cancel in onDestroy, so changing one without the other
        // leaves the request uncancelled.
        String tag = "GET_LOCATION_LIST";
        OkGoUtils.getInstance().Get(url, tag, null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String msg) {
                // The response can arrive after the screen has started closing, so each callback
                // returns early instead of touching a finishing activity.
                if (isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                CityListBean cityListBean = gson.fromJson(msg, CityListBean.class);
                // Entries are added only when the parsed body is non-null, its code equals this
                // constant and its list is non-empty. In every other case both lists stay empty,
                // and tapping tv_choose keeps showing the wait toast.
                if (cityListBean != null && "P00000".equals(cityListBean.getCode())) {
                    if (cityListBean.getData() != null && cityListBean.getData().size() > 0) {
                        List<CityListBean.DataBean> data = cityListBean.getData();
                        for (int i = 0; i < data.size(); i++) {
                            PermanentAddressActivity.this.data.add(data.get(i).getRegName());
                            PermanentAddressActivity.this.dataCode.add(data.get(i).getRegCode());
                        }

                    }

                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast(msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast(PermanentAddressActivity.this.getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error the same request is issued again from scratch, with the same
                // tag and callbacks.
                initData();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_permanent_address;
    }

    @OnClick({R.id.iv_back, R.id.tv_choose, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_choose:
                // The picker is shown only once both lists hold entries; before the response has
                // filled them, the user gets a toast asking them to wait.
                if (data == null || data.size() <= 0 || dataCode == null || dataCode.size() <= 0) {
                    ToastUtils.getInstance().toast("数据加载中，请稍后...");
                } else {
                    PickerViewUtils.showLiveRegionPickerView(mContext, "请选择", data, dataCode, new PickerViewUtils.onPickListenerOneMapPick() {
                        @Override
                        public void onPickOneMap(String province, String code) {
                            tv_choose.setText(province);
                            // Keeps the code that the picker pairs with the chosen name; this
                            // value is what tv_next forwards.
                            regionCode = code;
                        }
                    }, 0);
                }
                break;
            case R.id.tv_next:
                if (!TextUtil.isEmpty(regionCode)) {
                    Intent intent = new Intent();
                    intent.setClass(PermanentAddressActivity.this, RegisterPassWordActivity.class);
                    // name and code are read again from the launching Intent right before they are
                    // put into the outgoing Intent.
                    PermanentAddressActivity.this.name = getIntent().getStringExtra("name");
                    PermanentAddressActivity.this.code = getIntent().getStringExtra("code");
                    intent.putExtra("regionCode", regionCode);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    ToastUtils.getInstance().displayToastShort("请选择常住地");
                }
                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the region request by the tag set in initData, tying the request's lifetime to
        // this screen.
        OkGoUtils.getInstance().cancel("GET_LOCATION_LIST");
    }


}
