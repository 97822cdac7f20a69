package com.zalvilor.music.fragments.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvilor.music.activities.base.SupportActivity;

import java.util.List;

import music.fragment_core.anim.FragmentAnimator;

/**
 * Fragment side of the navigation. Fragments are tagged, and stacked, under their class name.
 * A fragment is "supported visible" while it is resumed, not hidden and its parent is visible:
 * onLazyInitView runs the first time, onSupportVisible every time.
 */
public class SupportFragment extends Fragment {

    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShownInParent()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden && isShownInParent());
        }
    }

    private boolean isShownInParent() {
        Fragment parent = getParentFragment();
        return !isHidden() && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible);
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && child.isResumed() && !child.isHidden()) {
                ((SupportFragment) child).dispatchSupportVisible(visible);
            }
        }
    }

    /**
     * Runs once, the first time this fragment is shown.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Runs each time this fragment is shown.
     */
    public void onSupportVisible() {
    }

    /**
     * Returns true when the back press was handled here; false hands it to the parent fragment,
     * then to the activity.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Opens the page over this fragment, in the same container, on the back stack; on a root
     * holding a stack of child pages (a tab), over the top page of that stack, so it belongs to it.
     */
    public void start(SupportFragment fragment) {
        FragmentManager children = getChildFragmentManager();
        if (getParentFragment() == null && children.getBackStackEntryCount() > 0) {
            String top = children.getBackStackEntryAt(children.getBackStackEntryCount() - 1).getName();
            ((SupportFragment) children.findFragmentByTag(top)).start(fragment);
            return;
        }
        FragmentAnimator animator = ((SupportActivity) getActivity()).getFragmentAnimator();
        String tag = fragment.getClass().getName();
        getFragmentManager().beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit())
                .add(getId(), fragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Closes the page on top of this fragment's stack.
     */
    public void pop() {
        getFragmentManager().popBackStack();
    }

    /**
     * Pops the child pages above the child of the given class (and that child too if includeSelf).
     */
    public void popToChild(Class<?> fragmentClass, boolean includeSelf) {
        getChildFragmentManager().popBackStack(fragmentClass.getName(), includeSelf ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    /**
     * Puts the first child page into the container, on the child back stack.
     */
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        String tag = fragment.getClass().getName();
        getChildFragmentManager().beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public static void loadMultipleRootFragment(FragmentManager manager, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Offers the back press to the shown fragment on top of the manager, its own children first,
     * then itself; a page left over the root of its child stack is then closed. Returns true when
     * one of them handled it.
     */
    public static boolean dispatchBackPressed(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                SupportFragment top = (SupportFragment) fragment;
                return dispatchBackPressed(top.getChildFragmentManager()) || top.onBackPressedSupport()
                        || popChildPage(top.getChildFragmentManager());
            }
        }
        return false;
    }

    /** Closes a page over the root of a child stack (a tab's) that did not take the back press itself. */
    private static boolean popChildPage(FragmentManager children) {
        if (children.getBackStackEntryCount() > 1) {
            children.popBackStack();
            return true;
        }
        return false;
    }
}
