/*
 * Builds the login language entity from the response's languages array, with
 * LoginLanguageItemDeserializer reading each entry.
 */
package app.json.startup;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;

public final class LoginLanguageDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        LoginLanguageEntity loginLanguageEntity = new LoginLanguageEntity();
        // The array is read without a key check, so the entity stores whatever getArray yields
        // when languages is missing.
        loginLanguageEntity.setLanguages((LoginLanguageEntity.LanguagesItem[]) JsonHelpers.getArray(jsonObject, "languages", new LoginLanguageItemDeserializer(this), LoginLanguageEntity.LanguagesItem.class));

        return loginLanguageEntity;
    }
}
