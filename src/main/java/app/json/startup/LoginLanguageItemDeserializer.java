/*
 * Reads one entry of the languages array into a LanguagesItem with a display name, a code and a
 * selected flag. LoginLanguageDeserializer passes it to JsonHelpers.getArray as the reader for
 * each element.
 */
package app.json.startup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;

public final class LoginLanguageItemDeserializer implements JsonHelpers.ElementReader {
    public final LoginLanguageDeserializer parent;

    public LoginLanguageItemDeserializer(LoginLanguageDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        LoginLanguageEntity.LanguagesItem languagesItem = new LoginLanguageEntity.LanguagesItem();
        languagesItem.setLanguage(JsonHelpers.getString(jsonObject, "language"));
        languagesItem.setCode(JsonHelpers.getString(jsonObject, "code"));
        // The JSON key is isSelected, and its boolean value is stored through setSelected.
        languagesItem.setSelected(JsonHelpers.getBoolean(jsonObject, "isSelected"));
        return languagesItem;
    }
}
