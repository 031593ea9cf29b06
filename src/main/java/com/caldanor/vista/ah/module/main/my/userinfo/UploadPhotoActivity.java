/*
 * Collects up to six pictures in a three-column grid, then submits a feedback record in two
 * network steps. The files list drives the grid and ends with the shared normalPic add tile
 * whenever there is room for more. localMedias mirrors the picked media and is passed back to each
 * openAlbum call. Submit disables the button and shows a progress dialog, uploads pictures only if
 * there are any, joins the returned URLs and posts the body built by doFeedBack. Every failure
 * path goes through failed, which restores the button and hides the dialog.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.PictureSelectorUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.PermissionsActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.common.bean.UpLoadFileBean;
import com.caldanor.vista.ah.module.main.my.questionnaire.adapter.QuestionnairePicAdapter;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.PicBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息反馈的最后一步：附上证明材料图片后提交。
 * extras：data（修改后的字段 HashMap）、type（0 机构信息，1 编制人员，2 军休干部基本信息，3 住房信息）、
 * itemId（被反馈记录的 id）、isChange。图片先上传（files/upload），再以 JSON 提交
 * /tyjr-military-api/military/feedback/addInformation；成功后以结果码 1001 返回，调用页随之关闭。
 */
public class UploadPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code sent to the caller on success; it matches REQUEST_ALBUM only in number, because
     * result codes and request codes are checked separately.
     */
    public static final int RESULT_FEEDBACK_DONE = 1001;
    private static final int REQUEST_ALBUM = 1001;
    private static final int REQUEST_PERMISSION = 6001;
    /**
     * Limit both for the album picker and for the add tile: a grid of six pictures has no add
     * tile.
     */
    private static final int MAX_PICTURES = 6;
    /**
     * Only the camera permission is checked before the album opens.
     */
    private static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA"};

    private TextView tvSubmit;
    private QuestionnairePicAdapter picAdapter;
    /**
     * Backs the grid adapter and is changed in place, so the adapter must be notified after each
     * change.
     */
    private final ArrayList<PicBean> files = new ArrayList<>();
    /**
     * A single placeholder instance is reused, so contains(normalPic) tells whether the add tile
     * is already present.
     */
    private PicBean normalPic;
    /**
     * Replaced by the picker's result list rather than copied into, so the removals below act on
     * that list.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    private ProgressDialog dialog;

    private HashMap<String, Object> data;
    private int type;
    private String itemId;
    private boolean isChange;

    @Override
    public int initLayout() {
        return R.layout.activity_upload_photo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        ((TextView) findViewById(R.id.tv_title)).setText("上传证明材料");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        dialog = new ProgressDialog(mContext);

        // A missing or non-HashMap data extra becomes an empty map, so the request body always has
        // a data object.
        Serializable extra = getIntent().getSerializableExtra("data");
        data = extra instanceof HashMap ? (HashMap<String, Object>) extra : new HashMap<String, Object>();
        type = getIntent().getIntExtra("type", 0);
        itemId = TextUtil.isEmptyConvert(getIntent().getStringExtra("itemId"));
        // isChange defaults to false, in which case submit stops with a toast before any request.
        isChange = getIntent().getBooleanExtra("isChange", false);

        // The grid starts with only the add tile, so the first tap opens the picker.
        normalPic = new PicBean();
        normalPic.setType("normal");
        normalPic.setFile(new File(""));
        files.add(normalPic);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new QuestionnairePicAdapter(R.layout.adapter_questionnaire_item, files, Glide.with(this), this);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile reacts to taps. The picker opens directly when the camera is
                // granted; otherwise the permission screen starts, and onActivityResult opens the
                // picker after a grant.
                if ("normal".equals(files.get(position).getType())) {
                    if (hasCameraPermission()) {
                        PictureSelectorUtils.getInstance().openAlbum(UploadPhotoActivity.this, MAX_PICTURES, false, REQUEST_ALBUM, localMedias);
                    } else {
                        PermissionsActivity.startActivityForResult(UploadPhotoActivity.this, REQUEST_PERMISSION, PERMISSIONS);
                    }
                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.pic_close) {
                    // The path is read before anything else changes so the matching media can be
                    // found afterwards. Removing one of six pictures leaves room, so the add tile
                    // comes back: five pictures plus the add tile.
                    PicBean picBean = files.remove(position);
                    String path = picBean.getFile().getPath();
                    if (!files.contains(normalPic)) {
                        files.add(normalPic);
                    }
                    picAdapter.notifyDataSetChanged();
                    // Drops the first media whose path equals the removed file's path, so
                    // localMedias matches the grid again.
                    for (int i = 0; i < localMedias.size(); i++) {
                        if (localMedias.get(i).getPath().equals(path)) {
                            localMedias.remove(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns false at the first permission not granted to this package; with one entry, the
     * camera alone decides.
     */
    private boolean hasCameraPermission() {
        PackageManager pm = getPackageManager();
        for (String permission : PERMISSIONS) {
            if (pm.checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_submit:
                if (!isChange) {
                    ToastUtils.getInstance().toast("请填写需要修改的信息");
                    return;
                }
                // Add tiles are skipped, so only real picture files are uploaded.
                List<File> pictures = new ArrayList<>();
                for (PicBean picBean : files) {
                    if (!"normal".equals(picBean.getType())) {
                        pictures.add(picBean.getFile());
                    }
                }
                // The button is disabled before any request so a second tap does not start another
                // submission; failed re-enables it, and success closes the screen.
                tvSubmit.setClickable(false);
                dialog.show(mContext, "提交中...", false, null);
                // With no pictures the upload is skipped and the post goes out at once with an
                // empty URL list, giving an empty imageUrl.
                if (pictures.isEmpty()) {
                    doFeedBack(new ArrayList<String>());
                } else {
                    upLoadFile(pictures);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads all pictures in one request tagged POST_FILES, the tag onDestroy cancels. The
     * loading callback does nothing because onClick has already shown the progress dialog.
     */
    private void upLoadFile(final List<File> pictures) {
        OkGoUtils.getInstance().UPLOAD("http://203.0.113.10:8001/tyjr-oss/mongoGridFs/files/upload", "POST_FILES", "file", pictures, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // Each callback returns early once the activity is finishing, so no dialog or
                // toast is touched on a closing screen.
                if (isFinishing()) return;
                UpLoadFileBean bean = null;
                // Unparseable JSON leaves bean null and is handled like a failed upload.
                try {
                    bean = new Gson().fromJson(response, UpLoadFileBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Continues only on code "200" with a non-null URL list, which goes straight into
                // doFeedBack.
                if (bean == null || !"200".equals(bean.getCode()) || bean.getData() == null) {
                    failed("上传图片失败");
                } else {
                    doFeedBack(bean.getData());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) return;
                failed("上传失败");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                failed(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                // A token error retries the same upload with the same file list.
                upLoadFile(pictures);
            }
        });
    }

    /**
     * 提交反馈：{itemId, type, isChange, imageUrl（';' 分隔）, data（修改后的字段）}
     */
    private void doFeedBack(List<String> urls) {
        // Joins the URLs with ';' and no trailing separator: [a, b, c] becomes a;b;c, one URL
        // stays as it is, and an empty list gives an empty string.
        StringBuilder imageUrl = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            if (i > 0) {
                imageUrl.append(';');
            }
            imageUrl.append(urls.get(i));
        }
        // type and isChange go in as a number and a boolean and data as the nested map from the
        // intent; Gson turns the whole map into one JSON object.
        Map<String, Object> body = new HashMap<>();
        body.put("itemId", itemId);
        body.put("type", type);
        body.put("isChange", isChange);
        body.put("imageUrl", imageUrl.toString());
        body.put("data", data);
        final String json = new Gson().toJson(body);
        postFeedBack(json);
    }

    /**
     * Takes the finished JSON so a token-error retry resends exactly the same body under the tag
     * onDestroy cancels.
     */
    private void postFeedBack(final String json) {
        OkGoUtils.getInstance().UpJson("http://203.0.113.10:8001/tyjr-military-api/military/feedback/addInformation", "GET_INFORMATION_FEEDBACK", json, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                NormalBean normalBean = null;
                try {
                    normalBean = new Gson().fromJson(result, NormalBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs code P00000; only then is the result set and the screen closed.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    dialog.dialogDismiss();
                    ToastUtils.getInstance().toast("反馈成功");
                    // The result is set before finishAty so the caller can act on
                    // RESULT_FEEDBACK_DONE.
                    setResult(RESULT_FEEDBACK_DONE);
                    finishAty();
                } else {
                    // Falls back to a generic message when the reply did not parse or carried no
                    // msg.
                    failed(normalBean == null || TextUtil.isEmpty(normalBean.getMsg()) ? "反馈失败" : normalBean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String e) {
                if (isFinishing()) return;
                // Concatenating with an empty string turns a null error into the text null before
                // it reaches the toast.
                failed("" + e);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                failed(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                postFeedBack(json);
            }
        });
    }

    /**
     * Shared failure exit: it hides the dialog, makes submit tappable again and shows the reason,
     * leaving the chosen pictures in place for another try.
     */
    private void failed(String msg) {
        dialog.dialogDismiss();
        tvSubmit.setClickable(true);
        ToastUtils.getInstance().toast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picker result replaces the grid rather than being appended, and an empty or missing
        // result is ignored so the current pictures stay. Example: four pictures returned give
        // four tiles plus the add tile, while six give six tiles and no add tile.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
            if (result == null || result.isEmpty()) return;
            localMedias = result;
            files.clear();
            for (LocalMedia media : localMedias) {
                PicBean picBean = new PicBean();
                picBean.setFile(new File(media.getPath()));
                picBean.setType("pic");
                files.add(picBean);
            }
            if (files.size() < MAX_PICTURES) {
                files.add(normalPic);
            }
            picAdapter.notifyDataSetChanged();
        }
        // After the permission screen reports a grant, the picker opens as if the add tile had
        // been tapped again.
        if (requestCode == REQUEST_PERMISSION && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            PictureSelectorUtils.getInstance().openAlbum(this, MAX_PICTURES, false, REQUEST_ALBUM, localMedias);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests by the tags they were started with, so pending work is dropped
        // along with the screen.
        OkGoUtils.getInstance().cancel("POST_FILES");
        OkGoUtils.getInstance().cancel("GET_INFORMATION_FEEDBACK");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
