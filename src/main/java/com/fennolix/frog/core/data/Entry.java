/*
 * One logged event: app, user, sequence number, url, network code and free string extensions,
 * turned to and from JSON text. The JSON constructor reads back the same keys that toJson writes.
 * toJson fixes the timestamp on first use when none was given.
 */
package com.fennolix.frog.core.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Entry {
    final String appId;
    final String userId;
    /**
     * Not final because toJson replaces INVALID_TS with the current time and keeps it, so later
     * serializations repeat the same value.
     */
    long timestamp;
    final long seqId;
    final String url;
    final int net;
    /**
     * Marks that no timestamp has been set yet; the five-argument constructor uses it.
     */
    static final long INVALID_TS = -1;
    final Map<String, String> extensions = new HashMap<String, String>();

    public Entry putExtension(String key, String value) {
        extensions.put(key, value);
        return this;
    }

    public Entry(String appId, String userId, long seqId, String url, int net) {
        this(appId, userId, seqId, url, net, INVALID_TS);
    }

    public Entry(String appId, String userId, long seqId, String url, int net, long timestamp) {
        this.appId = appId;
        this.userId = userId;
        this.seqId = seqId;
        this.url = url;
        this.net = net;
        this.timestamp = timestamp;
    }

    /**
     * appId, userId, timestamp, seqId, net and extensions are required and throw JSONException
     * when missing. A missing url reads as an empty string, and extension values are read back as
     * strings.
     */
    public Entry(JSONObject jsonObject) throws JSONException {
        appId = jsonObject.getString("appId");
        userId = jsonObject.getString("userId");
        timestamp = jsonObject.getLong("timestamp");
        seqId = jsonObject.getLong("seqId");
        url = jsonObject.optString("url");
        net = jsonObject.getInt("net");

        JSONObject extensionsJsonObject = jsonObject.getJSONObject("extensions");
        Iterator<String> extKeyIter = extensionsJsonObject.keys();
        while (extKeyIter.hasNext()) {
            String key = extKeyIter.next();
            this.extensions.put(key, extensionsJsonObject.optString(key));
        }
    }

    public String toJson() throws JSONException {
        if (timestamp == INVALID_TS) {
            timestamp = System.currentTimeMillis();
        }

        JSONObject rootNode = new JSONObject();
        rootNode.put("appId", appId);
        rootNode.put("userId", userId);
        rootNode.put("timestamp", timestamp);
        rootNode.put("seqId", seqId);
        rootNode.put("url", url);
        rootNode.put("net", net);
        rootNode.put("extensions", new JSONObject(extensions));

        return rootNode.toString();
    }
}
