/*
 * Callable whose call wraps a PackageDataTask, built from the stored upload context and package
 * name, in a new z7_2 object and returns that wrapper.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.z7_2;

import java.util.concurrent.Callable;

public final class UploadCallable implements Callable {
    public final UploadContext uploadContext;
    public final String packageName;

    public UploadCallable(UploadContext uploadContext, String packageName) {
        this.uploadContext = uploadContext;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        return new z7_2(new PackageDataTask(this.uploadContext, this.packageName));
    }
}
