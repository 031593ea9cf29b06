/*
 * Fills the card screen once in initView from values that UserInfoManager returns for the current
 * context, with no network call. It shows the avatar, the name, a masked card number, the role
 * names, the organ name and a certification label.
 */
package com.caldanor.vista.ah.module.main.my.card.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.IdCardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

/**
 * 我的卡证：已认证用户的电子身份卡，显示头像、姓名、身份证号（打码）、身份类别与所属机构，取自登录后保存的用户信息。
 */
public class CardIdActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_card_id;
    }

    @Override
    public void initView() {
        // reset clears earlier immersion bar settings before the red status bar colour and system
        // window fitting are applied.
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        ((TextView) findViewById(R.id.tv_title)).setText("我的卡证");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
        ImageView ivHeader = findViewById(R.id.iv_card_header);
        GlideShowUtils.GlidePicture(Glide.with(this), UserInfoManager.getHeadAvatar(mContext), ivHeader, R.drawable.icon_default_header, true);
        // Falls back to the nick name when the real name is empty, so the card still shows a name
        // for users who have set only a nick name.
        String name = UserInfoManager.getName(mContext);
        if (TextUtil.isEmpty(name)) {
            name = UserInfoManager.getNickName(mContext);
        }
        ((TextView) findViewById(R.id.tv_card_name)).setText(TextUtil.isEmptyConvert(name));
        // idEncrypt runs only on a non-empty number; an empty one leaves the field blank.
        String cardNum = UserInfoManager.getCardNum(mContext);
        ((TextView) findViewById(R.id.tv_card_number)).setText(TextUtil.isEmpty(cardNum) ? "" : IdCardUtils.idEncrypt(cardNum));
        ((TextView) findViewById(R.id.tv_card_role)).setText(TextUtil.isEmptyConvert(UserInfoManager.getRoleNames(mContext)));
        ((TextView) findViewById(R.id.tv_card_organ)).setText(TextUtil.isEmptyConvert(UserInfoManager.getOrginName(mContext)));
        // Shows 已认证 when either the personal or the work certification is exactly "1"; any other
        // value, null included, gives 未认证. Calling equals on the literal keeps a null value from
        // throwing.
        String certification = "1".equals(UserInfoManager.getCertification(mContext)) || "1".equals(UserInfoManager.getWorkCertification(mContext))
                ? "已认证" : "未认证";
        ((TextView) findViewById(R.id.tv_card_state)).setText(certification);
    }
}
