/*
 * Component with a one-time init step. The constructor adds one to the shared context's
 * componentCount. initialize runs onInitialize and, when it returns false, tells the context and
 * sets initialized. checkInitialized throws until then.
 */
package app.measurement;

public abstract class InitializableComponent extends BaseAppComponent {
    public boolean initialized;

    // When this returns true the component is not marked as initialized here
    public abstract boolean onInitialize();

    public InitializableComponent(AppContext appContext) {
        super(appContext);
        this.app.componentCount++;
    }

    public final void initialize() {
        // If onInitialize returned true earlier, initialized is still false, so a later call runs
        // onInitialize again rather than throwing here.
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!onInitialize()) {
            this.app.onComponentInitialized();
            this.initialized = true;
        }
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
