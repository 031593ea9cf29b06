/*
 * Collects a text opinion, a category and up to six pictures, and submits them. The picture grid
 * is backed by files, which holds the chosen pictures plus one placeholder entry. Tapping the
 * placeholder checks the camera permission and opens the picture selector, and onActivityResult
 * rebuilds the grid from the selection. On submit the input is validated, the pictures are
 * uploaded first when there are any, and the returned URLs are posted with the text, feedbackType
 * and region code. Both requests carry tags that onDestroy cancels, and every callback returns
 * early once the activity is finishing.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class SatisfactionSubmitActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Grid data: the picked pictures, followed by normalPic while fewer than six are chosen. The
     * list is handed to the adapter, and each change here is followed by notifyDataSetChanged.
     */
    private ArrayList<PicBean> files = new ArrayList<>();
    private RequestManager glide;
    /**
     * Request code for the picture selector, matched in onActivityResult.
     */
    private final int REQUEST_HEADER = 1001;
    /**
     * Last selection returned by the picture selector. It is passed back to openAlbum as the
     * preselection, and an entry is dropped when its picture is closed in the grid.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * Placeholder entry of type "normal". It is never uploaded, and it is the only entry whose tap
     * opens the selector.
     */
    private PicBean normalPic;
    private QuestionnairePicAdapter picAdapter;
    /**
     * Sent as feedbackType. It starts at "1", the value the tv_lable_junxiu click sets;
     * tv_lable_app sets "2" and tv_lable_other sets "3".
     */
    private String feedbackType = "1";
    @BindView(R.id.tv_lable_app)
    TextView tvLableApp;
    @BindView(R.id.tv_lable_other)
    TextView tvLableOther;
    @BindView(R.id.tv_lable_junxiu)
    TextView tvLableJunxiu;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    private ProgressDialog dialog;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dialogDismiss();
            ToastUtils.getInstance().toast("提交成功");
            finishAty();
        }
    };
    /**
     * Request code for PermissionsActivity; its result arrives in onActivityResult.
     */
    private final int permissionCode = 6001;
    /**
     * The camera is the only permission checked before the selector opens.
     */
    final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    @Override
    public int initLayout() {
        return R.layout.activity_satisfaction_submit;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        dialog = new ProgressDialog(this);
        tvTitle.setText("编辑意见");
        // The placeholder is created once and reused, so a fresh screen shows a single tile that
        // opens the selector.
        normalPic = new PicBean();
        normalPic.setType("normal");
        normalPic.setFile(new File(""));
        files.add(normalPic);
        picAdapter = new QuestionnairePicAdapter(R.layout.adapter_questionnaire_item, files, glide, this);
        // Three columns, so the six-picture limit fills two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder reacts to taps; picture tiles are removed through their
                // close button instead.
                if ("normal".equals(files.get(position).getType())) {
                    // Without the camera permission, the PermissionsActivity result under
                    // permissionCode decides whether the album opens.
                    if (!hasBasePhoneAuth()) {
                        PermissionsActivity.startActivityForResult(SatisfactionSubmitActivity.this, permissionCode, PERMISSIONS);
                    } else {
                        // Allows up to 6 items and passes localMedias, so the selector opens with
                        // the current pictures already checked.
                        PictureSelectorUtils.getInstance().openAlbum(SatisfactionSubmitActivity.this, 6, false, REQUEST_HEADER, localMedias);
                    }
                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pic_close:
                        // Removing a picture frees a slot. The placeholder is added back if it had
                        // been dropped when six pictures were chosen.
                        PicBean picBean = files.get(position);
                        files.remove(picBean);
                        String path = picBean.getFile().getPath();
                        if (!files.contains(normalPic)) {
                            files.add(normalPic);
                        }
                        picAdapter.notifyDataSetChanged();
                        // Drops the selector entry with the same path, so reopening the album no
                        // longer preselects it. Only the first match is removed.
                        for (int i = 0; i < localMedias.size(); i++) {
                            if (localMedias.get(i).getPath().equals(path)) {
                                localMedias.remove(i);
                                return;
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns false at the first entry of PERMISSIONS that the package has not been granted, and
     * true once all are granted.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = getPackageManager();
        for (String auth : PERMISSIONS) {
            if (pm.checkPermission(auth, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_lable_app, R.id.tv_lable_other, R.id.tv_lable_junxiu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_submit:
                // The checks run in order and each one stops the submit with a toast: no network,
                // empty text, then an emoji in the text.
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.getInstance().toast(getResources().getString(R.string.check_net_setting));
                    return;
                }
                String input = edInput.getText().toString();
                if (TextUtil.isEmpty(input)) {
                    ToastUtils.getInstance().toast("请输入内容");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(input)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                // dialog is set in initView and only recreated here if it is null. It stays shown
                // until a request callback dismisses it.
                if (dialog == null) {
                    dialog = new ProgressDialog(this);
                }
                dialog.show(this, "", true, null);
                // Uploads the chosen pictures (if any), then posts the opinion
                ArrayList<File> picFiles = new ArrayList<>();
                // Placeholder entries are skipped, so picFiles holds only real pictures.
                for (PicBean picBean : files) {
                    if (!"normal".equals(picBean.getType())) picFiles.add(picBean.getFile());
                }
                // With no pictures the upload step is skipped, and an empty URL list is posted.
                if (picFiles.isEmpty()) feedBack(new ArrayList<String>(), input); else upLoadFile(picFiles, input);
                break;
            // Each label click sets feedbackType and marks only the tapped label as selected
            // (white text, selected background), resetting the other two.
            case R.id.tv_lable_app:
                feedbackType = "2";
                tvLableJunxiu.setTextColor(getResources().getColor(R.color.black_141414));
                tvLableApp.setTextColor(getResources().getColor(R.color.white));
                tvLableOther.setTextColor(getResources().getColor(R.color.black_141414));
                tvLableJunxiu.setBackgroundResource(R.drawable.feedback_button_normal_shape);
                tvLableApp.setBackgroundResource(R.drawable.feedback_button_selected_shape);
                tvLableOther.setBackgroundResource(R.drawable.feedback_button_normal_shape);
                break;
            case R.id.tv_lable_other:
                feedbackType = "3";
                tvLableJunxiu.setTextColor(getResources().getColor(R.color.black_141414));
                tvLableApp.setTextColor(getResources().getColor(R.color.black_141414));
                tvLableOther.setTextColor(getResources().getColor(R.color.white));
                tvLableJunxiu.setBackgroundResource(R.drawable.feedback_button_normal_shape);
                tvLableApp.setBackgroundResource(R.drawable.feedback_button_normal_shape);
                tvLableOther.setBackgroundResource(R.drawable.feedback_button_selected_shape);
                break;
            case R.id.tv_lable_junxiu:
                feedbackType = "1";
                tvLableJunxiu.setTextColor(getResources().getColor(R.color.white));
                tvLableApp.setTextColor(getResources().getColor(R.color.black_141414));
                tvLableOther.setTextColor(getResources().getColor(R.color.black_141414));
                tvLableJunxiu.setBackgroundResource(R.drawable.feedback_button_selected_shape);
                tvLableApp.setBackgroundResource(R.drawable.feedback_button_normal_shape);
                tvLableOther.setBackgroundResource(R.drawable.feedback_button_normal_shape);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only selector results with RESULT_OK are handled; a cancelled selection keeps the
        // current grid.
        if (requestCode == REQUEST_HEADER && resultCode == RESULT_OK) {
            // localMedias is replaced by the new selection. A null or empty result returns before
            // files is touched, so the grid is left as it was.
            localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() == 0) {
                return;
            }
            // The grid is rebuilt from the whole selection rather than appended to. The contains
            // check skips a picture equal to one already added.
            files.clear();
            for (int i = 0; i < localMedias.size(); i++) {
                String path = localMedias.get(i).getPath();
                File file = new File(path);
                PicBean pic = new PicBean();
                pic.setFile(file);
                pic.setType("pic");
                if (!files.contains(pic)) {
                    files.add(pic);
                }
            }
            // The placeholder is added back unless the limit is reached. Picking 4 gives 5 tiles
            // with the placeholder last; picking 6 gives 6 tiles and no placeholder.
            if (files.size() != 6) {
                files.add(normalPic);
            }
            picAdapter.notifyDataSetChanged();
        }
        // Result from PermissionsActivity. PERMISSIONS_GRANTED opens the album with the flag true and
        // no preselection; PERMISSIONS_DENIED does nothing.
        if (requestCode == permissionCode) {
            switch (resultCode) {
                case PermissionsActivity.PERMISSIONS_DENIED:
                    break;
                case PermissionsActivity.PERMISSIONS_GRANTED:
                    PictureSelectorUtils.getInstance().openAlbum(SatisfactionSubmitActivity.this, 6, true, REQUEST_HEADER);
                    break;
            }
        }
    }

    /**
     * Posts the opinion with the uploaded picture URLs. The request is tagged "FEED_BACK" so that
     * onDestroy can cancel it.
     */
    private void feedBack(final List<String> imageUrl, final String input) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", input);
        String imgUrls = "";
        // Joins the URLs with ";" and no trailing separator: ["a","b","c"] becomes "a;b;c", and an
        // empty list gives an empty imageUrl.
        for (int i = 0; i < imageUrl.size(); i++) {
            if (i != imageUrl.size() - 1) {
                imgUrls = imgUrls + imageUrl.get(i) + ";";
            } else {
                imgUrls = imgUrls + imageUrl.get(i);
            }
        }
        map.put("imageUrl", imgUrls);
        map.put("feedbackType", feedbackType);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-manager-api/manager/question/addInfo", "FEED_BACK", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // Skips all UI work once the activity is closing.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A parse exception leaves feedBackBean null, which leads to the failure toast.
                FeedBackBean feedBackBean = null;
                try {
                    feedBackBean = new Gson().fromJson(json, FeedBackBean.class);
                } catch (Exception e) {

                }
                // Success needs code "P00000" and non-null data, and then the screen closes.
                // Otherwise the screen stays open so the text can be submitted again.
                if (feedBackBean != null && "P00000".equals(feedBackBean.getCode()) && feedBackBean.getData() != null) {
                    ToastUtils.getInstance().toast("反馈成功");
                    finish();
                } else {
                    ToastUtils.getInstance().toast("反馈失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            // A request error dismisses the dialog and shows a failure toast; the screen stays
            // open.
            @Override
            public void onError(String url) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("上传失败");

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error the same request is sent again with the same URLs and text.
                feedBack(imageUrl, input);
            }
        });
    }

    /**
     * Uploads all pictures in one request under the form field "file", tagged "POST_FILES". On
     * success, the returned list of URLs is passed to feedBack.
     */
    private void upLoadFile(final List<File> fileList, final String input) {

        // Makes sure a dialog exists, so the failure callbacks can dismiss it.
        if (dialog == null) dialog = new ProgressDialog(mContext);
        OkGoUtils.getInstance().UPLOAD("http://203.0.113.10:8001/tyjr-oss/mongoGridFs/files/upload", "POST_FILES", "file", fileList, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing()) {
                    return;
                }
                UpLoadFileBean upLoadFileBean = null;
                try {
                    upLoadFileBean = new Gson().fromJson(json, UpLoadFileBean.class);
                } catch (Exception e) {

                }
                // Success needs code "200" and non-null data. On this path the dialog stays shown,
                // because feedBack's callbacks dismiss it.
                if (upLoadFileBean != null && "200".equals(upLoadFileBean.getCode()) && upLoadFileBean.getData() != null) {
                    feedBack(upLoadFileBean.getData(), input);
                } else {
                    ToastUtils.getInstance().toast("上传图片失败");
                    if (dialog != null) dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String url) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("上传失败");

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error the whole upload is retried with the same files and text.
                upLoadFile(fileList, input);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under either tag.
        OkGoUtils.getInstance().cancel("FEED_BACK");
        OkGoUtils.getInstance().cancel("POST_FILES");
    }
}
