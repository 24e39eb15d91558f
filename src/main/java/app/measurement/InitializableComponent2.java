/*
 * Base for components that are initialized exactly once. Construction bumps the container's
 * created count, initialize() runs onInitialize() and then bumps the initialized count, and
 * checkInitialized() guards later use.
 */
package app.measurement;

public abstract class InitializableComponent2 extends BaseInitializable {
    public boolean initialized;

    public InitializableComponent2(ServiceContainer container) {
        super(container);
        this.container.componentsCreated++;
    }

    public final void checkInitialized() {
        if (initialized) {
        } else {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.container.componentsInitialized++;
        // The flag is set only after onInitialize returns, so if it throws, initialize can be
        // called again.
        this.initialized = true;
    }

    public abstract void onInitialize();
}
