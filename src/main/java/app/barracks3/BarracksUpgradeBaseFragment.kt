/*
 * Builds localized labels for training time per group, given in hours, and colors the price views
 * of resource types that are short in red. It does not know which views show prices: subclasses
 * supply getPriceView, and markTextViewsRed calls it for each reported type.
 */
package app.barracks3

import android.annotation.SuppressLint
import android.widget.TextView
import app.mvc.controller.Controller
import java.io.Serializable
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.ViewUtils

@SuppressLint("ResourceAsColor")
abstract class BarracksUpgradeBaseFragment<E : Serializable?, C : Controller> : AbstractView<E, C>() {

    fun formatTrainingTime(trainingTimePerGroup: Float): String {
        // Example: 1.5 hours gives 90 minutes, so hours = 1 and minutes = 30, and the
        // hours-and-minutes label is used. 0.25 gives 15 minutes and the minutes-only label. 2.0
        // gives the hours-only label with the raw float.
        val totalMinutes = Math.round(trainingTimePerGroup * 60)
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return when {
            hours < 1 -> LocaleManager.format(getLabel(R.string.barracks_minutes_per_group), totalMinutes)
            hours >= 1 && minutes != 0 ->
                LocaleManager.format(getLabel(R.string.barracks_hours_and_minutes_per_group), hours, minutes)
            else -> LocaleManager.format(getLabel(R.string.barracks_suffix_hours_per_group), trainingTimePerGroup)
        }
    }

    open fun markTextViewsRed(insufficientResourceTypes: Array<out Int?>?) {
        insufficientResourceTypes?.forEach { type ->
            val view = getPriceView(type)
            ViewUtils.setTextColorRes(resources, view, R.color.TextColorRed)
        }
    }

    abstract fun getPriceView(index: Int?): TextView?
}
