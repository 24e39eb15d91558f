/*
 * Parses a configuration string into a GameConfig. The whole input is first read as one JSON
 * value, with reader errors rethrown as Gson's JsonSyntaxException or JsonIOException. A root that
 * is not a JSON object gives null. From an object root, the nested config object supplies the
 * server URL, the minimum version and its message, the welcome message and two flags. An optional
 * external-id object becomes an ExternalIdConfig.
 */
package gameconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;

import json.JsonHelpers;

public final class ConfigParser extends JsonHelpers {
    public static GameConfig parse(String str) {
        StringReader reader = new StringReader(str);
        JsonElement element;
        try {
            JsonReader jsonReader = new JsonReader(reader);
            element = JsonParser.parseReader(jsonReader);
            // A JSON null literal comes back as JsonNull, not as null, so this call only fails on
            // a null reference.
            element.getClass();
            // the whole input must be a single JSON document
            if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        GameConfig gameConfig = null;
        // Arrays, primitives and JsonNull fall through, and the method returns null.
        if (element instanceof JsonObject) {
            GameConfig result = new GameConfig();
            JsonObject config = JsonHelpers.getObject(element.getAsJsonObject(), "config");
            result.serverUrl = JsonHelpers.getString(config, "SERVER_URL");
            result.minVersion = JsonHelpers.getString(config, "MIN_VERSION");
            result.minVersionMessage = JsonHelpers.getString(config, "MIN_VERSION_MESSAGE");
            result.welcomeMessage = JsonHelpers.getString(config, "WELCOME_MESSAGE");
            // read but not stored
            JsonHelpers.getBoolean(config, "SHOW_3D_VILLAGE");
            result.show3dAnimations = JsonHelpers.getBoolean(config, "SHOW_3D_ANIMATIONS");
            result.enableExceptionHandler = JsonHelpers.getBoolean(config, "ENABLE_EXCEPTION_HANDLER");
            // Without the external-id key, externalId stays null. config is checked first because
            // has is called on it directly; a value under the key that is not an object makes
            // getAsJsonObject throw ClassCastException.
            if (config != null && config.has("STILLFRONT_ID")) {
                JsonObject externalIdJson = config.getAsJsonObject("STILLFRONT_ID");
                ExternalIdConfig externalIdConfig = new ExternalIdConfig();
                externalIdConfig.active = JsonHelpers.getBoolean(externalIdJson, "ACTIVE");
                externalIdConfig.configLocation = JsonHelpers.getString(externalIdJson, "CONFIG_LOCATION");
                externalIdConfig.clientId = JsonHelpers.getString(externalIdJson, "CLIENT_ID");
                result.externalId = externalIdConfig;
            }
            gameConfig = result;
        }
        return gameConfig;
    }
}
