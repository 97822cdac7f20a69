/*
 * A loggable item that takes string key/value pairs and renders itself as JSON text.
 */
package com.fennolix.frog.core.data;

import org.json.JSONException;

public interface IFrogItem {
    IFrogItem put(String key, String value);

    String toJson() throws JSONException;
}
