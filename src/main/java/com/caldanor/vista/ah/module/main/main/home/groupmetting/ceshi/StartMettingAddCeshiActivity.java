/*
 * Builds fixed sample data and shows it as a checklist in an ExpandableListView through
 * MyCategoriesExpandableListAdapter. There are three categories, each with five subcategories
 * named after the category plus a number, and all start unchecked. initLayout supplies the layout
 * resource, and initView runs setupReferences, which does all the work. The DataItem and
 * SubCategoryItem objects are converted into the parallel lists of string maps the adapter reads,
 * and each group's "is_checked" is derived from its children. The same list objects go to
 * ConstantManager and to the adapter, so later checkbox changes made by the adapter show up in
 * ConstantManager.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting.ceshi;

import android.util.Log;
import android.widget.ExpandableListView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class StartMettingAddCeshiActivity extends BaseActivity {

    private ExpandableListView lvCategory;

    /**
     * Kept index-aligned: childItems.get(g) holds the child maps for the group whose map is
     * parentItems.get(g).
     */
    private ArrayList<HashMap<String, String>> parentItems;
    private ArrayList<ArrayList<HashMap<String, String>>> childItems;

    private ArrayList<DataItem> arCategory;
    /**
     * Reassigned to a new list for each category below, so each DataItem keeps its own subcategory
     * list instead of sharing one.
     */
    private ArrayList<SubCategoryItem> arSubCategory;
    private ArrayList<ArrayList<SubCategoryItem>> arSubCategoryFinal;

    private MyCategoriesExpandableListAdapter myCategoriesExpandableListAdapter;
    @Override
    public int initLayout() {
        return R.layout.activity_startmettingaddceshi;
    }

    @Override
    public void initView() {
        setupReferences();
    }

    private void setupReferences() {

        lvCategory = (ExpandableListView) findViewById(R.id.lvCategory);
        arCategory = new ArrayList<>();

        arSubCategory = new ArrayList<>();

        parentItems = new ArrayList<>();
        childItems = new ArrayList<>();
        //Adventure
        {
            // Each category block follows the same shape: a DataItem with a string id and name,
            // then five SubCategoryItems whose ids restart at "1" in every category, so
            // subcategory ids are unique only within one category.
            DataItem dataItem = new DataItem();
            dataItem.setCategoryId("1");
            dataItem.setCategoryName("Adventure");

            // A fresh list here keeps the Adventure children separate from the later categories.
            arSubCategory = new ArrayList<>();
            //1
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(1));
                // Every subcategory starts as "NO", so the derivation loop below marks every
                // category "NO" as well.
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Adventure: " + 1);
                arSubCategory.add(subCategoryItem);
            }
            //2
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(2));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Adventure: " + 2);
                arSubCategory.add(subCategoryItem);
            }
            //3
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(3));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Adventure: " + 3);
                arSubCategory.add(subCategoryItem);
            }
            //4
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(4));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Adventure: " + 4);
                arSubCategory.add(subCategoryItem);
            }
            //5
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(5));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Adventure: " + 5);
                arSubCategory.add(subCategoryItem);
            }
            // The DataItem receives the list just filled; the next block builds a new one.
            dataItem.setSubCategory(arSubCategory);
            arCategory.add(dataItem);
        }

        //Art
        {
            // Same shape as the Adventure block, with id "2" and names "Art: 1" to "Art: 5".
            DataItem dataItem = new DataItem();
            dataItem.setCategoryId("2");
            dataItem.setCategoryName("Art");

            // New list again; reusing the previous one would append Art's items to Adventure's
            // children.
            arSubCategory = new ArrayList<>();
            //1
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(1));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Art: " + 1);
                arSubCategory.add(subCategoryItem);
            }
            //2
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(2));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Art: " + 2);
                arSubCategory.add(subCategoryItem);
            }
            //3
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(3));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Art: " + 3);
                arSubCategory.add(subCategoryItem);
            }
            //4
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(4));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Art: " + 4);
                arSubCategory.add(subCategoryItem);
            }
            //5
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(5));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Art: " + 5);
                arSubCategory.add(subCategoryItem);
            }
            dataItem.setSubCategory(arSubCategory);
            arCategory.add(dataItem);
        }

        //Cooking
        {
            // Same shape again, with id "3" and names "Cooking: 1" to "Cooking: 5".
            DataItem dataItem = new DataItem();
            dataItem.setCategoryId("3");
            dataItem.setCategoryName("Cooking");

            arSubCategory = new ArrayList<>();
            //1
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(1));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Cooking: " + 1);
                arSubCategory.add(subCategoryItem);
            }
            //2
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(2));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Cooking: " + 2);
                arSubCategory.add(subCategoryItem);
            }
            //3
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(3));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Cooking: " + 3);
                arSubCategory.add(subCategoryItem);
            }
            //4
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(4));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Cooking: " + 4);
                arSubCategory.add(subCategoryItem);
            }
            //5
            {
                SubCategoryItem subCategoryItem = new SubCategoryItem();
                subCategoryItem.setCategoryId(String.valueOf(5));
                subCategoryItem.setIsChecked("NO");
                subCategoryItem.setSubCategoryName("Cooking: " + 5);
                arSubCategory.add(subCategoryItem);
            }
            dataItem.setSubCategory(arSubCategory);
            arCategory.add(dataItem);
        }

        // Logs the number of categories built, which is 3 with the blocks above.
        Log.e("TAG", "setupReferences: "+arCategory.size());
        // Converts each DataItem into one parent map and one list of child maps, using the key
        // names the adapter reads.
        for (DataItem category : arCategory) {

            ArrayList<HashMap<String, String>> sub_categories = new ArrayList<>();
            HashMap<String, String> parentHashMap = new HashMap<>();
            parentHashMap.put("category_id", category.getCategoryId());
            parentHashMap.put("category_name", category.getCategoryName());
            int count = 0;
            // count tallies the children marked "YES" so the category's own state can be derived
            // from them.
            for (SubCategoryItem subCategoryItem : category.getSubCategory()) {

                HashMap<String, String> subHashMap = new HashMap<>();
                subHashMap.put("sub_id", subCategoryItem.getSubId());
                subHashMap.put("sub_category_name", subCategoryItem.getSubCategoryName());
                subHashMap.put("category_id", subCategoryItem.getCategoryId());
                // getIsChecked must not return null, because equalsIgnoreCase is called on it
                // next; every item above sets "NO".
                subHashMap.put("is_checked", subCategoryItem.getIsChecked());

                if (subCategoryItem.getIsChecked().equalsIgnoreCase("YES")) {
                    count++;
                }
                sub_categories.add(subHashMap);
            }
            // A category is "YES" only when every child is. With all five children "NO", count
            // stays 0, which is not 5, so the category gets "NO". An empty subcategory list would
            // give 0 == 0 and "YES", the same rule the adapter applies.
            if (count == category.getSubCategory().size()) {
                category.setIsChecked("YES");
            } else {
                category.setIsChecked("NO");
            }

            // Written after the derivation so the parent map carries the computed state, not
            // whatever the DataItem held before.
            parentHashMap.put("is_checked", category.getIsChecked());
            // Adding the child list and the parent map in the same iteration keeps the two lists
            // index-aligned.
            childItems.add(sub_categories);
            parentItems.add(parentHashMap);
        }

        // Published before the adapter is created; these are the same objects the adapter later
        // mutates.
        ConstantManager.parentItems = parentItems;
        ConstantManager.childItems = childItems;

        // Passing false makes the adapter inflate the choose-categories group layout rather than
        // the my-categories one.
        myCategoriesExpandableListAdapter = new MyCategoriesExpandableListAdapter(this, parentItems, childItems, false);
        lvCategory.setAdapter(myCategoriesExpandableListAdapter);
    }
}
