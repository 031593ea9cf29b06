/*
 * Lazily loads one cadre's basic record from a remote endpoint and shows it as label and value
 * rows, with pull-to-refresh, empty and network-error pages, and a link to feedback. initView
 * reads an optional idCard argument and attaches the adapter to mapBase. lazyLoad fetches once
 * behind a progress dialog, and later loads come from pull-to-refresh or retries. initData's
 * callbacks parse the JSON, refill mapBase in a fixed order and notify the adapter. The isLoading
 * flag decides which spinner each callback stops. Pending requests are cancelled by tag in
 * onDestroy.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.my.militaryinfo.activity.MilitaryBaseFeedBackActivity;
import com.caldanor.vista.ah.module.main.my.militaryinfo.bean.MilitaryBaseRealDataBean;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基本信息Fragment
 */
public class MilitaryBaseFragment extends LazyBaseFragment {

    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.people1_ln)
    LinearLayout people1Ln;
    @BindView(R.id.tv_feed_base_info)
    TextView tvFeedBaseInfo;
    @BindView(R.id.iv_feed)
    ImageView ivFeed;

    private MilitaryInfoAdapter militaryInfoAdapter;
    /**
     * Shared with the adapter by reference; each row is a map with "key" for the label and "value"
     * for the text, cleared and refilled in place on each successful load.
     */
    private List<Map<String, Object>> mapBase = new ArrayList<>();

    private ProgressDialog dialog;
    private RequestManager glide;
    /**
     * Stays null unless a non-empty idCard argument was passed, in which case requests use the
     * stored user's card number and feedback opens without one.
     */
    private String idCard;

    /**
     * Makes lazyLoad fetch at most once per fragment instance; after that, data changes only
     * through pull-to-refresh or the retry paths.
     */
    private boolean isFirst = true;

    /**
     * Captured in onAttach so every callback can check isFinishing and drop a response that
     * arrives after the host is closing.
     */
    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_military_base;
    }

    @Override
    public void initView() {
        // Tints the refresh header's progress indicator red.
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The argument is copied only when non-empty, so an empty string leaves idCard null
            // and the request falls back to the user's own card number.
            if (!TextUtil.isEmpty(bundle.getString("idCard"))) {
                idCard = bundle.getString("idCard");
            }
        }
        glide = Glide.with(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives mapBase itself, so rows added later appear once
        // notifyDataSetChanged is called.
        militaryInfoAdapter = new MilitaryInfoAdapter(R.layout.adapter_military_house_item, mapBase);
        recyclerView.setAdapter(militaryInfoAdapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // false marks a pull-to-refresh, so the callbacks stop the refresh header instead
                // of dismissing the dialog.
                initData(false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            // The dialog is created once and kept, so the network retry can show it again.
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
            }
            dialog.show(getContext(), "", true, null);
            initData(true);
        }
    }

    private void initData(final boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        // Example: opened with idCard "X", the request sends "X"; opened without an argument, it
        // sends the card number held by UserInfoManager.
        if (TextUtil.isEmpty(idCard)) {
            map.put("idCard", UserInfoManager.getCardNum(getContext()));
        } else {
            map.put("idCard", "" + idCard);
        }
        map.put("type", "cadre");
        // The tag given here is the one onDestroy cancels. The callbacks that follow handle
        // success, server error, network failure and token error, in that order.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_REAL_DATA",
                null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        // Returning early keeps a late response from touching views of an activity
                        // that is finishing.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Only one spinner was started for this request, the dialog when isLoading
                        // is true and the refresh header otherwise, and only that one is stopped.
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Removes any empty or network page left by an earlier failure before new
                        // rows are shown.
                        hidePageLayout();
                        try {
                            MilitaryBaseRealDataBean baseRealDataBean = new Gson().fromJson(json, MilitaryBaseRealDataBean.class);
                            // Only code "P00000" counts as success. Another code shows the
                            // server's msg as a toast. A null bean, as Gson returns for empty
                            // input, shows a generic failure toast.
                            if (baseRealDataBean != null && "P00000".equals(baseRealDataBean.getCode())) {
                                if (baseRealDataBean.getData() != null) {
                                    if (baseLl.getVisibility() == View.GONE) {
                                        baseLl.setVisibility(View.VISIBLE);
                                    }
                                    // Rows are rebuilt from scratch, so repeated refreshes replace
                                    // the list rather than appending duplicates.
                                    mapBase.clear();
                                    MilitaryBaseRealDataBean.DataBean dataBean = baseRealDataBean.getData();
                                    // INVISIBLE hides the photo but keeps its layout space.
                                    ivPhoto.setVisibility(View.INVISIBLE);
                                    Map<String, Object> nameMap = new HashMap<>();
                                    nameMap.put("key", "姓名");
                                    nameMap.put("value", TextUtil.isEmptyConvert(dataBean.getName()));
                                    mapBase.add(nameMap);

                                    Map<String, Object> numberMap = new HashMap<>();
                                    numberMap.put("key", "身份证号");
                                    numberMap.put("value", TextUtil.isEmptyConvert(dataBean.getIdCard()));
                                    mapBase.add(numberMap);

                                    Map<String, Object> nationMap = new HashMap<>();
                                    nationMap.put("key", "民族");
                                    nationMap.put("value", TextUtil.isEmptyConvert(dataBean.getNation()));
                                    mapBase.add(nationMap);

                                    Map<String, Object> domicileMap = new HashMap<>();
                                    domicileMap.put("key", "户籍所在地");
                                    domicileMap.put("value", TextUtil.isEmptyConvert(dataBean.getDomicile()));
                                    mapBase.add(domicileMap);

                                    Map<String, Object> educationMap = new HashMap<>();
                                    educationMap.put("key", "文化程度");
                                    educationMap.put("value", TextUtil.isEmptyConvert(dataBean.getEducationLevel()));
                                    mapBase.add(educationMap);

                                    Map<String, Object> marryMap = new HashMap<>();
                                    marryMap.put("key", "婚姻状况");
                                    marryMap.put("value", TextUtil.isEmptyConvert(dataBean.getMaritalStatus()));
                                    mapBase.add(marryMap);

                                    Map<String, Object> headMap = new HashMap<>();
                                    headMap.put("key", "伤残属别");
                                    headMap.put("value", TextUtil.isEmptyConvert(dataBean.getInvalidismType()));
                                    mapBase.add(headMap);

                                    Map<String, Object> headTypeMap = new HashMap<>();
                                    headTypeMap.put("key", "伤残等级");
                                    headTypeMap.put("value", TextUtil.isEmptyConvert(dataBean.getInvalidismLevel()));
                                    mapBase.add(headTypeMap);

                                    Map<String, Object> addressMap = new HashMap<>();
                                    addressMap.put("key", "家庭住址");
                                    addressMap.put("value", TextUtil.isEmptyConvert(dataBean.getAddress()));
                                    mapBase.add(addressMap);

                                    Map<String, Object> typeMap = new HashMap<>();
                                    typeMap.put("key", "军休类别");
                                    typeMap.put("value", TextUtil.isEmptyConvert(dataBean.getMilitaryType()));
                                    mapBase.add(typeMap);

                                    Map<String, Object> peopleMap = new HashMap<>();
                                    peopleMap.put("key", "人员类别");
                                    peopleMap.put("value", TextUtil.isEmptyConvert(dataBean.getPersonType()));
                                    mapBase.add(peopleMap);

                                    Map<String, Object> levelMap = new HashMap<>();
                                    levelMap.put("key", "职务等级");
                                    levelMap.put("value", TextUtil.isEmptyConvert(dataBean.getLevel()));
                                    mapBase.add(levelMap);

                                    // The list shows rows in the order they were added, from name
                                    // first to duty level last.
                                    militaryInfoAdapter.notifyDataSetChanged();
                                } else {
                                    // A success with no data hides the info block and shows the
                                    // empty page, the reverse of the visibility check above.
                                    if (baseLl.getVisibility() == View.VISIBLE) {
                                        baseLl.setVisibility(View.GONE);
                                    }
                                    showPageLayout(R.drawable.icon_empty_other, "暂无信息");
                                }
                            } else if (baseRealDataBean != null && !"P00000".equals(baseRealDataBean.getCode())) {
                                ToastUtils.getInstance().toast("" + baseRealDataBean.getMsg());
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        } catch (Exception e) {
                            showPageLayout(R.drawable.icon_empty_other, "暂无信息");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String e) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // A server-side error shows the empty page with no retry action.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // The retry repeats the same kind of load. For a first load it re-shows
                        // the dialog, so the dismiss branch has a dialog to close when the retry
                        // answers.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isLoading) {
                                    dialog.show(getContext(), "", true, null);
                                }
                                initData(isLoading);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // The same request is reissued with the same isLoading flag, leaving the
                        // current spinner running until that attempt answers.
                        initData(isLoading);
                    }
                });
    }


    @OnClick(R.id.tv_feed_base_info)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feed_base_info:
                //反馈
                HashMap<String, Object> map = new HashMap<>();
                // Passes idCard to the feedback screen only when this fragment was given one;
                // otherwise the extras map stays empty.
                if (!TextUtil.isEmpty(idCard)) {
                    map.put("idCard", "" + idCard);
                }
                startAty(MilitaryBaseFeedBackActivity.class, map);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by the tag used in initData stops late responses from reaching the callbacks,
        // and dismissing the dialog keeps it from outliving the fragment.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_REAL_DATA");
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }
}
