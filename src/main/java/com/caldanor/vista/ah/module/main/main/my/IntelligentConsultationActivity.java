/*
 * Runs a help chat screen. On start it loads a page of recommended questions into a list, and
 * tapping one opens its url in WebLinkActivity. When the user sends text, a right-side bubble with
 * that text is added to the container. A fuzzy-match request then runs; on a non-empty result it
 * adds a left-side bubble holding a nested list of matched questions and clears the input. Each
 * new left bubble scrolls the ScrollView to the bottom once it has been laid out.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.my.bean.IntelligentAskBean;
import com.caldanor.vista.ah.module.main.my.font.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntelligentConsultationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView_ask)
    RecyclerView recyclerView_ask;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * askList is the same list object askAdapter displays, so it is cleared and refilled in place
     * rather than replaced. qesList only holds the latest match results until getAddLeft copies
     * them out.
     */
    private List<IntelligentAskBean.DataBean.ListBean> askList, qesList;
    IntelligentAskAdapter askAdapter;
    /**
     * Each getAddLeft call overwrites this, so it refers only to the newest reply bubble's
     * adapter; earlier bubbles keep their own adapters.
     */
    IntelligentQuesAdapter quesAdapter;
    /**
     * Both params are MATCH_PARENT wide and WRAP_CONTENT high; linParams is used for the user's
     * rows and linParams1 for the reply rows.
     */
    private LinearLayout.LayoutParams linParams;
    private LinearLayout.LayoutParams linParams1;

    @Override
    public int initLayout() {
        return R.layout.activity_intelligent_consultation;
    }

    @Override
    public void initView() {
        getCommend();
        tv_title.setText("帮助");
        askList = new ArrayList<>();
        qesList = new ArrayList<>();
        // Resets any status bar settings left from other screens, colours the bar red and makes
        // the content sit below it.
        immersionBar
                .reset()
                .statusBarColor(R.color.red_eb0f0f)
                .fitsSystemWindows(true)
                .init();
        recyclerView_ask.setLayoutManager(new LinearLayoutManager(this));

        askAdapter = new IntelligentAskAdapter(R.layout.adapter_intelligent_ask, askList);
        recyclerView_ask.setAdapter(askAdapter);
        // The position indexes askList, which is the adapter's own data list. Its url and question
        // become the link and page title; share and collect are off, while the title bar and close
        // button are on.
        askAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("link", askList.get(position).getUrl());
                map.put("titleName", askList.get(position).getQuestion());
                map.put("hasShare", false);//是否显示分享按钮
                map.put("hasCollect", false);//是否显示收藏按钮
                map.put("hasTitle", true);
                map.put("hasClose", true);
                map.put("isLikeCount", "1");
                startAty(WebLinkActivity.class, map);
            }
        });
        // Both clicks go to onClick, which branches on the view id.
        send.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        linParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Adds the user's message as a row: a 40 dp avatar pinned to the right edge and, to its left,
     * a white-on-red bubble. The bubble text is read from et_content at call time, so this must
     * run before the input is cleared.
     */
    private void getAddRight() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relaParams = new RelativeLayout.LayoutParams(DisplayUtils.convertDip2Px(this, 40),
                DisplayUtils.convertDip2Px(this, 40));
        ImageView imageView = new ImageView(this);
        // Ids 1 and 2 only need to be unique inside this RelativeLayout, where the LEFT_OF rule
        // resolves them; each row has its own layout, so reusing them in every row causes no
        // clash.
        int imgId = 1;
        imageView.setId(imgId);
        imageView.setBackgroundResource(R.drawable.icon_intel_right);
        // setMargins takes pixels, so this gap is 10 raw pixels while the avatar size is converted
        // from dp; at density 3 the avatar is 120 px wide with a 10 px gap.
        relaParams.setMargins(0, 0, 10, 0);
        // ALIGN_PARENT_RIGHT needs no anchor, so the nonzero imgId simply switches the rule on.
        relaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, imgId);
        relativeLayout.addView(imageView, relaParams);

        TextView textView = new TextView(this);
        int txtId = 2;
        textView.setId(txtId);
        textView.setText(et_content.getText().toString());
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackgroundResource(R.drawable.sh_all_red_6);
        textView.setPadding(20, 4, 20, 4);
        RelativeLayout.LayoutParams relaParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relaParams1.setMargins(0, 0, DisplayUtils.convertDip2Px(this, 10), 0);
        relaParams1.addRule(RelativeLayout.LEFT_OF, imgId);//位于头像左侧
        relaParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(textView, relaParams1);

        lin.addView(relativeLayout, linParams);
    }

    /**
     * Adds a reply row: an avatar on the left and, to its right, a list of the questions currently
     * in qesList. Call it only after qesList has been filled, as getFuzzyMatch does.
     */
    public void getAddLeft() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relaParams = new RelativeLayout.LayoutParams(DisplayUtils.convertDip2Px(this, 40),
                DisplayUtils.convertDip2Px(this, 40));
        ImageView imageView = new ImageView(this);
        int imgId = 1;
        imageView.setId(imgId);
        imageView.setBackgroundResource(R.drawable.icon_intel_left);
        relaParams.setMargins(10, 0, 0, 0);
        relaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, imgId);
        relativeLayout.addView(imageView, relaParams);

        // MaxRecyclerView measures its full item height, so the whole match list shows inside the
        // outer ScrollView instead of scrolling on its own.
        MaxRecyclerView textView = new MaxRecyclerView(this);
        int txtId = 2;
        textView.setId(txtId);
        textView.setBackgroundResource(R.drawable.sh_all_white_12);
        textView.setLayoutManager(new LinearLayoutManager(this));
        // Snapshot of qesList. The next search clears qesList, but this bubble's adapter and click
        // handler keep their own copy, so older bubbles still show and open their own results.
        final List<IntelligentAskBean.DataBean.ListBean> itemList = new ArrayList<>(qesList);
        quesAdapter = new IntelligentQuesAdapter(R.layout.adapter_intelligent_ask, itemList);
        textView.setAdapter(quesAdapter);
        quesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with status 1 open a page; taps on rows with any other status do
                // nothing.
                if (itemList.get(position).getStatus() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", itemList.get(position).getUrl());
                    map.put("titleName", itemList.get(position).getQuestion());
                    map.put("hasShare", false);//是否显示分享按钮
                    map.put("hasCollect", false);//是否显示收藏按钮
                    map.put("hasTitle", true);
                    map.put("hasClose", true);
                    map.put("isLikeCount", "1");
                    startAty(WebLinkActivity.class, map);
                }
            }
        });
        RelativeLayout.LayoutParams relaParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 40 dp right margin keeps the list away from the screen's right edge; the left margin
        // is 10 raw pixels.
        relaParams1.setMargins(10, DisplayUtils.convertDip2Px(this, 10), DisplayUtils.convertDip2Px(this, 40), DisplayUtils.convertDip2Px(this, 10));
        relaParams1.addRule(RelativeLayout.RIGHT_OF, imgId);//位于头像右侧
        relativeLayout.addView(textView, relaParams1);

        lin.addView(relativeLayout, linParams1);
        // The new row has no height until the next layout pass, so scrolling right away would stop
        // short of it; this listener waits for that pass.
        scroll_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so it handles only this layout and not
                // every later one.
                scroll_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // post defers fullScroll until the current layout has finished, so FOCUS_DOWN
                // reaches the bottom of the new row.
                scroll_view.post(new Runnable() {

                    @Override
                    public void run() {
                        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    /**
     * Fetches the first page of 10 recommended questions and replaces askList with them. If the
     * list comes back empty or missing, the previous entries stay.
     */
    private void getCommend() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/consults/recommend", "GETRECOMMEND", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // Responses can arrive after the screen has started closing; returning here keeps
                // them from touching its views.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                IntelligentAskBean askBean = new Gson().fromJson(response, IntelligentAskBean.class);
                // The body is used only when it parsed to non-null and its code equals "P00000";
                // any other code changes nothing on screen.
                if (askBean != null && "P00000".equals(askBean.getCode())) {
                    if (askBean.getData() == null || askBean.getData().getList().size() <= 0) {

                    } else {
                        if (askList != null)
                            askList.clear();
                        // askAdapter holds this same list, so it is refilled in place and
                        // notifyDataSetChanged then redraws every row.
                        askList.addAll(askBean.getData().getList());
                        askAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (askBean != null && "P00000".equals(askBean.getCode())) {

                    } else {

                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String ex) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    /**
     * Sends the current input as the question for a fuzzy search (page 1, 10 results). On a
     * non-empty result it stores them in qesList, adds a reply bubble and clears the input. With
     * no results or a failed request, no reply row is added and the typed text stays in the box.
     */
    private void getFuzzyMatch() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        map.put("question", et_content.getText().toString());
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/consults/fuzzyMatching", "GETFUZZYMATCH", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                IntelligentAskBean askBean = new Gson().fromJson(response, IntelligentAskBean.class);
                if (askBean != null && "P00000".equals(askBean.getCode())) {
                    if (askBean.getData() == null || askBean.getData().getList().size() <= 0) {

                    } else {
                        if (qesList != null)
                            qesList.clear();
                        // qesList must be filled before getAddLeft runs, because that method
                        // copies it into the new bubble.
                        qesList.addAll(askBean.getData().getList());
                        getAddLeft();
                        // The input is cleared only here, after both bubbles have been built from
                        // it. Sending "abc" with zero matches leaves "abc" in the box and only the
                        // right-hand bubble on screen.
                        et_content.setText("");
                    }

                } else {
                    if (askBean != null && "P00000".equals(askBean.getCode())) {

                    } else {

                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String ex) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen. Send rejects empty input with a toast; otherwise it shows the
        // user's bubble at once and then starts the search, which reads et_content again, so both
        // use the same text.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.send:
                if (TextUtil.isEmpty(et_content.getText().toString())) {
                    ToastUtils.getInstance().toast("还未输入您想要查询的内容");
                } else {
                    getAddRight();
                    getFuzzyMatch();
                }
                break;
        }
    }
}
