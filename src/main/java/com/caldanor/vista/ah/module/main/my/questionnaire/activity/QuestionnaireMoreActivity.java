/*
 * Loads the feedback entries for a fixed organ id and shows them in a vertical list. initView
 * shows a progress dialog, sets up a layout manager with vertical scrolling turned off, attaches
 * an adapter over dataAll, and calls initData. On success the list is replaced in place, but only
 * when the code matches and the data list is non-empty; otherwise the previous rows stay. The
 * request carries the tag "GET_OPEN_MODEL", which onDestroy cancels. Callbacks also return early
 * while the activity is finishing.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.adapter.OpenModelAdapter;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.OpenModelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnaireMoreActivity
        extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProgressDialog dialog;
    /**
     * Shared with openModelAdapter; initData clears and refills this same list instead of creating
     * a new one.
     */
    private List<OpenModelBean.DataBean> dataAll = new ArrayList<>();
    private OpenModelAdapter openModelAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_questionnaire_more;
    }

    @Override
    public void initView() {
        tvTitle.setText("问题反馈");
        dialog = new ProgressDialog(this);
        dialog.show(this, "", true, null);
        // Returning false stops the RecyclerView from scrolling vertically on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        openModelAdapter = new OpenModelAdapter(R.layout.adapter_open_model, dataAll);
        recyclerView.setAdapter(openModelAdapter);
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // The organ id is a fixed literal, so every request asks for the same set of entries.
        map.put("organId", "JN10010");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/question/selectByorganId",
                "GET_OPEN_MODEL", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (QuestionnaireMoreActivity.this.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        Gson gson = new Gson();
                        OpenModelBean bean = gson.fromJson(response, OpenModelBean.class);
                        // A failed code, null data or an empty list leaves the current rows
                        // unchanged, and no message is shown.
                        if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null &&
                            bean.getData().size() > 0) {
                            // Clearing first keeps a repeated successful load from duplicating
                            // rows.
                            dataAll.clear();
                            dataAll.addAll(bean.getData());
                            openModelAdapter.notifyDataSetChanged();
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        // A server error only dismisses the dialog; no empty or error page is
                        // shown, so the list keeps whatever it held.
                        if (QuestionnaireMoreActivity.this.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (QuestionnaireMoreActivity.this.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                // The network-error callback already dismissed the dialog, so it
                                // is shown again before the retry request.
                                dialog.show(QuestionnaireMoreActivity.this, "", true, null);
                                initData();
                            }
                        });

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (QuestionnaireMoreActivity.this.isFinishing())
                            return;
                        // Re-sends the request straight away without dismissing the dialog, so it
                        // stays visible until a later callback.
                        initData();
                    }
                });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finishAty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag used in initData, so a request still in flight does not deliver
        // after destruction.
        OkGoUtils.getInstance().cancel("GET_OPEN_MODEL");
    }
}
