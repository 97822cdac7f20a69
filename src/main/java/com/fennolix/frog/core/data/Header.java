/*
 * Device and app description sent alongside logged entries, turned to and from JSON with the same
 * keys in both directions. Both constructors finish by writing the library's version into the
 * extensions under frogVersion. A header read from JSON therefore carries the running version, not
 * the stored one. equals compares every field and the extension map by value, so two headers built
 * separately from the same values compare equal.
 */
package com.fennolix.frog.core.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Header {
    final int device;
    final String deviceId;
    final String osVersion;
    final String appVersion;
    final String model;
    final String manufacturer;
    final String operator;
    final String phoneNumber;
    final double screenSize;
    final double screenWidth;
    final double screenHeight;
    final String imei;
    final Map<String, String> extensions = new HashMap<String, String>();

    /**
     * Written as the frogVersion extension by putFrogVersion, never as a top-level JSON key.
     */
    private static final String FROG_VERSION = "2.0.0";

    /**
     * Overwrites any earlier value for the same key, including the frogVersion added by the
     * constructors; returns this for chaining.
     */
    public Header putExtension(String key, String value) {
        extensions.put(key, value);
        return this;
    }

    public Header(int device, String deviceId, String osVersion, String appVersion, String model, String manufacturer, String operator, String phoneNumber, double screenSize, double screenWidth, double screenHeight, String imei) {
        this.device = device;
        this.deviceId = deviceId;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.model = model;
        this.manufacturer = manufacturer;
        this.operator = operator;
        this.phoneNumber = phoneNumber;
        this.screenSize = screenSize;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.imei = imei;
        putFrogVersion();
    }

    /**
     * device, the three screen values and extensions are required and throw JSONException when
     * missing; each string field reads as an empty string when missing. Because JSONObject.put
     * drops a key whose value is null, a null string field written by toJson comes back here as an
     * empty string.
     */
    public Header(JSONObject jsonObject) throws JSONException {
        device = jsonObject.getInt("device");
        deviceId = jsonObject.optString("deviceId");
        osVersion = jsonObject.optString("osVersion");
        appVersion = jsonObject.optString("appVersion");
        model = jsonObject.optString("model");
        manufacturer = jsonObject.optString("manufacturer");
        operator = jsonObject.optString("operator");
        phoneNumber = jsonObject.optString("phoneNumber");
        screenSize = jsonObject.getDouble("screenSize");
        screenWidth = jsonObject.getDouble("screenWidth");
        screenHeight = jsonObject.getDouble("screenHeight");
        imei = jsonObject.optString("imei");

        JSONObject extensionsJsonObject = jsonObject.getJSONObject("extensions");
        Iterator<String> extKeyIter = extensionsJsonObject.keys();
        while (extKeyIter.hasNext()) {
            String key = extKeyIter.next();
            this.extensions.put(key, extensionsJsonObject.optString(key));
        }
        // Runs after the stored extensions are copied, so it replaces any frogVersion read from
        // the JSON.
        putFrogVersion();
    }

    /**
     * The screen values are written as doubles, matching the getDouble reads in the JSON
     * constructor.
     */
    public String toJson() throws JSONException {
        JSONObject rootNode = new JSONObject();
        rootNode.put("device", device);
        rootNode.put("deviceId", deviceId);
        rootNode.put("osVersion", osVersion);
        rootNode.put("appVersion", appVersion);
        rootNode.put("model", model);
        rootNode.put("manufacturer", manufacturer);
        rootNode.put("operator", operator);
        rootNode.put("phoneNumber", phoneNumber);
        rootNode.put("screenSize", screenSize);
        rootNode.put("screenWidth", screenWidth);
        rootNode.put("screenHeight", screenHeight);
        rootNode.put("imei", imei);
        rootNode.put("extensions", new JSONObject(extensions));

        return rootNode.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Header)) return false;

        Header header = (Header) o;

        // TextUtils.equals treats two nulls as equal but null and an empty string as different.
        // The screen doubles are compared with ==.
        if (!(TextUtils.equals(appVersion, header.appVersion) &&
                device == header.device &&
                TextUtils.equals(deviceId, header.deviceId) &&
                TextUtils.equals(osVersion, header.osVersion) &&
                TextUtils.equals(model, header.model) &&
                TextUtils.equals(manufacturer, header.manufacturer) &&
                TextUtils.equals(operator, header.operator) &&
                TextUtils.equals(phoneNumber, header.phoneNumber) &&
                TextUtils.equals(imei, header.imei) &&
                screenSize == header.screenSize &&
                screenWidth == header.screenWidth &&
                screenHeight == header.screenHeight)) {
            return false;
        }

        // Sizes are checked first, then each of this header's keys is looked up in the other map.
        // A key missing there yields null, which matches only a null value here.
        if (extensions.size() != header.extensions.size()) {
            return false;
        }
        for (String key : extensions.keySet()) {
            if (!TextUtils.equals(extensions.get(key), header.extensions.get(key))) {
                return false;
            }
        }
        return true;
    }

    private void putFrogVersion(){
        this.putExtension("frogVersion", FROG_VERSION);
    }
}
