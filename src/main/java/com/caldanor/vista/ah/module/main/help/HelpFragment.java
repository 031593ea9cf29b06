/*
 * Runs a help screen with two lists. The top list holds four built-in question/answer maps. The
 * lower list is a conversation backed by mapList. Tapping a preset question copies its map into
 * mapList. Typing a question and pressing send issues a GET with a "question" parameter, and a
 * successful reply is appended the same way. After each append, the lower adapter is refreshed and
 * a posted task scrolls the NestedScrollView to the bottom. HelpListAdapter reports expand taps
 * back here so the flag is stored in the item's map.
 */
package com.caldanor.vista.ah.module.main.help;

import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpFragment extends BaseFragment {
    @BindView(R.id.recyclerView_ask)
    RecyclerView recyclerViewAsk;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private HelpListAdapter helpListAdapter;
    /**
     * Conversation items, each holding "Q", "A" and, once expanded, "details". HelpListAdapter is
     * given this same list instance, so add() followed by notifyDataSetChanged() is enough to show
     * a new item.
     */
    private List<Map<String, String>> mapList = new ArrayList<>();
    private HelpAskAdapter helpAskAdapter;
    /**
     * The four preset entries built in initAsk. They are never modified; taps copy them instead.
     */
    private List<Map<String, String>> askList;

    /**
     * The Handler is bound to the thread that constructs the fragment. Both scroll tasks are
     * posted through it so they run after the current click or network callback returns.
     */
    Handler handler = new Handler();

    @Override
    public int initLayout() {
        return R.layout.fragment_help;
    }

    @Override
    public void initView() {
        // initAsk's click listener dereferences helpListAdapter, which initList assigns. This
        // works because clicks can only arrive after initView has finished both calls.
        initAsk();
        initList();
    }

    private void initAsk() {
        askList = new ArrayList<>();
        // Exactly four iterations, each index selecting one fixed question/answer pair for its
        // map.
        for (int i = 0; i < 4; i++) {
            Map<String, String> map = new HashMap<>();
            if (i == 0) {
                map.put("Q", "什么是军休干部服务管理机构？");
                map.put("A", "军休干部服务管理机构是服务和管理军休干部的专设机构，包括军休干部服务管理中心、军休干部休养所、军休干部服务管理站等，承担军休干部服务管理具体工作。");
            } else if (i == 1) {
                map.put("Q", "如何办理接收军休干部？");
                map.put("A", "按照有关政策规定，依据省级民政部门下达的年度军休干部接收安置计划和开具的《接收安置通知书》，办理军休干部接收手续。\n接收军休干部时，应与部队移交单位、被移交人（或监护人）召开“三方”见面会，核对档案材料和军休干部各种待遇项目，签订交接协议。");
            } else if (i == 2) {
                map.put("Q", "军休干部都能享受哪些优抚待遇？");
                map.put("A", "按规定落实军休干部交通、探亲、住院伙食补助等待遇，帮助符合条件的军休干部落实相关优抚待遇。\n宣传国家、地方政府的社会优待和惠老政策，及时协助符合条件的军休干部办理老年优待证、乘车证等事宜。\n定期了解军休干部生活情况，对他们反映的生活待遇方面问题，严格按照文件规定及时答复。\n协助办理军休干部去世后的丧葬事宜，按照政策规定落实遗属待遇。");
            } else if (i == 3) {
                map.put("Q", "针对军休干部的服务方式有哪些？");
                map.put("A", "定人包户制度，通过定期联系或走访，为军休干部提供及时、方便的日常服务保障。深入开展亲情化服务，通过及时向军休干部表达生日和节日祝福、对住院和家庭发生重大变故的及时探望问候等方式，让军休干部真切感受到温暖。");
            }
            askList.add(map);
        }
        recyclerViewAsk.setLayoutManager(new LinearLayoutManager(getContext()));
        helpAskAdapter = new HelpAskAdapter(R.layout.adapter_help_ask, askList);
        recyclerViewAsk.setAdapter(helpAskAdapter);
        helpAskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preset map is copied so the "details" flag that initList's listener later
                // writes lands in the copy. The askList entry stays unchanged, and tapping the
                // same question again adds a fresh, collapsed item.
                Map<String, String> map = new HashMap<>();
                map.putAll(askList.get(position));
                mapList.add(map);
                helpListAdapter.notifyDataSetChanged();
                KeyBoardUtils.hideSoftKeyBoard(getContext(), edInput);
                // The 500 ms sleep inside the posted task delays fullScroll(FOCUS_DOWN), which
                // moves the scroll view to its bottom, where the newly appended item is placed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        nestedScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        helpListAdapter = new HelpListAdapter(R.layout.adapter_help_list, mapList);
        recyclerView.setAdapter(helpListAdapter);
        helpListAdapter.setOnItemClickListener(new HelpListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any non-empty "details" value makes HelpListAdapter.convert bind the answer with
                // 100 max lines and hide the link, so the expanded state survives rebinding after
                // notifyDataSetChanged.
                mapList.get(position).put("details", "hide");
                helpListAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.iv_send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                // Trimming makes whitespace-only input count as empty, which produces the toast
                // instead of a request.
                String input = edInput.getText().toString().trim();
                if (TextUtil.isEmpty(input)) {
                    ToastUtils.getInstance().toast("输入不能为空");
                    return;
                }
                submitQuestion(input);
                break;
        }
    }

    private void submitQuestion(final String input) {
        Map<String, Object> params = new HashMap<>();
        params.put("question", input);
        // The tag passed here is the one onDestroyView cancels. The loading callback does nothing.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-intelligence-api/intelligence/ask/askInfo", "HELP_SUBMIT_QUESTION_URL", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                HelpAnswerBean helpAnswerBean = new Gson().fromJson(response, HelpAnswerBean.class);
                // An answer is appended only when the body parses, the code equals "P00000" and
                // data is present. Any other reply adds nothing and leaves the typed text in
                // place.
                if (helpAnswerBean != null && "P00000".equals(helpAnswerBean.getCode()) && helpAnswerBean.getData() != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("Q", input);
                    map.put("A", helpAnswerBean.getData().getAnswer());
                    mapList.add(map);
                    helpListAdapter.notifyDataSetChanged();
                    KeyBoardUtils.hideSoftKeyBoard(getContext(), edInput);
                    // The input is cleared only on success, so text from a failed or rejected
                    // request remains in the box.
                    edInput.setText("");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            nestedScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errString) {
                ToastUtils.getInstance().toast("" + errString);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // On a token error the same question is submitted again with unchanged input.
                submitQuestion(input);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any in-flight question request is cancelled by tag, since its success callback writes to
        // edInput, the list and the scroll view.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "HELP_SUBMIT_QUESTION_URL");
    }
}
