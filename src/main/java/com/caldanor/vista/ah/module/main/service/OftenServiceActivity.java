/*
 * Screen with two four-column app grids: a recent grid filled by getlatelyApp and a "my" grid
 * filled by getService; tapping an entry in either passes its id, type, name and redirect URI to
 * setClickDetails. The loads are chained: initView starts getlatelyApp, and its success, error and
 * network-error callbacks each go on to call getService, so the "my" grid loads after the recent
 * one. Dragging from the recent grid through myCallBack reports an add, and dragging inside the
 * "my" grid through myCallBack2 reports a delete. Both go to submitCol, which posts the change and
 * then reports success or failure back to the matching callback. One specific app id is also
 * mirrored in Hawk storage under COMMONLYSERVICE, and getService puts that cached entry at the
 * front of the "my" list.
 */
package com.caldanor.vista.ah.module.main.service;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.home.HomeAppBean;
import com.caldanor.vista.ah.module.main.main.home.MainMenuLocalAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.caldanor.vista.ah.module.main.service.drag.MyCallBack;
import com.caldanor.vista.ah.module.main.service.drag.OnRecyclerItemClickListener;
import com.caldanor.vista.ah.trtc.utils.HawkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OftenServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.iv_menu_item)
    ImageView ivMenuItem;
    @BindView(R.id.tv_menu_item)
    TextView tvMenuItem;
    @BindView(R.id.recently_list)
    RecyclerView recentlyList;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.my_list)
    RecyclerView myList;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.main_page)
    RelativeLayout mainPage;

    private ProgressDialog dialog;
    private RequestManager glide;
    private ArrayList<MoreItemBean> recentlyData;
    private ArrayList<MoreItemBean> myData;
    private MainMenuLocalAdapter recentlyAdapter;
    private MainMenuLocalAdapter myAdapter;
    private MyCallBack myCallBack;
    private MyCallBack myCallBack2;
    private ItemTouchHelper itemTouchHelper;
    private ItemTouchHelper itemTouchHelper2;

    private int dragAddPos = 0;
    /**
     * Window-coordinate bounds of the delete label and the "my" grid. They are measured again at
     * each long press on the recent grid, and only their top edges are passed on to myCallBack.
     */
    private float del_startx;
    private float del_starty;
    private float del_endx;
    private float del_endy;

    private float my_startx;
    private float my_starty;
    private float my_endx;
    private float my_endy;

    private float dragViewWidth = 0f;
    private float dragViewHeight = 0f;
    private float viewWidth;
    private float viewHeight;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    private int porationPos;
    private int re_startY;
    private float myAppLeft;
    private boolean isRecently = false;
    private View dragView;
    private MoreItemBean dragData;
    private ArrayList<View> touchViews = new ArrayList<>();

    // Message 2 stretches the "my" container down to the bottom of the window
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Only a message whose what is 2 passes this test, since a value of 2 already fails
            // the first comparison with 1.
            if (message.what != 1 && message.what == 2) {
                Rect rect = new Rect();
                myList.getGlobalVisibleRect(rect);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llMy.getLayoutParams();
                // The height is the window height minus the grid's top on screen, e.g. 1920 - 600
                // = 1320 px, so the container reaches the bottom edge of the window.
                layoutParams.height = ScreenUtils.getWindowWH(OftenServiceActivity.this)[1] - rect.top;
                llMy.setLayoutParams(layoutParams);
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_often_service;
    }

    @BindView(R.id.view)
    LinearLayout viewContainer;

    /**
     * The progress dialog is shown before the first request so that the success and network-error
     * callbacks can dismiss it. Both adapters are bound to their list fields here, and later loads
     * clear and refill those same list objects instead of replacing them.
     */
    @Override
    public void initView() {

        tvTitle.setText("常用服务");
        getDurationBase("jxsh_yylb");
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        // Refresh and load-more are both turned off, so the SmartRefreshLayout only acts as a
        // container.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        glide = Glide.with(this);
        recentlyData = new ArrayList<>();
        myData = new ArrayList<>();
        // Four columns. The row counts in getlatelyApp and refreshLayout assume this width.
        recentlyList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recentlyAdapter = new MainMenuLocalAdapter(mContext, R.layout.fragment_main_menu_item_new, recentlyData, glide);
        recentlyList.setAdapter(recentlyAdapter);
        recentlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // recentlyData is the list this adapter was built on, so the click position
                // indexes straight into it.
                MoreItemBean appleBean = recentlyData.get(position);
                setClickDetails(appleBean.getAppId(), appleBean.getAppType(), appleBean.getAppName(), appleBean.getRedirectUri());
            }
        });
        myList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MainMenuLocalAdapter(mContext, R.layout.fragment_main_menu_item_new, myData, glide);
        myList.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MoreItemBean appleBean = myData.get(position);
                setClickDetails(appleBean.getAppId(), appleBean.getAppType(), appleBean.getAppName(), appleBean.getRedirectUri());
            }
        });
        getlatelyApp();


        // This callback receives both adapter/list pairs, and its listener's addApp sends the add
        // request. myCallBack2 below gets only the "my" pair, and its listener sends deletions.
        myCallBack = new MyCallBack(recentlyAdapter, recentlyData, myAdapter, myData);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(recentlyList);

        myCallBack2 = new MyCallBack(myAdapter, myData);
        itemTouchHelper2 = new ItemTouchHelper(myCallBack2);
        itemTouchHelper2.attachToRecyclerView(myList);

        recentlyList.addOnItemTouchListener(new OnRecyclerItemClickListener(recentlyList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // Bounds are re-measured at every long press rather than once, because data loads
                // and refreshLayout move these views after initView.
                Rect rect1 = new Rect();
                myList.getGlobalVisibleRect(rect1);
                my_startx = rect1.left;
                // The right edge is taken as the full window width rather than rect.right.
                my_endx = ScreenUtils.getWindowWH(OftenServiceActivity.this)[0];
                my_starty = rect1.top;
                my_endy = rect1.bottom;

                Rect rect = new Rect();
                tvDel.getGlobalVisibleRect(rect);
                del_startx = rect.left;
                del_endx = ScreenUtils.getWindowWH(OftenServiceActivity.this)[0];
                del_starty = rect.top;
                del_endy = rect.bottom;

                Rect rect2 = new Rect();
                recentlyList.getGlobalVisibleRect(rect2);

                re_startY = rect2.top;

                // Only the three top y values reach the callback. The x and bottom values stored
                // above are not passed here.
                myCallBack.setMyRange(my_starty, del_starty, re_startY);

                // The drag is started by hand from this long-press listener on the same helper
                // that owns myCallBack.
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        myCallBack.setDragListener(new MyCallBack.DragListener() {

            @Override
            public void dragState(boolean isStart) {

            }

            @Override
            public void clearView() {

                // Runs when a drag on the recent grid ends, so the lower block's margin follows
                // the recent grid's new item count.
                refreshLayout();
            }

            @Override
            public void addApp(MoreItemBean app, int pos) {
                // Type "0" marks an add. If it fails, submitCol calls addFailUpdata so myCallBack
                // can roll back the drop.
                submitCol(app, "0", pos);
            }

            @Override
            public void delApp(MoreItemBean myApp, int pos) {

            }

            @Override
            public void deleteState(boolean isDelete) {

            }
        });


        myList.addOnItemTouchListener(new OnRecyclerItemClickListener(myList) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

                // Unlike the recent grid, no bounds are measured or passed to the callback before
                // this drag starts.
                itemTouchHelper2.startDrag(viewHolder);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
            }
        });
        myCallBack2.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void dragState(boolean isStart) {
                // The delete label is shown only while a drag in the "my" grid is in progress.
                if (isStart) {
                    tvDel.setVisibility(View.VISIBLE);

                } else {
                    tvDel.setVisibility(View.GONE);

                }
            }

            @Override
            public void clearView() {

                refreshLayout2();
            }

            @Override
            public void addApp(MoreItemBean app, int pos) {
            }

            @Override
            public void delApp(MoreItemBean myApp, int pos) {

                // Type "1" marks a delete. The list is changed only when the server answers
                // P00000, through delUpdata in submitCol.
                submitCol(myApp, "1", pos);
            }

            @Override
            public void deleteState(boolean isDelete) {
                // Switches the label between a release-to-delete prompt and a drag-here-to-delete
                // prompt.
                if (isDelete) {
                    tvDel.setText("松开手指，进行删除");
                } else {
                    tvDel.setText("拖动到此处，进行删除");
                }
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    /**
     * Requests the user's app list with type "wdsc" and rebuilds myData. It is called after each
     * outcome of getlatelyApp except the token-error case, and again from its own network-error
     * retry.
     */
    private void getService() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "wdsc");

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more", "GET_MORE_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String call) {
                // Stops here if the activity is finishing, so a late response does not touch views
                // that are being torn down.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // myData is cleared before parsing, so any response whose code is not P00000
                // leaves the "my" grid empty.
                myData.clear();
                HomeAppBean homeAppBean = new Gson().fromJson(call, HomeAppBean.class);
                if (homeAppBean.getCode().equals("P00000") && homeAppBean.getData() != null) {

                    // The entry cached by savePhoneCallStatus goes at index 0, ahead of the
                    // server's list.
                    MoreItemBean appleBean = (MoreItemBean) HawkUtil.getInstance().getSaveData("COMMONLYSERVICE");
                    if (appleBean != null) {
                        myData.add(appleBean);

                    }
                    myData.addAll(homeAppBean.getData());
                }
                myAdapter.notifyDataSetChanged();

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String call) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast(call);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The retry button re-runs only this request, not the recent-apps load.
                showNetLayout(true, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        getService();
                    }
                });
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
     * Loads the recent apps and sizes the layout from them. Every outcome except a token error or
     * a finishing activity then calls getService.
     */
    private void getlatelyApp() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/latelyApp", "LATELY_APP", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String call) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                recentlyData.clear();
                HomeAppBean homeAppBean = new Gson().fromJson(call, HomeAppBean.class);
                if (homeAppBean.getCode().equals("P00000") && homeAppBean.getData() != null) {
                    // At most 8 entries are kept, which is two rows of four.
                    if (homeAppBean.getData().size() > 8){
                        for (int i = 0; i < 8; i++) {
                            recentlyData.add(homeAppBean.getData().get(i));
                        }
                    } else {
                        recentlyData.addAll(homeAppBean.getData());
                    }
                    recentlyAdapter.notifyDataSetChanged();
                    double a;
                    // Row count a: 0 to 4 items give one row (an empty list still reserves a row);
                    // above that, e.g. 6 items give ceil(6 / 4f) = ceil(1.5) = 2. Dividing by 4f
                    // keeps the fraction, whereas integer division would truncate it before ceil.
                    if (recentlyData.size() <= 4) {
                        a = 1;
                    } else {
                        a = Math.ceil(recentlyData.size() / 4f);
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llMy.getLayoutParams();
                    // With a = 2 and an item height of 100 px, the "my" block starts 300 px down
                    // and is 400 px tall.
                    layoutParams.topMargin = (int) ((1 + a) * getResources().getDimension(R.dimen.often_item_height));
                    layoutParams.height = (int) ((a + 2) * getResources().getDimension(R.dimen.often_item_height));

                    llMy.setLayoutParams(layoutParams);

                    // Read straight after setLayoutParams, so the rect still shows the recent
                    // grid's last laid-out position.
                    Rect rect2 = new Rect();
                    recentlyList.getGlobalVisibleRect(rect2);
                    re_startY = rect2.top;


                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) recentlyList.getLayoutParams();
                    // The recent grid is stretched from its top down to the bottom of the window.
                    layoutParams1.height = ScreenUtils.getWindowWH(OftenServiceActivity.this)[1] - re_startY;
                    recentlyList.setLayoutParams(layoutParams1);

                    getService();
                } else {
                    // Even with a failed code the grid is refreshed, showing the cleared list, and
                    // the "my" grid is still loaded.
                    recentlyAdapter.notifyDataSetChanged();
                    getService();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String call) {
                if (isFinishing()) {
                    return;
                }
                // getService runs here as well, so a failed recent load still fills the "my" grid.
                getService();
                ToastUtils.getInstance().toast(call);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // getService starts now, while the retry button re-runs getlatelyApp, which will
                // call getService again.
                getService();
                showNetLayout(true, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        getlatelyApp();
                    }
                });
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
     * Posts the app id as strappid together with type: "0" to add after a drag from the recent
     * grid, "1" to delete after a drag in the "my" grid. pos is handed back to myCallBack2 only on
     * a successful delete.
     */
    private void submitCol(final MoreItemBean appleBean, final String type, final int pos) {
        Map<String, Object> map = new HashMap<>();

        map.put("strappid", appleBean.getAppId());

        map.put("type", type);

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-app-api/application/index/collection", "SUBMIT_MORE_COL_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String call) {
                if (isFinishing()) {
                    return;
                }
                ServiceAddBean serviceAddBean = new Gson().fromJson(call, ServiceAddBean.class);
                // On P00000 a delete clears the cache and updates the "my" list, while an add
                // stores the cache entry. On any other code an add is rolled back and a delete
                // only shows a toast.
                if ("P00000".equals(serviceAddBean.getCode())) {
                    if ("1".equals(type)) {
                        removePhoneCallStatus(appleBean);
                        myCallBack2.delUpdata(pos, appleBean);
                        ToastUtils.getInstance().toast("删除成功");
                    } else {

                        savePhoneCallStatus(appleBean);
                        ToastUtils.getInstance().toast("添加成功");
                    }
                } else {
                    if ("0".equals(type)) {
                        ToastUtils.getInstance().toast("添加失败");
                        myCallBack.addFailUpdata(appleBean);
                    } else {
                        ToastUtils.getInstance().toast("删除失败");
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String call) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(call);
                // Only adds are rolled back on failure, because a delete never changed the list
                // before the server answered.
                if ("0".equals(type)) {
                    myCallBack.addFailUpdata(appleBean);
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A network failure rolls back an add in the same way but shows no toast.
                if ("0".equals(type)) {
                    myCallBack.addFailUpdata(appleBean);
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
     * Only this one app id is cached under COMMONLYSERVICE; getService reads that key to put the
     * entry first.
     */
    private void savePhoneCallStatus(MoreItemBean appleBean) {
        if (appleBean.getAppId().equals("1576660042235252710")) {
            HawkUtil.getInstance().saveData("COMMONLYSERVICE", appleBean);
        }
    }

    /**
     * Removes the cached entry for the same single app id, so getService stops putting it first.
     */
    private void removePhoneCallStatus(MoreItemBean appleBean) {
        if (appleBean.getAppId().equals("1576660042235252710")) {
            HawkUtil.getInstance().remove("COMMONLYSERVICE");
        }
    }


    /**
     * Rows are counted by rounding up, e.g. 7 items give 7 / 4 = 1 plus 1 for the remainder, so 2
     * rows. Exactly 4 rows count as 3. With row spacing 10, image size 60 and post height 40 px, 2
     * rows give (10 + 60) * 2 + 40 + 10 = 190 px of top margin for ll.
     */
    private void refreshLayout() {
        int s = recentlyAdapter.getItemCount() / 4;
        if (recentlyAdapter.getItemCount() % 4 != 0) {
            s += 1;
        }
        int su = 4 == s ? 3 : s;
        int dimension = (getResources().getDimensionPixelSize(R.dimen.article_img_margin_top) + getResources().getDimensionPixelSize(R.dimen.article_img_dimens)) * su + getResources().getDimensionPixelSize(R.dimen.article_post_et_h) + 10;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        layoutParams2.setMargins(0, dimension, 0, 0);
        ll.setLayoutParams(layoutParams2);
    }

    /**
     * Same calculation as refreshLayout, driven by the "my" grid's count. Both write the same ll
     * margin, so whichever drag ended last decides it.
     */
    private void refreshLayout2() {
        int s = myAdapter.getItemCount() / 4;
        if (myAdapter.getItemCount() % 4 != 0) {
            s += 1;
        }
        int su = 4 == s ? 3 : s;
        int dimension = (getResources().getDimensionPixelSize(R.dimen.article_img_margin_top) + getResources().getDimensionPixelSize(R.dimen.article_img_dimens)) * su + getResources().getDimensionPixelSize(R.dimen.article_post_et_h) + 10;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        layoutParams2.setMargins(0, dimension, 0, 0);
        ll.setLayoutParams(layoutParams2);
    }

    /**
     * Builds fixed Native entries that carry only a name and type, with no app id or redirect URI.
     * It assigns new lists to both fields rather than filling the lists the adapters hold.
     */
    private void getLocalData() {
        recentlyData = new ArrayList<>();
        MoreItemBean myAppBean = new MoreItemBean();
        myAppBean.setAppName("运动计步");
        myAppBean.setAppType("Native");
        recentlyData.add(myAppBean);

        MoreItemBean myAppBean2 = new MoreItemBean();
        myAppBean2.setAppName("一键呼叫");
        myAppBean2.setAppType("Native");
        recentlyData.add(myAppBean2);

        MoreItemBean myAppBean3 = new MoreItemBean();
        myAppBean3.setAppName("视频家访");
        myAppBean3.setAppType("Native");
        recentlyData.add(myAppBean3);

        MoreItemBean myAppBean4 = new MoreItemBean();
        myAppBean4.setAppName("信息公示");
        myAppBean4.setAppType("Native");
        recentlyData.add(myAppBean4);

        myData = new ArrayList<>();
        MoreItemBean moreItemBean = new MoreItemBean();
        moreItemBean.setAppName("信息公示");
        moreItemBean.setAppType("Native");
        myData.add(moreItemBean);

        MoreItemBean moreItemBean2 = new MoreItemBean();
        moreItemBean2.setAppName("附近军休所");
        moreItemBean2.setAppType("Native");
        myData.add(moreItemBean2);

        MoreItemBean moreItemBean3 = new MoreItemBean();
        moreItemBean3.setAppName("健康评估");
        moreItemBean3.setAppType("Native");
        myData.add(moreItemBean3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
