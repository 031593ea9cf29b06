/*
 * Adds, edits or deletes one skill entry of a résumé, made of a name, a usage duration and a
 * proficiency level. initView reads the entry from the launching Intent. An "id" extra other than
 * -1 means edit mode, which fills in the values and shows the delete button; otherwise grey
 * placeholders are shown. The name and duration are typed in MyResumeEditActivity and return
 * through onActivityResult under request codes 1001 and 1002. The level comes from a picker and is
 * stored as a code from "0" to "3". Saving checks all three fields, then sends an add request, or
 * an update after a confirm dialog. Delete also needs confirming. On success the screen broadcasts
 * a refresh and closes. Every request carries a tag that onDestroy cancels.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyResumeSkillExActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_skill_name)
    TextView tvSkillName;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    //1,名称；2：使用时长；3：熟练程度
    private String name="";
    /**
     * Holds the level code "0" to "3", not the label shown. Both the picker's preselection and the
     * save check read it.
     */
    private String level="";
    private String userDuration="";
    /**
     * -1 means a new skill is being added; any other value is the server id sent by update and
     * delete.
     */
    private int id=-1;//编辑情况下的  id

    private boolean edit=false;

    @Override
    public void initView() {
        tvTitle.setText("专业技能");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));
        // These overwrite the empty-string defaults. getStringExtra returns null when an extra was
        // not put, so in add mode these fields may be null rather than empty.
        name=getIntent().getStringExtra("name");
        userDuration=getIntent().getStringExtra("userDuration");
        level=getIntent().getStringExtra("level");//0：一般；1：良好；2：熟练；3：精通，编辑的情况下传递过来的
        id=getIntent().getIntExtra("id",-1);
        // Edit mode: the caller passed the id of an existing skill, so its values are shown and
        // deleting is allowed.
        if (id!=-1){//编辑技能
            tvSkillName.setText(TextUtil.isEmptyConvert(name));
            tvUseTime.setText(TextUtil.isEmptyConvert(userDuration));
            // Turns the code back into its label. A level outside "0" to "3" leaves tvLevel with
            // the text it already had.
            if ("0".equals(level)){
                tvLevel.setText("一般");
            }else if ("1".equals(level)){
                tvLevel.setText("良好");

            }else if ("2".equals(level)){
                tvLevel.setText("熟练");

            }else if ("3".equals(level)){
                tvLevel.setText("精通");
            }
            tvDelete.setVisibility(View.VISIBLE);
            edit=true;
        }else {
            // The placeholder text is only shown; name, userDuration and level keep what was read
            // above. Grey, non-bold text marks an unset field, and each setter later switches its
            // field to black and bold once a real value arrives.
            tvSkillName.setText("请输入技能名称");
            tvUseTime.setText("请输入使用时长");
            tvLevel.setText("请选择掌握程度");
            tvSkillName.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvUseTime.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvLevel.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvSkillName,false);
            Utils.setBold(tvUseTime,false);
            Utils.setBold(tvLevel,false);
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_skill_ex;
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text, R.id.tv_delete,R.id.ll_skill_name,R.id.ll_use_time,R.id.ll_level})
    public void onViewClicked(View view) {
        // One map is built per click and passed with the target class and request code to
        // startAtyForResult. Only the two text-entry cases fill it.
        Map<String, Object> map = new HashMap<>();

        switch (view.getId()) {
            case R.id.ll_skill_name://技能名称
                // Request codes 1001 and 1002 must match the cases in onActivityResult, which
                // route the returned text to the right field.
                map.put("tag",0);
                map.put("inputStr",name);
                map.put("title","技能名称");
                startAtyForResult(MyResumeEditActivity.class,map,1001);
                break;
            case R.id.ll_use_time://使用时长
                map.put("tag",0);
                map.put("inputStr",userDuration);
                map.put("title","使用时长");
                startAtyForResult(MyResumeEditActivity.class,map,1002);
                break;
            case R.id.ll_level://熟练程度
                List<String> levelValues = new ArrayList<>();
                levelValues.add("一般");
                levelValues.add("良好");
                levelValues.add("熟练");
                levelValues.add("精通");
                // Maps the stored code to a picker index so the current level is preselected. For
                // example, level "2" gives index 2, the third label. An empty or unknown code
                // gives index 0.
                int selectPosition=0;

                if (!TextUtil.isEmpty(level)){
                    if (level.equals("0")){
                        selectPosition=0;
                    }else if (level.equals("1")){
                        selectPosition=1;
                    }else if (level.equals("2")){
                        selectPosition=2;
                    }else if (level.equals("3")){
                        selectPosition=3;
                    }
                }
                // The callback reverses the mapping from label to code; picking the fourth label
                // sets level to "3". A value that matches no label still updates the display but
                // leaves level unchanged.
                PickerViewUtils.showPickerView(mContext, "掌握程度", levelValues, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String value) {
                        //0：一般；1：良好；2：熟练；3：精通
                        if (value.equals("一般")){
                            level="0";
                        }else if (value.equals("良好")){
                            level="1";
                        }else if (value.equals("熟练")){
                            level="2";
                        }else if (value.equals("精通")){
                            level="3";
                        }
                        tvLevel.setText(value);
                        tvLevel.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvLevel,true);
                    }
                }, selectPosition);
                break;
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                    // The checks run in order: name, duration and level must be present, then name
                    // and duration must hold no emoji. The first failure shows a toast and
                    // returns, so no request is sent. Level gets no emoji check because it is only
                    // ever set to a code by the picker.
                    if(TextUtil.isEmpty(name)){
                        ToastUtils.getInstance().toast("请输入技能名称");
                        return;
                    }
                    if(TextUtil.isEmpty(userDuration)){
                        ToastUtils.getInstance().toast("请输入使用时长");
                        return;
                    }
                    if(TextUtil.isEmpty(level)){
                        ToastUtils.getInstance().toast("请选择掌握程度");
                        return;
                    }
                    if (EmojiFilterUtils.hasEmoji(name)){
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    if (EmojiFilterUtils.hasEmoji(userDuration)){
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                // A new skill is saved at once. An existing one goes to updateExperience only
                // after the user confirms; cancel just closes the dialog.
                if (id==-1){//id 等于-1 表示新增的情况下
                    addExperience();
                }else {
                    //按照最新的编辑保存信息吗？
                    NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.prompt));
                    builder.setMessage("按照最新的编辑保存信息吗？");
                    builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            updateExperience();
                        }
                    });
                    builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    NormalMessageDialog dialog = builder.create(R.style.dialog_message_normal_white);
                    dialog.show();
                }
                break;
            // This case only fires in edit mode, since tvDelete is hidden when id is -1. The
            // delete request is sent only on confirm.
            case R.id.tv_delete://删除技能
                NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                builder.setTitle(getString(R.string.prompt));
                builder.setMessage("确认删除此技能吗？");
                builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        deleteExperience();
                    }
                });
                builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                NormalMessageDialog dialog = builder.create(R.style.dialog_message_normal_white);
                dialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Sends name, duration and level without an id. Duration and level pass through
     * TextUtil.isEmptyConvert, but name is sent as it stands. The tag must match the one cancelled
     * in onDestroy.
     */
    private void addExperience() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("name", name);
        paramMap.put("useDuration", TextUtil.isEmptyConvert(userDuration));
        paramMap.put("level", TextUtil.isEmptyConvert(level));

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/saveSkill", "SAVE_SKILL_EXPERIENCE",
                null, paramMap, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {


                    @Override
                    public void onSuccess(String result) {
                        // The response can arrive after the user has left the screen, so it is
                        // ignored once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        // A null parse result, which Gson returns for empty input, shows nothing
                        // and keeps the screen open.
                        NormalBean normalBean = new Gson().fromJson(result, NormalBean.class);
                        if (normalBean != null) {
                            // Success is decided only by the code string. Either way the server's
                            // msg is shown, but only success refreshes and closes.
                            if ("P00000".equals(normalBean.getCode())) {//操作是否成功
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                                Intent intent = new Intent();
                                // The broadcast tells the résumé screen to reload, because this
                                // screen closes without returning a result.
                                intent.setAction("refresh_my_resume");//发送广播到我的主界面 刷新数据
                                sendBroadcast(intent);
                                finishAty();

                            } else {
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorStr) {

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        // On a token error the same request is sent again by calling this method.
                        // Its parameters are rebuilt from the current fields, unless the screen is
                        // finishing.
                        if (isFinishing()) {
                            return;
                        }
                        addExperience();
                    }
                });

    }


    /**
     * Same as addExperience, but adds id so the server updates that entry instead of creating one,
     * under its own cancel tag.
     */
    private void updateExperience() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        paramMap.put("name", name);
        paramMap.put("useDuration", TextUtil.isEmptyConvert(userDuration));
        paramMap.put("level", TextUtil.isEmptyConvert(level));

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/updateSkill", "UPDATE_SKILL_EXPERIENCE",
                null, paramMap, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {

                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        NormalBean normalBean = new Gson().fromJson(result, NormalBean.class);
                        if (normalBean != null) {
                            if ("P00000".equals(normalBean.getCode())) {//操作是否成功
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                                Intent intent = new Intent();
                                intent.setAction("refresh_my_resume");//发送广播到我的主界面 刷新数据
                                sendBroadcast(intent);
                                finishAty();

                            } else {
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorStr) {

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        updateExperience();
                    }
                });

    }


    /**
     * Deleting needs only the id. The success path, like the other two requests, broadcasts a
     * refresh and closes the screen.
     */
    private void deleteExperience() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/deleteSkill", "DELETE_SKILL_EXPERIENCE",
                null, paramMap, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {


                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        NormalBean normalBean = new Gson().fromJson(result, NormalBean.class);
                        if (normalBean != null) {
                            if ("P00000".equals(normalBean.getCode())) {//操作是否成功
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                                Intent intent = new Intent();
                                intent.setAction("refresh_my_resume");//发送广播到我的主界面 刷新数据
                                sendBroadcast(intent);
                                finishAty();

                            } else {
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorStr) {

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        deleteExperience();
                    }
                });

    }

    /**
     * Only data being non-null is checked, not resultCode. The "input" extra replaces both the
     * stored value and the shown text, and its field turns black and bold.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1001: //技能名称
                if (data!=null){
                   String inputStr=data.getStringExtra("input");
                   name=inputStr;
                   tvSkillName.setText(inputStr);
                    tvSkillName.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvSkillName,true);
                }
                break;
            case 1002: //使用时长
                if (data!=null){
                    String inputStr=data.getStringExtra("input");
                   userDuration=inputStr;
                   tvUseTime.setText(inputStr);
                    tvUseTime.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvUseTime,true);
                }
                break;

            default:
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops any of this screen's three requests still in flight. The tags
        // must match the ones passed to POST.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_SKILL_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "DELETE_SKILL_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "SAVE_SKILL_EXPERIENCE");

    }
}
