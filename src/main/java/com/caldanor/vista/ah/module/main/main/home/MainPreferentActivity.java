/*
 * Lists the preferential apps for the user's region as a four-column grid and opens the chosen
 * app's link in LocalServiceWebLinkActivity. initView sets the title and status bar, creates the
 * backing list, starts getData, and wires up the adapter and click listeners. getData's success
 * callback refills that list and notifies the adapter. The back icon finishes the activity through
 * onClick.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
优惠直通车列表界面
 */
public class MainPreferentActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MainPreferentTabAdapter preferentAdapter;
    private RequestManager glide;
    private ImmersionBar immersionBar;
    /**
     * Backing list shared with preferentAdapter; getData refills it in place so the adapter sees
     * the new items.
     */
    private List<MainPreferentBean.DataBean> preferentialBeanList;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    public int initLayout() {
        return R.layout.activity_main_preferent;
    }

    @Override
    public void initView() {
        tv_title.setText("优待直通车");
        glide = Glide.with(this);
        // The list is created before getData is called and before the adapter is built, so the
        // adapter and the response callback share this one instance.
        preferentialBeanList = new ArrayList<>();
        immersionBar = ImmersionBar.with(this);
        // Colors the status bar red and fits the content to the system windows.
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        getData();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        preferentAdapter = new MainPreferentTabAdapter(R.layout.adapter_main_preferent_item, preferentialBeanList, glide);
        recyclerView.setAdapter(preferentAdapter);

        preferentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // redirectUri becomes the "link" extra and appName the "titleName" extra for the
                // web link activity.
                map.put("link", preferentialBeanList.get(position).getRedirectUri());
                map.put("titleName", preferentialBeanList.get(position).getAppName());
                startAty(LocalServiceWebLinkActivity.class, map);
            }
        });
        iv_back.setOnClickListener(this);
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The only query parameter is the region code stored for the user.
        map.put("regionCode", UserInfoManager.getRegionCode(this));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/queryPreferentialApps", "GETPREFERENT", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // The response arrives asynchronously; nothing is done if the activity is already
                // finishing.
                if (MainPreferentActivity.this.isFinishing()) {
                    return;
                }
                hidePageLayout();
                Log.e("gao", "测试优惠json数据--=----" + json);
                Gson gson = new Gson();
                MainPreferentBean fragmentBean = gson.fromJson(json, MainPreferentBean.class);
                // The list is replaced only when code is "P00000" and data is non-null. A "P00000"
                // response without data, any other code, or an unparsable body leaves the grid as
                // it was.
                if (fragmentBean != null && "P00000".equals(fragmentBean.getCode()) && fragmentBean.getData() != null) {
                    if (preferentialBeanList != null) {
                        preferentialBeanList.clear();
                    }
                    preferentialBeanList.addAll(fragmentBean.getData());
                    preferentAdapter.notifyDataSetChanged();
                } else if (fragmentBean != null && "P00000".equals(fragmentBean.getCode())) {
                    //没有数据的时候
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (MainPreferentActivity.this.isFinishing()) {
                    return;
                }
                // Errors only hide the page layout; the network and token callbacks below do
                // nothing beyond the finishing check.
                hidePageLayout();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (MainPreferentActivity.this.isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (MainPreferentActivity.this.isFinishing()) {
                    return;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
