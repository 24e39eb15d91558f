/*
 * Reads one element of the vault's timedGroups array into a VaultEntity.TimedDiamond with its
 * diamonds and timeLeft. VaultAdapter passes a new instance to getArray.
 */
package app.json.adapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;

public final class TimedDiamondDeserializer implements ElementReader {

    public final VaultAdapter vaultAdapter;

    public TimedDiamondDeserializer(VaultAdapter vaultAdapter) {
        this.vaultAdapter = vaultAdapter;
    }

    @Override
    public final Serializable read(JsonElement element) {
        VaultEntity.TimedDiamond timedDiamond = null;
        if (element != null) {
            // Any element that is not an object, JSON null included, makes getAsJsonObject throw
            // IllegalStateException. Only a Java null element yields a null result.
            JsonObject jo = element.getAsJsonObject();
            timedDiamond = new VaultEntity.TimedDiamond();
            timedDiamond.setDiamonds(JsonHelpers.getInt(jo,"diamonds"));
            timedDiamond.setTimeLeft(JsonHelpers.getInt(jo,"timeLeft"));
        }
        return timedDiamond;
    }
}
