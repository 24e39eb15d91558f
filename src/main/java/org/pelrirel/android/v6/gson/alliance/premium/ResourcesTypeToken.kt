/*
 * Captures Map<String, ImperialItem> as a full generic type, so Gson can build item maps keyed by
 * string.
 */
package org.pelrirel.android.v6.gson.alliance.premium

import com.google.gson.reflect.TypeToken

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

class ResourcesTypeToken : TypeToken<Map<String, ImperialItem>>()
