/*
 * Callable whose call builds an UploadTaskRunner from the stored upload context and package name,
 * with 1 as its third argument, and returns it wrapped in a new s5_2 object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.s5_2;

import java.util.concurrent.Callable;

public final class UploadTaskCallable implements Callable {
  public final UploadContext uploadContext;
  public final String packageName;

  public UploadTaskCallable(UploadContext uploadContext, String packageName) {
    this.uploadContext = uploadContext;
    this.packageName = packageName;
  }

  @Override
  public final Object call() {
    return new s5_2(new UploadTaskRunner(this.uploadContext, this.packageName, 1));
  }
}
