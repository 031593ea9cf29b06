// Stand-in for the TodayStepCounter library (not served): a service counting today's steps from the step-counter sensor, shown in a notification and read through ISportStepInterface.
package com.today.step.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayStepService extends Service implements SensorEventListener {
    private static final String TAG = "TodayStepService";
    private static final String PREFS = "today_step_service";
    private static final String KEY_DAY = "day";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_LAST = "last";
    private static final String CHANNEL_ID = "today_step";
    private static final int NOTIFICATION_ID = 0x5e7;
    private static final String EXTRA_APP_NAME = "appName";

    private SharedPreferences prefs;
    private SensorManager sensorManager;
    private String appName;
    private int shownSteps = -1;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return todaySteps();
        }

        @Override
        public String getTodaySportStepArray() {
            JSONArray array = new JSONArray();
            try {
                JSONObject item = new JSONObject();
                item.put("today", today());
                item.put("sportDate", System.currentTimeMillis());
                item.put("stepNum", todaySteps());
                array.put(item);
            } catch (JSONException ignored) {
                // plain values only
            }
            return array.toString();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Without a step-counter sensor, this stub leaves today's steps at 0. The library instead
        // falls back on counting steps from the accelerometer.
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Log.w(TAG, "no step counter sensor: steps stay at 0");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readAppName(intent);
        updateNotification(todaySteps());
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        readAppName(intent);
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    private void readAppName(Intent intent) {
        String name = intent == null ? null : intent.getStringExtra(EXTRA_APP_NAME);
        if (!TextUtils.isEmpty(name)) {
            appName = name;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The sensor counts since the last boot. Today's steps are the count minus the count at the day's
     * first reading (the offset); after a reboot the count restarts lower, so the offset is moved to keep
     * the steps already made today.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        int counter = (int) event.values[0];
        String day = today();
        int offset = prefs.getInt(KEY_OFFSET, counter);
        int last = prefs.getInt(KEY_LAST, counter);
        if (!day.equals(prefs.getString(KEY_DAY, null))) {
            offset = counter;
        } else if (counter < last) {
            offset = counter - (last - offset);
        }
        prefs.edit().putString(KEY_DAY, day).putInt(KEY_OFFSET, offset).putInt(KEY_LAST, counter).apply();
        updateNotification(counter - offset);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int todaySteps() {
        if (prefs == null || !today().equals(prefs.getString(KEY_DAY, null))) {
            return 0;
        }
        return Math.max(0, prefs.getInt(KEY_LAST, 0) - prefs.getInt(KEY_OFFSET, 0));
    }

    private void updateNotification(int steps) {
        if (steps == shownSteps) {
            return;
        }
        shownSteps = steps;
        try {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "计步", NotificationManager.IMPORTANCE_LOW));
            }
            int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_more;
            String title = !TextUtils.isEmpty(appName) ? appName : String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText("今日步数：" + steps + " 步")
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);
            PendingIntent click = clickIntent();
            if (click != null) {
                builder.setContentIntent(click);
            }
            Notification notification = builder.build();
            manager.notify(NOTIFICATION_ID, notification);
        } catch (RuntimeException e) {
            Log.w(TAG, "notification not shown", e);
        }
    }

    /** A broadcast to the app's BaseClickBroadcast subclass declared in the manifest, if there is one. */
    private PendingIntent clickIntent() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return null;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> cls;
                try {
                    cls = Class.forName(receiver.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (BaseClickBroadcast.class.isAssignableFrom(cls)) {
                    Intent intent = new Intent(this, cls);
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
                    return PendingIntent.getBroadcast(this, 0, intent, flags);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
        }
        return null;
    }
}
