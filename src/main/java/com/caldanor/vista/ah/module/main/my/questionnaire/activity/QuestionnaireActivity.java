/*
 * Runs a feedback form where the user types a description, attaches up to six pictures picked from
 * the device, and submits both. initView sets up the hint, a character counter and a three-column
 * picture grid backed by the files list, which keeps a placeholder item at its end while fewer
 * than six pictures are attached. Tapping the placeholder opens the picker, or a permission screen
 * when camera permission is missing, and both results return through onActivityResult. On submit
 * the text is checked, any pictures are uploaded first, and the returned URLs plus the text go to
 * feedBack. Every network callback dismisses the progress dialog and re-enables the submit button.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.PictureSelectorUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.PermissionsActivity;
import com.caldanor.vista.ah.module.common.bean.UpLoadFileBean;
import com.caldanor.vista.ah.module.main.my.questionnaire.adapter.QuestionnairePicAdapter;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.FeedBackBean;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.PicBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnaireActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Items shown in the picture grid: picked pictures typed "pic", followed by normalPic while
     * fewer than six are attached; submit skips items typed "normal".
     */
    private ArrayList<PicBean> files = new ArrayList<>();
    private ProgressDialog dialog;
    private RequestManager glide;
    private QuestionnairePicAdapter picAdapter;
    /**
     * The single placeholder instance; removal and picker code add it back only when the list
     * lacks it.
     */
    private PicBean normalPic;
    /**
     * Request code matched in onActivityResult to recognise the picture picker's result.
     */
    private final int REQUEST_HEADER = 1001;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Picker selections, replaced on each picker result and trimmed by path when a picture is
     * removed, so it mirrors the pictures held in files.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.txt_feedbackrecord)
    TextView txt_feedbackrecord;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    /**
     * Sent as the type field of the feedback request; set in initView to "1" or "2" from the
     * Utils.isMilitary result.
     */
    private String type;
    private boolean hasJx;
    /**
     * Request code for the permission screen, whose result is handled in onActivityResult.
     */
    private final int permissionCode = 6001;
    /**
     * Permissions checked by hasBasePhoneAuth before the picker opens.
     */
    final String[] PERMISSIONS = new String[]{"android.permission.CAMERA"};

    @Override
    public int initLayout() {
        return R.layout.activity_questionnaire;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        dialog = new ProgressDialog(this);
        tvTitle.setText("使用反馈");
        immersionBar
                .reset()
                .statusBarColor(R.color.red_eb0f0f)
                .fitsSystemWindows(true)
                .init();

        getDurationBase("wd_jyfk");

        SpannableString spannableString = new SpannableString("如您在使用中发现APP功能问题或有新的功能需求，请详细表述，便于我们改进。");
        // The hint is drawn at 13 dp across its whole text; the true flag makes the size
        // density-independent.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edInput.setHint(spannableString);

        if (Utils.isMilitary(mContext)) {
            type = "1";
        } else {
            type = "2";
        }

        // The grid starts with only the placeholder, so the first tap on it opens the picker.
        normalPic = new PicBean();
        normalPic.setType("normal");
        normalPic.setFile(new File(""));
        files.add(normalPic);
        picAdapter = new QuestionnairePicAdapter(R.layout.adapter_questionnaire_item, files, glide, this);
        // Three items per row, so six pictures fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转不同界面
                if ("normal".equals(files.get(position).getType())) {
                    if(hasBasePhoneAuth()){
                        // Opens the album with a limit of six and passes the current selections
                        // along; the result comes back under REQUEST_HEADER.
                        PictureSelectorUtils.getInstance().openAlbum(QuestionnaireActivity.this, 6, false, REQUEST_HEADER, localMedias);
                    }else{
                        // Without camera permission the permission screen opens instead; a grant
                        // returned under permissionCode then opens the album.
                        PermissionsActivity.startActivityForResult(QuestionnaireActivity.this, permissionCode, PERMISSIONS);
                    }
                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pic_close:
                        // The close button removes that picture and restores the placeholder if
                        // the list had been full, e.g. six pictures minus one gives five plus the
                        // placeholder.
                        PicBean picBean = files.get(position);
                        files.remove(picBean);
                        String path = picBean.getFile().getPath();
                        if (!files.contains(normalPic)) {
                            files.add(normalPic);
                        }
                        picAdapter.notifyDataSetChanged();

                        // Drops the first selection with the same path so localMedias stays in
                        // step with files; the break stops the loop right after the removal shifts
                        // the indices.
                        for (int i = 0; i < localMedias.size(); i++) {
                            if (localMedias.get(i).getPath().equals(path)) {
                                localMedias.remove(i);
                                break;
                            }
                        }
                        break;
                }
            }
        });
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter turns red above 500 characters, the same limit submit enforces,
                // though submit counts the text after line breaks are removed.
                if (s.length() > 500) {
                    tvCount.setTextColor(getResources().getColor(R.color.redPrimary));
                } else {
                    tvCount.setTextColor(getResources().getColor(R.color.gray_666666));
                }
                tvCount.setText("500/" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns false at the first listed permission the package lacks and true when all are
     * granted; an empty list would give true.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String permission : PERMISSIONS) {
            if ((pm.checkPermission(permission, this.getPackageName()) != PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }
    @OnClick({R.id.iv_back, R.id.tv_submit,R.id.txt_feedbackrecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_submit:
                // Submit path: network check, then text validation, then upload and post; each
                // failed check shows a toast and returns before the dialog opens.
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.getInstance().toast(getResources().getString(R.string.check_net_setting));
                    return;
                }
                // Line breaks are stripped before the checks and are not sent, so 12 characters
                // including two line breaks count as 10 and just meet the minimum.
                String str = edInput.getText().toString().replaceAll("\\n", "");
                if (TextUtil.isEmpty(str)) {
                    ToastUtils.getInstance().toast("请输入内容");
                    return;
                } else if (str.length() < 10) {
                    ToastUtils.getInstance().toast("评价文字至少十个字");
                    return;
                } else if (str.length() > 500) {
                    ToastUtils.getInstance().toast("评价文字超限");
                    return;
                } else if (EmojiFilterUtils.hasEmoji(str)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                // dialog is built in initView; this rebuilds it only if it is null.
                if (dialog == null) {
                    dialog = new ProgressDialog(this);
                }
                dialog.show(this, "", true, null);
                // Submit stays disabled until a network callback re-enables it, blocking repeat
                // posts while a request runs.
                tvSubmit.setClickable(false);
                ArrayList<File> picUrl = new ArrayList<>();
                // Collects every attached picture, skipping the placeholder.
                for (int i = 0; i < files.size(); i++) {
                    PicBean picBean = files.get(i);
                    if (!"normal".equals(picBean.getType())) {
                        picUrl.add(picBean.getFile());
                    }
                }
                // With no pictures the feedback posts straight away with an empty URL list, which
                // gives an empty imageUrl.
                if (picUrl.size() == 0) { //当图片为空
                    feedBack(new ArrayList<String>(), str);
                } else {
                    upLoadFile(picUrl, str);
                }
                break;
            case R.id.txt_feedbackrecord:
                startAty(FeedBackRecordActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: rebuilds files from the returned selections; a null or empty result
        // leaves the grid as it was.
        if (requestCode == REQUEST_HEADER && resultCode == RESULT_OK) {
            localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() == 0) return;
            files.clear();
            for (int i = 0; i < localMedias.size(); i++) {
                String status8 = localMedias.get(i).getPath();
                File file1 = new File(status8);
                PicBean picBean1 = new PicBean();
                picBean1.setFile(file1);
                picBean1.setType("pic");
                // Skips a selection equal to one already added.
                if (!files.contains(picBean1))
                    files.add(picBean1);
            }
            // Six is the picker limit; below it the placeholder is appended so more pictures can
            // be added.
            if (files.size() != 6) {
                files.add(normalPic);
            }
            picAdapter.notifyDataSetChanged();
        }
        // Permission result: the album opens only on an explicit grant, and every other result
        // code does nothing.
        if (requestCode == permissionCode && resultCode != PermissionsActivity.PERMISSIONS_DENIED) {
            if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                PictureSelectorUtils.getInstance().openAlbum(this, 6, true, REQUEST_HEADER);
            }
        }
    }

    /**
     * Posts the text, the picture URLs joined with semicolons, type and the region code, tagged
     * FEED_BACK so onDestroy can cancel it.
     */
    private void feedBack(List<String> urls, String str) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", str);
        String listToString = "";
        // A semicolon goes only between entries: ["a","b","c"] gives "a;b;c", a single URL gives
        // itself, and no URLs give an empty string.
        for (int i = 0; i < urls.size(); i++) {
            if (i != urls.size() - 1) {
                listToString = listToString + urls.get(i) + ";";
            } else {
                listToString = listToString + urls.get(i);
            }
        }

        params.put("imageUrl", listToString);
        params.put("type", type);
        //发布人地区编码
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        String URL_FEED_BACK = "http://203.0.113.10:8001/tyjr-manager-api/manager/question/addInfo";
        OkGoUtils.getInstance().POST(URL_FEED_BACK, "FEED_BACK", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
                //正在加载
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                //成功返回
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
                FeedBackBean bean = null;
                try {
                    // A malformed body throws, leaving bean null, which leads to the failure
                    // toast.
                    bean = new Gson().fromJson(response, FeedBackBean.class);
                } catch (Exception e) {

                }
                // Success needs a parsed body, the fixed success code and non-null data; only then
                // does the screen close.
                if (bean == null || !"P00000".equals(bean.getCode()) || bean.getData() == null) {
                    ToastUtils.getInstance().toast("反馈失败");
                } else {
                    ToastUtils.getInstance().toast("反馈成功");
                    QuestionnaireActivity.this.finish();
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                //失败返回
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
                ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                //网络错误
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                //token错误
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
            }
        });
    }

    /**
     * Same request and response handling as feedBack, but posts to a different endpoint under the
     * tag MANAGER_MANAGER_QUESTION_FEEDBACK.
     */
    private void mangerFeedBack(List<String> urls, String str) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", str);
        String listToString = "";
        for (int i = 0; i < urls.size(); i++) {
            if (i != urls.size() - 1) {
                listToString = listToString + urls.get(i) + ";";
            } else {
                listToString = listToString + urls.get(i);
            }
        }

        params.put("imageUrl", listToString);
        params.put("type", type);
        //发布人地区编码
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        String MANGER_MANAGER_QUESTION_FEEDBACK = "http://203.0.113.10:8001/tyjr-admin-api/admin/questionFeedback/addInfo";
        OkGoUtils.getInstance().POST(MANGER_MANAGER_QUESTION_FEEDBACK, "MANAGER_MANAGER_QUESTION_FEEDBACK", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
                //正在加载
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                //成功返回
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
                FeedBackBean bean = null;
                try {
                    bean = new Gson().fromJson(response, FeedBackBean.class);
                } catch (Exception e) {

                }
                if (bean == null || !"P00000".equals(bean.getCode()) || bean.getData() == null) {
                    ToastUtils.getInstance().toast("反馈失败");
                } else {
                    ToastUtils.getInstance().toast("反馈成功");
                    QuestionnaireActivity.this.finish();
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                //失败返回
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.check_net_setting));
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                //网络错误
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                //token错误
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
            }
        });
    }

    /**
     * Uploads the pictures as multipart parts named file under the tag POST_FILES; the files
     * parameter shadows the field of the same name.
     */
    private void upLoadFile(List<File> files, String input) {
        if (dialog == null) dialog = new ProgressDialog(mContext);
        String POST_FILES = "http://203.0.113.10:8001/tyjr-oss/mongoGridFs/files/upload";
        OkGoUtils.getInstance().UPLOAD(POST_FILES, "POST_FILES", "file", files, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                //成功返回
                if (isFinishing()) return;
                UpLoadFileBean bean = null;
                try {
                    bean = new Gson().fromJson(response, UpLoadFileBean.class);
                } catch (Exception e) {

                }
                // Success needs code "200" and a data list, which becomes the picture URLs for
                // feedBack; the dialog then stays open and submit stays disabled until feedBack's
                // callbacks run.
                if (bean == null || !"200".equals(bean.getCode()) || bean.getData() == null) {
                    tvSubmit.setClickable(true);
                    ToastUtils.getInstance().toast("上传图片失败");
                    if (dialog != null) dialog.dialogDismiss();
                } else {
                    feedBack(bean.getData(), input);
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                //失败返回
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("上传失败");
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                //网络错误
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.check_net_setting));
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                //token错误
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by their tags when the screen is destroyed.
        OkGoUtils.getInstance().cancel("FEED_BACK");
        OkGoUtils.getInstance().cancel("POST_FILES");
    }
}
