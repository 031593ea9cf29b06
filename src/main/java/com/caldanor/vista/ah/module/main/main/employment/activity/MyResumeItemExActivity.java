/*
 * Common base for the resume entry edit screens: it renders field values and posts save, update or
 * delete requests. Each request URL ends in the action followed by the kind string a subclass
 * passes to the constructor. A subclass sets id when editing an existing entry, supplies its
 * fields through putParams, and calls save or delete from its click handler. New entries post
 * straight away, while updates and deletes wait for the confirm button of a dialog. A successful
 * response broadcasts refresh_my_resume and closes the screen, and onDestroy cancels anything
 * still pending under the three request tags.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 简历中一条记录（证书、培训经历）的编辑页的共同部分：字段显示，新增/修改/删除请求
 * （resume/related/save|update|delete + kind，标签 SAVE|UPDATE|DELETE_KIND_EXPERIENCE）。
 * 请求成功后发送 refresh_my_resume 广播并关闭。
 */
public abstract class MyResumeItemExActivity extends BaseActivity {
    /**
     * Each request appends an action and the kind; for kind "Training" the paths end in
     * saveTraining, updateTraining or deleteTraining.
     */
    private static final String URL = "http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/";
    /**
     * A value other than -1 sends save down the update path and makes submit include the id.
     */
    protected int id = -1;//编辑情况下的 id
    /**
     * Used in both the URL suffix and, upper-cased, the request tags, so one string ties a request
     * to the tag onDestroy cancels.
     */
    private final String kind;

    protected MyResumeItemExActivity(String kind) {
        this.kind = kind;
    }

    /**
     * 提交的字段（id 由这里加上）
     */
    protected abstract void putParams(Map<String, Object> paramMap);

    /**
     * 有值时黑色粗体显示值，没有时灰色显示 hint
     */
    protected void showValue(TextView textView, String value, String hint) {
        // Colour and weight are set in both branches because the same TextView can switch between
        // hint and value as the user edits.
        if (TextUtil.isEmpty(value)) {
            textView.setText(hint);
            textView.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(textView, false);
        } else {
            textView.setText(value);
            textView.setTextColor(getResources().getColor(R.color.black_282828));
            Utils.setBold(textView, true);
        }
    }

    /**
     * 新增（id 为 -1）直接保存；修改时先确认，再带 id 保存
     */
    protected void save() {
        // A new entry posts immediately; an existing one runs update only after the dialog's
        // confirm button, and cancel changes nothing.
        if (id == -1) {
            submit("save");
        } else {
            //按照最新的编辑保存信息吗？
            confirm("按照最新的编辑保存信息吗？", new Runnable() {
                @Override
                public void run() {
                    submit("update");
                }
            });
        }
    }

    /**
     * 确认后删除这条记录
     */
    protected void delete(String message) {
        confirm(message, new Runnable() {
            @Override
            public void run() {
                // Delete carries only the id; putParams is not consulted.
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("id", id);
                post(URL + "delete" + kind, tag("DELETE"), paramMap);
            }
        });
    }

    private void submit(String action) {
        Map<String, Object> paramMap = new HashMap<>();
        // id goes in before putParams, so a subclass that also puts "id" would replace it.
        if (id != -1) {
            paramMap.put("id", id);
        }
        putParams(paramMap);
        // For example, action "update" with kind "Training" posts to the updateTraining path under
        // tag UPDATE_TRAINING_EXPERIENCE.
        post(URL + action + kind, tag(action.toUpperCase(Locale.ROOT)), paramMap);
    }

    private String tag(String action) {
        return action + "_" + kind.toUpperCase(Locale.ROOT) + "_EXPERIENCE";
    }

    /**
     * 提示对话框，点“确定”后执行 onConfirm
     */
    private void confirm(String message, final Runnable onConfirm) {
        NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(message);
        builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                onConfirm.run();
            }
        });
        builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create(R.style.dialog_message_normal_white).show();
    }

    private void post(final String url, final String tag, final Map<String, Object> paramMap) {
        OkGoUtils.getInstance().POST(url, tag, null, paramMap, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // A response can arrive after the user has left; the guard keeps it from toasting,
                // broadcasting or finishing a closing screen.
                if (isFinishing()) {
                    return;
                }
                NormalBean normalBean = new Gson().fromJson(result, NormalBean.class);
                if (normalBean != null) {
                    // The server message is shown whatever the code; only "P00000" refreshes the
                    // resume and closes, so other codes leave the user on the form.
                    ToastUtils.getInstance().toast(normalBean.getMsg());
                    if ("P00000".equals(normalBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refresh_my_resume");//发送广播到我的简历 刷新数据
                        sendBroadcast(intent);
                        finishAty();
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
                // Repeats the identical request, with the same url, tag and parameters, unless the
                // screen is closing.
                post(url, tag, paramMap);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three tags are cancelled since the class does not record which request, if any, is
        // in flight.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag("SAVE"));
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag("UPDATE"));
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag("DELETE"));
    }
}
