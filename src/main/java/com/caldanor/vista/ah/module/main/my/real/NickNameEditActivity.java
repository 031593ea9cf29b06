/*
 * Lets the user edit one text value passed in through the intent, validate it, confirm it in a
 * dialog and post it to the server as the new nickname. initView reads the title, tag and inputStr
 * extras, fills the title and hint from them, and remembers the starting value in formorName. Tag
 * 2 switches the field to phone input, and tag 1 requires a valid ID card number on submit. On
 * confirmation, changeMyInfo sends a JSON request whose callbacks close the shared progress dialog
 * and then either store the nickname, broadcast refresh events and return result 10001, or report
 * the failure.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.NormalDialog;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.module.main.my.userinfo.ChangePersonDataBean;
import com.caldanor.vista.ah.module.main.my.userinfo.LoseTokenBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

public class NickNameEditActivity extends BaseActivity {
  private static final String TAG = "NickNameEdit";
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.ed_input)
  EditText ed_input;
  @BindView(R.id.iv_clean)
  ImageView iv_clean;

  private String title;
  private int tag;
  private String inputStr = "";
  /**
   * Created only while null and nulled again when a success or error callback closes it, so
   * repeated confirms do not stack dialogs.
   */
  private ProgressDialog progressDialog;
  /**
   * Starting value from the intent, or empty when none was passed; submitting a value equal to it
   * is rejected.
   */
  private String formorName = "";
  public int initLayout() {
    return R.layout.activity_user_data_edit;
  }

  public void initView() {
    title = getIntent().getStringExtra("title");
    tag = getIntent().getIntExtra("tag", 0);
    inputStr = getIntent().getStringExtra("inputStr");

    tv_title.setText(String.format(getString(R.string.edit_title), title));
    ed_input.setHint(String.format(getString(R.string.please_input), title));
    if (!TextUtil.isEmpty(inputStr)) {
      formorName = inputStr;
      ed_input.setText(inputStr);
      ed_input.setSelection(inputStr.length());
    }

    if (tag == 2) {
      ed_input.setInputType(InputType.TYPE_CLASS_PHONE);
    } else {
      ed_input.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    KeyBoardUtils.showSoftKeyBoardDelay(ed_input, 800);

    setEditListener();
  }


  private void setEditListener() {
    ed_input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
                                int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear icon is shown only while the field holds text.
        if (!TextUtil.isEmpty(s.toString())) {
          iv_clean.setVisibility(View.VISIBLE);
        } else {
          iv_clean.setVisibility(View.GONE);
        }
      }
    });
  }

  @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.iv_clean})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        finishAty();
        break;
      case R.id.tv_finish:
        // Checks run in this order: emoji, ID card (tag 1 only), unchanged, then empty. Because
        // formorName defaults to "", an empty field with no starting value stops at the unchanged
        // check and never reaches the empty-input toast.
        String inputStr = ed_input.getText().toString();
        if(EmojiFilterUtils.hasEmoji(inputStr)){
          ToastUtils.getInstance().toast("请不要输入表情符号");
          return;
        }
        if (tag == 1) {
          if (!Utils.checkIdCard(inputStr)) {
            ToastUtils.getInstance().toast("请检查身份证号是否正确");
            return;
          }
        }
        if(formorName.equals(inputStr)){
          ToastUtils.getInstance().toast("昵称未修改！");
          return;
        }
        if (!TextUtil.isEmpty(inputStr)) {
          NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
          builder.setTitle("确认修改昵称？", true);
          //               text：按钮文字，textColor：按钮颜色
          builder.setConfirmButton("确认", R.color.red_f13232, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              // The request below is sent whether or not a new progress dialog was created.
              if (mContext != null && progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
                progressDialog.show(mContext, "提交中..", true, null);
              }
              changeMyInfo(inputStr);
            }
          });
          builder.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
          builder.create().show();
        } else {
          ToastUtils.getInstance().toast("请输入" + title);
        }
        break;
      case R.id.iv_clean:
        ed_input.setText("");
        break;
    }
  }

  /**
   * 修改我的的基本信息(昵称)
   */
  private void changeMyInfo(String inputStr) {
    final String nickname_input = inputStr;
    HttpHeaders headers = new HttpHeaders();
    // Authorization carries the stored user token; the body is the single-key map {"nickname":
    // value} converted to JSON.
    headers.put("Authorization", UserInfoManager.getUserToken(mContext));
    headers.put("Content-Type", "application/json");
    Map<String, Object> map = new HashMap<>();
    map.put("nickname", nickname_input);
    String json = Utils.mapToJson(map);
    // The tag CHANGE_MY_INFO is what onDestroy passes to cancel this request.
    OkGoUtils.getInstance().UserPostJson("http://203.0.113.10:8001/tyjr-uac/api/v1/change_info", "CHANGE_MY_INFO", headers, null, json, new OkGoUtils.onLoadingPage() {
      @Override
      public void onLoading() {
      }
    }, new OkGoUtils.onSuccessResult() {
      @Override
      public void onSuccess(String json) {
        Log.e(TAG, "测试昵称json--=---" + json);
        // Callbacks can arrive after the user has left; the isFinishing check keeps them from
        // updating a closing screen.
        if (isFinishing()) {
          return;
        }
        if (progressDialog != null) {
          progressDialog.dialogDismiss();
          progressDialog = null;
        }
        ChangePersonDataBean changePersonDataBean = new Gson().fromJson(json, ChangePersonDataBean.class);
        // On code P00000 the local nickname is updated, and two broadcasts (my_refresh and
        // military_refresh, both with type nickName) tell other screens to reload. The caller then
        // receives result 10001 with the title and the new value.
        if (changePersonDataBean != null && "P00000".equals(changePersonDataBean.getCode())) {
          UserInfoManager.setNickName(mContext, nickname_input);
          ToastUtils.getInstance().toast("保存成功");

          Intent intent = new Intent();
          intent.putExtra("type", "nickName");
          intent.setAction("my_refresh");
          sendBroadcast(intent);
          Intent intent1 = new Intent();
          intent1.putExtra("type", "nickName");
          intent1.setAction("military_refresh");
          sendBroadcast(intent1);

          setResult(10001, new Intent().putExtra("title", title).putExtra("input", nickname_input));
          finishAty();
        } else {
          // Any other body is parsed again as LoseTokenBean: code 401 opens login, P00001 shows a
          // failure toast, and any other code shows nothing, with the progress dialog already
          // closed.
          LoseTokenBean loseTokenBean = new Gson().fromJson(json, LoseTokenBean.class);
          if (loseTokenBean != null && "401".equals(loseTokenBean.getCode())) {
            startAty(LoginActivity.class);
          } else if (changePersonDataBean != null && "P00001".equals(changePersonDataBean.getCode())) {
            ToastUtils.getInstance().toast("请求失败");
          }
        }
      }

    }, new OkGoUtils.onErrorResult() {
      @Override
      public void onError(String error) {
        Log.e(TAG, "测试保存昵称bug-==---" + error);
        if (isFinishing()) {
          return;
        }
        if (progressDialog != null) {
          progressDialog.dialogDismiss();
          progressDialog = null;
        }
        ToastUtils.getInstance().toast("保存失败");
      }
    }, new OkGoUtils.onErrorNetResult() {
      @Override
      public void onErrorNet() {
        if (isFinishing()) {
          return;
        }
        if (progressDialog != null) {
          progressDialog.dialogDismiss();
          progressDialog = null;
        }
        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
      }
    }, new OkGoUtils.onErrorTokenResult() {
      @Override
      public void onErrorToken() {
        if (isFinishing()) {
          return;
        }
        // Resubmits the same nickname as a new request; the progress dialog stays open until that
        // request reports back.
        changeMyInfo(nickname_input);
      }

    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    OkGoUtils.getInstance().cancel("CHANGE_MY_INFO");
  }
}
