/*
 * Event subclass that must fill its own params from a Context.
 */
package music.commonlibrary.analytics;

import android.content.Context;

public abstract class RegularEvent extends Event {

    public abstract boolean autoFillParam(Context context);

}
