/*
 * Switches the fragment shown in one container with a single transaction: every other fragment in
 * that container is hidden, and the requested one is shown, or added if it is new. Fragments in
 * other containers are left alone. Hidden ones stay added, so they keep their views and state.
 */
package com.nortevik.suishoufan;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one fragment at a time in a container: each fragment is added the first time it is shown
 * and only hidden after that. Commits at once, so a fragment shown is ready when this returns, even
 * after the state is saved (a tab asked for from another screen).
 */
public class Navigator {

    private final FragmentManager mFragmentManager;
    private final int mContainerId;

    public Navigator(FragmentManager fragmentManager, @IdRes int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment f : mFragmentManager.getFragments()) {
            // Matches on container id, so only fragments placed in this container are hidden; the
            // identity check leaves out the fragment being shown.
            if (f != fragment && f.getId() == mContainerId) {
                transaction.hide(f);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(mContainerId, fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
