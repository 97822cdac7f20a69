/*
 * Sends an event at most once: a successful send records setSend(true), and shouldSend then blocks
 * every later send.
 */
package music.commonlibrary.analytics;

public abstract  class LoyalEvent extends Event {

    @Override
    public boolean sendEvent() {
        boolean ret = super.sendEvent();
        if (ret) setSend(true);
        return ret;
    }

    @Override
    public boolean shouldSend() {
        return !getSend();
    }

    protected abstract boolean getSend();

    protected abstract void setSend(boolean value);
}
