package app.text;

/**
 * Mutable holder for a single string.
 */
public final class TextHolder {

    public String text;

}
