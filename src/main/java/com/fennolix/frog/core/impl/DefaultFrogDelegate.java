/*
 * Does the actual work behind DefaultFrog: it serializes items, stores them under generated keys,
 * and asks the post policy when to post. A flush builds batches from stored items plus items held
 * in memory and posts them. It then deletes the keys the poster reports as done from both the
 * store and memory, so unposted items remain for the next flush. The memory map is capped and
 * trimmed lowest key first.
 */
package com.fennolix.frog.core.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.fennolix.frog.core.data.IFrogItem;
import com.fennolix.frog.core.interfaces.IFrog;
import com.fennolix.frog.core.interfaces.IFrogPostPolicy;
import com.fennolix.frog.core.interfaces.IFrogPoster;
import com.fennolix.frog.core.interfaces.IFrogStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;

/**
 * Works synchronously. It stores each item, keeping it in memory only when the store fails, and
 * posts stored and in-memory items in batches. Logging and flushing hold the delegate's lock, as
 * DefaultFrog calls them from two threads.
 */
class DefaultFrogDelegate implements IFrog {
    /**
     * Cap on memFrogQueue. At this size, trim removes 1024 * 1 / 10 = 102 entries before the next
     * insert, which leaves 923 entries after it.
     */
    private final int MAX_MEM_LOG_CACHED = 1024;
    private final IFrogStore frogStore;
    private final IFrogPoster frogPoster;
    private final IFrogPostPolicy postPolicy;
    private final Random random = new Random();

    /**
     * Maps key to JSON text for items the store rejected; it is only touched while holding this
     * object's lock.
     */
    final Map<String, String> memFrogQueue = new HashMap<String, String>();

    DefaultFrogDelegate(IFrogStore frogStore, IFrogPoster frogPoster, IFrogPostPolicy postPolicy) {
        this.frogStore = frogStore;
        this.frogPoster = frogPoster;
        this.postPolicy = postPolicy;
    }

    @Override
    public synchronized void log(IFrogItem log) {
        try {
            doLogItem(log);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing; DefaultFrog calls log and then flush separately instead.
     */
    @Override
    public void log(IFrogItem log, boolean immediatelyFlush) {
        //NO OP
    }

    @Override
    public synchronized void flush() {
        try {
            doFlush();
        } catch (Throwable ignored) {
        }
    }

    private void doLogItem(IFrogItem log) {
        String item = null;
        try {
            item = log.toJson();
        } catch (JSONException ignored) {
        }

        if (!TextUtils.isEmpty(item)) {
            // The key is the current time in milliseconds, a dash and a random int. A negative int
            // gives a second dash. Two items in the same millisecond clash only if their random
            // ints match, and then the later one replaces the earlier in the memory map.
            String key = String.format(Locale.CHINA, "%d-%d", System.currentTimeMillis(), random.nextInt());
            if (!persistFrogSafe(key, item)) {
                // Trimming before the put keeps the memory map at or below MAX_MEM_LOG_CACHED.
                trim(memFrogQueue, MAX_MEM_LOG_CACHED, MAX_MEM_LOG_CACHED * 1 / 10);
                memFrogQueue.put(key, item);
            }

            // check need post
            if (postPolicy.shouldPost(memFrogQueue.size(), frogStore.count())) {
                flush();
            }

        }
    }

    /**
     * Posts batch after batch while each batch is fully accepted and at least the post limit long;
     * a short or partly failed batch ends the flush. For example, with a limit of 50 and 120
     * stored items, the batches are 50, 50 and 20, and the flush stops after the third. Exceptions
     * are printed, not thrown.
     */
    private void doFlush() {
        // post frog
        try {
            List<Pair<String, String>> frogs = prepareFrogItems();
            while (frogs != null && !frogs.isEmpty()) {
                Collection<String> postDoneFrogItemKeys = frogPoster.post(frogs);
                removeSuccessItems(postDoneFrogItemKeys);

                if (postDoneFrogItemKeys != null &&
                        postDoneFrogItemKeys.size() == frogs.size() &&
                        postDoneFrogItemKeys.size() >= postPolicy.getPostLimit()) {
                    frogs = prepareFrogItems();
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes up to the post limit from the store, then appends each in-memory item whose key is not
     * already among them. A batch can therefore exceed the limit by up to the memory map's size.
     */
    private List<Pair<String, String>> prepareFrogItems() {
        Map<String, String> preparedFrogItemsMap = new HashMap<String, String>();
        preparedFrogItemsMap.putAll(memFrogQueue);

        List<Pair<String, String>> persistFrogItems = getPersistItemsSafe();
        for (Pair<String, String> item : persistFrogItems) {
            preparedFrogItemsMap.remove(item.first);
        }

        for (Map.Entry<String, String> item : preparedFrogItemsMap.entrySet()) {
            persistFrogItems.add(new Pair<String, String>(item.getKey(), item.getValue()));
        }

        return persistFrogItems;
    }

    /**
     * Each key is removed from both the memory map and the store, whichever one holds it.
     */
    private void removeSuccessItems(Collection<String> successItemsKeySet) {
        if (successItemsKeySet != null && !successItemsKeySet.isEmpty()) {
            for (String key : successItemsKeySet) {
                memFrogQueue.remove(key);
            }
            frogStore.remove(successItemsKeySet);
        }
    }

    private List<Pair<String, String>> getPersistItemsSafe() {
        List<Pair<String, String>> list;
        try {
            // store errors fall back to an empty list
            list = frogStore.get(postPolicy.getPostLimit(), false);
        } catch (Exception e) {
            list = new LinkedList<Pair<String, String>>();
        }
        return list;
    }

    private boolean persistFrogSafe(String key, String frog) {
        boolean persisted = false;
        try {
            frogStore.put(key, frog);
            persisted = true;
        } catch (Exception ignore) {
        }
        return persisted;
    }

    /**
     * Keys are sorted as strings, so the removed keys are those with the earliest millisecond
     * prefix, provided the prefixes have the same number of digits. Nothing is removed while the
     * map is below maxSize.
     */
    private void trim(Map<String, String> memFrogQueue, int maxSize, int trimSize) {
        if (memFrogQueue != null && memFrogQueue.size() >= maxSize) {

            List<String> list = new ArrayList<String>(memFrogQueue.keySet());
            Collections.sort(list);

            for (int i = 0; i < list.size() && i < trimSize && i < maxSize; ++i) {
                memFrogQueue.remove(list.get(i));
            }
        }
    }
}
