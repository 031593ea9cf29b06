/*
 * Fetches letter-progress records from a remote endpoint and shows them as one list. initView sets
 * the title. When the intent's "state" extra is true or missing, it attaches LettersVisitsAdapter
 * to the shared lettersVisits list and calls initData; otherwise it shows an empty-page layout and
 * sends no request. initData sends a GET tagged "LETTER_LIST", parses the reply with Gson,
 * replaces the list contents and refreshes the adapter. Failures lead to a toast, a retry layout
 * or an immediate new request. onDestroy cancels the request by the same tag.
 */
package com.caldanor.vista.ah.module.main.service.lettersvisits;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LettersVisitsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private RequestManager glide;
    /**
     * Sent as pageSize. page stays 1 in this class and load-more is disabled, so a single request
     * for up to 100 records makes up the whole list.
     */
    private int limit = 100;
    private int page = 1;
    /**
     * The adapter is built on this list, so onSuccess changes it in place with clear and addAll
     * before notifying, instead of assigning a new list.
     */
    private ArrayList<LettersVisitsBean.DataBean> lettersVisits = new ArrayList<>();
    private LettersVisitsAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.layout_letters_visits;
    }

    @Override
    public void initView() {
        glide = Glide.with(mContext);
        tvTitle.setText("信访进度查询");

        // A missing extra defaults to true, so only an explicit false skips the request.
        if (getIntent().getBooleanExtra("state", true)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter must exist before initData runs, because onSuccess calls
            // adapter.notifyDataSetChanged. In the else branch it stays null and initData is never
            // reached.
            adapter = new LettersVisitsAdapter(R.layout.adapter_letters_visits_item, lettersVisits, glide);
            recyclerView.setAdapter(adapter);
            smartRefresh.setEnableLoadMore(false);

            initData();
        } else {
            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
        }
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", limit);

        String url = "http://203.0.113.10:8001/tyjr-app-api/application/letter/progress";
        OkGoUtils.getInstance().Get(url, "LETTER_LIST", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Callbacks can arrive after the screen starts finishing; this guard skips any UI
                // work in that case.
                if (isFinishing()) return;

                // Removes any page layout left from an earlier failure, such as the network-error
                // layout, before the list is shown.
                hidePageLayout();

                LettersVisitsBean lettersVisitsBean = new Gson().fromJson(result, LettersVisitsBean.class);
                // The list changes only when the parsed body is non-null, its code equals "P00000"
                // and its data is non-null. Any other reply keeps the previous rows and shows no
                // message.
                if (lettersVisitsBean != null && "P00000".equals(lettersVisitsBean.getCode())) {
                    if (lettersVisitsBean.getData() != null) {
                        // Clearing first makes a retry replace the rows: 3 old rows plus 5
                        // returned rows give 5, not 8.
                        lettersVisits.clear();
                        lettersVisits.addAll(lettersVisitsBean.getData());

                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) return;

                ToastUtils.getInstance().toast(msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;

                // The retry layout's click runs initData again with the same page and pageSize.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;

                // A token error sends the same request again at once.
                initData();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels by the tag passed to Get, so this screen's pending request is dropped after
        // destruction.
        OkGoUtils.getInstance().cancel("LETTER_LIST");
    }
}
