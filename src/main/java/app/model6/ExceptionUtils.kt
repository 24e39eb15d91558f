/*
 * Adds Throwable extensions that record a suppressed exception through CrashReporter and render a
 * full stack trace as a string.
 */
package app.model6

import app.throwable.CrashReporter
import java.io.PrintWriter
import java.io.StringWriter

object ExceptionUtils {
    @JvmStatic
    fun Throwable.addSuppressed(exception: Throwable) {
        // A throwable is never recorded as suppressing itself.
        if (this !== exception) {
            CrashReporter.instance.addSuppressed(this, exception)
        }
    }

    @JvmStatic
    fun Throwable.stackTraceToString(): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        printStackTrace(pw)
        // Flushes so all printed trace text reaches the StringWriter before it is read.
        pw.flush()
        return sw.toString()
    }
}
