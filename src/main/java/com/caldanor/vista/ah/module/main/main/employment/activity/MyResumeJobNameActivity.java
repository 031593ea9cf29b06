/*
 * Searches job positions by name and returns the one the user taps to the caller. The search text
 * comes from the passed expectPosition on start, or from the input box through the keyboard search
 * action or the button. Each of these sets searchStr and calls initJob, whose response replaces
 * dataJob, the list the adapter shows. The button acts as cancel or search depending on model,
 * which a text watcher keeps in step with whether the box is empty. A progress dialog is created
 * on the first user search and dismissed when a response or error arrives.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ResumeJobAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeJobBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyResumeJobNameActivity extends BaseActivity {
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //按钮状态 0-取消 1-搜索
    private int model = 0;
    //Adapter
    private ResumeJobAdapter resumeJobAdapter;
    //初始化数据
    private List<ResumeJobBean.DataBean> dataJob = new ArrayList<>();
    //选中岗位名称
    private String checkPosition = "";
    /**
     * Id of the tapped position, returned alongside its name.
     */
    private String checkPositionId = "";
    //传过来的期望岗位
    private String expectPosition = "";
    /**
     * Text sent as the name query; set from expectPosition on start, otherwise from the
     * emoji-filtered input just before each search.
     */
    private String searchStr;
    /**
     * Created on the first user-started search and reused after that; the search started from
     * initView runs without it, so every dismiss checks for null.
     */
    private ProgressDialog dialog;
    //来源标记，0与其他值返回不同的结果码
    private int tag = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_job_name;
    }

    @Override
    public void initView() {
        expectPosition = getIntent().getStringExtra("expectPosition");
        // tag defaults to 0, which selects result code 1003; any other value gives 1004, with the
        // same extra keys.
        tag = getIntent().getIntExtra("tag",0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resumeJobAdapter = new ResumeJobAdapter(R.layout.adapter_resume_job, dataJob);
        recyclerView.setAdapter(resumeJobAdapter);
        resumeJobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an item returns at once with no confirm step; position indexes dataJob,
                // the list shared with the adapter.
                checkPosition = dataJob.get(position).getPosition();
                checkPositionId = dataJob.get(position).getId();
                if (tag==0){
                    Intent intent = new Intent();
                    intent.putExtra("checkPosition", checkPosition);
                    intent.putExtra("checkPositionId",checkPositionId);
                    setResult(1003, intent);
                    finishAty();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("checkPosition", checkPosition);
                    intent.putExtra("checkPositionId",checkPositionId);
                    setResult(1004, intent);
                    finishAty();
                }
            }
        });

        // With a passed expectPosition the box is prefilled, the cursor put at its end and a
        // search started at once; otherwise the list stays empty until the user searches.
        if (!TextUtil.isEmpty(expectPosition)) {
            edSearchInput.setText(expectPosition);
            edSearchInput.setSelection(expectPosition.length());
            searchStr = expectPosition;
            initJob();
        }
        btnListener();
    }

    /**
     * 搜索
     */
    private void initJob() {
        // The only query parameter is name, taken from searchStr as it stands when the request is
        // built.
        Map<String, Object> mapPosition = new HashMap<>();
        mapPosition.put("name", searchStr);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/getPosition",
                "GET_JOB",
                null,
                mapPosition,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Returns early when finishing, so a late response neither updates the
                        // list nor dismisses the dialog.
                        if (isFinishing()) return;
                        ResumeJobBean resumeJobBean = new Gson().fromJson(result, ResumeJobBean.class);
                        // A non-empty list with code P00000 replaces the shown results; anything
                        // else shows the empty-page layout and leaves dataJob as it was.
                        if (resumeJobBean != null &&
                                "P00000".equals(resumeJobBean.getCode()) &&
                                resumeJobBean.getData() != null &&
                                resumeJobBean.getData().size() > 0) {
                            hidePageLayout();
                            dataJob.clear();
                            dataJob.addAll(resumeJobBean.getData());
                            resumeJobAdapter.notifyDataSetChanged();
                        } else {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                        // Dismissed on the success, error and network-error paths; the dialog is
                        // null when no user search has been made yet.
                        if(dialog!=null){
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String result) {
                        if (isFinishing()) return;
                        if(dialog!=null){
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        if(dialog!=null){
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        // A token error reruns the search with the current searchStr and leaves
                        // the dialog up, for the retried call to dismiss.
                        if (isFinishing()) return;
                        initJob();
                    }
                });
    }

    private void btnListener() {
        // The keyboard is brought up after an 800 ms delay rather than at once.
        KeyBoardUtils.showSoftKeyBoardDelay(edSearchInput, 800);
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sets model 0 so the button reads cancel; any text sets model 1 and it
                // reads search. Clearing through iv_clean passes through here as well.
                if (TextUtil.isEmpty(s.toString())) {//输入EditText中没有内容
                    tvBtn.setText(R.string.cancel);
                    model = 0;
                } else {//输入EditText中有内容
                    tvBtn.setText(R.string.search);
                    model = 1;
                }
            }
        });
        //搜索状态回调
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; other IME actions return false
                // so their default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = edSearchInput.getText().toString();
                    // 过滤表情
                    searchStr = EmojiFilterUtils.filterEmoji(searchStr);
                    KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
                    // Same steps as the search button, plus hiding the keyboard before the dialog
                    // shows.
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);
                    initJob();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_clean, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                edSearchInput.setText("");
                break;
            case R.id.tv_btn:
                // model 0 closes the screen without setting a result; model 1 runs a search with
                // the current, emoji-filtered text.
                if (model == 0) {//点击 取消
                    finishAty();
                } else if (model == 1) {//点击 搜索
                    searchStr = edSearchInput.getText().toString();
                    // 过滤表情
                    searchStr = EmojiFilterUtils.filterEmoji(searchStr);
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);
                    initJob();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight under the GET_JOB tag that initJob uses.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_JOB");
    }
}
