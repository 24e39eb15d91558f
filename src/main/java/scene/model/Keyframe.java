/*
 * One animation keyframe: a time and the value reached at it.
 */
package scene.model;

import java.io.Serializable;

public final class Keyframe<T> {
    public float time;
    public Serializable value = null;
}
