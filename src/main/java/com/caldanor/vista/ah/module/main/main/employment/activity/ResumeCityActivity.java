/*
 * Shows a city picker. Regions are fetched from the server, sorted and indexed by a side index
 * bar, and shown under three header rows. The chosen name and code go back to the caller with
 * result code 1001. initView builds the adapters, the decoration and the index bar over a data
 * list that holds only the header bean, shows a progress dialog and calls initData. initData's
 * success callback fills mBodyDatas, appends it to mSourceDatas (shared by the index bar and the
 * decoration) and fills the hot-city header. onDestroy cancels the request by its tag.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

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
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.adapter.MeituanAdapter;
import com.caldanor.vista.ah.module.main.main.city.bean.CityListBean;
import com.caldanor.vista.ah.module.main.main.city.bean.MeiTuanBean;
import com.caldanor.vista.ah.module.main.main.city.bean.MeituanHeaderBean2;
import com.caldanor.vista.ah.module.main.main.city.bean.MeituanTopHeaderBean;
import com.caldanor.vista.ah.module.main.main.city.decoration.DividerItemDecoration;
import com.caldanor.vista.ah.module.main.main.city.utils.CommonAdapter2;
import com.caldanor.vista.ah.module.main.main.city.utils.HeaderRecyclerAndFooterWrapperAdapter2;
import com.caldanor.vista.ah.module.main.main.city.utils.OnItemClickListener;
import com.caldanor.vista.ah.module.main.main.city.utils.ViewHolder;
import com.lzy.okgo.OkGo;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class ResumeCityActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;


    /**
     * Section items read by the index bar and the suspension titles: the single hot-city header
     * bean first, then every region once a request succeeds.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    /**
     * Holds exactly one header bean. Its name and code lists start empty and are filled in place
     * after loading, and its size is subtracted from the wrapper's header count.
     */
    private List<MeituanHeaderBean2> mHeaderDatas;
    private HeaderRecyclerAndFooterWrapperAdapter2 mHeaderAdapter;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;
    private ProgressDialog dialog;

    /**
     * cityName is the current city passed in under the extra "cantName". cantName and cantCode
     * hold the last picked name and code just before they are returned.
     */
    private String cityName = "";
    private String cantName = "";
    private String cantCode = "";

    /**
     * Null until the success callback, so the body adapter is built with no list and receives data
     * later through setDatas.
     */
    private List<MeiTuanBean> mBodyDatas;
    private MeituanAdapter mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_choose_activity;
    }

    @Override
    public void initView() {

        // The manager is kept in mManager because the index bar is given it to scroll the list.
        recyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));

        // A missing or empty value makes the top header fall back to 北京市 below.
        cityName = getIntent().getStringExtra("cantName");

        mSourceDatas = new ArrayList<>();

        mHeaderDatas = new ArrayList<>();
        List<String> cityList1 = new ArrayList<>();
        List<String> cityList2 = new ArrayList<>();
        // Both lists start as empty placeholders. The success callback clears and fills these same
        // list objects, so this bean must stay at index 0 of mHeaderDatas.
        mHeaderDatas.add(new MeituanHeaderBean2(cityList1,cityList2,"热门省份","热"));
        // Adding the header bean first puts its section ahead of every region in the index data.
        mSourceDatas.addAll(mHeaderDatas);

        mAdapter = new MeituanAdapter(this, R.layout.meituan_item_select_city, mBodyDatas);

        // Wraps the body adapter with header rows bound by layout id. The hot-city layout gets a
        // nested three-column grid of tappable names, and the top layout shows the current city
        // text.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter2(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.meituan_item_header:
                        final MeituanHeaderBean2 headerBean = (MeituanHeaderBean2) o;
                        RecyclerView hlv = holder.getView(R.id.rvCity);
                        // The nested adapter is given the bean's name list and code list. convert
                        // receives a name s and a code s1, and tapping that cell returns exactly
                        // that pair.
                        hlv.setAdapter(new CommonAdapter2<String>(mContext, R.layout.meituan_item_header_item, headerBean.getCityList(),headerBean.getCodeList()) {
                            @Override
                            public void convert(ViewHolder holder, final String s,final String s1) {
                                holder.setText(R.id.tvName, s);
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cantName = s;
                                        cantCode = s1;
                                        Intent intent = new Intent();
                                        intent.putExtra("cityName",cantName);
                                        intent.putExtra("cityCode",cantCode);
                                        // Result code 1001 with extras cityName and cityCode is
                                        // what the caller receives. The body click handler uses
                                        // the same code and keys.
                                        setResult(1001,intent);
                                        finishAty();
                                    }
                                });
                            }
                        });
                        hlv.setLayoutManager(new GridLayoutManager(mContext, 3));
                        break;
                    case R.layout.meituan_item_header_top:
                        MeituanTopHeaderBean topBean = (MeituanTopHeaderBean) o;
                        holder.setText(R.id.tvCurrent, topBean.getTxt());
                        break;
                }
            }
        };
        // Headers 0, 1 and 2 hold an empty view, the current city and the hot-city grid. Position
        // 2 is the one rebound by notifyItemRangeChanged(2, 1) after loading.
        mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_view, "");
        if (TextUtil.isEmpty(cityName)) {
            mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header_top, new MeituanTopHeaderBean("北京市"));
        } else {
            mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header_top, new MeituanTopHeaderBean(cityName));
        }
        mHeaderAdapter.setHeaderView(2, R.layout.meituan_item_header, mHeaderDatas.get(0));
        // The decoration and the index bar below get the header count minus mHeaderDatas.size().
        // With the three headers set above and one header bean, that is 3 - 1 = 2, so the hot-city
        // row is treated as the first indexed item, matching its place in mSourceDatas.
        recyclerView.setAdapter(mHeaderAdapter);
        //注意使用自定义Decoration
        recyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics())).setColorTitleBg(getResources().getColor(R.color.white))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics())).setColorTitleFont(mContext.getResources().getColor(R.color.gray_999999))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));

        //indexbar初始化
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());

        // Shown before the request. The success, error and network-error callbacks dismiss it; the
        // token-error path repeats the request and leaves it showing.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, null, true, null);

        // Must run after the adapters, the decoration and the index bar are set up, because the
        // callbacks write into all of them.
        initData();

    }

    /**
     * Fetches the region list by GET under the tag GET_LOCATION_LIST, the same tag onDestroy
     * cancels. Every result callback returns at once if the activity is finishing, so no view is
     * touched after the screen closes.
     */
    private void initData() {
        OkGoUtils.getInstance()
                .Get("http://203.0.113.1:8001/tyjr-uac/manager/v1/getRegionInfo", "GET_LOCATION_LIST", null, null, new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {

                            }
                        }, new OkGoUtils.onSuccessResult() {
                            @Override
                            public void onSuccess(String response) {
                                if (isFinishing()) {
                                    return;
                                }
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }

                                Gson gson = new Gson();
                                // A null parse result, or any code other than P00000, leaves
                                // mBodyDatas empty. The header fill and the index refresh below
                                // still run in that case.
                                CityListBean cityListBean = gson.fromJson(response, CityListBean.class);
                                // A new list is made on each success, so the body adapter never
                                // sees items from an earlier response.
                                mBodyDatas = new ArrayList<>();
                                if (cityListBean != null && "P00000".equals(cityListBean.getCode())) {
                                    if (cityListBean.getData() != null && cityListBean.getData().size() > 0) {
                                        List<CityListBean.DataBean> data = cityListBean.getData();
                                        for (int i = 0; i < data.size(); i++) {
                                            MeiTuanBean meiTuanBean = new MeiTuanBean();
                                            // Names containing 重庆 get a leading "c" on both the
                                            // display name and the short name. The body click
                                            // handler strips it again before returning the name.
                                            if (data.get(i).getRegName().contains("重庆")) {
                                                meiTuanBean.setCity("c" + data.get(i).getRegName());
                                            } else {
                                                meiTuanBean.setCity(data.get(i).getRegName());
                                            }
                                            if (data.get(i).getRegName().contains("重庆")) {
                                                meiTuanBean.setRegShortame("c" + data.get(i).getRegShortame());
                                            } else {
                                                meiTuanBean.setRegShortame(data.get(i).getRegShortame());
                                            }
                                            // Code, level and parent are copied unchanged; only
                                            // the code is read back, on click.
                                            meiTuanBean.setRegCode(data.get(i).getRegCode());
                                            meiTuanBean.setRegLevel(data.get(i).getRegLevel());
                                            meiTuanBean.setRegParent(data.get(i).getRegParent());

                                            mBodyDatas.add(meiTuanBean);
                                        }
                                    }

                                }

                                //手动给源数据排序
                                mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
                                // Sorting comes before setDatas, so adapter positions follow the
                                // sorted order that the click handler indexes into mBodyDatas.
                                mAdapter.setDatas(mBodyDatas);
                                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                        // position is used directly as an index into mBodyDatas.
                                        // replace removes every lowercase "c", so "c重庆市" is
                                        // returned as 重庆市, while the code is passed through as
                                        // stored.
                                        cantName = mBodyDatas.get(position).getCity().replace("c", "");
                                        cantCode = mBodyDatas.get(position).getRegCode();
                                        Intent intent = new Intent();
                                        intent.putExtra("cityName",cantName);
                                        intent.putExtra("cityCode",cantCode);
                                        setResult(1001,intent);
                                        finishAty();
                                    }

                                    @Override
                                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                        return false;
                                    }
                                });

                                // Refreshes the wrapper, which covers both the header rows and the
                                // newly set body rows.
                                mHeaderAdapter.notifyDataSetChanged();

                                // Regions are appended after the header bean, so the index bar and
                                // the decoration, which are both given this same list, see the
                                // hot-city entry first.
                                mSourceDatas.addAll(mBodyDatas);
                                mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                                        .invalidate();
                                mDecoration.setmDatas(mSourceDatas);


                                {

                                    // Fills the header bean's lists in place with three fixed
                                    // names and three codes in matching order: the i-th name is
                                    // returned with the i-th code when tapped.
                                    MeituanHeaderBean2 headerData = mHeaderDatas.get(0);
                                    headerData.getCityList().clear();
                                    headerData.getCityList().add("全国");
                                    headerData.getCityList().add("北京市");
                                    headerData.getCityList().add("济南市");

                                    // codeData is the same bean as headerData. Clearing before
                                    // adding keeps repeated successes from duplicating the grid
                                    // entries.
                                    MeituanHeaderBean2 codeData = mHeaderDatas.get(0);
                                    codeData.getCodeList().clear();
                                    codeData.getCodeList().add("000000");
                                    codeData.getCodeList().add("110000");
                                    codeData.getCodeList().add("370100");

                                    // Rebinds only header position 2, the hot-city grid, so its
                                    // nested adapter is rebuilt over the filled lists.
                                    mHeaderAdapter.notifyItemRangeChanged(2, 1);
                                }

                            }
                        }
                        , new OkGoUtils.onErrorResult() {
                            @Override
                            public void onError(String error) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Clears any page layout already shown, then shows the empty-state
                                // page with 暂无数据.
                                hidePageLayout();
                                if (dialog != null) {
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
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                // The retry handler shows the dialog again and repeats the whole
                                // request from scratch.
                                showNetLayout(false, new OnErrorNetListener() {
                                    @Override
                                    public void onErrorNetClick() {
                                        dialog.show(ResumeCityActivity.this, "", true, null);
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
                                // The request is repeated at once, and the progress dialog is left
                                // showing.
                                initData();
                            }
                        }
                );
    }

    /**
     * Only the back icon is bound here. It closes the screen without calling setResult.
     */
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
        // Cancels any pending region request by the tag given in initData.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_LOCATION_LIST");
    }

}
