package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 实训基地详情，与承训机构详情同一布局。显示实训基地列表中第 position 条（0 或其他）的记录。
 */
public class TrainingBaseDetailActivity extends BaseNoBarActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
        // A missing extra defaults to 0. Any non-zero position shows the second record.
        position = intent.getIntExtra("position", 0);
        if (position == 0){
            trainingBean.setName("北京劳动保障职业学院");
            trainingBean.setLoaction("北京市朝阳区惠新东街5号(南校区)");
            trainingBean.setContent("北京劳动保障职业学院隶属于北京市人力资源和社会保障局，于1986年正式招生。建院三十年来，秉承“质量为本，创新为魂”的办学理念，围绕“精心、精致、精品”的办学方针，依托行业优势，以就业为导向，为首都经济建设培养了大量高素质技能型专门人才。2007年，经北京市人力资源和社会保障局（原北京市劳动和社会保障局）批准为北京市职业技能公共实训基地。该基地可开展的实训职业（工种）为：数控车工（四级、三级、二级）、数控铣工（四级、三级、二级）、加工中心操作工（四级、三级、二级）、汽车修理工(四级、三级、二级）、计算机操作员（四级、三级）、计算机维修工（四级、三级）、计算机网络管理员（四级、三级、二级）、家政服务员（四级、三级）、养老护理员（四级、三级、二级）、制冷设备维修工（四级、三级、二级）、智能楼宇管理师（四级、三级、二级）、电梯安装维修工（四级、三级、二级）。");
            trainingBean.setPhone("64942133");
            trainingBean.setTime("2018.08.10-2021.12.25");
            trainingBean.setProfessional("7");
            trainingBean.setAdmissions("200");
        }else {
            trainingBean.setName("首钢技师学院");
            trainingBean.setLoaction("北京市石景山区晋元庄路6号");
            trainingBean.setContent("首钢技师学院公共实训基地是2007年北京市劳动局首批挂牌“北京市职业技能公共实训基地”的学院之一，涵盖焊工、冷作钣金工、变电设备安装工、变配电室值班电工、多媒体作品制作员、化学检验工、机修钳工7个职业类别。学院占地面积16.7万平方米，建筑面积9.7万平方米，实习实训场地总面积达1.6万平方米，校内实训场地78个，实训教学仪器设备值8229.5万元，拥有实训工位2653个。我院公共实训基地建设、日常教学和培训、机构运行已具有扎实的工作基础，充分发挥了实训基地功能作用。在学生技能实训、技能鉴定取证、应用技术研发、社会公共培训、产品生产加工等方面起到了带动、引领的作用。");
            trainingBean.setPhone("59805728");
            trainingBean.setTime("2019.01.01-2023.12.29");
            trainingBean.setProfessional("8");
            trainingBean.setAdmissions("180");
        }
        tvName.setText(trainingBean.getName());
        tvLocation.setText(trainingBean.getLoaction());
        tvTime.setText(trainingBean.getTime());
        tvIntroduce.setText(trainingBean.getContent());
        // For example, professional "3" and admissions "35" give "专业3个，招生35人".
        tvDetail.setText("专业" + trainingBean.getProfessional() + "个，招生" + trainingBean.getAdmissions() + "人");

        tvTitle.setText("实训基地");
        initBanner();

        nestedScrollView.setScrollViewListener(new NestedScrollViewForScroll.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int scaleX, int y, int scaleY, int b) {
                // The title bar fades in over the first third of the banner height. With a 600 px
                // banner the threshold is 200 px, and y = 100 gives alpha 0.5.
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
    //轮播图
    private void initBanner(){
        banner.setBannerStyle(0);
        banner.setImageLoader(new GlideImageLoader());

        List<String> images = new ArrayList<>();
        // An empty list falls back to the two default images, so the banner and the dot row are
        // never empty here.
        if (images.size() == 0){
            images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563514729506&di=8e025a996924af9806795161e8961c41&imgtype=0&src=http%3A%2F%2Fphoto.16pic.com%2F00%2F61%2F38%2F16pic_6138828_b.jpg");
            images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563514811941&di=cca87ddb46a2a79e80d42338ff387890&imgtype=0&src=http%3A%2F%2Fspider.nosdn.127.net%2F33ca859daf215bccdc83c7a82e5f4fe9.jpeg");

        }
        // The dots must exist before the page listener can fire, because onPageSelected indexes
        // imageViews.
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
                // The selected dot is marked and every other dot is reset, so exactly one dot
                // stays highlighted. index must be below the dot count.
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
        // There is one dot per image. Clearing the container first keeps repeated calls from
        // stacking extra dots.
        imageViews = new ImageView[imageSize];
        viewGroup.removeAllViews();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            // getDimension returns pixels as a float, and the cast truncates them to int.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(layoutParams);
            imageViews[i] = imageView;
            // The first dot starts out selected to match the banner's first page.
            if (i == 0) {
                imageViews[i].setImageResource(R.drawable.dot_selected);
            } else {
                imageViews[i].setImageResource(R.drawable.dot_normal);
            }
            viewGroup.addView(imageViews[i]);
        }
    }

    private ImageView[] imageViews;


    @OnClick({R.id.iv_back, R.id.ll_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_tel:
                // If there is no phone number, a toast is shown instead of starting a call.
                String phone = trainingBean.getPhone();
                if (!TextUtil.isEmpty(phone)) {
                    Utils.callPhone(mContext, phone);
                } else {
                    ToastUtils.getInstance().toast("暂无联系方式");
                }
                break;
        }
    }
}
