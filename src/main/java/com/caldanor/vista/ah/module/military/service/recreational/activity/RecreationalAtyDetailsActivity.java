package com.caldanor.vista.ah.module.military.service.recreational.activity;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.activity.activity.AtyDetailsActivity;

/**
 * 活动详情：标题、时间、浏览数、活动内容，可收藏、点赞、报名。
 * The same screen as AtyDetailsActivity (same extras, layout and results); its committed binding also
 * binds the time and read-count rows.
 */
public class RecreationalAtyDetailsActivity extends AtyDetailsActivity {

    @BindView(R.id.rl_read)
    RelativeLayout rl_read;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
}
