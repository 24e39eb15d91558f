/*
 * Fills the purchase dialog from its arguments. The "message" string is shown with a white colour
 * span, and "price" goes into the price view. The buy button gets its label and sends clicks to
 * this dialog, whose click handling comes from MessageDialog because this class implements no
 * listener itself. A missing message leaves the message view untouched.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.MessageDialog

class AlliancePremiumBuyDialog : MessageDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val packageMessage = arguments?.getString("message")
        val price = arguments?.getString("price")

        packageMessage?.let {
            // The index is of the first space, not a dot; if there is no space it is -1 and
            // no span is set.
            val firstDotIndex = it.indexOf(" ")
            val builder = SpannableString(it)
            // The span runs from the first space up to, but not including, the last character. For
            // "Pay Ann!" (length 8, space at 3), indices 3 to 6 are coloured, leaving "Pay" and
            // "!" in the default colour. A space as the very last character gives no span.
            if (firstDotIndex >= 0 && firstDotIndex < it.length - 1) {
                builder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite)),
                    firstDotIndex,
                    it.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view?.findViewById<TextView>(R.id.message)?.text = builder
        }

        // A null price leaves the view showing empty text.
        view?.findViewById<TextView>(R.id.price)?.text = price
        view?.findViewById<Button>(R.id.buy_btn)?.apply {
            text = getString(R.string.buy)
            setOnClickListener(this@AlliancePremiumBuyDialog)
        }

        view?.findViewById<TextView>(R.id.alliance_premium_duration_note)?.text =
            getString(R.string.alliance_premium_duration_note)

        return view
    }
}
