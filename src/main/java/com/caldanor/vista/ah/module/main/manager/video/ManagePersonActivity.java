/*
 * Lets the user pick a person from an organisation's list, starts a video call for that person,
 * and then records the call outcome on the server. initView reads the organisation id from the
 * intent; only when it is present does it build the list and request the data. Loaded entries feed
 * the adapter, the index bar and the section-title decoration. Tapping an entry stores it in
 * mRollData and starts the call when checkPermission passes. A later AddCallRecordBean posted on
 * EventBus triggers addRollRecord with that stored entry. EventBus registration lasts from onStart
 * to onDestroy.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.view.MSuspensionDecoration;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.decoration.DividerItemDecoration;
import com.caldanor.vista.ah.module.main.manager.video.bean.AddCallRecordBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagePersonActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_manage_list)
    RecyclerView mRvManageList;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    /**
     * This is the list shared with the decoration, which receives it at construction. The index
     * bar receives it after loading, so both see the entries added here.
     */
    private List<OrganManagePersonBean.DataBean> dataList = new ArrayList<>();
    private ManagePersonAdapter mAdapter;
    private MSuspensionDecoration mDecoration;
    private ProgressDialog dialog;
    /**
     * This is the intent extra key. Without it, the screen makes no request and the list stays
     * unset.
     */
    public static final String ORGANID = "organId";
    private String mOrganId;
    /**
     * Holds the entry tapped last; getPostData reads it when the call result arrives.
     */
    private OrganManagePersonBean.DataBean mRollData;

    @Override
    public void initView() {
        mTvTitle.setText("选择点名人员");
        // initRecy must run before manageList, because the response handler uses mAdapter,
        // mIndexBar and mDecoration.
        if (getIntent().hasExtra(ORGANID)) {
            mOrganId = getIntent().getStringExtra(ORGANID);
            initRecy();
            manageList(mOrganId);
        }
    }

    private void initRecy() {
        // The title height of 21 dp and the font size of 15 dp are converted to pixels with the
        // display metrics. On a screen with density 3.0 they become 63 px and 45 px.
        mDecoration = new MSuspensionDecoration(this, dataList).setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics())).setColorTitleBg(getResources().getColor(R.color.gray_f7f7f7))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics())).setColorTitleFont(mContext.getResources().getColor(R.color.gray_666666))
                .setTitleMarginLeft(ScreenUtils.dip2px(mContext, 15));
        mRvManageList.addItemDecoration(mDecoration);
        mRvManageList.addItemDecoration(new DividerItemDecoration(mContext, 1));
        // The index bar is given the same LinearLayoutManager that is set on the RecyclerView
        // below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        // The adapter starts with no data; the list arrives later through setNewData.
        mAdapter = new ManagePersonAdapter(R.layout.item_friends_books);
        mRvManageList.setLayoutManager(layoutManager);
        mRvManageList.setAdapter(mAdapter);
        // 点选人员后发起视频点名，通话结果（AddCallRecordBean）回来时写入点名记录
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem reads the adapter's current data at the tapped position, so the stored entry
            // matches the row shown.
            mRollData = mAdapter.getItem(position);
            if (checkPermission()) startCall();
        });
    }

    /**
     * 管理人员列表
     */
    private void manageList(String organId) {
        // The dialog is created and shown only when none exists yet.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.show(mContext, "加载中...", false, null);
        }
        Map<String, String> map = new HashMap<>();
        map.put("organId", organId);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/video/selectAdminUser", "MANAGER_MANAGEMENT_LIST", null,
                map, () -> {

                }, response -> {
                    // A response that arrives after the activity has started finishing is dropped
                    // before any view is touched.
                    if (isFinishing()) {
                        return;
                    }
                    dialogDismiss();

                    try {
                        LogUtils.e("管理人员列表 : " + response);
                        OrganManagePersonBean bean = new Gson().fromJson(response, OrganManagePersonBean.class);
                        if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                            List<OrganManagePersonBean.DataBean> data = bean.getData();
                            // The same entries go into dataList, which the index bar and
                            // decoration read, and into the adapter as its new data.
                            dataList.addAll(data);
                            mAdapter.setNewData(data);
                            // invalidate makes the bar redraw with the index built from the loaded
                            // data.
                            mIndexBar.setmSourceDatas(dataList)
                                    .invalidate();
                            mDecoration.setmDatas(dataList);
                        } else {
                            // A null bean, a code other than P00000, or null data each lead to the
                            // empty layout.
                            setEmptyView();
                        }
                    } catch (Exception e) {
                        // A Gson parse failure or any other exception in handling also falls back
                        // to the empty layout.
                        setEmptyView();
                    }

                }, error -> {
                    // This error callback and the two callbacks after it all close the dialog and
                    // show the empty layout; OkGoUtils decides which of them fires.
                    dialogDismiss();
                    setEmptyView();

                }, () -> {
                    dialogDismiss();
                    setEmptyView();
                }, () -> {
                    dialogDismiss();
                    setEmptyView();
                });
    }

    /**
     * 取消dialog
     */
    private void dialogDismiss() {
        // Does nothing when no dialog has been created yet.
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    private void setEmptyView() {
        // The empty layout is inflated using the RecyclerView's parent as its container.
        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvManageList.getParent());
    }

    @Override
    public int initLayout() {
        return R.layout.activity_manage_person;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back to the foreground. EventBus rejects
        // registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens in onDestroy, results are still received while the screen
        // is stopped but not yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 返回点名结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPostData(AddCallRecordBean isSuccess) {
        // Builds the record from the entry tapped last plus the success flag of the posted result.
        // mRollData must already have been set by a tap in initRecy's listener.
        addRollRecord(mRollData.getUser_name(), mRollData.getUac_id(), mRollData.getOrgan_name(), mRollData.getOrgan_id(), isSuccess.isSuccess());
    }

    /**
     * 添加点名记录
     */
    private void addRollRecord(String name, String useId, String organName, String organId, boolean isSuccess) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.show(mContext, "加载中...", false, null);
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("userId", useId);
        map.put("organName", organName);
        map.put("organId", organId);
        // The boolean is sent as text: true becomes "1" and false becomes "0".
        map.put("status", isSuccess ? "1" : "0");
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-military-api/military/video/createVideoCall", "MANAGER_MANAGEMENT_CREATE_RECORD", null,
                map, () -> {

                }, response -> {
                    // As with the list request, a response arriving after finishing is dropped.
                    if (isFinishing()) {
                        return;
                    }
                    dialogDismiss();

                    try {
                        LogUtils.e("添加点名记录 : " + response);
                        OrganManagePersonBean bean = new Gson().fromJson(response, OrganManagePersonBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {

                        }
                    } catch (Exception e) {
                    }

                }, error -> {
                    // Each failure path only closes the dialog. The loaded list stays as it is, so
                    // no empty layout is set here.
                    dialogDismiss();

                }, () -> {
                    dialogDismiss();
                }, () -> {
                    dialogDismiss();
                });
    }
}
