/*
 * Builds and logs frog items for a service through a connector, adding key-value extras to each
 * item. Extras given at construction go on every item. Extras added with extra apply only to the
 * next log call and are then dropped.
 */
package com.fennolix.frog.logger.impl;

import com.fennolix.frog.core.data.IFrogItem;
import com.fennolix.frog.logger.interfaces.IFrogConnector;
import com.fennolix.frog.logger.interfaces.IFrogLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FrogLogger implements IFrogLogger, Serializable {
    private final IFrogConnector frogConnector;
    private final Map<String, Object> extras;
    private Map<String, Object> shotExtras;

    public FrogLogger(IFrogConnector frogConnector, Map<String, Object> extras) {
        this.extras = extras;
        this.frogConnector = frogConnector;
    }

    @Override
    public IFrogLogger log(String service) {
        // The connector creates the item, the extras are copied in, and the connector then logs
        // it.
        IFrogItem frogItem = frogConnector.createFrogItem(service);
        consumeExtras(frogItem);
        frogConnector.logFrogItem(frogItem);
        return this;
    }

    @Override
    public IFrogLogger extra(String key, Object value) {
        // Null keys or values are ignored. The map is created lazily on the first accepted pair.
        if (key != null && value != null) {
            if (shotExtras == null) {
                shotExtras = new HashMap<>();
            }
            shotExtras.put(key, value);
        }
        return this;
    }

    /**
     * Every value is stored with String.valueOf. Constructor extras are written before one-shot
     * extras.
     */
    private void consumeExtras(IFrogItem frogItem) {
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                frogItem.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (shotExtras != null) {
            for (Map.Entry<String, Object> entry : shotExtras.entrySet()) {
                frogItem.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            // Clearing here limits one-shot extras to a single log call.
            shotExtras = null;
        }
    }
}
