/*
 * Shows a paged, pull-to-refresh list of posts for one type and the user's current region code,
 * and handles taps on each row. initView reads the arguments, sets up the adapter over the shared
 * showData list and calls initData. A refresh resets page to 1, and initData's response goes to
 * showData(String), which replaces the list; load-more increments page, and loadMore appends the
 * result. Opening a row records clickPosition, which onActivityResult later uses to re-fetch or
 * remove that row. A collect tap flips praiseStatus at once, and a one-second Timer delays the
 * server call in doCollect until the state has settled.
 */
package com.caldanor.vista.ah.module.main.main.employment.fragment;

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
 * initLayout and initView override hooks from BaseFragment. startAty, startAtyForResult,
 * showPageLayout and hidePageLayout are helpers this class inherits.
 */
public class EmploymentExperienceFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * Set in onAttach. The success and token-error callbacks check isFinishing on it and drop a
     * response that arrives while the host activity is closing.
     */
    private Activity activity;

    /**
     * Read from the "type" argument. It goes into the query map and is also appended as the last
     * path segment of every list URL. If no arguments were set it stays null, and string
     * concatenation then appends "null".
     */
    private String type;

    /**
     * page is the 1-based page number of the latest list or load-more request. onLoadMore
     * increments it before the call, and loadMore's error callbacks decrement it so the same page
     * is asked for again. limit is the page size, and refreshDataItem also uses it to work out
     * which page a row is on.
     */
    private int page = 1, limit = 10;

    /**
     * The adapter holds this same list, so every clear, add or remove here is followed by a notify
     * call for the RecyclerView to redraw.
     */
    private List<ExperienceListBean.DataBean.ListBean> showData = new ArrayList<>();

    private ExperienceNewsAdapter adapter;
    /**
     * Read from the "position" argument in initView. The listener and collectClick parameters with
     * the same name shadow it inside those methods.
     */
    private int position;

    /**
     * Shared instance returned by getInstance. initView also assigns it, so afterwards it points
     * at whichever instance last ran initView.
     */
    private static EmploymentExperienceFragment experienceNewsFragment;
    /**
     * Glide request manager bound to this fragment, created in initView and passed to the adapter.
     */
    private RequestManager glide;

    /**
     * Creates the shared instance lazily, using a second null check under the class lock so only
     * one thread creates it. An instance made here has no arguments, so type and position keep
     * their defaults unless arguments are set before initView runs.
     */
    public static EmploymentExperienceFragment getInstance() {
        if (experienceNewsFragment == null) {
            synchronized (EmploymentExperienceFragment.class) {
                if (experienceNewsFragment == null) {
                    experienceNewsFragment = new EmploymentExperienceFragment();
                }
            }
        }
        return experienceNewsFragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_experience_news;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the network callbacks can call isFinishing on the host.
        this.activity = activity;
    }

    @Override
    public void initView() {
        // Points the static instance at this fragment, so any later getInstance call returns it.
        experienceNewsFragment = this;
        if (getArguments() != null) {
            type = getArguments().getString("type");
            position = getArguments().getInt("position");
        }
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Utils.hideSmartFreshFooter(classicsFooter);
        // showData is passed by reference, so later clear and addAll calls on the field change
        // what the adapter shows.
        adapter = new ExperienceNewsAdapter(R.layout.fragment_experience_news_item, showData, glide);
        recyclerView.setAdapter(adapter);
        // A row tap sends the detail screen the link, id, content as title and the poster's id.
        // When coverPictures is not empty it also sends the first comma-separated picture as
        // sharePicUrl; for example, "a.jpg,b.jpg" gives "a.jpg".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("link",
                        TextUtil.isEmptyConvert(showData.get(position).getUrl()));
                map.put("id",
                        showData.get(position).getId());
                map.put("title",
                        TextUtil.isEmptyConvert(showData.get(position).getContent()));
                map.put("postUserId",
                        showData.get(position).getUserId());
                if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                    String pic = showData.get(position).getCoverPictures();
                    // String.split drops trailing empty strings, so a value such as "," yields an
                    // empty array, and sharePicUrl is then left out.
                    if (pic.split(",").length > 0) {
                        map.put("sharePicUrl",
                                pic.split(",")[0]);
                    }
                }

                // Stored so onActivityResult knows which row to re-fetch or remove when the detail
                // screen returns.
                clickPosition = position;
                startAtyForResult(ExperienceDetailsActivity.class, 1001, map);
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request is sent; loadMore steps it back if the
                // request fails.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads from the first page. It then broadcasts the
                // "refresh_experience_tag" action so that receivers registered for it can refresh
                // as well. The broadcast is skipped when the fragment has no activity.
                page = 1;
                initData();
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
                // A new list is made for each tap. Only the picture cases fill it, before passing
                // it to ShowFullImageActivity.
                List<String> imgs = new ArrayList<>();
                switch (view.getId()) {
                    case R.id.ll_collect:

                        // Collecting needs both a network connection and a logged-in user. Without
                        // login the login screen opens. Without a connection a toast appears and
                        // the row's state is left unchanged.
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
                    case R.id.ll_discuss:

                        // Builds the same extras as a row tap, so the comment button and the row
                        // open the detail screen the same way and both set clickPosition.
                        Map<String, Object> map = new HashMap<>();
                        map.put("link",
                                TextUtil.isEmptyConvert(showData.get(position).getUrl()));
                        map.put("id",
                                showData.get(position).getId());
                        map.put("postUserId",
                                showData.get(position).getUserId());
                        map.put("title",
                                TextUtil.isEmptyConvert(showData.get(position).getContent()));
                        if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                            String pic = showData.get(position).getCoverPictures();
                            if (pic.split(",").length > 0) {
                                map.put("sharePicUrl",
                                        pic.split(",")[0]);
                            }
                        }

                        clickPosition = position;
                        startAtyForResult(ExperienceDetailsActivity.class, 1001, map);

                        break;
                    case R.id.rl_share:
                        // Sharing needs login. Only the onWeChatFriend and onWeChatSpace callbacks
                        // send anything, and they differ only in the last argument, 0 or 1.
                        if (UserInfoManager.getLoginState(getContext())) {
                            ShareUtils.showShareDialog(getContext(), new ShareUtils.onShareQQListener() {
                                @Override
                                public void onQQ() {

                                }
                            }, new ShareUtils.onShareWeChatFriendListener() {
                                @Override
                                public void onWeChatFriend() {
                                    // The text sent is the content cut to its first 50 characters;
                                    // for example, content of 120 characters sends characters 0 to
                                    // 49. The image is the first cover picture, or the
                                    // ic_share_logo resource when there is none.
                                    if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                                        String pic = showData.get(position).getCoverPictures();
                                        if (pic.split(",").length > 0) {
                                            String picFirstUrl = pic.split(",")[0];
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl())
                                                    , TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent())
                                                    , "工友圈", picFirstUrl, 0);
                                        } else {
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl())
                                                    , TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent())
                                                    , "工友圈", R.mipmap.ic_share_logo, 0);
                                        }
                                    } else {
                                        ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl())
                                                , TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent())
                                                , "工友圈", R.mipmap.ic_share_logo, 0);
                                    }
                                }
                            }, new ShareUtils.onShareWeChatSpaceListener() {
                                @Override
                                public void onWeChatSpace() {
                                    if (!TextUtil.isEmpty(showData.get(position).getCoverPictures())) {
                                        String pic = showData.get(position).getCoverPictures();
                                        if (pic.split(",").length > 0) {
                                            String picFirstUrl = pic.split(",")[0];
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl())
                                                    , TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent())
                                                    , "工友圈", picFirstUrl, 1);
                                        } else {
                                            ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl())
                                                    , TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent())
                                                    , "工友圈", R.mipmap.ic_share_logo, 1);
                                        }
                                    } else {
                                        ShareUtils.sharePageToWx(getContext(), TextUtil.isEmptyConvert(showData.get(position).getUrl())
                                                , TextUtil.isEmptyConvert(showData.get(position).getContent()).length() > 50 ? TextUtil.isEmptyConvert(showData.get(position).getContent()).substring(0, 50) : TextUtil.isEmptyConvert(showData.get(position).getContent())
                                                , "工友圈", R.mipmap.ic_share_logo, 1);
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
                    // Each thumbnail opens the full-image viewer with all of the row's cover
                    // pictures. The "position" extra sets the starting index: 0 for iv_pic_1 and
                    // iv_message, 1 for iv_pic_2 and 2 for iv_pic_3. When there are no cover
                    // pictures, the viewer still starts, with an empty list.
                    case R.id.iv_pic_2:
                        String pic2 = showData.get(position).getCoverPictures();
                        if (!TextUtil.isEmpty(pic2)) {
                            String pics[] = pic2.split(",");
                            for (int i = 0; i < pics.length; i++) {
                                imgs.add(pics[i]);
                            }
                        }

                        // imgs is an ArrayList, which implements Serializable, so the cast holds
                        // and the list can go into the Intent as an extra.
                        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgs).putExtra("position", 1));

                        break;

                    case R.id.iv_pic_3:
                        String pic3 = showData.get(position).getCoverPictures();
                        if (!TextUtil.isEmpty(pic3)) {
                            String pics[] = pic3.split(",");
                            for (int i = 0; i < pics.length; i++) {
                                imgs.add(pics[i]);
                            }
                        }

                        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgs).putExtra("position", 2));

                        break;
                    case R.id.iv_message:
                        String message = showData.get(position).getCoverPictures();
                        if (!TextUtil.isEmpty(message)) {
                            String pics[] = message.split(",");
                            for (int i = 0; i < pics.length; i++) {
                                imgs.add(pics[i]);
                            }
                        }

                        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgs).putExtra("position", 0));


                        break;
                    case R.id.iv_pic_1:
                        String pic1 = showData.get(position).getCoverPictures();
                        if (!TextUtil.isEmpty(pic1)) {
                            String pics[] = pic1.split(",");
                            for (int i = 0; i < pics.length; i++) {
                                imgs.add(pics[i]);
                            }
                        }

                        startActivity(new Intent(getContext(), ShowFullImageActivity.class).putExtra("imgs", (Serializable) imgs).putExtra("position", 0));


                        break;
                    default:


                        break;
                }

            }
        });
        // The first page loads only after all listeners and the adapter are in place.
        initData();
    }

    /**
     * Requests the page held in page and passes the response to showData(String), which replaces
     * the whole list. initView and onRefresh call it with page at 1. Load-more is turned back on
     * first, because showData or loadMore may have turned it off for the previous list.
     */
    private void initData() {
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        map.put("moduleType", "employ");
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        // All three list requests in this class use the tag "GET_EXPERIENCE_LIST", and onDestroy
        // cancels requests by that tag.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/share/list/employ/" + type, "GET_EXPERIENCE_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // If the host is finishing, the response is dropped without stopping the refresh
                // indicator.
                if (activity.isFinishing()) {
                    return;
                }

                smartRefresh.finishRefresh();
                showData(result);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errMsg) {
                // A failed refresh only stops the indicator; the rows already shown stay in place.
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
                if (activity.isFinishing()) {
                    return;
                }
                // On a token error the same first-page request is sent again with the same
                // parameters.
                initData();
            }
        });
    }

    /**
     * Fetches the page that onLoadMore has already advanced to and appends it to the list. An
     * empty page, or a response code other than P00000, ends load-more for the current list. On
     * success, reaching the last page shows the no-more-data footer.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        map.put("moduleType", "employ");
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/share/list/employ/" + type, "GET_EXPERIENCE_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }

                ExperienceListBean bean = new Gson().fromJson(result, ExperienceListBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        showData.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                        // The last page is reached when totalPage equals currPage. For example,
                        // with totalPage 3, the load that returns currPage 3 switches the footer
                        // to no more data.
                        if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errMsg) {
                // Steps page back so the next pull asks for the same page again. For example, if
                // page 3 fails, page returns to 2, and the next pull increments it to 3 again.
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // A token error here starts over from page 1 through initData, which replaces the
                // list instead of appending to it.
                page = 1;
                initData();
            }
        });
    }

    /**
     * Clears the list and hides any page layout before parsing, so old rows and an old empty-state
     * tip do not stay behind. On an empty list or a response code other than P00000, it shows the
     * empty-state tip and turns off load-more. Calls to this method and reads of the field with
     * the same name are told apart by the parentheses.
     */
    private void showData(String result) {
        showData.clear();
        adapter.notifyDataSetChanged();
        hidePageLayout();
        ExperienceListBean bean = new Gson().fromJson(result, ExperienceListBean.class);
        if (bean != null && "P00000".equals(bean.getCode())) {
            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                showData.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
                // When a single page holds everything, load-more is turned off entirely.
                // Otherwise, a no-more-data flag left over from an earlier list is cleared so
                // pulling up works again.
                if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setNoMoreData(false);
                }
            } else {
                showPageLayout(R.id.main_page, 0, R.drawable.icon_empty_tips, "暂无帖子", null);
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            showPageLayout(R.id.main_page, 0, R.drawable.icon_empty_tips, "暂无帖子", null);
            smartRefresh.setEnableLoadMore(false);
        }
        smartRefresh.finishRefresh();
    }

    /**
     * cnt, timer1 and timerTask are shared by every row, so only one collect check is pending at a
     * time. A click on another row sends the changed state of the row clicked before at once and
     * then cancels its pending check.
     */
    private int cnt;

    /**
     * timer1 and timerTask are created together in collectClick and set to null together, either
     * when the check fires or when a new click replaces them. Together with cnt == 0, they decide
     * which branch collectClick takes.
     */
    private Timer timer1;
    private TimerTask timerTask;

    //收藏按钮点击处理方法
    private void collectClick(View v, final int position) {
        // Flips praiseStatus and the iv_collect icon inside the tapped view at once. It then
        // schedules a Timer that ticks immediately and then every second. On the second tick,
        // about one second after the click, the timer is cancelled, and doCollect runs only if
        // praiseStatus differs from defaultFavor, the last state the server confirmed. So two taps
        // on the same row within a second send nothing.
        if (showData.get(position).getPraiseStatus() == 0) {
            ((ImageView) v.findViewById(R.id.iv_collect)).setImageResource(R.drawable.icon_list_collected);
            showData.get(position).setPraiseStatus(1);
        } else {
            ((ImageView) v.findViewById(R.id.iv_collect)).setImageResource(R.drawable.icon_collect);
            showData.get(position).setPraiseStatus(0);
        }
        if (timer1 == null && timerTask == null && cnt == 0) {
            cnt = 0;
            pos = position;
            timer1 = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the Timer's own thread. OkGo's HttpUtils.runOnUiThread
                    // moves the counter and list access onto the main thread, where the click
                    // handlers also run.
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cnt++;
                            if (cnt >= 2) {
                                cnt = 0;
                                timerTask.cancel();
                                timer1.cancel();
                                timer1 = null;
                                timerTask = null;
                                // doCollect reads the row from pos, so pos is set to this row
                                // before the call.
                                if (showData.get(position).getDefaultFavor() != showData.get(position).getPraiseStatus()) {
                                    pos = position;
                                    doCollect();
                                }
                            }
                        }
                    });
                }
            };
            timer1.schedule(timerTask, 0, 1000);
        } else {
            // A repeated tap on the same row sends nothing here. Restarting the timer below gives
            // that row another full second before its state is compared.
            if (null != timerTask && pos != position && showData.get(pos).getDefaultFavor() != showData.get(pos).getPraiseStatus()) {
                doCollect();
            }
            if (null != timerTask) {
                timerTask.cancel();
            }

            if (null != timer1) {
                timer1.cancel();
            }
            // Resets to the state the first branch starts from, then schedules a new timer for
            // this row in the same way.
            timer1 = null;
            timerTask = null;
            cnt = 0;
            pos = position;
            timer1 = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cnt++;
                            if (cnt >= 2) {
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
                        }
                    });
                }
            };
            timer1.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Posts the id and current praiseStatus of the row at pos. On response code P00000 it sets
     * defaultFavor to the sent status and favorCount to the returned data, so later checks compare
     * against what the server now holds. item is read before the request, so a later change to pos
     * cannot move this update onto a different row.
     */
    private void doCollect() {
        final ExperienceListBean.DataBean.ListBean item = showData.get(pos);
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("praiseStatus", item.getPraiseStatus());
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/share/praise", "EXPERIENCE_PRAISE", null, map, () -> {
        }, result -> {
            SystemNoReadBean bean = new Gson().fromJson(result, SystemNoReadBean.class);
            // A null getActivity() means the fragment is no longer attached, and the response is
            // then ignored.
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
        // The request code is not checked. The detail screen's result code alone decides: a change
        // re-fetches the clicked row, a deletion drops it from the list.
        if (resultCode == ExperienceDetailsActivity.RESULT_CHANGED) {
            refreshDataItem();
        } else if (resultCode == ExperienceDetailsActivity.RESULT_DELETED) {
            //该帖子被删除
            showData.remove(clickPosition);
            // Removing the row shifts every later row up by one, and the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * clickPosition is the list index of the row last opened in the detail screen. pos is the
     * index doCollect works on, and collectClick sets it.
     */
    private int clickPosition, pos;

    /**
     * Re-fetches the page holding the clicked row (clickPosition / limit + 1) with the type after
     * returning from the detail screen. Only the entry at clickPosition is replaced, and error
     * callbacks leave the list untouched.
     */
    private void refreshDataItem() {
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        // Turns a list index into its 1-based page; for example, index 23 with limit 10 is on page
        // 3.
        map.put("page", clickPosition / limit + 1);
        map.put("type", type);
        map.put("moduleType", "employ");
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/share/list/employ/" + type, "GET_EXPERIENCE_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }

                ExperienceListBean bean = new Gson().fromJson(result, ExperienceListBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // clickPosition % 10 is the row's offset within that page, which is 3 for
                    // index 23. The fetched entry is swapped in only if the returned page is long
                    // enough to contain that offset.
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0 && bean.getData().getList().size() > (clickPosition % 10)) {
                        ExperienceListBean.DataBean.ListBean listBean = bean.getData().getList().get(clickPosition % 10);
                        showData.remove(clickPosition);
                        showData.add(clickPosition, listBean);

                        // Only the replaced row is redrawn.
                        adapter.notifyItemChanged(clickPosition);
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errMsg) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // A token error sends the same single-row request again.
                refreshDataItem();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending list, load-more or row-refresh request, since all of them use this
        // tag. The praise request uses the tag "EXPERIENCE_PRAISE", so this call does not cancel
        // it.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_EXPERIENCE_LIST");
    }
}
