/*
 * Shows one notice's title, source, publish time and HTML content, and tells the server the notice
 * has been read. initView takes the notice id from the launching intent, then issues a GET for the
 * details and a POST marking the notice read, both through OkGoUtils callbacks. The GET fills the
 * four bound text views or toasts the server's message. A confirmed POST posts a MessageSocket
 * event on the default EventBus. Every callback first checks isFinishing so that nothing touches a
 * closing screen.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.NewsDetailsBean;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 信息通知详情
 */
public class NoticeDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_source)
    TextView txt_source;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_content)
    TextView txt_content;


    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Both requests read this id, so it is set before either request is issued.
     */
    private String id;

    @Override
    public int initLayout() {
        return R.layout.activity_noticedetails;
    }

    @Override
    public void initView() {
        // If the intent carries no id extra, this is null, and string concatenation then ends the
        // details URL with the text null.
        id = getIntent().getStringExtra("id");
        // The two requests go out one after the other, and neither waits in this code for the
        // other's result; the status bar setup runs after both have started.
        getMsgCounts();
        getRead();

        immersionBar = ImmersionBar.with(this);
        immersionBar.reset()
                .statusBarColor(R.color.red_eb0f0f)
                .fitsSystemWindows(true)
                .init();


        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    /**
     * 消息详情
     */
    private void getMsgCounts() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The id travels in the URL path, and the params argument passed to Get is null.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/messages/details/" + id,
                "GETNEWSDETAILS", null, null,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        // A response can arrive after the user has left, and returning early keeps
                        // a finishing activity's views untouched.
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();

                        Gson gson = new Gson();
                        // Gson returns null for an empty body, hence the null check. A response
                        // whose code equals the P00000 literal fills the views, and any other code
                        // shows the server's msg in a toast.
                        NewsDetailsBean newsDetailsBean = gson.fromJson(data, NewsDetailsBean.class);
                        if (null != newsDetailsBean) {
                            if ("P00000".equals(newsDetailsBean.getCode())) {

                                txt_title.setText(newsDetailsBean.getData().getTitle());
                                // Source and time get fixed label prefixes, while the title is
                                // shown as it comes.
                                txt_source.setText("发布来源：" + newsDetailsBean.getData().getSource());
                                txt_date.setText("时间：" + newsDetailsBean.getData().getPublishTime());
                                // Html.fromHtml turns the content's markup into styled text
                                // instead of displaying the raw tags.
                                txt_content.setText(Html.fromHtml(newsDetailsBean.getData().getContent()));

                            } else if (!"P00000".equals(newsDetailsBean.getCode())) {
                                // Prefixing an empty string makes a null msg show as the text null
                                // instead of failing.
                                ToastUtils.getInstance().toast("" + newsDetailsBean.getMsg());
                            }
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        // Server errors only hide the page layout, and the network and token
                        // callbacks below do nothing beyond their finishing check.
                        hidePageLayout();
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * 消息已读
     */
    private void getRead() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The mark-read request carries the id in paramsMap rather than in the URL path.
        paramsMap.put("id", id);
        OkGoUtils.getInstance().POST("http://203.0.113.1:8001/tyjr-app-api/application/messages/setRead",
                "GETREAD", null, paramsMap,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();

                        Gson gson = new Gson();
                        // Only the response code is examined here, and a non-matching code is
                        // dropped without a toast, unlike in the details request.
                        NoticeDetailsReadBean newsDetailsBean = gson.fromJson(data, NoticeDetailsReadBean.class);
                        if (null != newsDetailsBean) {
                            if ("P00000".equals(newsDetailsBean.getCode())) {
                                // Posted only once the server's code confirms the read mark, so
                                // subscribers on the default EventBus hear of no read that failed.
                                EventBus.getDefault().post(new MessageSocket(113, null, null, null));
                            } else if (!"P00000".equals(newsDetailsBean.getCode())) {
                            }
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }


}
