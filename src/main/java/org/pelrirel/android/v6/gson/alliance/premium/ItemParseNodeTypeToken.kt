/*
 * Subclassing TypeToken captures ImperialItem as a Gson type for reading one item.
 */
package org.pelrirel.android.v6.gson.alliance.premium

import com.google.gson.reflect.TypeToken

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

class ItemParseNodeTypeToken : TypeToken<ImperialItem>()
