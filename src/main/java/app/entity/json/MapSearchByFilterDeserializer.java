/*
 * Builds a MapSearchByFilterEntity from either of two response shapes. When a flat searchResults
 * array is present, it is read directly. Otherwise the users and alliances arrays are read
 * separately and merged into one array in which each non-empty group is preceded by a null slot.
 * The static parseSearchResultsItem is the single item parser behind the flat, user and alliance
 * readers.
 */
package app.entity.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;

public final class MapSearchByFilterDeserializer extends EntityDeserializer {
	/**
	 * Copies the fields read unconditionally, then sets type, avatar URL, special resource image
	 * id and member count only when their keys exist, so an absent key leaves that field as the
	 * new item has it.
	 */
	public static MapSearchByFilterEntity.SearchResultsItem parseSearchResultsItem(
			MapSearchByFilterDeserializer mapSearchByFilterDeserializer, JsonObject object) {
		// Throws NullPointerException when called with a null deserializer, although the
		// deserializer is not otherwise used.
		mapSearchByFilterDeserializer.getClass();

		MapSearchByFilterEntity.SearchResultsItem searchResultsItem = new MapSearchByFilterEntity.SearchResultsItem();
		searchResultsItem.setName(JsonHelpers.getString(object, "name"));
		searchResultsItem.setAllianceName(JsonHelpers.getString(object, "allianceName"));
		searchResultsItem.setPoints(JsonHelpers.getLong(object, "points"));
		searchResultsItem.setDistance(JsonHelpers.getInt(object, "distance"));
		searchResultsItem.setBonus(JsonHelpers.getString(object, "bonus"));
		searchResultsItem.setY(JsonHelpers.getInt(object, "y"));
		searchResultsItem.setX(JsonHelpers.getInt(object, "x"));
		searchResultsItem.setLevel(JsonHelpers.getString(object, "level"));
		if (object.has("typeId")) {
			String sTypeId = JsonHelpers.getString(object, "typeId");
			searchResultsItem.setType(sTypeId);
		}
		if (object.has("avatarUrl")) {
			String userAvatarUrl = JsonHelpers.getString(object, "avatarUrl");
			searchResultsItem.setAvatarUrl(userAvatarUrl);
		}
		if (object.has("imageId")) {
			String memberId = JsonHelpers.getString(object, "imageId");
			searchResultsItem.setSpecialResImageId(memberId);
		}
		// The presence of memberCount is what flags the item as an alliance result; an entry
		// without that key stays unmarked.
		if (object.has("memberCount")) {
			int memberCount = JsonHelpers.getInt(object, "memberCount");
			searchResultsItem.setMembersCount(memberCount);
			searchResultsItem.markAsAllianceSearchItem();
		}
		return searchResultsItem;
	}

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		MapSearchByFilterEntity mapSearchByFilterEntity = new MapSearchByFilterEntity();
		// A flat searchResults key takes precedence, and users and alliances are then ignored even
		// if present.
		if (jsonObject.has("searchResults")) {
			MapSearchByFilterEntity.SearchResultsItem[] savedSearchResults = JsonHelpers
					.getArray(jsonObject, "searchResults", new FilterSearchResultDeserializer(this), MapSearchByFilterEntity.SearchResultsItem.class);
			mapSearchByFilterEntity.setSearchResults(savedSearchResults);
		} else {
			// one-element array whose empty entry is placed before each group of results
			MapSearchByFilterEntity.SearchResultsItem[] searchResults =
					(jsonObject.has("users") || jsonObject.has("alliances")) ?
							new MapSearchByFilterEntity.SearchResultsItem[1] :
							null;
			// With neither users nor alliances, the entity gets null results rather than an empty
			// array.
			if (searchResults != null) {
				MapSearchByFilterEntity.SearchResultsItem[] searchResults2 = null;
				MapSearchByFilterEntity.SearchResultsItem[] searchResults3 = null;
				int arraySize = 0;

				if (jsonObject.has("users")) {
					searchResults2 = JsonHelpers.getArray(jsonObject,
							"users", new FilterUserItemDeserializer(this), MapSearchByFilterEntity.SearchResultsItem.class);
					// A non-empty group needs one extra slot for its leading null header; for
					// example, 3 users give 4.
					arraySize = searchResults2.length > 0 ? searchResults2.length + 1 : 0;
				}

				if (jsonObject.has("alliances")) {
					searchResults3 = JsonHelpers.getArray(jsonObject,
							"alliances", new FilterAllianceItemDeserializer(this), MapSearchByFilterEntity.SearchResultsItem.class);
					// Adds to the users size; for example, 2 users and 3 alliances give 3 + 4 = 7
					// slots.
					arraySize += searchResults3.length > 0 ? searchResults3.length + 1 : 0;
				}

				// An empty group adds nothing to the size and gets no header, so no slot is left
				// over. For example, 0 users and 2 alliances give a size of 3.
				MapSearchByFilterEntity.SearchResultsItem[] searchResults4 = new MapSearchByFilterEntity.SearchResultsItem[arraySize];

				if (searchResults2 != null && searchResults2.length > 0) {
					System.arraycopy(searchResults, 0, searchResults4, 0, 1);
					System.arraycopy(searchResults2, 0, searchResults4, 1, searchResults2.length);
				}

				if (searchResults3 != null && searchResults3.length > 0) {
					// When users were placed, the alliance header goes right after them: with 2
					// users it lands in slot 3, and the alliances fill slots 4 to 6.
					if (searchResults2 != null && searchResults2.length > 0) {
						System.arraycopy(searchResults, 0, searchResults4, searchResults2.length + 1, 1);
						System.arraycopy(searchResults3, 0, searchResults4, searchResults2.length + 2, searchResults3.length);
					} else {
						// Without users, the alliances take the front: the header goes in slot 0
						// and the alliances start at slot 1.
						System.arraycopy(searchResults, 0, searchResults4, 0, 1);
						System.arraycopy(searchResults3, 0, searchResults4, 1, searchResults3.length);
					}
				}

				// If both groups are empty, the result is a zero-length array, not null.
				searchResults = searchResults4;
			}
			mapSearchByFilterEntity.setSearchResults(searchResults);
		}
		return mapSearchByFilterEntity;
	}
}
