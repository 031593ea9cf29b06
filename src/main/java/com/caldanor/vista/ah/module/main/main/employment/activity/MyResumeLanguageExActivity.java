/*
 * Lets the user add, edit or delete one language entry of a resume: a language name plus a
 * listening/speaking level and a reading/writing level, each level held as a code "0" to "3".
 * initView picks the mode from the "id" extra, where -1 means a new entry. onViewClicked handles
 * the rows, save and delete, and the language row's text comes back through onActivityResult. The
 * three POST methods send the fields; when a reply carries the expected code, each broadcasts
 * "refresh_my_resume" and closes the screen. onDestroy cancels any of the three tagged requests
 * still pending.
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

/**
 * @Desc 语言能力
 */
public class MyResumeLanguageExActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_listenSay)
    TextView tvListenSay;
    @BindView(R.id.tv_readWrite)
    TextView tvReadWrite;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * The level fields hold codes, not labels. initView and the pickers translate between a code
     * and its position in the four-label list, so "2" stands for the third label.
     */
    private String language = "";
    private String listenSay = "";
    private String readWrite = "";
    /**
     * Server id of the entry being edited. -1 marks a new entry and decides both the layout in
     * initView and which request save sends.
     */
    private int id = -1;
    private boolean edit = false;

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_language_ex;
    }

    @Override
    public void initView() {
        tvTitle.setText("语言能力");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));

        // getStringExtra returns null for a missing extra, so these reads replace the ""
        // initializers above and can leave a field null in add mode.
        language = getIntent().getStringExtra("language");
        listenSay = getIntent().getStringExtra("listenSay");
        readWrite = getIntent().getStringExtra("readWrite");
        id = getIntent().getIntExtra("id", -1);

        // Edit mode fills the labels from the extras and shows the delete text. A level code
        // outside "0".."3" leaves that label with its layout text.
        if (id != -1) {
            tvLanguage.setText(TextUtil.isEmptyConvert(language));
            if ("0".equals(listenSay)) {
                tvListenSay.setText("一般");
            } else if ("1".equals(listenSay)) {
                tvListenSay.setText("良好");
            } else if ("2".equals(listenSay)) {
                tvListenSay.setText("熟练");
            } else if ("3".equals(listenSay)) {
                tvListenSay.setText("精通");
            }
            if ("0".equals(readWrite)) {
                tvReadWrite.setText("一般");
            } else if ("1".equals(readWrite)) {
                tvReadWrite.setText("良好");
            } else if ("2".equals(readWrite)) {
                tvReadWrite.setText("熟练");
            } else if ("3".equals(readWrite)) {
                tvReadWrite.setText("精通");
            }
            tvDelete.setVisibility(View.VISIBLE);
            edit = true;
        } else {
            // Add mode shows grey, non-bold prompts. The picker callbacks and onActivityResult
            // switch each label to dark bold text once a value is chosen.
            tvLanguage.setText("请输入语种");
            tvListenSay.setText("请选择听说能力");
            tvReadWrite.setText("请选择读写能力");
            tvLanguage.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvListenSay.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvReadWrite.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvLanguage, false);
            Utils.setBold(tvListenSay, false);
            Utils.setBold(tvReadWrite, false);
            tvDelete.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_back, R.id.ll_language,R.id.tv_delete, R.id.ll_listenSay, R.id.ll_readWrite, R.id.tv_title_text})
    public void onViewClicked(View view) {
        // Built on every click but used only by the language row, as extras for the input screen.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_delete:
                NormalMessageDialog.Builder deleteBuilder = new NormalMessageDialog.Builder(mContext);
                deleteBuilder.setTitle(getString(R.string.prompt));
                deleteBuilder.setMessage("确认删除此语言能力吗？");
                deleteBuilder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The delete request is sent only after the user confirms; cancel just
                        // closes the dialog.
                        deleteExperience();
                    }
                });
                deleteBuilder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                deleteBuilder.create(R.style.dialog_message_normal_white).show();
                break;
            case R.id.ll_language:
                map.put("tag", 0);
                map.put("inputStr", language);
                map.put("title", "语种");
                // Request code 1001 must match the check in onActivityResult, which reads the
                // typed name back.
                startAtyForResult(MyResumeEditActivity.class, map, 1001);
                break;
            case R.id.ll_listenSay:
                List<String> listListens = new ArrayList<>();
                listListens.add("一般");
                listListens.add("良好");
                listListens.add("熟练");
                listListens.add("精通");
                // Starting position for the picker: "1", "2" and "3" give their own number, while
                // "0" or any other code gives 0. For example, "3" opens on the fourth label.
                int listenIndex = 0;
                if (!TextUtil.isEmpty(listenSay) && !listenSay.equals("0")) {
                    if (listenSay.equals("1")) {
                        listenIndex = 1;
                    } else if (listenSay.equals("2")) {
                        listenIndex = 2;
                    } else if (listenSay.equals("3")) {
                        listenIndex = 3;
                    }
                }
                PickerViewUtils.showPickerView(mContext, "听说能力", listListens, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String front) {
                        // Maps the picked label back to its code, so the list order above must
                        // stay in step with these branches and with initView. Picking the second
                        // label stores "1".
                        if (front.equals("一般")) {
                            listenSay = "0";
                        } else if (front.equals("良好")) {
                            listenSay = "1";
                        } else if (front.equals("熟练")) {
                            listenSay = "2";
                        } else if (front.equals("精通")) {
                            listenSay = "3";
                        }
                        tvListenSay.setText(front);
                        tvListenSay.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvListenSay, true);
                    }
                }, listenIndex);
                break;
            case R.id.ll_readWrite:
                List<String> listReads = new ArrayList<>();
                listReads.add("一般");
                listReads.add("良好");
                listReads.add("熟练");
                listReads.add("精通");
                // Same mapping as for listening; for example, a stored "1" opens the picker on the
                // second label.
                int readIndex = 0;
                if (!TextUtil.isEmpty(readWrite) && !readWrite.equals("0")) {
                    if (readWrite.equals("1")) {
                        readIndex = 1;
                    } else if (readWrite.equals("2")) {
                        readIndex = 2;
                    } else if (readWrite.equals("3")) {
                        readIndex = 3;
                    }
                }

                PickerViewUtils.showPickerView(mContext, "读写能力", listReads, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String front) {
                        if (front.equals("一般")) {
                            readWrite = "0";
                        } else if (front.equals("良好")) {
                            readWrite = "1";
                        } else if (front.equals("熟练")) {
                            readWrite = "2";
                        } else if (front.equals("精通")) {
                            readWrite = "3";
                        }
                        tvReadWrite.setText(front);
                        tvReadWrite.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvReadWrite, true);
                    }
                }, readIndex);
                break;
            case R.id.tv_title_text:
                // A new entry needs all three values and an emoji-free name, checked in this
                // order, and is then sent without a confirmation dialog.
                if (id == -1) {
                    if (TextUtil.isEmpty(language)) {
                        ToastUtils.getInstance().toast("请输入语种名称");
                        return;
                    }
                    if (TextUtil.isEmpty(listenSay)) {
                        ToastUtils.getInstance().toast("请选择听说能力");
                        return;
                    }
                    if (TextUtil.isEmpty(readWrite)) {
                        ToastUtils.getInstance().toast("请选择读写能力");
                        return;
                    }
                    if (EmojiFilterUtils.hasEmoji(language)) {
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    addExperience();
                } else {
                    // Editing rechecks only the name, then asks for confirmation before
                    // updateExperience runs.
                    if (TextUtil.isEmpty(language)) {
                        ToastUtils.getInstance().toast("请输入语种名称");
                        return;
                    }
                    if (EmojiFilterUtils.hasEmoji(language)) {
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.prompt));
                    builder.setMessage("按照最新的编辑保存信息吗？");
                    builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            updateExperience();
                        }
                    });
                    builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create(R.style.dialog_message_normal_white).show();
                }
                break;
        }
    }


    /**
     * 新增语言经验
     */
    private void addExperience() {
        Map<String, Object> map = new HashMap<>();
        // The name is sent as is, while the two levels pass through TextUtil.isEmptyConvert. The
        // tag lets onDestroy cancel this request.
        map.put("language", language);
        map.put("listenSay", TextUtil.isEmptyConvert(listenSay));
        map.put("readWrite", TextUtil.isEmptyConvert(readWrite));
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/saveLanguage", "SAVE_LANGUAGE_EXPERIENCE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the screen has started closing; isFinishing stops the
                // callback from working on it.
                if (isFinishing()) {
                    return;
                }
                NormalBean bean = new Gson().fromJson(response, NormalBean.class);
                // On the expected code the screen shows the server message, broadcasts the refresh
                // action and closes. Any other code that parses only shows its message and keeps
                // the screen open.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                    Intent intent = new Intent();
                    intent.setAction("refresh_my_resume");
                    sendBroadcast(intent);
                    finishAty();
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // Each token error rebuilds the request from the current fields and sends it
                // again, unless the screen is finishing.
                if (isFinishing()) {
                    return;
                }
                addExperience();
            }
        });
    }

    /**
     * 更新语言经验
     */
    private void updateExperience() {
        Map<String, Object> map = new HashMap<>();
        // The id selects the entry; the other three fields carry the edited values, in the same
        // form addExperience uses.
        map.put("id", id);
        map.put("language", language);
        map.put("listenSay", TextUtil.isEmptyConvert(listenSay));
        map.put("readWrite", TextUtil.isEmptyConvert(readWrite));
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/updateLanguage", "UPDATE_LANGUAGE_EXPERIENCE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // Same guard and reply handling as in addExperience, so a success also refreshes
                // the resume and closes the screen.
                if (isFinishing()) {
                    return;
                }
                NormalBean bean = new Gson().fromJson(response, NormalBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                    Intent intent = new Intent();
                    intent.setAction("refresh_my_resume");
                    sendBroadcast(intent);
                    finishAty();
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // Like addExperience, a token error resends this update from the current fields.
                if (isFinishing()) {
                    return;
                }
                updateExperience();
            }
        });
    }

    /**
     * 删除语言经验
     */
    private void deleteExperience() {
        Map<String, Object> map = new HashMap<>();
        // Only the id is sent; the entry's other values play no part in deletion.
        map.put("id", id);
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/deleteLanguage", "DELETE_LANGUAGE_EXPERIENCE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                NormalBean bean = new Gson().fromJson(response, NormalBean.class);
                // A successful delete broadcasts the same refresh action as add and update, then
                // closes the screen.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                    Intent intent = new Intent();
                    intent.setAction("refresh_my_resume");
                    sendBroadcast(intent);
                    finishAty();
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // A token error repeats the delete with the same id, unless the screen is
                // finishing.
                if (isFinishing()) {
                    return;
                }
                deleteExperience();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply to the language row's request 1001 is handled. If data is null, the name
        // and its label stay as they were.
        if (requestCode == 1001 && data != null) {
            language = data.getStringExtra("input");
            tvLanguage.setText(language);
            tvLanguage.setTextColor(getResources().getColor(R.color.black_282828));
            Utils.setBold(tvLanguage, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same tags the three POST calls use, so whichever request is still in
        // flight gets no callback after destruction.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_LANGUAGE_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "DELETE_LANGUAGE_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "SAVE_LANGUAGE_EXPERIENCE");
    }
}
