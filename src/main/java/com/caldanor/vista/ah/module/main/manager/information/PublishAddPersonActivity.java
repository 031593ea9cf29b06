/*
 * Lets the user pick recipients from a list fetched over HTTP and hands the chosen entries back to
 * the caller. Each fetched entry becomes a PersonBean in mDatas, pre-marked as selected when its
 * id appears in the "selected" intent extra. Three consumers share that one list: the adapter, the
 * section-header decoration and the side index bar. A row tap toggles one entry. The ll_add row
 * selects or clears every entry, and its current state lives in ivAdd's tag. Tapping the title
 * action returns the selected beans in the "data" extra with result code 10001 and finishes the
 * activity.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.MSuspensionDecoration;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.decoration.DividerItemDecoration;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.PersonBean;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.StartMettingAddPersonAdapter;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.TeamPersonBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both loaders append to mDatas and leave the select-all tag consistent with it; after that,
 * clicks only flip the selected flags in place.
 */
public class PublishAddPersonActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;


    private RequestManager glide;

    ProgressDialog dialog;

    /**
     * The adapter, MSuspensionDecoration and IndexBar all receive this same list instance, so it
     * is cleared and refilled in place rather than replaced.
     */
    private List<PersonBean> mDatas = new ArrayList<>();

    private StartMettingAddPersonAdapter addPersonAdapter;

    private LinearLayoutManager mManager;

    private MSuspensionDecoration mDecoration;
    /**
     * Read from the launching intent in initView; only getPersonList1 sends it, as the "teamId"
     * query parameter.
     */
    private String teamId;

    private int page = 1;
    private int limit = 15;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @Override
    public int initLayout() {
        return R.layout.activity_publish_add_person;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择接收人");
        tvTitleText.setText("完成");
        tvTitleText.setTextColor(getResources().getColor(R.color.gray_666666));
        glide = Glide.with(this);
        mManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(addPersonAdapter = new StartMettingAddPersonAdapter(R.layout.item_start_metting_add_person, mDatas, glide));
        // After flipping the tapped entry, the selected entries are recounted so the select-all
        // box reflects the whole list. For example, with 3 entries of which 2 are now selected,
        // the count of 2 differs from 3, so the box shows unselected.
        addPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonBean datas_ = mDatas.get(position);
            datas_.setSelected(!datas_.isSelected());
            mDatas.set(position, datas_);
            adapter.notifyItemChanged(position);
            int i1 = 0;
            for (int i = 0; i < mDatas.size(); i++) {
                PersonBean personBean = mDatas.get(i);
                if (personBean.isSelected()) {
                    i1++;
                }
            }
            // A tap needs at least one row, so the list is never empty here and an all-selected
            // list always compares equal.
            if (i1 == mDatas.size()) {
                ivAdd.setTag(SELECTED);
                ivAdd.setImageResource(R.drawable.check_box_selected);
            } else {
                ivAdd.setTag(UNSELECTED);
                ivAdd.setImageResource(R.drawable.check_box_unselected);
            }
        });
        // Section headers are 21dp tall with 15dp text and a 15dp left margin, converted to pixels
        // for the current display density.
        mDecoration = new MSuspensionDecoration(this, mDatas).setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics()))
                .setColorTitleBg(getResources().getColor(R.color.gray_f7f7f7))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(R.color.gray_666666))
                .setTitleMarginLeft(ScreenUtils.dip2px(mContext, 15));
        recyclerView.addItemDecoration(mDecoration);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        // The index bar shows the pressed letter in mTvSideBarHint. It scrolls through the same
        // LayoutManager as the list, so jumps land on the matching row.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        // The progress dialog is shown before the first request, and every callback that finishes
        // a load dismisses it.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        teamId = getIntent().getStringExtra("teamId");

        // Only pull-to-refresh is enabled. Its handler empties mDatas first because the response
        // handler appends; without the clear, each refresh would duplicate every entry.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            mDatas.clear();
            addPersonAdapter.notifyDataSetChanged();
            getPersonList();
        });
        getPersonList();
    }
    /**
     * These two strings are the only tag values the ll_add handler acts on. Until a load or tap
     * sets the tag, it reads as "null", so a select-all tap does nothing.
     */
    private static final String SELECTED = "selected";

    private static final String UNSELECTED = "unselected";

    /**
     * Loads the organisation list. The request carries no parameters and is tagged
     * MANAGER_CADRE_LIST so onDestroy can cancel it. The callbacks follow the order loading,
     * response, error, a third that offers a retry screen, and a fourth.
     */
    final void getPersonList() {
        Map<String, String> params = new HashMap<>();

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/workNotice/currList", "MANAGER_CADRE_LIST", null, params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                response -> {
                    // A response arriving after the activity started finishing is dropped, so
                    // views are not touched while the screen is being torn down.
                    if (isFinishing()) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    ChooseNoticePersonBean teamPersonBean = new Gson().fromJson(response, ChooseNoticePersonBean.class);
                    // Entries are only used when the parsed code equals the constant P00000 and
                    // data is present. A different code shows the server message, and a null parse
                    // shows a generic failure toast.
                    if ((teamPersonBean != null) && "P00000".equals(teamPersonBean.getCode()) && teamPersonBean.getData() != null) {
                        List<ChooseNoticePersonBean.DataBean> data = teamPersonBean.getData();
                        if (data != null && !data.isEmpty()) {
                            int all = 0;
                            for (int i = 0; i < data.size(); i++) {
                                // Each organ entry is mapped onto a PersonBean: organName becomes
                                // the display name and organId becomes the id.
                                PersonBean bean = new PersonBean();
                                bean.setPersonName(data.get(i).getOrganName());
                                bean.setId(data.get(i).getOrganId());
                                // The caller's previous selection is matched by id. Each response
                                // entry with a match counts once toward all, thanks to the break.
                                // For example, if 4 organs return and the extra holds ids for 2 of
                                // them, all ends at 2 and those 2 beans start selected.
                                ArrayList data1 = (ArrayList) getIntent().getSerializableExtra("selected");
                                boolean isSelect = false;
                                for (int j = 0; j < data1.size(); j++) {
                                    if (((PersonBean) data1.get(j)).getId().equals(data.get(i).getOrganId())) {
                                        all++;
                                        isSelect = true;
                                        break;
                                    }
                                }
                                bean.setSelected(isSelect);
                                mDatas.add(bean);
                            }
                            // Since mDatas was emptied before the reload, its size equals the
                            // number of fetched entries. The box is checked only when every
                            // fetched entry was already selected.
                            if (all == mDatas.size()) {
                                ivAdd.setTag(SELECTED);
                                ivAdd.setImageResource(R.drawable.check_box_selected);
                            } else {
                                ivAdd.setTag(UNSELECTED);
                                ivAdd.setImageResource(R.drawable.check_box_unselected);
                            }
                            addPersonAdapter.notifyDataSetChanged();
                            // Passing the list again after it is filled makes the index bar and
                            // header decoration rebuild from the new entries.
                            mIndexBar.setmSourceDatas(mDatas).invalidate();
                            mDecoration.setmDatas(mDatas);
                        } else {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                    } else if (teamPersonBean != null && !"P00000".equals(teamPersonBean.getCode())) {
                        ToastUtils.getInstance().toast(teamPersonBean.getMsg() + "");
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                },
                error -> {
                    if (isFinishing()) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }

                },
                () -> {
                    if (isFinishing()) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // The retry screen's click shows the dialog again and repeats the organ-list
                    // request.
                    showNetLayout(false, new OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            if (dialog != null) {
                                dialog.show(mContext, "", true, null);
                            }
                            getPersonList();
                        }
                    });
                },
                () -> {
                    if (isFinishing()) {
                        return;
                    }

                });
    }

    /**
     * Loads the members of the team given by teamId through the same flow as getPersonList. It
     * copies name, avatar, id and leader into fresh beans and pre-selects them by id against the
     * "selected" extra. Its request tag is TEAM_GET_PERSON.
     */
    public void getPersonList1() {
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/selectPerson", "TEAM_GET_PERSON", null, params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                response -> {
                    if (isFinishing()) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    TeamPersonBean teamPersonBean = new Gson().fromJson(response, TeamPersonBean.class);
                    // The code check here mirrors getPersonList: success requires the constant
                    // P00000 and a non-empty data list.
                    if ((teamPersonBean != null) && "P00000".equals(teamPersonBean.getCode())) {
                        if (teamPersonBean != null && teamPersonBean.getData() != null && teamPersonBean.getData().size() > 0) {
                            ArrayList<PersonBean> data = (ArrayList<PersonBean>) teamPersonBean.getData();
                            int all = 0;
                            for (int i = 0; i < data.size(); i++) {
                                PersonBean bean = new PersonBean();
                                bean.setPersonName(data.get(i).getPersonName());
                                bean.setAvatar(data.get(i).getAvatar());
                                bean.setId(data.get(i).getId());
                                bean.setLeader(data.get(i).getLeader());
                                ArrayList data1 = (ArrayList) getIntent().getSerializableExtra("selected");
                                boolean isSelect = false;
                                for (int j = 0; j < data1.size(); j++) {
                                    if (((PersonBean) data1.get(j)).getId().equals(data.get(i).getId())) {
                                        all++;
                                        isSelect = true;
                                        break;
                                    }
                                }
                                bean.setSelected(isSelect);
                                mDatas.add(bean);
                            }
                            if (all == mDatas.size()) {
                                ivAdd.setTag(SELECTED);
                                ivAdd.setImageResource(R.drawable.check_box_selected);
                            } else {
                                ivAdd.setTag(UNSELECTED);
                                ivAdd.setImageResource(R.drawable.check_box_unselected);
                            }
                            addPersonAdapter.notifyDataSetChanged();
                            mIndexBar.setmSourceDatas(mDatas).invalidate();
                            mDecoration.setmDatas(mDatas);

                        } else {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                    } else if (teamPersonBean != null && !"P00000".equals(teamPersonBean.getCode())) {
                        ToastUtils.getInstance().toast(teamPersonBean.getMsg() + "");
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                },
                error -> {
                    if (isFinishing()) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }

                },
                () -> {
                    if (isFinishing()) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // On the retry screen, the click shows the dialog and then calls
                    // getPersonList.
                    showNetLayout(false, new OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            if (dialog != null) {
                                dialog.show(mContext, "", true, null);
                            }
                            getPersonList();
                        }
                    });
                },
                () -> {
                    if (isFinishing()) {
                        return;
                    }

                });
    }

    /**
     * Handles the back arrow, the title action and the select-all row. The bindings route all
     * three through this one method.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_text, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                // Collects selected entries in list order. An empty list is still returned when
                // nothing is selected, so the caller always receives a "data" extra.
                ArrayList<PersonBean> data_ = new ArrayList<>();
                for (int position = 0; position < mDatas.size(); position++) {
                    PersonBean datas_ = mDatas.get(position);
                    if (datas_.isSelected()) {
                        data_.add(datas_);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data", data_);
                setResult(10001, intent);
                finishAty();
                break;
            case R.id.ll_add:
                // With nothing loaded there is nothing to select or clear, and the tag may still
                // be unset.
                if (mDatas == null || mDatas.size() == 0) {
                    return;
                }
                // Appending an empty string turns a null tag into "null" instead of throwing.
                String tag = ivAdd.getTag() + "";
                // The tag decides the direction: unselected selects every entry, and selected
                // clears every one. The tag and icon are then flipped to match.
                if (UNSELECTED.equals(tag)) {
                    for (int position = 0; position < mDatas.size(); position++) {
                        PersonBean datas_ = mDatas.get(position);
                        datas_.setSelected(true);
                        mDatas.set(position, datas_);
                    }
                    addPersonAdapter.notifyDataSetChanged();
                    // The index bar and decoration receive the list again after the bulk change,
                    // as after a load.
                    mIndexBar.setmSourceDatas(mDatas).invalidate();
                    mDecoration.setmDatas(mDatas);
                    ivAdd.setTag(SELECTED);
                    ivAdd.setImageResource(R.drawable.check_box_selected);
                } else if (SELECTED.equals(tag)) {
                    for (int position = 0; position < mDatas.size(); position++) {
                        PersonBean datas_ = mDatas.get(position);
                        datas_.setSelected(false);
                        mDatas.set(position, datas_);
                    }
                    addPersonAdapter.notifyDataSetChanged();
                    mIndexBar.setmSourceDatas(mDatas).invalidate();
                    mDecoration.setmDatas(mDatas);
                    ivAdd.setTag(UNSELECTED);
                    ivAdd.setImageResource(R.drawable.check_box_unselected);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests tagged TEAM_GET_PERSON and MANAGER_CADRE_LIST are cancelled here.
        // Callbacks under other tags rely on their isFinishing checks.
        OkGoUtils.getInstance().cancel("TEAM_GET_PERSON");
        OkGoUtils.getInstance().cancel("MANAGER_CADRE_LIST");
    }
}
