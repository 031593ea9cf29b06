package com.caldanor.vista.ah.module.military.service.recreational.activity;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.activity.activity.AtyDetailsActivity;

/**
 * An activity's details: title, time, read count and content, with collect, like and sign-up.
 * The same screen as AtyDetailsActivity (same extras, layout and results); its committed binding also
 * binds the time and read-count rows.
 */
public class RecreationalAtyDetailsActivity extends AtyDetailsActivity {

    @BindView(R.id.rl_read)
    RelativeLayout rl_read;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
}
