package music.fragment_core.anim;

import com.zalvilor.music.R;

/**
 * A started page slides in from the right and slides out to the right when popped.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(R.anim.h_fragment_enter, R.anim.h_fragment_exit, R.anim.h_fragment_pop_enter, R.anim.h_fragment_pop_exit);
    }
}
