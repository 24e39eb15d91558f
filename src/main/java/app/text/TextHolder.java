package app.text;

import java.io.Serializable;

/**
 * Mutable holder for a single string. Serializable: the spy report entity that holds its formation goes into the
 * screen's arguments.
 */
public final class TextHolder implements Serializable {

    public String text;

}
