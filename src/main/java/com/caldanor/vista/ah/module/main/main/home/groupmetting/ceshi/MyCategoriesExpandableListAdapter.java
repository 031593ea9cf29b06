/*
 * Shows a two-level checklist of categories and their subcategories, where each row is a string
 * map. Its "is_checked" value ("YES" or "NO", compared ignoring case) drives the row's checkbox.
 * Group rows show "category_name" and child rows show "sub_category_name". Checking a group gives
 * every child in that group the same value. Toggling a child recounts the group's children and
 * marks the group "YES" only when all of them are checked. Both click paths edit the caller's
 * lists in place, call notifyDataSetChanged so visible rows rebind from the maps, and leave the
 * same list objects in ConstantManager's static fields.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting.ceshi;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCategoriesExpandableListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> parentItems;
    /**
     * Index-aligned with parentItems: childItems.get(g) holds the children of parentItems.get(g),
     * so both lists must have the same length.
     */
    private final ArrayList<ArrayList<HashMap<String, String>>> childItems;
    /**
     * Holds the map of the child row bound most recently; getChildView overwrites it on every bind
     * and reads it only for the name.
     */
    private HashMap<String, String> child;
    /**
     * Scratch counter for the child click handler, reset to 0 before each recount of a group's
     * checked children.
     */
    private int count = 0;
    /**
     * Picks which group row layout getGroupView inflates; child rows use one layout either way.
     */
    private boolean isFromMyCategoriesFragment;
    private Activity activity;

    public MyCategoriesExpandableListAdapter(Activity activity,
                                             ArrayList<HashMap<String, String>> parent,
                                             ArrayList<ArrayList<HashMap<String, String>>> children,
                                             boolean isFromMyCategoriesFragment) {

        this.parentItems = parent;
        this.childItems = children;
        this.activity = activity;
        this.isFromMyCategoriesFragment = isFromMyCategoriesFragment;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolderChild holderChild;
        // Every child map needs an "is_checked" entry, because the equalsIgnoreCase call below
        // throws NullPointerException on a missing one.
        child = childItems.get(groupPosition).get(childPosition);

        // A recycled row carries its ViewHolderChild in the view tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.child_list_layout_choose_category, null);
            holderChild = new ViewHolderChild();

            holderChild.tvSubCategoryName = (TextView) convertView.findViewById(R.id.tvSubCategoryName);
            holderChild.cbSubCategory = (CheckBox) convertView.findViewById(R.id.cbSubCategory);
            holderChild.viewDivider = convertView.findViewById(R.id.viewDivider);
            convertView.setTag(holderChild);
        } else {
            holderChild = (ViewHolderChild) convertView.getTag();
        }

        // The checkbox is set on every bind because a recycled row still shows the state of the
        // child it displayed last.
        if (childItems.get(groupPosition).get(childPosition).get("is_checked").equalsIgnoreCase("YES")) {
            holderChild.cbSubCategory.setChecked(true);
        } else {
            holderChild.cbSubCategory.setChecked(false);
        }

        holderChild.tvSubCategoryName.setText(child.get("sub_category_name"));

        // Each bind replaces the listener, so the handler always closes over this row's
        // groupPosition and childPosition, not those of the row the view was recycled from.
        holderChild.cbSubCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // By the time onClick runs, the CheckBox has already toggled itself, so
                // isChecked() gives the new state to store in the map.
                if (holderChild.cbSubCategory.isChecked()) {

                    count = 0;

                    childItems.get(groupPosition).get(childPosition).put("is_checked", "YES");
                    notifyDataSetChanged();

                } else {

                    count = 0;
                    childItems.get(groupPosition).get(childPosition).put("is_checked", "NO");
                    notifyDataSetChanged();
                }

                // Recounts from the maps rather than adjusting a running total. Take a group of 5
                // children with 4 already "YES": checking the fifth gives count 5, which equals
                // the size, so the group becomes "YES". Unchecking any child then gives 4, so the
                // group becomes "NO". A group with no children gives 0 == 0 and is marked "YES".
                for (int i = 0; i < childItems.get(groupPosition).size(); i++) {

                    if (childItems.get(groupPosition).get(i).get("is_checked").equalsIgnoreCase("YES")) {
                        count++;
                    }
                }

                if (count == childItems.get(groupPosition).size()) {
                    parentItems.get(groupPosition).put("is_checked", "YES");
                    notifyDataSetChanged();

                } else {

                    parentItems.get(groupPosition).put("is_checked", "NO");
                    notifyDataSetChanged();
                }


                // Republishes the lists after every child click so ConstantManager holds the
                // current selection.
                ConstantManager.childItems = childItems;
                ConstantManager.parentItems = parentItems;
            }
        });


        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return parentItems.size();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final ViewHolderParent holderParent;

        // The layout flag is consulted only when a row is first inflated, because a recycled view
        // keeps the layout it was created with.
        if (convertView == null) {

            if (isFromMyCategoriesFragment)
                convertView = inflater.inflate(R.layout.group_list_layout_my_categories, null);
            else
                convertView = inflater.inflate(R.layout.group_list_layout_choose_categories, null);

            holderParent = new ViewHolderParent();

            holderParent.tvMainCategoryName = (TextView) convertView.findViewById(R.id.tvMainCategoryName);
            holderParent.cbMainCategory = (CheckBox) convertView.findViewById(R.id.cbMainCategory);
            holderParent.ivCategory = (ImageView) convertView.findViewById(R.id.ivCategory);

            convertView.setTag(holderParent);
        } else {
            holderParent = (ViewHolderParent) convertView.getTag();
        }


        // Each group map needs an "is_checked" entry here, just as child maps do in getChildView.
        if (parentItems.get(groupPosition).get("is_checked").equalsIgnoreCase("YES")) {
            holderParent.cbMainCategory.setChecked(true);
        } else {
            holderParent.cbMainCategory.setChecked(false);
        }

        holderParent.cbMainCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Checking or unchecking a group cascades the value to all of its children before
                // a single notifyDataSetChanged redraws them.
                if (holderParent.cbMainCategory.isChecked()) {

                    parentItems.get(groupPosition).put("is_checked", "YES");

                    for (int j = 0; j < childItems.get(groupPosition).size(); j++) {
                        childItems.get(groupPosition).get(j).put("is_checked", "YES");
                    }

                    notifyDataSetChanged();


                } else {

                    //Parent UnCheck
                    parentItems.get(groupPosition).put("is_checked", "NO");

                    for (int m = 0; m < childItems.get(groupPosition).size(); m++) {
                        childItems.get(groupPosition).get(m).put("is_checked", "NO");
                    }

                    notifyDataSetChanged();
                }
            }
        });

        // These assignments run on every group bind, not inside the click handler. Because they
        // are the same objects the handler mutates, ConstantManager still sees changes made by
        // group clicks.
        ConstantManager.childItems = childItems;
        ConstantManager.parentItems = parentItems;

        holderParent.tvMainCategoryName.setText(parentItems.get(groupPosition).get("category_name"));

        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        // All ids are 0, so ids are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so selection changes only through the checkbox listeners.
        return false;
    }

    private class ViewHolderParent {
        TextView tvMainCategoryName;
        CheckBox cbMainCategory;
        ImageView ivCategory;
    }

    private class ViewHolderChild {
        TextView tvSubCategoryName;
        CheckBox cbSubCategory;
        View viewDivider;
    }
}
