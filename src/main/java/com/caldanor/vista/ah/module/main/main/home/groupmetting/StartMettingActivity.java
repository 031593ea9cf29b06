/*
 * Collects a meeting topic, a start time and a list of participants, then posts them to a server
 * to create a meeting for a team. Participants are picked on a separate screen launched with
 * request code 1001. The chosen PersonBean list comes back through onActivityResult and replaces
 * nameList, which feeds both the LabelsView chips and the submitted names and ids. The start time
 * defaults to now and can be replaced through a time picker that rejects past times. On submit,
 * checks run in order (topic, length, participants, time), then a progress dialog shows and the
 * submit button is disabled until a network callback re-enables it.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.NormalDialog;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 根据不同的身份进入不同的选人页面
 */
public class StartMettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_add_person)
    TextView tvAddPerson;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Selected participants in display order. Labels are rebuilt from this list, and label
     * positions from long-clicks index into it, so both must keep the same order.
     */
    private ArrayList<PersonBean> nameList = new ArrayList<>();
    /**
     * Start time used on submit. It holds the moment the screen opened until a valid pick replaces
     * it.
     */
    private Date selectedDate;
    /**
     * Stays false until a future time is picked. While false, submit resets selectedDate to the
     * current moment so the default passes the past-time check.
     */
    private boolean timePicked;
    private String selectedTime;
    /**
     * Display pattern for tvTime, with minute precision.
     */
    private SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private ProgressDialog dialog;
    /**
     * Pattern for the meetingTime value sent to the server; unlike the display pattern, it
     * includes seconds.
     */
    private SimpleDateFormat myNetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String teamId;
    /**
     * Add-person button that sits after the last label. Every rebuild that calls removeAllViews
     * must append it again.
     */
    private ImageView imageView;

    @Override
    public int initLayout() {
        return R.layout.activity_start_metting;
    }

    @Override
    public void initView() {
        tvTitle.setText("视频会议");
        dialog = new ProgressDialog(mContext);
        // Starts at the current moment so tvTime shows a value before any pick.
        selectedDate = new Date();
        selectedTime = myFormat.format(selectedDate);
        tvTime.setText(selectedTime);
        teamId = getIntent().getStringExtra("teamId");

        imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.icon_metting_add);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the labels currently shown to the picker as the "selected" extra.
                ArrayList labels1 = (ArrayList) labels.getLabels();

                Intent intent = null;
                // The picker screen depends on the user's role. If neither role check passes,
                // intent stays null and nothing is launched.
                if (Utils.isMilitary(mContext)) {
                    intent = new Intent(StartMettingActivity.this, StartMettingAddPersonActivity.class);
                } else if (Utils.isMilitaryWorker(mContext)) {
                    intent = new Intent(StartMettingActivity.this, StartMettingAddPersionUpdateActivity.class);
                }
                if (intent == null) {
                    return;
                }

                intent.putExtra("selected", labels1);
                intent.putExtra("teamId", teamId);
                startActivityForResult(intent, 1001);
            }
        });


        labels.addImageLable(imageView);

        // Long-pressing a label asks for confirmation before removing that participant.
        labels.setOnLabelLongClickListener(new LabelsView.onLabelLongClickListener() {
            @Override
            public void onLongClick(TextView label, Object data, final int position) {
                Log.e("flag", "删除位置" + position);
                NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
                builder.setTitle("确认移除" + data.toString() + "？", true);
                builder.setConfirmButton("确认", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Removes the participant by position, then rebuilds the whole label row
                        // from nameList. The add button is appended again because removeAllViews
                        // also dropped it.
                        nameList.remove(position);
                        labels.removeAllViews();
                        labels.setLabels(nameList);
                        labels.addImageLable(imageView);
                    }
                });
                builder.setCancelButton("取消", R.color.gray_666666, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });


        teamId = getIntent().getStringExtra("teamId");

        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The counter shows the length against a limit of 1000 and turns red above it; for
                // example, 1001 characters shows "1001/1000" in red. Typing is not blocked here;
                // submit enforces the limit.
                int textLength = s.length();
                if (textLength > 1000) {
                    tvCount.setTextColor(getResources().getColor(R.color.redPrimary));
                } else {
                    tvCount.setTextColor(getResources().getColor(R.color.gray_666666));
                }
                int maxText = 1000;


                tvCount.setText(textLength + "/" + maxText);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Posts the meeting fields as a form map under the tag "CREATE_METTING". Each result callback
     * returns early if the activity is finishing. Otherwise it dismisses the progress dialog and
     * makes tvSubmit clickable again, undoing what submit did.
     */
    private void creatMetting(String subheading, String meetingPerson, String cadreId, String time, String teamId) {

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("meetingContent", subheading);
        stringObjectMap.put("meetingPerson", meetingPerson);
        stringObjectMap.put("cadreId", cadreId);
        stringObjectMap.put("meetingTime", time);
        stringObjectMap.put("teamId", teamId);


        String url = "http://203.0.113.10:8001/tyjr-military-api/military/team/createMeeting";

        OkGoUtils.getInstance().POST(url, "CREATE_METTING", null, stringObjectMap, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                Log.e("gao", "发布json" + json);
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
                NormalBean normalBean = null;
                // A parse failure is swallowed and leaves normalBean null, which leads to the
                // generic failure toast below.
                try {
                    Gson gson = new Gson();
                    normalBean = gson.fromJson(json, NormalBean.class);
                } catch (Exception e) {

                }
                // Success requires a parsed response whose code equals the constant. The screen
                // then shows a toast and closes.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    if (normalBean != null) {
                        //新增成功
                        ToastUtils.getInstance().toast("创建成功");
                        finish();
                    } else {
                        if (!"".equals(normalBean.getMsg()) && !"null".equals(normalBean.getMsg())) {
                            ToastUtils.getInstance().toast(normalBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("发布失败");
                        }
                    }
                } else {
                    // On failure, the server's msg is shown unless it is empty or the literal text
                    // "null"; in that case a generic failure text is shown.
                    if (normalBean != null && !"".equals(normalBean.getMsg()) && !"null".equals(normalBean.getMsg())) {
                        ToastUtils.getInstance().toast(normalBean.getMsg());
                    } else {
                        ToastUtils.getInstance().toast("发布失败");
                    }
                }
            }


        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String e) {
                // On an error result, a generic failure toast is shown after the dialog and button
                // are restored.
                Log.e("gao", "发布jsonbug" + e);
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
                ToastUtils.getInstance().toast("发布失败");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                // Network errors only restore the dialog and the button; no toast is shown here.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // Token errors are handled like network errors: dialog and button are restored
                // with no toast.
                if (isFinishing()) {
                    return;
                }

                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
            }
        });

    }

    /**
     * Handles back, time selection, the add-person link and submit. Clicks arrive through the
     * generated binding's debouncing listeners.
     */
    @OnClick({R.id.iv_back, R.id.rl_time, R.id.tv_add_person, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;

            case R.id.rl_time:

                // Hides the soft keyboard so it does not cover the picker.
                KeyBoardUtils.hideSoftKeyBoard(StartMettingActivity.this);
                PickerViewUtils.showTimePicker(mContext, "选择开始时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        //年-月-日 时:分
                        Calendar todayTime = Calendar.getInstance();
                        Calendar pickDate = Calendar.getInstance();
                        pickDate.setTime(date);
                        // The pick is compared with the time at the moment of picking. A date even
                        // a minute earlier is rejected, and the previous selection and timePicked
                        // stay unchanged.
                        if (pickDate.before(todayTime)) {
                            ToastUtils.getInstance().toast("开始时间小于当前时间");
                        } else {
                            selectedDate = date;
                            timePicked = true;
                            selectedTime = myFormat.format(date);
                            tvTime.setText(selectedTime);
                        }
                    }
                }, new boolean[]{true, true, true, true, true, false}, Calendar.getInstance());
                break;

            case R.id.tv_add_person:
                // A null or empty teamId stops here with a toast, before any picker opens.
                if (TextUtil.isEmpty(teamId)) {
                    ToastUtils.getInstance().toast("未获取到小组信息");
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("teamId", teamId);
                // Passes a new list holding the same participants, so the picker screen gets its
                // own list rather than nameList itself.
                map.put("selected", new ArrayList<>(nameList));

                if (Utils.isMilitary(mContext)) {
                    startAtyForResult(StartMettingAddPersonActivity.class, map, 1001);
                } else if (Utils.isMilitaryWorker(mContext)) {
                    startAtyForResult(StartMettingAddPersionUpdateActivity.class, map, 1001);
                }


                break;


            case R.id.tv_submit:
                // Newlines are removed before checking, so the 1000 limit counts only non-newline
                // characters, and a topic made only of newlines counts as empty.
                String title = edInput.getText().toString().replaceAll("\\n", "");

                if (title.length() == 0) {
                    ToastUtils.getInstance().toast("请输入会议主题");
                    return;
                }
                if (title.length() > 1000) {
                    ToastUtils.getInstance().toast("会议主题文字超限");
                    return;
                }

                if (nameList.size() == 0) {
                    ToastUtils.getInstance().toast("请选择参与人员");
                    return;
                }


                // If no time was picked, selectedDate becomes this same instant and before() is
                // false. A picked time that has passed since the pick is rejected here.
                Calendar todayTime = Calendar.getInstance();
                if (!timePicked) {
                    selectedDate = todayTime.getTime();
                }
                Calendar pickDate = Calendar.getInstance();
                pickDate.setTime(selectedDate);
                if (pickDate.before(todayTime)) {
                    ToastUtils.getInstance().toast("开始时间小于当前时间");
                    return;
                }
                dialog.show(mContext, "", true, null);
                String name = "";
                String id = "";

                // Builds comma-joined names and ids in the same order; for example, persons A (id
                // 5) and B (id 9) give "A,B" and "5,9".
                for (int i = 0; i < nameList.size(); i++) {
                    PersonBean personListBean = nameList.get(i);
                    if (i == 0) {
                        name = personListBean.getPersonName();
                        id = personListBean.getId();
                    } else {
                        name = name + "," + personListBean.getPersonName();
                        id = id + "," + personListBean.getId();
                    }
                }

                // The validated start time is formatted with seconds for the request.
                String netTime = myNetFormat.format(selectedDate);

                creatMetting(title, name, id, netTime, teamId);
                // Keeps the button disabled while the request is pending. One of the request
                // callbacks makes it clickable again.
                tvSubmit.setClickable(false);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1001 with result code 10001 and non-null data is handled. The returned
        // "data" list fully replaces nameList instead of merging with it.
        if (requestCode == 1001 && resultCode == 10001) {
            if (data != null) {
                ArrayList<PersonBean> dataList = (ArrayList<PersonBean>) data.getSerializableExtra("data");
                nameList.clear();
                nameList.addAll(dataList);
                // The rebuild has the same order as in the long-click removal: clear the views,
                // set the labels, then append the add button.
                labels.removeAllViews();
                labels.setLabels(dataList);
                labels.addImageLable(imageView);
            }
        }
    }
}
