/*
 * Two text watchers keep the next button enabled only while both fields are non-empty, tracking
 * each field through the userIsEmpty and cardIsEmpty flags. The click handler then trims both
 * values and checks them again. It validates the card number with IdCardUtils and passes name and
 * number on in a map to PermanentAddressActivity.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.IdCardUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseNoBarActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for real name and ID card number, checks the number and then opens the permanent-address step.
 */
public class InputInformationActivity extends BaseNoBarActivity {

    @BindView(R.id.ed_real_name)
    EditText edRealName;
    @BindView(R.id.ed_real_id_card)
    EditText edRealIdCard;
    @BindView(R.id.tv_next)
    TextView tvNext;
    //顶部样式
    @BindView( R.id.tv_top )
    TextView tv_top;
    /**
     * Both flags start true so that typing in only one field can never enable the next button;
     * each watcher sets its own flag and reads the other's.
     */
    private boolean userIsEmpty = true;
    private boolean cardIsEmpty = true;
    private ImmersionBar immersionBar;

    @Override
    public void initView() {
        //设置顶部状态样式
        immersionBar = ImmersionBar.with( this );
        // titleBar(tv_top) makes room for the status bar above the top view. keyboardEnable(true)
        // lets the layout adjust when the soft keyboard opens.
        immersionBar.titleBar( tv_top ).navigationBarColor( R.color.colorPrimary ).statusBarDarkFont( true, 0.2f ).keyboardEnable( true ).init();

        registerBtnListener();
    }

    private void registerBtnListener() {
        edRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with a card number already entered, typing 'A' here enables the button.
                // Deleting it back to empty disables it again, whatever the card field holds.
                if (TextUtil.isEmpty(s.toString())) {
                    userIsEmpty = true;
                    tvNext.setEnabled(false);
                } else {
                    userIsEmpty = false;
                    if (!cardIsEmpty) {
                        tvNext.setEnabled(true);
                    }
                }
            }
        });
        edRealIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtil.isEmpty(s.toString())) {
                    cardIsEmpty = true;
                    tvNext.setEnabled(false);
                } else {
                    cardIsEmpty = false;
                    if (!userIsEmpty) {
                        tvNext.setEnabled(true);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_next,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_next:
                // The checks below run on trimmed text, so they repeat the watchers' emptiness
                // test on the values actually sent.
                String realName = edRealName.getText().toString().trim();
                String idCard = edRealIdCard.getText().toString().trim();

                if (TextUtil.isEmpty(realName)) {
                    ToastUtils.getInstance().toast("请输入您的真实姓名");
                    return;
                }
                if (TextUtil.isEmpty(idCard)) {
                    ToastUtils.getInstance().toast("请输入您的身份证号");
                    return;
                }
                IdCardUtils idCardUtils = new IdCardUtils(idCard);
                // isCorrect reports success as 0. Any other return value counts as an invalid
                // number and stops here with a prompt to check it.
                int idCardCard = idCardUtils.isCorrect();
                if (idCardCard != 0) {
                    ToastUtils.getInstance().toast("请检查您的身份证号是否正确");
                    return;
                }
                KeyBoardUtils.hideSoftKeyBoard(this);
                Map<String, Object> map = new HashMap<>();
                // The next screen receives the entered values under the keys 'name' and 'code'.
                map.put("name", realName);
                map.put("code", idCard);
                startAty(PermanentAddressActivity.class, map);

                break;

            default:
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_input_information;
    }
}
