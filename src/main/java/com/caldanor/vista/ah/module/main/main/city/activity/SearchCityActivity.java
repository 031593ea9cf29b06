/*
 * Lets the user type a city name, query a remote city lookup, and pick a result as the current
 * region. Typing switches the right-hand button between cancel (model 0) and search (model 1) and
 * empties the results when the box is cleared. The search key, or the button in search mode,
 * filters emoji from the text into searchStr, shows the shared progress dialog and calls
 * searchCityInfo, whose results refill the list that the adapter shares. Tapping a row saves
 * region code, name and location code through UserInfoManager, starts getLocalApp, and finishes
 * with RESULT_OK carrying the city name.
 */
package com.caldanor.vista.ah.module.main.main.city.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.activity.bean.LocalServiceBean;
import com.caldanor.vista.ah.module.main.main.city.adapter.ChooseCityAdapter;
import com.caldanor.vista.ah.module.main.main.city.bean.ChooseCityBean;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchCityActivity extends BaseActivity {

    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_clean)
    ImageView ivClean;

    private RequestManager glide;
    /**
     * Drives tv_btn: 0 means the button closes the screen and 1 means it runs a search; it is set
     * only in onTextChanged.
     */
    private int model = 0;// 0 取消 1 搜索
    /**
     * Created on the first search and reused after that; callbacks check it for null before
     * dismissing.
     */
    private ProgressDialog dialog;
    /**
     * Emoji-filtered query captured when a search starts; a retry from the network-error view
     * resends this value rather than rereading the box.
     */
    private String searchStr;
    private ChooseCityAdapter chooseCityAdapter;
    /**
     * Handed to the adapter in initView and only cleared and refilled in place, so the adapter and
     * the click handler index the same rows.
     */
    private List<ChooseCityBean.DataBean> cityBeanList;

    @Override
    public int initLayout() {
        return R.layout.activity_search_city;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight city search by its tag so its callbacks do not run after the screen
        // is gone; the LOCAL_APP request has a different tag and is not cancelled here.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SEARCH_CITY");
    }

    @Override
    public void initView() {
        // The text watcher uses cityBeanList and chooseCityAdapter, which are created below, so
        // this relies on no text change arriving before initView returns.
        btnListener();

        cityBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        chooseCityAdapter = new ChooseCityAdapter(R.layout.item_choose_city, cityBeanList);
        recyclerView.setAdapter(chooseCityAdapter);
        chooseCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getLocalApp(cityBeanList.get(position).getRegCode());
                UserInfoManager.setCurrentRegionCode(mContext, cityBeanList.get(position).getRegCode());
                UserInfoManager.setCurrentRegionName(mContext, cityBeanList.get(position).getRegName());
                // The location code is the row's own code when its parent equals the literal
                // "000000", otherwise the parent; e.g. regCode 320100 with parent 320000 stores
                // 320000.
                if ("000000".equals(cityBeanList.get(position).getRegParent())) {
                    UserInfoManager.setCurrentLocationRegionCode(mContext, cityBeanList.get(position).getRegCode());
                } else {
                    UserInfoManager.setCurrentLocationRegionCode(mContext, cityBeanList.get(position).getRegParent());
                }
                // The result intent carries action main_refresh and the chosen name under the
                // extra key city for the caller that started this screen for a result.
                Intent intent = new Intent();
                intent.setAction("main_refresh");
                intent.putExtra("city", cityBeanList.get(position).getRegName());
                setResult(RESULT_OK, intent);
                finishAty();
            }
        });
    }

    /**
     * Queries the local-apps endpoint for a region and reports only the outcome on the default
     * EventBus. It posts a MessageSocket with code 101 when the response parses, has data and its
     * code equals "P00000". It posts code 102 for any other response, a parse exception, an error,
     * a network failure or a token failure. It runs under tag LOCAL_APP while the activity
     * finishes.
     */
    private void getLocalApp(String RegionCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("regionCode", RegionCode);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/queryTagForLocalApps", "LOCAL_APP", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {
                // A Gson failure or a null bean, through the NullPointerException from getData,
                // lands in the catch and posts 102 instead of escaping the callback.
                try {
                    Gson gson = new Gson();
                    LocalServiceBean localServiceBean = gson.fromJson(data, LocalServiceBean.class);
                    if (localServiceBean.getData() != null && "P00000".equals(localServiceBean.getCode())) {
                        EventBus.getDefault().post(new MessageSocket(101, null, null, null));

                        localServiceBean.getData().getRedirectURL();

                    } else {
                        EventBus.getDefault().post(new MessageSocket(102, null, null, null));

                    }

                } catch (Exception e) {
                    EventBus.getDefault().post(new MessageSocket(102, null, null, null));

                }


            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                EventBus.getDefault().post(new MessageSocket(102, null, null, null));
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                EventBus.getDefault().post(new MessageSocket(102, null, null, null));

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                EventBus.getDefault().post(new MessageSocket(102, null, null, null));

            }
        });
    }

    /**
     * Looks up cities matching searchStr under tag GET_SEARCH_CITY. Each callback first returns if
     * the activity is finishing, then dismisses the progress dialog and sets the page state.
     */
    private void searchCityInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("city", searchStr);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-uac/manager/v1/queryInfoLikeCity", "GET_SEARCH_CITY", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null)
                    dialog.dialogDismiss();
                hidePageLayout();
                ChooseCityBean chooseCityBean = new Gson().fromJson(data, ChooseCityBean.class);
                // All four checks must pass to show rows; a null bean, another code, null data or
                // an empty list each fall to the empty-state page.
                if (chooseCityBean != null && "P00000".equals(chooseCityBean.getCode()) && chooseCityBean.getData() != null && chooseCityBean.getData().size() > 0) {
                    List<ChooseCityBean.DataBean> data1 = chooseCityBean.getData();
                    // Marks rows whose name exactly equals the stored current region name and
                    // unmarks the rest; with no stored name, flags stay as parsed. E.g. stored
                    // Nanjing with results [Nanjing, Nanjing South] checks only the first.
                    String currentRegionName = UserInfoManager.getCurrentRegionName(mContext);
                    if(!TextUtils.isEmpty(currentRegionName)){
                        for(int i = 0 ; i < data1.size();i++){
                            if(currentRegionName.equals(data1.get(i).getRegName())){
                                data1.get(i).setCheck(true);
                            }else {
                                data1.get(i).setCheck(false);
                            }
                        }
                    }
                    cityBeanList.clear();
                    cityBeanList.addAll(data1);
                    chooseCityAdapter.notifyDataSetChanged();
                } else
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null)
                    dialog.dialogDismiss();
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null)
                    dialog.dialogDismiss();
                // This path is only reached after a search that created the dialog, so the retry
                // can show it without a null check.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        dialog.show(SearchCityActivity.this, "", true, null);
                        searchCityInfo();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token failure, the overlays and dialog are cleared and any rows already
                // shown stay in place.
                if (dialog != null)
                    dialog.dialogDismiss();
                hidePageLayout();
            }
        });
    }

    private void btnListener() {
        KeyBoardUtils.showSoftKeyBoardDelay(edSearchInput, 800);
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text resets to cancel mode, hides the clear icon and drops the results and
                // page overlay; any non-empty text switches to search mode and shows the icon.
                if (TextUtil.isEmpty(charSequence.toString())) {
                    tvBtn.setText(R.string.cancel);
                    ivClean.setVisibility(View.GONE);
                    model = 0;
                    cityBeanList.clear();
                    chooseCityAdapter.notifyDataSetChanged();
                    hidePageLayout();
                } else {
                    tvBtn.setText(R.string.search);
                    model = 1;
                    if (ivClean.getVisibility() == View.GONE) {
                        ivClean.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
                    if (dialog == null)
                        dialog = new ProgressDialog(mContext);
                    dialog.show(mContext, null, true, null);
                    searchCityInfo();
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Clicks on tv_btn act on model; clicking iv_clean empties the box, and the text watcher then
     * also resets model, the button label and the results.
     */
    @OnClick({R.id.tv_btn, R.id.iv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn://取消或搜索
                if (model == 0) {//点击取消
                    finishAty();
                } else if (model == 1) {
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    if (dialog == null)
                        dialog = new ProgressDialog(mContext);
                    dialog.show(mContext, null, true, null);
                    searchCityInfo();
                }
                break;

            case R.id.iv_clean://清空关键字
                edSearchInput.setText("");
                hidePageLayout();
                break;
        }
    }
}
