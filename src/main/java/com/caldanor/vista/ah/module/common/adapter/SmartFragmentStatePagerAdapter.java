/*
 * Keeps a position-to-fragment map alongside the state pager. Callers can then reach the live
 * fragment for a page. Entries exist only between instantiateItem and destroyItem, so lookups for
 * off-screen or destroyed pages return null.
 */
package com.caldanor.vista.ah.module.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds only fragments the pager currently has attached. The key is the adapter position.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Register the fragment when the item is instantiated
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Stores whatever the superclass returns, which may be a fragment restored from saved
        // state rather than a newly created one.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    // Unregister when the item is inactive
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass destroys the fragment, so the map never hands out a
        // fragment being torn down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    // Returns the fragment for the position (if instantiated)
    public Fragment getRegisteredFragment(int position) {
        // SparseArray.get gives null for positions never instantiated or already destroyed.
        // Callers must check for null.
        return registeredFragments.get(position);
    }
}
