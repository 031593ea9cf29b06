/*
 * Shows the user's two verification states, ID card and face, as labels read from UserInfoManager,
 * and refreshes them from the server. onResume redraws the labels from the stored values. A
 * pull-to-refresh, or a return from a verification screen with result code 10001 to 10003, starts
 * a request whose response rewrites the stored values and redraws the labels. Tapping a row opens
 * the verification screen that matches the current state. A Handler delays the refresh after a
 * return, and onDestroy clears that Handler and cancels the request by its tag.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.my.MyFragment;
import com.caldanor.vista.ah.module.main.my.userinfo.UserInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CertificationChooseActivity extends BaseActivity {
    private static final String TAG = CertificationChooseActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_face)
    TextView tvFace;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Override
    public int initLayout() {
        return R.layout.activity_certification_choose;
    }

    @Override
    public void initView() {
        tvTitle.setText("实名认证");

        // Load-more is turned off, so the layout acts only as a pull-to-refresh trigger.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh listener is the only path into the network request. autoRefresh from
                // mHandler also arrives here.
                initCertificationData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The labels are redrawn from stored values on every resume without a network call, so a
        // stored value changed while this screen was hidden shows on return.
        initCertification();
    }

    /**
     * Maps each stored status to a label: empty means not certified, "0" under review, "1"
     * certified and "2" failed. Any other value leaves the label's previous text in place. The
     * work value drives the ID-card row and the other value drives the face row.
     */
    private void initCertification() {
        if (TextUtil.isEmpty(UserInfoManager.getWorkCertification(mContext))) {
            tvIdCard.setText("未认证");
        } else if ("0".equals(UserInfoManager.getWorkCertification(mContext))) {
            tvIdCard.setText("审核中");
        } else if ("1".equals(UserInfoManager.getWorkCertification(mContext))) {
            tvIdCard.setText("已认证");
        } else if ("2".equals(UserInfoManager.getWorkCertification(mContext))) {
            tvIdCard.setText("认证失败");
        }
        if (TextUtil.isEmpty(UserInfoManager.getCertification(mContext))) {
            tvFace.setText("未认证");
        } else if ("0".equals(UserInfoManager.getCertification(mContext))) {
            tvFace.setText("审核中");
        } else if ("1".equals(UserInfoManager.getCertification(mContext))) {
            tvFace.setText("已认证");
        } else if ("2".equals(UserInfoManager.getCertification(mContext))) {
            tvFace.setText("认证失败");
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_id_card, R.id.ll_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_id_card:
                // The ID-card row opens WorkerCertificationActivity whatever its status.
                startAtyForResult(WorkerCertificationActivity.class);
                break;
            case R.id.ll_face:
                // Face routing follows the stored face status. Empty or "2" opens
                // OnLineFaceICardActivity, while "0" or "1" opens WorkerCertificationActivity. Any
                // other value does nothing.
                if (TextUtil.isEmpty(UserInfoManager.getCertification(mContext))) {
                    startAtyForResult(OnLineFaceICardActivity.class);
                } else if ("0".equals(UserInfoManager.getCertification(mContext))) {
                    startAtyForResult(WorkerCertificationActivity.class);
                } else if ("1".equals(UserInfoManager.getCertification(mContext))) {
                    startAtyForResult(WorkerCertificationActivity.class);
                } else if ("2".equals(UserInfoManager.getCertification(mContext))) {
                    startAtyForResult(OnLineFaceICardActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three result codes schedules the same refresh after 800 ms. Any other result
        // code leaves the screen showing the stored values read in onResume.
        if (resultCode == 10001) {
            mHandler.sendEmptyMessageDelayed(1, 800);
        } else if (resultCode == 10002) {
            mHandler.sendEmptyMessageDelayed(1, 800);
        } else if (resultCode == 10003) {
            mHandler.sendEmptyMessageDelayed(1, 800);
        }
    }

    /**
     * The message's what is not checked, so any message calls autoRefresh. That shows the refresh
     * header and runs the onRefresh listener set in initView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            smartRefresh.autoRefresh();
        }
    };


    /**
     * 获取用户信息
     */
    private void initCertificationData() {
        String url = "http://203.0.113.10:8001/tyjr-app-api/application/user/getUserInfo";
        // The request is tagged "GET_USER_INFO" so onDestroy can cancel it by that tag. The
        // loading callback is left empty.
        OkGoUtils.getInstance().Get(url, "GET_USER_INFO", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                //防止返回时数据请求的操作
                if (isFinishing()) {
                    return;
                }
                // finishRefresh runs before parsing, so the refresh header closes even if the body
                // turns out to be unusable.
                smartRefresh.finishRefresh();
                Gson gson = new Gson();
                UserInfoBean infoBean = gson.fromJson(result, UserInfoBean.class);
                // Only code "P00000" with non-null data changes stored state. Any other code, or a
                // null parse result, leaves the stored values and labels as they were.
                if (infoBean != null && "P00000".equals(infoBean.getCode())) {
                    if (infoBean.getData() != null) {
                        UserInfoBean.DataBean dataBean = infoBean.getData();
                        // Both stored values are cleared first, so a flag that matches nothing
                        // below ends as not certified. Each later write overrides the earlier one.
                        UserInfoManager.setWorkCertification(CertificationChooseActivity.this, "");
                        UserInfoManager.setCertification(CertificationChooseActivity.this, "");
                        // A name flag of 0 or 2 sets the work status to under review or failed,
                        // and an image flag of 0 or 2 does the same for the face status. Other
                        // flag values leave the cleared value.
                        if ("0".equals(String.valueOf(dataBean.getNameFlag()))) {
                            //待审核
                            UserInfoManager.setWorkCertification(CertificationChooseActivity.this, "0");
                        }
                        if ("2".equals(String.valueOf(dataBean.getNameFlag()))) {
                            //审核失败
                            UserInfoManager.setWorkCertification(CertificationChooseActivity.this, "2");
                        }
                        if ("0".equals(String.valueOf(dataBean.getImageFlag()))) {
                            //待审核
                            UserInfoManager.setCertification(CertificationChooseActivity.this, "0");
                        }
                        if ("2".equals(String.valueOf(dataBean.getImageFlag()))) {
                            UserInfoManager.setCertification(CertificationChooseActivity.this, "2");
                        }

                        // The level is a bit mask, and each MyFragment constant is tested with
                        // (flag & level) == flag. For example, a level of 6 (binary 110) contains
                        // flags 2 and 4 but not flag 1. These checks run after the flag checks, so
                        // a set bit turns a stored "0" or "2" into "1".
                        String buffer = dataBean.getCelebrityLevel();
                        if (!TextUtil.isEmpty(buffer)) {
                            // parseInt throws NumberFormatException for a non-numeric level. An
                            // empty level skips the mask checks altogether.
                            int celebrityLevel = Integer.parseInt(buffer);
                            // RXRZ sets the face status to certified. SMRZ, GABRZ and GBRZ each
                            // set the work status to certified, so any one of the three is enough.
                            if ((MyFragment.RXRZ.shortValue() & celebrityLevel) == MyFragment.RXRZ.shortValue()
                                    || (MyFragment.SMRZ.shortValue() & celebrityLevel) == MyFragment.SMRZ.shortValue()
                                    || (MyFragment.GABRZ.shortValue() & celebrityLevel) == MyFragment.GABRZ.shortValue()
                                    || (MyFragment.GBRZ.shortValue() & celebrityLevel) == MyFragment.GBRZ.shortValue()
                            ) {
                                //实名认证
                                if ((MyFragment.RXRZ.shortValue() & celebrityLevel) == MyFragment.RXRZ.shortValue()) {
                                    //人像认证
                                    UserInfoManager.setCertification(CertificationChooseActivity.this, "1");
                                }
                                if ((MyFragment.SMRZ.shortValue() & celebrityLevel) == MyFragment.SMRZ.shortValue()) {
                                    //身份证认证
                                    if ((MyFragment.SMRZ.shortValue() & celebrityLevel) == MyFragment.SMRZ.shortValue()) {
                                        UserInfoManager.setWorkCertification(CertificationChooseActivity.this, "1");
                                    }
                                }
                                if ((MyFragment.GABRZ.shortValue() & celebrityLevel) == MyFragment.GABRZ.shortValue()) {
                                    //港澳台认证
                                    if ((MyFragment.GABRZ.shortValue() & celebrityLevel) == MyFragment.GABRZ.shortValue()) {
                                        UserInfoManager.setWorkCertification(CertificationChooseActivity.this, "1");
                                    }
                                }
                                if ((MyFragment.GBRZ.shortValue() & celebrityLevel) == MyFragment.GBRZ.shortValue()) {
                                    if ((MyFragment.GBRZ.shortValue() & celebrityLevel) == MyFragment.GBRZ.shortValue()) {
                                        UserInfoManager.setWorkCertification(CertificationChooseActivity.this, "1");
                                    }
                                }
                            }

                        }
                        // The role type is stored too, and the labels are then redrawn from the
                        // values just written.
                        UserInfoManager.setUserType(mContext, dataBean.getRoleType());
                        initCertification();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String code) {
                //防止返回时数据请求的操作
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                // The error code is shown as a toast, and the stored values and labels stay
                // unchanged.
                ToastUtils.getInstance().toast(code + "");

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                //防止返回时数据请求的操作
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                // A network failure also ends the refresh and leaves the stored values as they
                // were.
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                //防止返回时数据请求的操作
                if (isFinishing()) {
                    return;
                }
                // A token error repeats the same request, and the refresh header stays open until
                // a later callback finishes it.
                initCertificationData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a delayed autoRefresh after destruction. Cancelling the
        // tag stops the request that may still be running.
        mHandler.removeCallbacksAndMessages(null);
        OkGoUtils.getInstance().cancel("GET_USER_INFO");
    }
}
