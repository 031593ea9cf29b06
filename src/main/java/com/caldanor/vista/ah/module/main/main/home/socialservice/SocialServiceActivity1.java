/*
 * Builds a social service screen with a title, a banner, a row of page dots and five service
 * entries. SocialServiceActivity1_ViewBinding binds the views and routes the back button and the
 * entries to onViewClicked. initView sets the title and keeps a Glide RequestManager for image
 * loads. initPointer rebuilds the dot row with one dot per page and the first one marked. For the
 * back button, onViewClicked finishes the activity; for each entry, it fills a map with a title
 * and the same page flags SocialServiceActivity passes to WebLinkActivity.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.xw.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialServiceActivity1 extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner banner;
    private List<MoreItemBean> data = new ArrayList<>();
    private SocialServiceItemAdapter sociologyServiceItemAdapter;
    private RequestManager glide;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SocialServiceAdapter mAdapter;

    @Override
    public void initView() {
        tvTitle.setText("社会服务");
        // Glide.with(activity) ties the image loads from this manager to the activity's lifecycle.
        glide = Glide.with(this);

    }

    /**
     * Holds a name, an icon resource id and an integer tag, and implements Serializable so
     * instances can be put into an Intent or Bundle.
     */
    public class ItemBean implements Serializable {
        String name;
        int iconResource;
        int tag;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIconResource() {
            return iconResource;
        }

        public void setIconResource(int iconResource) {
            this.iconResource = iconResource;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }


    @Override
    public int initLayout() {
        return R.layout.activity_social_service1;
    }

    private ImageView[] imageViews;

    /**
     * Creates one dot ImageView per page and replaces the array each time. A size of 0 leaves an
     * empty array and an empty row.
     */
    private void initPointer(int size) {
        imageViews = new ImageView[size];
        // Removing the old children first keeps repeated calls from adding extra dots to the row.
        viewGroup.removeAllViews();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(mContext);
            // Each dot is sized from the dp_12 (width) and dp_5 (height) dimension resources,
            // converted to whole pixels and centred horizontally.
            ViewGroup.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams((int) (getResources().getDimension(R.dimen.dp_12)),
                            (int) (getResources().getDimension(R.dimen.dp_5)));
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(layoutParams);

            imageViews[i] = imageView;
            // Only index 0 starts with the selected drawable; all other dots use the normal one.
            // For example, size 3 gives selected, normal, normal.
            if (i == 0) {
                imageViews[i].setImageResource(R.drawable.dot_selected);
            } else {
                imageViews[i].setImageResource(R.drawable.dot_normal);
            }
            viewGroup.addView(imageViews[i]);

        }
    }

    @OnClick({R.id.iv_back, R.id.rl_zc, R.id.rl_jz, R.id.rl_ly, R.id.rl_jt, R.id.rl_gw})
    public void onViewClicked(View view) {
        // Each service case below replaces this map with a new one, so no keys carry over from an
        // earlier click.
        Map<String, Object> map = new HashMap<>();
        // The clicked view's id selects the branch. Only the back button finishes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_zc:
                map = new HashMap<>();
                map.put("titleName", "助餐");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                map.put("hasClose", true);
                break;
            case R.id.rl_jz:
                map = new HashMap<>();
                map.put("titleName", "家政");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                map.put("hasClose", true);
                break;
            case R.id.rl_ly:
                map = new HashMap<>();
                map.put("titleName", "旅游");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                map.put("hasClose", true);
                break;
            case R.id.rl_jt:
                map = new HashMap<>();
                map.put("titleName", "交通");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                map.put("hasClose", true);
                break;
            case R.id.rl_gw:
                map = new HashMap<>();
                map.put("titleName", "折扣购物");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                map.put("hasClose", true);
                break;
            default:
        }

    }
}
