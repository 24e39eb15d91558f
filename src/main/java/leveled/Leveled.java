package leveled;

import dortatro.NamedItem;

/**
 * A named item that also carries an integer level and a title.
 */
public interface Leveled extends NamedItem {
    int getLevel();

    String getTitle();
}
