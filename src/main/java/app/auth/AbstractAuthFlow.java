/*
 * Empty abstract base for AuthFlow implementations that declares no members of its own.
 */
package app.auth;

public abstract class AbstractAuthFlow implements AuthFlow {
}
