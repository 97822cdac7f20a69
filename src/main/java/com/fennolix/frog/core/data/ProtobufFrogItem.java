/*
 * Log item made of one header and one entry, nested under header and entry keys in its JSON. The
 * JSON constructor reads that same shape back, and any required key missing in either part throws
 * JSONException.
 */
package com.fennolix.frog.core.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtobufFrogItem implements IFrogItem {
    private final Header header;
    private final Entry entry;

    public ProtobufFrogItem(Header header, Entry entry) {
        this.header = header;
        this.entry = entry;
    }

    public ProtobufFrogItem(JSONObject jsonObject) throws JSONException {
        header = new Header(jsonObject.getJSONObject("header"));
        entry = new Entry(jsonObject.getJSONObject("entry"));
    }

    public Header getHeader() {
        return this.header;
    }

    public Entry getEntry() {
        return this.entry;
    }

    @Override
    public IFrogItem put(String key, String value) {
        // Empty keys and null values are skipped. Other pairs become extensions of the entry, not
        // of the header.
        if (!TextUtils.isEmpty(key) && value != null) {
            this.entry.putExtension(key, value);
        }
        return this;
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject rootObject = new JSONObject();
        rootObject.put("header", new JSONObject(header.toJson()));
        rootObject.put("entry", new JSONObject(entry.toJson()));

        return rootObject.toString();
    }
}
