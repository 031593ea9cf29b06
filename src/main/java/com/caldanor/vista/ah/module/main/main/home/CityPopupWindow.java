/*
 * Full-screen popup that shows a three-column grid of cities fetched from a remote endpoint while
 * it is being built. Tapping a city posts a MessageSocket with id 119, carrying that city's name
 * and code, through EventBus, then closes without animation. showAsDropDown places the window and
 * plays an enter animation on the root layout, and dismiss plays an exit animation guarded by
 * isDismiss. cityList is the same list instance the adapter displays, so the request callback
 * refills it in place and notifies the adapter.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CityPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private List<CityBean.DataBean> cityList;
    private RecyclerView recyclerView;
    private LinearLayout ll_root;
    private String city;
    private Animation animationIn;
    private Animation animationOut;
    /**
     * Set while the exit animation runs, so repeated dismiss calls in that time return at once.
     * Cleared when the window is shown and when the exit animation ends.
     */
    private boolean isDismiss = false;
    private OnItemClickListener onItemClickListener;
    private FrameLayout fl_content;
    private MainFragmentCityAdapter adapter;

    private String mRegionCode;

    public CityPopupWindow(Context mContext, String mRegionCode, String city) {
        super(mContext);
        this.mContext = mContext;
        this.mRegionCode = mRegionCode;
        this.city = city;
        this.cityList = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_city, null);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is needed for outside touches and the back key to close a
        // PopupWindow on older platform versions.
        this.setBackgroundDrawable(new ColorDrawable());//空白处可点击
        //设置popupWindow的格式
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable());
        this.setContentView(view);

        // The request starts before adapter is assigned below, and its success callback uses
        // adapter. This relies on the response arriving after the constructor has finished.
        getCity();

        animationIn = AnimationUtils.loadAnimation(mContext, R.anim.up_in);
        animationOut = AnimationUtils.loadAnimation(mContext, R.anim.down_out);
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        fl_content = (FrameLayout) view.findViewById(R.id.fl_content);

        TextView txt_city = (TextView) view.findViewById(R.id.txt_city);
        txt_city.setText(city);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        fl_content.setOnClickListener(this);
        //带网格的

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new MainFragmentCityAdapter(R.layout.fragment_main_city_item, cityList, city);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes cityList, the list the adapter displays. Calling the superclass
                // dismiss skips the exit animation.
                EventBus.getDefault().post(new MessageSocket(119, cityList.get(position).getRegName(), cityList.get(position).getRegCode(), null));
                CityPopupWindow.super.dismiss();
            }
        });


    }


    //获取地区列表
    private void getCity() {

        Map<String, Object> params = new HashMap<>();
        // The parent code is fixed, so the city list does not depend on mRegionCode or the city
        // passed in.
        params.put("parentCode", "340000");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-uac/manager/v1/getCityInfoAndParent", "GETCITY", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {

                CityBean bean = new Gson().fromJson(result, CityBean.class);
                // Only a parsed bean with code "P00000" refreshes the grid. Other codes and every
                // error callback leave the list as it was, which is empty on first load.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    if (cityList != null) {
                        cityList.clear();
                    }
                    cityList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();

                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Any exception while showing is printed and swallowed. In that case isDismiss is not
        // reset and no enter animation plays.
        try {
            // On API 24 and above, the window is positioned by hand instead of with
            // Gravity.BOTTOM.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] a = new int[2];

                anchor.getLocationOnScreen(a);

                // The y value is the anchor's top on screen plus its height, so the popup's top
                // edge sits at the anchor's bottom. For example, an anchor at y 200 with height
                // 120 gives 320.
                showAtLocation(anchor, Gravity.NO_GRAVITY, a[0], a[1] + anchor.getHeight());
            } else {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
            // Cleared so the next dismiss plays its exit animation instead of returning early.
            isDismiss = false;
            ll_root.startAnimation(animationIn);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (isDismiss) {
            return;
        }
        isDismiss = true;
        // The nested dismiss call below returns at once because isDismiss is already true. The
        // window actually closes only when the exit animation ends.
        ll_root.startAnimation(animationOut);
        dismiss();

        // The listener is attached in the same call, before the next frame runs the animation, so
        // it still receives the end callback.
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismiss = false;
                // On API 16 and below, closing is posted through a Handler, so it runs after the
                // animation callback has returned.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    dismiss4Pop();
                } else {
                    CityPopupWindow.super.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void dismiss4Pop() {
        // This Handler binds to the looper of the calling thread, which is the main thread here
        // because the animation callback runs there.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                CityPopupWindow.super.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A view with id image_del reports position 0 and closes without animation, but only when
        // a listener is set. Execution then falls through to the animated dismiss, which still
        // starts the exit animation on the detached root.
        if (v.getId() == R.id.image_del) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(0);
                super.dismiss();
            }
        }

        // Taps on the content frame around the grid close the popup with the exit animation.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        public void onItemClick(int postion);
    }
}
