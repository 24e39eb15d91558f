package leveled;

import dortatro.NamedItem;

/**
 * A named item that also carries an integer level.
 */
public interface Leveled extends NamedItem {
    int getLevel();
}
