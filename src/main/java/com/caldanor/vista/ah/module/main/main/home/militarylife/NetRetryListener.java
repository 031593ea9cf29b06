/*
 * Clicking the error view shows the owning fragment's progress dialog, then reruns its initData
 * list request with the fragment's current page value.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;

class NetRetryListener implements LazyBaseFragment.OnErrorNetListener {


    final NewAppreciationWorksFragment fragment;

    NetRetryListener(NewAppreciationWorksFragment owner) {
        fragment = owner;
    }

    @Override
    public void onErrorNetClick() {
        fragment.dialog.show(fragment.getContext(), "", true, null);
        fragment.initData();
    }
}
