package com.caldanor.vista.ah.start;

import android.app.IActivityManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Stand-in for the phone's ActivityManagerNative.getDefault(): Robolectric's own answer is an empty proxy whose
 * getConfiguration() gives null, where a phone gives the system configuration (here the application's), which
 * PickerViewUtils reads for the font scale. PhoneRunner names it; robolectric.properties sets it for every test.
 */
@Implements(className = "android.app.ActivityManagerNative", isInAndroidSdk = false)
public class PhoneActivityManagerNative {

    @Implementation
    protected static IActivityManager getDefault() {
        return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[]{IActivityManager.class}, (proxy, method, args) -> "getConfiguration".equals(method.getName())
                        ? RuntimeEnvironment.getApplication().getResources().getConfiguration() : null);
    }
}
