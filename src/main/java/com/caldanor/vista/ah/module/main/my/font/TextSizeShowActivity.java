/*
 * Lets the user pick a text scale on a five-step FontSliderBar and previews it on three chat
 * bubbles. The starting tick is the application's current scale snapped to the nearest SCALES
 * entry. Each tick change saves the scale to preferences, copies it into the application and
 * resizes the preview.
 */
package com.caldanor.vista.ah.module.main.my.font;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.MyApplication;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

/**
 * 字体大小：拖动滑杆预览聊天气泡中的文字大小，所选缩放比例保存后由 MyApplication.getFontScale() 读取。
 */
public class TextSizeShowActivity extends BaseActivity {

    /**
     * 各档的缩放比例与名称，默认第 2 档（标准）
     */
    private static final float[] SCALES = {0.875f, 1.0f, 1.125f, 1.25f, 1.375f};
    private static final String[] LABELS = {"小", "标准", "大", "较大", "特大"};
    private static final int DEFAULT_INDEX = 1;
    /**
     * 预览文字在标准档下的字号（sp）
     */
    private static final float BASE_TEXT_SIZE = 16f;

    @BindView(R.id.fontSliderBar)
    FontSliderBar fontSliderBar;
    @BindView(R.id.tv_chatcontent1)
    TextView tvContent1;
    @BindView(R.id.tv_chatcontent)
    TextView tvContent2;
    @BindView(R.id.tv_chatcontent3)
    TextView tvContent3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_userhead)
    ImageView ivUserhead;

    private PreferencesHelper preferencesHelper;

    @Override
    public int initLayout() {
        return R.layout.activity_text_size_show;
    }

    @Override
    public void initView() {
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        ((TextView) findViewById(R.id.tv_title)).setText("字体大小");
        preferencesHelper = new PreferencesHelper(this, MyApplication.FONT_PREFERENCES);
        // Without an application instance the default scale is used, and indexOf maps that back to
        // DEFAULT_INDEX.
        int index = indexOf(MyApplication.getInstance() != null ? MyApplication.getInstance().getFontScale() : SCALES[DEFAULT_INDEX]);
        // setTickCount runs before setThumbIndex because setThumbIndex ignores any index at or
        // past the tick count.
        fontSliderBar.setTickCount(SCALES.length).setLabels(LABELS).setThumbIndex(index)
                .setOnSliderBarChangeListener(new FontSliderBar.OnSliderBarChangeListener() {
                    @Override
                    public void onIndexChanged(FontSliderBar bar, int index) {
                        setFontScale(index);
                    }
                });
        // The slider does not call its listener for the starting index, so the first preview is
        // drawn here.
        showPreview(SCALES[index]);
        // 绑定中 iv_back 没有点击方法，这里自行设置
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
    }

    private void setFontScale(int index) {
        float scale = SCALES[index];
        // The scale is stored as text, for example "1.25" for index 3.
        preferencesHelper.setValue(MyApplication.FONT_SCALE_KEY, String.valueOf(scale));
        if (MyApplication.getInstance() != null) {
            MyApplication.getInstance().fontScale = scale;
        }
        showPreview(scale);
    }

    private void showPreview(float scale) {
        // Index 3 gives 16 * 1.25 = 20 sp.
        float size = BASE_TEXT_SIZE * scale;
        tvContent1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tvContent2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tvContent3.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 与 scale 最接近的档位
     */
    private static int indexOf(float scale) {
        // The strict < keeps the first of two equally close entries. A stored 1.06 is 0.06 from
        // 1.0 and 0.065 from 1.125, so it maps to index 1; a NaN scale matches nothing and returns
        // DEFAULT_INDEX.
        int best = DEFAULT_INDEX;
        float diff = Float.MAX_VALUE;
        for (int i = 0; i < SCALES.length; i++) {
            float d = Math.abs(SCALES[i] - scale);
            if (d < diff) {
                diff = d;
                best = i;
            }
        }
        return best;
    }
}
