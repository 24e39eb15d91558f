/*
 * Callback that reports two string values to its implementer.
 */
package app.connection;

public interface ResultCallback
{
    void report(String p0, String p1);
}
