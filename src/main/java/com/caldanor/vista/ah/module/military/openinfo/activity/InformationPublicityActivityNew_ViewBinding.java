/*
 * Connects InformationPublicityActivityNew to its layout. The constructor looks up every view the
 * activity uses by resource id and stores each in the activity's field. It wires five clickable
 * views to the activity's single onViewClicked handler, which must then tell them apart by view
 * id. The views that get listeners are also kept in this object's own fields so that unbind can
 * detach those listeners later. Construction must come after the layout is set, since every lookup
 * is required, and unbind is the reverse step, allowed only once.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationPublicityActivityNew_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind clears it, and its being null is what marks the bindings as
     * already released.
     */
    private InformationPublicityActivityNew target;

    /**
     * Clickable views kept only so unbind can remove their listeners later.
     */
    private View viewIvBack;
    private View viewLlPersonInfo;
    private View viewLlCarInfo;
    private View viewLlBaseInfo;
    private View viewLlHouseInfo;

    /**
     * Binds against the activity's decor view, so the activity's content must already be in place
     * when this runs.
     */
    public InformationPublicityActivityNew_ViewBinding(InformationPublicityActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source is the root searched for every id; passing a different root lets the same bindings
     * work on any view tree that holds these ids.
     */
    public InformationPublicityActivityNew_ViewBinding(final InformationPublicityActivityNew target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: found once, cast into the activity field where
        // one exists, remembered for unbind, then given its listener.
        View view;
        // Each required lookup fails at once, naming the quoted field, if the id is missing from
        // source or the view is not of the given class, rather than leaving a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvPerson1 = Utils.findRequiredViewAsType(source, R.id.tv_person_1, "field 'tvPerson1'", TextView.class);
        target.tvPerson2 = Utils.findRequiredViewAsType(source, R.id.tv_person_2, "field 'tvPerson2'", TextView.class);
        target.tvPerson3 = Utils.findRequiredViewAsType(source, R.id.tv_person_3, "field 'tvPerson3'", TextView.class);
        target.tvPerson4 = Utils.findRequiredViewAsType(source, R.id.tv_person_4, "field 'tvPerson4'", TextView.class);
        target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
        // The description names both the field and the method because this one view fills
        // ll_person_info and also forwards clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'll_person_info' and method 'onViewClicked'");
        target.ll_person_info = Utils.castView(view, R.id.ll_person_info, "field 'll_person_info'", LinearLayout.class);
        viewLlPersonInfo = view;
        // The debouncing listener filters out a rapid second click before calling doClick, so a
        // quick double tap usually reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method with the clicked view, so the handler
                // has only the view, and its id, to tell which section was tapped.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_base_info, "field 'll_base_info' and method 'onViewClicked'");
        target.ll_base_info = Utils.castView(view, R.id.ll_base_info, "field 'll_base_info'", LinearLayout.class);
        viewLlBaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_info, "field 'll_car_info' and method 'onViewClicked'");
        target.ll_car_info = Utils.castView(view, R.id.ll_car_info, "field 'll_car_info'", LinearLayout.class);
        viewLlCarInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_house_info, "field 'll_house_info' and method 'onViewClicked'");
        target.ll_house_info = Utils.castView(view, R.id.ll_house_info, "field 'll_house_info'", LinearLayout.class);
        viewLlHouseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPersonInfo = Utils.findRequiredViewAsType(source, R.id.iv_person_info, "field 'ivPersonInfo'", ImageView.class);
        target.ivCarInfo = Utils.findRequiredViewAsType(source, R.id.iv_car_info, "field 'ivCarInfo'", ImageView.class);
        target.tvCar1 = Utils.findRequiredViewAsType(source, R.id.tv_car_1, "field 'tvCar1'", TextView.class);
        target.tvCarCra2 = Utils.findRequiredViewAsType(source, R.id.tv_car_cra2, "field 'tvCarCra2'", TextView.class);
        target.tvCar3 = Utils.findRequiredViewAsType(source, R.id.tv_car_3, "field 'tvCar3'", TextView.class);
        target.tvCar4 = Utils.findRequiredViewAsType(source, R.id.tv_car_4, "field 'tvCar4'", TextView.class);
        target.tvCar5 = Utils.findRequiredViewAsType(source, R.id.tv_car_5, "field 'tvCar5'", TextView.class);
        target.tvHouse1 = Utils.findRequiredViewAsType(source, R.id.tv_house_1, "field 'tvHouse1'", TextView.class);
        target.tvHouse2 = Utils.findRequiredViewAsType(source, R.id.tv_house_2, "field 'tvHouse2'", TextView.class);
        target.tvHouse3 = Utils.findRequiredViewAsType(source, R.id.tv_house_3, "field 'tvHouse3'", TextView.class);
        target.tvHouse4 = Utils.findRequiredViewAsType(source, R.id.tv_house_4, "field 'tvHouse4'", TextView.class);
        target.tvHouse5 = Utils.findRequiredViewAsType(source, R.id.tv_house_5, "field 'tvHouse5'", TextView.class);
        target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
        target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
        target.llHouse = Utils.findRequiredViewAsType(source, R.id.ll_house, "field 'llHouse'", LinearLayout.class);
        target.tvBaseNone = Utils.findRequiredViewAsType(source, R.id.tv_base_none, "field 'tvBaseNone'", TextView.class);
        target.tvPersonNone = Utils.findRequiredViewAsType(source, R.id.tv_person_none, "field 'tvPersonNone'", TextView.class);
        target.tvCarNone = Utils.findRequiredViewAsType(source, R.id.tv_car_none, "field 'tvCarNone'", TextView.class);
        target.tvHouseNone = Utils.findRequiredViewAsType(source, R.id.tv_house_none, "field 'tvHouseNone'", TextView.class);
        // The back button is found with a method-only description, so no activity field receives
        // it and viewIvBack holds the only reference needed to unbind it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local and clears it before anything else, so a second call hits
        // the null check and throws instead of working on a half-cleared activity.
        InformationPublicityActivityNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views; any later
        // dereference of them fails with a NullPointerException.
        target.tvTitle = null;
        target.smartRefresh = null;
        target.tvName = null;
        target.tvPost = null;
        target.tvAddress = null;
        target.tvContact = null;
        target.tvPhone = null;
        target.tvPerson1 = null;
        target.tvPerson2 = null;
        target.tvPerson3 = null;
        target.tvPerson4 = null;
        target.llPerson = null;
        target.ll_person_info = null;
        target.ll_base_info = null;
        target.ll_car_info = null;
        target.ll_house_info = null;
        target.ivPersonInfo = null;
        target.ivCarInfo = null;
        target.tvCar1 = null;
        target.tvCarCra2 = null;
        target.tvCar3 = null;
        target.tvCar4 = null;
        target.tvCar5 = null;
        target.tvHouse1 = null;
        target.tvHouse2 = null;
        target.tvHouse3 = null;
        target.tvHouse4 = null;
        target.tvHouse5 = null;
        target.llBase = null;
        target.llCar = null;
        target.llHouse = null;
        target.tvBaseNone = null;
        target.tvPersonNone = null;
        target.tvCarNone = null;
        target.tvHouseNone = null;

        // Detaching each listener breaks the link from the view back to the activity through the
        // anonymous listener, which captured target; clearing the field then lets the view go.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlPersonInfo.setOnClickListener(null);
        viewLlPersonInfo = null;
        viewLlCarInfo.setOnClickListener(null);
        viewLlCarInfo = null;
        viewLlBaseInfo.setOnClickListener(null);
        viewLlBaseInfo = null;
        viewLlHouseInfo.setOnClickListener(null);
        viewLlHouseInfo = null;
    }
}
