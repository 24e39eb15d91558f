/*
 * Shows the alliance premium bonuses tab: a level picker, the member count a level requires, and
 * the bonuses that level grants. updateContent copies the model's level map and selected level
 * into fields, then calls refreshBonuses, which rebuilds the screen. When the selected level is 0,
 * it shows a no-bonuses message built from level "1"'s requirement instead of a list. Tapping the
 * picker opens a dialog, and the choice sets selectedLevel, updates the adapter's array and
 * refreshes the screen again. Tapping a clickable bonus opens a dialog with its description.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.fragments.BaseFragment
import alliancepremium.AlliancePremiumTabController

import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.dialog.PickerDialogValue
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.LevelBonus
import org.pelrirel.android.v6.util.LocaleManager
import app.caves.BattleHistoryClickListener
import app.caves.LevelSortClickListener

class AlliancePremiumBonusesTabView : BaseFragment<AlliancePremiumBonusesTabEntity, AlliancePremiumTabController>(), View.OnClickListener, BonusListener {
    lateinit var adapter: AlliancePremiumBonusAdapter
    /**
     * 0 means no level is chosen. Any other value is a 1-based level, and its string form is the
     * key into the levels map, so level 2 reads entry "2".
     */
    var selectedLevel: Int = 0
    /**
     * Set by updateContent. refreshBonuses reads the required member counts from this map but
     * reads the bonus list from model.levels.
     */
    var levelBonuses: Map<String, LevelBonus>? = null
    /**
     * refreshBonuses clears this container and refills it with one inflated row per bonus of the
     * selected level.
     */
    var bonusesLayout: LinearLayout? = null

    override fun initViews(view: View?) {
        adapter = AlliancePremiumBonusAdapter(this)
        bonusesLayout = view?.findViewById(R.id.bonuses_linear_layout)
        // The plan name is one of two labels, chosen by PelriRelV6App.isNewsVisible. The same
        // choice is made for the info message below and again in refreshBonuses.
        val plansName = if (PelriRelV6App.isNewsVisible) getLabel(R.string.title_alliance_premium) else getLabel(R.string.alliance_subscription)

        val select_level_msg: TextView? = view?.findViewById(R.id.select_level_msg)
        select_level_msg?.text = String.format(getLabel(R.string.ap_bonuses_info), plansName)
        val alliance_premium_level: TextView? = view?.findViewById(R.id.premium_level_text)
        alliance_premium_level?.text = String.format(getLabel(R.string.alliance_premium_level), plansName)

        val infoImageView: ImageView? = view?.findViewById(R.id.info)
        val message: String = if (PelriRelV6App.isNewsVisible) getLabel(R.string.alliance_premium_info) else getLabel(R.string.alliance_subscription_info)
        infoImageView?.setOnClickListener(BattleHistoryClickListener(this, message, 1))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.level_picker -> {
                val levelPicker = v as EditText
                // The options come from the map's size, not its keys. With three levels, the
                // labels are "1", "2", "3" and the values are 0, 1, 2, so each value equals its
                // index in levelOptions, which onLevelPicked relies on.
                val length = model.levels.size
                val levels = ArrayList<PickerDialogValue>()
                for (i in 0 until length) {
                    levels.add(PickerDialogValue("${i + 1}", i))
                }
                val levelOptions = levels.toTypedArray()
                // The dialog opens with option 0 preselected. The callback receives the picker
                // field and the same options array, so the chosen value can be mapped back to a
                // label and a level.
                val levelPickerDialog = DialogFactory.createPickerWithTitleId(R.string.select_level, R.string.command_center_deployment_set,
                        levelOptions, 0) { _, eventArgs, _ -> onLevelPicked(levelPicker, levelOptions, eventArgs) }
                levelPickerDialog.addDismissListener(AlliancePremiumDialogClickListener(0, this))
                // If there is no fragment manager, the dialog is not shown.
                fragmentManager?.let { levelPickerDialog.show(it, "dialog") }
            }
        }
    }

    override fun handlesBack(): Boolean {
        return false
    }

    /**
     * Shows the bonus description in an info dialog titled with the help label, then calls
     * hideContent and enableLayout.
     */
    override fun onBonusSelected(bonus: Bonus) {
        var infoDialog: DialogScreen = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE,
                getLabel(R.string.help_info), bonus.desc, null)
        fragmentManager?.let { infoDialog.show(it, "Info") }
        hideContent()
        enableLayout()
    }

    private fun onLevelPicked(levelPicker: EditText, levelOptions: Array<PickerDialogValue>,
                              eventArgs: Bundle) {
        // The choice arrives as a PickerDialogValue under the "result" key. If it is missing,
        // nothing changes.
        val dialogArgs = eventArgs.getParcelable<PickerDialogValue>("result")
        if (dialogArgs != null) {
            levelPicker.setText(levelOptions[dialogArgs.value].label)
            // Picking label "3" returns value 2, so selectedLevel becomes 3 and map key "3" is
            // used.
            selectedLevel = levelOptions[dialogArgs.value].value + 1
            // The levels map is looked up with the 1-based selectedLevel here, as in
            // refreshBonuses.
            val bonuses = model.levels[selectedLevel.toString()]?.bonusesVisualText
            // If the chosen level has no bonus array, the adapter keeps the array it already had.
            if (bonuses != null) {
                adapter.bonuses = bonuses
                adapter.notifyDataSetChanged()
            }
            adapter.notifyDataSetChanged()
            refreshBonuses()
        }
    }

    override fun updateContent() {
        levelBonuses = model.levels
        selectedLevel = model.selected
        refreshBonuses()
    }

    fun refreshBonuses() {
        // The views are looked up on every refresh through the fragment's view. If there is no
        // view, the safe calls leave everything unchanged.
        val noLevelSelected = view?.findViewById<TextView>(R.id.no_bonuses_msg)
        val levelSelected = view?.findViewById<LinearLayout>(R.id.level_msg_layout)
        val subsRequired = view?.findViewById<TextView>(R.id.members_required)
        val level_select = view?.findViewById<EditText>(R.id.level_picker)
        // The picker's click listener is attached here, so the picker opens the dialog only after
        // the first refresh has run.
        level_select?.setOnClickListener(this)

        if (selectedLevel == 0) {
            level_select?.setText(getLabel(R.string.profile_military_none))
            // With no level selected, the requirement of level "1" is shown, which is the member
            // count needed to reach the first level.
            val subs = levelBonuses?.get("1")?.reqSubs
            var subscribedCountText = "${getLabel(R.string.alliance_premium_members_current_level)} $subs"
            // The text ends with a space and the count. The span runs from the last space to the
            // end, so for a count of 12 the characters " 12" turn white.
            val lastSpaceIndex = subscribedCountText.lastIndexOf(" ")
            val membersSpan = SpannableString(subscribedCountText)
            membersSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite)), lastSpaceIndex, subscribedCountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            subsRequired?.text = membersSpan

            val active_bonuses_msg = view?.findViewById<TextView>(R.id.bonuses_msg)
            active_bonuses_msg?.text = getLabel(R.string.alliance_premium_no_active_bonuses)
            // No bonuses message
            val plansName = if (PelriRelV6App.isNewsVisible) getLabel(R.string.title_alliance_premium) else getLabel(R.string.alliance_subscription)
            // The count is passed as the first format argument and the plan name as the second.
            val messageText = String.format(getLabel(R.string.alliance_premium_no_bonuses_message), subs.toString(), plansName)
            // Only the first "1" character in the formatted message is colored, and the span
            // covers just that one character.
            val levelIndex = messageText.indexOf("1", 0)
            val messageSpan = SpannableString(messageText)
            messageSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite)), levelIndex, levelIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            noLevelSelected?.setText(messageSpan, TextView.BufferType.SPANNABLE)

            noLevelSelected?.visibility = View.VISIBLE
            levelSelected?.visibility = View.GONE
        } else {
            val plansName = if (PelriRelV6App.isNewsVisible) getLabel(R.string.title_alliance_premium) else getLabel(R.string.alliance_subscription)
            view?.findViewById<TextView>(R.id.premium_level_msg)?.text = String.format(getLabel(R.string.alliance_premium_level), plansName)
            view?.findViewById<TextView>(R.id.premium_level)?.text = selectedLevel.toString()
            level_select?.setText("$selectedLevel")
            val subs = levelBonuses?.get(selectedLevel.toString())?.reqSubs
            var subscribedCountText = "${getLabel(R.string.alliance_premium_members_current_level)} $subs"
            val lastSpaceIndex = subscribedCountText.lastIndexOf(" ")
            val membersSpan = SpannableString(subscribedCountText)
            membersSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite)), lastSpaceIndex, subscribedCountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            subsRequired?.text = membersSpan

            val active_bonuses_msg = view?.findViewById<TextView>(R.id.bonuses_msg)
            active_bonuses_msg?.text = getLabel(R.string.alliance_premium_active_bonuses)

            // Old rows are removed first, so repeated refreshes do not stack duplicate bonus rows.
            bonusesLayout?.removeAllViews()
            if ((model.levels[selectedLevel.toString()]?.bonusesVisualText) != null) {
                model.levels[selectedLevel.toString()]!!.bonusesVisualText?.forEach { bonus ->
                    val layout: View = View.inflate(context, R.layout.item_alliance_premium_bonuses, null)
                    val bonusEffect: String = bonus.title
                    val bonusText = SpannableString(bonusEffect)
                    val bonusTextView = layout.findViewById<TextView>(R.id.bonus)
                    // Rows are styled as in the adapter: type 1 titles are plain, and other types
                    // are underlined in the clickable color and get a LevelSortClickListener that
                    // carries the bonus.
                    if (bonus.type == 1) {
                        bonusText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.TextColorInDefaultBackground)), 0, bonusEffect.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        bonusText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.ClickablePlayerColor)), 0, bonusEffect.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        bonusText.setSpan(UnderlineSpan(), 0, bonusEffect.length, 0)
                        bonusTextView.setOnClickListener(LevelSortClickListener(2, this, bonus))
                    }
                    bonusTextView?.text = bonusText

                    // In right-to-left locales the mirrored sword drawable is used.
                    if (LocaleManager.rtl) {
                        var imageView = layout.findViewById<ImageView>(R.id.sword_icon)
                        imageView.setImageResource(R.drawable.wb_header_total_hits_reversed)
                    } else {
                        var imageView = layout.findViewById<ImageView>(R.id.sword_icon)
                        imageView.setImageResource(R.drawable.wb_header_total_hits)
                    }

                    bonusesLayout?.addView(layout)
                }
            }
            // The level layout and the no-bonuses message are shown one at a time, swapped by
            // whether a level is selected.
            levelSelected?.visibility = View.VISIBLE
            noLevelSelected?.visibility = View.GONE
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.view_alliance_premium_bonuses_tab
    }
}
