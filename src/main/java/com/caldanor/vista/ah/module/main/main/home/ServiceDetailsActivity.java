/*
 * Shows one information article. It reads a long id from the launching intent and posts it,
 * together with a fixed collection code, as a JSON body to an article-detail endpoint with a
 * bearer token. When the reply has a success status, it fills the title, source, date and body
 * views. The body HTML first passes through getDomainContent, which turns relative image and link
 * addresses into absolute ones, and RichText's shared resources are released in onDestroy.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.lzy.okgo.model.HttpHeaders;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceDetailsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;


    @BindView(R.id.txt_infoname)
    TextView txt_infoname;

    @BindView(R.id.txt_corgname)
    TextView txt_corgname;

    @BindView(R.id.txt_date)
    TextView txt_date;

    @BindView(R.id.txt_content)
    TextView txt_content;


    /**
     * Sent as contentId in the request body; it is 0 when the intent carries no searchId extra.
     */
    private long searchId;


    @Override
    public int initLayout() {
        return R.layout.activity_servicedetails;
    }

    @Override
    public void initView() {
        tv_title.setText("资讯详情");

        immersionBar.reset()
                .statusBarColor(R.color.blue_0070f9)
                .fitsSystemWindows(true)
                .init();


        // Must be read before getSearchById, because that call puts this value into the request
        // body.
        searchId = getIntent().getLongExtra("searchId", 0);


        getSearchById();

        iv_back.setOnClickListener(this);


    }


    //获取资讯详情数据
    private void getSearchById() {

        // The token comes from UserInfoManager and is sent with a bearer prefix; the JSON
        // Content-Type matches the body built from the map below.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "bearer " + UserInfoManager.getServiceToken(ServiceDetailsActivity.this));
        headers.put("Content-Type", "application/json");

        // Request body is a fixed collection code plus contentId, serialized by Utils.mapToJson;
        // for example, searchId 42 gives contentId 42.
        Map<String, Object> map = new HashMap<>();
        map.put("websiteCollectionCode", "anhui_szbm_1");
        map.put("contentId", searchId);
        Log.e("gao", "测试参数www数据-==----" + "bearer ***");
        Log.e("gao", "测试参数数据-==----" + Utils.mapToJson(map));


        OkGoUtils.getInstance().UserPostJson("http://www.ah.gov.cn:50003/open/api/cms/articleNews/getArticleNews", null, headers, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // Callbacks arrive after the request completes, so each one returns early once the
                // activity is finishing and leaves the views untouched.
                if (isFinishing()) return;
                Log.e("gao", "测试jsondddd详情数据id-==----" + json);
                hidePageLayout();

                // Only status 1 counts as success; a null parse result or any other status shows
                // the no-data toast instead.
                ServiceDetailsBean data = new Gson().fromJson(json, ServiceDetailsBean.class);
                if (data != null && data.getStatus() == 1) {


                    // Strips every <br> and every ASCII space from the title, so "A <br>B C"
                    // becomes "A B C" and then "ABC".
                    txt_infoname.setText(data.getData().getTitle().replace("<br>", "").replace(" ", ""));

                    txt_corgname.setText(data.getData().getResources());

                    txt_date.setText(data.getData().getPublishDate());

                    // Relative addresses in the article HTML are made absolute before RichText
                    // renders it into txt_content.
                    RichText.fromHtml(getDomainContent(data.getData().getArticle())).into(txt_content);


                } else {
                    ToastUtils.getInstance().toast("暂无数据");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String json) {
                // Request errors only hide the page layout; no message is shown.
                if (isFinishing()) return;

                hidePageLayout();

            }
        }, new OkGoUtils.onErrorNetResult() {
            // Network and token failures do nothing beyond the finishing check.
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
            }
        });


    }


    //处理域名
    public static String getDomainContent(String content) {
        // Null or empty content is returned as it is, so a null article stays null.
        if (!TextUtils.isEmpty(content)) {
            //1.提取图片链接地址
            String urlPattern = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
            // Group 1 captures each img tag's src value in either quote style; the matcher scans
            // the original string while content is rewritten.
            Pattern p_img = Pattern.compile(urlPattern);
            Matcher m_img = p_img.matcher(content);
            while (m_img.find()) {
                String imgUrl = m_img.group(1);
                // Only values not starting with http get the fixed https prefix, and each replace
                // covers every occurrence in that quote style. For example, src="/a.png" becomes
                // src="<prefix>/a.png". If /a.png appears twice, both occurrences are rewritten on
                // the first match, and the second match finds no "/a.png left, so nothing is
                // prefixed twice.
                if (!imgUrl.startsWith("http")) {
                    content = content.replace("\"" + imgUrl, "\"" + "https://dva.ah.gov.cn" + imgUrl);
                    content = content.replace("'" + imgUrl, "'" + "https://dva.ah.gov.cn" + imgUrl);
                }
            }

//2. 提取链接地址
            String hreferPattern = "<([aA])(.*?)>(.*?)</([aA])>";
            // Group 2 is the attribute text of an anchor tag; because dot does not match line
            // breaks by default, an anchor spanning a line break is not matched.
            Pattern s_herf = Pattern.compile(hreferPattern);
            Matcher s_herf_m = s_herf.matcher(content);
            boolean iffind = s_herf_m.find();
            while (iffind) {
                String matString = s_herf_m.group(2);
                String modelPattern = "(href|HREF)=([\"'])(.*?)([\"'])";
                // Group 3 is the href value between single or double quotes; relative values are
                // prefixed exactly as image sources are.
                Matcher mess = Pattern.compile(modelPattern).matcher(matString);
                if (mess.find()) {
                    String sss = mess.group(3);
                    if (!sss.startsWith("http")) {
                        content = content.replace("\"" + sss, "\"" + "https://dva.ah.gov.cn" + sss);
                        content = content.replace("'" + sss, "'" + "https://dva.ah.gov.cn" + sss);
                    }
                }
                iffind = s_herf_m.find();
            }
        }
        return content;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back arrow is handled, and it closes the screen through finishAty.
            case R.id.iv_back:

                finishAty();


                break;


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases RichText's shared resources when this screen is destroyed.
        RichText.recycle();
    }
}
