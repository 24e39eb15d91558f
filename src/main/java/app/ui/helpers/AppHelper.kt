/*
 * Groups static helpers that Java reaches through @JvmStatic: float and integer arithmetic, Bundle
 * building, view inflation, string joining, localized formatting, list appends and number display.
 * None of them read variant; each works from its own arguments.
 */
package app.ui.helpers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView


import java.text.NumberFormat
import java.util.LinkedList
import java.util.Locale

import org.pelrirel.android.v6.mvc.view.ListItemScreen

class AppHelper(@JvmField val variant: Int) {

    companion object {
        @JvmStatic
        fun multiplyAdd(a: Float, b: Float, c: Float, d: Float) =
            a * b * c + d

        @JvmStatic
        fun scaleWithOffset(value: Int, scale: Int, divisor: Int, offset: Int) =
            value * scale / divisor + offset

        @JvmStatic
        fun buildBundle(key1: String, value1: Int, key2: String, value2: Boolean): Bundle {
            return Bundle().apply {
                putInt(key1, value1)
                putBoolean(key2, value2)
            }
        }

        @JvmStatic
        fun inflateView(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            // The context comes from parent, but the view is only attached to root, and only when
            // attachToRoot is true.
            return LayoutInflater.from(parent.context)
                .inflate(layoutRes, root, attachToRoot)
        }

        @JvmStatic
        fun concatIntAndString(number: Int, text: String) = StringBuilder(text).append(number).toString()

        @JvmStatic
        fun concatIntAndStrings(number: Int, before: String, after: String) = StringBuilder(before)
            .append(number).append(after).toString()

        @JvmStatic
        fun formatLocalized(params: Array<Any>, size: Int, locale: Locale, format: String, value: String): String =
            String.format(locale, format, *params.copyOf(size))

        @JvmStatic
        fun addEntry(iconRes: Int, textId: Int, titleRes: Int, descId: Int, items: LinkedList<ListItemScreen.ListItem>) {
            items.add(ListItemScreen.ListItem(iconRes, textId, titleRes, descId))
        }

        @JvmStatic
        fun setFormattedText(value: Long, decimalFormat: NumberFormat, textView: TextView) {
            textView.text = decimalFormat.format(value)
        }
    }
}
