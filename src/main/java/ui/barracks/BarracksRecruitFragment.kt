/*
 * Extends the barracks recruit screen with a shop popup that appears above a price marked red, and
 * with tutorial handling driven by the loaded entity. The popupWindow field is the shared state:
 * it tracks at most one popup, and each new popup replaces the previous one. dismissPopup closes
 * it on pause, on view destruction, on null indices and when the chosen value no longer calls for
 * it. onSaveState reloads recruit data through BarracksRecruitAsyncService unless the bundle holds
 * from_barracks_training_view.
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
import app.barracks3.BarracksRecruitUnitFragment
import app.mvc.controller.Controller
import app.tutorial.TutorialManager
import barracks.BarracksUpgradeController
import barracks.RecruitUnitSelectCallback
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksRecruitAsyncService
import org.pelrirel.android.v6.util.ViewUtils

open class BarracksRecruitFragment : BarracksRecruitUnitFragment() {

  var popupWindow: PopupWindow? = null

  companion object {

    const val NO_POSITION = 0

    fun getController(fragment: BarracksRecruitFragment): Controller {
      return fragment.controller
    }
  }

  override fun onEntityReceived(entity: BaseEntity) {
    super.onEntityReceived(entity)
    val unitEntity = entity as BarracksRecruitUnitEntity

    // The isInTutorial flag set here later suppresses the popup and makes updateView pass tutorial
    // data to TutorialManager.
    isInTutorial = unitEntity.isInTutorial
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

      // Index 3 is only colored red and closes any popup. Indices 1 and 2 get a popup naming wood
      // or iron, and any other index gets the empty string resource. When there are several
      // indices, the last one processed decides what stays shown.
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
            // A null index is passed to the listener as 0.
            button.setOnClickListener(IndexClickListener(this, index ?: 0))

            popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val popupWidth = popupView.measuredWidth
            val popupHeight = popupView.measuredHeight

            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow?.isOutsideTouchable = true
            popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The offsets center the popup over the anchor and raise it above: for a 200x60 view
            // and a 120x80 popup, x = 100 - 60 = 40 and y = -60 - 80 = -140, so the popup's bottom
            // meets the view's top.
            popupWindow?.showAsDropDown(view, view.width / 2 - popupWidth / 2, -view.height - popupHeight)
          }
        }
      } else {
        dismissPopup()
      }
    }
  }

  override fun onSaveState(bundle: Bundle) {

    val shouldShowPopup = bundle?.containsKey("from_barracks_training_view")
        ?: false

    super.onSaveState(bundle)

    model ?: return

    if (!shouldShowPopup) {
      disableRootView()
      disableLayout()

      val controller = controller as BarracksUpgradeController
      val unitEntity = model
      val args = params
      AsyncServiceFactory.createAsyncService(
        BarracksRecruitAsyncService::class.java,
        RecruitUnitSelectCallback(args, controller.listener, unitEntity, controller)
      ).load(unitEntity.barracksType)
    }
  }

  override fun updateView(entity: BarracksRecruitUnitEntity?) {
    super.updateView(entity)
    val unitEntity = entity ?: return

    if (isInTutorial) {
      val tutorialRecruitUnitData = unitEntity.globalData?.tutorialData

      TutorialManager.getInstance().handleTutorialData(tutorialRecruitUnitData, this)
    }
  }

  fun dismissPopup() {
    if (popupWindow != null) {
      popupWindow?.dismiss()
      popupWindow = null
    }
  }

  override fun onValueChanged(value: Int) {
    val unitItem = model.unit!!
    val maxValue = unitItem.maxToTrain
    val hasSufficientRes = unitItem.isSufficientResources

    // The popup stays only when the value equals maxToTrain and resources are short; e.g. with a
    // max of 10 and insufficient resources, a value of 10 keeps it and 9 closes it.
    if (value != maxValue || hasSufficientRes) {
      dismissPopup()
    }

    super.onValueChanged(value)
  }

}
