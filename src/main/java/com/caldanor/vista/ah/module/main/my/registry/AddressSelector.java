/*
 * Builds a stepwise picker out of plain views: a row of equal-width tab labels, a thin divider,
 * and a list that fills the remaining height. The list shows the current level held in cities. A
 * tap on a row writes that row's name into the current tab, resets every later tab, reports the
 * pick through OnItemClickListener and then moves to the next tab. That tab's onTabSelected
 * callback is where the caller loads the next level with setCities. currentTab and
 * selectedPosition are shared by the click handlers, refreshTabColors and the adapter, so changing
 * either must be followed by a redraw.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldanor.vista.ah.module.main.main.city.bean.CantListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分级地址选择：上方一排标签（省/市/区…），下方为当前级的列表。点选一项后该标签显示所选名称并切换到下一级，
 * 由 OnTabSelectedListener 为新的一级提供列表（setCities）。
 */
public class AddressSelector extends LinearLayout {

    /**
     * Called from selectTab: onTabSelected when the tapped index differs from the current tab,
     * onTabReselected when the active tab is tapped again; neither call changes the list by
     * itself.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    /**
     * 一个级别标签
     */
    public class Tab {
        private final int index;
        private final TextView textView;

        Tab(int index, TextView textView) {
            this.index = index;
            this.textView = textView;
        }

        public int getIndex() {
            return index;
        }

        public CharSequence getText() {
            return textView.getText();
        }
    }

    private final LinearLayout tabLayout;
    private final View line;
    private final ListView listView;
    private final CityAdapter adapter = new CityAdapter();
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Rows of the current level, either String names or CantListBean.DataBean items; it is a raw
     * List so either kind can be held.
     */
    private List cities = new ArrayList();
    /**
     * Index of the active tab; reset to 0 by setTabAmount and advanced by onCityClicked.
     */
    private int currentTab = 0;
    /**
     * Row drawn in the selected list colour; -1 means none, and setCities resets it so a pick from
     * the previous level is not highlighted in the new list.
     */
    private int selectedPosition = -1;

    /**
     * Default colours until the setters replace them; a tab label uses textEmptyColor unless it is
     * the current tab.
     */
    private int lineColor = Color.parseColor("#E60012");
    private int textEmptyColor = Color.parseColor("#333333");
    private int textSelectedColor = Color.parseColor("#E60012");
    private int listTextSelectedColor = Color.parseColor("#E60012");
    private int listTextNormalColor = Color.parseColor("#333333");

    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    /**
     * Stacks the children vertically: tabs at a fixed 44dp, divider at 1dp, and the list with
     * height 0 and weight 1, so it takes whatever space is left. It ends by creating three tabs,
     * so a fresh selector already has levels before any caller configures it.
     */
    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        line = new View(context);
        line.setBackgroundColor(lineColor);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(1)));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCityClicked(position);
            }
        });
        setTabAmount(3);
    }

    /**
     * Converts dp to pixels using the screen density and truncates to int; at density 2.0, dp(44)
     * gives 88 and dp(1) gives 2.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds all tabs from scratch, so names already shown in labels are lost. Counts below one
     * are raised to one, so 0 or a negative value still gives a single tab. Only tab 0 starts with
     * the prompt text. Each click listener captures its own Tab, so a tap maps to the right index.
     */
    public void setTabAmount(int amount) {
        tabLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < Math.max(1, amount); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setText(i == 0 ? "请选择" : "");
            textView.setTextColor(textEmptyColor);
            final Tab tab = new Tab(i, textView);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab.getIndex());
                }
            });
            tabs.add(tab);
            tabLayout.addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = 0;
    }

    public void setLineColor(int color) {
        lineColor = color;
        line.setBackgroundColor(color);
    }

    /**
     * Recolours the existing labels at once; labels made later by setTabAmount also start in this
     * colour.
     */
    public void setTextEmptyColor(int color) {
        textEmptyColor = color;
        refreshTabColors();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        refreshTabColors();
    }

    /**
     * Notifying the adapter redraws the visible rows, so the highlighted row takes the new colour.
     */
    public void setListTextSelectedColor(int color) {
        listTextSelectedColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /**
     * Returns the very list object the adapter reads, not a copy.
     */
    public List getCities() {
        return cities;
    }

    /**
     * 当前级的列表，元素为名称（String）或 CantListBean.DataBean
     */
    public void setCities(List cities) {
        // Null becomes an empty list, so getCount and getItem never read a null list; a non-null
        // list is kept by reference.
        this.cities = cities == null ? new ArrayList() : cities;
        selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Out-of-range indexes are ignored. reselected is worked out before currentTab changes, so
     * tapping the active tab reports onTabReselected and any other tab reports onTabSelected. In
     * both cases the labels are recoloured first, and the texts of later tabs are left as they
     * are.
     */
    private void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        boolean reselected = index == currentTab;
        currentTab = index;
        refreshTabColors();
        if (onTabSelectedListener != null) {
            if (reselected) {
                onTabSelectedListener.onTabReselected(this, tabs.get(index));
            } else {
                onTabSelectedListener.onTabSelected(this, tabs.get(index));
            }
        }
    }

    /**
     * Works in this order: remember and redraw the row, write its name into the current tab, reset
     * the later tabs, notify the item listener, then advance. Example with three tabs and
     * currentTab 0: tab 0 gets the name, tab 1 gets the prompt, tab 2 is blanked, itemClick
     * receives level 0, and selectTab(1) fires onTabSelected so the caller can supply the next
     * list.
     */
    private void onCityClicked(int position) {
        Object item = cities.get(position);
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        Tab tab = tabs.get(currentTab);
        tab.textView.setText(nameOf(item));
        for (int i = currentTab + 1; i < tabs.size(); i++) {
            tabs.get(i).textView.setText(i == currentTab + 1 ? "请选择" : "");
        }
        if (onItemClickListener != null) {
            // A String row carries no bean, so the listener gets null data and has to rely on the
            // position.
            CantListBean.DataBean data = item instanceof CantListBean.DataBean ? (CantListBean.DataBean) item : null;
            // 第三个参数为级别（tab）下标，第四个为列表位置
            onItemClickListener.itemClick(this, data, currentTab, position);
        }
        // On the last tab there is no next level, so only the colours are refreshed and currentTab
        // stays put; a later tap overwrites the last label.
        if (currentTab < tabs.size() - 1) {
            selectTab(currentTab + 1);
        } else {
            refreshTabColors();
        }
    }

    /**
     * Only the current tab gets textSelectedColor; every other tab uses textEmptyColor, including
     * tabs that already show a chosen name.
     */
    private void refreshTabColors() {
        for (Tab tab : tabs) {
            tab.textView.setTextColor(tab.getIndex() == currentTab ? textSelectedColor : textEmptyColor);
        }
    }

    /**
     * A bean shows its NAME field; anything else goes through String.valueOf, so a null row is
     * shown as the text null.
     */
    private static String nameOf(Object item) {
        if (item instanceof CantListBean.DataBean) {
            return ((CantListBean.DataBean) item).getNAME();
        }
        return String.valueOf(item);
    }

    /**
     * Serves rows straight from the outer cities field, so it always reads the list that setCities
     * last installed; the item id is simply the position.
     */
    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view only if it is a TextView. Padding, size, text and colour
            // are set again on every bind, because a recycled view may still carry another row's
            // highlight.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            textView.setPadding(dp(16), dp(12), dp(16), dp(12));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setText(nameOf(cities.get(position)));
            textView.setTextColor(position == selectedPosition ? listTextSelectedColor : listTextNormalColor);
            return textView;
        }
    }
}
