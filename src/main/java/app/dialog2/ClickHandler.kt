/*
 * Handles clicks for three kinds of buttons in one OnClickListener, choosing the action from kind
 * and casting target and argument to the types that action needs. For a barbarian offer it either
 * starts the claim through the dialog's RelayHolder or, when diamonds run short, opens
 * NotEnoughDiamondsDialog. The other kinds forward the click to the adapter's listener.
 */
package app.dialog2

import android.view.View
import app.greatpeople.select.GreatPersonAdapter
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barbarians.BarbarianSpecialOfferAsyncService
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumBonusAdapter
import premium2.NotEnoughDiamondsDialog
import app.service.relay.ResultRelay

// kind picks the action: 0 claims a barbarian offer, 1 selects an alliance bonus, anything else selects a great person
class ClickHandler(val kind: Int, val target: Any, val argument: Any) : View.OnClickListener {
    /**
     * A target or argument of the wrong type for kind throws ClassCastException at the first cast.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val offer = target as VillageEntity.BarbarianSpecialOfferEntity
                val dialog = argument as BarbarianOfferDialog
                // Equal amounts are enough: with price 120, 120 available diamonds claims, while
                // 119 opens the shortage dialog with 120 and 119.
                if (offer.availableDiamonds >= offer.price) {
                    // No claim is sent while the dialog has no controller.
                    dialog.controller?.let {
                        AsyncServiceFactory.createAsyncService(BarbarianSpecialOfferAsyncService::class.java, ResultRelay(it, it.listener)).claimBarbarianOffer(offer.chestId)
                    }
                } else {
                    // Without a fragment manager the method returns and no dialog is shown.
                    DialogFactory.instantiate(NotEnoughDiamondsDialog::class.java, NotEnoughDiamondsDialog.newInstance(offer.price, offer.availableDiamonds.toLong()), androidx.activity.result.NotEnoughDiamondsShopListener(3, dialog)).show(dialog.fragmentManager ?: return, "not_enough_diamonds")
                }
            }
            1 -> {
                val adapter = target as AlliancePremiumBonusAdapter
                adapter.listener.onBonusSelected(argument as Bonus)
            }
            else -> {
                val adapter = target as GreatPersonAdapter
                val item = argument as SelectGeneralInDefenseEntity.GreatPeopleItem
                adapter.listener?.setSelectedCount(item.getId())
            }
        }
    }
}
