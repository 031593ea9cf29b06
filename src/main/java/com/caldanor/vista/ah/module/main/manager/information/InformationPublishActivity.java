/*
 * Lets a user write a notice with a title, recipients, body text and up to nine images, then
 * publishes it. The images live in files, the grid's list, where the shared placeholder normalPic
 * of type "normal" opens the album picker. The recipient picker is chosen by the user's role, and
 * its result fills tvPerson and organId. Publishing checks the input, disables the publish button
 * and shows a progress dialog. If images were picked it uploads them first, then posts the notice
 * with the returned image urls. On success it sets result 1003 and finishes; on failure it
 * dismisses the dialog and enables the button again.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.PictureSelectorUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.common.bean.UpLoadFileBean;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.PersonBean;
import com.caldanor.vista.ah.module.main.manager.NoticePicAdapter;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.PicBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationPublishActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_getPerson)
    ImageView ivGetPerson;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_person)
    RelativeLayout llPerson;

    /**
     * The grid's backing list: picked images plus the placeholder, which is present unless all
     * nine image slots are full.
     */
    private ArrayList<PicBean> files = new ArrayList<>();
    /**
     * One shared placeholder instance, so it can be added back after it leaves the list.
     */
    private PicBean normalPic;
    private NoticePicAdapter picAdapter;
    private RequestManager glide;
    private ProgressDialog dialog;
    /**
     * Used both for the album picker and for PublishAddPersonActivity; onActivityResult tells them
     * apart by result code.
     */
    private final int REQUEST_HEADER = 1001;
    /**
     * Passed to the album picker as the preselected images and replaced by what it returns.
     */
    private List<LocalMedia> localMedias = new ArrayList(); //本地图片集合
    /**
     * Comma-separated recipient ids, sent as forOrganId; publishing is refused while it is empty.
     */
    private String organId = "";
    /**
     * Persons chosen in the person picker, passed back to it as "selected" so it opens with them
     * already checked.
     */
    private ArrayList<PersonBean> mPersonBeans ;

    @Override
    public int initLayout() {
        return R.layout.activity_information_notice_publish;
    }

    @Override
    public void initView() {
        tvTitle.setText("发布通知");
        tvRight.setText("发布");
        mPersonBeans= new ArrayList<PersonBean>();
        llPerson.setVisibility(View.VISIBLE);
        glide = Glide.with(this);
        normalPic = new PicBean();
        normalPic.setType("normal");
        // The placeholder's file path is empty; only its type marks it.
        normalPic.setFile(new File(""));
        files.add(normalPic);

        dialog = new ProgressDialog(InformationPublishActivity.this);

        picAdapter = new NoticePicAdapter(R.layout.item_notice_pic, files, glide, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(picAdapter);
        // Only the placeholder cell opens the album, with a limit of nine and the current
        // selection preselected, so the picker returns the full set.
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ("normal".equals(files.get(position).getType())) {
                PictureSelectorUtils.getInstance().openAlbum(InformationPublishActivity.this, 9,
                        false, REQUEST_HEADER, localMedias);
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.pic_close) {
                    PicBean picBean = files.get(position);
                    // The tapped entry is removed, then the placeholder is added again if it was
                    // missing. For example, removing one of nine pictures leaves eight, with the
                    // placeholder last.
                    files.remove(picBean);
                    String path = picBean.getFile().getPath();
                    if (!files.contains(normalPic)) {
                        files.add(normalPic);
                    }
                    picAdapter.notifyDataSetChanged();
                    // Drops the first picked media with the same path, so the album does not
                    // preselect the deleted picture next time.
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

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finishAty();
                break;
            case R.id.ll_person:
                // The role picks the recipient screen: a worker gets the person picker with the
                // current selection, a manager gets the agency chooser, and anyone else gets
                // nothing.
                if(Utils.isMilitaryWorker(this)){//如果当前是军休人员操作
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected", mPersonBeans);

                    Intent intent = new Intent(this, PublishAddPersonActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_HEADER);
                }else  if(Utils.isManager(this)){
                    //机构
                    startAtyForResult(ChoiceSendAgencyActivity.class);
                }
                break;
            case R.id.tv_right:
                //判断网络
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.getInstance().toast(getResources().getString(R.string.check_net_setting));
                    return;
                }

                String title = etTitle.getText().toString();
                if (TextUtil.isEmpty(title)) {
                    ToastUtils.getInstance().toast("请输入通知标题");
                    return;
                }

                if (TextUtil.isEmpty(tvPerson.getText().toString())) {
                    ToastUtils.getInstance().toast("请选择接收人");
                    return;
                }

                String inputStr = edInput.getText().toString();
                // Newlines are stripped before the emptiness test, so a body of line breaks only,
                // such as two newlines, is rejected.
                if(TextUtil.isEmpty(inputStr.replaceAll("\\n", ""))){
                    ToastUtils.getInstance().toast("请输入通知内容");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(inputStr)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }

                if (TextUtil.isEmpty(organId)) {
                    ToastUtils.getInstance().toast("请选择接收机构");
                    return;
                }
                //分别上传图片和发布内容
                if (dialog == null) {
                    dialog = new ProgressDialog(mContext);
                }
                dialog.show(mContext, "", true, null);
                // Blocks repeat taps until a callback enables the button again.
                tvRight.setClickable(false);
                //获取本地图片，存入集合
                ArrayList<File> files1 = new ArrayList<>();
                // Collects the picked files and skips the placeholder.
                for (int i = 0; i < files.size(); i++) {
                    PicBean picBean = files.get(i);
                    if (!"normal".equals(picBean.getType())) {
                        files1.add(picBean.getFile());
                    }
                }

                if(files1.size() == 0){
                    // With no pictures, the notice is posted directly with an empty url list,
                    // which gives an empty imgUrls.
                    publishNotice(new ArrayList<>(), title, inputStr);
                }else{
                    //先上传图片
                    upLoadFile(files1, title, inputStr);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code: RESULT_OK for the album, 1001 for names and ids, 1006 for
        // an organ, 1007 for an organ with cantId, and 10001 for a person list.
        if (requestCode == REQUEST_HEADER) {
            if (resultCode == RESULT_OK) {
                // 图片、视频、音频选择结果回调
                localMedias = PictureSelector.obtainMultipleResult(data);

                // An empty result returns before the grid is cleared, so the earlier images stay.
                if (localMedias == null || localMedias.size() == 0) {
                    return;
                }

                // The grid is rebuilt from the picker's result, because the picker returns the
                // whole selection.
                files.clear();

                for (int i = 0; i < localMedias.size(); i++) {
                    String path = localMedias.get(i).getPath();
                    File file = new File(path);
                    PicBean picBean = new PicBean();
                    picBean.setFile(file);
                    picBean.setType("pic");
                    if (!files.contains(picBean)) {
                        files.add(picBean);
                    }
                }
                // The placeholder is added back unless nine images were picked; for example, three
                // picks give four cells.
                if (files.size() != 9) {
                    files.add(normalPic);
                }
                picAdapter.notifyDataSetChanged();
            }else if(resultCode == 1001){
                //群成员选择发送人
                // 如果有选中发送者，赋值给tvPerson显示
                String names = data.getStringExtra("names");
                String ids = data.getStringExtra("ids");
                tvPerson.setText(names);
                // The ids string is kept as given and sent as the recipient list.
                organId = ids;
                tvPerson.setTextColor(getResources().getColor(R.color.black_283342));
            }else if(resultCode == 1006){
                String organCode = data.getStringExtra("organCode");
                String organName = data.getStringExtra("organName");
                String organId = data.getStringExtra("organId");
                tvPerson.setText(organName);
                // The local organId shadows the field, so this.organId is needed to store it.
                this.organId = organId;
                tvPerson.setTextColor(getResources().getColor(R.color.black_283342));

            }else if(resultCode == 1007){
                tvPerson.setText(data.getStringExtra("organName"));
                // In this branch the recipient id comes from the "cantId" extra.
                this.organId = data.getStringExtra("cantId");
                tvPerson.setTextColor(getResources().getColor(R.color.black_283342));
            }else if (resultCode == 10001 && data != null) {//军休人员选择
                LogUtils.e("flag","onActivityResult: 军休人员选择");
     
                //消息接收人选择页面   数据回调
                if (data != null)
                    mPersonBeans = (ArrayList<PersonBean>) data.getSerializableExtra("data");

                //消息通讯联人名显示
                String receiverName = "";
                // Joins names and ids with commas; persons A with id 1 and B with id 2 give "A,B"
                // and "1,2". A null or empty list leaves the names blank and organId unchanged.
                if (mPersonBeans != null) {
                    for (int i = 0; i < mPersonBeans.size(); ++i) {
                        PersonBean personBean = mPersonBeans.get(i);
                        if (i == 0) {
                            receiverName = personBean.getPersonName();
                            organId = personBean.getId();
                        } else {
                            receiverName = String.format("%s,%s", receiverName, personBean.getPersonName());
                            organId = String.format("%s,%s", organId, personBean.getId());
                        }
                    }
                }
                tvPerson.setText(receiverName);
                tvPerson.setTextColor(getResources().getColor(R.color.black_283342));
            }
        }
    }

    /**
     * 发布通知请求
     */
    private void publishNotice(List<String> listImg, String title, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        String imgUrls = "";
        // Joins the urls with commas and no trailing comma: ["u1","u2"] gives "u1,u2", and an
        // empty list gives "".
        for (int i = 0; i < listImg.size(); i++) {
            if (i != listImg.size() - 1) {
                imgUrls += listImg.get(i) + ",";
            } else {
                imgUrls += listImg.get(i);
            }
        }
        map.put("imgUrls", imgUrls);
        map.put("forOrganId", organId);
        // After the empty loading hook, the first lambda handles the response, the next two only
        // dismiss the dialog and enable the button, and the last sends the same request again.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-manager-api/manager/workNotice/save",
                "MANAGER_NOTICE_SAVE", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, s -> {
                    // Skips all UI work once the activity is finishing.
                    if (isFinishing()) return;
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    tvRight.setClickable(true);
                    NormalBean normalBean = null;
                    try {
                        // A response that fails to parse leaves normalBean null, which is treated
                        // as a failed publish.
                        normalBean = new Gson().fromJson(s, NormalBean.class);
                    } catch (Exception e) {

                    }
                    // Success requires the code "P00000"; result 1003 tells the caller a notice
                    // was published.
                    if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                        ToastUtils.getInstance().toast("发布成功");
                        setResult(1003);
                        finish();
                    } else {
                        ToastUtils.getInstance().toast("发布失败");
                    }
                }, throwable -> {
                    if (isFinishing()) return;
                    tvRight.setClickable(true);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }, () -> {
                    if (isFinishing()) return;
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    tvRight.setClickable(true);
                }, () -> {
                    if (isFinishing()) return;
                    // Sends again with the same images, title and content.
                    publishNotice(listImg, title, content);
                });
    }

    /**
     * 上传图片
     */
    private void upLoadFile(List<File> list, String title, String content) {
        // Only makes sure the dialog exists; the caller has already shown it.
        if (dialog == null) dialog = new ProgressDialog(mContext);
        // Sends all files in one request under the form field "file". Its tag is the one onDestroy
        // cancels.
        OkGoUtils.getInstance().UPLOAD("http://203.0.113.10:8001/tyjr-oss/mongoGridFs/files/upload",
                "POST_FILES",
                "file", list, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, s -> {
                    if (isFinishing()) return;
                    //调用 发布
                    UpLoadFileBean upLoadFileBean = null;
                    try {
                        upLoadFileBean = new Gson().fromJson(s, UpLoadFileBean.class);
                    } catch (Exception e) {

                    }
                    // Success requires code "200" and a non-null url list. The dialog stays up and
                    // the button stays disabled until publishNotice finishes.
                    if (upLoadFileBean != null && "200".equals(upLoadFileBean.getCode()) && upLoadFileBean.getData() != null) {
                        publishNotice(upLoadFileBean.getData(), title, content);
                    } else {
                        // A failed or unparseable upload ends the flow here, without posting the
                        // notice.
                        if (dialog != null) dialog.dialogDismiss();
                        tvRight.setClickable(true);
                        ToastUtils.getInstance().toast("上传图片失败");
                    }
                }, throwable -> {
                    if (isFinishing()) return;
                    tvRight.setClickable(true);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }, () -> {
                    if (isFinishing()) return;
                    tvRight.setClickable(true);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }, () -> {
                    if (isFinishing()) return;
                    // Uploads the same files again with the same title and content.
                    upLoadFile(list, title, content);
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending upload by its tag.
        OkGoUtils.getInstance().cancel("POST_FILES");
    }

}
