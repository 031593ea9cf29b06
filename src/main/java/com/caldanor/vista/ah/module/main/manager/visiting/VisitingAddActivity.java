/*
 * Collects one visit record (a visit time, up to 500 characters of text and up to nine pictures)
 * and posts it to the server, uploading the pictures first when any are attached. The intent picks
 * the mode: with isVideo set, the start and end times come from the passed millisecond values and
 * the time field is locked; otherwise the time defaults to now and can be changed with a picker.
 * The files list backs the picture grid and holds the shared normalPic placeholder as its last
 * cell while fewer than nine pictures are shown, while localMedias mirrors the selector's current
 * choice. Tapping the title-bar text validates the input, disables that button and shows the
 * dialog, then calls either upLoadFile, whose success hands the returned references to publish, or
 * publish directly; the error branches re-enable the button and dismiss the dialog.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.AppManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.PictureSelectorUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.common.bean.UpLoadFileBean;
import com.caldanor.vista.ah.module.main.manager.NoticePicAdapter;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.PicBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitingAddActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Data behind the three-column grid: one "pic" entry per chosen image plus the "normal"
     * placeholder, which opens the album when tapped and is skipped when files are gathered for
     * upload.
     */
    private ArrayList<PicBean> files = new ArrayList<>();
    private RequestManager glide;
    private NoticePicAdapter picAdapter;
    /**
     * Created once in initView and re-added rather than recreated, so the contains checks in the
     * close handler and onActivityResult look for this same object.
     */
    private PicBean normalPic;
    private ProgressDialog dialog;
    private String idCard;
    private String cadreName;
    private String cadreId;
    private String visitingTime;
    /**
     * Request code handed to the album and matched in onActivityResult, so that only the album's
     * result rebuilds the grid.
     */
    private final int REQUEST_HEADER = 1001;
    /**
     * Passed back to the selector as its preselection, so reopening the album shows the current
     * picks; each album result replaces it, and closing a picture removes the matching entry.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * Same pattern as the fromLongToDate calls in initView, so manual and video visit times reach
     * the server as the same text form.
     */
    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String roomId;
    private String fromAccount;
    private String toAccount;
    private boolean isVideo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_video_duration)
    TextView tvVideoDuration;
    /**
     * Epoch milliseconds read from the intent in video mode only.
     */
    private long startTime;
    private long endTime;
    /**
     * Formatted end time, sent only by the video branch of publish.
     */
    private String visitEndTime;

    @Override
    public void initView() {
        tvTitle.setText("添加走访记录");
        tvRight.setText("发布");
        tvRight.setTextColor(getResources().getColor(R.color.gray_666666));
        // In the non-video path, publish refuses to send until idCard and cadreName are both
        // non-empty; cadreId is sent as received, even if null.
        idCard = getIntent().getStringExtra("idCard");
        cadreName = getIntent().getStringExtra("cadreName");
        cadreId = getIntent().getStringExtra("cadreId");
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        if (isVideo) {
            // A missing extra yields 0, which formats as the epoch instant in the device time zone
            // rather than failing.
            startTime = getIntent().getLongExtra("startTime",0L);
            endTime = getIntent().getLongExtra("endTime",0L);
            visitingTime = fromLongToDate("yyyy-MM-dd HH:mm:ss",startTime);
            visitEndTime = fromLongToDate("yyyy-MM-dd HH:mm:ss",endTime);
            tvTime.setText("开始时间："+visitingTime);
            tvTime.setTextColor(getResources().getColor(R.color.black_1e1e1e));
            // Keeps the picker in onViewClicked from replacing the start time handed over for a
            // video visit.
            tvTime.setClickable(false);
        } else {
            // Defaults to the moment the screen opens, so the empty-time check in onViewClicked
            // passes unless the picker is never used and this line is skipped.
            visitingTime = myFormat.format(new Date());
            tvTime.setText(visitingTime);
            tvTime.setTextColor(getResources().getColor(R.color.black_1e1e1e));
        }

        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts newlines but the publish check strips them first. For
                // example, 499 letters plus 3 line breaks show "502/500" in red yet pass the 500
                // limit.
                tvNum.setText(s.length() + "/500");
                if (s.length() > 500) {
                    tvNum.setTextColor(getResources().getColor(R.color.redPrimary));
                } else {
                    tvNum.setTextColor(getResources().getColor(R.color.gray_666666));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        glide = Glide.with(this);
        normalPic = new PicBean();
        normalPic.setType("normal");
        // The placeholder's file is never uploaded, because entries typed "normal" are filtered
        // out in onViewClicked.
        normalPic.setFile(new File(""));
        files.add(normalPic);
        dialog = new ProgressDialog(this);
        picAdapter = new NoticePicAdapter(R.layout.item_notice_pic, files, glide, this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder opens the album, with a limit of nine and the current
                // localMedias as preselection; tapping a picture does nothing.
                if ("normal".equals(files.get(position).getType())) {
                    PictureSelectorUtils.getInstance().openAlbum(VisitingAddActivity.this, 9, false, REQUEST_HEADER, localMedias);
                }
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pic_close:
                        // Removes the tapped picture, re-adds the placeholder when nine pictures
                        // had left no add cell, refreshes the grid, then drops the first
                        // localMedias entry with the same path so the next album opening no longer
                        // preselects it. The return ends the listener at the first match.
                        PicBean bean = files.get(position);
                        files.remove(bean);
                        String filePath = bean.getFile().getPath();
                        if (!files.contains(normalPic)) {
                            files.add(normalPic);
                        }
                        picAdapter.notifyDataSetChanged();
                        for (int i = 0; i < localMedias.size(); i++) {
                            if (localMedias.get(i).getPath().equals(filePath)) {
                                localMedias.remove(i);
                                return;
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Builds a fresh formatter per call with the given pattern; a null Long would throw when
     * unboxed into the Date constructor.
     */
    public static String fromLongToDate(String template, Long noticeTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(template);
        Date date = new Date(noticeTime);
        return sdf.format(date);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the grid untouched. localMedias is replaced before
        // the empty check, so an empty result clears the preselection but keeps the old grid.
        if (requestCode == REQUEST_HEADER && resultCode == RESULT_OK) {
            localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() == 0) {
                return;
            }

            // The selector returns the whole selection rather than additions, so the grid is
            // rebuilt from scratch.
            files.clear();
            PicBean filterPic;
            File file;
            for (int i = 0; i < localMedias.size(); i++) {
                String path = localMedias.get(i).getPath();
                file = new File(path);
                filterPic = new PicBean();
                filterPic.setFile(file);
                filterPic.setType("pic");
                if (!files.contains(filterPic)) {
                    files.add(filterPic);
                }
            }
            // The add cell returns unless the limit is reached: 4 picks give 5 cells, while 9
            // picks give 9 cells and no placeholder.
            if (files.size() != 9) {
                files.add(normalPic);
            }
            picAdapter.notifyDataSetChanged();

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_time, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Two-step exit shared with onBackPressed through isFirstClick: the first tap only
                // shows a toast, and any later back action, from the icon or the system key,
                // finishes the screen.
                if (isFirstClick) {
                    isFirstClick = false;
                    ToastUtils.getInstance().toast("再次点击退出编辑");
                } else {
                    finishAty();
                }
                break;
            case R.id.tv_time:
                KeyBoardUtils.hideSoftKeyBoard(this);
                PickerViewUtils.showTimePicker(mContext, "选择开始时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        // Only instants before now are accepted; a later pick shows a toast and
                        // keeps the previous time.
                        if (cal.before(Calendar.getInstance())) {
                            visitingTime = myFormat.format(date);
                            tvTime.setText(visitingTime);
                            tvTime.setTextColor(getResources().getColor(R.color.black_1e1e1e));
                        } else {
                            ToastUtils.getInstance().toast("走访时间不能大于当前时间");
                        }

                    }
                }, new boolean[]{true, true, true, true, true, true}, Calendar.getInstance());
                break;
            case R.id.tv_title_text:
                // Each check toasts and returns before the button is disabled, so the user can
                // correct the input and tap again.
                if (TextUtil.isEmpty(visitingTime)) {
                    ToastUtils.getInstance().toast("请选择走访时间");
                    return;
                }
                // Line breaks are removed before the length checks, and this stripped text is what
                // gets posted.
                String content = etInfo.getText().toString().replaceAll("\\n","");
                if (content.length() < 2) {
                    ToastUtils.getInstance().toast("走访内容至少填写两个字");
                    return;
                }

                if (content.length() > 500) {
                    ToastUtils.getInstance().toast("走访内容不多于500个字");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(content)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                // Person details are required only outside video mode; the video branch of publish
                // sends the personId extra instead.
                if (!isVideo){
                    if (TextUtils.isEmpty(idCard) || TextUtil.isEmpty(cadreName)) {
                        ToastUtils.getInstance().toast("获取人员信息失败");
                        return;
                    }
                }


                // Blocks repeat submissions until a result callback re-enables the button.
                tvRight.setClickable(false);

                if (dialog == null) {
                    dialog = new ProgressDialog(this);
                }
                dialog.show(this, "", true, null);

                // Gathers only real pictures; the placeholder's type excludes it.
                ArrayList<File> upLoadFiles = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    PicBean picBean = files.get(i);
                    if ("normal".equals(picBean.getType())) continue;
                    File file = picBean.getFile();
                    upLoadFiles.add(file);
                }

                // With no pictures, the upload step is skipped and publish receives an empty list,
                // which yields an empty contentImg.
                if (upLoadFiles.size() == 0) {
                    publish(new ArrayList<>(), content, visitingTime);
                } else {
                    upLoadFile(upLoadFiles, content, visitingTime);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Requests call details by account pair and room number. On a "P00000" reply with data, it
     * fills visitingTime, idCard and cadreName, shows the locked start and end times and the call
     * length, and silently ignores parse failures. Network errors offer a retry layout that calls
     * this method again, and token errors re-request at once.
     */
    private void getVideoInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("fromAccount", fromAccount);
        map.put("toAccount", toAccount);
        map.put("roomno", roomId);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/visit/getSpInfo", "MANAGER_VISIT_INFO", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String res) {
                // Guards every callback so views of a finishing screen are not touched.
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                VideoVisitingBean bean;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(res, VideoVisitingBean.class);

                    if (bean == null
                            || !"P00000".equals(bean.getCode())
                            || bean.getData() == null) {
                       return;
                    }
                    visitingTime = bean.getData().getVisitStartTime();
                    idCard = bean.getData().getIdCard();
                    cadreName = bean.getData().getCadreName();

                    tvTime.setText("开始时间："+visitingTime);
                    tvTime.setTextColor(getResources().getColor(R.color.black_1e1e1e));
                    tvTime.setClickable(false);

                    tvEndTime.setText("结束时间："+bean.getData().getVisitEndTime());
                    tvEndTime.setVisibility(View.VISIBLE);
                    tvEndTime.setClickable(false);

                    tvVideoDuration.setVisibility(View.VISIBLE);
                    tvVideoDuration.setText("通话始长："+bean.getData().getCallTimeDesc());

                } catch (Exception e) {
                    return;
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        getVideoInfo();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                getVideoInfo();
            }
        });
    }

    /**
     * 向服务器提交数据
     */
    private void publish(List<String> contentImg, String content, String visitTime) {
        Map<String, Object> map = new HashMap<>();
        String path = "";
        // Joins the references with ";" and no trailing separator: ["a","b","c"] becomes "a;b;c",
        // one item gives "a", and an empty list gives "".
        for (int i = 0; i < contentImg.size(); i++) {
            if (i != contentImg.size() - 1) {
                path += (contentImg.get(i) + ";");
            } else {
                path += (contentImg.get(i));
            }
        }

        map.put("content", content);
        map.put("contentImg", path);
        String url = "http://203.0.113.10:8001/tyjr-manager-api/manager/visit/addInfo";
        // Video mode posts to a separate endpoint with the visitingTime field, the formatted end
        // time and the personId extra. The other mode sends the person fields with the visitTime
        // argument, which onViewClicked also takes from visitingTime.
        if (isVideo) {
            map.put("visitTime", visitingTime);
            map.put("visitTimeEnd", visitEndTime);
            map.put("conferenceAccount", getIntent().getStringExtra("personId"));
            url = "http://203.0.113.10:8001/tyjr-manager-api/manager/hwvisit/addInfo";
        } else {
            map.put("idCard", idCard);
            map.put("cadreName", cadreName);
            map.put("cadreId", cadreId);
            map.put("visitTime", visitTime);
        }

        // The request tag lets onDestroy cancel the post if the screen closes first.
        OkGoUtils.getInstance().POST(url, "MANAGER_VISITING_SABE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String res) {
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Re-enabled before parsing, so a rejected reply still leaves the button usable.
                tvRight.setClickable(true);
                NormalBean bean;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(res, NormalBean.class);
                } catch (Exception e) {
                    bean = null;
                }
                // Only the code "P00000" counts as success; an unparsable reply is treated like a
                // rejection.
                if (bean == null || !"P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("添加失败");
                    return;
                }
                ToastUtils.getInstance().toast("添加成功");
                // Result 1003 is set outside video mode, or when the activity AppManager reports
                // as current is one of the two named list screens; otherwise the screen just
                // finishes.
                String classname = AppManager.getInstance().currentActivity().getClass().getSimpleName();
                if(!isVideo || "VisitingListActivity".equals(""+classname) || "PersonalVisitingListActivity".equals(classname)) {
                    setResult(1003);
                    finishAty();
                }else{
                    finishAty();
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (isFinishing()) return;
                tvRight.setClickable(true);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                tvRight.setClickable(true);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                // After a token error the same post is sent again with the same picture references
                // and content.
                publish(contentImg, content, visitingTime);
            }
        });
    }


    /**
     * 图片上传
     */
    private void upLoadFile(final List<File> paths, final String content, final String visitTime) {
        // Ensures a dialog exists for the error callbacks below to dismiss.
        if (dialog == null) dialog = new ProgressDialog(mContext);

        OkGoUtils.getInstance().UPLOAD("http://203.0.113.10:8001/tyjr-oss/mongoGridFs/files/upload", "POST_FILES", "file", paths, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String res) {
                if (isFinishing()) return;
                UpLoadFileBean bean;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(res, UpLoadFileBean.class);
                } catch (Exception e) {
                    bean = null;
                }

                // Success needs the code "200" and non-null data. On failure the dialog is closed
                // here; on success it stays open through publish, which dismisses it.
                if (bean == null || !"200".equals(bean.getCode()) || bean.getData() == null) {
                    if (dialog != null) dialog.dialogDismiss();
                    tvRight.setClickable(true);
                    ToastUtils.getInstance().toast("上传图片失败");
                    return;
                }

                // 上传成功
                publish(bean.getData(), content, visitTime);

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (isFinishing()) return;
                tvRight.setClickable(true);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                tvRight.setClickable(true);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                // Retries the whole upload with the same files after a token error.
                upLoadFile(paths, content, visitTime);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending upload or post by tag, so their callbacks do not run after the
        // screen is destroyed.
        OkGoUtils.getInstance().cancel("POST_FILES");
        OkGoUtils.getInstance().cancel("MANAGER_VISITING_SABE");

    }

    /**
     * Static and therefore shared by all instances; it starts at class-load time, so a call within
     * 100 ms of loading already counts as fast.
     */
    private static long lastClickTime = System.currentTimeMillis();
    public static final int MIN_DELAY_TIME = 100;  // 两次点击间隔不能少于100ms

    /**
     * Returns true when called within MIN_DELAY_TIME of the previous call and records the current
     * time every time. For example, calls at t and t+50 ms make the second return true, while a
     * later call at t+200 ms returns false.
     */
    public static boolean isFastBack() {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick;
        isFastClick = (currentTime - lastClickTime) < MIN_DELAY_TIME;
        lastClickTime = currentTime;
        return isFastClick;
    }

    /**
     * Never reset to true, so after the first warning every later back action exits directly.
     */
    private boolean isFirstClick = true;

    @Override
    public void onBackPressed() {
        // The first system back only warns; the second falls through to the default handling.
        if (isFirstClick) {
            isFirstClick = false;
            ToastUtils.getInstance().toast("再次点击退出编辑");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_visiting_add;
    }
}
