/*
 * Sets up process-wide services when the app process starts, and holds app-wide state that other
 * code reads through getInstance(). onCreate stores the instance first. It then initialises
 * toasts, Hawk storage without encryption and OkGo with the client from OkGoUtils.client(), routes
 * Glide image loads through that same client, and registers with the WeChat SDK. A lifecycle
 * callback counts started activities so isForeground can tell whether any is visible. The font
 * scale is resolved on demand from the saved font preference, falling back to the system setting.
 */
package com.caldanor.vista.ah.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.main.my.font.PreferencesHelper;
import com.lzy.okgo.OkGo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.io.InputStream;

/**
 * 应用入口：初始化提示、存储、网络与微信
 */
public class MyApplication extends Application {

    /**
     * 微信开放平台 AppID（未配置时为空，分享时会提示未安装微信）
     */
    public static final String WX_APP_ID = "";

    /**
     * 字号设置保存的文件名与 key（module/main/my/font）
     */
    public static final String FONT_PREFERENCES = "font_size";
    public static final String FONT_SCALE_KEY = "fontScale";

    /**
     * Set in onCreate before anything else runs; getInstance returns null until then, which
     * OkGoUtils.context() callers check for.
     */
    private static MyApplication instance;

    /**
     * 字体缩放，-1 表示还未读取
     */
    public float fontScale = -1f;
    /**
     * Created in regToWx; it stays null if the WeChat SDK threw while creating it, so users must
     * null-check it.
     */
    public IWXAPI wxapi;
    /**
     * 是否在点名中
     */
    public boolean mIsRollCall;
    public String uuid;
    public boolean isWlinkLogining;
    public String loginAccount;
    public String loginPassword;

    /**
     * 处于前台（已 start 未 stop）的 Activity 数
     */
    private int startedActivityCount = 0;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code reached from the initialisers below can already use
        // getInstance().
        instance = this;
        ToastUtils.getInstance().init(this);
        // Hawk is built with NoEncryption, so values it stores are written without an encryption
        // layer.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        OkGo.getInstance().init(this);
        // setOkHttpClient comes after init so the client with the server-rewrite interceptor
        // replaces OkGo's default one.
        OkGo.getInstance().setOkHttpClient(OkGoUtils.client());
        // 图片也经同一 OkHttpClient 加载，服务器设置（vista.server）对图片同样生效
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(OkGo.getInstance().getOkHttpClient()));
        // Failures are caught inside regToWx, so startup continues without WeChat.
        regToWx();
        // Only starts and stops change the counter; the other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The floor at zero keeps the counter from going negative if a stop arrives
                // without a matching start, such as for an activity started before this callback
                // was registered.
                if (startedActivityCount > 0) {
                    startedActivityCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 注册到微信
     */
    private void regToWx() {
        try {
            wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            // With an empty AppID the API object is still created, but registerApp is skipped.
            if (wxapi != null && WX_APP_ID.length() > 0) {
                wxapi.registerApp(WX_APP_ID);
            }
        } catch (Throwable e) {
            // 微信 SDK 不可用时不影响启动，分享时提示未安装微信
            e.printStackTrace();
        }
    }

    /**
     * 字体缩放：优先取字号设置中保存的值，没有时取系统设置
     */
    public float getFontScale() {
        // The preference is re-read on every call, so a newly saved size takes effect without a
        // restart.
        String saved = new PreferencesHelper(this, FONT_PREFERENCES).getValue(FONT_SCALE_KEY, "");
        if (saved != null && saved.length() > 0) {
            try {
                float scale = Float.parseFloat(saved);
                // Only a positive number is accepted; "0", "-1" or unparsable text fall through to
                // the cached or system value.
                if (scale > 0) {
                    fontScale = scale;
                    return fontScale;
                }
            } catch (NumberFormatException ignored) {
                // 保存的值无效时取系统设置
            }
        }
        // The system scale is fetched only while nothing valid is cached. Trace: with nothing
        // saved and a system scale of 1.0, it returns 1.0 and caches it; a later saved "1.3"
        // returns 1.3; if the saved text then becomes "abc", the cached 1.3 is returned, not the
        // system value.
        if (fontScale <= 0) {
            fontScale = getResources().getConfiguration().fontScale;
        }
        return fontScale;
    }

    /**
     * 应用是否在前台
     */
    public boolean isForeground() {
        // True while at least one activity is between onStart and onStop.
        return startedActivityCount > 0;
    }
}
