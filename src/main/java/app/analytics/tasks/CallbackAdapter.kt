/*
 * Lets one object serve as any of a dozen single-method callbacks. The creator passes the real
 * receiver as target, and each override casts target to the type it expects and forwards the
 * callback arguments to it, often through a static helper on that type. Nothing is stored between
 * calls, so each callback is independent of the others. If target does not match the interface the
 * adapter was registered under, a ClassCastException is thrown, and only when that callback fires.
 */
package app.analytics.tasks

import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import app.tasks2.Continuation
import app.tasks2.Task
import com.facebook.FacebookException
import com.facebook.GraphResponse
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog
import com.facebook.login.LoginFragment
import d6.ConnectorHolder
import app.callbacks4.Uploader
import h1.EventCleaner
import i1.SyncGuard
import java.io.File
import app.dialog2.BarbarianOfferDialog
import app.barracks3.BarracksTrainingsView
import kotlin.jvm.functions.Function1
import n5.Connector
import org.pelrirel.android.v6.dialog.MessageDialog
import p5.SaveStateForwarder
import ui.countdown.Countdown
import q5.Logger
import r5.SaveStateCallback
import t5.QueuedReport
import t5.ReportUploader
import app.settings.ChangeUsernameView
import z6.Deferred
import z6.Provider

/**
 * kind is read only by execute(); every other callback ignores it and relies on target alone.
 */
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : FileDownloadTask.Callback,
    DaemonRequest.Callback,
    WebDialog.OnCompleteListener,
    ActivityResultCallback<Any>,
    Deferred.Handler,
    SyncGuard.Block,
    Countdown.Listener,
    NestedScrollView.OnScrollChangeListener,
    SaveStateCallback,
    Continuation,
    MessageDialog.ButtonListener {
    /**
     * Two onComplete overloads coexist and each is chosen by its signature: this one takes a
     * downloaded File and expects a List target, and the other takes a Bundle plus a
     * FacebookException and expects a FacebookDialogFragment target.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.b(target as List<*>, file)
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        BarracksTrainingsView.onListScrolled(target as BarracksTrainingsView, v)
    }

    override fun onCompleted(response: GraphResponse) {
        ContextSwitchDialog.a(target as ContextSwitchDialog, response)
    }

    override fun onButtonClicked(
        messageDialog: MessageDialog?,
        b: Bundle?,
        i: Int,
    ) {
        ChangeUsernameView.onMessageDialogButton(target as ChangeUsernameView, b, i)
    }

    override fun onComplete(
        bundle: Bundle?,
        facebookException: FacebookException?,
    ) {
        FacebookDialogFragment.P2(target as FacebookDialogFragment, bundle, facebookException)
    }

    override fun onActivityResult(result: Any) {
        // The interface passes Any, so result is cast to ActivityResult here, just as target is
        // cast to a function.
        LoginFragment.O2(target as Function1<*, *>, result as ActivityResult)
    }

    override fun onSaveState(b: Bundle?) {
        (target as SaveStateForwarder).callback.onSaveState(b)
    }

    /**
     * Returns a boxed Boolean. It is true whenever the task succeeded, even if the report file
     * could not be deleted afterwards, and false only when enqueueing failed, in which case the
     * task's exception is logged.
     */
    override fun onReportEnqueued(task: Task): Any {
        target as ReportUploader
        var z = false
        if (task.isSuccessful()) {
            val report = task.getResult() as QueuedReport
            val logger = Logger.DEFAULT
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId())
            val file: File = report.getReportFile()
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.path, null)
            }
            z = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
        }
        return java.lang.Boolean.valueOf(z)
    }

    override fun onFinished() {
        (target as BarbarianOfferDialog).dismissAllowingStateLoss()
    }

    override fun onTaskResult(provider: Provider) {
        val holder = target as ConnectorHolder
        val connector = provider.get() as Connector
        holder.connector.set(connector)
    }

    /**
     * kind 5 runs the EventCleaner's cleanUp and returns its result; any other kind resets the
     * Uploader's event store and returns null.
     */
    override fun execute(): Any? {
        when (kind) {
            5 -> return (target as EventCleaner).cleanUp()
            else -> {
                (target as Uploader).eventStore.reset()
                return null
            }
        }
    }
}
