/*
 * setUp logs in and opens the page with the extras the news search passes. Its link is built on
 * Backend.url, so requests made from the page reach the test server. The first test drives collect
 * and back and reads the activity's result. The second opens the share dialog and taps one share
 * target.
 */
package com.caldanor.vista.ah.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The generic web page, as the news search opens a news item (link, title, share, item id). */
@RunWith(RobolectricTestRunner.class)
public class WebLinkActivityTest {

    private WebLinkActivity activity;
    private String link;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // Item id 2 appears both in the link path and in the itemId extra, and the result check
        // expects that id back.
        link = Backend.url() + "/h5/information/2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLinkActivity.class)
                .putExtra("link", link).putExtra("titleName", "资讯详情").putExtra("hasShare", true)
                .putExtra("hasCollect", true).putExtra("itemId", "2").putExtra("type", "home").putExtra("bigType", "news").putExtra("itemTitle", "关于进一步做好军休干部服务保障工作的意见");
        activity = Robolectric.buildActivity(WebLinkActivity.class, intent).setup().get();
    }

    // The page loads its link under its title; leaving, after a collect too, answers 1000 with the item id
    @Test
    public void pageLoadsAndAnswersOnLeaving() {
        // The shadow WebView records the last URL passed to load, so this checks that the link is
        // loaded unchanged.
        assertEquals(link, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("资讯详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The close icon stays hidden on this page.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_close).getVisibility());
        Backend.click(activity.findViewById(R.id.iv_collect));
        // Collecting goes through a request, so waiting for its toast makes sure it has finished
        // before the page is left.
        Backend.waitFor("the collect", () -> "收藏成功".equals(Backend.latestToast()));
        Backend.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
        // Leaving by the back arrow still answers RESULT_PAGE_CLOSED after a collect.
        assertEquals(WebLinkActivity.RESULT_PAGE_CLOSED, shadowOf(activity).getResultCode());
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("itemId"));
    }

    // Sharing to WeChat on a phone without WeChat asks to install it
    @Test
    public void shareToWeChatNeedsWeChat() {
        View share = activity.findViewById(R.id.iv_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        Backend.click(share);
        // The latest dialog is the one the share tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Backend.click(dialog.findViewById(R.id.tv_share_wechat_friend));
        // The target app is not installed in the test environment, so the screen answers with a
        // toast instead of sharing.
        assertEquals("请先安装微信", Backend.latestToast());
    }
}
