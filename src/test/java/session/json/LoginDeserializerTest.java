/*
 * Parses two login replies with the shared Gson: a successful one and a refused one. The checks
 * cover renamed keys (token to getAccessToken, refresh_token to getRefreshToken) and nested
 * objects read as arrays and maps. A key left out of the reply comes back null. The tests also
 * check how the message and error arrays drive hasMessages and isError.
 */
package session.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import json.GsonProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login reply (method 101) read through GsonProvider's Gson, as the service proxy reads it, into
 * the entity SplashLoginFragment reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginDeserializerTest {

	/**
	 * One Gson from the provider is used by both tests in this instance.
	 */
	private final Gson gson = GsonProvider.getGson();

	@Test
	public void successfulLoginCarriesTokensDownloadsViewConfigAndGlobalData() {
		String reply = "{\"success\":true,\"registeredUserName\":\"Aurelia\",\"justRegistered\":false,"
				+ "\"isNewRealm\":true,\"token\":\"acc-1\",\"refresh_token\":\"ref-1\",\"totalSize\":2048,"
				+ "\"downloads\":[{\"module\":\"village\",\"image_pack_id\":\"7\",\"version\":\"3\","
				+ "\"filesize\":\"2048\",\"path\":\"/packs/village.zip\",\"update\":true}],"
				+ "\"viewConfig\":{\"village\":2,\"quest\":1,\"global_map\":1},"
				+ "\"globalData\":{\"lockedFeatures\":{\"alliance\":{\"title\":\"Alliance\",\"message\":\"Level 5\"}}},"
				+ "\"music\":{\"group\":\"village\"}}";
		// The downloads entries use snake_case keys and send numbers as strings ("2048"), while
		// totalSize is a JSON number.
		LoginEntity entity = gson.fromJson(reply, LoginEntity.class);

		assertTrue(entity.isSuccess());
		assertTrue(entity.isNewRealm());
		assertEquals("Aurelia", entity.getRegisteredUserName());
		assertEquals("acc-1", entity.getAccessToken());
		assertEquals("ref-1", entity.getRefreshToken());
		// totalSize is read as a long, so the expected value is 2048L.
		assertEquals(2048L, entity.getTotalSize());
		assertEquals("/packs/village.zip", entity.getDownloads()[0].getPath());
		assertTrue(entity.getViewConfig() != null);
		// lockedFeatures is read as a map from feature name to an object. The "alliance" entry
		// holds the message "Level 5".
		assertEquals("Level 5", entity.getGlobalData().getLockedFeatures().get("alliance").getMessage());
		assertEquals("village", entity.getMusic().getGroup());
		// The reply has no messages or errors keys, so both checks report false.
		assertFalse(entity.hasMessages());
		assertFalse(entity.isError());
	}

	@Test
	public void refusedLoginCarriesTheMessageCodeTheScreenChecks() {
		// Both arrays hold the same entry: type 3 with code "1620". The code stays a string.
		String reply = "{\"success\":false,\"messages\":[{\"type\":3,\"code\":\"1620\",\"text\":\"Wrong password\"}],"
				+ "\"errors\":[{\"type\":3,\"code\":\"1620\",\"text\":\"Wrong password\"}]}";
		LoginEntity entity = gson.fromJson(reply, LoginEntity.class);

		assertFalse(entity.isSuccess());
		// A refused reply has no viewConfig or downloads keys, so those fields stay null.
		assertNull(entity.getViewConfig());
		assertNull(entity.getDownloads());
		assertEquals("1620", entity.getMessages()[0].getCode());
		assertEquals(3, entity.getMessages()[0].getType());
		assertTrue(entity.isError());
		assertEquals("Wrong password", entity.getErrors()[0].getText());
	}
}
