/*
 * Handles buy and use events from a UseItemsDialog for a DonateTabFragment. A buy reads the
 * owner's model as a SendGreatPeopleEntity and checks its diamonds. If there are enough, it shows
 * loading and starts an ImperialItemsAsyncService fast buy whose result goes to a
 * SendGreatPeopleCallback. Otherwise it closes the dialog and reports the shortfall. A use equips
 * or unequips the item through the owner's adapter, shows a message and refreshes.
 */
package app.greatpeople.select

import app.service.callbacks.HotOffersScreen
import app.service.callbacks.SendGreatPeopleCallback
import inventory.UseItemsDialog
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService

class GreatPersonActionHandler(
        val owner: DonateTabFragment,
        val dialog: UseItemsDialog
) : UseItemsDialog.Listener {
    override fun onItemBuy(item: ImperialItem) {
        with(owner) {
            val entity = model as SendGreatPeopleEntity
            // Equal amounts pass: with 50 available and a cost of 50, the purchase proceeds.
            if (entity.availableDiamonds >= item.diamondsCost) {
                val items = arrayListOf<Int>()
                // A null ioItems leaves the list empty, and only the type codes of the current
                // items are sent.
                entity.ioItems?.forEach {
                    items.add(it.type)
                }
                showLoading()
                // Throws ClassCastException unless the controller is a HotOffersScreen; its
                // listener is passed into the callback.
                val screen = controller as HotOffersScreen
                (AsyncServiceFactory.createAsyncService(
                        ImperialItemsAsyncService::class.java,
                        SendGreatPeopleCallback(
                                model as SendGreatPeopleEntity,
                                params,
                                screen.listener
                        )
                ) as ImperialItemsAsyncService).fastBuy(item.type, 1, item.itemQuantity, items)
            } else {
                // The dialog is dismissed only on this path, and a purchase leaves it open.
                dialog.dismiss()
                showNotEnoughDiamonds(item.diamondsCost, (model as SendGreatPeopleEntity).availableDiamonds)
            }
        }
    }

    override fun onItemUse(item: ImperialItem, remove: Boolean) {
        with(owner) {
            if (remove) {
                itemsAdapter?.unequipItem(item)
                showMessage(getString(R.string.item_successfully_removed_msg))
            } else {
                itemsAdapter?.equipItem(item)
                showMessage(getString(R.string.item_successfully_equipped_msg))
            }
            refresh()
        }
    }

    override fun onConfirm() {

    }

}
