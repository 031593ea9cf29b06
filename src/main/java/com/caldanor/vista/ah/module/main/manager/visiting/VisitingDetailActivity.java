/*
 * Shows one visit record passed in by the list screen under the intent extra data, or an empty
 * page when no record arrived. initView picks the date and the visit form from the record's type.
 * It shows the phone number when no staff name is set. It turns the semicolon-separated image
 * field into a three-column grid, and tapping a cell opens a full-screen viewer at that position.
 * The back icon closes the screen.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.ShowFullImageActivity;

import java.util.ArrayList;

public class VisitingDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RequestManager glide;
    private VisitngBean.DataBean.ListBean visitingBean;

    @Override
    public void initView() {
        tvTitle.setText("家访详情");
        glide = Glide.with(this);
        // Expects the serializable list item that VisitingListActivity puts under the key data; a
        // missing extra leaves visitingBean null and leads to the empty page.
        visitingBean = (VisitngBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        if (visitingBean == null) {
            //数据为空
            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
        } else {
            String time;
            String visitType;
            // Only a type whose text is exactly common counts as an on-site visit and uses
            // visitTime. Any other value, including null, which concatenates to the text null, is
            // treated as a video visit and uses visitStartTime.
            if ("common".equals("" + visitingBean.getType())) {
                time = visitingBean.getVisitTime();
                visitType = "实地家访";
            } else {
                time = visitingBean.getVisitStartTime();
                visitType = "视频家访";
            }
            tvDate.setText("" + time);
            tvPerson.setText("走访对象：" + visitingBean.getCadreName());
            tvType.setText("走访形式：" + visitType + " " + time);
            // Only a null name triggers the phone fallback, so an empty but non-null name is still
            // shown as the staff entry.
            if (visitingBean.getUserName() == null) {
                tvCharge.setText("家访服务人员：" + visitingBean.getPhone());
            } else {
                tvCharge.setText("家访服务人员：" + visitingBean.getUserName());
            }
            if (TextUtil.isEmpty(visitingBean.getContent())) {
                tvDes.setText("暂无描述");
            } else {
                tvDes.setText("" + visitingBean.getContent());
            }
            String image = visitingBean.getContentImg();
            if (TextUtil.isEmpty(image)) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                // For example, a field of a.jpg;b.jpg;c.jpg yields three grid cells; String.split
                // drops trailing empty pieces, so a trailing semicolon adds no empty cell.
                String[] imgArr = image.split(";");
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < imgArr.length; i++) {
                    images.add(imgArr[i]);
                }
                VisitingImageAdapter adapter = new VisitingImageAdapter(mContext, R.layout.item_visiting_image, images, glide);
                recyclerView.setAdapter(adapter);
                // The click handler reads the same images list that was handed to the adapter, so
                // the viewer receives every image along with the tapped index.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((BaseActivity) mContext).startActivity(new Intent(mContext, ShowFullImageActivity.class).putExtra("imgs", images).putExtra("position", position));
                    }
                });
            }
        }
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_visiting_detail;
    }
}
