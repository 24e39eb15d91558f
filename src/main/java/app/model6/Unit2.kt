/*
 * Declares Unit2, a stateless singleton object with no members.
 */
package app.model6

public object Unit2
