/*
 * Shows the details of one training organization. initView picks one of two fixed records by the
 * "position" intent extra, lets fillTrainingBean adjust it, writes it into the text views, builds
 * the image banner with its dot indicators, and fades in the title background as the page scrolls.
 * The record and the dot array are shared state. The phone row's click handler reads the record's
 * phone, and the banner's page listener restyles the dots that initPointer created, so initPointer
 * must run before the banner starts.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideImageLoader;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.NestedScrollViewForScroll;
import com.caldanor.vista.ah.module.common.activity.BaseNoBarActivity;
import com.caldanor.vista.ah.module.main.main.employment.bean.TrainingBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TrainingOrganDetailActivity extends BaseNoBarActivity {
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_bg)
    TextView tvTitleBg;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.nestedScrollView)
    NestedScrollViewForScroll nestedScrollView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Filled in place by initView; the same object later supplies the phone number for the call
     * row.
     */
    private TrainingBean trainingBean=new TrainingBean();
    private int position = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_training_organ_detail;
    }

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(tvTitle)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        Intent intent = getIntent();
        // A missing extra defaults to 0, so the first record is shown; any non-zero value selects
        // the second.
        position = intent.getIntExtra("position", 0);
        if (position == 0){
            trainingBean.setName("北京市华电高级培训中心");
            trainingBean.setLoaction("北京市密云区溪翁庄镇环湖南路49号");
            trainingBean.setContent("所有培训项目均需设置不少于6学时的“立德树人”师德师风专题培训课程，学习领会习近平总书记关于教育重要论述，践行社会主义核心价值观，落实新时代教师职业行为准则。\n" +
                    "培训方案设计应从庆阳市中小学幼儿园教师发展需求出发，注重农村中小学幼儿园教师教育教学实际。针对各类参训对象，科学设计培训项目方案，远程培训项目要将网络研修与校本研修相结合，做好线下研修和实践指导。\n" +
                    "培训课程要按照“国培计划”课程标准，紧紧围绕基础教育课程改革重点难点问题，以问题为中心，以案例为载体。要将教师专业标准、师德教育、信息技术应用等作为必修内容。");
            trainingBean.setPhone("010-69017777");
            trainingBean.setTime("2018.08.10-2021.12.25");
            trainingBean.setProfessional("3");
            trainingBean.setAdmissions("35");
        }else {
            trainingBean.setName("北京市平谷区精英未来学校");
            trainingBean.setLoaction("北京市平谷区兴谷开发区兴谷西路18号");
            trainingBean.setContent("培训方式方法要符合在职教师学习的特点，积极推进实践性培训，强化基于教学现场、走进真实课堂的培训环节，采取案例式、探究式、参与式、情景式、研讨式等多种方式展开培训，培训结束时设置考试环节，巩固培训效果。\n" +
                    "根据项目特点组建学科结构合理、教育理念先进、教学方法新颖、富有创新精神的高水平的专家团队。其中，学科首席专家须具备高级专业技术职务，较深的学术造诣，在全国范围内有一定的影响力；省域外专家原则上不少于35%，一线优秀教师、教研员原则上不少于50%。所有培训项目均需设置不少于6学时的“立德树人”师德师风专题培训课程，学习领会习近平总书记关于教育重要论述，践行社会主义核心价值观，落实新时代教师职业行为准则。\n" +
                    "培训方案设计应从庆阳市中小学幼儿园教师发展需求出发，注重农村中小学幼儿园教师教育教学实际。针对各类参训对象，科学设计培训项目方案，远程培训项目要将网络研修与校本研修相结合，做好线下研修和实践指导。\n" +
                    "培训课程要按照“国培计划”课程标准，紧紧围绕基础教育课程改革重点难点问题，以问题为中心，以案例为载体。要将教师专业标准、师德教育、信息技术应用等作为必修内容。\n");
            trainingBean.setPhone("13800000000");
            trainingBean.setTime("2019.01.01-2023.12.29");
            trainingBean.setProfessional("8");
            trainingBean.setAdmissions("60");
        }
        // Runs after the fixed record is filled and before any view is written, so whatever the
        // hook changes is what the screen and the phone click see.
        fillTrainingBean(trainingBean, position);
        tvName.setText(trainingBean.getName());
        tvLocation.setText(trainingBean.getLoaction());
        tvTime.setText(trainingBean.getTime());
        tvIntroduce.setText(trainingBean.getContent());
        // Joins the two counts into one line; with the first fixed record and no hook change it
        // holds 3 and 35.
        tvDetail.setText("专业" + trainingBean.getProfessional() + "个，招生" + trainingBean.getAdmissions() + "人");

        tvTitle.setText("承训机构");
        initBanner();

        nestedScrollView.setScrollViewListener(new NestedScrollViewForScroll.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int scaleX, int y, int scaleY, int b) {
                // The fade zone is the top third of the banner, found by integer division. With a
                // 600 px banner the zone is 200 px, so y = 50 gives alpha 0.25 with white title
                // text and the first back icon.
                if (y < banner.getHeight()/3){
                    //根据滑动距离计算透明度值a
                    float a = y / Float.valueOf(banner.getHeight()/3);
                    ivBack.setImageResource(R.drawable.icon_login_back);
                    tvTitleBg.setAlpha(a);
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                }else  if (y > banner.getHeight()/3) {
                    ivBack.setImageResource(R.drawable.icon_login_back_black);
                    tvTitleBg.setAlpha(1);
                    tvTitle.setTextColor(getResources().getColor(R.color.black_141414));
                }
            }
        });

    }

    /** Hook run after the record above is filled; TrainingBaseDetailActivity puts its own record in its place. */
    protected void fillTrainingBean(TrainingBean trainingBean, int position) {
    }
    //轮播图
    private void initBanner(){
        // Hides the library's own indicator, since the dots in viewGroup are drawn by initPointer
        // instead.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());

        List<String> images = new ArrayList<>();
        // The list was just created, so both fixed image addresses are added on every call.
        if (images.size() == 0){
            images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563514729506&di=8e025a996924af9806795161e8961c41&imgtype=0&src=http%3A%2F%2Fphoto.16pic.com%2F00%2F61%2F38%2F16pic_6138828_b.jpg");
            images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563514811941&di=cca87ddb46a2a79e80d42338ff387890&imgtype=0&src=http%3A%2F%2Fspider.nosdn.127.net%2F33ca859daf215bccdc83c7a82e5f4fe9.jpeg");

        }
        // Dots are built from the final image count before the banner starts, so the page listener
        // below has one dot per image.
        initPointer(images.size());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);

        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                // Every pass re-marks the dot at index as selected and resets dot i unless it is
                // that index, so after the loop exactly one dot shows as selected.
                for (int i = 0; i < imageViews.length; i++){
                    imageViews[index].setImageResource(R.drawable.dot_selected);
                    if (index != i){
                        imageViews[i].setImageResource(R.drawable.dot_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
    //小圆点
    private void initPointer(int imageSize){
        // Replaces the shared dot array. Removing viewGroup's old children first keeps repeated
        // calls from stacking extra dots.
        imageViews = new ImageView[imageSize];
        viewGroup.removeAllViews();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is sized from the dp_12 by dp_5 dimension resources, cast to int and so
            // truncated to whole pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(layoutParams);
            imageViews[i] = imageView;
            // The first dot starts selected to match the banner's first page.
            if (i == 0) {
                imageViews[i].setImageResource(R.drawable.dot_selected);
            } else {
                imageViews[i].setImageResource(R.drawable.dot_normal);
            }
            viewGroup.addView(imageViews[i]);
        }
    }

    /**
     * One dot per banner image, created by initPointer and restyled by the page listener.
     */
    private ImageView[] imageViews;

    private ImmersionBar immersionBar;


    @OnClick({R.id.iv_back, R.id.ll_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_tel:
                // The phone comes from the record filled in initView; an empty value shows a toast
                // instead of starting a call.
                String phone = trainingBean.getPhone();
                if (!TextUtil.isEmpty(phone)) {
                    Utils.callPhone(mContext, phone);
                } else {
                    ToastUtils.getInstance().toast("暂无联系方式");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and onViewClicked after the base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
