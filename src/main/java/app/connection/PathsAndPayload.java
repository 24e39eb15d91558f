/*
 * Groups a payload with lists of path and query strings; the lists are stored as given, so later
 * changes to them show through.
 */
package app.connection;

import java.util.ArrayList;
import java.util.List;

public final class PathsAndPayload
{
    public final List<String> paths;
    public final List<String> queries;
    public final Object payload;

    public PathsAndPayload(Object payload, ArrayList paths, ArrayList queries) {
        this.paths = paths;
        this.queries = queries;
        this.payload = payload;
    }
}
