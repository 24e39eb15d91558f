package app.analytics.tasks

import app.ui.helpers.SimpleTransportTarget
import app.ui.helpers.TransportTarget
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Trace
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import billing.BillingProvider
import app.callbacks4.Uploader
import h1.EventStore
import h1.PersistedEvent
import h1.SimplePersistedEvent
import i1.SyncGuard
import java.io.File
import billing2.BillingManager
import billing2.GoogleSkuItem
import app.barracks3.BarracksTrainingsView
import o5.Component
import o5.ComponentContainer
import o5.ComponentFactory
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem

/**
 * A pair holder. What first and second must be depends on which interface method is invoked.
 */
class MultiCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : FileDownloadTask.Callback,
    SyncGuard.Block,
    EventStore.DatabaseFunction,
    com.google.firebase.database.connection.a_2,
    ComponentFactory,
    ProductDetailsResponseListener,
    MessageDialog.ButtonListener {

    constructor(component: Component) : this(null, component)

    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.a(first as ModelManager.TaskHandler, second as Model, file)
    }

    /**
     * Each map entry records its count as dropped events for that key. For example, "a" to 3
     * records 3 drops for "a".
     */
    override fun execute(): Any? {
        val uploader = first as Uploader
        for ((key, value) in second as Map<String, Int>) {
            uploader.eventStore.recordLogEventDropped(
                value.toLong(),
                LogEventDropped.Reason.INVALID_PAYLOD,
                key,
            )
        }
        return null
    }

    /**
     * Loads up to the batch size of events. It takes the target's own priority first, then tops up
     * from the other priorities with the same backend name and extras.
     */
    override fun apply(arg: Any?): Any {
        val db = arg as SQLiteDatabase
        val store = first as EventStore
        val config = store.config
        val persistedEvents = config.getBatchSize()
        val target = second as TransportTarget
        val arrayList2 = store.loadEvents(db, target as SimpleTransportTarget, persistedEvents)
        val values = Priority.values()
        val intValue2 = values.size
        var i2 = 0
        while (i2 < intValue2) {
            val priority = values[i2]
            // The target's own priority was already loaded above, so it is skipped.
            if (priority != target.getPriority()) {
                // Remaining room in the batch. With a batch size of 200 and 150 loaded, 50 are
                // requested next; at 0 or less the loop stops.
                val intValue = config.getBatchSize() - arrayList2.size
                if (intValue <= 0) {
                    break
                }
                val backendName = target.getBackendName() ?: throw NullPointerException("Null backendName")
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                arrayList2.addAll(
                    store.loadEvents(db, SimpleTransportTarget(backendName, target.getExtras(), priority), intValue),
                )
            }
            i2++
        }
        val hashMap = HashMap<Long, MutableSet<EventStore.Metadata>>()
        // Builds a filter such as "event_id IN (4,7,9)" from the loaded event ids, with commas
        // only between ids.
        val sb = StringBuilder("event_id IN (")
        for (i in 0 until arrayList2.size) {
            sb.append((arrayList2[i] as PersistedEvent).getId())
            if (i < arrayList2.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        val query = db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sb.toString(),
            null as Array<String?>?,
            null as String?,
            null as String?,
            null as String?,
        )
        try {
            while (query.moveToNext()) {
                val j = query.getLong(0)
                var s = hashMap[j]
                if (s == null) {
                    s = HashSet()
                    hashMap[j] = s
                }
                s.add(
                    EventStore.Metadata(
                        query.getString(1),
                        query.getString(2),
                    ),
                )
            }
        } finally {
            // Closes the cursor even when reading a row throws.
            query.close()
        }
        val listIterator = arrayList2.listIterator()
        while (listIterator.hasNext()) {
            val event = listIterator.next() as PersistedEvent
            // Events with no metadata rows are kept as loaded.
            if (!hashMap.containsKey(event.getId())) {
                continue
            }
            val builder = event.getEvent().toBuilder()
            for (metadata in hashMap[event.getId()]!!) {
                builder.addMetadata(metadata.name, metadata.value)
            }
            // Replaces the element in place, so list order, id and target are preserved and only
            // the metadata is added.
            listIterator.set(
                SimplePersistedEvent(
                    event.getId(),
                    event.getTarget(),
                    builder.build(),
                ),
            )
        }
        return arrayList2
    }

    override fun create(container: ComponentContainer): Any? {
        val name = first as String
        val component = second as Component
        try {
            // The trace section is named after the component. The finally block keeps endSection
            // paired with beginSection even when create throws.
            Trace.beginSection(name)
            return component.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun a(billingResult: BillingResult, skuDetailsList: ArrayList<*>) {
        val manager = first as BillingManager
        // A response code of 0 is the billing OK result. On any other code nothing is cached and
        // the listener is never called.
        if (billingResult.responseCode == 0) {
            val map = HashMap<String, GoogleSkuItem>()
            for (productDetails in skuDetailsList as ArrayList<ProductDetails>) {
                // The cache is shared across all managers, and a product with the same productId
                // overwrites the earlier entry.
                BillingManager.productDetailsCache[productDetails.productId] = productDetails
                map[productDetails.productId] = GoogleSkuItem(productDetails)
            }
            // The inventory listener is invoked through the manager's main-thread runner, not on
            // the thread that delivered the billing response.
            manager.runOnMainThread(
                androidx.core.content.res.a_2(
                    4,
                    second as BillingProvider.InventoryListener,
                    map,
                ),
            )
        }
    }

    override fun onButtonClicked(messageDialog: MessageDialog?, b: Bundle?, i: Int) {
        BarracksTrainingsView.cancelTrainingOnConfirm(first as BarracksTrainingsView, second as TrainingsItem, i)
    }
}
