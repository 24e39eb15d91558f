/*
 * Immutable holder that keeps one AnimationFactory.AnimationOptions instance under the field name
 * listener.
 */
package app.animation2;

import app.animation3.AnimationFactory;

public final class ListenerHolder {
    public final AnimationFactory.AnimationOptions listener;

    public ListenerHolder(AnimationFactory.AnimationOptions options) {
        this.listener = options;
    }
}
