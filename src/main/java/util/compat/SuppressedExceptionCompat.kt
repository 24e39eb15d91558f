/*
 * Attaches a suppressed exception to a cause. From SDK level 19 up, or when no level can be read,
 * the platform's Throwable.addSuppressed is used; below 19, for example at level 18, the inherited
 * helper handles it.
 */
package util.compat

import app.throwable.SuppressionHelper

open class SuppressedExceptionCompat : SuppressionHelper() {
    object SdkInfo {
        // Android SDK level read by reflection; null off Android or when not positive
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkInfo.sdkInt
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
