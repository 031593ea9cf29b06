/*
 * Shows a growth-value screen with a hard-coded score of 18, drawn as a progress bar scaled
 * against 50. Below it are a horizontal list of study items that open in WebLinkActivity and a
 * vertical list of ways to earn points. Both lists are built locally in memory. Tapping a point
 * item either shows a limit toast, opens the questionnaire list, returns result 10010 and closes,
 * or does nothing. The title bar fades from transparent to solid as the page scrolls past a third
 * of the background image.
 */
package com.caldanor.vista.ah.module.main.my.growup.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.NestedScrollViewForScroll;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.my.record.LearningRecordActivity;
import com.caldanor.vista.ah.module.main.my.rule.RuleDescriptionActivity;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GrowUpActivity extends BaseActivity {

    @BindView(R.id.nestedScrollView)
    NestedScrollViewForScroll nestedScrollView;//外层滚动
    @BindView(R.id.recyclerView_study)
    RecyclerView recyclerViewStudy;//在线学习
    @BindView(R.id.tv_score)
    TextView tvScore;//成长值
    @BindView(R.id.view_score)
    View viewScore;//view_score
    @BindView(R.id.view_score_left)
    View viewScoreLeft;//view_score宽度用
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//成长路径
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_title_bg)
    TextView tvTitleBg;//标题栏背景
    @BindView(R.id.iv_bg)
    ImageView ivBg;//背景

    /**
     * Image request manager tied to this activity, passed to the study adapter.
     */
    private RequestManager glide;
    /**
     * Read by index in the click callback, so indexes must line up with adapter positions.
     */
    private ArrayList<GrowStudyBean> studyList;
    private GrowUpStudyAdapter studyAdapter;
    private ArrayList<GrowScoreBean> scoreList;
    private GrownScoreAdapter scoreAdapter;
    @BindView(R.id.ll_flow_title)
    LinearLayout llFlowTitle;//滚动时标题
    @BindView(R.id.ll_score)
    LinearLayout llScore;//ll_score


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_grow_up;
    }

    @Override
    public void initView() {
        immersionBar.reset()
                .titleBar(tvTitle)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f) // 深色字体
                .navigationBarColor(R.color.colorPrimary)
                .init();
        // The layout keeps pull-to-refresh, but load-more is switched off.
        smartRefresh.setEnableLoadMore(false);//没有加载更多
        tvScore.setText(18 + "");
        // Bar width is score/50 of the screen width less the scroe_left margin on both sides. For
        // example, a 1080px screen with a 30px margin gives 0.36 × (1080 − 60) = 367.2, which is
        // cut to 367px at the int cast below.
        double v = (18 / 50.0) * ((ScreenUtils.getWindowWH(this)[0] - getResources().getDimension(R.dimen.scroe_left) * 2));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewScore.getLayoutParams();
        layoutParams.width = (int) v;
        viewScore.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewScoreLeft.getLayoutParams();
        // The spacer beside the bar gets the same width plus 2dp.
        layoutParams1.width = (int) (v + ScreenUtils.dip2px(this, 2));
        viewScoreLeft.setLayoutParams(layoutParams1);

        glide = Glide.with(this);
        initStudy();
        initScore();
        nestedScrollView.setScrollViewListener(new NestedScrollViewForScroll.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 改变标题栏透明度
                if (y < ivBg.getHeight() / 3) {
                    float alpha = ((float) y / (ivBg.getHeight() / 3));
                    ivBack.setImageResource(R.drawable.icon_login_back);
                    tvTitleBg.setAlpha(alpha);
                    tvTitle.setTextColor(getResources().getColor(R.color.transparent));
                } else if (y > ivBg.getHeight() / 3) {
                    ivBack.setImageResource(R.drawable.icon_login_back_black);
                    tvTitleBg.setAlpha(1);
                    tvTitle.setTextColor(getResources().getColor(R.color.black_141414));
                }
            }
        });
    }


    //在线学习
    private void initStudy() {
        // The list must exist before the adapter is built, because the adapter is handed this
        // list.
        initStudyData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewStudy.setLayoutManager(linearLayoutManager);
        studyAdapter = new GrowUpStudyAdapter(this, studyList, glide, new GrowUpStudyAdapter.OnItemClick() {
            @Override
            public void onItemClick(int i) {
                // Extras passed through startAty to WebLinkActivity, with the item's link and
                // title taken from the tapped position.
                Map<String, Object> map = new HashMap<>();
                map.put("link", studyList.get(i).getLink());
                map.put("titleName", "在线学习");
                map.put("hasShare", true);//增加分享
                map.put("hasCollect", true);//增加收藏
                map.put("itemTitle", studyList.get(i).getTitle());
                map.put("type", "home");
                map.put("bigType", "news");
                startAty(WebLinkActivity.class, map);

            }
        });
        recyclerViewStudy.setAdapter(studyAdapter);
    }

    private void initStudyData() {
        // Two fixed sample entries, one typed news and one typed video; nothing is fetched.
        studyList = new ArrayList<>();
        GrowStudyBean news = new GrowStudyBean();
        news.setTitle("习近平出席金砖国家工商论坛闭幕式并发表讲话");
        news.setImgUrl("http://www.people.com.cn/mediafile/pic/BIG/20191114/58/689013055762806746.jpg");
        news.setLink("http://pic.people.com.cn/n1/2019/1114/c426981-31455648-3.html");
        news.setType("news");
        news.setLable("学习强国");
        studyList.add(news);

        GrowStudyBean video = new GrowStudyBean();
        video.setTitle("国家将在海南自贸区试点30项其他自贸区施行政策");
        video.setImgUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1574749417843&di=7a21bfe9070b481ff1267ac6a12a6b26&imgtype=0&src=http%3A%2F%2Fwww.gov.cn%2Fjrzg%2Fimages%2Fimages%2F0019b92e72da0cd51caa01.jpg");
        video.setLink("http://www.chinapolicy.com.cn/bencandy.php?fid-201-id-72859-page-1.htm");
        video.setType("video");
        video.setLable("学习强国");
        studyList.add(video);
    }


    //成长路径
    private void initScore() {
        // Fills scoreList first, since the adapter takes it at construction.
        initScoreData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scoreAdapter = new GrownScoreAdapter(R.layout.item_get_more_score, scoreList);
        recyclerView.setAdapter(scoreAdapter);

        scoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes scoreList directly, which matches because the adapter shows
                // this same list.
                GrowScoreBean growScoreBean = scoreList.get(position);
                // status true marks the daily limit as reached. Only the 收藏 entry is built with
                // true, so tapping it always shows the toast.
                if (growScoreBean.isStatus()) {
                    ToastUtils.getInstance().toast("当天次数已达上限！");
                } else {
                    // Matches on exact title strings, so they must match initScoreData. 学习时长, 企业录用
                    // and any unlisted title do nothing.
                    switch (growScoreBean.getTitle()) {
                        case "调查问卷":
                            startAty(QuestionnaireListActivity.class);
                            break;
                        case "有效浏览":
                        case "收藏":
                        case "分享":
                        case "评论":
                            // Hands result code 10010 back to the caller and closes this screen.
                            setResult(10010);
                            finishAty();
                            break;
                        case "学习时长":
                            break;
                        case "企业录用":
                            break;
                    }
                }
            }
        });
    }

    private void initScoreData() {
        // Seven entries, whose order fixes their list positions. Scores are kept as strings.
        scoreList = new ArrayList<>();
        GrowScoreBean dcwj = new GrowScoreBean();
        dcwj.setTitle("调查问卷");
        dcwj.setContent("完成调查问卷");
        dcwj.setScore("50");
        dcwj.setStatus(false);
        scoreList.add(dcwj);

        GrowScoreBean yxll = new GrowScoreBean();
        yxll.setTitle("有效浏览");
        yxll.setContent("浏览政策资讯或学习材料，每日上限6分");
        yxll.setScore("1");
        yxll.setStatus(false);
        scoreList.add(yxll);

        GrowScoreBean xxsc = new GrowScoreBean();
        xxsc.setTitle("学习时长");
        xxsc.setContent("学习时长每满3分钟+1分，每日上限6分");
        xxsc.setScore("1");
        xxsc.setStatus(false);
        scoreList.add(xxsc);

        GrowScoreBean sc = new GrowScoreBean();
        sc.setTitle("收藏");
        sc.setContent("收藏政策资讯或学习材料，每日上限3分");
        sc.setScore("1");
        sc.setStatus(true);
        scoreList.add(sc);

        GrowScoreBean fx = new GrowScoreBean();
        fx.setTitle("分享");
        fx.setContent("分享政策资讯或学习材料，每日上限3分");
        fx.setScore("1");
        fx.setStatus(false);
        scoreList.add(fx);

        GrowScoreBean pj = new GrowScoreBean();
        pj.setTitle("评论");
        pj.setContent("评论政策资讯或学习材料，每日上限3分");
        pj.setScore("1");
        pj.setStatus(false);
        scoreList.add(pj);

        GrowScoreBean ylcg = new GrowScoreBean();
        ylcg.setTitle("企业录用");
        ylcg.setContent("通过App成功被企业录用");
        ylcg.setScore("1");
        ylcg.setStatus(false);
        scoreList.add(ylcg);
    }

    /**
     * One handler serves the back arrow, the more link and the rules row, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.more_tv, R.id.rule_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finishAty();
                break;
            case R.id.more_tv://更多
                startAty(LearningRecordActivity.class);
                break;
            case R.id.rule_ll: //规则说明
                startAty(RuleDescriptionActivity.class);
                break;
        }
    }
}
