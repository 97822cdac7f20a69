/*
 * Tests SupportActivity and SupportFragment navigation on a plain Application. TabActivity loads
 * two tabs, and each tab lazily loads a Root child into its own view. Page counts its lazy-init
 * and support-visible callbacks, so the tests can check show/hide, start, back, popToChild,
 * stopping and restarting, and recreation. Root and Tab return false from back, which passes a
 * back press up to the activity.
 */
package com.zalvilor.music.activities.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalvilor.music.fragments.base.SupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportNavigationTest {

    /**
     * Generated once per class load and set on views, so fragment transactions can find their
     * containers.
     */
    static final int PAGE_CONTAINER = View.generateViewId();
    static final int TAB_CONTAINER = View.generateViewId();

    public static class Page extends SupportFragment {
        int lazyInits;
        int visibles;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            // Every page's view carries the same id, and a tab loads its root into its own view
            // through that id.
            layout.setId(TAB_CONTAINER);
            return layout;
        }

        @Override
        public void onLazyInitView(Bundle savedInstanceState) {
            super.onLazyInitView(savedInstanceState);
            lazyInits++;
        }

        @Override
        public void onSupportVisible() {
            super.onSupportVisible();
            visibles++;
        }

        @Override
        public boolean onBackPressedSupport() {
            // A plain page pops itself on back and consumes the press.
            pop();
            return true;
        }
    }

    public static class Root extends Page {
        @Override
        public boolean onBackPressedSupport() {
            // Returning false passes back up from the root to its tab.
            return false;
        }
    }

    public static class Tab extends Page {
        /**
         * Created with the tab. On a restored tab this field is a new, unattached Root, and the
         * restored child is found instead.
         */
        final Root root = new Root();

        @Override
        public void onLazyInitView(Bundle savedInstanceState) {
            super.onLazyInitView(savedInstanceState);
            // Skips loading when a restored Root is already a child, so recreation does not add a
            // second root.
            if (findChildFragment(Root.class) == null) {
                loadRootFragment(TAB_CONTAINER, root);
            }
        }

        @Override
        public boolean onBackPressedSupport() {
            // Returning false lets the activity handle back once only the root is left.
            return false;
        }
    }

    /**
     * A separate class so the second tab can be looked up apart from the first.
     */
    public static class OtherTab extends Tab {
    }

    public static class TabActivity extends SupportActivity {
        /**
         * These instances are replaced in onCreate with the restored ones after recreation.
         */
        Tab first = new Tab();
        OtherTab second = new OtherTab();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(PAGE_CONTAINER);
            setContentView(container);
            // as SlidingUpActivity does: restored tabs are looked up, not loaded again
            if (findFragment(Tab.class) == null) {
                // The tab at index 0 is shown and the other is added hidden.
                loadMultipleRootFragment(PAGE_CONTAINER, 0, first, second);
            } else {
                first = findFragment(Tab.class);
                second = findFragment(OtherTab.class);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchPagesStartAndBackCloses() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        idle();
        Tab first = activity.first;
        OtherTab second = activity.second;
        assertSame(first, activity.findFragment(Tab.class));
        assertTrue(first.isVisible());
        assertTrue(second.isHidden());
        // Only the shown tab is lazily initialised: first 1, second 0. The first tab's root has
        // become visible once.
        assertEquals(1, first.lazyInits);
        assertEquals(0, second.lazyInits);
        assertEquals(1, first.root.visibles);

        // Showing the second tab for the first time triggers its lazy init. Switching back makes
        // the first tab and its root visible a second time without another lazy init.
        activity.showHideFragment(second, first);
        idle();
        assertEquals(1, second.lazyInits);
        assertEquals(1, second.visibles);
        activity.showHideFragment(first, second);
        idle();
        assertEquals(2, first.visibles);
        assertEquals(1, first.lazyInits);
        assertEquals(2, first.root.visibles);

        Page page = new Page();
        // Starting a page from the root gives the tab's child stack two entries, the root and the
        // page, and hides the root.
        first.root.start(page);
        idle();
        assertTrue(page.isVisible());
        assertTrue(first.root.isHidden());
        assertEquals(2, first.getChildFragmentManager().getBackStackEntryCount());

        // Back reaches the page, which pops itself; the root becomes visible a third time and the
        // activity stays open.
        activity.onBackPressed();
        idle();
        assertFalse(page.isAdded());
        assertTrue(first.root.isVisible());
        assertEquals(3, first.root.visibles);
        assertFalse(activity.isFinishing());

        Page next = new Page();
        first.root.start(page = new Page());
        idle();
        page.start(next);
        idle();
        // Root, page and next make three entries. popToChild with inclusive false keeps Root and
        // drops the two above it, leaving one entry.
        assertEquals(3, first.getChildFragmentManager().getBackStackEntryCount());
        first.popToChild(Root.class, false);
        idle();
        assertEquals(1, first.getChildFragmentManager().getBackStackEntryCount());
        assertTrue(first.root.isVisible());
        assertFalse(next.isAdded());

        // Only the root is left, and both it and its tab return false, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shownAgainAfterAnotherActivityAndTabsKeptWhenRecreated() {
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        idle();
        Tab first = controller.get().first;
        // Stopping and restarting counts a second visible callback for the tab and its root
        // without another lazy init.
        controller.pause().stop().start().resume();
        idle();
        assertEquals(2, first.visibles);
        assertEquals(2, first.root.visibles);
        assertEquals(1, first.lazyInits);

        // Recreation builds a new activity from saved state. Its tabs are new, restored instances,
        // only two fragments sit at activity level, and the new first tab has run lazy init once.
        controller.recreate();
        idle();
        TabActivity activity = controller.get();
        assertTrue(activity.first != first && activity.first.isVisible());
        assertTrue(activity.second.isHidden());
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(1, activity.first.lazyInits);
    }
}
