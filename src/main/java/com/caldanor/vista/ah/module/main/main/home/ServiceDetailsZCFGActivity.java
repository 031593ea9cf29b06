/*
 * Shows one published regulation item. initView reads a numeric content id from the launching
 * intent. getSearchById posts that id, a fixed collection code and the stored service token as a
 * JSON request; on a status-1 reply it fills the title, source, date and content views. The HTML
 * body first passes through getDomainContent, which adds a fixed site prefix to image sources and
 * link targets that do not start with "http", and RichText then renders it into the content view.
 * Every callback returns early once the activity is finishing, and onDestroy calls
 * RichText.recycle after rendering.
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

/**
 * 服务详情
 */

public class ServiceDetailsZCFGActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Content id to fetch; it is 0 when the intent carries no "searchId" extra.
     */
    private long searchId;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回按钮
    @BindView(R.id.txt_infoname)
    TextView txt_infoname;//标题
    @BindView(R.id.txt_corgname)
    TextView txt_corgname;//来源
    @BindView(R.id.txt_date)
    TextView txt_date;//发布时间
    @BindView(R.id.txt_content)
    TextView txt_content;//内容

    @Override
    public void initView() {
        tv_title.setText("法规详情");
        immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
        // This must be read before getSearchById runs, because that call puts the id into the
        // request body.
        searchId=getIntent().getLongExtra("searchId",0L);
        getSearchById();
        iv_back.setOnClickListener(this);
    }

    /**
     * 通过id查询详情
     */
    private void getSearchById() {
        HttpHeaders headers = new HttpHeaders();
        // The token from UserInfoManager is sent with a "bearer " prefix.
        headers.put("Authorization", "bearer "+ UserInfoManager.getServiceToken(this));
        headers.put("Content-Type", "application/json");
        Map<String, Object> map = new HashMap<>();
        map.put("websiteCollectionCode", "anhui_szbm_1");
        map.put("contentId", searchId);
        Log.e("gao", "测试参数数据-==----"+Utils.mapToJson(map));
        OkGoUtils.getInstance().UserPostJson("http://www.ah.gov.cn:50003/open/api/cms/publicContent/getPublicContent", null, headers, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // The reply can arrive after the user has left the page, and returning here keeps
                // the views of a finishing activity untouched.
                if (isFinishing()) return;
                Log.e("gao", "测试jsondddd详情数据id-==----"+json);
                hidePageLayout();
                ServiceDetailsBean bean = new Gson().fromJson(json,ServiceDetailsBean.class);
                // Only status 1 counts as success. A null parse result, such as from an empty
                // body, or any other status shows the "no data" toast instead.
                if (bean != null && bean.getStatus() == 1) {
                    //处理数据
                    txt_infoname.setText(bean.getData().getTitle());
                    txt_corgname.setText(bean.getData().getResources());
                    txt_date.setText(bean.getData().getPublishDate());
                    RichText.fromHtml(getDomainContent(bean.getData().getContent())).into(txt_content);
                } else {
                    ToastUtils.getInstance().toast("暂无数据");
                }
            }

        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) return;
                hidePageLayout();
            }
        }, new OkGoUtils.onErrorNetResult() {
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


    /**
     * Null or empty input is returned unchanged. Each Matcher keeps scanning the string it was
     * created on, so reassigning content inside the loops does not shift later matches. For
     * example, src="/u/a.png" makes every occurrence of that quoted path, after a double or single
     * quote, gain the site prefix. A src beginning with "http" or "https" is left as it is.
     */
    public static String getDomainContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            //获取img标签正则
            String IMGURL_REG = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";

            Pattern p_image = Pattern.compile
                    (IMGURL_REG);
            Matcher m_image = p_image.matcher
                    (content);
            while (m_image.find()) {
                String src = m_image.group(1);
                if (!src.startsWith("http")) {
                    content = content.replace("\"" + src, "\"https://dva.ah.gov.cn" + src).replace("'" + src, "'https://dva.ah.gov.cn" + src);

                }
            }

            // For anchors, group 2 holds the attributes of the opening tag. Only the first href
            // found there is checked and prefixed, in the same way as image sources.
            String LABEL_REG = "<([aA])(.*?)>(.*?)</([aA])>";
            Pattern p = Pattern.compile(LABEL_REG);
            Matcher matcher = p.matcher(content);
            Boolean rs = matcher.find();
            while (rs) {
                String str = matcher.group(2);//a标签内部内容
                String HERF_REG = "(href|HREF)=([\"'])(.*?)([\"'])";
                Pattern HERF_p = Pattern.compile(HERF_REG);
                Matcher HERF_m = HERF_p.matcher(str);
                if (HERF_m.find()) {
                    String hef = HERF_m.group(3);
                    if (!hef.startsWith("http")) {
                        content = content.replace("\"" + hef, "\"https://dva.ah.gov.cn" + hef).replace("'" + hef, "'https://dva.ah.gov.cn" + hef);
                    }
                }
                rs = matcher.find();
            }
        }
        return content;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_servicedetails;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is given this listener in initView, so this switch only ever sees
        // that id.
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }
}
