/*
 * Wraps a design TabLayout inflated from its own layout and keeps a parallel list of the custom
 * tab views. A listener registered in the constructor marks the selected tab's title as selected
 * and fake-bold, and clears both on the tab being left. Tabs should be added through addTab so the
 * custom view list and the tab order match.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A design TabLayout whose tabs are custom views (layout enhance_tab_item: the title tv_tab_name,
 * a divider txt_num after it). Tabs are added by addTab; setupWithViewPager only makes a tab tap
 * turn the pager, the caller keeps the tabs in step with swipes through
 * TabLayout.TabLayoutOnPageChangeListener(getTabLayout()).
 */
public class EnhanceTabLayout extends FrameLayout {
    private TabLayout mTabLayout;
    /**
     * Grows by one with each addTab and is never cleared here, so index i holds tab i's view only
     * while tabs are added through addTab alone.
     */
    private List<View> mCustomViewList = new ArrayList<>();

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.enhance_tab_layout, this, true);
        mTabLayout = view.findViewById(R.id.enhance_tab_view);
        // Reselecting the current tab changes nothing, because its title is already styled.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setSelected(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs created without a custom view are skipped; addTab always sets one.
        if (view != null) {
            TextView name = view.findViewById(R.id.tv_tab_name);
            name.setSelected(selected);
            // Fake bold thickens the strokes of the current typeface instead of switching to a
            // bold face. invalidate redraws the text, because a paint change alone does not
            // trigger a redraw.
            name.getPaint().setFakeBoldText(selected);
            name.invalidate();
        }
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public List<View> getCustomViewList() {
        return mCustomViewList;
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }

    public void addTab(String title) {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_item, mTabLayout, false);
        TextView name = customView.findViewById(R.id.tv_tab_name);
        name.setText(title);
        mCustomViewList.add(customView);
        // Only the first tab is added as selected and later tabs are added unselected, so adding
        // tabs never moves the current selection.
        boolean first = mTabLayout.getTabCount() == 0;
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView), first);
        if (first) {
            // Styles the first tab directly instead of relying on the selection callback.
            setSelected(mTabLayout.getTabAt(0), true);
        }
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        // Each call adds another listener, so calling this twice makes each tap set the pager
        // twice.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Taps on tabs beyond the pager's pages are ignored. With 4 tabs and an adapter of
                // 3 pages, tapping tab 3 leaves the pager where it is, and with no adapter every
                // tap is ignored.
                if (viewPager.getAdapter() != null && tab.getPosition() < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
