/*
 * Lets a value report its size as an int.
 */
package encoding;

public interface SizedValue {
    int getSize();
}
