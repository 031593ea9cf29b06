/*
 * Shows a one-field editor whose title, starting text and keyboard come from the launching Intent,
 * and hands the edited text back to the caller. initView reads the extras "title", "tag" and
 * "inputStr", fills the header and hint, picks the input type and installs a watcher that shows
 * the clear icon while the field holds text. onViewClicked, reached through the ButterKnife
 * bindings, either clears the field, closes the screen, or validates the input and on success sets
 * result code 10001 with the extras "title" and "input" before finishing.
 */
package com.caldanor.vista.ah.module.main.my.real;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

/**
 * 用户资料修改界面
 */
public class UserDataEditActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;

    /**
     * Used in four places: the header, the hint, the empty-input toast and the result extra, so
     * the caller gets back the same title it sent.
     */
    private String title;
    private String inputStr = "";
    /**
     * Selects per-field behaviour: 2 gives the phone keypad and 1 adds an ID card check on finish;
     * it is 0 when the extra is absent.
     */
    private int tag;

    @Override
    public int initLayout() {
        return R.layout.activity_user_data_edit;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        tag = getIntent().getIntExtra("tag", 0);
        // This overwrites the "" default, so inputStr is null when the caller sent no "inputStr"
        // extra.
        inputStr = getIntent().getStringExtra("inputStr");
        tv_title.setText(String.format(getString(R.string.edit_title), title));
        ed_input.setHint(String.format(getString(R.string.please_input), title));
        if (!TextUtil.isEmpty(inputStr)) {
            ed_input.setText(inputStr);
            // Puts the cursor after the prefilled text so typing appends to it.
            ed_input.setSelection(inputStr.length());
        }
        // 键盘方式 2:电话号码键盘 1:身份证 其他:文本
        if (tag == 2) {
            // Only tag 2 changes the keyboard; tag 1 gets the text keyboard like every other value
            // and differs only in the check on finish.
            ed_input.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            ed_input.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The keyboard opens 800 ms after the view is set up.
        KeyBoardUtils.showSoftKeyBoardDelay(ed_input, 800);
        // Added after the prefill, so setting the initial text does not fire the watcher; the
        // clear icon keeps the visibility from the layout until the first edit.
        setEditListener();

    }

    private void setEditListener() {
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtil.isEmpty(s.toString())) {
                    iv_clean.setVisibility(View.VISIBLE);
                } else {
                    iv_clean.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_clean, R.id.tv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Emptying the field fires afterTextChanged, which hides the clear icon again.
                ed_input.setText("");
                break;
            case R.id.tv_cancel:
                finishAty();
                break;
            case R.id.tv_finish:
                // 输入完成，判断并回调
                String userInput = ed_input.getText().toString();
                // Checks run in a fixed order: emoji are rejected for every tag, the ID card check
                // runs only for tag 1, and emptiness is tested last.
                if (EmojiFilterUtils.hasEmoji(userInput)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                } else if (tag == 1 && !Utils.checkIdCard(userInput)) {
                    ToastUtils.getInstance().toast("请检查身份证号是否正确");
                } else {
                    if (!TextUtil.isEmpty(userInput)) {
                        // The caller must match result code 10001 and read the text from "input";
                        // "title" tells it which field was edited.
                        setResult(10001,
                                new Intent()
                                        .putExtra("title", title)
                                        .putExtra("input", userInput));
                        finishAty();
                    } else {
                        // For example, with title "Name" the toast reads 请输入Name and the screen
                        // stays open.
                        ToastUtils.getInstance().toast("请输入" + title);
                    }
                }
                break;
        }
    }
}
