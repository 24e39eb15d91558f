/*
 * Each test turns one JSON village reply into a VillageEntity through the shared Gson from
 * GsonProvider, then checks the getters the screen reads. The first reply is complete. The others
 * test odd shapes: chats and reward sent with the wrong JSON types, a barbarian chest reward with
 * no resources, and an explicit null chat confirmation. Each case checks that parsing still gives
 * a usable village instead of throwing. The tests share no state, and each one fetches the Gson on
 * its own.
 */
package org.pelrirel.android.v6.gson.vaillage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import json.GsonProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.v6.mvc.entity.anniversaryReward.AnniversaryRewardEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The village load reply read through GsonProvider's Gson into the VillageEntity the village screen
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VillageParserTest {

	@Test
	public void villageLoadGivesTheScreenItsVillageChatsAndAnniversaryReward() {
		String reply = "{\"success\":true,\"villageId\":12,\"name\":\"Aurelia's Keep\",\"cityX\":140,\"cityY\":86,"
				+ "\"serverDate\":\"2026-12-13\",\"isBannedInChat\":false,"
				+ "\"availableChats\":{\"realm\":\"chat-7\",\"alliance\":\"chat-9\"},"
				+ "\"anniversaryReward\":{\"title\":\"Ten years\",\"image\":\"anniv.png\",\"rewardsInfo\":\"Claim today\","
				+ "\"diamonds\":{\"amount\":250,\"expirationTime\":3600},"
				+ "\"ioItems\":[{\"itemId\":41,\"type\":3,\"name\":\"Speed-up\",\"itemQuantity\":2}]}}";
		// Parsing the full reply must fill nested objects too. The asserts below show how reply
		// keys map to getters with other names, such as image to getHeaderImage.
		VillageEntity village = GsonProvider.getGson().fromJson(reply, VillageEntity.class);

		assertEquals(12, village.getVillageId());
		assertEquals("Aurelia's Keep", village.getName());
		assertEquals(140, village.getCityX());
		assertEquals(86, village.getCityY());
		assertEquals("2026-12-13", village.getServerDate());
		assertFalse(village.isBannedInChat());
		// availableChats arrives as a JSON object and is read as a map from chat kind to chat id,
		// so "alliance" gives "chat-9".
		assertEquals("chat-9", village.getAvailableChats().get("alliance"));

		AnniversaryRewardEntity reward = village.getAnniversaryReward();
		assertEquals("Ten years", reward.getTitle());
		assertEquals("anniv.png", reward.getHeaderImage());
		// The nested diamonds object is flattened: diamonds.amount gives getDiamonds (250) and
		// diamonds.expirationTime gives getDiamondsTime (3600).
		assertEquals(250, reward.getDiamonds());
		assertEquals(3600, reward.getDiamondsTime());
		assertEquals(1, reward.getItems().size());
		assertEquals(41, reward.getItems().get(0).getItemId());
	}

	@Test
	public void aVillageWithoutChatsOrRewardLeavesThemNull() {
		// Here availableChats is an empty array and anniversaryReward is a plain string, not
		// objects. The test expects both to come back null while the other fields still parse.
		VillageEntity village = GsonProvider.getGson().fromJson(
				"{\"success\":true,\"villageId\":3,\"availableChats\":[],\"anniversaryReward\":\"none\"}", VillageEntity.class);

		assertEquals(3, village.getVillageId());
		assertNull(village.getAvailableChats());
		assertNull(village.getAnniversaryReward());
		assertTrue(village.isSuccess());
	}

	@Test
	public void aBarbarianChestRewardWithoutResourcesStillGivesTheVillage() {
		// The reply has rewards with only a bonusBarbarianChest array and no resources. The entity
		// still exposes the chest from its one entry (chestId 7).
		VillageEntity village = GsonProvider.getGson().fromJson("{\"success\":true,\"villageId\":4,"
				+ "\"rewards\":{\"bonusBarbarianChest\":[{\"chestId\":7,\"price\":30}]}}", VillageEntity.class);

		assertEquals(4, village.getVillageId());
		assertEquals(7, village.getBarbarianSpecialOfferEntity().getChestId());
	}

	@Test
	public void aVillageWithANullChatConfirmationIsStillRead() {
		// chatConfirmation is sent as an explicit JSON null. Reading must not fail, and villageId
		// must still come through.
		VillageEntity village = GsonProvider.getGson().fromJson(
				"{\"success\":true,\"villageId\":3,\"chatConfirmation\":null}", VillageEntity.class);

		assertEquals(3, village.getVillageId());
	}
}
