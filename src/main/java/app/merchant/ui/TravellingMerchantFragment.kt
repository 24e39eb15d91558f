/*
 * Shows the travelling merchant's stock as a list and lets the user choose quantities and buy.
 * initViews sets up the welcome text, the RecyclerView with its adapter and the info button, and
 * updateContent fills that adapter from the model. updateContent also builds one ParametersModel
 * per item, which showSetParameterDialog later edits by row position. buyItem checks the model's
 * diamonds before calling the merchant service asynchronously. Only one countdown timer is kept:
 * it is cancelled before each restart and when the view is destroyed.
 */
package app.merchant.ui

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.globalmap.screen.GlobalMapScreen
import app.ui.FragmentClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvcfork.service.travellingMerchant.TravellingMerchantService
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import app.globalmap.screen.TravellingMerchantCallback
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity
import simulator.ValueInputDialog

class TravellingMerchantFragment : AbstractView<TravellingMerchantEntity, GlobalMapScreen>(),
    TravellingMerchantView {

    /**
     * Created in initViews; until then, updateContent and showSetParameterDialog find it null and
     * do nothing with it.
     */
    @JvmField
    var adapter: TravellingMerchantAdapter? = null
    /**
     * Replaced on every updateContent call, with the previous timer cancelled first so two
     * countdowns never run together.
     */
    @JvmField
    var timer: TravellingMerchantTimer? = null
    @JvmField
    var description = ""

    override fun getLayoutId(): Int {
        return R.layout.view_travelling_merchant
    }

    override fun initViews(view: View?) {
        view?.findViewById<TextView>(R.id.tm_welcome_text)?.run {
            text = getLabel(R.string.travelling_merchant_welcome_msg)
        }

        // The adapter must exist before the RecyclerView block below hands it to the list.
        adapter = TravellingMerchantAdapter(this)
        view?.findViewById<RecyclerView>(R.id.recycler)?.run {
            layoutManager = LinearLayoutManager(this@TravellingMerchantFragment.context, RecyclerView.VERTICAL, false)
            // The qualified this is needed because, inside run, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@TravellingMerchantFragment.adapter
        }

        view?.findViewById<ImageButton>(R.id.info)?.setOnClickListener(
            FragmentClickListener(
                this,
                1
            )
        )
    }

    override fun handlesBack(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // Cancels the countdown started in updateContent before the superclass tears the view
        // down.
        timer?.cancel()
        super.onDestroyView()
    }

    override fun getTitleText(): String {
        return getString(R.string.title_travelling_merchant)
    }

    override fun showSetParameterDialog(item: ImperialItem?, position: Int) {
        val param = adapter?.parameters?.get(position)
        val imageUrl = item?.image
        ValueInputDialog.newInstance(param).apply {
            this.param = param
            this.imageUrl = imageUrl
            // The callback keeps the row position so the entered value goes back to the same row's
            // parameter.
            this.callback = ParameterResultCallback(this@TravellingMerchantFragment, position)
            show(this@TravellingMerchantFragment.childFragmentManager, "set_parameter_value_dialog")
        }
    }

    override fun updateContent() {
        timer?.cancel()
        adapter?.run {
            // If the model has no items, return@run leaves the adapter's list and parameters as
            // they were, but the description and timer below are still updated.
            val list: List<ImperialItem> = model.items?.toList() ?: return@run
            items = list
            parameters.clear()
            list.forEach { i ->
                val param = ParametersModel().apply {
                    maxValue = i.availableCount
                    // A row's range is 1..availableCount and starts at 1; for example, stock 5
                    // gives 1..5. An item with no stock gets 0..0.
                    minValue = if (i.availableCount == 0) 0 else 1
                    selectedValue = minValue
                    name = i.name
                }
                parameters.add(param)
            }
            notifyDataSetChanged()
        }
        description = model.description
        timer = TravellingMerchantTimer(
            this,
            (model.timeLeft * 1000),
            0
        ).apply {
            start()
        }
    }

    override fun buyItem(item: ImperialItem?, position: Int) {
        item?.let {
            val numberOfDiamonds = model.availableDiamonds
            val diamondsNeeded = it.diamondsCost * position
            // The comparison is >=, so having exactly the needed amount is enough; for example,
            // cost 4 times position 3 needs 12 diamonds.
            if (numberOfDiamonds >= diamondsNeeded) {
                AsyncServiceFactory.createAsyncService(
                    TravellingMerchantService::class.java,
                    TravellingMerchantCallback(controller.listener)
                ).buyTravellingMerchantItem(
                    it.type,
                    it.itemQuantity,
                    position,
                    it.group
                )
            } else {
                // Purchases that cannot be afforded never reach the service; the user sees the
                // required and available counts instead.
                showNotEnoughDiamondsDialog(diamondsNeeded, numberOfDiamonds)
            }
        }
    }
}
