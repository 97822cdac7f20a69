/*
 * Makes logging asynchronous: each call posts a message to one of two background HandlerThreads,
 * which run the synchronous delegate. Logged items pass through the log thread in the order they
 * were sent. Flush requests go through a separate flush thread, so a flush does not wait behind
 * pending items, but it may run before items logged just earlier have been stored. Both threads
 * share one delegate, whose synchronized methods keep a log and a flush from overlapping.
 */
package com.fennolix.frog.core.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.fennolix.frog.core.data.IFrogItem;
import com.fennolix.frog.core.interfaces.IFrog;
import com.fennolix.frog.core.interfaces.IFrogPostPolicy;
import com.fennolix.frog.core.interfaces.IFrogPoster;
import com.fennolix.frog.core.interfaces.IFrogStore;

public class DefaultFrog implements IFrog {
    private static final int LOG_ITEM = 1;
    private static final int LOG_FLUSH = 2;
    private static final int LOG_ITEM_FLUSH = 3;

    private final IFrog delegate;
    private final HandlerThread logHandlerThread;
    private final Handler logHandler;

    private final HandlerThread flushHandlerThread;
    private final Handler flushHandler;

    public DefaultFrog(IFrogStore frogStore, IFrogPoster frogPoster, IFrogPostPolicy postPolicy) {
        delegate = new DefaultFrogDelegate(frogStore, frogPoster, postPolicy);

        logHandlerThread = new HandlerThread("FrogLogHandlerThread");
        logHandlerThread.start();
        Handler.Callback logHandlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean res = false;

                // Returning false for any other what code lets the Handler fall back to its own
                // handleMessage.
                if (msg != null &&
                        (msg.what == LOG_ITEM || msg.what == LOG_ITEM_FLUSH)) {
                    if (msg.what == LOG_ITEM_FLUSH) {
                        // Logging and flushing on the same thread ensures the item has been stored
                        // before this flush collects its batch.
                        delegate.log((IFrogItem) msg.obj);
                        delegate.flush();
                    } else {
                        delegate.log((IFrogItem) msg.obj);
                    }
                    res = true;
                }
                return res;
            }
        };
        logHandler = new Handler(logHandlerThread.getLooper(), logHandlerCallback);

        flushHandlerThread = new HandlerThread("FrogFlushHandlerThread");
        flushHandlerThread.start();
        Handler.Callback flushHandlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean res = false;

                if (msg != null &&
                        msg.what == LOG_FLUSH) {
                    delegate.flush();
                    res = true;
                }
                return res;
            }
        };
        flushHandler = new Handler(flushHandlerThread.getLooper(), flushHandlerCallback);
    }

    @Override
    public void log(IFrogItem log) {
        // Returns at once; the item is serialized later on the log thread, so changes made to it
        // before then are included.
        logHandler.sendMessage(logHandler.obtainMessage(LOG_ITEM, log));
    }

    @Override
    public void log(IFrogItem log, boolean immediatelyFlush) {
        if (immediatelyFlush) {
            logHandler.sendMessage(logHandler.obtainMessage(LOG_ITEM_FLUSH, log));
        } else {
            logHandler.sendMessage(logHandler.obtainMessage(LOG_ITEM, log));
        }
    }

    @Override
    public void flush() {
        flushHandler.sendMessage(flushHandler.obtainMessage(LOG_FLUSH));
    }
}
