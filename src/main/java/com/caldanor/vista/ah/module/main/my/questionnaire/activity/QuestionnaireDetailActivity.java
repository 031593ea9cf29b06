/*
 * Shows one feedback entry, fetched by the "id" string extra from the launching intent. initView
 * sets the title, shows a progress dialog and wires a three-column image grid over the shared
 * `files` list, then calls getData. getData sends a GET with that id. The success callback parses
 * the JSON with Gson, fills the text views, prefixes the content with a bracketed label chosen by
 * feedback type, and appends the comma-separated image URLs to `files`. The error and
 * network-error callbacks show an empty page or a retry layout, and a token error re-sends the
 * request. Every callback first returns if the activity is finishing.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.adapter.QuestionnairePicDetailAdapter;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.QuestionnaireBean;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionnaireDetailActivity
        extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R.id.tv_publish_content)
    TextView tvPublishContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    private RequestManager glide;
    private ProgressDialog dialog;
    private String id;
    /**
     * The same list instance is handed to picAdapter at construction; getData only appends to it
     * and then calls notifyDataSetChanged.
     */
    private ArrayList<String> files = new ArrayList<>();
    private QuestionnairePicDetailAdapter picAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_questionnaire_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("建议反馈");
        this.glide = Glide.with(this);
        // Read once and sent as the only query parameter; if the extra is absent, getStringExtra
        // yields null and that null is still put into the request map.
        id = getIntent().getStringExtra("id");
        dialog = new ProgressDialog(mContext);
        // Shown before the request is sent. The success, error and network-error callbacks dismiss
        // it; the token-error path re-requests without dismissing it.
        dialog.show(mContext, "", true, null);
        picAdapter = new QuestionnairePicDetailAdapter(R.layout.adapter_questionnaire_item, files, glide, this);
        // Three cells per row, so five image URLs lay out as a row of three followed by a row of
        // two.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        getData(true);
    }

    /**
     * Builds a one-entry parameter map and issues the request; isLoading is only passed unchanged
     * into the retry calls.
     */
    private void getData(final boolean isLoading) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        // The request is tagged "QUESTIONNAIRE_DETAIL". The anonymous callbacks follow in order:
        // loading, success, error, network error and token error.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/question/info",
                "QUESTIONNAIRE_DETAIL", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        // The response can arrive after the user has left the screen; returning
                        // early keeps the callback from touching views of a finishing activity.
                        if (QuestionnaireDetailActivity.this.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        hidePageLayout();
                        Gson gson = new Gson();
                        // Gson returns null for an empty response body, which lands in the final
                        // else branch below.
                        QuestionnaireBean bean = gson.fromJson(response, QuestionnaireBean.class);
                        // There are four outcomes: a matching code with data fills the views; a
                        // matching code without data shows the empty page; any other code toasts
                        // the server's msg; a null bean toasts a generic failure.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null) {
                                QuestionnaireBean.DataBean detail = bean.getData();
                                // Concatenating with "" turns a null field into the text "null"
                                // instead of throwing on setText.
                                tvName.setText("" + detail.getAuthor());
                                tvTime.setText("" + detail.getUpdateTime());
                                tvReplyContent.setText("" + detail.getRemark());
                                String type = "";
                                // An unknown or null feedback type leaves the label empty. For
                                // example, type "2" with content "slow" displays "【APP功能】slow".
                                if ("1".equals(detail.getFeedbackType()))
                                    type = "【军休所】";
                                else if ("2".equals(detail.getFeedbackType()))
                                    type = "【APP功能】";
                                else if ("3".equals(detail.getFeedbackType()))
                                    type = "【其他】";
                                else if ("4".equals(detail.getFeedbackType()))
                                    type = "【就业创业】";
                                tvPublishContent.setText(type + detail.getContent());
                                // Without image URLs the grid is hidden entirely, rather than left
                                // as an empty area.
                                if (TextUtil.isEmpty(detail.getImageUrl())) {
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // String.split drops trailing empty pieces: "a.jpg,b.jpg,"
                                    // yields two entries, filling two cells of the first grid row.
                                    String[] urls = detail.getImageUrl().split(",");
                                    for (int i = 0; i < urls.length; i++) {
                                        files.add(urls[i]);
                                    }
                                    picAdapter.notifyDataSetChanged();
                                }
                                tvPublishTime.setText("" + detail.getCreateTime());
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                            }
                        } else if (bean != null && !("P00000".equals(bean.getCode()))) {
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (QuestionnaireDetailActivity.this.isFinishing())
                            return;
                        // A server-side error is shown the same way as success with no data: the
                        // empty-page layout with no retry.
                        hidePageLayout();
                        if (dialog != null)
                            dialog.dialogDismiss();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (QuestionnaireDetailActivity.this.isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        // The retry layout re-issues getData when clicked. The dialog was already
                        // dismissed and is not shown again for the retry.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                getData(isLoading);
                            }
                        });

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (QuestionnaireDetailActivity.this.isFinishing())
                            return;
                        // Issues the same request again straight away. Nothing is shown to the
                        // user, and the progress dialog stays up until a later callback dismisses
                        // it.
                        getData(isLoading);
                    }
                });
    }

    /**
     * Only the back button is bound here. The local id below shadows the request-id field.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finishAty();
        }
    }
}
