/*
 * Declares the calls behind the send-spies screens as an AsyncService interface, with a
 * @ServiceMethod code on each method and a @Param name on each argument. Loaders take a holding
 * id, optionally with cX and cY coordinates, and return an entity for a province, castle, NPC,
 * barbarian camp or rally point. Senders pass either a plain spy count or a list of Holdings pairs
 * that give spies per holding. Every previous and next navigation call shares code 9999.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface SendSpiesAsyncService extends AsyncService {

	@ServiceMethod("6023")
	SendSpiesProvinceEntity loadSendSpies(@Param("userId") int userId);

	/**
	 * Same code as the one-argument form, additionally naming a holdingId.
	 */
	@ServiceMethod("6023")
	SendSpiesProvinceEntity loadSendSpies(@Param("userId") int userId,
			@Param("holdingId") int holdingId);

	@ServiceMethod("6024")
	EspionageCastleEntity loadSendSpiesCastle(@Param("holdingId") int holdingId);

	/**
	 * Adds cX and cY under code 6024; the NPC and rally point loaders have matching coordinate
	 * overloads.
	 */
	@ServiceMethod("6024")
	EspionageCastleEntity loadSendSpiesCastle(@Param("holdingId") int holdingId,
			@Param("cX") int cX,
			@Param("cY") int cY);

	@ServiceMethod("6025")
	SendSpiesNPCEntity loadSendSpiesNPC(@Param("holdingId") int holdingId);

	@ServiceMethod("6025")
	SendSpiesNPCEntity loadSendSpiesNPC(@Param("holdingId") int holdingId, @Param("cX") int cX,
			@Param("cY") int cY);

	@ServiceMethod("6026")
	SendSpiesNPCEntity loadSendSpiesBarbarianCamp(
			@Param("nomadCampId") int nomadCampId);

	@ServiceMethod("6027")
	SendSpiesRallyPointEntity loadSendSpiesRallyPoint(@Param("holdingId") int holdingId);

	@ServiceMethod("6027")
	SendSpiesRallyPointEntity loadSendSpiesRallyPoint(@Param("holdingId") int holdingId,
			@Param("cX") int cX,
			@Param("cY") int cY);

	/**
	 * Each Holdings element carries its own spyCount, so one call can send different numbers of
	 * spies to several holdings.
	 */
	@ServiceMethod("6019")
	MessageEntity sendSpiesProvince(@Param("playerId") int playerId,
			@Param("holdings") ArrayList<Holdings> holdings);

	@ServiceMethod("6020")
	MessageEntity sendSpiesAllianceRallyPoint(@Param("allianceId") int allianceId,
			@Param("objectTypeId") int objectTypeId,
			@Param("holdings") ArrayList<Holdings> holdings);

	/**
	 * Sends exactly the same code and parameter names as sendSpiesAllianceRallyPoint; only the
	 * method name differs.
	 */
	@ServiceMethod("6020")
	MessageEntity sendSpiesAllianceCastle(@Param("allianceId") int allianceId,
			@Param("objectTypeId") int objectTypeId,
			@Param("holdings") ArrayList<Holdings> holdings);

	@ServiceMethod("6021")
	MessageEntity sendSpiesNPC(@Param("holdingId") int holdingId,
			@Param("spies") int spies);

	@ServiceMethod("6022")
	MessageEntity sendSpiesBarbarianCamp(@Param("holdingId") int holdingId,
			@Param("spies") int spies);

	/**
	 * The previous loaders send a String named "to", and the next loaders send no arguments; all
	 * eight share code 9999 and differ only in return type.
	 */
	@ServiceMethod("9999")
	SendSpiesProvinceEntity loadPreviousProvince(@Param("to") String to);

	@ServiceMethod("9999")
	SendSpiesRallyPointEntity loadPreviousRallyPoint(@Param("to") String to);

	@ServiceMethod("9999")
	EspionageCastleEntity loadPreviousCastle(@Param("to") String to);

	@ServiceMethod("9999")
	SendSpiesNPCEntity loadPreviousNPC(@Param("to") String to);

	@ServiceMethod("9999")
	SendSpiesProvinceEntity loadNextProvince();

	@ServiceMethod("9999")
	SendSpiesRallyPointEntity loadNextRallyPoint();

	@ServiceMethod("9999")
	EspionageCastleEntity loadNextCastle();

	@ServiceMethod("9999")
	SendSpiesNPCEntity loadNextNPC();

	/**
	 * Mutable pair of a holding id and the number of spies to send there, passed in lists to the
	 * 6019 and 6020 senders. It is Serializable.
	 */
	public static class Holdings implements Serializable {
		/**
		 * A fixed serialVersionUID keeps the serialized form compatible while the fields stay
		 * unchanged.
		 */
		private static final long serialVersionUID = -6949977222941952941L;
		private int id;
		private int spyCount;

		public Holdings(int id, int spyCount) {
			this.id = id;
			this.spyCount = spyCount;
		}

		public int getId() {
			return id;
		}

		public int getSpyCount() {
			return spyCount;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setSpyCount(int spyCount) {
			this.spyCount = spyCount;
		}
	}
}
