/*
 * Declares no methods; EventManager implements it as a marker.
 */
package sdk.wappier.com.sync;

public interface Flushable {

}
