/*
 * Sends JSON frog records to one HTTP service and reports which record keys were accepted. Each
 * record is parsed into an item, and items with equal headers are grouped so that each group goes
 * out as one request holding one head and all of that group's entries. Each request body is
 * gzip-compressed and sent with PUT. A group's keys count as posted only when its request returns
 * HTTP 200.
 */
package com.fennolix.frog.core.impl;

import android.util.Log;
import android.util.Pair;

import com.fennolix.frog.core.data.Entry;
import com.fennolix.frog.core.data.Header;
import com.fennolix.frog.core.data.PostData;
import com.fennolix.frog.core.data.ProtobufFrogItem;
import com.fennolix.frog.core.interfaces.IFrogPoster;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultJSONFrogPoster implements IFrogPoster {

    private final String service;

    public DefaultJSONFrogPoster(String service) {
        this.service = service;
    }

    /**
     * Any exception thrown while grouping or posting yields an empty set, so no key is reported as
     * sent in that case.
     */
    @Override
    public Collection<String> post(List<Pair<String, String>> jsonFrogs) {
        Collection<String> frogsPostSuccess;
        try {
            frogsPostSuccess = doPostFrogs(jsonFrogs);
        } catch (Exception e) {
            frogsPostSuccess = new HashSet<>();
        }
        return frogsPostSuccess;

    }

    /**
     * Each pair is (key, JSON text); the result holds only the keys of groups whose request
     * succeeded.
     */
    private Collection<String> doPostFrogs(List<Pair<String, String>> jsonFrogs) throws IOException {

        // Group entries sharing the same header so each group is sent in one request
        Map<Header, Pair<Set<String>, List<Entry>>> headerListMap = new HashMap<>();
        for (Pair<String, String> pair : jsonFrogs) {

            ProtobufFrogItem item = convertToFrogItem(pair.second);
            // Records whose JSON fails to parse are skipped, so their keys are never in the
            // result.
            if (item != null) {
                boolean exist = false;
                // Grouping matches headers by equals, checked against each existing key in turn.
                for (Header header : headerListMap.keySet()) {
                    if (header.equals(item.getHeader())) {
                        exist = true;
                        Pair<Set<String>, List<Entry>> keysAndEntriesPair = headerListMap.get(header);
                        keysAndEntriesPair.second.add(item.getEntry());
                        keysAndEntriesPair.first.add(pair.first);
                        break;
                    }
                }

                // The first item with a new header starts its group, with a key set and an entry
                // list.
                if (!exist) {
                    Set<String> keys = new HashSet<>();
                    List<Entry> entries = new LinkedList<>();
                    keys.add(pair.first);
                    entries.add(item.getEntry());
                    headerListMap.put(item.getHeader(), new Pair<>(keys, entries));
                }
            }
        }

        Set<String> postSuccessKeys = new HashSet<>();
        for (Map.Entry<Header, Pair<Set<String>, List<Entry>>> entry : headerListMap.entrySet()) {
            PostData postData = new PostData();
            postData.setHead(entry.getKey());
            for (Entry frogEntry : entry.getValue().second) {
                postData.addEntry(frogEntry);
            }

            // A failure in one group is caught here, so the remaining groups are still posted; the
            // failed group's keys are left out.
            try {
                if (post(postData.toJson())) {
                    postSuccessKeys.addAll(entry.getValue().first);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return postSuccessKeys;

    }

    private boolean post(String data) throws IOException {
        // A trailing newline ends the JSON, and the text is encoded as UTF-8 before compression.
        byte[] frogData = (data + '\n').getBytes("utf-8");
        Log.e("gzy", "DefaultJSONFrogPoster->post: data:" + data);

        HttpURLConnection urlConnection = getHttpURLConnection();
        try {
            urlConnection.connect();
            GZIPOutputStream gos = new GZIPOutputStream(urlConnection.getOutputStream());
            gos.write(frogData);
            gos.flush();
            // Closing the gzip stream writes the gzip trailer, so it must happen before the
            // response code is read.
            gos.close();
            // Only an exact 200 counts as success; any other code, such as 204, returns false.
            return urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } finally {
            // Disconnect runs whether the write succeeds or throws.
            urlConnection.disconnect();
        }
    }

    private HttpURLConnection getHttpURLConnection() throws IOException {
        // Each call opens a new connection to the service URL; connect and read time out after 10
        // seconds each.
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(service).openConnection();
        urlConnection.setDoOutput(true);
        urlConnection.setRequestMethod("PUT");
        urlConnection.setUseCaches(false);
        urlConnection.setConnectTimeout(10_000);
        urlConnection.setReadTimeout(10_000);
        urlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        // The header declares the gzip encoding that post applies to the body.
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        return urlConnection;
    }

    /**
     * Joins the strings between brackets without quoting them, e.g. "a" and "b" give "[a,b]"; a
     * null or empty collection gives "".
     */
    protected String formatFrogs(Collection<String> frogs) {
        String logs = "";
        if (frogs != null && !frogs.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder("[");
            for (String log : frogs) {
                stringBuilder.append(log + ',');
            }
            // Replaces the trailing comma with the closing bracket.
            stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "]");
            logs = stringBuilder.toString();
        }
        return logs;
    }

    /**
     * Returns null when the text is not valid JSON.
     */
    private ProtobufFrogItem convertToFrogItem(String jsonData) {
        ProtobufFrogItem item = null;
        try {
            item = new ProtobufFrogItem(new JSONObject(jsonData));
        } catch (JSONException e) {
        }
        return item;
    }

}
