/*
 * Shows a paged list of posts fetched from the server for a type string, with pull-to-refresh,
 * load-more, a picture viewer, sharing and a like toggle on each row. initView binds the adapter
 * to the showData list, wires the click and refresh listeners, then calls initData. Refresh resets
 * page to 1 and replaces the list, while load-more increments page, appends rows, and steps page
 * back when the request fails. Tapping a row or its comment button records clickPosition and opens
 * the detail screen for a result, and onActivityResult uses that position to reload or drop the
 * row. Like taps flip the row's praiseStatus at once, and a one-second timer in collectClick
 * decides whether doCollect posts it, so taps that end on the server's state send nothing.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.ShareUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.ShowFullImageActivity;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.caldanor.vista.ah.module.main.main.employment.activity.ExperienceDetailsActivity;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ExperienceNewsAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.ExperienceListBean;
import com.caldanor.vista.ah.module.main.main.message.SystemNoReadBean;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 企业家的故事
 */
public class EntrepreneurialExperienceFragment extends BaseFragment {

    /**
     * Views bound with ButterKnife from the layout returned by initLayout; initView and all the
     * request callbacks use them.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    /**
     * Created in initView from this fragment and handed to the adapter, which loads row images
     * with it.
     */
    private RequestManager glide;

    /**
     * Stored in onAttach; success and token callbacks check isFinishing on it to drop responses
     * that arrive while the host is closing.
     */
    private Activity activity;
    /**
     * 1-based number of the last requested list page: reset to 1 on refresh, raised before
     * loadMore, and lowered again when loadMore fails.
     */
    private int page = 1;
    /**
     * Page size sent with every list request; refreshDataItem also divides clickPosition by it to
     * find the page that holds a row.
     */
    private int limit = 10;

    /**
     * The same list instance is given to the adapter, so each change here is followed by a notify
     * call instead of handing the adapter a new list.
     */
    private List<ExperienceListBean.DataBean.ListBean> showData = new ArrayList<>();
    private ExperienceNewsAdapter adapter;
    /**
     * Read from the arguments; it is appended to the request path and also sent as a query
     * parameter.
     */
    private String type;
    private int position;
    /**
     * Shared instance returned by getInstance; initView replaces it with whichever instance last
     * built its view.
     */
    private static EntrepreneurialExperienceFragment experienceNewsFragment;
    /**
     * Row index remembered when the detail screen is opened, so onActivityResult and
     * refreshDataItem know which row to update after it returns.
     */
    private int clickPosition;

    /**
     * Creates the shared instance lazily with double-checked locking on the class, so concurrent
     * first calls still create only one.
     */
    public static EntrepreneurialExperienceFragment getInstance() {
        if (experienceNewsFragment == null) {
            synchronized (EntrepreneurialExperienceFragment.class) {
                if (experienceNewsFragment == null) {
                    experienceNewsFragment = new EntrepreneurialExperienceFragment();
                }
            }
        }
        return experienceNewsFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_experience_news;
    }

    @Override
    public void initView() {
        // Reassigned so getInstance hands back this instance even when it was created some other
        // way.
        experienceNewsFragment = this;
        // Arguments are optional; without them type stays null and position stays 0.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            position = getArguments().getInt("position");
        }
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Utils.hideSmartFreshFooter(classicsFooter);
        adapter = new ExperienceNewsAdapter(R.layout.fragment_experience_news_item, showData, glide);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // Extras for the detail screen: link, id, title and poster id of the tapped row.
                map.put("link", TextUtil.isEmptyConvert(showData.get(position).getUrl()));
                map.put("id", showData.get(position).getId());
                map.put("title", TextUtil.isEmptyConvert(showData.get(position).getContent()));
                map.put("postUserId", showData.get(position).getUserId());
                if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                    String imgs = showData.get(position).getCoverPictures();
                    // Only the first cover picture is passed as the share image; for "a.jpg,b.jpg"
                    // that is "a.jpg".
                    if (imgs.split(",").length > 0) {
                        map.put("sharePicUrl", imgs.split(",")[0]);
                    }
                }
                // Stored before launching so the result handler can find the row this screen was
                // opened for.
                clickPosition = position;
                startAtyForResult(ExperienceDetailsActivity.class, 1001, map);

            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page is advanced before the request; the error callbacks in loadMore step it
                // back.
                page = page + 1;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
                // After a refresh this action is broadcast so other receivers registered for it
                // can refresh as well; it is sent only while the fragment is attached to an
                // activity.
                Intent intent = new Intent();
                intent.setAction("refresh_experience_tag");
                if (getActivity() != null) {
                    getActivity().sendBroadcast(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Built fresh on each tap; when the row has no cover pictures an empty list is
                // sent to the viewer.
                List<String> imgs = new ArrayList<>();
                String[] img;
                switch (view.getId()) {
                    // The message image and the first thumbnail both open the viewer at picture 0.
                    case R.id.iv_message://图片说说
                        if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                            img = showData.get(position).getCoverPictures().split(",");
                            for (int i = 0; i < img.length; i++) {
                                imgs.add(img[i]);
                            }
                        }
                        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgs).putExtra("position", 0));
                        break;
                    case R.id.iv_pic_1://图片说说
                        if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                            img = showData.get(position).getCoverPictures().split(",");
                            for (int i = 0; i < img.length; i++) {
                                imgs.add(img[i]);
                            }
                        }
                        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgs).putExtra("position", 0));
                        break;
                    // The start index matches the tapped thumbnail: for "a,b,c", tapping iv_pic_2
                    // opens the three-image list at index 1, showing "b".
                    case R.id.iv_pic_2://图片说说
                        if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                            img = showData.get(position).getCoverPictures().split(",");
                            for (int i = 0; i < img.length; i++) {
                                imgs.add(img[i]);
                            }
                        }
                        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgs).putExtra("position", 1));
                        break;
                    case R.id.iv_pic_3://图片说说
                        if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                            img = showData.get(position).getCoverPictures().split(",");
                            for (int i = 0; i < img.length; i++) {
                                imgs.add(img[i]);
                            }
                        }
                        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgs).putExtra("position", 2));
                        break;
                    case R.id.ll_collect://收藏
                        // Liking needs the network first and a login second; without login the
                        // login screen opens and the row's state is left untouched.
                        if (NetUtils.isNetworkAvailable(getContext())) {
                            if (UserInfoManager.getLoginState(getContext())) {
                                collectClick(view, position);
                            } else {
                                startAty(LoginActivity.class);
                            }
                        } else {
                            ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
                        }
                        break;
                    case R.id.ll_discuss://评论
                        // The comment button opens the same detail screen with the same extras as
                        // a row tap and records clickPosition the same way.
                        Map<String, Object> map = new HashMap<>();
                        map.put("link", TextUtil.isEmptyConvert(showData.get(position).getUrl()));
                        map.put("id", showData.get(position).getId());
                        map.put("postUserId", showData.get(position).getUserId());
                        map.put("title", TextUtil.isEmptyConvert(showData.get(position).getContent()));
                        if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                            String imgs1 = showData.get(position).getCoverPictures();
                            if (imgs1.split(",").length > 0) {
                                map.put("sharePicUrl", imgs1.split(",")[0]);
                            }
                        }
                        clickPosition = position;
                        startAtyForResult(ExperienceDetailsActivity.class, 1001, map);
                        break;
                    case R.id.rl_share://分享
                        // Sharing requires login; otherwise the login screen opens instead of the
                        // share dialog.
                        if (UserInfoManager.getLoginState(getContext())) {
                            ShareUtils.showShareDialog(getContext(), new ShareUtils.onShareQQListener() {
                                @Override
                                public void onQQ() {
                                }
                            }, new ShareUtils.onShareWeChatFriendListener() {
                                @Override
                                public void onWeChatFriend() {
                                    // The description is the content cut to its first 50
                                    // characters, so 80-character content sends characters 0 to
                                    // 49. The image is the first cover picture, or the share logo
                                    // resource when the row has none; the last argument is 0 in
                                    // this callback.
                                    if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                                        String imgs2 = showData.get(position).getCoverPictures();
                                        if (imgs2.split(",").length > 0) {
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl()), TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent()), "工友圈", imgs2.split(",")[0], 0);
                                        } else {
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl()), TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent()), "工友圈", R.mipmap.ic_share_logo, 0);
                                        }
                                    } else {
                                        ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl()), TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent()), "工友圈", R.mipmap.ic_share_logo, 0);
                                    }
                                }
                            }, new ShareUtils.onShareWeChatSpaceListener() {
                                @Override
                                public void onWeChatSpace() {
                                    // Same as the previous callback, except the last argument
                                    // passed to sharePageToWx is 1.
                                    if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                                        String imgs3 = showData.get(position).getCoverPictures();
                                        if (imgs3.split(",").length > 0) {
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl()), TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent()), "工友圈", imgs3.split(",")[0], 1);
                                        } else {
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl()), TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent()), "工友圈", R.mipmap.ic_share_logo, 1);
                                        }
                                    } else {
                                        ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl()), TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent()), "工友圈", R.mipmap.ic_share_logo, 1);
                                    }
                                }
                            }, new ShareUtils.onShareWeiboListener() {
                                @Override
                                public void onWeibo() {

                                }
                            });
                        } else {
                            startAty(LoginActivity.class);
                        }
                        break;
                }
            }
        });
        // First load runs only after every listener is in place.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Turned back on because an earlier showData or loadMore response may have switched
        // load-more off.
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        // The current region code is sent with every list request, so the list follows the region
        // stored by UserInfoManager.
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        // The "GET_EXPERIENCE_LIST" tag is shared by all list requests here, which lets onDestroy
        // cancel them together.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/share/list/entre/" + type, "GET_EXPERIENCE_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String body) {
                // The response is dropped once the host is finishing, so no views are touched
                // after that.
                if (activity.isFinishing()) return;
                showData(body);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                // Errors only stop the refresh animation; the rows already shown stay as they are.
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // On a token error the same request is sent again with the current page.
                if (activity.isFinishing()) return;
                initData();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/share/list/entre/" + type, "GET_EXPERIENCE_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String body) {
                if (activity.isFinishing()) return;
                // A successful page is appended to the rows already shown rather than replacing
                // them.
                ExperienceListBean bean = new Gson().fromJson(body, ExperienceListBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    showData.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // When currPage equals totalPage, for example both 4, the footer switches to
                    // its no-more-data state.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or unsuccessful response ends the load and turns load-more off
                    // until initData turns it back on.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                // Page is stepped back so the next pull asks for the same page again: a failed
                // request for page 3 leaves page at 2, and the next pull requests 3.
                page = page - 1;
                smartRefresh.finishLoadMore();

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                page = page - 1;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) return;
                // A token error restarts from page 1 with a full reload instead of retrying this
                // page.
                page = 1;
                initData();
            }
        });
    }

    /**
     * 展示数据
     */
    private void showData(String body) {
        // Clearing and notifying first makes a refresh replace the list, and leaves it empty when
        // the response has no rows.
        showData.clear();
        adapter.notifyDataSetChanged();
        // The empty-state layout is hidden here and shown again below only when the response has
        // no rows.
        hidePageLayout();
        ExperienceListBean bean = new Gson().fromJson(body, ExperienceListBean.class);
        if (bean != null && "P00000".equals(bean.getCode()) && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
            showData.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged();
            // A single-page result turns load-more off. Otherwise setNoMoreData(false) clears the
            // no-more-data state an earlier load-more left behind, as with totalPage 3 and
            // currPage 1.
            if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setNoMoreData(false);
            }
        } else {
            showPageLayout(R.id.main_page, 0, R.drawable.icon_empty_tips, "暂无帖子", null);
            smartRefresh.setEnableLoadMore(false);
        }
        // finishRefresh runs on every path through this method, with or without rows.
        smartRefresh.finishRefresh();
    }

    /**
     * 点赞
     */

    private int pos;
    /**
     * Like debounce state: timer1, timerTask and cnt are set only while a like is pending,
     * pendingPosition is the row that timer belongs to, and pos is the row doCollect posts.
     */
    private Timer timer1;
    private TimerTask timerTask;
    private int cnt;
    private int pendingPosition;

    /**
     * Flips the row's like state and icon at once, then waits about a second before posting. A tap
     * on another row during the wait flushes the earlier row straight away when its state changed.
     */
    private void collectClick(View view, final int position) {
        // A status of 0 switches to the collected icon and 1; any other status switches back to
        // the plain icon and 0.
        if (showData.get(position).getPraiseStatus() == 0) {//点赞
            ImageView iv = (ImageView) view.findViewById(R.id.iv_collect);
            iv.setImageResource(R.drawable.icon_list_collected);
            showData.get(position).setPraiseStatus(1);
        } else {//取消点赞
            ImageView iv = (ImageView) view.findViewById(R.id.iv_collect);
            iv.setImageResource(R.drawable.icon_collect);
            showData.get(position).setPraiseStatus(0);
        }
        // With no timer pending, a new one-second window starts for this row.
        if (timer1 == null && timerTask == null && cnt == 0) {
            cnt = 0;
            pendingPosition = position;
            timer1 = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The work is moved onto the UI thread, so the counters and the list are
                    // changed on the same thread as the tap handlers.
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With delay 0 and period 1000 ms, the first run only raises cnt to 1.
                            // The run about a second later reaches 2, stops the timer, and posts
                            // only if praiseStatus differs from defaultFavor. Liking once (0 to 1,
                            // defaultFavor 0) posts 1; tapping twice within the second (0 to 1 to
                            // 0) sends nothing.
                            cnt++;
                            if (cnt < 2)
                                return;
                            cnt = 0;
                            timerTask.cancel();
                            timer1.cancel();
                            timer1 = null;
                            timerTask = null;
                            if (showData.get(position).getDefaultFavor() != showData.get(position).getPraiseStatus()) {
                                pos = position;
                                doCollect();
                            }
                        }
                    });
                }
            };
            timer1.schedule(timerTask, 0, 1000);
        } else {
            // A timer is already pending: it is cancelled and the one-second window restarts from
            // this tap.
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (timer1 != null) {
                timer1.cancel();
            }
            timer1 = null;
            timerTask = null;
            cnt = 0;
            // An earlier pending row that differs from this one is posted at once if its state
            // changed, because its timer is being replaced; a repeat tap on the same row only
            // restarts the window.
            if (pendingPosition != position && showData.get(pendingPosition).getDefaultFavor() != showData.get(pendingPosition).getPraiseStatus()) {
                pos = pendingPosition;
                doCollect();
            }
            pendingPosition = position;
            timer1 = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cnt++;
                            if (cnt < 2)
                                return;
                            cnt = 0;
                            timerTask.cancel();
                            timer1.cancel();
                            timer1 = null;
                            timerTask = null;
                            if (showData.get(position).getDefaultFavor() != showData.get(position).getPraiseStatus()) {
                                pos = position;
                                doCollect();
                            }
                        }
                    });
                }
            };
            timer1.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Posts the id and praiseStatus of the row at pos. On success, defaultFavor is set to
     * praiseStatus so later debounce checks treat the row as in sync, and favorCount takes the
     * value from the response data.
     */
    private void doCollect() {
        final ExperienceListBean.DataBean.ListBean item = showData.get(pos);
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("praiseStatus", item.getPraiseStatus());
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/share/praise", "EXPERIENCE_PRAISE", null, map, () -> {
        }, result -> {
            SystemNoReadBean bean = new Gson().fromJson(result, SystemNoReadBean.class);
            // The response is ignored once the fragment has no activity.
            if (getActivity() != null && bean != null && "P00000".equals(bean.getCode())) {
                item.setDefaultFavor(item.getPraiseStatus());
                item.setFavorCount(bean.getData());
                adapter.notifyDataSetChanged();
            }
        }, null, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A change reloads the clicked row,
        // and a deletion drops it from the list.
        if (resultCode == ExperienceDetailsActivity.RESULT_CHANGED) {
            refreshDataItem();
        } else if (resultCode == ExperienceDetailsActivity.RESULT_DELETED) {
            showData.remove(clickPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads only the page holding clickPosition and swaps that one row in place. For
     * clickPosition 23 and limit 10 it asks for page 3 and takes row 23 % 10 = 3 of that page.
     */
    private void refreshDataItem() {
        // Load-more is switched back on here as well, even though only one row is reloaded.
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", clickPosition / limit + 1);
        map.put("type", type);
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/share/list/entre/" + type, "GET_EXPERIENCE_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String body) {
                if (activity.isFinishing()) return;
                ExperienceListBean bean = new Gson().fromJson(body, ExperienceListBean.class);
                // The size check makes sure the returned page still has that row index; otherwise
                // the list stays unchanged.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData().getList() != null && bean.getData().getList().size() > 0 && bean.getData().getList().size() > clickPosition % 10) {
                    ExperienceListBean.DataBean.ListBean listBean = bean.getData().getList().get(clickPosition % 10);
                    // Removing and re-adding at the same index keeps the other rows in place, and
                    // notifyItemChanged redraws only that row.
                    showData.remove(clickPosition);
                    showData.add(clickPosition, listBean);
                    adapter.notifyItemChanged(clickPosition);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            // Errors leave the row as it was.
            @Override
            public void onError(String error) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) return;
                // On a token error the same single-row reload is sent again.
                refreshDataItem();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding list requests from initData, loadMore and refreshDataItem, which
        // share this tag; praise posts use the "EXPERIENCE_PRAISE" tag instead.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_EXPERIENCE_LIST");
    }
}
