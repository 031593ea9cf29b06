/*
 * Retry callback for the fragment's no-network layout: tapping it shows the fragment's progress
 * dialog, then repeats the first-page request through initData.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;

class InitDataRetryListener implements LazyBaseFragment.OnErrorNetListener {
    final SearchWorkFragment fragment;

    InitDataRetryListener(SearchWorkFragment searchWorkFragment) {
        this.fragment = searchWorkFragment;
    }

    @Override
    public void onErrorNetClick() {
        fragment.dialog.show(fragment.getContext(), "", true, null);
        fragment.initData();
    }
}
