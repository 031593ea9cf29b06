/*
 * Shows a searchable, filterable two-column grid of works fetched page by page from a remote list
 * endpoint, with pull-to-refresh and load-more. initView builds the type spinner from a JSON list
 * cached in shared preferences and wires the search box, search button, spinner, item taps and
 * refresh gestures. Each of these only updates the shared fields page, searchStr, spinStr and
 * codeStr before calling initData or loadMore. initData replaces artList with the first page,
 * while loadMore appends the next one, so page must be reset to 1 before initData and increased
 * before loadMore. Tapping an item opens a web page for that work's id, and the back key posts an
 * event and finishes the host activity.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.NewWorkAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.NewWorksBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.SearchWorkBean;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchWorkApprecFragment extends LazyBaseFragment {
    @BindView(R.id.materal_header)
    MaterialHeader mMateralHeader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.rel_message)
    RelativeLayout rel_message;

    private RequestManager glide;
    private Activity activity;
    /**
     * Page number sent with each request; starts at 1, is reset to 1 for a new search or refresh,
     * is increased before loadMore and is decreased again when that request fails.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Backing list shared with showAdapter; initData clears it and loadMore appends to it, and the
     * adapter is notified after each change.
     */
    private ArrayList<NewWorksBean.DataBean.ListBean> artList;
    private NewWorkAdapter showAdapter;
    /**
     * spinStr holds the selected spinner label and codeStr its matching code, which becomes the
     * last path segment of the list URL; searchStr is the emoji-filtered search text.
     */
    private String spinStr, searchStr, codeStr;
    /**
     * Parallel lists: index i of spinList is the label shown in the spinner and index i of
     * codeSpinList is the code sent for it.
     */
    private List<String> spinList, codeSpinList;
    private ArrayAdapter<String> spinAdapter;
    ProgressDialog dialog;
    private List<SearchWorkBean> list;
    /**
     * Makes the body of lazyLoad run only on its first call.
     */
    private boolean isFirst = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the network callbacks can check isFinishing before touching any views.
        this.activity = activity;
    }
    public static SearchWorkApprecFragment getInstance() {
        return new SearchWorkApprecFragment();
    }
    @Override
    public int initLayout() {
        return R.layout.fragment_searchapprec;
    }

    /**
     * Focuses the given field and asks the window to keep the soft keyboard visible, so the user
     * can type straight away.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    @Override
    public void initView() {
        artList = new ArrayList<>();
        glide = Glide.with(this);
        spinList = new ArrayList<>();
        codeSpinList = new ArrayList<>();
        showSoftInputFromWindow(ed_search);
        // The spinner's type options come from a JSON array cached under this key; when nothing is
        // stored, list stays null and the spinner gets only the fixed first entry.
        SharedPreferences sharedPreferences =  getContext().getSharedPreferences("SP_NewUserModel_List", 0);
        String userListStr = sharedPreferences.getString("KEY_NewUserModel_LIST_DATA","");
        if (userListStr != ""){
            Gson gson = new Gson();
            list = gson.fromJson(userListStr, new TypeToken<List<SearchWorkBean>>() {}.getType());
        }

        // The first entry pairs a fixed label with the code "all"; each cached bean then adds its
        // value as a label and its code, keeping both lists the same length. For example, two
        // cached beans give three entries at indexes 0 to 2.
        spinList.clear();
        codeSpinList.clear();
        spinList.add("全部");
        codeSpinList.add("all");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                spinList.add(list.get(i).getValue());
                codeSpinList.add(list.get(i).getCode());
            }
        }

        mMateralHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false));
        showAdapter = new NewWorkAdapter(R.layout.adapter_thematic_education, artList, glide);
        recyclerView.setAdapter(showAdapter);
        spinAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,spinList);
        //设置下拉列表下拉时的菜单样式
        spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinAdapter);


        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = EmojiFilterUtils.filterEmoji(ed_search.getText().toString());
                    // 搜索你要输入的内容
                    page = 1;
                    initData();
                    return true;
                }
                return false;
            }
        });

        showAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes artList directly, which holds because the adapter was built on that
            // same list.
            NewWorksBean.DataBean.ListBean listBean = artList.get(position);
            Map<String, Object> value = new HashMap<>();
            // The detail page address ends with the work's id; the flags set up the web screen
            // with a title and close button but no share or collect actions.
            value.put("link", "http://203.0.113.1:8001/tyjr/#/momentDetail/" + listBean.getId());
            value.put("titleName", "作品鉴赏");
            value.put("hasShare", false);
            value.put("hasCollect", false);
            value.put("hasTitle", true);
            value.put("hasClose", true);
            startAty(WebLinkActivity.class, value);
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a type only records it; no request runs until the next search, refresh
                // or load-more.
                spinStr=spinList.get(position);
                codeStr = codeSpinList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Refresh starts over from page 1; load-more advances page first so that loadMore asks for
        // the next page.
        smartRefresh.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            page++;
            loadMore();
        });
    }

    /**
     * Requests the current page, filtered by searchStr, the current region code and codeStr, and
     * on success replaces artList with the result. The dialog is created here if needed so the
     * callbacks and the retry can dismiss or show it.
     */
    final void initData(){
        if (dialog == null) {
            dialog = new ProgressDialog(getContext());
        }
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("limit",10);
        pramas.put("page",page);
        pramas.put("isDisplay","0");
        pramas.put("searchParam",searchStr);
        pramas.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-workmate-api/workmate/list/"+codeStr, "WORKS_URL", null,
                pramas, () -> {

                }, (msg) -> {
                    if (activity.isFinishing()) {
                        return;
                    }

                    smartRefresh.finishRefresh();
                    // Clearing before parsing means an empty or rejected response leaves the grid
                    // empty rather than showing stale items.
                    artList.clear();

                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    NewWorksBean bean = new Gson().fromJson(msg, NewWorksBean.class);
                    // Only a response with code P00000 and a non-null list counts as success; any
                    // other response hides the grid and shows the message panel.
                    if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
                        // An empty first page shows the message panel and switches load-more off.
                        if (bean.getData().getList().size() == 0) {
                            smartRefresh.setVisibility(View.GONE);
                            rel_message.setVisibility(View.VISIBLE);
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setVisibility(View.VISIBLE);
                            rel_message.setVisibility(View.GONE);
                            artList.addAll(bean.getData().getList());
                            showAdapter.notifyDataSetChanged();
                            // Load-more stays enabled until the reported current page equals the
                            // total page count; for example, currPage 2 of totalPage 3 keeps it
                            // on, while 3 of 3 turns it off.
                            if (bean.getData().getTotalPage() == bean.getData().getCurrPage())
                                smartRefresh.setEnableLoadMore(false);
                            else
                                smartRefresh.setEnableLoadMore(true);
                        }
                    } else {
                        smartRefresh.setVisibility(View.GONE);
                        rel_message.setVisibility(View.VISIBLE);
                    }
                }, (error) -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    // On a request error, the refresh animation is stopped and the error text
                    // shown; artList is left as it was.
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    smartRefresh.finishRefresh();
                    ToastUtils.getInstance().toast(error);
                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    // This callback ends the refresh and shows the layout from showNetLayout,
                    // whose click shows the dialog and calls initData again with the same page.
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    smartRefresh.finishRefresh();
                    showNetLayout(new OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            dialog.show(getContext(), "", true, null);
                            initData();
                        }
                    });
                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // Enables pull-to-refresh, makes sure the dialog exists and sets a refresh listener that,
        // like the one in initView, restarts from page 1. It does not fetch data itself.
        if (isFirst){
            isFirst = false;
            smartRefresh.setEnableRefresh(true);
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
            }
            smartRefresh.setOnRefreshListener((RefreshLayout refreshlayout) -> {
                page = 1;
                initData();
            });
        }
    }

    @OnClick({R.id.txt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_search:
                // Same steps as the keyboard search action.
                searchStr = EmojiFilterUtils.filterEmoji(ed_search.getText().toString());
                page = 1;
                initData();
                break;
        }
    }

    /**
     * Appends the next page to artList without clearing it. This request uses the selected type
     * code in the URL path and sends the spinner label as wmType.
     */
    final void loadMore() {
        // The parameters match initData plus wmType; the caller has already increased page.
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("limit",10);
        pramas.put("page",page);
        pramas.put("isDisplay","0");
        pramas.put("searchParam",searchStr);
        pramas.put("wmType",spinStr);
        pramas.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-workmate-api/workmate/list/"+codeStr, "WORKS_URL", null,
                pramas, () -> {

                }, (msg) -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Unlike initData, nothing is cleared here, so earlier pages stay in the grid.
                    smartRefresh.finishLoadMore();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    NewWorksBean bean = new Gson().fromJson(msg, NewWorksBean.class);
                    if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
                        if (bean.getData().getList().size() == 0) {
                            // An empty page means there is no more data, so load-more is switched
                            // off.
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            artList.addAll(bean.getData().getList());
                            showAdapter.notifyDataSetChanged();
                            if (bean.getData().getTotalPage() == bean.getData().getCurrPage())
                                smartRefresh.setEnableLoadMore(false);
                            else
                                smartRefresh.setEnableLoadMore(true);
                        }
                    } else {
                        smartRefresh.setVisibility(View.GONE);
                        rel_message.setVisibility(View.VISIBLE);
                    }
                }, (error) -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    smartRefresh.finishLoadMore();
                    // Undoes the increment made before the call, so the same page is requested
                    // next time.
                    page--;
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    ToastUtils.getInstance().toast(error);
                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    smartRefresh.finishLoadMore();
                    page--;
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    showNetLayout(new OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            dialog.show(getContext(), "", true, null);
                            // Re-increments because this failure path already decremented page.
                            // For example, page 3 fails and drops to 2, then the retry raises it
                            // back to 3 and requests it again.
                            page++;
                            loadMore();
                        }
                    });
                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        //返回键监听
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

            // On a back key press, posts a MessageSocket event built from 1000 and "1", then
            // finishes the host activity with no transition animation; returning true stops
            // further handling of the key.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                EventBus.getDefault().post(new MessageSocket(1000,"1",null,null));
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
                return true;
            } else {
                return false;
            }
         }
        });
    }
}
