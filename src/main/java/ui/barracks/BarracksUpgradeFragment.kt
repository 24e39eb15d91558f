/*
 * Extends the barracks upgrade screen with a shop popup above a price marked red. markTextViewsRed
 * opens it, the popupWindow field tracks at most one, and dismissPopup closes it on pause, on view
 * destruction, on null indices and on value changes. Unless the bundle holds
 * from_barracks_training_view, onSaveState disables the screen and reloads upgrade data through
 * AsyncServiceFactory.getUpgradeService for the model's barracksType.
 */
package ui.barracks

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import app.barracks3.BarracksUpgradeUnitFragment
import app.mvc.controller.Controller
import barracks.BarracksFormationController
import barracks.BarracksUnitUpgradeCallback
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.util.ViewUtils

open class BarracksUpgradeFragment : BarracksUpgradeUnitFragment() {

  var popupWindow: PopupWindow? = null

  companion object {

    const val NO_SELECTION = 0

    fun getController(fragment: BarracksUpgradeFragment): Controller {
      return fragment.controller
    }
  }

  override fun onPauseCleanup() {
    // Closing the popup before the superclass cleanup keeps it from staying open after the screen
    // pauses.
    dismissPopup()
    super.onPauseCleanup()
  }

  override fun onDestroyView() {
    dismissPopup()
    super.onDestroyView()
  }

  override fun markTextViewsRed(indices: Array<out Int?>?) {
    if (indices == null) {
      dismissPopup()
      return
    }

    for (index in indices) {
      val view = getPriceView(index)
      ViewUtils.setTextColorRes(resources, view, R.color.TextColorRed)

      // Index 3 is only colored red and closes the popup. Index 1 names wood, 2 names iron and
      // other indices get the empty string resource; a null index reaches SecondaryClickListener
      // as 0.
      if (index != 3) {
        if (!isInTutorial) {
          dismissPopup()

          val context = view!!.context

          context?.let {
            val inflater =
              it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.shop_button_popup_layout, viewRoot, false)

            val popupText = getString(R.string.shop_popup_text, getString(when (index) {
              1 -> R.string.shop_popup_wood
              2 -> R.string.shop_popup_iron
              else -> R.string.ui_empty_string
            }))

            popupView.findViewById<TextView>(R.id.get).text = popupText

            val button = popupView.findViewById<Button>(R.id.shop_button)
            button.setOnClickListener(SecondaryClickListener(this, index ?: 0))

            popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val popupWidth = popupView.measuredWidth
            val popupHeight = popupView.measuredHeight

            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow?.isOutsideTouchable = true
            popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // x centers the popup on the anchor and y raises it above: a view 100 wide and 40 high
            // with a 60x30 popup gives x = 50 - 30 = 20 and y = -40 - 30 = -70.
            popupWindow?.showAsDropDown(view, view.width / 2 - popupWidth / 2, -view.height - popupHeight)
          }
        }
      } else {
        dismissPopup()
      }
    }
  }

  override fun onSaveState(bundle: Bundle) {
    val shouldShowPopup = bundle?.containsKey("from_barracks_training_view") ?: false

    super.onSaveState(bundle)

    model ?: return

    if (!shouldShowPopup) {
      disableRootView()
      disableLayout()

      val controller = controller as BarracksFormationController
      val selectedUnitType = model.barracksType
      // When params is null, args are built from the model's barracksType as barrack_id, with
      // barrack_type fixed at 4.
      val args = if (params == null) {
        Bundle().apply {
          putInt("barrack_id", selectedUnitType)
          putInt("barrack_type", 4)
        }
      } else params

      AsyncServiceFactory.getUpgradeService(
        BarracksUnitUpgradeCallback(args, controller.listener, model, controller)
      ).load(selectedUnitType)
    }
  }

  fun dismissPopup() {
    if (popupWindow != null) {
      popupWindow?.dismiss()
      popupWindow = null
    }
  }

  override fun onValueChanged(value: Int) {
    val unitItem = model.upgrade!!
    val maxValue = unitItem.maxToUpgrade
    val hasSufficientRes = unitItem.isSufficientResources

    // The popup stays open only when the value equals maxToUpgrade and resources are insufficient;
    // any other value, or sufficient resources, closes it.
    if (value != maxValue || hasSufficientRes) {
      dismissPopup()
    }

    super.onValueChanged(value)
  }

}
