/*
 * Shows menu entries from MoreItemBean items and routes a tap on an entry to a screen chosen by
 * its app type and display name. convert binds each entry's name and icon and attaches a click
 * listener that passes the item's type, name and redirect URI to setClickDetails. setClickDetails
 * opens WebLinkActivity with a parameter map for "H5" entries, starts a listed native activity or
 * the DIOpenSDK page for "Native" entries, and shows a toast for any other non-empty type. Every
 * activity launch casts the stored context to BaseActivity, so the adapter must be built with a
 * BaseActivity as its context.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentServiceActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;
import com.caldanor.vista.ah.module.military.service.friends.SearchFriendsActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalActivitiesActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMenuAdapter extends BaseQuickAdapter<MoreItemBean, BaseViewHolder> {

    /**
     * Kept for the adapter's lifetime and cast to BaseActivity on each tap that starts an
     * activity; a context of any other class would fail that cast.
     */
    private Context mContext;
    private RequestManager glide;

    /**
     * The row layout given here must contain tv_menu_item, iv_menu_item and ll_menu_item, which
     * convert looks up on every bind.
     */
    public MainMenuAdapter(Context context, int layoutResId, List<MoreItemBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MoreItemBean item) {
        helper.setText(R.id.tv_menu_item, TextUtil.isEmptyConvert(item.getAppName()));
        GlideShowUtils.GlidePicture(glide, item.getAppIcon(), (ImageView) helper.getView(R.id.iv_menu_item), true);
        LinearLayout ll_menu_item = (LinearLayout) helper.getView(R.id.ll_menu_item);
        // The listener goes on ll_menu_item, not the whole item view, and captures this bind's
        // item, so a recycled row always routes with the item it currently shows.
        ll_menu_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickDetails(item.getAppType(), item.getAppName(), item.getRedirectUri());
            }
        });
    }

    private void setClickDetails(final String appType, final String appName, final String redirectUri) {
        // When appType is empty the tap does nothing at all, not even the toast in the default
        // branch.
        if (!TextUtil.isEmpty(appType)) {
            switch (appType) {
                case "H5":
                    // A new map is built on each tap and passed to WebLinkActivity through
                    // startAty under the keys link, titleName, hasShare, hasCollect, hasTitle and,
                    // for most entries, hasClose.
                    Map<String, Object> maps = new HashMap<>();
                    // An H5 entry with an empty name opens nothing.
                    if (!TextUtil.isEmpty(appName)) {
                        switch (appName) {
                            // The first five named entries use a link fixed in this code instead
                            // of the item's redirectUri; this one, and the third and fourth, put
                            // no hasClose key at all.
                            case "就业信息":
                                maps.put("link", "http://203.0.113.10:8001/tyjr/#/employee");
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                            case "医疗服务":
                                maps.put("link", "http://203.0.113.10:8001/tyjr/#/medical");
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                maps.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                            case "军人e家":
                                maps.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                            case "军人书屋":
                                maps.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                            case "旅游推荐":
                                maps.put("link", "http://203.0.113.10:8001/tyjr/#/news");
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                maps.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                            // From here on, the named entries and the default all use redirectUri
                            // with the same flags, so each behaves exactly like the default
                            // branch.
                            case "气象服务":
                                maps.put("link", redirectUri);
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                maps.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                            case "火车查询":
                                maps.put("link", redirectUri);
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                maps.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                            case "快递查询":
                                maps.put("link", redirectUri);
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                maps.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                            case "健康体检":
                                maps.put("link", redirectUri);
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                maps.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                            // Any other H5 name opens its redirectUri with sharing and collecting
                            // off and the title and close options on.
                            default:
                                maps.put("link", redirectUri);
                                maps.put("titleName", appName);
                                maps.put("hasShare", false);
                                maps.put("hasCollect", false);
                                maps.put("hasTitle", true);
                                maps.put("hasClose", true);
                                ((BaseActivity) mContext).startAty(WebLinkActivity.class, maps);
                                break;
                        }
                    }
                    break;

                // Native entries are matched by display name, so a name changed on the data side
                // no longer reaches its screen.
                case "Native":
                    if (!TextUtil.isEmpty(appName)) {
                        switch (appName) {
                            case "异地疗养":
                                ((BaseActivity) mContext).startAty(RecuperationListActivity.class);
                                break;
                            case "军休所地图":
                                ((BaseActivity) mContext).startAty(MilitaryListActivity.class);
                                break;
                            case "计步服务":
                                ((BaseActivity) mContext).startAty(TodayStepActivity.class);
                                break;
                            case "寻找战友":
                                ((BaseActivity) mContext).startAty(SearchFriendsActivity.class);
                                break;
                            case "信息公示":
                                ((BaseActivity) mContext).startAty(InformationPublicityActivity.class);
                                break;
                            case "文体活动":
                                ((BaseActivity) mContext).startAty(RecreationalActivitiesActivity.class);
                                break;
                            // This entry hands the raw context and an empty parameter map to
                            // DIOpenSDK.showDDPage, with no BaseActivity cast.
                            case "滴滴打车":
                                final HashMap<String, String> hashMap = new HashMap<>();
                                DIOpenSDK.showDDPage(mContext, hashMap);
                                break;
                            case "就业服务":
                                ((BaseActivity) mContext).startAty(EmploymentServiceActivity.class);
                                break;
                            case "创业服务":
                                ((BaseActivity) mContext).startAty(EntrepreneurialActivity.class);
                                break;
                            case "调查问卷":
                                ((BaseActivity) mContext).startAty(QuestionnaireListActivity.class);
                                break;

                        }
                    }
                    // A Native name that matches none of the cases falls through the switch, and
                    // the tap does nothing.
                    break;

                // Any non-empty appType other than H5 or Native only shows a short toast with a
                // fixed message.
                default:
                    ToastUtils.getInstance().displayToastShort("正在研发中...");
                    break;
            }
        }

    }
}
