/*
 * Binds menu entries into cells that show a name, an icon and a visibility state, and holds the
 * routing that turns a tapped entry into an action. setClickDetails first reports the entry's id
 * as recently used through addLatelApp, then branches on appType. "H5" entries open
 * WebLinkActivity with a parameter map, "Native" entries start a screen chosen by exact app name,
 * and any other non-empty type shows a toast. The "一键呼叫" native entry goes through getMyMilitary,
 * which looks up an organization record by the user's ID card number and dials its fax field.
 * mContext is cast to BaseActivity to start screens and to check isFinishing in every network
 * callback, so the adapter needs a BaseActivity context.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentServiceActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialActivity;
import com.caldanor.vista.ah.module.main.main.home.building.PovertyAlleviationActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.EducationHelpActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationHouseBean;
import com.caldanor.vista.ah.module.military.service.friends.SearchFriendsActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalActivitiesActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row is inflated from the layout id given to the constructor, and convert fills it from one
 * MoreItemBean.
 */
public class MainMenuLocalAdapter extends BaseQuickAdapter<MoreItemBean, BaseViewHolder> {

    /**
     * Request manager supplied by the owner and passed to GlideShowUtils for every icon, so the
     * adapter creates no Glide instance of its own.
     */
    private RequestManager glide;
    /**
     * Used to read user info and cast to BaseActivity for startAty and isFinishing; a context that
     * is not a BaseActivity makes those casts throw ClassCastException.
     */
    private Context mContext;

    /**
     * The layout passed here must contain tv_menu_item, iv_menu_item and ll_menu_item, because
     * convert looks up all three by id.
     */
    public MainMenuLocalAdapter(Context context, int layoutResId, List<MoreItemBean> data, RequestManager glide) {
        super(layoutResId, data);

        this.glide = glide;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreItemBean item) {
        // The name goes through TextUtil.isEmptyConvert rather than straight into setText, so
        // empty or missing names are handled by that helper.
        helper.setText(R.id.tv_menu_item, TextUtil.isEmptyConvert(item.getAppName()));
        // Loads the icon URL into the cell's image view, with news_single_default as the drawable
        // handed to the helper; the final true is a GlideShowUtils option.
        GlideShowUtils.GlidePicture(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_menu_item), R.drawable.news_single_default, true);
        LinearLayout linearLayout = helper.getView(R.id.ll_menu_item);
        // Hidden items use INVISIBLE rather than GONE, so the cell keeps its size and the other
        // items keep their positions. Both branches set visibility because a recycled holder still
        // carries the previous item's state.
        if (item.isHidden()) {
            linearLayout.setVisibility(View.INVISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a tap on one entry. A non-empty appId is reported as recently used before any
     * navigation, whatever the type. With an empty appType nothing else happens, and an empty
     * appName under H5 or Native stops after the report. For example, type "H5", name "健康体检" and
     * appUrl U opens WebLinkActivity with link U, a title bar, a close button and no share or
     * collect options.
     */
    private void setClickDetails(String appId, String appType, String appName, String appUrl) {
        if (!TextUtil.isEmpty(appId)) {
            addLatelApp(appId);
        }

        if (!TextUtil.isEmpty(appType)) {
            switch (appType) {
                // Every H5 case opens WebLinkActivity with the keys link, titleName, hasShare,
                // hasCollect and hasTitle. The cases differ only in whether link is a fixed
                // address or the entry's appUrl, and in whether hasClose is added.
                case "H5": {
                    Map<String, Object> map = new HashMap<>();
                    if (!TextUtil.isEmpty(appName)) {
                        switch (appName) {
                            // Uses a fixed address instead of appUrl and leaves hasClose out of
                            // the map.
                            case "就业信息": {
                                map.put("link", "http://203.0.113.10:8001/tyjr/#/employee");
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                            case "健康体检": {
                                // Uses the server-provided appUrl and adds hasClose, giving the
                                // same map as the default branch.
                                map.put("link", appUrl);
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                map.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                            case "医疗服务": {
                                // Fixed address as link, and unlike the case above it adds
                                // hasClose.
                                map.put("link", "http://203.0.113.10:8001/tyjr/#/medical");
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                map.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                            // This case and the next build identical maps with the same fixed
                            // address and no hasClose; only titleName differs, since it comes from
                            // appName.
                            case "军人e家": {
                                map.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                            case "军人书屋": {
                                map.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                            case "旅游推荐": {
                                // Fixed address with hasClose added.
                                map.put("link", "http://203.0.113.10:8001/tyjr/#/news");
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                map.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                            // This case and the two after it build exactly the same map as the
                            // default branch.
                            case "火车查询": {
                                map.put("link", appUrl);
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                map.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                            case "气象服务": {
                                map.put("link", appUrl);
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                map.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                            case "快递查询": {
                                map.put("link", appUrl);
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                map.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                            // Any other H5 name opens appUrl with a close button. A new H5 entry
                            // therefore works without its own case, as long as its appUrl is set.
                            default: {
                                map.put("link", appUrl);
                                map.put("titleName", appName);
                                map.put("hasShare", false);
                                map.put("hasCollect", false);
                                map.put("hasTitle", true);
                                map.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, map);
                            }
                            break;
                        }
                    }
                }
                break;
                // Native entries map an exact app name to a screen. A name not listed here, even
                // one that differs by a single character, falls to default and does nothing.
                case "Native": {
                    if (!TextUtil.isEmpty(appName)) {
                        switch (appName) {
                            case "异地疗养":
                                ((BaseActivity) mContext).startAty(RecuperationListActivity.class);
                                break;
                            case "附近军休所":
                                ((BaseActivity) mContext).startAty(MilitaryListActivity.class);
                                break;
                            case "信息公示":
                                ((BaseActivity) mContext).startAty(InformationPublicityActivity.class);
                                break;
                            case "文体活动":
                                ((BaseActivity) mContext).startAty(RecreationalActivitiesActivity.class);
                                break;

                            case "调查问卷":
                                ((BaseActivity) mContext).startAty(QuestionnaireListActivity.class);
                                break;

                            case "滴滴打车":
                                // DIOpenSDK.showDDPage gets an empty parameter map and the raw
                                // context, without the BaseActivity cast used by the other cases.
                                HashMap<String, String> params = new HashMap<>();
                                DIOpenSDK.showDDPage(mContext, params);
                                break;
                            case "寻找战友":
                                ((BaseActivity) mContext).startAty(SearchFriendsActivity.class);
                                break;
                            case "就业服务":
                                ((BaseActivity) mContext).startAty(EmploymentServiceActivity.class);
                                break;
                            case "创业服务":
                                ((BaseActivity) mContext).startAty(EntrepreneurialActivity.class);
                                break;
                            case "运动计步":
                                ((BaseActivity) mContext).startAty(TodayStepActivity.class);
                                break;
                            case "一键呼叫":
                                // Only a stored user type of "1" leads to the network lookup; any
                                // other or empty type gets a toast and no request.
                                String type = UserInfoManager.getUserType(mContext);
                                if (!TextUtil.isEmpty(type) && "1".equals(type)) {
                                    getMyMilitary();
                                } else {
                                    ToastUtils.getInstance().toast("您没有相关联的军休所");
                                }
                                break;
                            case "扶贫解困":
                                ((BaseActivity) mContext).startAty(PovertyAlleviationActivity.class);
                                break;
                            case "捐资助学":
                                ((BaseActivity) mContext).startAty(EducationHelpActivity.class);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
                // Any non-empty appType other than "H5" or "Native" shows the short in-development
                // toast. An empty appType never reaches this switch.
                default:
                    ToastUtils.getInstance().displayToastShort("正在研发中...");
                    break;
            }
        }
    }

    /**
     * 获取所属军休所
     */
    private void getMyMilitary() {
        // The lookup is keyed only by the ID card number stored in UserInfoManager; the tag string
        // and null third argument go to OkGoUtils as they are.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("idCard", UserInfoManager.getCardNum(mContext));

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getOrganByIdCard", "GET_MY_MILITARY_LIST_URL_REAL_DATA", null, paramsMap, new OkGoUtils.onLoadingPage() {

            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Responses can arrive after the user has left. Returning while the activity is
                // finishing keeps toasts and the dialer from starting on a closing screen.
                if (((BaseActivity) mContext).isFinishing()) {
                    return;
                }

                try {
                    InformationHouseBean houseBean = new Gson().fromJson(result, InformationHouseBean.class);
                    // Success means code "P00000", and data.fax is then the number given to
                    // Utils.callPhone. A null bean, any other code, or an exception while parsing
                    // or reading data (a null data object included) each end in the same failure
                    // toast.
                    if (houseBean != null && "P00000".equals(houseBean.getCode())) {
                        Utils.callPhone(mContext, houseBean.getData().getFax());
                    } else if (houseBean != null && !"P00000".equals(houseBean.getCode())) {
                        ToastUtils.getInstance().toast("获取电话失败");
                    } else {
                        ToastUtils.getInstance().toast("获取电话失败");
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().toast("获取电话失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                // The error, network and token callbacks only check isFinishing, so none of these
                // failures shows feedback or retries the call.
                if (((BaseActivity) mContext).isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (((BaseActivity) mContext).isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (((BaseActivity) mContext).isFinishing()) {
                    return;
                }
            }
        });
    }

    /**
     * 最近使用
     */
    private void addLatelApp(String menuId) {
        // setClickDetails calls this form, which allows one retry on a token failure; the flag
        // travels in the two-argument form, so at most two requests go out per tap.
        addLatelApp(menuId, true);
    }

    private void addLatelApp(String menuId, boolean retryOnToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The menu id is sent as appId, and the response body is never read.
        paramsMap.put("appId", menuId);

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-app-api/application/index/saveLatelyUsed", "SAVE_LATELY_USED", null, paramsMap, new OkGoUtils.onLoadingPage() {

            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Success and ordinary errors are ignored apart from the finishing check.
                // setClickDetails starts navigation without waiting, so this report never delays
                // or blocks the screen change.
                if (((BaseActivity) mContext).isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (((BaseActivity) mContext).isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (((BaseActivity) mContext).isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (((BaseActivity) mContext).isFinishing()) {
                    return;
                }
                // The retry passes false, so a second token failure stops instead of looping. The
                // call is asynchronous, so each retry is a new request and not recursion on the
                // stack.
                if (retryOnToken) {
                    addLatelApp(menuId, false);
                }
            }
        });
    }

}
