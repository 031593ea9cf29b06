/*
 * Shows a paged contacts list with pull-to-refresh and load-more, and opens a conversation with
 * the tapped contact. getFriends loads the page held in page and replaces dataAll, while loadMore
 * appends the next page. Both send page and limit, and both compare totalPage with currPage to
 * decide whether load-more stays on. The page counter is shared between them: refresh sets it to
 * 1, load-more raises it before its request, and several failure paths of loadMore lower it again.
 */
package com.caldanor.vista.ah.module.military.service.friends;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.service.friends.adapter.FriendsBooksAdapter;
import com.caldanor.vista.ah.module.military.service.friends.bean.FriendsBookBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsBooksActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    private FriendsBooksAdapter adapter;
    private RequestManager glide;
    /**
     * Page number sent with each request, starting at 1; it is set before a request and read when
     * the request is built.
     */
    private int page=1;
    /**
     * Rows per page, sent as limit with every request.
     */
    private int limit=15;
    /**
     * Rows behind the adapter; getFriends empties and refills it, loadMore appends to it, and the
     * field is never reassigned because the adapter holds this list.
     */
    private List<FriendsBookBean.DataBean.ListBean> dataAll=new ArrayList<>();
    private ProgressDialog dialog;
    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        tvTitle.setText("通讯录");
        dialog = new ProgressDialog(this);
        dialog.show(mContext, "", true, null);
        glide = Glide.with(this);
        // The first call uses page 1 from the field initializer.
        getFriends();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendsBooksAdapter(R.layout.item_friends_books, dataAll, glide);
        recyclerView.setAdapter(adapter);
        // Only refresh is enabled here; each reply turns load-more on or off from totalPage and
        // currPage.
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 because getFriends replaces the whole list.
                page=1;
                getFriends();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before loadMore reads it. For example, with page 1 shown,
                // pulling up sends page 2, and a server error in loadMore sets page back to 1.
                page=page+1;
                loadMore();

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataAll directly, which matches because the adapter displays
                // that same list.
                FriendsBookBean.DataBean.ListBean data=dataAll.get(position);
                Log.e("flag","position"+position);
                // Besides id, name and avatar, the contact's card is passed as friendCard; "" +
                // turns any null into the text "null".
                Map map = new HashMap<>();
                map.put("userId", "" + data.getFriendId());
                map.put("userName", "" + data.getFriendName());
                map.put("headAvatar", "" + data.getFriendImg());
                map.put("friendCard", "" + data.getFriendCard());

                startAty(ChartDetailActivity.class, map);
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
    public int initLayout() {
        return R.layout.activity_friends_books;
    }

    /**
     * 列表
     */
    private void getFriends(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);

        // Sends page and limit as parameters under the tag FRIENDS_BOOK, the same tag loadMore
        // uses.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/friend/getInfoList",  "FRIENDS_BOOK", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String str) {
                        if(isFinishing())return;
                        smartRefresh.finishRefresh();
                        if(dialog!=null)dialog.dialogDismiss();
                        hidePageLayout();

                        // A body that Gson cannot parse throws here and is caught, showing the
                        // empty page instead.
                        try {

                            FriendsBookBean school= new Gson().fromJson(str, FriendsBookBean.class);
                            if(school != null && "P00000".equals(school.getCode())&&school.getData()!=null) {
                                if (school.getData().getList() != null && school.getData().getList().size() > 0) {
                                    // Equal currPage and totalPage mean no further page, so
                                    // load-more is turned off. Otherwise it is turned on and the
                                    // no-more-data state is reset. For example, currPage 1 of
                                    // totalPage 3 keeps it on.
                                    if(school.getData().getTotalPage()==school.getData().getCurrPage() ){
                                        smartRefresh.setEnableLoadMore(false);
                                    }else{
                                        smartRefresh.setEnableLoadMore(true);
                                        smartRefresh.setNoMoreData(false);
                                    }
                                    // This reply is a first page, so rows loaded before are
                                    // dropped.
                                    dataAll.clear();
                                    dataAll.addAll(school.getData().getList());
                                    adapter.notifyDataSetChanged();
                                }else{
                                    // An empty list shows the empty page, while dataAll keeps
                                    // whatever rows it held before.
                                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                                }
                            }else{
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String str) {
                        if(isFinishing())return;
                        smartRefresh.finishRefresh();
                        if(dialog!=null)dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if(isFinishing())return;
                        smartRefresh.finishRefresh();
                        if(dialog!=null)dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                // The retry button shows the dialog again, because every result
                                // callback dismisses it, and then reloads the current page value.
                                dialog.show(FriendsBooksActivity.this, "", true, null);
                                getFriends();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if(isFinishing())return;
                        // A token error sends the same request again with the same page.
                        getFriends();
                    }
                });
    }

    /**
     * Requests the page that onLoadMore has just set and appends the reply to dataAll.
     */
    private void loadMore(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/friend/getInfoList",  "FRIENDS_BOOK", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String str) {
                        if(isFinishing())return;
                        // finishLoadMore ends the footer spinner here, as finishRefresh ends the
                        // header spinner in getFriends.
                        smartRefresh.finishLoadMore();
                        if(dialog!=null)dialog.dialogDismiss();
                        hidePageLayout();


                        FriendsBookBean school= new Gson().fromJson(str, FriendsBookBean.class);
                        if(school != null && "P00000".equals(school.getCode())&&school.getData()!=null) {
                            if (school.getData().getList() != null && school.getData().getList().size() > 0) {
                                // Same rule as in getFriends: equal currPage and totalPage turn
                                // load-more off.
                                if(school.getData().getTotalPage()==school.getData().getCurrPage() ){
                                    smartRefresh.setEnableLoadMore(false);
                                }else{
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                                // New rows go after the existing ones; earlier pages stay in
                                // place.
                                dataAll.addAll(school.getData().getList());
                                adapter.notifyDataSetChanged();
                            }else{
                                // An empty page ends loading with the no-more-data footer, and
                                // page keeps its raised value.
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }else{
                            // Another code or missing data turns load-more off and lowers page
                            // back to the last page shown.
                            smartRefresh.setEnableLoadMore(false);
                            page--;
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String str) {
                        if(isFinishing())return;
                        smartRefresh.finishLoadMore();
                        // Lowering page undoes the raise from onLoadMore, so the next pull asks
                        // for the same page again.
                        page--;
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if(isFinishing())return;
                        // page is lowered here too, although the retry below resets it to 1 in any
                        // case.
                        page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                dialog.show(FriendsBooksActivity.this, "", true, null);
                                // the retry reloads the whole list, so it starts from the first page
                                page=1;
                                getFriends();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if(isFinishing())return;
                        // A token error retries the same page with the counter left unchanged.
                        loadMore();
                    }
                });
    }
}
