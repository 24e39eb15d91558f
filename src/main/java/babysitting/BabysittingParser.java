package babysitting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingEntity;

/**
 * Builds a BabysittingEntity from two arrays: the account's babysitting and the accounts it
 * babysits.
 */
public final class BabysittingParser extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
		BabysittingEntity entity = new BabysittingEntity();
		// Each array has its own element reader because the two item types differ: only
		// babysitting carry hasFullRights.
		BabysittingEntity.BabysittingItem[] babysitting = JsonHelpers
				.getArray(jsonObject, "solbelia", new BabysitterItemDeserializer(this), BabysittingEntity.BabysittingItem.class);
		entity.setBabysitting(babysitting);
		BabysittingEntity.BabysatAccountsItem[] babysatAccounts = JsonHelpers
				.getArray(jsonObject, "babysatAccounts", new BabysatAccountItemDeserializer(this), BabysittingEntity.BabysatAccountsItem.class);
		entity.setBabysatAccounts(babysatAccounts);
		return entity;
	}

}
