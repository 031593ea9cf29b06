/*
 * Screen for joining a meeting by ID. Its views are filled in by its Butter Knife binding class.
 * The confirm button's enabled state follows the text of the ID field. The back icon and the
 * confirm button share one click handler, which picks its action by view id.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.suke.widget.SwitchButton;

public class JoinMeetingActivity extends BaseActivity {

    @BindView(R.id.et_join_id)
    EditText mEtJoinId;
    @BindView(R.id.et_join_pass)
    EditText et_join_pass;
    @BindView(R.id.switch_mic)
    SwitchButton mSwitchMic;
    @BindView(R.id.switch_camera)
    SwitchButton mSwitchCamera;
    @BindView(R.id.bt_jonin_confirm)
    Button mBtJoninConfirm;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public void initView() {
        mTvTitle.setText("加入会议");
        // This runs after every edit of the ID field, so the button state always matches the
        // current text. Until the first edit, the button keeps whatever enabled state the layout
        // gives it.
        mEtJoinId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When isTrimEmpty reports the text as empty, the button is disabled; any other
                // input enables it.
                if (isTrimEmpty(editable.toString())) {
                    mBtJoninConfirm.setEnabled(false);
                } else {
                    mBtJoninConfirm.setEnabled(true);
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_join_meeting;
    }

    @OnClick({R.id.iv_back, R.id.bt_jonin_confirm})
    public void onViewClicked(View view) {
        // Both ids bound by @OnClick arrive here, and the clicked view's id chooses the branch.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.bt_jonin_confirm:
                // The call starts only when checkPermission returns true; otherwise the click does
                // nothing more here.
                if (checkPermission()) startCall();
                break;
        }
    }
}
