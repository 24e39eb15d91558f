/*
 * Holds one named animation as a list of per-node animation tracks.
 */
package scene.model;

import collection.ObjectArray;

public final class Animation2 {
    public String name;
    public final ObjectArray<NodeAnimation> nodeAnimations = new ObjectArray<NodeAnimation>();
}
