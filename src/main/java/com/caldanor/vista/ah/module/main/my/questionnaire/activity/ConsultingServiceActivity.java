/*
 * Runs a consultation screen where the user types a question, attaches up to six pictures and
 * submits them. initView sets the labels and a three-column picture grid backed by the files list,
 * whose extra normalPic entry acts as the add button. It also wires the tap handlers and a live
 * character counter. On submit, onViewClicked validates the text, shows the progress dialog and
 * disables the submit button. If pictures are attached, upLoadFile sends them first and hands the
 * returned URLs to feedBack; otherwise feedBack posts the text alone. The picker and permission
 * screens report back through onActivityResult, and onDestroy cancels tagged requests.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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

public class ConsultingServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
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
    private QuestionnairePicAdapter picAdapter;
    /**
     * Grid data shared with picAdapter by reference: picture entries typed "pic" plus the "normal"
     * placeholder. Every change here must be followed by notifyDataSetChanged to show up.
     */
    private ArrayList<PicBean> files = new ArrayList<>();
    /**
     * One placeholder instance is reused throughout, so contains(normalPic) can tell whether the
     * add cell is already in the grid.
     */
    private PicBean normalPic;
    /**
     * Request code under which the picture picker's result returns to onActivityResult.
     */
    private final int REQUEST_HEADER = 1001;
    private RequestManager glide;
    /**
     * Current picker selection, passed back to the picker as preselection. onActivityResult
     * replaces it wholesale, and removing a picture from the grid trims it.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    private ProgressDialog dialog;
    /**
     * Request code under which PermissionsActivity reports back to onActivityResult.
     */
    private final int permissionCode = 6001;

    @Override
    public int initLayout() {
        return R.layout.activity_questionnaire;
    }

    //权限
    final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private boolean hasJx;

    @Override
    public void initView() {
        // Glide.with(activity) ties image loading to this activity's lifecycle; the manager is
        // handed to the adapter.
        glide = Glide.with(this);
        dialog = new ProgressDialog(this);
        txt_feedbackrecord.setText("我的咨询记录");
        tvTitle.setText("我的咨询");
        txt1.setVisibility(View.GONE);
        txt2.setText("请您填写您要咨询的问题与建议(必填)");
        tvSubmit.setText("提交咨询");
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();

        getDurationBase("wd_jyfk");

        Utils.isMilitary(mContext);
        // The empty-path file is never uploaded, because submission skips entries typed "normal";
        // the type is what marks this entry as the add button.
        normalPic = new PicBean();
        normalPic.setType("normal");
        normalPic.setFile(new File(""));
        files.add(normalPic);

        picAdapter = new QuestionnairePicAdapter(R.layout.adapter_questionnaire_item, files, glide, this);
        // Three columns give two full rows at the six-picture maximum.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(picAdapter);

        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder cell reacts to a plain tap; picture cells change only
                // through their close button below.
                if ("normal".equals(files.get(position).getType())) {
                    //点击了添加按钮
                    if (!hasBasePhoneAuth()) {
                        // Without the permission, PermissionsActivity asks for it and its outcome
                        // arrives in onActivityResult with permissionCode.
                        PermissionsActivity.startActivityForResult(ConsultingServiceActivity.this, permissionCode, PERMISSIONS);
                    } else {
                        // Opens the picker capped at six, preselecting localMedias so earlier
                        // picks stay ticked; the result returns with REQUEST_HEADER.
                        PictureSelectorUtils.getInstance().openAlbum(ConsultingServiceActivity.this, 6, false, REQUEST_HEADER, localMedias);
                    }
                }
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.pic_close) {
                    //移除
                    PicBean pic = files.get(position);
                    files.remove(pic);
                    String path = pic.getFile().getPath();
                    // Restores the add cell when removing from a full grid. Example: six pictures
                    // and no placeholder; after a removal five remain and normalPic is appended,
                    // giving six cells.
                    if (!files.contains(normalPic))
                        files.add(normalPic);
                    picAdapter.notifyDataSetChanged();
                    // Drops the first LocalMedia with the same path so the next picker opening
                    // doesn't preselect it; returning right after the remove stops the loop from
                    // running on shifted indexes.
                    for (int i = 0; i < localMedias.size(); i++) {
                        if (localMedias.get(i).getPath().equals(path)) {
                            localMedias.remove(i);
                            return;
                        }
                    }
                }
            }
        });

        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Turns the counter red past 500 characters, the same ceiling submit enforces.
                // Here the raw length including newlines is counted, while submit counts after
                // stripping them.
                if (s.length() > 500) {
                    tvCount.setTextColor(getResources().getColor(R.color.redPrimary));
                } else {
                    tvCount.setTextColor(getResources().getColor(R.color.gray_666666));
                }
                // Shows the fixed limit first and then the current raw length, e.g. "500/42".
                tvCount.setText("500/" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true only if every entry in PERMISSIONS is granted to this package, and stops at the
     * first one that isn't.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String permission : PERMISSIONS) {
            boolean b = (pm.checkPermission(permission, this.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            if (!b) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.txt_feedbackrecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finishAty();
                break;
            case R.id.tv_submit://提交
                // Connectivity is checked before any validation, so offline users see the network
                // message first.
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.getInstance().toast(getResources().getString(R.string.check_net_setting));
                    return;
                }
                // Newlines are stripped before validation, and this stripped text is what gets
                // sent. Example: "abc\ndef\nghij" counts as 10 characters and passes the minimum.
                String input = edInput.getText().toString().replaceAll("\\n", "");
                if (TextUtil.isEmpty(input)) {
                    ToastUtils.getInstance().toast("请输入内容");
                    return;
                }
                if (input.length() < 10) {
                    ToastUtils.getInstance().toast("咨询文字至少十个字");
                    return;
                }
                // Upper bound matches the counter's 500; shorter than 10 or longer than 500 stops
                // here with a toast.
                if (input.length() > 500) {
                    ToastUtils.getInstance().toast("咨询文字超限");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(input)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                if (dialog == null)
                    dialog = new ProgressDialog(this);
                // The dialog stays up across the upload and the post that follows; the network
                // callbacks dismiss it.
                dialog.show(ConsultingServiceActivity.this, "", true, null);
                // Submit stays disabled until a callback re-enables it, so another tap can't start
                // a second submission while one is running.
                tvSubmit.setClickable(false);
                ArrayList<File> pics = new ArrayList<>();
                // Collects real pictures only, skipping the placeholder whose empty-path file must
                // not be uploaded.
                for (int i = 0; i < files.size(); i++) {
                    PicBean picBean = files.get(i);
                    if (!"normal".equals(picBean.getType())) {
                        pics.add(picBean.getFile());
                    }
                }
                // With no pictures the post goes straight out with an empty URL list, so imageUrl
                // is sent as an empty string.
                if (pics.size() == 0) {
                    feedBack(new ArrayList<String>(), input);
                } else {
                    upLoadFile(pics, input);
                }
                break;
            //查看我的咨询记录
            case R.id.txt_feedbackrecord:
                startAty(ConsultationListActivity.class);
                break;
        }
    }

    // 选择图片及权限申请的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the new selection replaces both localMedias and the grid.
        if (requestCode == REQUEST_HEADER && resultCode == RESULT_OK) {
            // 图片选择结果回调
            localMedias = PictureSelector.obtainMultipleResult(data);
            // A cancelled or empty pick returns early and leaves the current grid and selection as
            // they were.
            if (localMedias == null || localMedias.size() == 0) {
                return;
            }
            // The grid is rebuilt from scratch, which also removes the placeholder; it is re-added
            // below if room remains.
            files.clear();
            for (int i = 0; i < localMedias.size(); i++) {
                String path = localMedias.get(i).getPath();
                File file = new File(path);
                PicBean picBean = new PicBean();
                picBean.setFile(file);
                picBean.setType("pic");
                if (!files.contains(picBean))
                    files.add(picBean);
            }
            // The add cell comes back unless the selection reached exactly six, the picker's
            // limit.
            if (files.size() != 6)
                files.add(normalPic);
            picAdapter.notifyDataSetChanged();
        }

        // Once the permission is granted, the picker opens right away, here without passing
        // localMedias as preselection.
        if (requestCode == permissionCode && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            PictureSelectorUtils.getInstance().openAlbum(this, 6, true, REQUEST_HEADER);
        }
    }

    //提交反馈
    private void feedBack(List<String> urlList, String content) {
        // Builds the form for the feedback post from the text and uploaded image URLs.
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // Joins URLs with ";" and no trailing separator: [a, b, c] gives "a;b;c", one URL gives
        // itself, an empty list gives "".
        String imglist = "";
        for (int i = 0; i < urlList.size(); i++) {
            if (i != urlList.size() - 1) {
                imglist = imglist + urlList.get(i) + ";";
            } else {
                imglist = imglist + urlList.get(i);
            }
        }
        map.put("imageUrl", imglist);
        map.put("type", "3");
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        // Tagged "FEED_BACK" so onDestroy can cancel it if the screen closes mid-request.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-manager-api/manager/question/addInfo", "FEED_BACK", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String responseInfo) {
                // Does nothing once the activity is finishing, so no views or toasts are touched
                // after close.
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
                Gson gson = new Gson();
                FeedBackBean bean = null;
                // Parse errors are swallowed; bean stays null and falls through to the failure
                // toast.
                try {
                    bean = gson.fromJson(responseInfo, FeedBackBean.class);
                } catch (Exception e) {
                }
                // Success requires code "P00000" and non-null data; only then does the screen
                // close.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    ToastUtils.getInstance().toast("提交成功");
                    finish();
                } else {
                    ToastUtils.getInstance().toast("提交失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                // Server or HTTP errors get the network-settings message and a re-enabled submit
                // button.
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
                ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            // A token error only re-enables the submit button.
            @Override
            public void onErrorToken() {
                if (isFinishing())
                    return;
                tvSubmit.setClickable(true);
            }
        });
    }

    /**
     * Sends the same form as feedBack, with the same URL joining, but to a separate endpoint under
     * its own tag, with its own toast texts.
     */
    private void mangerFeedBack(List<String> urlList, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        String imglist = "";
        for (int i = 0; i < urlList.size(); i++) {
            if (i != urlList.size() - 1) {
                imglist = imglist + urlList.get(i) + ";";
            } else {
                imglist = imglist + urlList.get(i);
            }
        }
        map.put("imageUrl", imglist);
        map.put("type", "3");
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-admin-api/admin/questionFeedback/addInfo", "MANAGER_MANAGER_QUESTION_FEEDBACK", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String responseInfo) {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
                Gson gson = new Gson();
                FeedBackBean bean = null;
                try {
                    bean = gson.fromJson(responseInfo, FeedBackBean.class);
                } catch (Exception e) {
                }
                // Same success rule as feedBack: code "P00000" plus non-null data.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    ToastUtils.getInstance().toast("反馈成功");
                    finish();
                } else {
                    ToastUtils.getInstance().toast("反馈失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.check_net_setting));
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing())
                    return;
                tvSubmit.setClickable(true);
            }
        });
    }

    /**
     * Uploads all picture files in one request under the form field "file", tagged "POST_FILES";
     * the parameter shadows the files field. On success the returned URL list goes to feedBack,
     * which finishes the submission.
     */
    private void upLoadFile(List<File> files, String content) {
        if (dialog == null) dialog = new ProgressDialog(mContext);
        OkGoUtils.getInstance().UPLOAD("http://203.0.113.10:8001/tyjr-oss/mongoGridFs/files/upload", "POST_FILES", "file", files, new OkGoUtils.onLoadingPage() {

            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String responseInfo) {
                if (isFinishing())
                    return;
                UpLoadFileBean uploadBean = null;
                try {
                    uploadBean = new Gson().fromJson(responseInfo, UpLoadFileBean.class);
                } catch (Exception e) {
                }
                // The upload counts only with code "200" and non-null data; otherwise the dialog
                // is closed, submit re-enabled and the chain stops here.
                if (uploadBean == null || !"200".equals(uploadBean.getCode()) || uploadBean.getData() == null) {
                    tvSubmit.setClickable(true);
                    ToastUtils.getInstance().toast("上传图片失败");
                    if (dialog != null) dialog.dialogDismiss();
                    return;
                }
                // The dialog is left showing, since the feedBack callbacks dismiss it when the
                // post completes.
                feedBack(uploadBean.getData(), content);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                ToastUtils.getInstance().toast("上传失败");
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            // Connectivity failures during upload show the network message, unlike feedBack's
            // onErrorNet, which shows none.
            @Override
            public void onErrorNet() {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.check_net_setting));
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing())
                    return;
                tvSubmit.setClickable(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the upload and the feedback post by their tags when the screen is destroyed.
        super.onDestroy();
        OkGoUtils.getInstance().cancel("FEED_BACK");
        OkGoUtils.getInstance().cancel("POST_FILES");
    }
}
