/*
 * Gson maps the JSON member value onto the long field.
 */
package paging;

import com.google.gson.annotations.SerializedName;

/**
 * Where a requested page starts: the server id of the order the page begins after.
 */
public class PageCursor {
    @SerializedName("value")
    public long value;
}
