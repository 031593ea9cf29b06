/*
 * Base class for the app's activities: it fixes the creation order and gathers shared helpers for
 * navigation, page state, app entries, stay time and video calls. onCreate registers the activity
 * with AppManager, sets the layout from initLayout(), binds views with ButterKnife, styles the
 * status bar and then calls initView(); onDestroy undoes the registration, the timer and the
 * overlay. Navigation helpers turn a key/value map into Intent extras through buildIntent. App
 * entries are dispatched first by type and then by name to a screen, a web page or a network
 * action. The call flow runs checkPermission, then onRequestPermissionsResult, then startCall.
 */
package com.caldanor.vista.ah.module.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.AppManager;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.PageLayoutHelper;
import com.caldanor.vista.ah.module.main.help.HelpFragment;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLink2Activity;
import com.caldanor.vista.ah.module.main.main.MarqueeDataListActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentServiceActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialBaseActivity;
import com.caldanor.vista.ah.module.main.main.exclusive.ExclusiveFragment;
import com.caldanor.vista.ah.module.main.main.home.LocationActivity;
import com.caldanor.vista.ah.module.main.main.home.MainPreferentActivity;
import com.caldanor.vista.ah.module.main.main.home.ServiceInformationActivity;
import com.caldanor.vista.ah.module.main.main.home.building.OrganizationalLifeActivity;
import com.caldanor.vista.ah.module.main.main.home.building.PovertyAlleviationActivity;
import com.caldanor.vista.ah.module.main.main.home.building.TheoreticalGuidanceActivity;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.GroupMettingActivity;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.HasTeamBean;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.TeamInFo;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryLifeArtActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryLifeRetreatActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryUniversityActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryUniversityAppreciationWorksActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation.HealthKnowledgeActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation.HealthMonitoringActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation.MilitaryRehabilitationActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.EducationHelpActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.MilitaryServiceActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.study.MilitaryServiceStudyArtActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.study.MilitaryServiceStudyLifeActivity;
import com.caldanor.vista.ah.module.main.main.message.activity.MessageActivity;
import com.caldanor.vista.ah.module.main.main.military.MilitaryFragment;
import com.caldanor.vista.ah.module.main.main.my.IntelligentConsultationActivity;
import com.caldanor.vista.ah.module.main.manager.evaluation.EvaluationSuperviseActivity;
import com.caldanor.vista.ah.module.main.manager.information.WorkNoticeActivity;
import com.caldanor.vista.ah.module.main.manager.netpower.NetPowerActivity;
import com.caldanor.vista.ah.module.main.manager.netpower.ServiceTargetManageActivity;
import com.caldanor.vista.ah.module.main.manager.video.VideoSystemActivity;
import com.caldanor.vista.ah.module.main.manager.video.bean.AddCallRecordBean;
import com.caldanor.vista.ah.module.main.manager.visiting.VisitingListActivity;
import com.caldanor.vista.ah.module.main.my.aty.activity.AtyActivity;
import com.caldanor.vista.ah.module.main.my.card.activity.CardIdActivity;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
import com.caldanor.vista.ah.module.main.my.font.RxTimer;
import com.caldanor.vista.ah.module.main.my.growup.activity.GrowUpActivity;
import com.caldanor.vista.ah.module.main.my.militaryinfo.activity.PersonalInformationActivity;
import com.caldanor.vista.ah.module.main.my.money.MoneyActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.activity.QuestionnaireMoreActivity;
import com.caldanor.vista.ah.module.main.my.satisfaction.MySatisfactionActivity;
import com.caldanor.vista.ah.module.main.my.satisfaction.SatisfactionActivity;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivityNew;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationHouseBean;
import com.caldanor.vista.ah.module.military.service.friends.SearchFriendsActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalActivitiesActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;
import com.caldanor.vista.ah.module.military.study.StudyFragment;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.sdu.didi.openapi.DIOpenSDK;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Activity 基类：布局与 ButterKnife 绑定、状态栏、页面跳转、页面状态层、应用入口跳转、页面停留计时。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * startAtyForResult 默认请求码
     */
    public static final int DEFAULT_REQUEST_CODE = 1001;
    /**
     * 视频通话权限请求码
     */
    public static final int CALL_PERMISSION_CODE = 4096;
    /**
     * checkPermission checks both of these, and only the ones not yet granted are requested.
     */
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Set to this in onCreate; the network callbacks and entry helpers use it.
     */
    protected Context mContext;
    /**
     * Created in onCreate just before initStatusBar(), so overrides of that method can configure
     * it further.
     */
    protected ImmersionBar immersionBar;
    /**
     * 页面停留计时
     */
    protected RxTimer rxTimer = new RxTimer();
    /**
     * 计时的秒数
     */
    protected String strTime = "0";
    /**
     * 视频通话回调类型
     */
    protected String videoType;

    /**
     * One helper per activity, so showing any page state replaces the previous one; onDestroy
     * hides it to remove its views and the title layout listener.
     */
    private final PageLayoutHelper pageLayoutHelper = new PageLayoutHelper();
    /**
     * Time of the last click isFastClick accepted; starting at 0 lets the first click through.
     */
    private long lastClickTime;
    /**
     * getDurationBase() 打开 onResume1/onStop1/onDestroy1 回调
     */
    private boolean durationHooks;
    /**
     * getDurationBase(key) 设置的停留时长记录表
     */
    private String durationKey;
    /**
     * Tick counter behind strTime; getStartTime resets it to 0.
     */
    private long seconds;

    /**
     * Layout resource given to setContentView before ButterKnife binds, so the bound views are
     * looked up in this layout.
     */
    public abstract int initLayout();

    /**
     * Runs last in onCreate, after binding and status-bar setup, so bound fields, mContext and
     * immersionBar are ready. It is also the place to call getDurationBase before the first
     * onResume.
     */
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set; onDestroy removes it again just before
        // super.onDestroy().
        AppManager.getInstance().addActivity(this);
        mContext = this;
        setContentView(initLayout());
        // Must follow setContentView, because binding looks up views in the content that was just
        // set.
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        initStatusBar();
        initView();
    }

    /**
     * 默认状态栏：白底深色字
     */
    protected void initStatusBar() {
        // fitsSystemWindows(true) keeps content from drawing under the status bar; subclasses
        // override this method to get a different bar.
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the count from 0, so one stored value covers a single span from
        // resume to stop.
        if (durationKey != null) {
            getStartTime();
        }
        if (durationHooks) {
            onResume1();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (durationKey != null) {
            // Stops counting, then stores strTime under durationKey; strTime is the whole seconds
            // since the last resume, e.g. seven ticks before the stop store "7".
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, durationKey);
        }
        if (durationHooks) {
            onStop1();
        }
    }

    @Override
    protected void onDestroy() {
        // The subclass hook runs first, while the timer and the overlay are still in place.
        if (durationHooks) {
            onDestroy1();
        }
        // Cancelled even without a key, because getStartTime is public and a subclass may have
        // started the timer itself.
        rxTimer.cancel();
        pageLayoutHelper.hide();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    // ---------------------------------------------------------------- 页面跳转

    public void startAty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startAty(Class<?> cls, Map<String, ?> map) {
        // buildIntent decides how each map value is typed as an extra.
        startActivity(buildIntent(this, cls, map));
    }

    public void startAtyForResult(Class<?> cls) {
        startActivityForResult(new Intent(this, cls), DEFAULT_REQUEST_CODE);
    }

    public void startAtyForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startAtyForResult(Class<?> cls, Map<String, ?> map) {
        startActivityForResult(buildIntent(this, cls, map), DEFAULT_REQUEST_CODE);
    }

    public void startAtyForResult(Class<?> cls, Map<String, ?> map, int requestCode) {
        startActivityForResult(buildIntent(this, cls, map), requestCode);
    }

    /**
     * Same as the overload above, with the arguments in the other order.
     */
    public void startAtyForResult(Class<?> cls, int requestCode, Map<String, ?> map) {
        startActivityForResult(buildIntent(this, cls, map), requestCode);
    }

    /**
     * 打开页面并清除其上的页面（登录流程）
     */
    public void startAtyForTop(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // With both flags, if the target already exists in the task, every activity above it is
        // finished and that instance gets the intent in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void finishAty() {
        finish();
    }

    /**
     * 按值的类型放入 Intent 附加数据
     */
    public static Intent buildIntent(Context context, Class<?> cls, Map<String, ?> map) {
        Intent intent = new Intent(context, cls);
        // A null map gives an intent with no extras.
        if (map == null) {
            return intent;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                // The cast picks the String overload, so the key is present with a null value; a
                // bare null would match several overloads and not compile.
                intent.putExtra(key, (String) null);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                // Boxed values are unboxed, so receivers read them with the matching primitive
                // getter, e.g. a Boolean false is read back with getBooleanExtra.
                intent.putExtra(key, ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Float) {
                intent.putExtra(key, ((Float) value).floatValue());
            } else if (value instanceof Long) {
                intent.putExtra(key, ((Long) value).longValue());
            } else if (value instanceof Double) {
                intent.putExtra(key, ((Double) value).doubleValue());
            } else if (value instanceof Parcelable) {
                // Parcelable is tested before Serializable, so a value that implements both is
                // stored as Parcelable.
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else {
                // A value that is neither Parcelable nor Serializable is stored as its
                // String.valueOf text.
                intent.putExtra(key, String.valueOf(value));
            }
        }
        return intent;
    }

    // ---------------------------------------------------------------- 页面状态

    /**
     * 显示空数据等页面（盖在标题栏以下的内容上）
     *
     * @param flag true 时盖住整个页面
     */
    public void showPageLayout(int drawableRes, String msg, boolean flag) {
        // No retry button and no listener; flag becomes coverTitle, so false keeps a vertical
        // LinearLayout root's first child visible.
        pageLayoutHelper.showOnRoot(contentFrame(), drawableRes, msg, false, flag, null);
    }

    /**
     * 在指定容器中显示页面状态
     *
     * @param containerId 容器 id
     * @param type        1：网络错误（带重新加载）；其他：普通提示
     * @param flag        未使用（与三参数版本一致）
     */
    public void showPageLayout(int containerId, int type, int drawableRes, String msg, boolean flag,
                               final OnErrorNetListener listener) {
        // If the id is not found or is not a ViewGroup, the overlay goes on the root instead, and
        // flag then decides whether the title is covered.
        View container = findViewById(containerId);
        PageLayoutHelper.OnRetryListener retry = retryOf(listener);
        if (container instanceof ViewGroup) {
            // Only type 1 shows the retry button and uses the network-error defaults for the icon
            // and the message.
            pageLayoutHelper.showInContainer((ViewGroup) container, drawableRes, msg, type == 1, retry);
        } else {
            pageLayoutHelper.showOnRoot(contentFrame(), drawableRes, msg, type == 1, flag, retry);
        }
    }

    public void hidePageLayout() {
        pageLayoutHelper.hide();
    }

    /**
     * 显示网络错误页，点击重新加载回调 listener
     *
     * @param flag true 时盖住整个页面
     */
    public void showNetLayout(boolean flag, final OnErrorNetListener listener) {
        // Icon 0 with retry enabled makes the helper show its network-error icon.
        pageLayoutHelper.showOnRoot(contentFrame(), 0, getString(R.string.base_page_net_error), true, flag,
                retryOf(listener));
    }

    private FrameLayout contentFrame() {
        // When the content view is not a FrameLayout this returns null, and showOnRoot then only
        // clears the current overlay.
        View content = findViewById(android.R.id.content);
        return content instanceof FrameLayout ? (FrameLayout) content : null;
    }

    private static PageLayoutHelper.OnRetryListener retryOf(final OnErrorNetListener listener) {
        // A wrapper is returned even for a null listener, so the retry button then just hides the
        // overlay.
        return new PageLayoutHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                if (listener != null) {
                    listener.onErrorNetClick();
                }
            }
        };
    }

    public interface OnErrorNetListener {
        void onErrorNetClick();
    }

    // ---------------------------------------------------------------- 应用入口

    /**
     * 打开一个应用入口：记录最近使用；H5 打开网页；Native 按名称打开页面；其他提示研发中
     */
    public void setClickDetails(String appId, String appType, String appName, String redirectUri) {
        // The app id is reported even when the type is empty or unsupported.
        if (!TextUtil.isEmpty(appId)) {
            saveLatelyUsed(appId);
        }
        if (TextUtil.isEmpty(appType)) {
            return;
        }
        switch (appType) {
            case "H5": {
                Map<String, Object> map = new HashMap<>();
                // h5Link replaces the caller's redirectUri for a few app names.
                map.put("link", h5Link(appName, redirectUri));
                map.put("titleName", appName);
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                map.put("hasClose", true);
                startAty(WebLinkActivity.class, map);
                break;
            }
            case "Native":
                openNative(appName);
                break;
            default:
                // Any type other than H5 or Native only shows the in-development toast.
                ToastUtils.getInstance().displayToastShort(getString(R.string.base_page_developing));
                break;
        }
    }

    private static String h5Link(String appName, String redirectUri) {
        // A few app names map to fixed links, two of them to the same link. Any other name, or a
        // null name, falls back to redirectUri, which may itself be null.
        if (appName != null) {
            switch (appName) {
                case "就业信息":
                    return "http://203.0.113.10:8001/tyjr/#/employee";
                case "医疗服务":
                    return "http://203.0.113.10:8001/tyjr/#/medical";
                case "军人书屋":
                case "军人e家":
                    return "http://203.0.113.10:8001/tyjr/#/healthy";
                case "旅游推荐":
                    return "http://203.0.113.10:8001/tyjr/#/news";
                default:
                    break;
            }
        }
        return redirectUri;
    }

    /**
     * 没有宿主的 Fragment 由 FragmentHostActivity 承载
     */
    public void startFragment(String titleName, Class<?> fragment) {
        Map<String, Object> map = new HashMap<>();
        map.put("titleName", titleName);
        // The fragment class is passed by name as a String extra, together with the title.
        map.put("fragment", fragment.getName());
        startAty(FragmentHostActivity.class, map);
    }

    private void openNative(String appName) {
        // An empty name returns silently, while an unknown name falls to the default toast.
        if (TextUtil.isEmpty(appName)) {
            return;
        }
        switch (appName) {
            case "滴滴打车":
                // Hands an empty parameter map to the imported SDK's page call instead of starting
                // an activity.
                DIOpenSDK.showDDPage(mContext, new HashMap<String, String>());
                break;
            case "消息":
                startAty(MessageActivity.class);
                break;
            case "优待清单":
                startAty(MarqueeDataListActivity.class);
                break;
            case "服务信息":
                startAty(ServiceInformationActivity.class);
                break;
            case "军休康养":
                startAty(MilitaryRehabilitationActivity.class);
                break;
            case "养生知识":
                startAty(HealthKnowledgeActivity.class);
                break;
            case "健康监测":
                startAty(HealthMonitoringActivity.class);
                break;
            case "优待直通车":
                startAty(MainPreferentActivity.class);
                break;
            case "选择位置":
                startAty(LocationActivity.class);
                break;
            case "本地服务": {
                // 当前地区的本地服务页（首页按当前地区由 queryTagForLocalApps 取得）
                Map<String, Object> map = new HashMap<>();
                // Read at click time from UserInfoManager; unlike the H5 branch, no share,
                // collect, title or close flags are passed.
                map.put("link", UserInfoManager.getCurrentRedirectURL(mContext));
                map.put("titleName", appName);
                startAty(LocalServiceWebLink2Activity.class, map);
                break;
            }
            case "帮助":
                startFragment(appName, HelpFragment.class);
                break;
            case "专属服务":
                startFragment(appName, ExclusiveFragment.class);
                break;
            case "军人":
                startFragment(appName, MilitaryFragment.class);
                break;
            case "信息公示":
                startAty(InformationPublicityActivity.class);
                break;
            // Several cases share one target, as here, where two names open the same list.
            case "军休所地图":
            case "附近军休所":
                startAty(MilitaryListActivity.class);
                break;
            case "寻找老战友":
            case "寻找战友":
                startAty(SearchFriendsActivity.class);
                break;
            case "就业服务":
                startAty(EmploymentServiceActivity.class);
                break;
            case "创业服务":
                startAty(EntrepreneurialActivity.class);
                break;
            case "调查问卷":
                startAty(QuestionnaireListActivity.class);
                break;
            case "计步服务":
            case "运动计步":
                startAty(TodayStepActivity.class);
                break;
            case "异地疗养":
                startAty(RecuperationListActivity.class);
                break;
            case "创业基地":
                startAty(EntrepreneurialBaseActivity.class);
                break;
            case "我的成长":
                startAty(GrowUpActivity.class);
                break;
            case "我的钱包":
                startAty(MoneyActivity.class);
                break;
            case "问题反馈":
                startAty(QuestionnaireMoreActivity.class);
                break;
            case "智能咨询":
                startAty(IntelligentConsultationActivity.class);
                break;
            case "满意度":
                startAty(SatisfactionActivity.class);
                break;
            case "满意度评分":
                startAty(MySatisfactionActivity.class);
                break;
            case "军休干部信息":
                startAty(PersonalInformationActivity.class);
                break;
            case "我的卡证":
                startAty(CardIdActivity.class);
                break;
            case "活动":
                startAty(AtyActivity.class);
                break;
            case "在线学习":
                startFragment(appName, StudyFragment.class);
                break;
            case "本所信息公示":
                startAty(InformationPublicityActivityNew.class);
                break;
            case "文体活动":
                startAty(RecreationalActivitiesActivity.class);
                break;
            case "组织生活":
                startAty(OrganizationalLifeActivity.class);
                break;
            case "理论辅导":
                startAty(TheoreticalGuidanceActivity.class);
                break;
            case "军休风采":
                startAty(MilitaryLifeRetreatActivity.class);
                break;
            case "军休文化":
                startAty(MilitaryLifeArtActivity.class);
                break;
            case "怀旧剧场": {
                Map<String, Object> map = new HashMap<>();
                // Same activity as the previous case; only this hjjcId extra, the String "1", sets
                // this entry apart.
                map.put("hjjcId", "1");
                startAty(MilitaryLifeArtActivity.class, map);
                break;
            }
            case "军休大学":
                startAty(MilitaryUniversityActivity.class);
                break;
            case "作品鉴赏":
                startAty(MilitaryUniversityAppreciationWorksActivity.class);
                break;
            case "军休服务":
                startAty(MilitaryServiceActivity.class);
                break;
            case "文艺展播": {
                Map<String, Object> map = new HashMap<>();
                // The entry name is passed on as the screen's title extra.
                map.put("title", appName);
                startAty(ArtShowActivity.class, map);
                break;
            }
            case "生活保障":
                startAty(MilitaryServiceStudyLifeActivity.class);
                break;
            case "文化艺术":
                startAty(MilitaryServiceStudyArtActivity.class);
                break;
            case "扶贫解困":
                startAty(PovertyAlleviationActivity.class);
                break;
            case "捐资助学":
                startAty(EducationHelpActivity.class);
                break;
            case "一键呼叫":
                // Makes a network request instead of opening a screen.
                callMyMilitary();
                break;
            case "考评监督":
                startAty(EvaluationSuperviseActivity.class);
                break;
            case "实力数据":
                startAty(NetPowerActivity.class);
                break;
            case "服务对象管理":
                startAty(ServiceTargetManageActivity.class);
                break;
            case "工作通知":
                startAty(WorkNoticeActivity.class);
                break;
            case "视频系统":
                startAty(VideoSystemActivity.class);
                break;
            case "走访记录":
                startAty(VisitingListActivity.class);
                break;
            default:
                ToastUtils.getInstance().displayToastShort(getString(R.string.base_page_developing));
                break;
        }
    }

    /**
     * 一键呼叫：按身份证号查本人所在军休所，拨打其电话（同 MilitaryServiceRaiseFragment）
     */
    private void callMyMilitary() {
        Map<String, Object> map = new HashMap<>();
        // The card number stored in UserInfoManager is the only query parameter.
        map.put("idCard", UserInfoManager.getCardNum(mContext));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getOrganByIdCard",
                "GET_MY_MILITARY_LIST_URL_REAL_DATA", null, map, null, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The response can arrive after the activity has started finishing, and it
                        // is dropped then.
                        if (isFinishing()) {
                            return;
                        }
                        InformationHouseBean houseBean = new Gson().fromJson(result, InformationHouseBean.class);
                        // Dials only when the parse succeeds, the code equals "P00000" and data is
                        // present; otherwise a failure toast is shown. The number dialled is the
                        // fax field of the returned record.
                        if (houseBean != null && "P00000".equals(houseBean.getCode()) && houseBean.getData() != null) {
                            Utils.callPhone(mContext, houseBean.getData().getFax());
                        } else {
                            ToastUtils.getInstance().toast("获取电话失败");
                        }
                    }
                }, null, null, null);
    }

    /**
     * 最近使用
     */
    private void saveLatelyUsed(final String appId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        // Only a token-error callback is supplied, so success and other failures are not handled
        // here.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-app-api/application/index/saveLatelyUsed",
                "SAVE_LATELY_USED", null, params, null, null, null, null,
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        // On a token error the same appId is sent again, unless the activity is
                        // finishing.
                        if (!isFinishing()) {
                            saveLatelyUsed(appId);
                        }
                    }
                });
    }

    // ---------------------------------------------------------------- 其他

    /**
     * 1 秒内的重复点击
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: after a click accepted at 5000 ms, a click at 5600 ms returns true, and one at
        // 6100 ms returns false and becomes the new reference. Rejected clicks do not move the
        // reference.
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public boolean isTrimEmpty(String s) {
        // Text of only whitespace counts as empty, e.g. "  " gives true, and null also gives true.
        return s == null || s.trim().length() == 0;
    }

    // ---------------------------------------------------------------- 停留计时

    /**
     * 记录本页面的停留时长：每次 onResume 开始计时，onStop 时写入 key 对应的记录表
     */
    public void getDurationBase(String key) {
        // A non-null key turns on timing in onResume and saving in onStop. Call it before the
        // first onResume, for example in initView, or the first visit is not timed.
        durationKey = key;
    }

    /**
     * 打开 onResume1 / onStop1 / onDestroy1 回调，由子类自己计时和记录
     */
    public void getDurationBase() {
        // Can be combined with the keyed variant, and both then run.
        durationHooks = true;
    }

    /**
     * 开始计时：strTime 从 0 起每秒加 1
     */
    public void getStartTime() {
        // Cancelling first keeps a second call from leaving two intervals updating the same
        // counter.
        rxTimer.cancel();
        seconds = 0;
        strTime = "0";
        // Each 1000 ms tick adds one, so strTime holds whole elapsed seconds, e.g. "3" after three
        // ticks.
        rxTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                seconds++;
                strTime = String.valueOf(seconds);
            }
        });
    }

    /**
     * Empty hooks; BaseActivity calls them only after getDurationBase() has set durationHooks.
     */
    public void onResume1() {
    }

    public void onStop1() {
    }

    public void onDestroy1() {
    }

    // ---------------------------------------------------------------- 视频通话

    /**
     * 检查视频通话需要的相机和录音权限，没有时申请（结果回调后调用 startCall）
     */
    public boolean checkPermission() {
        // Runtime permissions do not exist before Android 6.0, so the grant at install time is
        // enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> missing = new ArrayList<>();
        // Only missing permissions are collected, e.g. if camera is granted and audio is not, only
        // RECORD_AUDIO is requested.
        for (String permission : CALL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // true tells the caller it can start the call at once.
        if (missing.isEmpty()) {
            return true;
        }
        // false means a dialog is pending; onRequestPermissionsResult gets the answer and calls
        // startCall once all are granted.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), CALL_PERMISSION_CODE);
        return false;
    }

    /**
     * 小组会议入口：与 VideoSystemActivity 一致，先查是否加入小组（getTeam），再取小组信息（getTeamInfo），
     * 带 teamId 与 isLeader 进入 GroupMettingActivity；需要别的做法的页面覆盖
     */
    public void hasTeam(boolean isShow) {
        // Only this first request has an error handler that shows a toast; the nested request
        // passes none.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/getTeam", "TEAM_HAS_TEAM", null, null, () -> {
        }, response -> {
            HasTeamBean teamBean = new Gson().fromJson(response, HasTeamBean.class);
            // A failed parse, a code other than "P00000" or a finishing activity ends the flow
            // without any message.
            if (isFinishing() || teamBean == null || !"P00000".equals(teamBean.getCode())) {
                return;
            }
            // This toast appears only when a successful reply says there is no team.
            if (teamBean.getData() == null || !teamBean.getData().isHasTeam()) {
                ToastUtils.getInstance().toast("您还没有加入党小组");
                return;
            }
            // Second request, made only after the first one has confirmed membership.
            OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/getTeamInfo", "TEAM_INFO", null, null, () -> {
            }, info -> {
                TeamInFo teamInFo = new Gson().fromJson(info, TeamInFo.class);
                if (!isFinishing() && teamInFo != null && "P00000".equals(teamInFo.getCode()) && teamInFo.getData() != null) {
                    Map<String, Object> params = new HashMap<>();
                    // teamId is passed as a String; isLeader is a boolean extra that is true only
                    // when getIsTeam() equals "1".
                    params.put("teamId", teamInFo.getData().getTeamId() + "");
                    params.put("isLeader", "1".equals(teamInFo.getData().getIsTeam()));
                    startAty(GroupMettingActivity.class, params);
                }
            }, null, null, null);
        }, error -> ToastUtils.getInstance().toast("获取小组信息失败"), null, null);
    }

    /**
     * 发起视频通话：视频通话服务不在本应用中，给出提示，并回报通话结果（未接通）
     */
    public void startCall() {
        ToastUtils.getInstance().toast(getString(R.string.base_page_call_unavailable));
        // Posts a newly built AddCallRecordBean on the default EventBus, so subscribers receive it
        // right after the toast.
        EventBus.getDefault().post(new AddCallRecordBean());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call-permission request is handled here; other codes are left to subclasses
        // that override this method.
        if (requestCode == CALL_PERMISSION_CODE) {
            // An empty result means the request was interrupted, so nothing happens, not even a
            // toast.
            if (grantResults.length == 0) {
                return;
            }
            // A single denial cancels the call and shows a toast; startCall runs only when every
            // requested permission is granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.getInstance().toast(getString(R.string.base_page_permission_denied));
                    return;
                }
            }
            startCall();
        }
    }
}
