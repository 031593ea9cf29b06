/*
 * Edits one text value for a resume field and returns it to the caller through setResult. initView
 * reads the tag, the title and the old value, chooses the length limit, line mode and keyboard
 * type from the tag, and keeps a live character counter. The save click trims the text, validates
 * it by tag, and returns it under "input" with the code from resultCodeOf. The back button
 * finishes without setting any result.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

/**
 * 简历中单个文字项的编辑页。
 * 传入 tag（int）、inputStr（原值）、title（标题）；保存时以 "input" 带回文字，结果码按 tag 决定：
 * 0→1001，1→1002，2→1001，3→1002，4→1001，5→1002，6→1005，7→1006，8→1007，9→1008。
 * 返回键不带数据。tag 3、8 为多行长文本，5 为手机号，7 为邮箱，9 为薪资。
 */
public class MyResumeEditActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private int tag = 0;
    private String title = "";
    /**
     * Default limit for tags that have no case of their own. The switch in initView may replace it
     * before the length filter is installed.
     */
    private int maxLength = 30;

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_edit;
    }

    @Override
    public void initView() {
        tag = getIntent().getIntExtra("tag", 0);
        title = TextUtil.isEmptyConvert(getIntent().getStringExtra("title"));
        String inputStr = TextUtil.isEmptyConvert(getIntent().getStringExtra("inputStr"));
        tvTitle.setText(title);
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_282828));
        tvTitleText.setVisibility(View.VISIBLE);
        edInput.setHint("请输入" + title);
        // Tags 3 and 8 get 500 characters in a six-line, top-aligned area. Tag 5 gets 11
        // characters to match the 11-digit phone check, tag 7 gets 50 with an email keyboard, and
        // tag 9 changes only the limit, to 20.
        switch (tag) {
            case 3:
            case 8:
                maxLength = 500;
                edInput.setSingleLine(false);
                edInput.setMinLines(6);
                edInput.setGravity(Gravity.TOP | Gravity.START);
                edInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 5:
                maxLength = 11;
                edInput.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 7:
                maxLength = 50;
                edInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 9:
                maxLength = 20;
                break;
            default:
                break;
        }
        // Installed after maxLength is final and before setText, so an old value longer than the
        // limit is cut: a 40-character value under the default tag keeps its first 30 characters.
        edInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows used/limit, for example 12/30, after every edit.
                tvCount.setText(s.length() + "/" + maxLength);
            }
        });
        edInput.setText(inputStr);
        // Puts the cursor at the end of the restored text. The next line then sets the counter
        // directly for the initial value.
        edInput.setSelection(edInput.getText().length());
        tvCount.setText(edInput.getText().length() + "/" + maxLength);
    }

    /**
     * 调用方按结果码区分字段，见类注释。
     */
    private int resultCodeOf(int tag) {
        switch (tag) {
            case 0:
            case 2:
            case 4:
                return 1001;
            case 1:
            case 3:
            case 5:
                return 1002;
            case 6:
                return 1005;
            case 7:
                return 1006;
            case 8:
                return 1007;
            case 9:
                return 1008;
            // Any tag outside 0 to 9, for example 12, still gets 1001.
            default:
                return 1001;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                // The text is trimmed before every check, so a value made only of spaces counts as
                // empty.
                String input = edInput.getText().toString().trim();
                if (TextUtil.isEmpty(input)) {
                    ToastUtils.getInstance().toast("请输入" + title);
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(input)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                // Phone rule: exactly 11 digits with a leading 1. 12345678901 passes, while a
                // 10-digit number or one starting with 0 fails.
                if (tag == 5 && !input.matches("^1\\d{10}$")) {
                    ToastUtils.getInstance().toast("请输入正确的手机号");
                    return;
                }
                if (tag == 7 && !input.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
                    ToastUtils.getInstance().toast("请输入正确的电子邮箱");
                    return;
                }
                // The keyboard is hidden before the result is set and the screen closes.
                KeyBoardUtils.hideSoftKeyBoard(mContext, edInput);
                Intent intent = new Intent();
                intent.putExtra("input", input);
                // Only this path sets a result, and the text it returns is the trimmed one that
                // passed the checks.
                setResult(resultCodeOf(tag), intent);
                finishAty();
                break;
            default:
                break;
        }
    }
}
