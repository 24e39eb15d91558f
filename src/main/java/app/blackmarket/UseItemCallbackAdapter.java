/*
 * Holds a ResourceTabFragment as the owner of a ResourceCallback implementation that declares no
 * methods of its own.
 */
package app.blackmarket;

public final class UseItemCallbackAdapter implements ResourceTabFragment.ResourceCallback {
    public final ResourceTabFragment owner;

    public UseItemCallbackAdapter(ResourceTabFragment owner) {
        this.owner = owner;
    }

}
