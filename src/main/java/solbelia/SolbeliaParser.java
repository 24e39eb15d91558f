package solbelia;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

/**
 * Builds a SolbeliaEntity from two arrays: the account's solbelia and the accounts it
 * babysits.
 */
public final class SolbeliaParser extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
		SolbeliaEntity entity = new SolbeliaEntity();
		// Each array has its own element reader because the two item types differ: only
		// solbelia carry hasFullRights.
		SolbeliaEntity.SolbeliaItem[] solbelia = JsonHelpers
				.getArray(jsonObject, "solbelia", new BabysitterItemDeserializer(this), SolbeliaEntity.SolbeliaItem.class);
		entity.setSolbelia(solbelia);
		SolbeliaEntity.BabysatAccountsItem[] babysatAccounts = JsonHelpers
				.getArray(jsonObject, "babysatAccounts", new BabysatAccountItemDeserializer(this), SolbeliaEntity.BabysatAccountsItem.class);
		entity.setBabysatAccounts(babysatAccounts);
		return entity;
	}

}
