/*
 * Shows today's, this week's and all-time step counts by merging server totals with a live count
 * from the local step-counter service. initView starts three requests. The account request sums
 * the steps of other devices into moreDevNum. The week request builds seven daily bars in dataAll.
 * The all-data request fills the total and maximum labels. If the phone has a step-counter sensor,
 * the service is started and bound, its count goes into localNum, and a Handler polls it every
 * TIME_INTERVAL_REFRESH ms. Each change runs updateStepCount, which reworks the dial, week label,
 * bars and maxima from the same shared fields. onDestroy cancels requests by tag, drops pending
 * polls and unbinds.
 */
package com.caldanor.vista.ah.module.military.step.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.DialProgress;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.main.main.activity.bean.StepUploadListBean;
import com.caldanor.vista.ah.module.military.step.adapter.TodayStepAdapter;
import com.caldanor.vista.ah.module.military.step.bean.StepAllBean;
import com.caldanor.vista.ah.module.military.step.bean.StepWeekBean;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 今日运动步数
 */
public class TodayStepActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    DialProgress progressBar;
    @BindView(R.id.tv_get_score)
    TextView tvGetScore;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all_week)
    TextView tvAllWeek;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_history_max)
    TextView tvHistoryMax;
    @BindView(R.id.tv_history_week_max)
    TextView tvHistory_week_max;

    //更新间隔
    private long TIME_INTERVAL_REFRESH = 3000;
    //主要处理定时读取步数处理
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    //计步Sevice
    private ISportStepInterface iSportStepInterface;
    private SensorManager mSensorManager;
    //定时刷新步数的消息
    private static final int REFRESH_STEP_WHAT = 0;

    private List<Integer> dataList = new ArrayList<>();


    private boolean mIsBound;
    private int thisWeekStep = 0;
    private List<StepWeekBean.DataBean> dataAll = new ArrayList<>();
    private TodayStepAdapter todayStepAdapter;
    /**
     * localNum is this phone's count from the service. moreDevNum is the server sum for the
     * account's other devices. todayNum is the server's stored value for today's bar before the
     * live value replaces it. sumStepNum ends up holding the week sum without today's live value.
     * maxNum is the tallest bar. The last three values come from the all-data request.
     */
    private int sumStepNum = 0, moreDevNum = 0, localNum = 0, maxNum = 0, todayNum = 0, totalStepNum = 0, historyMaxNum = 0, monthMaxNum = 0;
    private ServiceConnection connection;
    private ProgressDialog mDialog;
    /**
     * Index 0..6 into dataAll of the bar that receives the live value; it is set only by the week
     * callback.
     */
    private int thisDay;

    @Override
    public int initLayout() {
        return R.layout.activity_today_step;
    }

    @Override
    public void initView() {
        tvTitle.setText("健康监测");
        ivMessage.setImageResource(R.drawable.icon_jibu);
        getDurationBase("jxsh_jkjc");
        // Seeds moreDevNum from the value cached by a previous run, so totals can include other
        // devices before getThisAccountStep returns.
        moreDevNum = UserInfoManager.getStepCount(mContext);
        LogUtils.e("flag", "多设备步数" + moreDevNum);
        if (mDialog==null){
            mDialog = new ProgressDialog(this);
        }
        mDialog.show(this,"",true,null);

        // The three requests run concurrently. A successful account response calls
        // initStepWeekData again, and every week response calls initStepAllData, so week and
        // all-time data can be fetched more than once.
        getThisAccountStep();
        initStepWeekData();
        initStepAllData();
        // 获取传感器管理器的实例
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The sensor manager must be assigned before getStepCounter dereferences it. Without the
        // sensor, or below KitKat, the tip is shown, no service starts and localNum stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getStepCounter()) {
            tvTips.setVisibility(View.INVISIBLE);
            //添加监听
            startStepService();
        } else {
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询当前账号的步数列表
     *
     */
    private void getThisAccountStep() {
        Map<String, Object> paramsMap = new HashMap<>();
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-sportsmotion-api/sportsmotion/stepnumber/getAllDeviceNum", "WALK_THIS_ACCOUNT_TODAY", null, paramsMap
                , () -> {
                }, (result) -> {
                    dismissDialog();
                    StepUploadListBean stepNumBean = new Gson().fromJson(result, StepUploadListBean.class);
                    if (stepNumBean != null && "P00000".equals(stepNumBean.getCode())) {
                        if (stepNumBean.getData() != null) {
                            List<StepUploadListBean.DataBean> stepList = stepNumBean.getData();
                            int stepNum = 0;
                            for (int i = 0; i < stepList.size(); i++) {
                                // Entries whose deviceId equals this phone's code are skipped
                                // because this phone's steps arrive live as localNum. For example,
                                // entries of this phone 3000, tablet 1200 and watch 800 give
                                // stepNum 2000.
                                if (!Utils.getPhoneCode(mContext).equals(stepList.get(i).getDeviceId())) {
                                    stepNum += stepList.get(i).getStepNum();
                                }
                            }
                            LogUtils.e("flag", "总步数" + stepNum);
                            moreDevNum = stepNum;
                            UserInfoManager.setStepCount(mContext, stepNum);
                            // Re-fetches the week so today's bar is rebuilt with the new
                            // moreDevNum; the result is also cached for the next launch.
                            initStepWeekData();
                        }
                    }
                }, (error_code) -> {
                    dismissDialog();
                }, () -> {
                    dismissDialog();
                }, () -> {
                    dismissDialog();

                });
    }

    /**
     * 查询本周步数
     *
     */
    private void initStepWeekData() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-sportsmotion-api/sportsmotion/stepnumber/getCurrentWeekStepNum", "GET_WALK_STEP_WEEK", null, null
                , () -> {
                }, (result) -> {
                    dismissDialog();
                    StepWeekBean stepWeekBean = new Gson().fromJson(result, StepWeekBean.class);
                    if (stepWeekBean != null && "P00000".equals(stepWeekBean.getCode())) {
                        dataAll.clear();
                        // With 1 to 7 entries, slots for thisweek "1" through "7" are filled in
                        // order. A day without an entry gets a placeholder with id -1 and 0 steps.
                        // thisDay comes from the first entry's week value minus one.
                        if (stepWeekBean.getData().size() > 0 && stepWeekBean.getData().size() < 8) {
                            thisDay = Integer.valueOf(stepWeekBean.getData().get(0).getWeek()) - 1;
                            for (int n = 1; n < 8; n++) {
                                boolean flag = false;
                                for (int k = 0; k < stepWeekBean.getData().size(); k++) {
                                    StepWeekBean.DataBean data = stepWeekBean.getData().get(k);
                                    if (("" + n).equals(data.getThisweek())) {
                                        dataAll.add(data);
                                        flag = true;
                                    }
                                }
                                if (!flag) {
                                    StepWeekBean.DataBean data1 = new StepWeekBean.DataBean();
                                    data1.setId(-1);
                                    data1.setStep_num(0);
                                    data1.setSumstepnum(sumStepNum);
                                    dataAll.add(data1);
                                }
                            }
                        } else if (stepWeekBean.getData().size() == 0) {
                            // An empty list gives seven zero placeholders, and today is put in
                            // slot 0.
                            sumStepNum = 0;
                            for (int n = 0; n < 7; n++) {
                                StepWeekBean.DataBean data1 = new StepWeekBean.DataBean();
                                data1.setId(-1);
                                data1.setStep_num(0);
                                data1.setSumstepnum(0);
                                dataAll.add(data1);
                            }
                            thisDay = 0;
                        }
                        // A week value of "0" gives -1, which maps to the last slot. For example,
                        // "0" gives 6 and "3" gives 2.
                        if (thisDay == -1) {
                            thisDay = 6;
                        }
                        // The server's stored value for today is kept in todayNum so the all-time
                        // total can subtract it later. The live sum localNum + moreDevNum then
                        // replaces it in the bar.
                        StepWeekBean.DataBean data = dataAll.get(thisDay);
                        todayNum = data.getStep_num();
                        data.setStep_num(localNum + moreDevNum);
                        dataAll.set(thisDay, data);

                        sumStepNum = 0;
                        maxNum = 0;
                        for (int i = 0; i < dataAll.size(); i++) {
                            int step = dataAll.get(i).getStep_num();
                            if (step > maxNum) {
                                maxNum = step;
                            }
                            sumStepNum += dataAll.get(i).getStep_num();
                        }
                        // Seven grid columns give one column per day. The adapter is recreated on
                        // each response with maxNum for bar scaling and thisDay to mark today.
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
                        todayStepAdapter = new TodayStepAdapter(R.layout.adapter_today_step, dataAll, maxNum, thisDay);
                        recyclerView.setAdapter(todayStepAdapter);
                        todayStepAdapter.notifyDataSetChanged();
                        sumStepNum = sumStepNum - (localNum + moreDevNum);
                        LogUtils.e("flag", "步数汇总" + sumStepNum + "---" + localNum + "----" + moreDevNum + "---" + maxNum);
                        tvAllWeek.setText(String.valueOf(sumStepNum + localNum + moreDevNum));

                    }
                    // Runs after every week response, even when the code check fails, so the
                    // all-time labels use the latest todayNum.
                    initStepAllData();
                }, (error_code) -> {
                    dismissDialog();
                }, () -> {
                    dismissDialog();
                }, () -> {
                    dismissDialog();

                });
        dismissDialog();
    }

    /**
     * Called from every callback, and also right after the week request is queued; it acts only
     * once a dialog exists.
     */
    private void dismissDialog(){
        if (mDialog!=null){
            mDialog.dialogDismiss();
        }

    }

    /**
     * 查询所有步数、历史最大、本月最大
     *
     */
    private void initStepAllData() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-sportsmotion-api/sportsmotion/stepnumber/getStepnum", "GET_WALK_STEP_ALL", null, null
                , () -> {
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        dismissDialog();
                        StepAllBean stepMessBean = new Gson().fromJson(result, StepAllBean.class);
                        if (stepMessBean != null && "P00000".equals(stepMessBean.getCode())) {
                            // Only the first element of the data list is read.
                            StepAllBean.DataBean data = stepMessBean.getData().get(0);
                            totalStepNum = data.getSumStepNum();
                            historyMaxNum = data.getHistoryMaxSumNum();
                            monthMaxNum = data.getCurrentMonthMaxNum();
                            //总步数 = 本人所有步数 - 本人当日步数 + 多设备步数 + 本地步数
                            tvAll.setText("" + (totalStepNum - todayNum + moreDevNum + localNum));
                            // If the live count for today beats the stored maximum, the label
                            // shows the live count instead.
                            if (moreDevNum + localNum > historyMaxNum) {
                                tvHistoryMax.setText("" + (moreDevNum + localNum));
                            } else tvHistoryMax.setText("" + historyMaxNum);
                            if (moreDevNum + localNum > monthMaxNum) {
                                tvHistory_week_max.setText("" + (moreDevNum + localNum));
                            } else tvHistory_week_max.setText("" + monthMaxNum);
                        }
                    }
                }, (error_code) -> {
                    dismissDialog();
                }, () -> {
                    dismissDialog();
                }, () -> {
                    dismissDialog();

                });

    }

    /**
     * 检查当前设备是否有计步传感器
     *
     */
    private boolean getStepCounter() {
        // A null default sensor for TYPE_STEP_COUNTER means the device has no hardware step
        // counter.
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null)
            return true;
        else
            return false;
    }

    /**
     * 开启计步服务
     *
     */
    private void startStepService() {
        // The service is started through the library manager and through startService with the app
        // name extra, then bound. mIsBound is set right after bindService, so onDestroy unbinds
        // whenever a bind was requested.
        TodayStepManager.startTodayStepService(getApplication());
        Intent intent = new Intent(this, TodayStepService.class);
        intent.putExtra("appName", getResources().getString(R.string.app_name));
        startService(intent);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                // The first read sets localNum and refreshes the UI at once. The polling loop is
                // scheduled even if that read throws RemoteException.
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    localNum = iSportStepInterface.getCurrentTimeSportStep();
                    LogUtils.e("flag", "本机步数" + localNum);
                    updateStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {

            }
        };
        this.bindService(intent, connection, Context.BIND_ABOVE_CLIENT);
        mIsBound = true;
    }

    /**
     * 更新当前步数数据
     *
     */
    private void updateStepCount() {
        LogUtils.e("flag", localNum + "---" + moreDevNum + "---" + sumStepNum);
        // Progress is the fraction of 5000 steps scaled to the dial's maximum. For example, 2500
        // steps give 0.5 × getMaxValue(). At 5000 or more the value is set to 5000F directly.
        if ((localNum + moreDevNum) < 5000) {//未达到5000步
            float percent = (localNum + moreDevNum) / 5000f;
            float progress = percent * progressBar.getMaxValue();
            progressBar.setValue(progress);

        } else {
            progressBar.setValue(5000F);
        }
        // Week label = the other days' sum + today's live count.
        tvAllWeek.setText("" + (moreDevNum + localNum + sumStepNum));
        // The score button is recomputed on every update: it is grey and disabled below 5000
        // steps, red and enabled at 5000 or more.
        if ((localNum + moreDevNum) < 5000) {
            tvGetScore.setBackgroundColor(getResources().getColor(R.color.gray_cccccc));
            tvGetScore.setEnabled(false);
        } else {
            tvGetScore.setBackgroundColor(getResources().getColor(R.color.red_e60012));
            tvGetScore.setEnabled(true);
        }

        // Bars change only after the week response has filled dataAll and created the adapter. A
        // new high raises maxNum, which rescales every bar.
        if (dataAll != null && dataAll.size() > 0) {
            if (localNum + moreDevNum > maxNum) {
                maxNum = localNum + moreDevNum;
                todayStepAdapter.setMaxData(maxNum);
            }
            dataAll.get(thisDay).setStep_num(localNum + moreDevNum);
            todayStepAdapter.notifyDataSetChanged();
        }
        // totalStepNum > 0 means the all-data response has arrived. Here the maximum labels are
        // only raised, never lowered.
        if (totalStepNum > 0) {
            tvAll.setText("" + (totalStepNum - todayNum + moreDevNum + localNum));
            if ((moreDevNum + localNum) > historyMaxNum) {
                tvHistoryMax.setText("" + (moreDevNum + localNum));
            }
            if (moreDevNum + localNum > monthMaxNum) {
                tvHistory_week_max.setText("" + (moreDevNum + localNum));
            }
        }


    }

    /**
     * 接收计步步数的变化
     */
    class TodayStepCounterCall implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Reads the service count, calls updateStepCount only when it differs from localNum,
            // and always reschedules itself. The loop runs until onDestroy removes the pending
            // messages.
            if (msg.what == REFRESH_STEP_WHAT) {
                //每隔3秒获取一次计步数据刷新UI
                if (null != iSportStepInterface) {
                    // The default is the current localNum, so a RemoteException is not treated as
                    // a change.
                    int step = localNum;
                    try {
                        step = iSportStepInterface.getCurrentTimeSportStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (localNum != step) {
                        localNum = step;
                        updateStepCount();
                    }
                }
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }
            return false;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_message, R.id.tv_get_score, R.id.tv_check_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_message:
                startAty(StepMessageActivity.class);
                break;
            case R.id.tv_get_score:
                getScore();
                break;
            case R.id.tv_check_history:
                Map<String, Object> data = new HashMap<>();
                // Passes today's live count to the history screen under the key "step".
                data.put("step", moreDevNum + localNum);
                startAty(StepHistoryActivity.class, data);
                break;
        }
    }

    /**
     * 领取积分
     */
    private void getScore() {
        // On success the server message is toasted and the button is greyed, disabled and
        // relabelled. Any other code only toasts the message.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/sign/walk", "GET_WALK_SCORE", null, null
                , () -> {
                }, (result) -> {
                    dismissDialog();
                    NormalBean normalBean = new Gson().fromJson(result, NormalBean.class);
                    if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                        ToastUtils.getInstance().toast(normalBean.getMsg());
                        tvGetScore.setBackgroundColor(getResources().getColor(R.color.gray_cccccc));
                        tvGetScore.setEnabled(false);
                        tvGetScore.setText("已领取");
                    } else if (normalBean != null) {
                        ToastUtils.getInstance().toast(normalBean.getMsg());
                    }
                }, (error_code) -> {
                    dismissDialog();
                }, () -> {
                    dismissDialog();
                }, () -> {
                    dismissDialog();

                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tags match the ones given to each Get call, so in-flight responses no longer reach
        // this screen. Removing the messages stops the polling loop. The service is unbound only
        // if it was bound.
        OkGoUtils.getInstance().cancel("GET_WALK_SCORE");
        OkGoUtils.getInstance().cancel("GET_WALK_STEP_WEEK");
        OkGoUtils.getInstance().cancel("GET_WALK_STEP_ALL");
        OkGoUtils.getInstance().cancel("WALK_THIS_ACCOUNT_TODAY");
        mDelayHandler.removeCallbacksAndMessages(null);
        if (mIsBound) {
            this.unbindService(connection);
            mIsBound = false;
        }
    }
}
