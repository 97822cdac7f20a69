/*
 * Batch payload of one header and a list of entries, rendered as a JSON object with a head object
 * and an entries array.
 */
package com.fennolix.frog.core.data;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostData {
    private List<Entry> entries = new LinkedList<Entry>();
    private Header head;

    public void addEntry(Entry entry) {
        entries.add(entry);
    }

    public Header getHead() {
        return head;
    }

    public void setHead(Header head) {
        this.head = head;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /**
     * Replaces the list itself, so later addEntry calls add to the new list.
     */
    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    /**
     * head must be set, or head.toJson throws a NullPointerException, which is not caught here. On
     * JSONException the trace is printed and whatever was built so far is returned. Serializing
     * also fixes the timestamp of each entry that had none.
     */
    public String toJson() {
        JSONObject rootObject = new JSONObject();
        try {
            rootObject.put("head", new JSONObject(head.toJson()));
            JSONArray entryJSONArray = new JSONArray();
            for (Entry entry : entries) {
                entryJSONArray.put(new JSONObject(entry.toJson()));
            }
            rootObject.put("entries", entryJSONArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObject.toString();
    }
}
