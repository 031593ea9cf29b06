/*
 * Lets a user write a text reflection for a group meeting, attach up to six album photos and
 * publish it. initView builds a three-column photo grid and a live character counter; while fewer
 * than six photos are chosen, the grid's last item is a shared placeholder that opens the picker.
 * onActivityResult rebuilds the grid from the picker result and opens the album once the
 * permission screen reports a grant. On submit, onViewClicked validates the text, then either
 * calls addFeeling directly or first runs upLoadFile, whose success hands the returned ids to
 * addFeeling. From submit until the request chain ends, the submit button is unclickable and a
 * progress dialog is shown.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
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

/**
 * 发布感想
 */

public class ReleaseThoughtsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//照片列表
    @BindView(R.id.tv_submit)
    TextView tvSubmit;//发布
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Single placeholder item of type "normal" with an empty File; the same instance is reused so
     * files.contains(bean) tells whether the placeholder is in the grid.
     */
    private PicBean bean;
    /**
     * Grid order follows this list: chosen photos of type "pic", then the placeholder if present.
     */
    private ArrayList<PicBean> files = new ArrayList<>();//存储上传图片的集合
    private QuestionnairePicAdapter picAdapter;
    /**
     * Request code given to the picker and matched in onActivityResult.
     */
    private final int REQUEST_HEADER = 1001;//选择图片
    /**
     * Passed back when reopening the album so earlier picks stay selected, and trimmed when a
     * photo is deleted from the grid.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();//选择后的图片信息
    /**
     * Created on the first submit and reused afterwards.
     */
    private ProgressDialog dialog;
    private RequestManager glide;
    /**
     * Read from the "meetingId" intent extra; submit refuses to proceed while it is empty.
     */
    private String meetingId;//小组id

    @Override
    public int initLayout() {
        return R.layout.activity_release_thought;
    }

    @Override
    public void initView() {
        tvTitle.setText("发布感想");
        meetingId = getIntent().getStringExtra("meetingId");
        glide = Glide.with(this);
        bean = new PicBean();
        bean.setType("normal");
        bean.setFile(new File(""));
        files.add(bean);
        picAdapter = new QuestionnairePicAdapter(R.layout.adapter_questionnaire_item, files, glide, this);
        // Three columns, so six photos fill two rows.
        GridLayoutManager managerQuestion = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(managerQuestion);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder reacts to a tap; tapping a chosen photo does nothing here.
                if ("normal".equals(files.get(position).getType())) {
                    boolean hasBasePhoneAuth = hasBasePhoneAuth();
                    if (!hasBasePhoneAuth) {
                        // The permission screen's answer returns through onActivityResult under
                        // permissionCode.
                        PermissionsActivity.startActivityForResult(ReleaseThoughtsActivity.this, permissionCode, PERMISSIONS);
                    } else {
                        // Allows at most 6 picks.
                        PictureSelectorUtils.getInstance().openAlbum(ReleaseThoughtsActivity.this, 6, false, REQUEST_HEADER, localMedias);
                    }

                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.pic_close) {
                    PicBean picBean = files.get(position);
                    // After removal the placeholder is re-added at the end if missing: six photos
                    // with no placeholder, minus one, gives five photos plus the placeholder.
                    files.remove(picBean);
                    String path = picBean.getFile().getPath();
                    if (!files.contains(bean)) {//如果要删除之后不包含添加图标的
                        files.add(bean);
                    }
                    picAdapter.notifyDataSetChanged();
                    // Drops the matching photo from the picker selection by path; the return stops
                    // after the first match.
                    for (int i = 0; i < localMedias.size(); i++) {
                        LocalMedia localMedia = localMedias.get(i);
                        if (localMedia.getPath().equals(path)) {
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

                // Red marks text over 1000 characters; submit checks the same limit but after
                // stripping newlines, so text with line breaks can show red yet still pass.
                if (s.length() > 1000) {
                    tvCount.setTextColor(getResources().getColor(R.color.redPrimary));
                } else {
                    tvCount.setTextColor(getResources().getColor(R.color.gray_666666));
                }
                // Shows the limit first, then the current length, e.g. "1000/12".
                tvCount.setText("1000" + "/" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Request code for PermissionsActivity, checked in onActivityResult.
     */
    private final int permissionCode = 6001;
    /**
     * Only the camera permission is required before the album opens.
     */
    final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };

    /**
     * 判断基本权限是否拥有
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : PERMISSIONS) {
            // Returns false at the first permission that is not granted.
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HEADER && resultCode == RESULT_OK) {
            // The picker returns the whole new selection, which replaces the old one; an empty or
            // null result leaves the grid as it was.
            localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() == 0) {
                return;
            }
            // Clearing also removes the placeholder, so the grid is rebuilt from scratch.
            files.clear();
            for (int i = 0; i < localMedias.size(); i++) {
                String path = localMedias.get(i).getPath();
                File file = new File(path);
                PicBean fileBean = new PicBean();
                fileBean.setFile(file);
                fileBean.setType("pic");
                if (!files.contains(fileBean)) {
                    files.add(fileBean);
                }
            }
            // Placeholder is appended unless the limit is reached: four picks give four photos
            // plus the placeholder, five items in all.
            if (files.size() != 6) {
                files.add(bean);
            }
            picAdapter.notifyDataSetChanged();
        }
        // After the permission screen, only PERMISSIONS_GRANTED opens the album. PERMISSIONS_DENIED and
        // other codes do nothing.
        if (requestCode == permissionCode) {
            if (resultCode != PermissionsActivity.PERMISSIONS_DENIED) {
                if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                    PictureSelectorUtils.getInstance().openAlbum(ReleaseThoughtsActivity.this, 6, true, REQUEST_HEADER);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_submit:
                //发布
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.getInstance().toast(getResources().getString(R.string.check_net_setting));
                    return;
                }
                if (TextUtil.isEmpty(meetingId)) {
                    ToastUtils.getInstance().toast("没有获取到小组信息");
                    return;
                }
                // Newlines are removed before checking and sending: "ab\ncd" becomes "abcd",
                // length 4.
                String content = edInput.getText().toString().replaceAll("\\n", "");
                if (TextUtil.isEmpty(content)) {
                    ToastUtils.getInstance().toast("请输入内容");
                    return;
                }
                if (content.length() > 1000) {
                    ToastUtils.getInstance().toast("内容超限");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(content)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                // Blocks repeat submissions; every failure and error callback below sets it
                // clickable again.
                tvSubmit.setClickable(false);
                if (dialog == null) {
                    dialog = new ProgressDialog(mContext);
                }
                dialog.show(mContext, "", true, null);
                // Collects only real photos, skipping the placeholder.
                ArrayList<File> fileList = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    PicBean pic = files.get(i);
                    if (!"normal".equals(pic.getType())) {
                        fileList.add(pic.getFile());
                    }
                }
                if (fileList.size() == 0) {
                    // With no photos the upload is skipped and imageUrl is sent as an empty
                    // string.
                    addFeeling(meetingId, content, new ArrayList<String>());
                } else {
                    upLoadFile(fileList, meetingId, content);
                }
                break;
        }
    }

    //实际图片上传
    private void upLoadFile(final List<File> fileList, final String meetingId, final String feelingContent) {
        // Sends all photos in one multipart request under the field name "file".
        OkGoUtils.getInstance().UPLOAD("http://203.0.113.10:8001/tyjr-oss/mongoGridFs/files/upload", "POST_FILES", "file", fileList, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                // Once the activity is finishing, the callback does no UI work.
                if (isFinishing()) {
                    return;
                }
                UpLoadFileBean object = null;
                // A parse failure is swallowed, leaving object null so it falls into the failure
                // branch.
                try {
                    object = new Gson().fromJson(s, UpLoadFileBean.class);
                } catch (Exception e) {
                }
                // Success needs code "200" and a non-null data list; that list holds the ids
                // passed on to addFeeling.
                if (object == null || !"200".equals(object.getCode()) || object.getData() == null) {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    tvSubmit.setClickable(true);
                    ToastUtils.getInstance().toast("上传图片失败");
                } else {
                    addFeeling(meetingId, feelingContent, object.getData());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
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
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Calls upLoadFile again with the same arguments while the dialog stays shown and
                // the button stays disabled.
                upLoadFile(fileList, meetingId, feelingContent);
            }
        });
    }

    /**
     * 添加感受
     *
     * @param meetingId       小组id
     * @param feelingContent  发言内容
     * @param pictureUrlsList 图片的id
     */
    private void addFeeling(String meetingId, String feelingContent, List<String> pictureUrlsList) {
        // Joins the ids with ";" and no trailing separator: [a, b, c] gives "a;b;c", and an empty
        // list gives "".
        String imageUrlId = "";
        for (int i = 0; i < pictureUrlsList.size(); i++) {
            if (i != pictureUrlsList.size() - 1) {
                imageUrlId += pictureUrlsList.get(i) + ";";
            } else {
                imageUrlId += pictureUrlsList.get(i);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("meetingId", meetingId);
        params.put("feelingContent", feelingContent);
        params.put("imageUrl", imageUrlId);
        // Posts the meeting id, the text and the joined image ids.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-military-api/military/team/createMeetingFeel", "TEAM_ADD_FEELING", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                if (isFinishing()) {
                    return;
                }
                // The dialog and button are restored before parsing, so every outcome of this
                // response leaves the screen usable again.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
                FeedBackBean feedBackBean = null;
                try {
                    feedBackBean = new Gson().fromJson(s, FeedBackBean.class);
                } catch (Exception e) {
                }
                // Counts as published only when the code is "P00000" and data is null; then the
                // screen closes. A non-null data or any other code shows a failure toast.
                if (feedBackBean != null && "P00000".equals(feedBackBean.getCode())) {
                    if (feedBackBean.getData() == null) {
                        ToastUtils.getInstance().toast("发布成功");
                        finish();
                    } else {
                        ToastUtils.getInstance().toast("发布失败");
                    }
                } else {
                    ToastUtils.getInstance().toast("发布失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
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
                // Unlike upLoadFile, a token error here does not retry; it only restores the
                // dialog and button.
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
}
