/*
 * Turns the bonus values of a diamond package into dialog arguments and then back into view text.
 * The companion builders write each value into a Bundle under the private keys. Once the content
 * exists, onContentCreated reads the same keys to fill the layout's views. The extended builder
 * reuses the plain one and adds a limited flag. That flag alone decides whether the units, premium
 * days and countdown section is shown and filled. The createArgs pair only forwards to the
 * builders, so either name gives the same Bundle.
 */
package bonus

import android.os.Bundle
import android.view.View
import android.widget.TextView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.util.NumberUtils

/**
 * The bonus a diamond package brings (premium2 buy-diamonds screens): the package's prefix and
 * suffix texts, the bonus resources, the casket when the package has one, and for a limited offer
 * also archers, spies, carts, premium days and the time the offer has left. One OK button; the
 * screens start the purchase when it is dismissed. Content is res/layout/special_bonus_dialog.
 */
class SpecialBonusDialog : MessageDialog() {

    /**
     * If no arguments are set, nothing is filled in. The safe calls skip views missing from the
     * layout, and a null string becomes empty text instead of "null".
     */
    override fun onContentCreated(contentView: View) {
        val args = arguments ?: return
        fun setText(id: Int, text: String?) {
            contentView.findViewById<TextView>(id)?.text = text ?: ""
        }
        // A key that was never written reads as 0, so the view shows a formatted zero rather than
        // failing.
        fun setCount(id: Int, key: String) = setText(id, NumberUtils.groupingFormat.format(args.getLong(key)))
        setText(R.id.prefix, args.getString(KEY_PREFIX))
        setText(R.id.sufix, args.getString(KEY_SUFFIX))
        setCount(R.id.wood_count, KEY_WOOD)
        setCount(R.id.iron_count, KEY_IRON)
        setCount(R.id.stone_count, KEY_STONE)
        setCount(R.id.gold_count, KEY_GOLD)
        // The casket shows only for a positive chest amount; zero or a negative amount sets it to
        // GONE, so it takes no space in the layout.
        contentView.findViewById<View>(R.id.casket)?.visibility =
            if (args.getInt(KEY_CHEST_AMOUNT) > 0) View.VISIBLE else View.GONE
        // createBundle never writes this key, so its bundles read false here and keep both limited
        // views gone.
        val limited = args.getBoolean(KEY_LIMITED)
        contentView.findViewById<View>(R.id.limitted_offer_resources)?.visibility = if (limited) View.VISIBLE else View.GONE
        contentView.findViewById<View>(R.id.limited_offer_time_left)?.visibility = if (limited) View.VISIBLE else View.GONE
        if (limited) {
            setCount(R.id.archers_count, KEY_ARCHERS)
            setCount(R.id.spies_count, KEY_SPIES)
            setCount(R.id.carts_count, KEY_CARTS)
            // Premium days are shown as a plain integer, without the grouping format that the
            // counts use.
            setText(R.id.premium_days_count, args.getInt(KEY_PREMIUM_DAYS).toString())
            val seconds = args.getLong(KEY_TIME_LEFT)
            // Hours are not wrapped at 24. For 3725 seconds, 3725 / 3600 = 1, 62 % 60 = 2 and 3725
            // % 60 = 5, shown as "1:02:05"; 90000 seconds shows "25:00:00".
            setText(R.id.limited_offer_time_left, String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
        }
    }

    /**
     * The builders and onContentCreated must share these constants, since a key renamed on one
     * side would silently read as its default value.
     */
    companion object {
        private const val KEY_DIAMONDS = "special_bonus_diamonds"
        private const val KEY_PREFIX = "special_bonus_prefix"
        private const val KEY_SUFFIX = "special_bonus_suffix"
        private const val KEY_WOOD = "special_bonus_wood"
        private const val KEY_IRON = "special_bonus_iron"
        private const val KEY_STONE = "special_bonus_stone"
        private const val KEY_GOLD = "special_bonus_gold"
        private const val KEY_BEST_OFFER = "special_bonus_best_offer"
        private const val KEY_CHEST_AMOUNT = "special_bonus_chest_amount"
        private const val KEY_CHEST_HOURS = "special_bonus_chest_hours"
        private const val KEY_LIMITED = "special_bonus_limited"
        private const val KEY_ARCHERS = "special_bonus_archers"
        private const val KEY_SPIES = "special_bonus_spies"
        private const val KEY_CARTS = "special_bonus_carts"
        private const val KEY_PREMIUM_DAYS = "special_bonus_premium_days"
        private const val KEY_TIME_LEFT = "special_bonus_time_left"

        /** A package with bonus resources. */
        @JvmStatic
        fun createBundle(diamonds: Int, prefix: String?, suffix: String?, wood: Long, iron: Long, stone: Long, gold: Long,
                         bestOffer: Boolean, chestAmount: Int, chestHours: String?): Bundle {
            val bundle = Bundle()
            DialogFactory.applyTypeDefaults(DialogScreen.DialogType.ONE_BUTTON, bundle)
            bundle.putInt("layout_r_id", R.layout.special_bonus_dialog)
            bundle.putInt(KEY_DIAMONDS, diamonds)
            bundle.putString(KEY_PREFIX, prefix)
            bundle.putString(KEY_SUFFIX, suffix)
            bundle.putLong(KEY_WOOD, wood)
            bundle.putLong(KEY_IRON, iron)
            bundle.putLong(KEY_STONE, stone)
            bundle.putLong(KEY_GOLD, gold)
            bundle.putBoolean(KEY_BEST_OFFER, bestOffer)
            bundle.putInt(KEY_CHEST_AMOUNT, chestAmount)
            bundle.putString(KEY_CHEST_HOURS, chestHours)
            return bundle
        }

        /** A limited offer: the bonus resources plus units, premium days and the time left (seconds). */
        @JvmStatic
        fun createBundleExtended(diamonds: Int, prefix: String?, suffix: String?, wood: Long, iron: Long, stone: Long, gold: Long,
                                 archers: Long, spies: Long, carts: Long, premiumDays: Int, timeLeft: Long,
                                 chestAmount: Int, chestHours: String?): Bundle {
            // A limited offer always passes false for bestOffer, whatever the caller's package
            // data says.
            val bundle = createBundle(diamonds, prefix, suffix, wood, iron, stone, gold, false, chestAmount, chestHours)
            bundle.putBoolean(KEY_LIMITED, true)
            bundle.putLong(KEY_ARCHERS, archers)
            bundle.putLong(KEY_SPIES, spies)
            bundle.putLong(KEY_CARTS, carts)
            bundle.putInt(KEY_PREMIUM_DAYS, premiumDays)
            // The seconds are stored as given; onContentCreated splits them into hours, minutes
            // and seconds only when it shows them.
            bundle.putLong(KEY_TIME_LEFT, timeLeft)
            return bundle
        }

        /** PremiumBuyDiamondsView's name for createBundle. */
        @JvmStatic
        fun createArgs(categoryId: Int, prefix: String?, suffix: String?, wood: Long, iron: Long, stone: Long, gold: Long,
                       bestOffer: Boolean, chestAmount: Int, chestHours: String?): Bundle =
            createBundle(categoryId, prefix, suffix, wood, iron, stone, gold, bestOffer, chestAmount, chestHours)

        /** PremiumBuyDiamondsView's name for createBundleExtended. */
        @JvmStatic
        fun createArgsWithExtras(categoryId: Int, prefix: String?, suffix: String?, wood: Long, iron: Long, stone: Long, gold: Long,
                                 archers: Long, spies: Long, carts: Long, premiumDays: Int, timeLeft: Long,
                                 chestAmount: Int, chestHours: String?): Bundle =
            createBundleExtended(categoryId, prefix, suffix, wood, iron, stone, gold, archers, spies, carts, premiumDays,
                timeLeft, chestAmount, chestHours)
    }
}
