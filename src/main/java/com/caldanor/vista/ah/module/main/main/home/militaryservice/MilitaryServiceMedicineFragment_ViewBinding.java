package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MilitaryServiceMedicineFragment_ViewBinding implements Unbinder {
    private MilitaryServiceMedicineFragment target;

    public MilitaryServiceMedicineFragment_ViewBinding(MilitaryServiceMedicineFragment target, View source) {
        this.target = target;

        target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MilitaryServiceMedicineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appView = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
