/*
 * Log item backed by one JSON object, seeded from a map of shared values and stamped with the
 * current time whenever it is serialized.
 */
package com.fennolix.frog.core.data;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFrogItem implements IFrogItem {
    private final JSONObject jsonObject;

    /**
     * A null or empty map gives an empty object; otherwise JSONObject copies the map's entries.
     */
    public JsonFrogItem(Map<String, Object> commonValue){
        if(commonValue == null || commonValue.isEmpty()){
            jsonObject = new JSONObject();
        }
        else{
            jsonObject  = new JSONObject(commonValue);
        }
    }

    @Override
    public IFrogItem put(String key, String value) {
        // Empty keys are ignored and JSONException is swallowed, so put never throws.
        if (!TextUtils.isEmpty(key)) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException ignored) {
            }
        }
        return this;
    }

    @Override
    public String toJson() throws JSONException {
        // Overwrites timestamp on every call, so two calls can produce different text.
        put("timestamp", String.valueOf(System.currentTimeMillis()));

        return jsonObject.toString();
    }
}
