package com.caldanor.vista.ah.module.main.localservice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.hotline.NoticeDetailsReadBean;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地服务网页
 * A local-service or news page: extras link and titleName as in WebLinkActivity (serverType
 * tells which kind of service opened it). The close button is always shown. With extra newsId
 * (a news item) the item is marked read and the news lists are told to refresh.
 */
public class LocalServiceWebLinkActivity extends WebLinkActivity {

    // Set by the committed LocalServiceWebLink*Activity_ViewBinding.
    WebView webView;
    ProgressBar progressBar;
    FrameLayout mFrameLayout;
    ImageView iv_back;
    ImageView iv_close;

    private String newsId;

    @Override
    public void initView() {
        super.initView();
        iv_close.setVisibility(View.VISIBLE);
        newsId = getIntent().getStringExtra("newsId");
        if (!TextUtil.isEmpty(newsId)) {
            setNewsRead(newsId);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            goBack();
        } else if (view.getId() == R.id.iv_close) {
            closePage();
        }
    }

    /**
     * 标记资讯已读
     */
    private void setNewsRead(String id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        OkGoUtils.getInstance().POST("http://203.0.113.1:8001/tyjr-app-api/application/messages/setRead",
                "SET_NEWS_READ", null, paramsMap, () -> {
                }, data -> {
                    NoticeDetailsReadBean readBean = new Gson().fromJson(data, NoticeDetailsReadBean.class);
                    if (readBean != null && "P00000".equals(readBean.getCode())) {
                        EventBus.getDefault().post(new MessageSocket(113, null, null, null));
                    }
                }, error -> {
                }, () -> {
                }, () -> {
                });
    }

    @Override
    protected void onDestroy() {
        OkGoUtils.getInstance().cancel("SET_NEWS_READ");
        super.onDestroy();
    }
}
