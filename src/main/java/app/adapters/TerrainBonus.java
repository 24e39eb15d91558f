package app.adapters;

/**
 * One terrain (or governor) bonus line as the bonus lists show it: its text, its value and
 * whether it counts.
 */
public interface TerrainBonus {

    String getText();

    String getValue();

    boolean isContributing();
}
