/*
 * Builds a row of equal-width tabs from a list of SubTabItem entries and marks the one at index
 * currentSubTab as selected. Callers set the items with setSubTabItems, may change currentSubTab,
 * and then call populateTabs. populateTabs clears the row and inflates one button per item, and
 * nothing on screen changes until it runs again.
 */
package org.pelrirel.android.v6.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.HintClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.util.LocaleManager

class CustomTabsView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {
    /**
     * A root is passed to View.inflate, so it returns that root. This field therefore refers to
     * this CustomTabsView itself, and the tabs are added straight to it.
     */
    private val tabContainer: LinearLayout

    /**
     * Reading this field before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var tabListener: TabListener

    private var subTabItems = listOf<SubTabItem>()

    var currentSubTab: Int = DEFAULT_SUB_TAB

    init {
        tabContainer =
            View.inflate(context, R.layout.custom_tabs_view_layout, this) as LinearLayout
    }

    fun setSubTabItems(subTabsItems: List<SubTabItem>) {
        subTabItems = subTabsItems
    }

    /**
     * Each call removes every child first, so repeated calls rebuild the row from scratch.
     */
    fun populateTabs() {
        tabContainer?.removeAllViews()

        for (i in subTabItems.indices) {
            //adjust views
            val tabView: View = View.inflate(context, R.layout.barracks_tab_button, null)

            // The tag holds the item's index in subTabItems, and it stays that index even after
            // the RTL reordering below.
            tabView.tag = i

            val tabImageView =
                tabView.findViewById<ImageView>(R.id.tab_img)

            val currentSubTabItem = subTabItems[i]
            val isSelected = currentSubTab == i

            tabView.setBackgroundResource(if (isSelected) R.drawable.bm_tab_btn_selected else R.drawable.bm_tab_btn)

            val iconRes: Int =
                if (isSelected) currentSubTabItem.selectedIconRes else currentSubTabItem.unselectedIconRes

            val title = currentSubTabItem.title

            val titleText: TextView = tabView.findViewById(R.id.tab_title)
            // With a title, the icon is drawn above the text. Without one, the text is hidden and
            // the icon goes into the image view.
            if (title != null) {
                titleText.visibility = VISIBLE
                titleText.text = title
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
            } else {
                titleText.visibility = GONE
                tabImageView.setImageResource(iconRes)
            }

            tabView.isSelected = isSelected

            tabView.setOnClickListener(HintClickListener(3, this))

            // A width of 0 with weight 1 shares the row equally, so three items get one third
            // each.
            val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)

            tabView.layoutParams = params

            // Inserting at index 0 reverses the order. With three items in RTL the row reads 2, 1,
            // 0 from left to right, so item 0 sits at the far right.
            if (LocaleManager.rtl) {
                tabContainer?.addView(tabView, 0)
            } else {
                tabContainer?.addView(tabView)
            }
        }
    }

    class SubTabItem(
        val unselectedIconRes: Int,
        val selectedIconRes: Int,
        val title: String?,
    )

    interface TabListener {

        fun onTabSelected(view: View)
    }

    companion object {

        const val DEFAULT_SUB_TAB = 0
    }
}
