/*
 * Runs a search screen with two states: a history view and a results view. Opening it shows the
 * history area, asks the server for a default keyword to use as the input hint, and loads saved
 * search history into a flow layout of keyword chips through getSearch. Pressing search sends the
 * typed text, or the hint when the input is empty, to a tab-list request. When tabs come back, the
 * history area is hidden and a tab strip with a pager of MainSearchFragment pages is shown, each
 * page given the keyword and its tab code. The title, fragment and history lists are shared fields
 * that the response callbacks clear and refill, and every callback with a body returns at once if
 * the activity is finishing.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the back image, the search button and the delete-all label;
 * initView registers it on those three views, and onClick tells them apart by id.
 */
public class MainFragmentSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_keyword)
    FlowLayout flKeyword;
    @BindView(R.id.tab_layout)
    EnhanceTabLayout tableLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.txt_history)
    TextView txt_history;
    @BindView(R.id.txt_del_history)
    TextView txt_del_history;
    private ViewPagerAdapter viewPagerAdapterNews;
    /**
     * Pages for the result pager, one per tab. It is created in initView rather than here, so it
     * is null until initView runs, and it must stay index-aligned with strString because both go
     * into the same ViewPagerAdapter.
     */
    private List<Fragment> mFragemnts;
    /**
     * Tab entries from the last successful search; each supplies a name, a total for the title and
     * a code passed to its page.
     */
    private List<MainSearchTabBean.DataBean> mTitleListNews = new ArrayList<>();
    /**
     * Tab titles in the form name(total), one per entry of mTitleListNews, handed to the adapter
     * as page titles.
     */
    private List<String> strString = new ArrayList<>();
    /**
     * Keyword strings shown as chips by getSearch; getHistoryList refills it in place, or replaces
     * it with a new empty list when the server returns no history.
     */
    private List<String> searchHisList = new ArrayList<>();
    /**
     * Server ids of the history entries, filled in the same loop as searchHisList so that index i
     * in both lists refers to the same entry.
     */
    private List<Integer> searchIdList = new ArrayList<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finishAty();
                break;
            case R.id.btn_search:
                // Starts a search with the current input; the results are applied in the success
                // callback of getSearchTabList, not here.
                getSearchTabList();
                break;
            case R.id.txt_del_history:
                // Clears all history on the server; the chips refresh only after that request
                // succeeds.
                getDelHistoryList();
                break;
            default:
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_mainfragmentsearch;
    }

    @Override
    public void initView() {
        // Starts enabled because a search that returns tabs disables the button, and only this
        // method turns it back on.
        btn_search.setEnabled(true);
        immersionBar = ImmersionBar.with(this);
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        // Initial history state: tab strip and pager hidden, while the history title, delete label
        // and chips are shown; getSearchTabList flips all five when a search returns tabs.
        tableLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        txt_history.setVisibility(View.VISIBLE);
        txt_del_history.setVisibility(View.VISIBLE);
        flKeyword.setVisibility(View.VISIBLE);
        // Both requests start here, so the hint and the chips change only when their callbacks
        // run; until then the input keeps the hint from the layout.
        getHint();
        getHistoryList();
        mFragemnts = new ArrayList<>();
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The page listener keeps the inner TabLayout returned by getTabLayout in step with pager
        // swipes; setupWithViewPager is then called on the wrapper with the same pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tableLayout.getTabLayout()));
        tableLayout.setupWithViewPager(viewPager);
        image_back.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        txt_del_history.setOnClickListener(this);
    }


    private void getDelHistory(int id) {
        HashMap<String, String> hashMap = new HashMap<>();

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/home/deleteSearchHistory/" + searchIdList.get(id),
                "DELETEHISTORY",
                null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        Log.e("gao", "测试删除历史数据" + s);
                        Gson gson = new Gson();
                        SearchHistoryBean delHistoryBean = gson.fromJson(s, SearchHistoryBean.class);
                        if (delHistoryBean != null && "P00000".equals(delHistoryBean.getCode())) {
                            if (delHistoryBean.getData() != null && delHistoryBean.getData().size() > 0) {

                                if (searchHisList != null)
                                    searchHisList.clear();
                                for (int i = 0; i < delHistoryBean.getData().size(); i++) {
                                    searchHisList.add(delHistoryBean.getData().get(i).getParam());
                                }

                                getSearch();

                            }
                        } else if (delHistoryBean != null && !"P00000".equals(delHistoryBean.getCode())) {
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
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
                },new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }


    /**
     * Fetches the default keyword list and puts the value of its first entry into the input hint;
     * getSearchTabList later sends that hint when the user searches with an empty input.
     */
    private void getHint() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/admin/sys/dict/appSearch",
                "GETHINT",
                null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        Log.e("gao", "测试获取默认关键词" + s);
                        Gson gson = new Gson();
                        // Unlike the other responses here, this body is parsed as a bare JSON
                        // array of HintBean with no code field; a null or empty array leaves the
                        // current hint untouched.
                        List<HintBean> beanList = gson.fromJson(s, new TypeToken<List<HintBean>>() {
                        }.getType());
                        if (beanList != null && !beanList.isEmpty()) {
                            ed_search.setHint(beanList.get(0).getValue());
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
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
                },new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * Asks the server to delete every history entry. On a response whose code equals "P00000" it
     * shows the returned message and reloads the list, while other codes and errors leave the
     * chips as they are.
     */
    private void getDelHistoryList() {
        HashMap<String, String> hashMap = new HashMap<>();

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/home/deleteSearchHistoryAll",
                "DELETEHISTORYALL",
                null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        Log.e("gao", "测试删除历史数据" + s);
                        Gson gson = new Gson();
                        DelHistoryBean delHistoryBean = gson.fromJson(s, DelHistoryBean.class);
                        if (delHistoryBean != null && "P00000".equals(delHistoryBean.getCode())) {
                            ToastUtils.getInstance().toast(delHistoryBean.getMsg());
                            // Reloads rather than clearing locally, so the chips show what the
                            // server now holds; with no data left, getHistoryList swaps in an
                            // empty list and getSearch draws no chips.
                            getHistoryList();
                        } else if (delHistoryBean != null && !"P00000".equals(delHistoryBean.getCode())) {
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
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
                },new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }


    /**
     * Loads saved history into searchHisList and searchIdList, then redraws the chips through
     * getSearch. Only a response with code "P00000" changes anything; any other code or an error
     * keeps the lists and chips as they were.
     */
    private void getHistoryList() {
        HashMap<String, String> hashMap = new HashMap<>();

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/home/getSearchHistoryList",
                "GETSEARCHHISTORYLIST",
                null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        Gson gson = new Gson();
                        SearchHistoryBean searchHistoryBean = gson.fromJson(s, SearchHistoryBean.class);
                        if (searchHistoryBean != null && "P00000".equals(searchHistoryBean.getCode())) {
                            if (searchHistoryBean.getData() != null && searchHistoryBean.getData().size() > 0) {

                                // Both lists are cleared before refilling, so calling this again,
                                // as getDelHistoryList does, replaces the entries instead of
                                // appending duplicates. For example, three returned entries give
                                // searchHisList and searchIdList three items each, in response
                                // order.
                                if (searchHisList != null)
                                    searchHisList.clear();
                                if (searchIdList != null)
                                    searchIdList.clear();
                                for (int i = 0; i < searchHistoryBean.getData().size(); i++) {
                                    searchHisList.add(searchHistoryBean.getData().get(i).getParam());
                                    searchIdList.add(searchHistoryBean.getData().get(i).getId());
                                }

                                getSearch();

                            } else {
                                // With no data the list is replaced by a new empty one, so the
                                // following getSearch call leaves the flow layout with no chips.
                                searchHisList = new ArrayList<>();
                                getSearch();
                            }
                        } else if (searchHistoryBean != null && !"P00000".equals(searchHistoryBean.getCode())) {
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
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
                },new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }


    /**
     * Searches for the current keyword and, when the response lists at least one tab, switches the
     * screen to the results state and rebuilds the pager. A response with an empty tab list, a
     * code other than "P00000" or an error leaves the screen unchanged and the button enabled.
     */
    private void getSearchTabList() {
        Map<String, Object> parmaMap = new HashMap<>();
        // A fixed regionCode goes with every search alongside the keyword.
        parmaMap.put("regionCode", "340100");
        // an empty input falls back to the suggested hint keyword
        if (TextUtils.isEmpty(ed_search.getText().toString())) {
            parmaMap.put("param", ed_search.getHint().toString());
        } else {
            parmaMap.put("param", ed_search.getText().toString());
        }
        // parmaMap is handed to OkGoUtils as the parameters of this request, whereas the other
        // requests here pass null in that position.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/home/searchTabList",
                "GETSEARCHTABLIST",
                null, parmaMap, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();

                        Gson gson = new Gson();
                        MainSearchTabBean mainSearchTabBean = gson.fromJson(s, MainSearchTabBean.class);
                        if (mainSearchTabBean != null && "P00000".equals(mainSearchTabBean.getCode())) {
                            if (mainSearchTabBean.getData() != null && mainSearchTabBean.getData().size() > 0) {
                                // Switches to the results state; the button stays disabled from
                                // here on, since only initView enables it.
                                btn_search.setEnabled(false);
                                tableLayout.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.VISIBLE);
                                flKeyword.setVisibility(View.GONE);
                                txt_history.setVisibility(View.GONE);
                                txt_del_history.setVisibility(View.GONE);

                                if (mTitleListNews != null || strString != null || mFragemnts != null) {
                                    mTitleListNews.clear();
                                    strString.clear();
                                    mFragemnts.clear();
                                }

                                // Each tab entry yields one tab, one title and one page in the
                                // same loop, which keeps the three lists aligned by index.
                                mTitleListNews.addAll(mainSearchTabBean.getData());
                                for (int i = 0; i < mTitleListNews.size(); i++) {
                                    // Title example: an entry with name "News" and total 12 gives
                                    // the tab text "News(12)", and the same string is stored in
                                    // strString for the adapter.
                                    tableLayout.addTab(mTitleListNews.get(i).getName() + "(" + mTitleListNews.get(i).getTotal() + ")");

                                    strString.add(mTitleListNews.get(i).getName() + "(" + mTitleListNews.get(i).getTotal() + ")");
                                    Fragment fragment = new MainSearchFragment();
                                    Bundle bundle = new Bundle();
                                    // Each page gets the keyword read again from the input, or the
                                    // hint if the input is empty, plus its own tab code; editing
                                    // the input before the response arrives changes what the pages
                                    // receive.
                                    if (TextUtils.isEmpty(ed_search.getText().toString())) {
                                        bundle.putString("param", ed_search.getHint().toString());
                                    } else {
                                        bundle.putString("param", ed_search.getText().toString());
                                    }
                                    bundle.putString("code", mTitleListNews.get(i).getCode());
                                    fragment.setArguments(bundle);
                                    mFragemnts.add(fragment);
                                }
                                // A new adapter is built for every successful search from the
                                // freshly filled fragment and title lists, replacing the pager's
                                // previous one.
                                viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(), mFragemnts, strString);
                                viewPager.setAdapter(viewPagerAdapterNews);

                                // Hides the txt_num view inside the last entry of the custom tab
                                // view list that EnhanceTabLayout returns.
                                List<View> customViews = tableLayout.getCustomViewList();
                                customViews.get(customViews.size() - 1).findViewById(R.id.txt_num).setVisibility(View.GONE);
                            }
                        } else if (mainSearchTabBean != null && !"P00000".equals(mainSearchTabBean.getCode())) {
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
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
                },new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }


    /**
     * Styles the chip layout (text size 14, grey text, framed background, spacing of 15 each way,
     * padding of 10 and 2) and fills it from searchHisList. Callers must update searchHisList
     * first, since the chips show what the list holds at the moment of the call.
     */
    public void getSearch() {
        flKeyword.setTextSize(14);
        flKeyword.setTextColor(Color.parseColor("#9B9B9B"));
        flKeyword.setBackgroundResource(R.drawable.bg_frame);
        flKeyword.setHorizontalSpacing(15);
        flKeyword.setVerticalSpacing(15);
        flKeyword.setTextPaddingH(10);
        flKeyword.setTextPaddingV(2);
        flKeyword.setViews(searchHisList, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
            }
        });
    }

}
