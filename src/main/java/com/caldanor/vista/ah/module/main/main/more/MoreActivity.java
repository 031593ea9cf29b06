/*
 * Shows a screen of app entries loaded from a server: a grid of the user's collected entries, a
 * grid of recently used entries, and a scrolling list of category sections, each with a matching
 * tab. initView wires the views and click handlers, then calls getDataFromNet, whose success
 * callback hands the JSON to initList. initList refills the shared lists, builds the category
 * AnchorViews on first arrival and only refreshes them on later loads, then installs the layout,
 * scroll and tab listeners. The edit button flips isEditMode, pushes it into both adapters, and
 * either reloads or posts the collected ids through submitCol, which reloads on success. Scroll
 * offset picks the selected tab, and a tab tap scrolls to its section; the isScroll flag decides
 * which of the two is in charge.
 */
package com.caldanor.vista.ah.module.main.main.more;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.more.adapter.MoreCollectAdapter;
import com.caldanor.vista.ah.module.main.main.more.adapter.MoreUseAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreDataBean;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.caldanor.vista.ah.module.main.main.more.view.AnchorView;
import com.caldanor.vista.ah.module.main.main.more.view.CustomScrollView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State lives in fields because the network callbacks and the listeners built in initList read it
 * long after initView returns.
 */
public class MoreActivity extends BaseActivity {

    /**
     * Both tab bars receive the same tabs in the same order. The holder's top and height feed the
     * position math, while realTabLayout is moved with setTranslationY and carries the
     * tab-selection listener.
     */
    private TabLayout holderTabLayout;
    private TabLayout realTabLayout;
    private CustomScrollView scrollView;
    private LinearLayout container;
    private AnchorView bmView;
    private AnchorView jtView;
    private AnchorView shView;
    private AnchorView qtView;
    private RequestManager glide;

    /**
     * Holds one AnchorView per category, in creation order. A tab is added to both bars only when
     * a new view is created, so an index here equals the tab index that onTabSelected looks up.
     */
    private List<AnchorView> anchorList = new ArrayList<>();

    /**
     * Set true on a touch-down on the scroll view and false after a tab tap. Scrolling updates the
     * selected tab only while it is true, so a tab-triggered smooth scroll does not reselect tabs
     * on the way.
     */
    private boolean isScroll;
    /**
     * Holds the last index passed to setScrollPos, so repeated scroll events for the same section
     * do not redo the indicator move.
     */
    private int lastPos = 0;
    private RecyclerView use_recycler;
    private RecyclerView use_near_recycler;

    private ImageView iv_back;
    private LinearLayout more_recent_ll;
    /**
     * 我常用的下面是一个分割线，无内容
     */
    private View more_divider;
    private LinearLayout more_often_ll;
    private ProgressDialog dialog;
    private MoreUseAdapter moreUseAdapter;
    /**
     * Holds recently used entries. It is filled only when logged in and not in edit mode, and it
     * is cleared on every load.
     */
    List<MoreItemBean> useNearData = new ArrayList<>();
    /**
     * Whenever this flag changes it is copied into both adapters' isEditMode fields. It is also
     * passed to initList and AnchorView.updateList.
     */
    private boolean isEditMode = false;
    /**
     * This list is handed to both adapters and to every AnchorView. After a load, a placeholder
     * item of type 2 is appended when it has fewer than four entries.
     */
    private List<MoreItemBean> collectItemList = new ArrayList<>();
    private TextView more_often_edit_bt;

    private RelativeLayout more_search_rt;

    private MoreCollectAdapter moreCollectAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_more;
    }

    /**
     * Per-category item lists. Each AnchorView is built on its list, and the click handlers index
     * into it by position, so loads clear and refill these lists in place.
     */
    private List<MoreItemBean> bmBean = new ArrayList<>();
    private List<MoreItemBean> jtBean = new ArrayList<>();
    private List<MoreItemBean> shBean = new ArrayList<>();
    private List<MoreItemBean> qtBean = new ArrayList<>();
    private MoreDataBean moreDataBean;
    /**
     * Kept in a field so the one-shot global layout callback can remove itself.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Read from the launching intent. It is appended to the data URL and passed on to the search
     * screen.
     */
    private String code="";
    @Override
    public void initView() {
        glide = Glide.with(this);
        code = getIntent().getStringExtra("code");
        holderTabLayout = findViewById(R.id.tablayout_holder);
        realTabLayout = findViewById(R.id.tablayout_real);
        scrollView = findViewById(R.id.scrollView);
        container = findViewById(R.id.container);
        use_recycler = findViewById(R.id.use_recycler);
        use_near_recycler = findViewById(R.id.near_use_recycler);
        iv_back = findViewById(R.id.iv_back);
        more_recent_ll = findViewById(R.id.more_recent_ll);
        more_often_ll = findViewById(R.id.more_often_ll);
        more_divider = findViewById(R.id.more_divider);
        more_often_edit_bt = findViewById(R.id.more_often_edit_bt);
        more_search_rt = findViewById(R.id.more_search_rt);
        // collectItemList is passed twice: once as the grid's data, and once as the collected list
        // that is also given to the other adapter and the category views.
        moreCollectAdapter = new MoreCollectAdapter(collectItemList, glide, isEditMode, collectItemList, this);
        use_recycler.setAdapter(moreCollectAdapter);
        // Four columns. Vertical scrolling is turned off, so vertical drags are left to the outer
        // CustomScrollView.
        use_recycler.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() { //禁止RecyclerView滑动
                return false;
            }
        });
        moreCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String itemType = collectItemList.get(position).getAppType();
                String appName = collectItemList.get(position).getAppName();
                String redirectUri = collectItemList.get(position).getRedirectUri();
                MoreItemBean itemBean = collectItemList.get(position);
                // Every click path, from both grids and all four category views, ends in
                // setClickDetails with the tapped entry's id, type, name and redirect URI.
                setClickDetails(itemBean.getAppId(), itemBean.getAppType(), itemBean.getAppName(),
                        itemBean.getRedirectUri());
            }
        });
        //经常使用最近的adapter
        moreUseAdapter = new MoreUseAdapter(R.layout.fragment_more_menu_item, useNearData, glide, isEditMode, collectItemList, this);
        use_near_recycler.setAdapter(moreUseAdapter);
        use_near_recycler.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() { //禁止RecyclerView滑动
                return false;
            }
        });

        moreUseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String itemType = useNearData.get(position).getAppType();
                String appName = useNearData.get(position).getAppName();
                String redirectUri = useNearData.get(position).getRedirectUri();
                MoreItemBean itemBean = useNearData.get(position);
                setClickDetails(itemBean.getAppId(), itemBean.getAppType(), itemBean.getAppName(),
                        itemBean.getRedirectUri());
            }
        });

        // Logged-out users see neither the collected block, the recent block nor the divider. The
        // same login check later sets the scroll offset h to 0.
        if (!UserInfoManager.getLoginState(mContext)) {
            more_recent_ll.setVisibility(View.GONE);
            more_often_ll.setVisibility(View.GONE);
            more_divider.setVisibility(View.GONE);
        } else {
            more_recent_ll.setVisibility(View.VISIBLE);
            more_often_ll.setVisibility(View.VISIBLE);
            more_divider.setVisibility(View.VISIBLE);
        }


        // The dialog stays up until a request callback dismisses it.
        dialog = new ProgressDialog(this);
        dialog.show(this, "", true, null);
        //网络请求，获取数据源
        getDataFromNet();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        more_often_edit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode hides the tabs and the recent block and pushes the flag into
                // both adapters. It then reloads, so initList rebuilds every list in edit form and
                // the layout listener shows the tabs again.
                if (!isEditMode) {
                    more_often_edit_bt.setText("完成");
                    realTabLayout.setVisibility(View.GONE);
                    more_recent_ll.setVisibility(View.GONE);
                    isEditMode = true;
                    moreCollectAdapter.isEditMode = isEditMode;
                    moreUseAdapter.isEditMode = isEditMode;
                    dialog.show(MoreActivity.this, "", true, null);
                    getDataFromNet();
                } else {
                    // Leaving edit mode restores the label and the recent block, then sends the
                    // collected ids. The dialog shown here is dismissed by the reload after a
                    // successful submit, or directly on error.
                    more_often_edit_bt.setText("编辑");
                    realTabLayout.setVisibility(View.GONE);
                    more_recent_ll.setVisibility(View.VISIBLE);
                    isEditMode = false;
                    moreCollectAdapter.isEditMode = isEditMode;
                    moreUseAdapter.isEditMode = isEditMode;
                    //将常用数据传回服务器
                    dialog.show(MoreActivity.this, "", true, null);
                    submitCol();
                }
            }
        });

        more_search_rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the same code the page was loaded with.
                Map<String, Object> map = new HashMap<>();
                map.put("code",code);
                startAty(MoreSearchActivity.class, map);
            }
        });
    }

    /**
     * Builds a comma-joined list of ids for entries of item type 1, which leaves out the type-2
     * placeholder, and posts it. For ids 5 and 9 the loop yields "5,9," and the trim gives "5,9".
     * With no type-1 entries the string stays empty and is posted as is.
     */
    private void submitCol() {
        String strappid = "";
        for (int i = 0; i < collectItemList.size(); i++) {
            if (i < collectItemList.size()) {
                if (collectItemList.get(i).getItemType() == 1) {
                    strappid += collectItemList.get(i).getAppId();
                    strappid += ",";
                }

            }
        }
        //去除结尾的逗号
        if (!TextUtil.isEmpty(strappid) && ",".equals(strappid.substring(strappid.length() - 1, strappid.length()))) {
            strappid = strappid.substring(0, strappid.length() - 1);
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("strappid", strappid);
        // onDestroy cancels requests by this tag.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-app-api/application/index/collection", "SUBMIT_MORE_COL_DATA", null,
                parms, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String responseStr) {
                        // The isFinishing guards keep callbacks that arrive after the screen is
                        // closing from touching views.
                        if (isFinishing()) return;
                        //  完成后更新数据
                        getDataFromNet();
                        // The toast shows at once, while the dialog from the edit button stays up
                        // until the reload answers and its success callback dismisses it.
                        ToastUtils.getInstance().toast("编辑成功");
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing()) return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast(msg);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        // A token error re-issues the same submit with the current collected list.
                        submitCol();
                    }
                });
    }

    /**
     * 网络请求，获取json数据
     */
    private void getDataFromNet() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more" + code, "GET_MORE_DATA", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String responseStr) {
                if (isFinishing()) return;
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                initList(responseStr, isEditMode);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                // On network failure a retry view is shown. Its click recreates the dialog if
                // needed and reloads.
                showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog == null) {
                            dialog = new ProgressDialog(mContext);
                        }
                        dialog.show(mContext, "", true, null);
                        getDataFromNet();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                getDataFromNet();
            }
        });
    }

    /**
     * Parses the response and rebuilds all lists. A category's view and tabs are created only the
     * first time that category arrives non-empty; later loads call updateList on the existing
     * view. The tab count therefore never shrinks, and tab indices stay aligned with anchorList.
     */
    private void initList(String responseStr, boolean isEditMode) {
        moreDataBean = new Gson().fromJson(responseStr, MoreDataBean.class);
        // These are the same list objects the adapters and views were given, so they are cleared
        // before refilling; otherwise a second load would append duplicates.
        collectItemList.clear();
        useNearData.clear();
        bmBean.clear();
        jtBean.clear();
        shBean.clear();
        qtBean.clear();
        if (moreDataBean.getData() != null) {
            //搜集
            if (moreDataBean.getData().getOften() != null) {
                collectItemList.addAll(moreDataBean.getData().getOften());
                // With 3 collected entries the list becomes 4 items, with the type-2 placeholder
                // last. With 4 or more entries no placeholder is added.
                if (collectItemList.size() < 4) {
                    MoreItemBean oftenBean = new MoreItemBean();
                    oftenBean.setItemType(2);
                    collectItemList.add(oftenBean);
                }
                moreCollectAdapter.notifyDataSetChanged();
            } else {
                // With no often list, collectItemList is empty after the clear, so it ends up
                // holding only the placeholder.
                if (collectItemList.size() < 4) {
                    MoreItemBean oftenBean = new MoreItemBean();
                    oftenBean.setItemType(2);
                    collectItemList.add(oftenBean);
                }
                moreCollectAdapter.notifyDataSetChanged();
            }
            //最近使用
            if (UserInfoManager.getLoginState(mContext)) {
                // In edit mode the recent data is not added at all, so useNearData stays empty.
                if (isEditMode) {
                    more_recent_ll.setVisibility(View.GONE);
                } else {
                    more_recent_ll.setVisibility(View.VISIBLE);
                    if (moreDataBean.getData().getRecently() != null) {
                        useNearData.addAll(moreDataBean.getData().getRecently());
                        moreUseAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Records whether an AnchorView was already created in this call. The first view
            // created gets true as its fifth constructor argument, and later ones get false.
            boolean isFirst = false;
            if (moreDataBean.getData().getType() != null) {
                if (moreDataBean.getData().getType().getBg() != null && moreDataBean.getData().getType().getBg().size() > 0) {
                    //便民查询
                    bmBean.addAll(moreDataBean.getData().getType().getBg());
                    // This category is checked first, so when its view is created it passes true
                    // directly.
                    if (bmView == null) {
                        holderTabLayout.addTab(holderTabLayout.newTab().setText("便民查询"));
                        realTabLayout.addTab(realTabLayout.newTab().setText("便民查询"));
                        bmView = new AnchorView(this, null, 0, bmBean, true, isEditMode, collectItemList);
                        bmView.setAnchorTxt("便民查询");
                        anchorList.add(bmView);
                        container.addView(bmView);
                        isFirst = true;
                    } else {
                        bmView.updateList(isEditMode, collectItemList);
                    }

                    // The click listener is set again on every load. It reads bmBean by position,
                    // and the in-place refill keeps that list current.
                    bmView.setOnItemClickListener(new AnchorView.OnDetailItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            String itemType = bmBean.get(pos).getAppType();
                            String appName = bmBean.get(pos).getAppName();
                            String redirectUri = bmBean.get(pos).getRedirectUri();
                            MoreItemBean itemBean = bmBean.get(pos);
                            setClickDetails(itemBean.getAppId(), itemBean.getAppType(), itemBean.getAppName(),
                                    itemBean.getRedirectUri());
                        }
                    });
                }
                if (moreDataBean.getData().getType().getJt() != null && moreDataBean.getData().getType().getJt().size() > 0) {
                    //交通出行
                    jtBean.addAll(moreDataBean.getData().getType().getJt());
                    if (jtView == null) {
                        holderTabLayout.addTab(holderTabLayout.newTab().setText("交通出行"));
                        realTabLayout.addTab(realTabLayout.newTab().setText("交通出行"));
                        jtView = new AnchorView(this, null, 0, jtBean, !isFirst, isEditMode, collectItemList);
                        jtView.setAnchorTxt("交通出行");
                        anchorList.add(jtView);
                        container.addView(jtView);
                        if (!isFirst) {
                            isFirst = true;
                        }
                    } else {
                        jtView.updateList(isEditMode, collectItemList);
                    }
                    jtView.setOnItemClickListener(new AnchorView.OnDetailItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            String itemType = jtBean.get(pos).getAppType();
                            String appName = jtBean.get(pos).getAppName();
                            String redirectUri = jtBean.get(pos).getRedirectUri();
                            MoreItemBean itemBean = jtBean.get(pos);
                            setClickDetails(itemBean.getAppId(), itemBean.getAppType(), itemBean.getAppName(),
                                    itemBean.getRedirectUri());
                        }
                    });
                }
                if (moreDataBean.getData().getType().getSh() != null && moreDataBean.getData().getType().getSh().size() > 0) {
                    //生活服务
                    shBean.addAll(moreDataBean.getData().getType().getSh());
                    if (shView == null) {
                        holderTabLayout.addTab(holderTabLayout.newTab().setText("生活服务"));
                        realTabLayout.addTab(realTabLayout.newTab().setText("生活服务"));
                        shView = new AnchorView(this, null, 0, shBean, !isFirst, isEditMode, collectItemList);
                        shView.setAnchorTxt("生活服务");
                        anchorList.add(shView);
                        container.addView(shView);
                        if (!isFirst) {
                            isFirst = true;
                        }
                    } else {
                        shView.updateList(isEditMode, collectItemList);
                    }
                    shView.setOnItemClickListener(new AnchorView.OnDetailItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            String itemType = shBean.get(pos).getAppType();
                            String appName = shBean.get(pos).getAppName();
                            String redirectUri = shBean.get(pos).getRedirectUri();
                            MoreItemBean itemBean = shBean.get(pos);
                            setClickDetails(itemBean.getAppId(), itemBean.getAppType(), itemBean.getAppName(),
                                    itemBean.getRedirectUri());
                        }
                    });
                }
                if (moreDataBean.getData().getType().getQt() != null && moreDataBean.getData().getType().getQt().size() > 0) {
                    qtBean.addAll(moreDataBean.getData().getType().getQt());
                    if (qtView == null) {
                        holderTabLayout.addTab(holderTabLayout.newTab().setText("其他服务"));
                        realTabLayout.addTab(realTabLayout.newTab().setText("其他服务"));
                        qtView = new AnchorView(this, null, 0, qtBean, !isFirst, isEditMode, collectItemList);
                        qtView.setAnchorTxt("其他服务");
                        anchorList.add(qtView);
                        container.addView(qtView);
                    } else {
                        qtView.updateList(isEditMode, collectItemList);
                    }
                    qtView.setOnItemClickListener(new AnchorView.OnDetailItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            String itemType = qtBean.get(pos).getAppType();
                            String appName = qtBean.get(pos).getAppName();
                            String redirectUri = qtBean.get(pos).getRedirectUri();
                            MoreItemBean itemBean = qtBean.get(pos);
                            setClickDetails(itemBean.getAppId(), itemBean.getAppType(), itemBean.getAppName(),
                                    itemBean.getRedirectUri());
                        }
                    });
                }
            } else {
                // Without a type block, both tab bars and the whole section scroller are hidden.
                holderTabLayout.setVisibility(View.GONE);
                realTabLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
            }

        }

        // h is a dp offset used when matching section tops to the scroll position, converted with
        // dip2px where used. It is 0 when logged out, 184 in edit mode and 340 otherwise,
        // following the same states that decide which upper blocks are visible.
        float i = 0;
        if (!UserInfoManager.getLoginState(mContext)) {
            i = 0;
        } else {
            if (isEditMode) {
                i = 184;
            } else {
                i = 340;
            }
        }
        final float h = i;
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With no categories there is nothing to pad or show, so the listener only removes
                // itself.
                if (anchorList.isEmpty()) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                //最后一个分类不足一屏时补足高度，使其也能滚动到顶部
                int screenHeight = getScreenHeight() - getStatusBarHeight(MoreActivity.this) - holderTabLayout.getHeight() - 48;
                AnchorView last = anchorList.get(anchorList.size() - 1);
                int lastHeight = last.getHeight();
                if (lastHeight < screenHeight) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.height = screenHeight;
                    last.setLayoutParams(lp);
                }
                // After layout the holder has a real position, so the visible tab bar is placed
                // over it and then shown.
                realTabLayout.setTranslationY(holderTabLayout.getTop());
                realTabLayout.setVisibility(View.VISIBLE);
                // Removing the listener makes this a one-shot pass per load.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);


        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With a single category, returning true consumes every touch, so the scroll view
                // does not drag-scroll.
                if (anchorList.size() == 1) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });
        //滑动改变TabLayout位置
        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Example: with the holder top at 600, at y 200 the bar stays at 600, and at y 900
                // it moves to 900, following the scroll offset from then on.
                int translationY = Math.max(y, holderTabLayout.getTop());
                realTabLayout.setTranslationY(translationY);
                if (isScroll) {
                    // Searches from the last section down for the first whose top lies above y
                    // minus px(h). If dip2px gives 680 px and the tops are 0, 800 and 1500, then y
                    // 1600 gives 920, which skips 1500 and selects index 1.
                    for (int i = anchorList.size() - 1; i >= 0; i--) {
                        if (y - ScreenUtils.dip2px(mContext, h) > anchorList.get(i).getTop()) {
                            setScrollPos(i);
                            break;
                        }
                    }
                }
            }
        });

        // initList runs on every load, so old handlers are cleared first. Without this, each
        // reload would add another scroll-on-select handler.
        realTabLayout.clearOnTabSelectedListeners();
        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Turns off scroll-driven tab sync so the smooth scroll below does not move the
                // selection on the way. The next touch-down turns it back on.
                isScroll = false;
                int pos = tab.getPosition();
                int top = anchorList.get(pos).getTop();
                // Scrolls to the section's top plus the same px(h) offset that the scroll callback
                // subtracts.
                scrollView.smoothScrollTo(0, top + ScreenUtils.dip2px(mContext, h));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * setScrollPosition moves the indicator and tab strip without selecting a tab, so
     * onTabSelected and its smooth scroll are not triggered. The lastPos check skips the call
     * while the section is unchanged.
     */
    private void setScrollPos(int selectPos) {
        if (lastPos != selectPos) {
            realTabLayout.setScrollPosition(selectPos, 0, true);
        }
        lastPos = selectPos;
    }

    //获取屏幕的高度
    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    //获取状态栏的高度
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension. When no such id exists,
        // getIdentifier returns 0 and the result stays 0.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Re-applies the placeholder rule to collectItemList, then refreshes both grids and every
     * category view created so far with the current edit mode.
     */
    public void updateList() {
        //移除占位项，不足4个时再补一个
        for (int i = 0; i < collectItemList.size(); i++) {
            if (collectItemList.get(i).getItemType() == 2) {
                collectItemList.remove(i);
                // After a removal the next item shifts into index i, so i-- makes the loop check
                // that index again. For [A, P, P] both placeholders are removed, and one is added
                // back because the size 1 is below 4.
                i--;
            }
        }
        if (collectItemList.size() < 4) {
            MoreItemBean oftenBean = new MoreItemBean();
            oftenBean.setItemType(2);
            collectItemList.add(oftenBean);
        }

        moreUseAdapter.notifyDataSetChanged();
        moreCollectAdapter.notifyDataSetChanged();
        if (bmView != null) {
            bmView.updateList(isEditMode, collectItemList);
        }
        if (jtView != null) {
            jtView.updateList(isEditMode, collectItemList);
        }
        if (shView != null) {
            shView.updateList(isEditMode, collectItemList);
        }
        if (qtView != null) {
            qtView.updateList(isEditMode, collectItemList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These tags match the ones passed to POST and Get, so requests still pending are
        // cancelled when the screen is destroyed.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "SUBMIT_MORE_COL_DATA");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MORE_DATA");
    }
}
