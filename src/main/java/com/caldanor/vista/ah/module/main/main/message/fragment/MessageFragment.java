package com.caldanor.vista.ah.module.main.main.message.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.message.MessageRecordActivity;
import com.caldanor.vista.ah.module.main.main.message.NoticeListActivity;
import com.caldanor.vista.ah.module.main.main.message.SystemNoReadBean;
import com.caldanor.vista.ah.module.main.main.message.activity.MessageActivity;
import com.caldanor.vista.ah.module.main.message.MessageActivityNoticeActivity;
import com.caldanor.vista.ah.module.main.message.MessageSystemActivity;
import com.lzy.okgo.OkGo;

/**
 * 消息中心---消息：通知提醒、活动通知、系统消息、办事进度四个入口，及未读条数
 */
public class MessageFragment extends LazyBaseFragment {

    @BindView(R.id.tv_notice_count)
    TextView tvNoticeCount;

    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_message_main;
    }

    @Override
    public void initView() {
    }

    /**
     * 每次可见时刷新未读条数
     */
    @Override
    protected void lazyLoad() {
        getNoReadCount();
    }

    private void getNoReadCount() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/msg/notReadCount", "MESSAGE_NO_READ_COUNT", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (activity == null || activity.isFinishing() || tvNoticeCount == null) {
                    return;
                }
                SystemNoReadBean systemNoReadBean = new Gson().fromJson(response, SystemNoReadBean.class);
                if (systemNoReadBean != null && "P00000".equals(systemNoReadBean.getCode())) {
                    int count = systemNoReadBean.getData();
                    tvNoticeCount.setText(count > 99 ? "99+" : String.valueOf(count));
                    tvNoticeCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    if (activity instanceof MessageActivity) {
                        ((MessageActivity) activity).showMessageDot(count > 0);
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, null);
    }

    @OnClick({R.id.ll_notice, R.id.ll_activity_notice, R.id.ll_system, R.id.ll_record})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_notice) {
            startAty(NoticeListActivity.class);
        } else if (id == R.id.ll_activity_notice) {
            startAty(MessageActivityNoticeActivity.class);
        } else if (id == R.id.ll_system) {
            startAty(MessageSystemActivity.class);
        } else if (id == R.id.ll_record) {
            startAty(MessageRecordActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && tvNoticeCount != null) {
            getNoReadCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "MESSAGE_NO_READ_COUNT");
    }
}
