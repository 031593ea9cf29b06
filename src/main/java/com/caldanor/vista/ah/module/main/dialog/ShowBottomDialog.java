/*
 * Builds a bottom sheet asking the user to authorize a third-party service. On allow, it posts
 * phone, serverType and serverId, then opens a web page chosen from urlName and serverType.
 * BottomDialog must be called first, since it sets context, glide, dialog and the views the other
 * methods use. The fields phone and pendingAllow link the two requests. The profile request at
 * open fills phone. An allow click made before phone is known is parked in pendingAllow and
 * replayed when the profile arrives.
 */
package com.caldanor.vista.ah.module.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.JingDongWebLinkActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
import com.caldanor.vista.ah.module.main.my.userinfo.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShowBottomDialog {
    private Activity context;
    private View view;
    Dialog dialog;
    /**
     * Set only by a successful profile response. An empty value makes getAllow defer.
     */
    private String phone;
    /**
     * Holds at most one deferred allow. A later click before the profile returns replaces the
     * earlier one.
     */
    private Runnable pendingAllow;
    private TextView txt_name, txt_author_name, tv_take_message;
    private ImageView image_portrait, image_icon;
    private RequestManager glide;

    public void BottomDialog(final Activity context,
                             final String serverType,
                             final String serverId,
                             String message,
                             final String isHw,
                             final String authorName,
                             String iconUrl,
                             final String urlName,
                             final String link) {
        this.context = context;
        glide = Glide.with(context);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle1);
        view = View.inflate(context, R.layout.dialog_showbottom, null);
        image_portrait = view.findViewById(R.id.image_portrait);
        txt_name = view.findViewById(R.id.txt_name);
        tv_take_message = view.findViewById(R.id.tv_take_message);
        txt_author_name = view.findViewById(R.id.txt_author_name);
        image_icon = view.findViewById(R.id.image_icon);
        // Appends a fixed label after four spaces, so a null authorName shows as "null" before it.
        txt_author_name.setText(authorName + "    授权申请");
        tv_take_message.setText(message);
        GlideShowUtils.GlidePicture(glide, iconUrl, image_icon, R.drawable.registry_base_info, true);
        // Touching outside does not dismiss. Only cancel or the allow request's outcome closes it.
        dialog.setCanceledOnTouchOutside(false);

        // The content view and window attributes are applied after show(). The width, height and
        // gravity below are set on the live window.
        dialog.show();
        Window window = dialog.getWindow();
        //设置弹出窗的布局
        window.setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        context.getWindowManager().getDefaultDisplay();
        //设置窗口高度为包裹内容
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        // The profile is fetched as the dialog opens, so phone is usually known by the time allow
        // is tapped.
        getUserInfo();
        // dialog.findViewById works here because the inflated view was set as the window's content
        // above.
        dialog.findViewById(R.id.tv_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAllow(serverType, serverId, isHw, authorName, urlName, link);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取授权
     */
    private void getAllow(final String serverType, String serverId, final String isHw, final String authorName, final String urlName, final String link) {
        // With no phone yet, the request is not sent. The click is stored as a retry and another
        // profile fetch is started, whose success replays it.
        if (TextUtil.isEmpty(phone)) {
            pendingAllow = new Runnable() {
                @Override
                public void run() {
                    getAllow(serverType, serverId, isHw, authorName, urlName, link);
                }
            };
            getUserInfo();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("serverType", serverType);
        map.put("serverId", serverId);
        // Sends the three fields through OkGoUtils.UpJson under the tag "GET_ALLOW". The callbacks
        // below decide what happens to the dialog.
        OkGoUtils.getInstance().UpJson("http://203.0.113.10:8001/tyjr-app-api/application/thirdPartyAuth/insert", "GET_ALLOW", map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                NormalBean normalBean = new Gson().fromJson(response, NormalBean.class);
                // Success requires a parsed body whose code is exactly "P00000". A null parse or
                // any other code takes the failure toast.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    ToastUtils.getInstance().toast("获取授权成功");
                    dialog.dismiss();
                    // Title and toolbar flags shared by both web-link targets.
                    Map<String, Object> map = new HashMap<>();
                    map.put("titleName", authorName);
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    map.put("hasTitle", true);
                    map.put("hasClose", true);
                    // "shop" opens the JingDong page, any other non-empty urlName opens the
                    // local-service page, and an empty urlName opens neither.
                    if ("shop".equals(urlName)) {
                        map.put("link", link);
                        map.put("serverType", "2");
                        startAty(JingDongWebLinkActivity.class, map);
                    } else if (!TextUtil.isEmpty(urlName)) {
                        map.put("link", link);
                        map.put("serverType", "2");
                        startAty(LocalServiceWebLinkActivity.class, map);
                    }
                    // Independent of urlName. For example, urlName "shop" with serverType "1"
                    // starts the JingDong page and then a local-service page carrying only link
                    // and serverType "1".
                    if ("1".equals(serverType)) {
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("link", link);
                        map2.put("serverType", "1");
                        startAty(LocalServiceWebLinkActivity.class, map2);
                    }
                    // The socket event is posted only when serverType and isHw are both "1".
                    if ("1".equals(serverType) && "1".equals(isHw)) {
                        EventBus.getDefault().post(new MessageSocket(1, null, null, null));
                    }
                } else {
                    ToastUtils.getInstance().toast("获取数据失败");
                    dialog.dismiss();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                // Error, network and token failures all close the dialog without a toast.
                dialog.dismiss();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                dialog.dismiss();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies map entries into intent extras by runtime type. Only String, Integer, Boolean, Float
     * and Long are copied; a null or any other type is skipped with no error.
     */
    public void startAty(Class<?> cls, Map<String, Object> map) {
        Intent intent = new Intent(context, cls);
        for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
            if (stringObjectEntry.getValue() instanceof String)
                intent.putExtra(stringObjectEntry.getKey(), (String) stringObjectEntry.getValue());
            else if (stringObjectEntry.getValue() instanceof Integer)
                intent.putExtra(stringObjectEntry.getKey(), ((Integer) stringObjectEntry.getValue()).intValue());
            else if (stringObjectEntry.getValue() instanceof Boolean)
                intent.putExtra(stringObjectEntry.getKey(), (Boolean) stringObjectEntry.getValue());
            else if (stringObjectEntry.getValue() instanceof Float)
                intent.putExtra(stringObjectEntry.getKey(), (Float) stringObjectEntry.getValue());
            else if (stringObjectEntry.getValue() instanceof Long)
                intent.putExtra(stringObjectEntry.getKey(), (Long) stringObjectEntry.getValue());

        }
        // context is an Activity, so the intent starts without a new-task flag.
        context.startActivity(intent);
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Fetches the profile under the tag "GET_USER_INFO" with no parameters.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/user/getUserInfo", "GET_USER_INFO", null, null, new OkGoUtils.onLoadingPage() {

            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                // On a bad response, the profile fields stay unchanged and any pendingAllow stays
                // parked until a later fetch succeeds.
                if (userInfoBean == null || !"P00000".equals(userInfoBean.getCode()))
                    return;
                if (userInfoBean.getData() != null) {
                    GlideShowUtils.GlidePicture(glide, userInfoBean.getData().getHeadAvatar(), image_portrait, R.drawable.loading, true);
                    txt_name.setText(userInfoBean.getData().getName());
                    // May store an empty or null phone. The check below then leaves the pending
                    // allow unrun.
                    phone = userInfoBean.getData().getPhone();
                }
                if (pendingAllow != null && !TextUtil.isEmpty(phone)) {
                    // pendingAllow is cleared before running, so the replay happens once. The
                    // replayed getAllow now sees a phone and sends the request instead of
                    // deferring again.
                    Runnable allow = pendingAllow;
                    pendingAllow = null;
                    allow.run();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {

            }
        }, new OkGoUtils.onErrorNetResult() {

            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {

            @Override
            public void onErrorToken() {
                // A token error starts the same profile request again from the beginning.
                getUserInfo();
            }
        });
    }
}
