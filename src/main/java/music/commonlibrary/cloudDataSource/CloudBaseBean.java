/*
 * Parses the fields shared by cloud JSON items and orders items by their Index value; subclasses
 * supply the item list through getData.
 */
package music.commonlibrary.cloudDataSource;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

abstract class CloudBaseBean<T> implements Comparable<CloudBaseBean>, Serializable {
    static final String JSON_ID = "ID";
    static final String JSON_TITLE = "Title";

    static final String JSON_THUMBNAILS = "Thumbnails";
    static final String JSON_STATISTICS = "Statistics";
    static final String JSON_DESCRIPTION = "Description";

    static final String JSON_LAYOUT = "Layout";
    static final String JSON_STYLE = "Style";

    static final String JSON_ITEM = "Items";
    static final String JSON_INDEX = "Index";

    private final int weight;
    public int style = -1;
    public final String id;
    public final String title;
    public final String description;
    public final List<T> data;

    /**
     * ID, Title and Index are required and throw JSONException when absent; Description becomes an
     * empty string, and style stays -1 when Layout or Style is missing.
     */
    CloudBaseBean(JSONObject jo) throws JSONException {
        this.id = jo.getString(JSON_ID);
        this.title = jo.getString(JSON_TITLE);
        this.description = jo.optString(JSON_DESCRIPTION);
        if (jo.optJSONObject(JSON_LAYOUT) != null) {
            this.style = jo.optJSONObject(JSON_LAYOUT).optInt(JSON_STYLE, -1);
        }
        this.weight = jo.getInt(JSON_INDEX);
        // getData runs inside this constructor, before any subclass field initializer or
        // constructor body, so implementations must read only the JSON they are given.
        this.data = getData(jo);
    }

    @Override
    public int compareTo(CloudBaseBean o) {
        return this.weight - o.weight;
    }

    abstract List<T> getData(JSONObject jsonObject) throws JSONException;
}
