package leveled;

import named.NamedItem;

/**
 * A named item that also carries an integer level and a title.
 */
public interface Leveled extends NamedItem {
    int getLevel();

    String getTitle();
}
