/*
 * Searchable two-column grid of art items, fetched page by page from one of two list endpoints
 * chosen by the static tab flag isOther, which getInstance sets. A search, from either the
 * keyboard action or the search button, and a pull-to-refresh both reset page to 1 and call
 * initData, which replaces the list. The load-more gesture increments page and calls loadMore,
 * which appends to the list. Both requests build the same parameter map and treat a page as the
 * last one when totalPage equals currPage; a no-network result shows a retry layout whose listener
 * repeats the same call. Tapping an item opens the detail screen with the item's fields in a map,
 * and the back key posts an event and then finishes the host activity.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchWorkFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private ArtShowAdapter showAdapter;
    private ArrayList<ArtShowBean.DataBean.ListBean> artList;
    @BindView(R.id.materal_header)
    MaterialHeader mMateralHeader;
    /**
     * Created lazily by initData or lazyLoad; package-private because the retry listeners show it
     * before they re-request.
     */
    ProgressDialog dialog;
    /**
     * 1-based page sent with each request: search and refresh reset it to 1, the load-more
     * listener increments it, and loadMore's error callback decrements it again.
     */
    private int page = 1;
    private int limit = 10;
    private RequestManager glide;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.rel_message)
    RelativeLayout rel_message;
    private Activity activity;
    /**
     * Emoji-filtered search text sent as searchParam; it stays null until the first search.
     */
    private String searchStr;
    /**
     * Lets lazyLoad's setup run only on its first call.
     */
    private boolean isFirst = true;
    /**
     * Static, so the value from the most recent getInstance call applies to every instance; "1"
     * and "2" select specific tabs, and any other value, null included, takes the default branch.
     */
    private static String isOther;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because the network callbacks use it both for isFinishing checks and for the region
        // code.
        this.activity = activity;
    }

    public static SearchWorkFragment getInstance(String isOtherTab) {
        SearchWorkFragment fragment = new SearchWorkFragment();
        // Stores the tab flag on the class rather than on the returned fragment.
        isOther = isOtherTab;
        return fragment;
    }

    //弹出软键盘
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Asks for the keyboard to be open when the screen appears, with focus already in the
        // search box.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void initView() {
        artList = new ArrayList<>();
        // Glide bound to this fragment's lifecycle, passed to the adapter for loading images.
        glide = Glide.with(this);
        showSoftInputFromWindow(ed_search);
        mMateralHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // artList is handed to the adapter and later changed in place, so each change is followed
        // by notifyDataSetChanged.
        showAdapter = new ArtShowAdapter(R.layout.adapter_thematic_education, artList, glide);
        recyclerView.setAdapter(showAdapter);
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for other
                // actions leaves them to default handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    //关闭软键盘
                    if(!"2".equals(isOther)) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    String searchStr1 = ed_search.getText().toString();
                    searchStr1 = EmojiFilterUtils.filterEmoji(searchStr1);
                    searchStr = searchStr1;
                    // A new search always starts from page 1, so a successful response replaces
                    // the old results rather than adding to them.
                    page = 1;
                    initData();
                    return true;
                }
                return false;
            }
        });
        showAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes artList, the same list the adapter displays.
            ArtShowBean.DataBean.ListBean bean = artList.get(position);
            HashMap<String, Object> map = new HashMap<>();
            // The title passed to the detail screen depends on the tab flag.
            if("1".equals(isOther)){
                map.put("titleName", "理论辅导");
            }else if("2".equals(isOther)) {
                map.put("titleName", "线上课堂");
            }else {
                map.put("titleName", "文艺展播");
            }
            map.put("itemId", bean.getId() + "");
            map.put("itemTitle", bean.getTitle());
            map.put("type", "video");
            map.put("link", "http://www.baidu.com");
            map.put("videoUrl", bean.getVideoUrl()); //类型type为视频
            map.put("deleted",bean.getDeleted()+"");
            String imageUrl = bean.getImageUrl();
            // Only the first entry of a comma-separated list is sent, so "a.jpg,b.jpg" gives
            // picUrl "a.jpg"; the length check covers input such as ",", which splits into an
            // empty array.
            if (!TextUtil.isEmpty(imageUrl)) {
                String[] split = imageUrl.split(",");
                if (split.length > 0) {
                    map.put("picUrl", split[0]);
                }
            }
            startAtyForResult(ArtShowDetailActivity.class, 1001, map);
        });
        // lazyLoad later installs an equivalent listener that replaces this one.
        smartRefresh.setOnRefreshListener(smartRefresh -> {
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(smartRefresh -> {
            // page is incremented before the request is made; loadMore's error callback undoes the
            // increment.
            page++;
            loadMore();
        });
    }

    //处理返回键响应
    @Override
    public void onResume() {
        super.onResume();
        // Installed again on every resume, on the fragment's root view.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting on ACTION_DOWN only means one back press is handled once, not on both
                // down and up.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i   ==   KeyEvent.KEYCODE_BACK) {        //处理返回键
                    // The event is posted before the activity finishes, and
                    // overridePendingTransition(0, 0) removes the close animation.
                    EventBus.getDefault().post(new MessageSocket(1000, "0", null, null));
                    getActivity().overridePendingTransition(0, 0);
                    getActivity().finish();  //直接销毁,不使用动画
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Requests page `page` and, on success, replaces artList with the result; callers set page to
     * 1 first.
     */
    final void initData() {
        // Lazily created here too, because this method can run before lazyLoad has created the
        // dialog.
        if (dialog == null){
            dialog = new ProgressDialog(getContext());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        map.put("status", "1");
        map.put("searchParam", searchStr);
        String url = "";
        map.put("projectId", "");
        // isOther chooses both the type parameter and the endpoint; tab "2" uses a different list
        // path from the other two tabs.
        if("1".equals(isOther)){ //理论辅导
            map.put("type", "ttfd");
            url = "http://203.0.113.10:8001/tyjr-app-api/application/artshow/list";
        }else if("2".equals(isOther)) { //线上课堂
            map.put("type", "onlineClass");
            url = "http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list";
        }else { //文艺展播
            map.put("type", "wyzb");
            url = "http://203.0.113.10:8001/tyjr-app-api/application/artshow/list";
        }
        // Each callback returns early once the host activity is finishing, so no views are touched
        // after it closes.
        OkGoUtils.getInstance().Get(url , "WORKS_URL", null, map, () -> {}, json -> {
            if (activity.isFinishing()) return;
            smartRefresh.finishRefresh();
            // The list is cleared on every successful response before the body is checked, so a
            // non-success or empty result leaves the grid empty.
            artList.clear();
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            ArtShowBean bean = new Gson().fromJson(json, ArtShowBean.class);
            // A response counts as success only if its code is "P00000" and both data and list are
            // non-null; in any other case rel_message is shown in place of the grid.
            if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
                //数据为空
                if (bean.getData().getList().size() == 0) {
                    smartRefresh.setVisibility(View.GONE);
                    rel_message.setVisibility(View.VISIBLE);
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setVisibility(View.VISIBLE);
                    rel_message.setVisibility(View.GONE);
                    artList.addAll(bean.getData().getList());
                    showAdapter.notifyDataSetChanged();
                    // Equal values mark the last page: totalPage 3 with currPage 3 turns load-more
                    // off, while currPage 2 keeps it on.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                }
            } else {
                smartRefresh.setVisibility(View.GONE);
                rel_message.setVisibility(View.VISIBLE);
            }
        }, error -> {
            if (activity.isFinishing()) return;
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            // The pull animation ends whatever the outcome.
            smartRefresh.finishRefresh();
            ToastUtils.getInstance().toast(error);
        }, () -> {
            if (activity.isFinishing()) return;
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            smartRefresh.finishRefresh();
            // The retry layout reruns initData with the current page and search text.
            showNetLayout(new InitDataRetryListener(this));
        }, () -> {
            if (activity.isFinishing()) return;
        });
    }

    /**
     * One-time setup on the first call: it enables refresh, makes sure the dialog exists and
     * installs a refresh listener. It sends no request itself; the first fetch comes from a search
     * or a pull.
     */
    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            smartRefresh.setEnableRefresh(true);
            if (dialog == null){
                dialog = new ProgressDialog(activity);
            }
            smartRefresh.setOnRefreshListener(smartRefresh -> {
                page = 1;
                initData();
            });
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_searchwork;
    }

    /**
     * Search-button path, following the same steps as the keyboard search action.
     */
    @OnClick({R.id.txt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_search:
                String searchStr1 = ed_search.getText().toString();
                searchStr1 = EmojiFilterUtils.filterEmoji(searchStr1);
                searchStr = searchStr1;
                if(!"2".equals(isOther)) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                page = 1;
                initData();
                break;
        }
    }

    /**
     * Requests page `page` and appends the result to artList; the load-more listener has already
     * incremented page. Unlike initData, it does not create or show the dialog and it keeps the
     * existing rows.
     */
    final void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        map.put("status", "1");
        map.put("searchParam", searchStr);
        String url;
        if("1".equals(isOther)){ //理论辅导
            map.put("type", "ttfd");
            url = "http://203.0.113.10:8001/tyjr-app-api/application/artshow/list";
        }else if("2".equals(isOther)) { //线上课堂
            map.put("type", "onlineClass");
            url = "http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list";
        }else { //文艺展播
            map.put("type", "wyzb");
            url = "http://203.0.113.10:8001/tyjr-app-api/application/artshow/list";
        }
        map.put("projectId", "");
        OkGoUtils.getInstance().Get(url, "WORKS_URL", null, map, () -> {}, json -> {
            if (activity.isFinishing()) return;
            smartRefresh.finishLoadMore();
            ArtShowBean bean = new Gson().fromJson(json, ArtShowBean.class);
            if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
                // An empty page only turns load-more off; the rows already shown remain.
                if (bean.getData().getList().size() == 0) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    artList.addAll(bean.getData().getList());
                    showAdapter.notifyDataSetChanged();
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                }
            } else {
                // A non-success response hides the whole grid, including pages that were already
                // loaded.
                smartRefresh.setVisibility(View.GONE);
                rel_message.setVisibility(View.VISIBLE);
            }
        }, error -> {
            if (activity.isFinishing()) return;
            smartRefresh.finishLoadMore();
            // Undoes the listener's increment so the next load-more gesture asks for the same page
            // again.
            page--;
            ToastUtils.getInstance().toast(error);
        }, () -> {
            if (activity.isFinishing()) return;
            smartRefresh.finishLoadMore();
            // page is not decremented on this path, so the retry listener's loadMore asks again
            // for the page that failed.
            showNetLayout(new LoadMoreRetryListener(this));
        }, () -> {
            if (activity.isFinishing()) return;
        });
    }
}
