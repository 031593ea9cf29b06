/*
 * Lets the user write and publish an experience post with text, one chosen tag and pictures picked
 * from the album into a nine-slot grid. On start it requests the tags for the current region and
 * module type and draws them into a flow layout as single-choice chips. It also sets up a
 * three-column picture grid whose last tile is an add button. Picked pictures go into selectList
 * for display and into upLoadList as files. Submitting uploads those files first and stores the
 * returned paths in upPath, then posts content, joined paths, checkTag, region and moduleType;
 * with no files it posts directly. Each request carries a tag that onDestroy uses to cancel it.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.caldanor.vista.ah.core.view.PLEditText;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.PicShowAdapter;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.common.bean.UpLoadFileBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.ExperienceTagBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 发布经验
 */
public class PostExperienceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ed_content)
    PLEditText ed_content;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;//标签列表
    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerView_pic;//图片列表

    /**
     * Shows selectList in the grid. Tile clicks and the remove icon are handled in initView.
     */
    private PicShowAdapter picShowAdapter;//图片列表Adapter
    /**
     * Holds the displayed tiles: the picked pictures in order, followed by localMediaAdd while
     * there is still room.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//相册所有数据
    private final int checkPicCount = 9;//图片最大可选择数
    /**
     * Sentinel tile for adding pictures. Its path is the add drawable's id as a string and its
     * position is -1; the item click handler compares against that path.
     */
    private LocalMedia localMediaAdd;//添加图片按钮
    /**
     * Id of the chosen tag, read from the tag view's tag object. It is sent as the "type"
     * parameter when publishing.
     */
    private String checkTag = "";//选中的标签
    /**
     * Comma-joined upload paths, rebuilt by submitData on each call.
     */
    private String faqsImg = "";
    /**
     * Paths returned by a successful upload. They are replaced, not appended, before submitData
     * runs.
     */
    private List<String> upPath = new ArrayList<>();//上传图片成功后返回并保存的图片路径
    /**
     * Files sent by upLoadFile. onActivityResult appends to this list and the remove icon shrinks
     * it.
     */
    private List<File> upLoadList = new ArrayList<>();//需要上传的图片集合

    private ProgressDialog dialog;
    /**
     * Read from the "moduleType" intent extra. It is sent as "type" when querying tags and as
     * "moduleType" when publishing.
     */
    private String moduleType = "";
    /**
     * Index of the tag to preselect once tags load. It defaults to 0.
     */
    private int checkPosition;

    @Override
    public int initLayout() {
        return R.layout.activity_post_experience;
    }

    @Override
    public void initView() {
        // One ProgressDialog serves both the upload and the publish steps, and each callback
        // dismisses it before reporting.
        dialog = new ProgressDialog(mContext);
        tv_title.setText(R.string.post);
        tv_submit.setText(R.string.release);
        // Submit stays disabled until the text watcher sees non-blank content.
        tv_submit.setEnabled(false);
        moduleType = getIntent().getStringExtra("moduleType");
        // moduleType must be set before initTagData runs, because the tag request sends it.
        checkPosition = getIntent().getIntExtra("checkPosition", 0);
        initTagData();
        localMediaAdd = new LocalMedia();
        localMediaAdd.setPath(String.valueOf(R.drawable.icon_add_pic_2));
        localMediaAdd.setPosition(-1);
        // The grid starts with only the add tile.
        selectList.add(localMediaAdd);
        recyclerView_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picShowAdapter = new PicShowAdapter(R.layout.layout_choose_pic, selectList);
        recyclerView_pic.setAdapter(picShowAdapter);
        picShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            /**
             * 子项点击事件
             *
             * @param adapter
             * @param view     子项布局
             * @param position 子项下标
             */
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_remove) {
                    // Removes the tapped tile and the file at the same index in upLoadList. The
                    // add tile is then re-added at the end if it was gone, for example after
                    // removing one of nine pictures.
                    selectList.remove(position);
                    upLoadList.remove(position);
                    if (!selectList.contains(localMediaAdd)) {
                        selectList.add(localMediaAdd);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * 子项点击事件
             *
             * @param adapter
             * @param view     子项布局
             * @param position 子项下标
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last tile opens the album. At index 8 that tile may be a ninth picture
                // rather than the add tile, so its path is checked against the add marker first.
                if (position == selectList.size() - 1) {
                    if (position == 8) {
                        if (String.valueOf(R.drawable.icon_add_pic_2).equals(selectList.get(position).getPath())) {
                            // The picture count is size minus one while the add tile is last, so
                            // the album limit is 9 minus that count. With 3 pictures the size is
                            // 4, giving 9 - 4 + 1 = 6.
                            PictureSelectorUtils.getInstance().openAlbum(PostExperienceActivity.this, 9 - selectList.size() + 1);
                        }
                    } else {
                        PictureSelectorUtils.getInstance().openAlbum(PostExperienceActivity.this, 9 - selectList.size() + 1);
                    }
                }
            }
        });
        initWatcher();
    }


    /**
     * 内容输入框的监听
     */
    private void initWatcher() {
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit and darkens its text once the trimmed input is non-empty. This
                // listener never disables it again.
                if (s.toString().trim().length() > 0) {
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(getResources().getColor(R.color.black_353535));
                }
            }
        });
    }

    /**
     * 获取标签
     */
    private void initTagData() {
        Map<String, Object> params = new HashMap<>();
        // Tags are requested for the current region and the module type from the intent.
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(mContext));
        params.put("type", moduleType);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/share/queryTags", "GET_EXPERIENCE_TAG",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        ExperienceTagBean tagBean = new Gson().fromJson(result, ExperienceTagBean.class);
                        // "P00000" marks success. An error code or an empty or missing list leaves
                        // the flow layout as it is.
                        if (tagBean != null && "P00000".equals(tagBean.getCode())
                                && tagBean.getData() != null && tagBean.getData().size() > 0) {
                            List<ExperienceTagBean.DataBean> tagData = tagBean.getData();
                            for (int i = 0; i < tagData.size(); i++) {
                                // Inflating with attachToRoot false gives the item flowLayout's
                                // layout params, and addView attaches it below.
                                RelativeLayout transportLayout = (RelativeLayout) LayoutInflater
                                        .from(mContext).inflate(R.layout.activity_post_card_tag_item, flowLayout, false);
                                TextView tv_tag = (TextView) transportLayout.findViewById(R.id.tv_tag);
                                tv_tag.setText(tagData.get(i).getName());
                                // The tag id is stored on the TextView so the click handler can
                                // copy it into checkTag.
                                tv_tag.setTag(tagData.get(i).getId());
                                flowLayout.addView(transportLayout);
                                TextView tv_name_item = (TextView) flowLayout.getChildAt(i).findViewById(R.id.tv_tag);
                                // The tag at checkPosition starts highlighted in red and becomes
                                // checkTag. With the default 0, the first tag is chosen as soon as
                                // the list loads.
                                if (i == checkPosition) {
                                    flowLayout.getChildAt(i).setSelected(true);
                                    tv_name_item.setTextColor(getResources().getColor(R.color.red_f13232));
                                    // Above KITKAT_WATCH, meaning API 21 and later, an outlined
                                    // drawable is used; older versions get a filled gray one.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                                        tv_name_item.setBackgroundResource(R.drawable.sh_all_white_red_line_50);
                                    } else {
                                        tv_name_item.setBackgroundResource(R.drawable.sh_all_gray_50_6);

                                    }
                                    checkTag = tagData.get(i).getId();
                                } else {
                                    tv_name_item.setTextColor(getResources().getColor(R.color.gray_999999));
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                                        tv_name_item.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);
                                    } else {
                                        tv_name_item.setBackgroundResource(R.drawable.sh_all_gray_50);
                                    }
                                }
                                // Gives single-choice behaviour. A click first resets every tag's
                                // text color, background and iv_checked state, then highlights the
                                // clicked tag and copies its id into checkTag.
                                transportLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        for (int i = 0; i < flowLayout.getChildCount(); i++) {
                                            RelativeLayout relativeLayout = (RelativeLayout) flowLayout.getChildAt(i);
                                            relativeLayout.findViewById(R.id.tv_tag).setSelected(false);
                                            TextView tv_name_item = (TextView) relativeLayout.findViewById(R.id.tv_tag);
                                            tv_name_item.setTextColor(getResources().getColor(R.color.gray_999999));
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                                                tv_name_item.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);
                                            } else {
                                                tv_name_item.setBackgroundResource(R.drawable.sh_all_gray_50);
                                            }
                                            relativeLayout.findViewById(R.id.iv_checked).setSelected(false);
                                        }
                                        v.findViewById(R.id.tv_tag).setSelected(true);
                                        TextView tv_name_item = (TextView) v.findViewById(R.id.tv_tag);
                                        tv_name_item.setTextColor(getResources().getColor(R.color.red_f13232));
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                                            tv_name_item.setBackgroundResource(R.drawable.sh_all_white_red_line_50);
                                        } else {
                                            tv_name_item.setBackgroundResource(R.drawable.sh_all_gray_50_6);
                                        }
                                        v.findViewById(R.id.iv_checked).setSelected(true);
                                        checkTag = (String) v.findViewById(R.id.tv_tag).getTag();
                                    }
                                });
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    // An expired token makes the tag request run again.
                    @Override
                    public void onErrorToken() {
                        //Token过期
                        initTagData();
                    }
                });
    }

    /**
     * iv_close closes the screen, and tv_submit starts publishing.
     */
    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_submit:
                if (NetUtils.isNetworkAvailable(mContext)) {
                    // Submit stays disabled for the whole request chain. Each failure path, and
                    // publish success, turns it back on.
                    tv_submit.setEnabled(false);
                    // When pictures are picked, the upload runs first and submitData follows its
                    // success. Otherwise the post goes out with an empty picture list.
                    if (upLoadList != null && upLoadList.size() > 0) {
                        upLoadFile();
                    } else {
                        submitData();
                    }
                } else {
                    ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void upLoadFile() {
        OkGoUtils.getInstance().UPLOAD("http://203.0.113.10:8001/tyjr-oss/mongoGridFs/files/upload", "POST_FILES", "file",
                upLoadList, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                        // Shows the upload dialog only when the ProgressDialog holds no dialog
                        // yet. Canceling that dialog calls OkGoUtils cancel.
                        if (dialog.dialog == null) {
                            dialog.show(mContext, "上传图片中...", true, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    OkGoUtils.getInstance().cancel();
                                }
                            });
                        }
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Once the activity is finishing, these callbacks skip all UI work.
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Before submitData, the upload dialog is replaced by one showing the
                        // publishing message.
                        if (dialog != null) {
                            dialog.show(mContext, "发布中...", true, null);
                        }
                        UpLoadFileBean upLoadFileBean = new Gson().fromJson(result, UpLoadFileBean.class);
                        // Code "200" with a data list counts as success, and the list holds the
                        // stored paths for the uploaded files.
                        if (upLoadFileBean != null && "200".equals(upLoadFileBean.getCode()) && upLoadFileBean.getData() != null) {
                            // Clearing before addAll keeps a repeated upload from doubling the
                            // paths.
                            upPath.clear();
                            upPath.addAll(upLoadFileBean.getData());
                            submitData();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            ToastUtils.getInstance().toast("上传图片失败");
                            tv_submit.setEnabled(true);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        tv_submit.setEnabled(true);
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
                        tv_submit.setEnabled(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // On an expired token the whole upload is retried with the same file list.
                        upLoadFile();
                    }
                });
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // Content containing emoji is refused with a toast. The dialog is dismissed and submit is
        // re-enabled so the user can edit and retry.
        if (EmojiFilterUtils.hasEmoji(ed_content.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            dialog.dialogDismiss();
            tv_submit.setEnabled(true);
            return;
        }
        // After filtering, blank content is refused in the same way.
        String content = EmojiFilterUtils.filterEmoji(ed_content.getText().toString().trim());
        if (TextUtil.isEmpty(content)) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_post_card_content));
            dialog.dialogDismiss();
            tv_submit.setEnabled(true);
            return;
        }
        // The string is reset first so repeated calls start empty. Joining upPath ["a","b"] gives
        // "a,b,", and the next step trims it to "a,b"; with no paths it stays "".
        faqsImg = "";
        for (int i = 0; i < upPath.size(); i++) {
            faqsImg += upPath.get(i) + ",";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("originalContent", TextUtil.isEmptyConvertNoTrim(content));
        if (!TextUtil.isEmpty(faqsImg)) {
            // Drops the trailing comma left by the join loop.
            params.put("coverPictures", faqsImg.substring(0, faqsImg.length() - 1));
        } else {
            params.put("coverPictures", faqsImg);
        }
        params.put("type", checkTag);
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(mContext));
        params.put("moduleType", moduleType);
        // The POST is tagged "POST_EXPERIENCE" so onDestroy can cancel it.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/share/publish", "POST_EXPERIENCE", null,
                params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                        if (dialog.dialog == null) {
                            dialog.show(mContext, null, true, null);
                        }
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        NormalBean normalBean = new Gson().fromJson(result, NormalBean.class);
                        // On "P00000" it toasts, broadcasts the action "refresh_experience_list"
                        // for any receiver registered for it, and closes the screen. Otherwise it
                        // shows the server message, or a fallback when parsing gave null.
                        if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                            ToastUtils.getInstance().toast("提交成功");
                            //刷新页面
                            Intent intentPost = new Intent();
                            intentPost.setAction("refresh_experience_list");
                            sendBroadcast(intentPost);// 发送 动作
                            finishAty();
                        } else {
                            ToastUtils.getInstance().toast(normalBean != null ? normalBean.getMsg() : "提交失败");
                        }
                        // Submit is re-enabled in both outcomes, so a rejected post can be sent
                        // again.
                        tv_submit.setEnabled(true);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast("提交失败");
                        tv_submit.setEnabled(true);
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
                        tv_submit.setEnabled(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // On an expired token the publish is rebuilt and retried from the current
                        // input.
                        submitData();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://相册选择的请求码
                    //因为图片集合可能超出限制范围，所以做一下判断
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    // Picked items are first appended after the add tile. The add tile is then
                    // removed and re-added at the end unless exactly nine tiles remain. With 2
                    // pictures plus add and 3 picks, [p1,p2,add,n1,n2,n3] becomes
                    // [p1,p2,n1,n2,n3,add].
                    selectList.remove(localMediaAdd);
                    if (selectList.size() != 9) {
                        selectList.add(localMediaAdd);
                    }
                    picShowAdapter.notifyDataSetChanged();
                    List<File> upLoadListAdd = new ArrayList<>();
                    // Each picked item uses its compressed path when compression ran and its
                    // original path otherwise. Empty paths are skipped, so upLoadList can grow by
                    // fewer items than selectList.
                    List<LocalMedia> selectList_data = PictureSelector.obtainMultipleResult(data);//返回修改后的地址
                    for (int i = 0; i < selectList_data.size(); i++) {
                        String path = "";
                        if (selectList_data.get(i).isCompressed()) {
                            path = selectList_data.get(i).getCompressPath();
                        } else {
                            path = selectList_data.get(i).getPath();
                        }
                        if (!TextUtil.isEmpty(path)) {
                            upLoadListAdd.add(new File(path));
                        }
                    }
                    upLoadList.addAll(upLoadListAdd);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests by the same tags that initTagData, upLoadFile and submitData attach to
        // their calls.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_EXPERIENCE_TAG");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "POST_FILES");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "POST_EXPERIENCE");
    }
}
