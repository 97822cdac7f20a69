/*
 * Base for typed analytics events: subclasses name the event, and sending goes through the
 * EventSender that AnaltyticsImpl.getEvent installs; without it, addParam and sendEvent throw
 * NullPointerException.
 */
package music.commonlibrary.analytics;

public abstract class Event {
    private EventSender mSender;

    protected void setEventSender(EventSender sender) {
        mSender = sender;
    }

    public boolean sendEvent() {
        return (shouldSend() && mSender.sendEvent());
    }

    public void addParam(String key, String value) {
        mSender.addParam(key, value);
    }

    public abstract String getEventName();

    public boolean shouldSend() {
        return true;
    }

}
