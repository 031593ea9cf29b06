/*
 * Shows the signed-in user's certification state, display name and avatar from UserInfoManager,
 * and lets the user open a name editor or replace the avatar. Tapping the avatar either opens the
 * picture selector or first asks for the camera permission, and every result comes back through
 * onActivityResult. When a cropped pick returns, upLoadFile sends a file, stores the returned
 * address in headAvatar_input and chains changeMyInfo. On the expected response code, changeMyInfo
 * writes the name and avatar back to UserInfoManager and broadcasts a refresh. Each request
 * carries a tag that onDestroy uses to cancel it.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.PictureSelectorUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.CircleImageView;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.PermissionsActivity;
import com.caldanor.vista.ah.module.common.bean.UpLoadFileSingleBean;
import com.caldanor.vista.ah.module.main.my.login.bean.UserDataBean;
import com.caldanor.vista.ah.module.main.my.real.NickNameEditActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料
 */
public class UserPersonalDataActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Bound to this activity in initView and reused for the first avatar load and for the preview
     * after an upload.
     */
    private RequestManager glide;
    private UserDataBean userDataBean;
    /**
     * Holds the last parsed change_info response; only its code is read.
     */
    private ChangePersonDataBean changePersonDataBean;
    /**
     * A new dialog is created on each upload call, and every upload callback except a finishing
     * activity dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Passed to the picture selector as its request code; onActivityResult also compares against
     * it before reading the "title" and "input" extras.
     */
    private final int REQUEST_HEADER = 1001;//选择头像的标记
    /**
     * Set to true after a name edit or a successful avatar upload.
     */
    private boolean change = false;
    /**
     * Starts as the stored nickname, is handed to the editor as "inputStr", and is written to
     * UserInfoManager only after a successful save.
     */
    private String nickname_input;
    /**
     * Full address returned by the upload; changeMyInfo sends only the part after "tyjrfs/view/",
     * but the full value is what gets stored locally.
     */
    private String headAvatar_input;

    private String putJson = "";
    /**
     * Request code for PermissionsActivity; matched in onActivityResult to open the album once the
     * permission is granted.
     */
    private final int permissionCode = 6001;//相机权限请求码
    /**
     * hasBasePhoneAuth checks these permissions one by one, and all of them are requested
     * together.
     */
    final String[] PERMISSIONS = new String[]{"android.permission.CAMERA"};

    @Override
    public int initLayout() {
        return R.layout.activity_user_personal_data;
    }

    @Override
    public void initView() {
        // The save button starts hidden; avatar changes are saved by changeMyInfo right after
        // upload, without it.
        tv_save.setVisibility(View.GONE);
        tv_title.setText(R.string.personal_data);
        glide = Glide.with(this);

        // "1".equals is null-safe, so a missing value shows the uncertified text.
        if ("1".equals(UserInfoManager.getWorkCertification(mContext))) {
            tv_state.setText("已认证");
        } else {
            tv_state.setText("未认证");
        }
        // Display name falls back in order: nickname, then the phone number masked by
        // TextUtil.hideStr(phone, 3, 4), then the login name.
        nickname_input = UserInfoManager.getNickName(mContext);
        if (!TextUtil.isEmpty(UserInfoManager.getNickName(mContext))) {
            tv_nickname.setText(UserInfoManager.getNickName(mContext));
        } else if (!TextUtil.isEmpty(UserInfoManager.getUserPhone(mContext))) {
            tv_nickname.setText(TextUtil.hideStr(UserInfoManager.getUserPhone(mContext), 3, 4));
        } else {
            tv_nickname.setText(UserInfoManager.getLoginName(mContext));
        }
        // Loads the stored avatar, with the default header drawable passed as the fallback image.
        GlideShowUtils.GlidePicture(glide, UserInfoManager.getHeadAvatar(mContext), iv_header, R.drawable.icon_default_header_my, true);
    }

    /**
     * The generated binding routes clicks from five views here; clicks on tv_save and tv_state
     * reach the default branch.
     */
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.rl_nick_name, R.id.iv_header, R.id.tv_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_header://头像
                // With the camera permission granted, the selector opens under REQUEST_HEADER;
                // otherwise the permission screen returns under permissionCode and the album is
                // opened from onActivityResult.
                if (hasBasePhoneAuth()) {
                    PictureSelectorUtils.getInstance().openAlbum(this, 1, true, REQUEST_HEADER);
                } else {
                    PermissionsActivity.startActivityForResult(this, permissionCode, PERMISSIONS);
                }
                break;
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_nick_name:
                // Extras for NickNameEditActivity; its result is expected to carry "title" and
                // "input" extras, with the title matching the nickname string.
                Map<String, Object> maps = new HashMap<>();
                maps.put("title", getString(R.string.nickname));
                maps.put("tag", 0);
                maps.put("inputStr", nickname_input);
                startAtyForResult(NickNameEditActivity.class, maps);

                break;
            default:
                break;
        }
    }

    /**
     * Returns false at the first permission not granted; with an empty array it would return true.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : PERMISSIONS) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a JSON body that contains only head_avatar; the nickname is saved locally on success
     * but is not in the body.
     */
    private void changeMyInfo() {
        HttpHeaders headers = new HttpHeaders();
        // The token is read fresh from UserInfoManager on every call, including token-error
        // retries.
        headers.put("Authorization", UserInfoManager.getUserToken(mContext));
        headers.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap<>();
        // Example: "…/tyjrfs/view/abc.jpg" gives indexOf plus 12 (the marker's length), so
        // "abc.jpg" is sent. Without the marker, an empty map is sent.
        if (!TextUtil.isEmpty(headAvatar_input) && headAvatar_input.contains("tyjrfs/view/")) {
            String headUrl = headAvatar_input.substring(headAvatar_input.indexOf("tyjrfs/view/") + 12);
            params.put("head_avatar", headUrl);//头像访问的路径
        }

        String json = Utils.mapToJson(params);
        // The tag "CHANGE_MY_INFO" lets onDestroy cancel this request.
        OkGoUtils.getInstance().UserPostJson("http://203.0.113.10:8001/tyjr-uac/api/v1/change_info", "CHANGE_MY_INFO", headers, null, json,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                        //加载中
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        //成功
                        if (isFinishing()) {
                            return;
                        }
                        changePersonDataBean = new Gson().fromJson(data, ChangePersonDataBean.class);
                        // "P00000" is the only code treated as success; a null parse result also
                        // counts as failure.
                        if (changePersonDataBean != null && "P00000".equals(changePersonDataBean.getCode())) {
                            UserInfoManager.setNickName(mContext, nickname_input);
                            UserInfoManager.setHeadAvatar(mContext, headAvatar_input);
                            ToastUtils.getInstance().toast("保存成功");
                            Intent intent = new Intent();
                            // Broadcast with action "my_refresh" and type "head_avatar" for any
                            // receiver registered elsewhere.
                            intent.putExtra("type", "head_avatar");
                            intent.setAction("my_refresh");
                            sendBroadcast(intent);
                        } else {
                            ToastUtils.getInstance().toast("保存失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String data) {
                        //错误
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.getInstance().toast("保存失败");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        //网络错误
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        //token过期,重试
                        if (isFinishing()) {
                            return;
                        }
                        // On a token error the same request is rebuilt and sent again.
                        changeMyInfo();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Name-edit result: it is applied only when the returned title equals the nickname label,
        // and it then recolors and enables tv_save.
        if (requestCode == REQUEST_HEADER && result != null) {
            String title = result.getStringExtra("title");
            String input = result.getStringExtra("input");
            if (!TextUtil.isEmpty(title)) {
                if (getString(R.string.nickname).equals(title)) {
                    nickname_input = input;
                    tv_nickname.setText(input);
                    change = true;
                    tv_save.setTextColor(getResources().getColor(R.color.black_353535));
                    tv_save.setClickable(true);
                    tv_save.setEnabled(true);
                }
            }
        }

        // Any OK result with data is also checked for picked media; only a first item marked as
        // cut triggers an upload.
        if (Activity.RESULT_OK == resultCode && result != null) {
            ArrayList<String> paths1 = new ArrayList<>();
            List<String> list = Utils.getFiles(Utils.getZipPath(), paths1);

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(result);
            LocalMedia l1 = (selectList == null || selectList.isEmpty()) ? null : selectList.get(0);
            if (l1 != null && l1.isCut()) {
                // The uploaded file is the first path found by Utils.getFiles under
                // Utils.getZipPath(), not a path taken from the LocalMedia.
                String path = list.get(0);
                File file = new File(path);
                List<File> files = new ArrayList<>();
                files.add(file);
                upLoadFile(files, path);
            }
        }

        // After the permission is granted, the album opens with the same request code as a direct
        // avatar tap.
        if (requestCode == permissionCode) {
            if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                PictureSelectorUtils.getInstance().openAlbum(this, 1, true, REQUEST_HEADER);
            }
        }
    }

    /**
     * Uploads the files as the form field "file" under the tag "POST_FILE_SINGLE"; path is kept so
     * the local image can be previewed once the upload succeeds.
     */
    private void upLoadFile(List<File> files, String path) {
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "上传图片中..", true, null);
        OkGoUtils.getInstance().UPLOAD("http://203.0.113.10:8001/tyjr-oss/mongoGridFs/file/path", "POST_FILE_SINGLE", "file", files,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                        //加载中
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        //成功
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // A parse exception leaves the bean null, which falls through to the
                        // failure toast.
                        UpLoadFileSingleBean upLoadFileSingleBean = null;
                        try {
                            upLoadFileSingleBean = new Gson().fromJson(data, UpLoadFileSingleBean.class);
                        } catch (Exception e) {

                        }
                        // Success needs code "200" and non-null data; the local path is previewed
                        // at once, the returned address is kept, and changeMyInfo persists it.
                        if (upLoadFileSingleBean != null && "200".equals(upLoadFileSingleBean.getCode()) && upLoadFileSingleBean.getData() != null) {
                            GlideShowUtils.GlidePicture(glide, path, iv_header, R.drawable.icon_default_header_my, true);
                            headAvatar_input = TextUtil.isEmptyConvert(upLoadFileSingleBean.getData());
                            change = true;
                            tv_save.setTextColor(getResources().getColor(R.color.black_353535));
                            tv_save.setClickable(true);
                            tv_save.setEnabled(true);
                            changeMyInfo();
                        } else {
                            ToastUtils.getInstance().toast("上传图片失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String data) {
                        //错误
                        if (isFinishing()) {
                            return;
                        }
                        // Server and network errors only dismiss the dialog; no message is shown.
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        //网络错误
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
                        //token过期,重试
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Retries with the same files and path, which creates a new dialog.
                        upLoadFile(files, path);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests by tag so they are dropped once the activity is destroyed.
        OkGoUtils.getInstance().cancel("GET_MY_INFO");
        OkGoUtils.getInstance().cancel("CHANGE_MY_INFO");
        OkGoUtils.getInstance().cancel("POST_FILE_SINGLE");
    }

}
