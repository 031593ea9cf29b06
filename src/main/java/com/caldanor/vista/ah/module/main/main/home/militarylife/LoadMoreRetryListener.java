/*
 * Retry callback for the no-network layout shown after a failed load-more: it shows the progress
 * dialog, then asks for the same page again through loadMore.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;

class LoadMoreRetryListener implements LazyBaseFragment.OnErrorNetListener {
    final SearchWorkFragment fragment;

    LoadMoreRetryListener(SearchWorkFragment searchWorkFragment) {
        this.fragment = searchWorkFragment;
    }

    @Override
    public void onErrorNetClick() {
        fragment.dialog.show(fragment.getContext(), "", true, null);
        fragment.loadMore();
    }
}
