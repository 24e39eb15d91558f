package app.merchant.ui

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

/**
 * The merchant screen as its rows see it: a row asks for the quantity of its item, and an entered
 * quantity buys it.
 */
interface TravellingMerchantView {
    fun showSetParameterDialog(item: ImperialItem?, position: Int)

    fun buyItem(item: ImperialItem?, position: Int)
}
