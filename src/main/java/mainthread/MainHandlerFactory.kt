/*
 * Creates a Handler for a given Looper. On API 28+ it uses createAsync; otherwise it uses the
 * three-argument constructor with true, falling back to a plain Handler. The object's initializer
 * runs this once on the main looper inside runCatching, so any exception there is swallowed.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching {
            MainHandler(createMainHandler(Looper.getMainLooper()))
        }
    }

    // Handler.createAsync on API 28+, otherwise the hidden async constructor, else a plain Handler
    @VisibleForTesting
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler = when {
        Build.VERSION.SDK_INT >= 28 ->
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        else -> try {
            // Boolean::class.java is Kotlin's primitive boolean class, so the lookup matches a
            // constructor taking (Looper, Handler.Callback, boolean).
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java,
            ).newInstance(looper, null, true)
        } catch (exception: NoSuchMethodException) {
            // Only NoSuchMethodException falls back here; other reflection exceptions propagate to
            // the caller.
            Handler(looper)
        }
    }
}
