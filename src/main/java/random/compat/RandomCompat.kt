/*
 * Picks the random number source by Android SDK level. Level 34 and up, or no detectable level as
 * on a plain JVM, gets ThreadLocalRandomProvider, and any lower level gets
 * ThreadLocalStorageRandom; for example, level 33 yields the storage variant.
 */
package random.compat

import util.compat.SuppressedExceptionCompat
import kotlin.random.Random
import app.random.ThreadLocalStorageRandom
import app.random.threadlocal.ThreadLocalRandomProvider

open class RandomCompat : SuppressedExceptionCompat() {
    object RandomSdkInfo {
        // Android SDK level read by reflection; null off Android or when not positive
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    final override fun newRandom(): Random {
        val sdkInt = RandomSdkInfo.sdkInt
        return if (sdkInt == null || sdkInt >= 34) {
            ThreadLocalRandomProvider()
        } else {
            ThreadLocalStorageRandom()
        }
    }
}
