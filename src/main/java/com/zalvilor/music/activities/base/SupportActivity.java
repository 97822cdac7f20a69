package com.zalvilor.music.activities.base;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.zalvilor.music.fragments.base.SupportFragment;

import music.fragment_core.anim.FragmentAnimator;

/**
 * Activity side of the fragment navigation: root fragments, showing one of them, and back presses
 * handed to the fragment on top before the activity handles them.
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    /**
     * The animations of the pages started in this activity; none by default.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    /**
     * Adds the fragments to the container, each tagged with its class name; all but the one at
     * showPosition are hidden.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        SupportFragment.loadMultipleRootFragment(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (!SupportFragment.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /**
     * Called when no fragment took the back press: pops this activity's page, or closes the
     * activity when none is left above the first.
     */
    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
