/*
 * Routes share actions. showShareDialog opens a ShareDialog and forwards each of its four button
 * clicks to the matching caller listener. The sharePageToWx and sharePictureToWx methods build a
 * WeChat SDK request and send it through the application-wide wxapi held by MyApplication. Each of
 * these WeChat methods first checks that the WeChat app is installed; if it is not, it shows a
 * toast through ToastUtils and returns. The two web-page variants differ only in where the
 * thumbnail comes from: a drawable resource, or an image downloaded from a URL with the share logo
 * as fallback.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.MyApplication;
import com.caldanor.vista.ah.core.view.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 分享
 */
public class ShareUtils {
    /**
     * These match the scene codes the WeChat SDK expects: 0 sends to a chat and 1 posts to
     * Moments. Pass them as the scene argument of the share methods.
     */
    public static final int SHARE_TO_WX_FRIEND = 0;
    public static final int SHARE_TO_WX_SPACE = 1;

    public interface onShareQQListener {
        void onQQ();
    }

    public interface onShareWeChatFriendListener {
        void onWeChatFriend();
    }

    public interface onShareWeChatSpaceListener {
        void onWeChatSpace();
    }

    public interface onShareWeiboListener {
        void onWeibo();
    }

    public interface onGetPageDatListener {

    }

    /**
     * Each listener runs only when its button in the dialog is clicked, so a null listener throws
     * a NullPointerException at that click, not here.
     */
    public static void showShareDialog(Context mContext, onShareQQListener qqListener, onShareWeChatFriendListener wxFriendListener, onShareWeChatSpaceListener wxSpaceListener, onShareWeiboListener weiBoListener) {
        final ShareDialog dialog = ShareDialog.show(mContext, true);
        dialog.setQQClickListener(new ShareDialog.OnQQClickListener() {
            @Override
            public void onItemClick(View view) {
                qqListener.onQQ();
            }
        });
        dialog.setWeChatFriendClickListener(new ShareDialog.OnWeChatFriendClickListener() {
            @Override
            public void onItemClick(View view) {
                wxFriendListener.onWeChatFriend();
            }
        });
        dialog.setWeChatSpaceClickListener(new ShareDialog.OnWeChatSpaceClickListener() {
            @Override
            public void onItemClick(View view) {
                wxSpaceListener.onWeChatSpace();
            }
        });
        dialog.setWeiboClickListener(new ShareDialog.OnWeiboClickListener() {
            @Override
            public void onItemClick(View view) {
                weiBoListener.onWeibo();
            }
        });
    }

    /**
     * 发送网页到微信聊天界面,朋友圈
     * int scene,//分享到朋友圈为1
     */
    public static void sharePageToWx(Context mContext, String url, String title, String desc, int resId, int scene) {
        // The install check comes first, so no bitmap is decoded and no request is built when
        // WeChat is absent.
        if (!MyApplication.getInstance().wxapi.isWXAppInstalled()) {
            ToastUtils.getInstance().toast("请先安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // The drawable is decoded at full size and handed to Utils.Bitmap2Bytes as the thumbnail
        // with no scaling, unlike in sharePictureToWx.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), resId);
        msg.thumbData = Utils.Bitmap2Bytes(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        // scene picks the destination; for example, SHARE_TO_WX_SPACE (1) posts to Moments.
        req.scene = scene;
        MyApplication.getInstance().wxapi.sendReq(req);
    }

    /**
     * 发送网页到微信聊天界面,朋友圈
     * int scene,//分享到朋友圈为1
     */
    public static void sharePageToWx(Context context, String url, String title, String desc, String photoUrl, int scene) {
        if (!MyApplication.getInstance().wxapi.isWXAppInstalled()) {
            ToastUtils.getInstance().toast("请先安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        // The request is sent only from inside the callback, so the share happens after the image
        // fetch finishes, not when this method returns. msg is final so that the callback can set
        // its thumbnail.
        new BitmapUtils().getImage(photoUrl, new BitmapUtils.HttpCallBackListener() {
            @Override
            public void onFinish(Bitmap bitmap) {
                if (bitmap != null) {
                    msg.thumbData = Utils.bmpToByteArray(bitmap, true);
                } else {
                    // A null bitmap falls back to the app's share logo, so a request is still
                    // sent.
                    Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_share_logo);
                    msg.thumbData = Utils.Bitmap2Bytes(thumb);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.message = msg;
                req.scene = scene;
                MyApplication.getInstance().wxapi.sendReq(req);
            }

            @Override
            public void onError(Exception e) {
                // A failed download is shared with the fallback logo as its thumbnail.
                onFinish(null);
            }
        });

    }

    /**
     * 分享网页到qq，暂未实现
     */
    public static void sharePageToQQ(String url, String title, String desc, String imgUrl) {
    }

    //发送图片到微信聊天,朋友圈
    public static void sharePictureToWx(Context mContext, int resId, int scene) {
        if (!MyApplication.getInstance().wxapi.isWXAppInstalled()) {
            ToastUtils.getInstance().toast("请先安装微信");
            return;
        }
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), resId);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is forced to 100 by 100 pixels whatever the source aspect ratio, while the
        // full bitmap travels in imgObj.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        // Recycling comes only after imgObj and the scaled copy have both been made from bmp.
        bmp.recycle();
        msg.thumbData = Utils.Bitmap2Bytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = "";
        req.message = msg;
        req.scene = scene;

        if (MyApplication.getInstance().wxapi != null) {
            MyApplication.getInstance().wxapi.sendReq(req);
        }
    }

}
