/*
 * Shows a city picker: a scrolling list of regions fetched over HTTP, topped by three header rows,
 * with a side index bar and floating letter titles. initView builds the adapters, decorations and
 * index bar around an empty data set, shows a progress dialog and calls initData. The success
 * callback fills the body list, sorts it, and hands the same list to the adapter, index bar and
 * decoration. Picking a hot city or a list row sets result 1001 with cityName and cityCode extras.
 * Unless the type extra is "tour", it also stores the region through UserInfoManager and sends two
 * refresh broadcasts before finishing.
 */
package com.caldanor.vista.ah.module.main.main.city.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.adapter.MeituanAdapter;
import com.caldanor.vista.ah.module.main.main.city.bean.CityListBean;
import com.caldanor.vista.ah.module.main.main.city.bean.MeiTuanBean;
import com.caldanor.vista.ah.module.main.main.city.bean.MeituanHeaderBean;
import com.caldanor.vista.ah.module.main.main.city.bean.MeituanTopHeaderBean;
import com.caldanor.vista.ah.module.main.main.city.decoration.DividerItemDecoration;
import com.caldanor.vista.ah.module.main.main.city.utils.CommonAdapter;
import com.caldanor.vista.ah.module.main.main.city.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.caldanor.vista.ah.module.main.main.city.utils.OnItemClickListener;
import com.caldanor.vista.ah.module.main.main.city.utils.ViewHolder;
import com.lzy.okgo.OkGo;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市选择活动
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Kept so the index bar can scroll the list through the same layout manager the RecyclerView
     * uses.
     */
    private LinearLayoutManager mManager;

    private ProgressDialog dialog;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;//IndexBar
    /**
     * Stored so initData can give it the merged data list once the request succeeds.
     */
    private SuspensionDecoration mDecoration;

    /**
     * Data that the index bar and floating titles work on: the hot-city header bean first, then
     * the sorted body rows, so positions line up with the adapter after the skipped headers.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    /**
     * Null until initData succeeds; each success replaces it with a new list.
     */
    private List<MeiTuanBean> mBodyDatas;
    /**
     * Holds one bean, the hot-city header, whose city list starts empty and is filled after the
     * request returns.
     */
    private List<MeituanHeaderBean> mHeaderDatas;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private MeituanAdapter mAdapter;
    private String cityName="";
    private String type="";

    @Override
    public int initLayout() {
        return R.layout.activity_choose_activity;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));

        // Either extra may be null; cityName null or empty makes the top header show 北京市, and type
        // is compared as a string where null becomes "null".
        cityName=getIntent().getStringExtra("cityName");
        type=getIntent().getStringExtra("type");
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();

        ArrayList<String> cityList=new ArrayList<>();

        // The empty list is the same object later cleared and filled in initData, so the header
        // adapter sees the new cities once position 2 is rebound.
        mHeaderDatas.add(new MeituanHeaderBean(cityList, "热门城市", "热"));

        mSourceDatas.addAll(mHeaderDatas);
        // mBodyDatas is still null at this point; the adapter gets its rows later through
        // setDatas.
        mAdapter = new MeituanAdapter(this, R.layout.meituan_item_select_city, mBodyDatas);
        // Binds the three header rows by layout id; body rows are bound by the wrapped adapter.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.meituan_item_header:
                        MeituanHeaderBean bean = (MeituanHeaderBean) o;
                        RecyclerView rv = (RecyclerView) holder.getView(R.id.rvCity);
                        // Each hot city becomes a cell in a nested grid; clicking one returns the
                        // result and closes the screen.
                        rv.setAdapter(new CommonAdapter<String>(ChooseCityActivity.this.mContext, R.layout.meituan_item_header_item, bean.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, final String cityName) {
                                holder.setText(R.id.tvName, cityName);
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent();
                                        intent.putExtra("cityName",cityName);
                                        // Only 北京市 and 济南市 have fixed codes here; any other name
                                        // gets "000000".
                                        if("北京市".equals(cityName)){
                                            intent.putExtra("cityCode","110000");
                                        }else if("济南市".equals(cityName)){
                                            intent.putExtra("cityCode","370100");
                                        }else {
                                            intent.putExtra("cityCode","000000");
                                        }
                                        setResult(1001,intent);
                                        // Prefixing "" keeps the check from throwing when no type
                                        // extra was passed.
                                        if(!TOUR_TYPE.equals(""+type)){
                                            if("北京市".equals(cityName)){
                                                UserInfoManager.setCurrentRegionCode(mContext,"110000");
                                                UserInfoManager.setCurrentRegionName(mContext,"北京市");
                                            }else if("济南市".equals(cityName)){
                                                UserInfoManager.setCurrentRegionCode(mContext,"370100");
                                                UserInfoManager.setCurrentRegionName(mContext,"济南市");
                                            }else {
                                                UserInfoManager.setCurrentRegionCode(mContext,"000000");
                                                UserInfoManager.setCurrentRegionName(mContext,cityName);
                                            }
                                            // The header path sends type "city" with main_refresh,
                                            // while a list row sends "login", so receivers can
                                            // tell the two apart.
                                            Intent it=new Intent();
                                            it.setAction("main_refresh");
                                            it.putExtra("type","city");
                                            sendBroadcast(it);
                                            Intent it2=new Intent();
                                            it2.setAction("military_refresh");
                                            sendBroadcast(it2);
                                        }
                                        finishAty();
                                    }
                                });
                            }
                        });
                        // Three cells per row in the hot-city grid.
                        rv.setLayoutManager(new GridLayoutManager(ChooseCityActivity.this.mContext, 3));
                        break;
                    case R.layout.meituan_item_header_top:
                        MeituanTopHeaderBean topBean = (MeituanTopHeaderBean) o;
                        holder.setText(R.id.tvCurrent, topBean.getTxt());
                        break;
                    case R.layout.meituan_item_header_view:
                        break;
                }
            }
        };
        // Header order is fixed: 0 is a plain view, 1 shows the current city, 2 is the hot-city
        // grid that initData rebinds by position.
        mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_view,"");
        if(TextUtil.isEmpty(cityName)){
            mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header_top, new MeituanTopHeaderBean("北京市"));
        }else {
            mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header_top, new MeituanTopHeaderBean(cityName));
        }
        // Passes the same bean held in mHeaderDatas, so filling its city list later changes what
        // this header shows.
        mHeaderAdapter.setHeaderView(2, R.layout.meituan_item_header,mHeaderDatas.get(0));
        recyclerView.setAdapter(mHeaderAdapter);

        // The header count given here is 3 minus 1, that is 2: the hot-city header also sits in
        // mSourceDatas, so only positions 0 and 1 are skipped when matching rows to data.
        recyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()))
                .setColorTitleBg(getResources().getColor(R.color.white))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(R.color.gray_999999))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));

        // Uses the same header offset as the decoration, so an index tap scrolls to the adapter
        // position of the matching data entry.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());

        // The dialog is dismissed in the success, error and network-error callbacks; the
        // token-error path only retries, so it stays up until a later callback.
        dialog=new ProgressDialog(mContext);
        dialog.show(mContext,null,true,null);
        initData();
    }

    /**
     * Fetches the region list once per call; callers are initView, the network-error retry and the
     * token-error retry.
     */
    private void initData() {
        // The "GET_LOCATION_LIST" tag is what onDestroy uses to cancel this request.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-uac/manager/v1/getRegionInfo", "GET_LOCATION_LIST", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Skips all work when the activity is already closing, so no views or dialog of a
                // finished screen are touched.
                if (isFinishing()) {
                    return;
                }
                if(dialog!=null){
                    dialog.dialogDismiss();
                }
                CityListBean cityListBean = new Gson().fromJson(result, CityListBean.class);
                mBodyDatas = new ArrayList<>();

                // A null bean, a code other than "P00000" or empty data all leave mBodyDatas
                // empty, and the empty list is still sorted and shown.
                if (cityListBean != null) {
                    if ("P00000".equals(cityListBean.getCode())) {
                        if (cityListBean.getData() != null && cityListBean.getData().size() > 0) {
                            List<CityListBean.DataBean> cityListBeanDatas = cityListBean.getData();
                            for (int i = 0; i < cityListBeanDatas.size(); i++) {
                                MeiTuanBean bean = new MeiTuanBean();
                                // Names that contain 重庆 or start with 长 get a leading "c" on both
                                // city and short name, which changes the string the index bar
                                // sorts and groups them by; for example 长沙市 is stored as "c长沙市".
                                if (cityListBeanDatas.get(i).getRegName().contains("重庆")) {
                                    bean.setCity("c"+cityListBeanDatas.get(i).getRegName());
                                }else {
                                    bean.setCity(cityListBeanDatas.get(i).getRegName());
                                }
                                if (cityListBeanDatas.get(i).getRegName().startsWith("长")) {
                                    bean.setCity("c"+cityListBeanDatas.get(i).getRegName());
                                }
                                if (cityListBeanDatas.get(i).getRegName().contains("重庆")) {
                                    bean.setRegShortame("c"+cityListBeanDatas.get(i).getRegShortame());
                                }else {
                                    bean.setRegShortame(cityListBeanDatas.get(i).getRegShortame());
                                }
                                if (cityListBeanDatas.get(i).getRegName().startsWith("长")) {
                                    bean.setRegShortame("c"+cityListBeanDatas.get(i).getRegShortame());
                                }
                                bean.setRegCode(cityListBeanDatas.get(i).getRegCode());
                                bean.setRegLevel(cityListBeanDatas.get(i).getRegLevel());
                                bean.setRegParent(cityListBeanDatas.get(i).getRegParent());
                                mBodyDatas.add(bean);
                            }
                        }
                    }
                }

                // Sorting must happen before setDatas and before the list is appended to
                // mSourceDatas, so adapter positions and index entries follow the same order.
                mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
                mAdapter.setDatas(mBodyDatas);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                        Intent it=new Intent();
                        // The replace call strips the "c" added in the parsing loop before the
                        // name is returned or stored; position indexes mBodyDatas because the
                        // wrapped adapter reports body positions.
                        it.putExtra("cityName",mBodyDatas.get(position).getCity().replace("c",""));
                        it.putExtra("cityCode",mBodyDatas.get(position).getRegCode());
                        setResult(1001,it);
                        // For the "tour" type only the result is set; stored region and broadcasts
                        // are left unchanged.
                        if(!TOUR_TYPE.equals(""+type)){
                            UserInfoManager.setCurrentRegionCode(mContext, mBodyDatas.get(position).getRegCode());
                            UserInfoManager.setCurrentRegionName(mContext, mBodyDatas.get(position).getCity().replace("c",""));
                            Intent it2=new Intent();
                            it2.setAction("main_refresh");
                            it2.putExtra("type","login");
                            sendBroadcast(it2);
                            Intent it3=new Intent();
                            it3.setAction("military_refresh");
                            sendBroadcast(it3);

                        }

                        finishAty();
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                        return false;
                    }
                });
                mHeaderAdapter.notifyDataSetChanged();

                // Appends after the hot-city bean already in the list, so each successful response
                // adds its rows once more to the index data.
                mSourceDatas.addAll(mBodyDatas);
                mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                        .invalidate();
                // The decoration reads titles from the same merged list as the index bar.
                mDecoration.setmDatas(mSourceDatas);

                // The hot-city grid is filled only after a successful response, with 北京市 and 济南市,
                // and clearing first stops repeated successes from adding duplicates.
                MeituanHeaderBean headerBean = mHeaderDatas.get(0);
                headerBean.getCityList().clear();
                headerBean.getCityList().add("北京市");
                headerBean.getCityList().add("济南市");
                // Rebinds only header position 2, the hot-city grid, so its nested adapter is
                // rebuilt with the new list.
                mHeaderAdapter.notifyItemRangeChanged(2, 1);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                if (isFinishing()) {
                    return;
                }
                // Shows an empty-state page with the message 暂无数据 instead of the list when the
                // server reports an error.
                hidePageLayout();
                if(dialog!=null){
                    dialog.dialogDismiss();
                }
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if(dialog!=null){
                    dialog.dialogDismiss();
                }
                // The retry shows the dialog again before calling initData, because each callback
                // dismisses it.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        dialog.show(ChooseCityActivity.this,"",true,null);
                        initData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Requests again with no limit on attempts and without dismissing the dialog.
                initData();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any request still in flight, so its callbacks do not run for this destroyed
        // activity beyond the isFinishing checks.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_LOCATION_LIST");
    }
    /**
     * Type value that makes a selection only return a result, without saving the region or
     * broadcasting.
     */
    public static final String TOUR_TYPE = "tour";
}
