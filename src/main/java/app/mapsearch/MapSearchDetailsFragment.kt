/*
 * Lets the user pick a search type, an option within that type and a distance from three picker
 * fields, then runs a filtered map search and changes how each result row is drawn based on the
 * chosen type. updateView caches the type and distance option lists from the tab entity. The click
 * listener opens pickers built from those lists, and onPickerValueSelected records each pick. Once
 * all three picks are set, it builds two SearchParams and hands them to the controller.
 * selectedType is state shared with the bind overrides, and choosing a type clears the option and
 * distance picks, so a new search only starts after both are picked again.
 */
package app.mapsearch

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import com.google.android.gms.internal.measurement.b0_2
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.ColonTextView
import org.pelrirel.android.v6.dialog.PickerDialogValue
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams
import org.pelrirel.android.v6.util.BitmapHelper
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.ViewUtils
import java.io.Serializable
import ui.map.search.MapSearchRequester

class MapSearchDetailsFragment : MapSearchBaseFragment<MapSearchTabDetailsEntity, MapSearchRequester, MapSearchByFilterEntity.SearchResultsItem>() {

    private val clickListener = ClickListener()

    // Data
    private var selectedType: Int = 0
    /**
     * Like selectedType, these hold picker positions rather than option ids, with -1 meaning
     * nothing picked; getOptionId turns a position into an id.
     */
    private var selectedOptions: Int = 0
    private var selectedDistance: Int = 0
    /**
     * Untyped because it holds either type OptionsItems (the range case) or sub-option
     * ValuesItems; getOptionId accepts both kinds.
     */
    private var optionValues: List<*>? = null
    private var filters: List<MapSearchTabDetailsEntity.FiltersItem>? = null
    /**
     * Rebuilt each time the type picker opens, from the current typeOptions and model.
     */
    private var typeNames: List<String>? = null
    private var typeOptions: List<MapSearchTabDetailsEntity.FiltersItem.OptionsItem>? = null
    private var distanceOptions: List<MapSearchTabDetailsEntity.FiltersItem.OptionsItem>? = null
    /**
     * Title for the options picker, set together with optionValues whenever a type is chosen.
     */
    private var optionsTitle: String? = null

    // View
    private var optionsText: ColonTextView? = null
    private var typeEdit: EditText? = null
    private var optionsEdit: EditText? = null
    private var distanceEdit: EditText? = null

    override fun loadItems(): Array<MapSearchByFilterEntity.SearchResultsItem> {
        return if (searchResults != null) {
            // searchResults is returned as the list items when present. Otherwise an empty
            // array is returned.
            searchResults
        } else {
            emptyArray<MapSearchByFilterEntity.SearchResultsItem>()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.view_map_search_details_forked
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // -1 keeps the search condition in onPickerValueSelected false until every field has been
        // picked.
        selectedType = -1
        selectedDistance = -1
        selectedOptions = -1

        optionsText = view.findViewById<View>(R.id.options_text) as ColonTextView
        // Long-click is disabled on each field, so only a click, routed to ClickListener, opens
        // its picker.
        typeEdit = (view.findViewById<View>(R.id.type_edit) as EditText).apply { isLongClickable = false }
        optionsEdit = (view.findViewById<View>(R.id.options_edit) as EditText).apply { isLongClickable = false }
        distanceEdit = (view.findViewById<View>(R.id.distance_edit) as EditText).apply { isLongClickable = false }

        typeEdit?.setOnClickListener(clickListener)
        optionsEdit?.setOnClickListener(clickListener)
        distanceEdit?.setOnClickListener(clickListener)
    }

    // A tab gets its entity through updateModel, which shows it with updateView.
    override fun updateView(data: MapSearchTabDetailsEntity?) {
        val tabDetails = data
        super.updateView(tabDetails)

        // A missing filter list returns early and leaves typeOptions and distanceOptions as an
        // earlier call set them.
        filters = tabDetails?.filters?.toList()

        filters ?: return

        // The filter with id 1 supplies the type options and the one with id 2 the distance
        // options; a missing filter sets its list to null.
        val filterByType = filters!!.find { it.id == 1 }
        typeOptions = filterByType?.options?.toList()

        val filterByDistance = filters!!.find { it.id == 2 }
        distanceOptions = filterByDistance?.options?.toList()
    }

    /**
     * Only type position 1 shows the image; INVISIBLE hides it but keeps its layout space.
     */
    override fun bindHoldingTypeImage(view: View) {
        if (selectedType == 1) {
            holdingTypeImageView.visibility = View.VISIBLE
            val path = LocaleManager.format("global_map/box/%s.png", "img_map_goldmine_full")
            val bitmap = getBitmap(path)
            holdingTypeImageView.setImageBitmap(bitmap)
        } else {
            holdingTypeImageView.visibility = View.INVISIBLE
        }
    }

    /**
     * Without an avatar URL, a map image is chosen: nomad_camp_<type>_<level> when type is set,
     * else city_<level+2000>, so level "5" gives city/city_2005.png.
     */
    override fun bindAvatar(view: View, item: MapSearchByFilterEntity.SearchResultsItem) {
        if (item.avatarUrl != null) {
            super.bindAvatar(view, item)
        } else {
            val path = if (item.type != null) {
                val type = String.format("nomad_camp/nomad_camp_%1\$s_%2\$s.png", item.type, item.level)
                BitmapHelper.getGlobalMapImage(type)
            } else {
                val type = String.format("city/city_%1\$d.png", item.level.toInt() + 2000)
                BitmapHelper.getGlobalMapImage(type)
            }
            imageView.setImageBitmap(getBitmap(path))
            playerAvatarView.visibility = View.INVISIBLE
            imageView.visibility = View.VISIBLE
        }
    }

    /**
     * Type positions 0 and 1 use the base binding; others relabel the row as level and show the
     * raw level text.
     */
    override fun bindLevel(view: View, item: MapSearchByFilterEntity.SearchResultsItem) {
        if (selectedType == 0 || selectedType == 1) {
            super.bindLevel(view, item)
        } else {
            levelView.setText(R.string.level)
            levelValueView.text = item.level
        }
    }

    /**
     * For other types the name label is hidden but nameValueView still receives the name.
     */
    override fun bindName(view: View, item: MapSearchByFilterEntity.SearchResultsItem) {
        if (selectedType == 0 || selectedType == 1) {
            nameView.visibility = View.VISIBLE
            super.bindName(view, item)
        } else {
            nameView.visibility = View.GONE
            nameValueView.text = item.name
        }
    }

    /**
     * Position 3 parses item.type as a number to get a coloured bold camp name; position 2 and
     * higher hide both type views.
     */
    override fun bindType(view: View, item: MapSearchByFilterEntity.SearchResultsItem) {
        if (selectedType == 0 || selectedType == 1 || selectedType == 3) {
            typeView.visibility = View.VISIBLE
            typeValueView.visibility = View.VISIBLE
            if (selectedType == 3) {
                typeView.setText(R.string.type)
                val type = Integer.parseInt(item.type)
                val typeName = ViewUtils.getNomadCampName(type, activity)
                val color = ViewUtils.getNomadCampColor(type, activity)
                typeValueView.setTextColor(color)
                typeValueView.text = typeName
                typeValueView.setTypeface(null, Typeface.BOLD)
            } else {
                super.bindType(view, item)
            }
        } else {
            typeView.visibility = View.GONE
            typeValueView.visibility = View.GONE
        }
    }

    /**
     * The picked value serves as a list index in getOptionId, so it is a position in the picker's
     * list.
     */
    override fun onPickerValueSelected(edit: EditText, selectedValue: PickerDialogValue) {
        edit.setText(selectedValue.text)
        val id = edit.id
        val value = selectedValue.value
        if (id == R.id.type_edit) {
            // type edit
            if (selectedType != value) {
                // The selected tags are reset only when the type actually changes; picking the
                // same type again keeps them.
                optionsEdit?.setTag(R.id.SEARCH_SELECTED_TAG, 0)
                distanceEdit?.setTag(R.id.SEARCH_SELECTED_TAG, 0)
            }
            selectedType = value
            selectedOptions = -1
            optionsEdit?.setText("")
            selectedDistance = -1
            distanceEdit?.setText("")
            // With searchResults cleared, loadItems returns an empty array, so refreshItems shows
            // no stale rows from the old type.
            searchResults = null
            // With b0_2.b set, positions 0 and 1 use the values of option ids 6 and 7; a position
            // with no branch leaves optionValues as it was.
            if (b0_2.b) {
                when (selectedType) {
                    0 -> setOptionValues(R.string.select_level, R.string.level, 6)
                    1 -> setOptionValues(R.string.select_level, R.string.level, 7)
                }
            } else {
                when (selectedType) {
                    0 -> {
                        optionsTitle = getLabel(R.string.select_range)
                        optionsText?.setText(R.string.range)
                        // Range options with id up to 4 are offered themselves, so their picked id
                        // later becomes the option directly.
                        optionValues = typeOptions?.filter { it.id <= 4 }
                    }
                    1 -> setOptionValues(R.string.select_points, R.string.points, 5)
                    2 -> setOptionValues(R.string.select_level, R.string.level, 6)
                    3 -> setOptionValues(R.string.select_level, R.string.level, 7)
                }
            }
            refreshItems()
        } else if (id == R.id.options_edit) {
            selectedOptions = value
        } else if (id == R.id.distance_edit) {
            selectedDistance = value
        }
        // Reached after every pick, but a search runs only when type, option and distance are all
        // set.
        if (selectedType != -1 && selectedOptions != -1 && selectedDistance != -1) {
            val options = getOptionId(optionValues, selectedOptions)
            val distance = getOptionId(distanceOptions, selectedDistance)
            val type: SearchParams
            // Carries the distance filter, whose option is the id of the picked distance entry.
            val distance1 = SearchParams()
            distance1.setFilter(filters?.get(1)?.id ?: 0)
            distance1.setOption(distance)
            type = SearchParams()
            // The filter ids are read by list position here, index 0 for type and index 1 for
            // distance. updateView looks them up by id 1 and 2 instead.
            type.setFilter(filters?.get(0)?.id ?: 0)
            // This repeats the type mapping above: the option is the parent id from findOptionId,
            // and the sub-option is the picked value's id. For example, with b0_2.b false, type
            // position 2 and value position 0, option is 6 when typeOptions has id 6 and
            // sub-option is the first value's id.
            if (b0_2.b) {
                when (selectedType) {
                    0 -> {
                        type.setOption(findOptionId(6))
                        type.setSubOption(options)
                    }
                    1 -> {
                        type.setOption(findOptionId(7))
                        type.setSubOption(options)
                    }
                }
            } else {
                when (selectedType) {
                    0 -> type.setOption(options)
                    1 -> {
                        type.setOption(findOptionId(5))
                        type.setSubOption(options)
                    }
                    2 -> {
                        type.setOption(findOptionId(6))
                        type.setSubOption(options)
                    }
                    3 -> {
                        type.setOption(findOptionId(7))
                        type.setSubOption(options)
                    }
                }
            }
            // The type parameters come first and the distance parameters second in the array.
            controller?.searchIndependent2(1, arrayOf(type, distance1))
        }
    }

    private fun findOptionId(optionId: Int): Int {
        // Returns optionId itself when typeOptions contains it, and 0 when it is absent or the
        // list is null.
        return typeOptions?.firstOrNull { it.id == optionId }?.id ?: 0
    }

    /**
     * A null list gives 0, and so does an item of any other class; only the two option kinds yield
     * their id.
     */
    private fun getOptionId(options: List<*>?, itemPosition: Int): Int {
        options ?: return 0
        return when (val item = options[itemPosition]) {
            is MapSearchTabDetailsEntity.FiltersItem.OptionsItem -> item.id
            is MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem -> item.id
            else -> 0
        }
    }

    private fun setOptionValues(title: Int, text: Int, optionId: Int) {
        optionsTitle = getLabel(title)
        optionsText?.setText(text)
        // Null when no option has that id or it has no sub-option, which also disables the options
        // picker.
        optionValues = typeOptions?.firstOrNull { it.id == optionId }?.subOption?.values?.toList()
    }

    /**
     * Routes clicks on the three fields to their pickers.
     */
    private inner class ClickListener : SafeClickListener() {
        override fun onClickAction(v: View) {
            when {
                v.id == R.id.type_edit -> {
                    // No model means no type picker at all, since isHideBarbarianCamps needs it.
                    model ?: return
                    typeNames = when {
                        // An empty typeOptions list also passes all, giving the two-entry list; a
                        // null list fails this test and falls through.
                        typeOptions?.all { it.id > 4 } == true -> {
                            listOf(getLabel(R.string.indipendent_cities), getLabel(R.string.barbarian_camps))
                        }
                        model?.isHideBarbarianCamps() == true -> {
                            listOf(getLabel(R.string.by_range), getLabel(R.string.abandoned_empires), getLabel(R.string.indipendent_cities))
                        }
                        else -> {
                            listOf(getLabel(R.string.by_range), getLabel(R.string.abandoned_empires), getLabel(R.string.indipendent_cities), getLabel(R.string.barbarian_camps))
                        }

                    }
                    showPickerDialog(getLabel(R.string.select_type), typeNames?.toTypedArray(), typeEdit)
                }
                v.id == R.id.options_edit -> {
                    // The options picker stays closed until a type choice has filled optionValues.
                    val values = optionValues ?: return
                    showPickerDialog(optionsTitle, values.toTypedArray(), optionsEdit)
                }
                v.id == R.id.distance_edit -> {
                    // Opens with the cached distance options, which are null if the entity had no
                    // filter with id 2.
                    showPickerDialog(getLabel(R.string.select_distance), distanceOptions?.toTypedArray(), distanceEdit)
                }
            }
        }
    }
}
