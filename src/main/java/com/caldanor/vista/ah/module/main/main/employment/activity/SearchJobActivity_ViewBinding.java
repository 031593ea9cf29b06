/*
 * Links SearchJobActivity's fields to views in the given layout. The constructor finds each view
 * by id and casts it to its field's type. It routes clicks from six views (the clear icon, the
 * button and four LinearLayout rows) to the single onViewClicked method through debouncing
 * listeners. Those six views are also kept in private fields so unbind can detach their listeners.
 * unbind nulls every bound field and listener and may run once; a second call throws
 * IllegalStateException.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.ah.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SearchJobActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what rejects a second unbind.
     */
    private SearchJobActivity target;

    /**
     * Kept only so unbind can remove the listeners set here, after the target's own fields have
     * been cleared.
     */
    private View viewIvClean;
    private View viewTvBtn;
    private View viewLlXz;
    private View viewLlLocation;
    private View viewLlHy;
    private View viewLlMore;

    public SearchJobActivity_ViewBinding(SearchJobActivity target) {
        // Uses the activity's decor view as the search root, so every id must exist in the
        // activity's current window content.
        this(target, target.getWindow().getDecorView());
    }

    public SearchJobActivity_ViewBinding(final SearchJobActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has another type. Removing or retyping any of these ids in the layout therefore
        // breaks binding as soon as this constructor runs.
        target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
        // Views that are both fields and click sources are looked up once. castView gives the
        // typed field, while the untyped view is stored for unbind.
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
        target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        viewIvClean = view;
        // The debouncing listener ignores a click that arrives right after another one, so rapid
        // taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        viewTvBtn = view;
        // All six listeners call the same onViewClicked, passing the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are fields only, with no click handling attached here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
        target.ivXz = Utils.findRequiredViewAsType(source, R.id.iv_xz, "field 'ivXz'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_xz, "field 'llXz' and method 'onViewClicked'");
        target.llXz = Utils.castView(view, R.id.ll_xz, "field 'llXz'", LinearLayout.class);
        viewLlXz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        viewLlLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHy = Utils.findRequiredViewAsType(source, R.id.tv_hy, "field 'tvHy'", TextView.class);
        target.ivHy = Utils.findRequiredViewAsType(source, R.id.iv_hy, "field 'ivHy'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_hy, "field 'llHy' and method 'onViewClicked'");
        target.llHy = Utils.castView(view, R.id.ll_hy, "field 'llHy'", LinearLayout.class);
        viewLlHy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        viewLlMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llSearch is bound as a field only, not as a click source.
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchJobActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
        target.edSearchInput = null;
        target.ivClean = null;
        target.tvBtn = null;
        target.recyclerView = null;
        target.classicsFooter = null;
        target.smartRefresh = null;
        target.tvXz = null;
        target.ivXz = null;
        target.llXz = null;
        target.tvLocation = null;
        target.ivLocation = null;
        target.llLocation = null;
        target.tvHy = null;
        target.ivHy = null;
        target.llHy = null;
        target.tvMore = null;
        target.ivMore = null;
        target.llMore = null;
        target.llSearch = null;

        // Each stored view loses its listener, since every listener captures target.
        viewIvClean.setOnClickListener(null);
        viewIvClean = null;
        viewTvBtn.setOnClickListener(null);
        viewTvBtn = null;
        viewLlXz.setOnClickListener(null);
        viewLlXz = null;
        viewLlLocation.setOnClickListener(null);
        viewLlLocation = null;
        viewLlHy.setOnClickListener(null);
        viewLlHy = null;
        viewLlMore.setOnClickListener(null);
        viewLlMore = null;
    }
}
