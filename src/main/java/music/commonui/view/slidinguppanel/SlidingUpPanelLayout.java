package music.commonui.view.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding player panel: umano's SlidingUpPanelLayout (com.sothree.slidinguppanel:library) under
 * the name the app uses; its PanelState and PanelSlideListener are reached through this name.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
