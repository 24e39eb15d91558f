/*
 * Anything the registry stores as a cleaner, keyed by getKey.
 */
package drive.metadata;

public interface Cleaner {
    public String getKey();
}
